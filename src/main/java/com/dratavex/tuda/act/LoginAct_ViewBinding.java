/*
 * ButterKnife binding for LoginAct. The constructor looks up the title, account and password views
 * under the given root and wires clicks on the login view to LoginAct.onClick. unbind reverses
 * this once, clearing those fields and the listener, and throws if it is called again.
 */
package com.dratavex.tuda.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavex.tuda.R;

public class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  private View tv_login;

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    target.tv_title_center_txt =
        Utils.findRequiredViewAsType(source, R.id.tv_title_center_txt, "field 'tv_title_center_txt'", TextView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tv_login = view;
    // The debouncing listener ignores clicks that arrive in quick succession, which damps double
    // taps on login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAct target = this.target;
    // A null target marks the binding as already cleared, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_center_txt = null;
    target.et_account = null;
    target.et_pwd = null;

    // Removing the listener drops its reference to target, so the activity is not held after
    // unbinding.
    tv_login.setOnClickListener(null);
    tv_login = null;
  }
}
