package com.dratavex.tuda;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test run): the shop API stand-in up with its sample
 * data, the app started from its manifest as a new user starts it; prints the texts on the screen
 * and saves it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

  @Test
  public void start() throws IOException {
    Activity activity = launch().get();
    Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(screen);
    System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
    draw(activity.getWindow().getDecorView(), canvas, 800);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("Dialog:");
      canvas.drawARGB(0x80, 0, 0, 0);
      canvas.translate(40, 200);
      draw(dialog.getWindow().getDecorView(), canvas, 0);
    }
    try (OutputStream out = new FileOutputStream("target/start.png")) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: target/start.png");
  }

  /** Lays the view out at 480 wide less the margins (height 0: as tall as it needs) and draws it. */
  private static void draw(View view, Canvas canvas, int height) {
    int width = height == 0 ? 400 : 480;
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height == 0
        ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, width, view.getMeasuredHeight());
    view.draw(canvas);
    print(view);
  }

  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      if (text.length() > 0) {
        System.out.println("  " + text.getText());
      } else if (text.getHint() != null) {
        System.out.println("  [" + text.getHint() + "]");
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
