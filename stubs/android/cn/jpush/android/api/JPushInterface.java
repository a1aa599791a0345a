package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for JPush's client SDK, a push service that can't be had here: it only keeps the alias
 * that it is given and logs each call. No message is ever pushed.
 */
public class JPushInterface {

  private static final String TAG = "JPushInterface";

  private static String alias;

  public static void setDebugMode(boolean debug) {
    Log.d(TAG, "setDebugMode " + debug);
  }

  public static void init(Context context) {
    Log.d(TAG, "init " + context.getPackageName());
  }

  public static void setAlias(Context context, int sequence, String newAlias) {
    Log.d(TAG, "setAlias " + sequence + " " + newAlias);
    alias = newAlias;
  }

  public static void deleteAlias(Context context, int sequence) {
    Log.d(TAG, "deleteAlias " + sequence);
    alias = null;
  }

  /** The alias that is set now (the stand-in's own). */
  public static String getAlias() {
    return alias;
  }
}
