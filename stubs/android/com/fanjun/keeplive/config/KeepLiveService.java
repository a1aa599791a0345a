package com.fanjun.keeplive.config;

/**
 * Part of the KeepLive replacement (see KeepLive): told when keep-alive works and when it stops.
 */
public interface KeepLiveService {
  void onWorking();

  void onStop();
}
