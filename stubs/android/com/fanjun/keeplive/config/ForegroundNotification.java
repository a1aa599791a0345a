package com.fanjun.keeplive.config;

/**
 * Part of the KeepLive replacement (see KeepLive): what the foreground notification shows. Taps
 * on it are not reported.
 */
public class ForegroundNotification {

  private final String title;
  private final String description;
  private final int iconRes;

  public ForegroundNotification(String title, String description, int iconRes,
      ForegroundNotificationClickListener foregroundNotificationClickListener) {
    this.title = title;
    this.description = description;
    this.iconRes = iconRes;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public int getIconRes() {
    return iconRes;
  }
}
