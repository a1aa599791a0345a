/*
 * Order detail screen that loads one order by its id extra and can accept it. initDatas attaches
 * the adapter to an empty list and then fetches the order. onNewIntent fetches again for a new id,
 * replacing the goods list and header. getOrderDetail fills the goods, customer fields, state and
 * five fee amounts. orderOk posts the acceptance and, on success, switches the state label and
 * hides the accept button. Loading and accepting share the id field, so the accept button always
 * acts on the order delivered most recently.
 */
package com.dratavex.tuda.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dratavex.tuda.R;
import com.dratavex.tuda.adapter.OrderDetailAdapter;
import com.dratavex.tuda.api.ApiRetrofit;
import com.dratavex.tuda.base.BaseActivity;
import com.dratavex.tuda.base.BaseBean;
import com.dratavex.tuda.base.BaseObserver;
import com.dratavex.tuda.bean.OrderDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailAct extends BaseActivity {

  private static final String TAG = "OrderDetailAct";

  @BindView(R.id.rl_title_layout)
  RelativeLayout rl_title_layout;
  @BindView(R.id.tv_title_center_txt)
  TextView tv_title_center_txt;
  @BindView(R.id.iv_title_back)
  ImageView iv_title_back;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.tv_time)
  TextView tv_time;
  @BindView(R.id.tv_name_sex)
  TextView tv_name_sex;
  @BindView(R.id.tv_mobile)
  TextView tv_mobile;
  @BindView(R.id.tv_address)
  TextView tv_address;
  @BindView(R.id.tv_state)
  TextView tv_state;
  @BindView(R.id.tv_order_ok)
  TextView tv_order_ok;
  @BindView(R.id.tv_pack_fee)
  TextView tv_pack_fee;
  @BindView(R.id.tv_delivery_fee)
  TextView tv_delivery_fee;
  @BindView(R.id.tv_total_fee)
  TextView tv_total_fee;
  @BindView(R.id.tv_final_fee)
  TextView tv_final_fee;
  @BindView(R.id.tv_store_final_fee)
  TextView tv_store_final_fee;

  /**
   * The adapter keeps this same list instance, so its contents are changed in place and the
   * adapter is notified; the list itself is never replaced.
   */
  private List<OrderDetailBean.DataBean> dataBeans = new ArrayList<>();
  private OrderDetailAdapter adapter;
  /**
   * Order currently shown, taken from the launching or newest intent; getString leaves it null if
   * the extras have no id key.
   */
  private String id;


  @Override
  protected int getContentViewId() {
    return R.layout.activity_order_detail;
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.titleBar(R.id.rl_title_layout)
        .statusBarDarkFont(true)
        .init();
  }

  @Override
  protected void initViews() {
    tv_title_center_txt.setText("订单详情");
    // The title bar is recoloured black on white, matching statusBarDarkFont in initImmersionBar.
    tv_title_center_txt.setTextColor(getResources().getColor(android.R.color.black));
    iv_title_back.setImageResource(R.mipmap.icon_black_back);
    rl_title_layout.setBackgroundColor(getResources().getColor(android.R.color.white));

    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    // Vertical layout manager: goods are listed one under another.
    recyclerView.setLayoutManager(manager);
  }

  @Override
  protected void initDatas() {
    // The adapter is attached before the request, so the list is in place when results arrive.
    adapter = new OrderDetailAdapter(dataBeans);
    recyclerView.setAdapter(adapter);

    Bundle extras = getIntent().getExtras();
    // With no extras there is no order to load, so the screen shows a toast and closes.
    if (extras != null) {
      id = extras.getString("id");
      LogUtils.e(TAG,"initDatas id = " + id);
      getOrderDetail(id);
    } else {
      ToastUtils.showShort("获取订单详情失败！");
      finish();
    }
  }

  /**
   * Called only when an existing instance is reused by its launch mode or intent flags; an intent
   * without extras leaves the current order on screen.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    if (intent.getExtras() != null) {
      id = intent.getExtras().getString("id");
      LogUtils.e(TAG,"onNewIntent id = " + id);
      getOrderDetail(id);
    }
  }

  @OnClick({R.id.iv_title_back, R.id.tv_order_ok})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_title_back:
        // Back in the title bar opens the order list explicitly and closes this screen, instead of
        // relying on the back stack.
        startActivity(new Intent(this, OrderListAct.class));
        finish();
        break;
      case R.id.tv_order_ok:
        orderOk(id);
        break;
    }
  }

  /**
   * 订单详情
   * @param orderId 订单ID
   */
  private void getOrderDetail(String orderId) {
    ApiRetrofit.getInstance()
        .getApiService()
        .orderDetail(orderId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseBean>(this) {
          @Override
          public void onSuccess(Object o) {
            LogUtils.e(TAG, GsonUtils.toJson(o));
            // The untyped payload is round-tripped through JSON to read it as OrderDetailBean.
            final OrderDetailBean orderDetailBean = GsonUtils.fromJson(GsonUtils.toJson(o), OrderDetailBean.class);
            // A new intent loads another order: its goods replace the ones shown.
            dataBeans.clear();
            dataBeans.addAll(orderDetailBean.getData());
            // The adapter is notified before the header fields below are filled.
            adapter.notifyDataSetChanged();
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                tv_time.setText(orderDetailBean.getTime());
                tv_name_sex.setText(String.format("%s(%s)", orderDetailBean.getUsername(), orderDetailBean.getSex()));
                tv_mobile.setText(orderDetailBean.getMobile());
                tv_address.setText(orderDetailBean.getAddress());
                // Only states 0 (awaiting acceptance, button shown) and 1 (accepted, button
                // hidden) change the label; any other value keeps the previous label, colour and
                // button visibility.
                int state = orderDetailBean.getState();
                if (state == 0) {
                  tv_state.setText("待接单");
                  tv_state.setTextColor(getResources().getColor(R.color.colorButtonEnd));
                  tv_order_ok.setVisibility(View.VISIBLE);
                } else if (state == 1) {
                  tv_state.setText("已接单");
                  tv_state.setTextColor(getResources().getColor(R.color.colorBlack80));

                  tv_order_ok.setVisibility(View.GONE);
                }
                // Each fee arrives as a string and is parsed to double before money() formats it;
                // a null or non-numeric value throws inside this UI runnable.
                tv_pack_fee.setText(money(Double.parseDouble(orderDetailBean.getPack_fee())));
                tv_delivery_fee.setText(money(Double.parseDouble(orderDetailBean.getDelivery_fee())));
                tv_total_fee.setText(money(Double.parseDouble(orderDetailBean.getTotal_fee())));
                tv_final_fee.setText(money(Double.parseDouble(orderDetailBean.getFinal_fee())));
                tv_store_final_fee.setText(money(Double.parseDouble(orderDetailBean.getStore_final_fee())));
              }
            });
          }

          @Override
          public void onFail(Object e) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.showShort("获取订单详情失败！");
              }
            });
          }
        });
  }

  /**
   * 接单
   * @param orderId 订单ID
   */
  private void orderOk(String orderId) {
    // Sends only the id; the order is not fetched again, and success only updates the label and
    // button locally.
    ApiRetrofit.getInstance()
        .getApiService()
        .orderOk(orderId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseBean>(this) {
          @Override
          public void onSuccess(Object o) {
            LogUtils.e(TAG, GsonUtils.toJson(o));
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.showShort("接单成功！");
                // Mirrors the state-1 branch of getOrderDetail, so the screen matches what a fresh
                // fetch of an accepted order would show.
                tv_state.setText("已接单");
                tv_state.setTextColor(getResources().getColor(R.color.colorBlack80));

                tv_order_ok.setVisibility(View.GONE);
              }
            });
          }

          @Override
          public void onFail(Object e) {
            // On failure the label and button stay unchanged, so accepting can be tried again.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.showShort("接单失败！");
              }
            });
          }
        });
  }
}
