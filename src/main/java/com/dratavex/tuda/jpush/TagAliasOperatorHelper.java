package com.dratavex.tuda.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;

/**
 * Carries out tag and alias requests through JPush. sequence numbers the requests; callers bump it
 * before each one.
 */
public class TagAliasOperatorHelper {

  private static final String TAG = "TagAliasOperatorHelper";

  /** 设置 */
  public static final int ACTION_SET = 2;

  public static int sequence = 1;

  private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

  public static TagAliasOperatorHelper getInstance() {
    return instance;
  }

  public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
    if (tagAliasBean.isAliasAction() && tagAliasBean.getAction() == ACTION_SET) {
      JPushInterface.setAlias(context, sequence, tagAliasBean.getAlias());
    } else {
      LogUtils.e(TAG, "unsupported action " + tagAliasBean.getAction());
    }
  }
}
