/*
 * Shows a login screen that first checks a stored agreement flag on each resume: if the user has
 * agreed, it posts message 0 to a handler, otherwise it shows the privacy-service dialog. The
 * handler sends a user already marked as logged in (and not on first run) straight to
 * OrderListAct, and otherwise deletes the JPush alias. Tapping login checks the trimmed account
 * and password, then sends them through Retrofit on an io thread and handles the result on the
 * main thread. On success it saves the store ID and opens OrderListAct; on failure it shows a
 * toast.
 */
package com.dratavex.tuda.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dratavex.tuda.R;
import com.dratavex.tuda.api.ApiRetrofit;
import com.dratavex.tuda.base.BaseActivity;
import com.dratavex.tuda.base.BaseBean;
import com.dratavex.tuda.base.BaseObserver;
import com.dratavex.tuda.bean.LoginBean;
import com.dratavex.tuda.dialog.DialogPrivacyService;
import com.dratavex.tuda.jpush.TagAliasOperatorHelper;
import com.dratavex.tuda.util.Config;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录
 */
public class LoginAct extends BaseActivity {

  private static final String TAG = "LoginAct";

  @BindView(R.id.tv_title_center_txt)
  TextView tv_title_center_txt;
  @BindView(R.id.et_account)
  EditText et_account;
  @BindView(R.id.et_pwd)
  EditText et_pwd;

  /**
   * onResume sets this from preferences before checking it, so the initial true has no effect
   * there.
   */
  private boolean isAgreeService = true;



  @Override
  protected int getContentViewId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.titleBar(R.id.rl_title_layout).init();
  }

  @Override
  protected void initViews() {
    tv_title_center_txt.setText("登录");
  }

  @Override
  protected void initDatas() {}

  @Override
  protected void onResume() {
    super.onResume();

    // Defaults to false, so with no stored flag the service agreement dialog is shown instead of
    // routing.
    isAgreeService = SPUtils.getInstance().getBoolean(Config.isAgreeService, false);
    if (isAgreeService) {
      // The handler acts only on what == 0, and it runs on the main looper after onResume returns.
      mHandler.sendEmptyMessage(0);
    } else {
      showServiceDialog();//显示服务协议
    }
  }

  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      if (msg.what == 0) {
        // Defaults to true, so with no stored value the login check is skipped and the alias is
        // deleted.
        boolean isFirst = SPUtils.getInstance().getBoolean(Config.IS_FIRST, true);
        if (isFirst) {
          JPushInterface.deleteAlias(getApplicationContext(), TagAliasOperatorHelper.sequence);
        } else {
          boolean isLogin = SPUtils.getInstance().getBoolean(Config.IS_LOGIN, false);
          if (isLogin) {
            // No account extra is passed here, unlike the success path in postLogin.
            startActivity(
                new Intent(LoginAct.this.getApplicationContext(), OrderListAct.class));
            finish();
          } else {
            JPushInterface.deleteAlias(getApplicationContext(), TagAliasOperatorHelper.sequence);
          }
        }
      }
    }
  };

  @OnClick(R.id.tv_login)
  void onClick(View view) {
    if (view.getId() == R.id.tv_login) {
      String account = et_account.getText().toString().trim();
      String pwd = et_pwd.getText().toString().trim();
      // Both values were trimmed, so whitespace-only input counts as empty and shows the matching
      // toast.
      if (StringUtils.isEmpty(account)) {
        ToastUtils.showShort("请输入账号");
        return;
      }
      if (StringUtils.isEmpty(pwd)) {
        ToastUtils.showShort("请输入密码");
        return;
      }

      postLogin(account, pwd);
    }
  }

  private void postLogin(final String account, String pwd) {
    ApiRetrofit.getInstance().getApiService()
        .login(account, pwd)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseBean>(this) {
          @Override
          public void onSuccess(Object o) {
            LogUtils.e(TAG, GsonUtils.toJson(o));
            // Converts the untyped payload to JSON and back so it can be read as a LoginBean.
            LoginBean loginBean = GsonUtils.fromJson(GsonUtils.toJson(o), LoginBean.class);
            SPUtils.getInstance().put(Config.STORE_ID, loginBean.getStore_id());//店铺ID
            Intent intent = new Intent(getApplicationContext(), OrderListAct.class);
            intent.putExtra("account", account);
            startActivity(intent);
            finish();
          }

          @Override
          public void onFail(Object e) {
            // runOnUiThread makes the toast appear on the main thread, whichever thread calls
            // onFail.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.showShort("登录失败");
              }
            });
          }
        });
  }

  /**
   * 显示服务协议
   */
  private void showServiceDialog() {
    DialogPrivacyService dialog = new DialogPrivacyService(this);
    dialog.show();
  }
}
