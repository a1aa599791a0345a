package com.dratavex.tuda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import backend.ShopServer;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as its host does: Robolectric creates MyApplication from the manifest, activities
 * open from the intents that the app starts, and the app talks to the shop API stand-in on
 * loopback, its sample data loaded afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

  static final Path DATA = Paths.get("stubs/server/shop.json");
  static ShopServer server;
  static int port;

  @Before
  public void startBackend() throws IOException {
    if (server == null) {
      server = new ShopServer(port, DATA);
      port = server.port();
      System.setProperty("tuda.base.url", server.url());
    }
    server.load(DATA);
    // utilcode keeps the preferences of an earlier test's application.
    SPUtils.getInstance().clear();
  }

  static void stopBackend() {
    server.stop();
    server = null;
  }

  /** Opens the manifest's launcher activity. */
  static ActivityController<Activity> launch() {
    return open(RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
  }

  /** Opens the activity that the app started last. */
  static ActivityController<Activity> next() {
    return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @SuppressWarnings("unchecked")
  static ActivityController<Activity> open(Intent intent) {
    try {
      Class<? extends Activity> type =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      return (ActivityController<Activity>) Robolectric.buildActivity(type, intent).setup();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  static void click(View view) {
    view.performClick();
    idle();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Waits for the app's background calls to reach the screen. */
  static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    do {
      idle();
      if (condition.getAsBoolean()) {
        return;
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    } while (System.currentTimeMillis() < end);
    throw new AssertionError("timed out");
  }

  /** The texts of the toasts shown so far (utilcode shows them in its own view). */
  static List<String> toasts() {
    List<String> texts = new ArrayList<>();
    for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
      texts.add(((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
    }
    return texts;
  }

  static void waitForToast(String text) {
    waitFor(() -> toasts().contains(text));
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
