package com.fanjun.keeplive;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

/**
 * Small replacement of KeepLive, which no registry here serves: startWork posts the foreground
 * notification that it is given and tells the KeepLiveService that it is working. It runs no
 * service of its own to keep the process alive.
 */
public final class KeepLive {

  public static final int NOTIFICATION_ID = 13691;
  private static final String CHANNEL = "keep_live";

  public enum RunMode {
    ROGUE
  }

  public static void startWork(Application application, RunMode runMode,
      ForegroundNotification notification, KeepLiveService service) {
    NotificationManager manager =
        (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      manager.createNotificationChannel(new NotificationChannel(CHANNEL,
          notification.getTitle(), NotificationManager.IMPORTANCE_LOW));
      builder = new Notification.Builder(application, CHANNEL);
    } else {
      builder = new Notification.Builder(application);
    }
    manager.notify(NOTIFICATION_ID, builder.setContentTitle(notification.getTitle())
        .setContentText(notification.getDescription())
        .setSmallIcon(notification.getIconRes())
        .setOngoing(true)
        .build());
    service.onWorking();
  }
}
