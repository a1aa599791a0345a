/*
 * Robolectric tests of the order detail screen, reached the way a user gets there. firstOrder
 * opens store 1's order list, taps its first row and waits until the detail has filled its time
 * field. Each test then checks the fields and goods the server's order fills in, the accept button
 * and its round trip to the server, the guard against an empty intent, or the back icon.
 */
package com.dratavex.tuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavex.tuda.act.OrderDetailAct;
import com.dratavex.tuda.act.OrderListAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class OrderDetailTest extends AppTest {

  /** Opens the detail of the order list's first row, as a tap does. */
  static ActivityController<Activity> firstOrder() {
    // performClick on the first laid-out row runs the same listener a tap would.
    OrderListTest.rows(OrderListTest.orderList("1")).getChildAt(0).performClick();
    ActivityController<Activity> detail = next();
    // The time field stays empty until the detail answer arrives, so non-empty text marks the load
    // as done.
    waitFor(() -> text(detail.get(), R.id.tv_time).length() > 0);
    return detail;
  }

  /** The order, its goods and fees; a new intent loads another order. */
  @Test
  public void orderDetail() {
    ActivityController<Activity> controller = firstOrder();
    Activity detail = controller.get();
    assertEquals("2026-12-18 11:20", text(detail, R.id.tv_time));
    assertEquals("王芳(女士)", text(detail, R.id.tv_name_sex));
    assertEquals("13900000005", text(detail, R.id.tv_mobile));
    assertEquals("幸福路8号3单元", text(detail, R.id.tv_address));
    assertEquals("待接单", text(detail, R.id.tv_state));
    // A pending order keeps the accept button visible; an accepted one hides it, as checked after
    // the new intent.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_order_ok).getVisibility());
    RecyclerView goods = detail.findViewById(R.id.recyclerView);
    // Three rows must be laid out before a child index can be read; index 1 is the second goods
    // line.
    waitFor(() -> goods.getChildCount() == 3);
    View row = goods.getChildAt(1);
    assertEquals("米饭", OrderListTest.rowText(row, R.id.tv_goods_title));
    assertEquals("2.00", OrderListTest.rowText(row, R.id.tv_goods_price));
    assertEquals("x2", OrderListTest.rowText(row, R.id.tv_goods_num));
    assertEquals("2.00", OrderListTest.rowText(row, R.id.tv_goods_original_price));
    assertEquals("1.00 3.00 42.00 38.50 34.65", text(detail, R.id.tv_pack_fee) + " "
        + text(detail, R.id.tv_delivery_fee) + " " + text(detail, R.id.tv_total_fee) + " "
        + text(detail, R.id.tv_final_fee) + " " + text(detail, R.id.tv_store_final_fee));

    // newIntent reuses the same activity, so the detail and goods views captured above show order
    // 6 once it loads.
    controller.newIntent(new Intent(detail, OrderDetailAct.class).putExtra("id", "6"));
    waitFor(() -> text(detail, R.id.tv_name_sex).equals("李强(先生)"));
    assertEquals("已接单", text(detail, R.id.tv_state));
    assertEquals(View.GONE, detail.findViewById(R.id.tv_order_ok).getVisibility());
    // The adapter count alone is not enough: until the next layout the list may still hold the old
    // three children.
    waitFor(() -> goods.getAdapter().getItemCount() == 1 && goods.getChildCount() == 1);
    assertEquals("鱼香肉丝", OrderListTest.rowText(goods.getChildAt(0), R.id.tv_goods_title));
  }

  /** Without extras the screen closes. */
  @Test
  public void noExtrasCloses() {
    // The screen finishes during launch, and the failure toast follows it.
    Activity detail = open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailAct.class)).get();
    assertTrue(detail.isFinishing());
    waitForToast("获取订单详情失败！");
  }

  /** 接单 accepts the order, and the server keeps it; a refusal says so. */
  @Test
  public void acceptOrder() {
    Activity detail = firstOrder().get();
    click(detail.findViewById(R.id.tv_order_ok));
    waitForToast("接单成功！");
    assertEquals("已接单", text(detail, R.id.tv_state));
    assertEquals(View.GONE, detail.findViewById(R.id.tv_order_ok).getVisibility());

    // A fresh screen for order 5, the first row's id, reads the state back from the server, which
    // shows the accept was stored there.
    Activity again = open(new Intent(detail, OrderDetailAct.class).putExtra("id", "5")).get();
    waitFor(() -> text(again, R.id.tv_state).equals("已接单"));

    // An unknown id fails to load, yet the accept button still sends a request, which the server
    // refuses.
    Activity unknown = open(new Intent(detail, OrderDetailAct.class).putExtra("id", "404")).get();
    waitForToast("获取订单详情失败！");
    click(unknown.findViewById(R.id.tv_order_ok));
    waitForToast("接单失败！");
  }

  /** The title's back icon opens the order list. */
  @Test
  public void backOpensOrderList() {
    Activity detail = firstOrder().get();
    click(detail.findViewById(R.id.iv_title_back));
    assertTrue(detail.isFinishing());
    assertTrue(next().get() instanceof OrderListAct);
  }
}
