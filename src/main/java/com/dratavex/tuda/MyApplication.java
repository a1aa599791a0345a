/*
 * Process-wide setup that runs once when Android creates the application. It initialises the
 * utilcode helpers, crash capture and the JPush SDK, then starts KeepLive in ROGUE mode with a
 * foreground notification. Each time KeepLive reports that it is working, PushService is started.
 * Nothing is done when keep-alive stops or when the notification is tapped.
 */
package com.dratavex.tuda;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.Utils;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.dratavex.tuda.jpush.PushService;

public class MyApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();

    // Stores the application for the utilcode helpers, so it runs before CrashUtils.init and
    // before any screen uses SPUtils or ToastUtils.
    Utils.init(this);
    CrashUtils.init();
    ButterKnife.setDebug(false);
    // JPush debug logging is switched on before the push SDK is initialised with this context.
    JPushInterface.setDebugMode(true);
    JPushInterface.init(this);

    // Title and text for the persistent notification; the click listener body is empty, so tapping
    // the notification does nothing here.
    ForegroundNotification foregroundNotification = new ForegroundNotification("兔达", "正在后台运行中...",
        R.mipmap.ic_launcher, new ForegroundNotificationClickListener() {
      @Override
      public void foregroundNotificationClick(Context context, Intent intent) {

      }
    });
    KeepLive.startWork(this, KeepLive.RunMode.ROGUE, foregroundNotification, new KeepLiveService() {
      /**
       * 运行中，启动推送服务
       */
      @Override
      public void onWorking() {
        // If PushService is already running, Android delivers another onStartCommand to it instead
        // of creating a second instance.
        startService(new Intent(getApplicationContext(), PushService.class));
      }

      // Stopping keep-alive does not stop PushService from here.
      @Override
      public void onStop() {}
    });
  }
}
