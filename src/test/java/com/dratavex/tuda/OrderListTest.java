/*
 * Robolectric tests of the order list screen: the store header, the order rows and their colours,
 * the pull-down reload, the auto-accept switch, logout and the double back press. orderList writes
 * the consent, not-first-run, logged-in and store-id preferences so the launched login screen
 * passes straight on to the list. rows waits until the list has laid out at least one row. Several
 * tests stop the backend midway to reach the failure toasts, and one starts a new ShopServer on
 * the same port.
 */
package com.dratavex.tuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.ShopServer;

import com.blankj.utilcode.util.SPUtils;
import com.dratavex.tuda.act.LoginAct;
import com.dratavex.tuda.act.OrderDetailAct;
import com.dratavex.tuda.act.OrderListAct;
import com.dratavex.tuda.util.Config;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrderListTest extends AppTest {

  /** Opens the order list the way a returning user of store storeId gets there. */
  static Activity orderList(String storeId) {
    // The store id decides the data the server returns: store 1 has two orders, store 2 has
    // auto-accept on, store 99 is refused.
    SPUtils.getInstance().put(Config.isAgreeService, true);
    SPUtils.getInstance().put(Config.IS_FIRST, false);
    SPUtils.getInstance().put(Config.IS_LOGIN, true);
    SPUtils.getInstance().put(Config.STORE_ID, storeId);
    // The login screen forwards at once, and next gives the order list it started.
    launch();
    return next().get();
  }

  static RecyclerView rows(Activity activity) {
    RecyclerView rows = activity.findViewById(R.id.recyclerView);
    // Rows appear only after the list request returns, so a first child marks the data as shown.
    waitFor(() -> rows.getChildCount() > 0);
    return rows;
  }

  static String rowText(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /** The store's header. */
  @Test
  public void storeHeader() {
    Activity list = orderList("1");
    waitFor(() -> text(list, R.id.tv_store_name).length() > 0);
    assertEquals("兔达小厨", text(list, R.id.tv_store_name));
    assertEquals("家常菜 · 30分钟送达", text(list, R.id.tv_store_description));
    assertEquals("62.50", text(list, R.id.tv_order_money));
    assertEquals("2", text(list, R.id.tv_order_number));
    // The logo loads apart from the text fields, so it gets its own wait.
    waitFor(() -> ((ImageView) list.findViewById(R.id.iv_logo)).getDrawable() != null);
  }

  /** A store that the server refuses shows each failure. */
  @Test
  public void refusedStoreShowsFailures() {
    Activity list = orderList("99");
    waitForToast("获取店铺信息失败！");
    waitForToast("获取订单列表失败！");
    waitForToast("自动接单状态获取失败！");
    // The failed loads must also end the refresh spinner.
    assertFalse(((SmartRefreshLayout) list.findViewById(R.id.refresh)).isRefreshing());
  }

  /** Rows with their state, a tap opens the detail, a pull down reloads. */
  @Test
  public void orderRowsTapAndPullDown() throws Exception {
    Activity list = orderList("1");
    RecyclerView rows = rows(list);
    assertEquals(2, rows.getAdapter().getItemCount());
    View first = rows.getChildAt(0);
    assertEquals("2026-12-18 11:20", rowText(first, R.id.tv_time));
    assertEquals("王芳(女士)", rowText(first, R.id.tv_name_sex));
    assertEquals("13900000005", rowText(first, R.id.tv_mobile));
    assertEquals("幸福路8号3单元", rowText(first, R.id.tv_address));
    assertEquals("待接单", rowText(first, R.id.tv_state));
    // A pending state is drawn in colorButtonEnd, an accepted one in colorBlack80.
    assertEquals(list.getResources().getColor(R.color.colorButtonEnd),
        ((TextView) first.findViewById(R.id.tv_state)).getCurrentTextColor());
    assertEquals("已接单", rowText(rows.getChildAt(1), R.id.tv_state));
    assertEquals(list.getResources().getColor(R.color.colorBlack80),
        ((TextView) rows.getChildAt(1).findViewById(R.id.tv_state)).getCurrentTextColor());

    click(first);
    Activity detail = next().get();
    assertTrue(detail instanceof OrderDetailAct);
    assertEquals("5", detail.getIntent().getStringExtra("id"));

    // Another desk accepts order 5; the pull down shows it.
    try (InputStream in = new URL(server.url() + "wxapp.php?ta=order_ok&id=5").openStream()) {
      in.read();
    }
    SmartRefreshLayout refresh = list.findViewById(R.id.refresh);
    long t = SystemClock.uptimeMillis();
    // The drag starts at y 10 and moves in steps of 20 up to 800, that is 40 move events and a
    // pull of 790 pixels, which the test expects to start a refresh on release.
    refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
    for (int y = 20; y <= 800; y += 20) {
      refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
    // Robolectric draws no frames, so the spinner's animation, whose end calls onRefresh, is ended
    // here.
    Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
    // onAnimationEnd is not public, so reflection opens it.
    animationEnd.setAccessible(true);
    for (int i = 0; i < refresh.getChildCount(); i++) {
      // Each child still holding an animation has its end called, which lets the refresh go on.
      if (refresh.getChildAt(i).getAnimation() != null) {
        animationEnd.invoke(refresh.getChildAt(i));
      }
    }
    // Both conditions are needed: the refresh must end and the first row must show the server's
    // new state.
    waitFor(() -> !refresh.isRefreshing()
        && "已接单".equals(rowText(rows.getChildAt(0), R.id.tv_state)));
    // The reload replaces the rows instead of appending, so the count stays 2.
    assertEquals(2, rows.getAdapter().getItemCount());
  }

  /** A reload that fails keeps the shown rows, and a tap still opens one. */
  @Test
  public void failedReloadKeepsRowsTappable() {
    Activity list = orderList("1");
    RecyclerView rows = rows(list);
    stopBackend();
    ((OrderListAct) list).onRefresh(list.findViewById(R.id.refresh));
    waitForToast("获取订单列表失败！");
    click(rows.getChildAt(0));
    // The recorded intent from the tap shows the kept row still carries order 5's id.
    assertEquals("5", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
        .getStringExtra("id"));
  }

  /** The switch shows the store's state, a tap flips it on the server too. */
  @Test
  public void autoAcceptSwitch() {
    Activity list = orderList("2");
    SwitchButton switchBtn = list.findViewById(R.id.switchBtn);
    // The switch state comes from the server and is mirrored into AUTO_ORDER, so the flag turning
    // true marks the fetch as done.
    waitFor(() -> SPUtils.getInstance().getBoolean(Config.AUTO_ORDER));
    assertTrue(switchBtn.isChecked());

    click(switchBtn);
    waitForToast("设置成功！");
    assertFalse(switchBtn.isChecked());
    assertFalse(SPUtils.getInstance().getBoolean(Config.AUTO_ORDER));

    // A stale true is stored by hand; the reopened screen must replace it with the server's false.
    SPUtils.getInstance().put(Config.AUTO_ORDER, true);
    SwitchButton reopened = open(list.getIntent()).get().findViewById(R.id.switchBtn);
    waitFor(() -> !SPUtils.getInstance().getBoolean(Config.AUTO_ORDER));
    assertFalse(reopened.isChecked());

    stopBackend();
    // The click goes to the first screen's switch; with the server down it fails and the stored
    // flag stays false.
    click(switchBtn);
    waitForToast("设置失败！");
    assertFalse(SPUtils.getInstance().getBoolean(Config.AUTO_ORDER));
  }

  /** A flag left from an earlier run, and a failed state fetch: a tap sets what it sent. */
  @Test
  public void switchTakesTheSentState() throws IOException {
    // A stale true is stored before the screen opens, with the server down so the switch state
    // cannot be fetched.
    SPUtils.getInstance().put(Config.AUTO_ORDER, true);
    stopBackend();
    Activity list = orderList("1");
    waitForToast("自动接单状态获取失败！");
    // The new server uses the same port and DATA, so the app reaches it at the address it already
    // holds.
    server = new ShopServer(port, DATA);
    SwitchButton switchBtn = list.findViewById(R.id.switchBtn);
    click(switchBtn);
    waitForToast("设置成功！");
    // Switch and flag agree after the tap, though the state was never read from the server.
    assertTrue(switchBtn.isChecked());
    assertTrue(SPUtils.getInstance().getBoolean(Config.AUTO_ORDER));
  }

  /** The title's back icon logs out. */
  @Test
  public void logout() {
    Activity list = orderList("1");
    rows(list);
    // Waiting for the rows and AUTO_ORDER lets the loads store their data first, so the empty
    // preferences below show that logout cleared them, consent included.
    waitFor(() -> SPUtils.getInstance().contains(Config.AUTO_ORDER));
    click(list.findViewById(R.id.iv_title_back));
    assertTrue(list.isFinishing());
    assertTrue(next().get() instanceof LoginAct);
    assertTrue(SPUtils.getInstance().getAll().isEmpty());
  }

  /** Back twice within 2 s leaves. */
  @Test
  public void backTwiceExits() {
    Activity list = orderList("1");
    assertNotNull(list);
    list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    // idle runs the posted work so the toast is recorded.
    idle();
    assertEquals("再按一次退出兔达商家端", toasts().get(toasts().size() - 1));
    assertFalse(list.isFinishing());
    // The second press comes at once, well inside the 2 s window.
    list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(list.isFinishing());
  }
}
