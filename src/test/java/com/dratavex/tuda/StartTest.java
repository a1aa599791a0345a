/*
 * Checks what happens before any screen: the application under test is MyApplication, its start
 * posts a notification carrying the app name and the launcher icon and starts PushService, and the
 * first launched activity is LoginAct.
 */
package com.dratavex.tuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.dratavex.tuda.act.LoginAct;
import com.dratavex.tuda.jpush.PushService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

  /** The host creates MyApplication, keep-alive starts push, LoginAct opens. */
  @Test
  public void startKeepsAliveStartsPushAndOpensLogin() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
    NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    // The test takes the first recorded notification as the one the start posts.
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("兔达", shadowOf(notification).getContentTitle());
    assertEquals("正在后台运行中...", shadowOf(notification).getContentText());
    assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
    // getNextStartedService reads the earliest service start Robolectric recorded.
    assertEquals(PushService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
        .getNextStartedService().getComponent().getClassName());

    Activity login = launch().get();
    assertTrue(login instanceof LoginAct);
  }
}
