package com.fanjun.keeplive.config;

import android.content.Context;
import android.content.Intent;

/**
 * Part of the KeepLive replacement (see KeepLive): told when the notification is tapped.
 */
public interface ForegroundNotificationClickListener {
  void foregroundNotificationClick(Context context, Intent intent);
}
