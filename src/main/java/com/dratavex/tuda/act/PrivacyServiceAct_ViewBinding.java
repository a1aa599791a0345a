/*
 * Binds views from a PrivacyServiceAct's layout to its fields, and sends clicks on the title's
 * right-hand text and the back frame to its onClick. The constructor finds each view by id under
 * the given root and fails if one is missing or has the wrong type. unbind must be called once,
 * after binding; it clears the fields and listeners so the activity is no longer referenced.
 */
package com.dratavex.tuda.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavex.tuda.R;

public class PrivacyServiceAct_ViewBinding implements Unbinder {
  private PrivacyServiceAct target;

  private View tv_title_right_view;

  private View fl_back_view;

  @UiThread
  public PrivacyServiceAct_ViewBinding(PrivacyServiceAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyServiceAct_ViewBinding(final PrivacyServiceAct target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", Toolbar.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title_txt = Utils.findRequiredViewAsType(source, R.id.tv_title_txt, "field 'tv_title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    // Keeps the untyped view so unbind can remove its listener after the target's field is nulled.
    tv_title_right_view = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so onClick
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // fl_back is bound only for its click and has no field on the target.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    fl_back_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyServiceAct target = this.target;
    // A second unbind call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.iv_back = null;
    target.tv_title_txt = null;
    target.tv_title_right = null;
    target.tv_content = null;

    // Removing the listeners releases the anonymous classes, which each hold the target.
    tv_title_right_view.setOnClickListener(null);
    tv_title_right_view = null;
    fl_back_view.setOnClickListener(null);
    fl_back_view = null;
  }
}
