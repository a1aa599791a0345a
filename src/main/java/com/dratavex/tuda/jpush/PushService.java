package com.dratavex.tuda.jpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

/**
 * Started by the keep-alive service once it works: each start command starts push, and the service
 * stays running.
 */
public class PushService extends Service {

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    JPushInterface.init(getApplicationContext());
    return START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
