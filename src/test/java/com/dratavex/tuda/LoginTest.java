/*
 * Robolectric tests walk the login screen through the consent dialog, sign-in, field checks,
 * server failure and a returning user. They read each outcome from SPUtils preferences, toasts,
 * the recorded started intents and the JPush alias. Some tests call stopBackend part way through
 * to reach the failure path. loginScreen stores consent before launching so no dialog covers the
 * form, and login fills both fields before pressing the login view.
 */
package com.dratavex.tuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.dratavex.tuda.act.LoginAct;
import com.dratavex.tuda.act.OrderListAct;
import com.dratavex.tuda.util.Config;
import com.dratavex.tuda.util.ExampleUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends AppTest {

  static Activity loginScreen() {
    // Without this flag the consent dialog would show over the form, as privacyConsent shows.
    SPUtils.getInstance().put(Config.isAgreeService, true);
    return launch().get();
  }

  static void login(Activity login, String account, String pwd) {
    ((EditText) login.findViewById(R.id.et_account)).setText(account);
    ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
    // The text is set before the click, so the screen reads what was typed at that moment; a blank
    // or empty field is caught before any request.
    click(login.findViewById(R.id.tv_login));
  }

  /** The dialog until agreed; its links open the agreements; declining leaves. */
  @Test
  public void privacyConsent() {
    ActivityController<Activity> controller = launch();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Following a link dismisses the dialog before the agreement screen opens.
    click(dialog.findViewById(R.id.tv_user_service));
    assertFalse(dialog.isShowing());
    Activity agreement = next().get();
    assertEquals("用户注册协议", text(agreement, R.id.tv_title_txt));
    assertEquals(agreement.getString(R.string.user_service), text(agreement, R.id.tv_content));
    click(agreement.findViewById(R.id.fl_back));
    assertTrue(agreement.isFinishing());

    // Pausing and resuming stands in for coming back from the agreement screen; the consent dialog
    // shows again while no agreement is stored, so the latest dialog is read anew.
    controller.pause().resume();
    click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_service));
    agreement = next().get();
    assertEquals(agreement.getString(R.string.privacy_service), text(agreement, R.id.tv_content));

    controller.pause().resume();
    dialog = ShadowDialog.getLatestDialog();
    click(dialog.findViewById(R.id.tv_agree));
    assertTrue(SPUtils.getInstance().getBoolean(Config.isAgreeService));
    controller.pause().resume();
    // After agreeing, resuming shows no new dialog, so the latest one is still the agreed one.
    assertEquals(dialog, ShadowDialog.getLatestDialog());
    assertFalse(controller.get().isFinishing());

    // Clearing the preferences drops the stored consent, so the next launch asks again.
    SPUtils.getInstance().clear();
    controller = launch();
    click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree));
    assertTrue(controller.get().isFinishing());
    assertFalse(SPUtils.getInstance().getBoolean(Config.isAgreeService));
  }

  /** An accepted login opens the order list, which sets the push alias. */
  @Test
  public void loginOpensOrderListAndSetsAlias() {
    Activity login = loginScreen();
    // The padded account checks trimming: the extra and the alias below hold it without spaces.
    login(login, " 13800000001 ", "tuda123");
    waitFor(login::isFinishing);
    // The store id comes from the server's answer to the accepted login.
    assertEquals("1", SPUtils.getInstance().getString(Config.STORE_ID));
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    assertEquals("13800000001", started.getStringExtra("account"));
    assertTrue(next().get() instanceof OrderListAct);
    assertEquals("13800000001", JPushInterface.getAlias());
    // No request log line may contain the password.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApiRetrofit")) {
      assertFalse(item.msg, item.msg.contains("tuda123"));
    }
  }

  /** Empty fields send nothing; a refused login or an unreachable server fails. */
  @Test
  public void loginChecksFieldsAndReportsFailure() {
    Activity login = loginScreen();
    // A blank account counts as empty, so this call and the next each give only a toast, in this
    // order.
    login(login, "   ", "tuda123");
    login(login, "13800000001", "");
    assertEquals("[请输入账号, 请输入密码]", toasts().toString());
    // An empty ApiRetrofit log means neither attempt reached the network.
    assertTrue(ShadowLog.getLogsForTag("ApiRetrofit").isEmpty());

    login(login, "13800000001", "wrong");
    waitForToast("登录失败");
    assertFalse(login.isFinishing());
    // The null default proves a refused login stores no store id.
    assertNull(SPUtils.getInstance().getString(Config.STORE_ID, null));

    stopBackend();
    // Clearing the recorded toasts keeps the earlier failure toast from satisfying the next wait.
    shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().clear();
    login(login, "13800000001", "tuda123");
    waitForToast("登录失败");
    assertFalse(login.isFinishing());
  }

  /** A stored login goes straight on; otherwise the alias is deleted and the form stays. */
  @Test
  public void returningUser() {
    // An alias is left from before; opening the form without a stored login must delete it.
    JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, "13800000001");
    Activity login = loginScreen();
    assertFalse(login.isFinishing());
    assertNull(JPushInterface.getAlias());

    // These three flags, with the consent from loginScreen still stored, are what the screen takes
    // as a logged-in user.
    SPUtils.getInstance().put(Config.IS_FIRST, false);
    SPUtils.getInstance().put(Config.IS_LOGIN, true);
    SPUtils.getInstance().put(Config.STORE_ID, "1");
    login = launch().get();
    // The login screen finishes at once instead of showing the form.
    assertTrue(login.isFinishing());
    assertTrue(next().get() instanceof OrderListAct);
  }

  /** An account that is no valid alias sets none. */
  @Test
  public void invalidAccountSetsNoAlias() {
    JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, "old");
    // The space makes the account an invalid alias; afterwards no alias is set at all, not even
    // the old one.
    open(new Intent(RuntimeEnvironment.getApplication(), OrderListAct.class)
        .putExtra("account", "138 0000"));
    assertNull(JPushInterface.getAlias());
    // The check accepts CJK characters, letters, digits and the signs _, @, . and |, while a
    // hyphen fails it.
    assertTrue(ExampleUtil.isValidTagAndAlias("兔达_shop@1.a|b"));
    assertFalse(ExampleUtil.isValidTagAndAlias("a-b"));
  }
}
