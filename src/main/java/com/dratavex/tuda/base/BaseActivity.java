package com.dratavex.tuda.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

/**
 * Every screen: sets its layout, binds its views with ButterKnife, styles the status bar, then
 * fills its views and loads its data.
 */
public abstract class BaseActivity extends AppCompatActivity {

  protected ImmersionBar mImmersionBar;
  private Unbinder unbinder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getContentViewId());
    unbinder = ButterKnife.bind(this);
    initImmersionBar();
    initViews();
    initDatas();
  }

  @Override
  protected void onDestroy() {
    unbinder.unbind();
    super.onDestroy();
  }

  protected abstract int getContentViewId();

  /**
   * Screens add to mImmersionBar and call init().
   */
  protected void initImmersionBar() {
    mImmersionBar = ImmersionBar.with(this);
  }

  protected abstract void initViews();

  protected abstract void initDatas();

  /**
   * An amount of money as the screens show it, with two decimals.
   */
  public static String money(double amount) {
    return String.format(Locale.US, "%.2f", amount);
  }
}
