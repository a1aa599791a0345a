/*
 * Shows a store's summary and its order list, and lets the store turn automatic order taking on or
 * off. initDatas reads the store id from preferences, registers the account as the push alias when
 * the launching intent carries one, loads the auto-order state, and wires up the switch and the
 * list. onStart and pull-to-refresh each reload the summary and the orders. Each server call is an
 * observable subscribed on an io thread and observed on the main thread, and its results go to the
 * views and to the preference keys AUTO_ORDER, IS_FIRST and IS_LOGIN. The back icon returns to
 * LoginAct and clears all preferences, while the back key needs a second press within two seconds
 * to close.
 */
package com.dratavex.tuda.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavex.tuda.R;
import com.dratavex.tuda.adapter.OrderListAdapter;
import com.dratavex.tuda.api.ApiRetrofit;
import com.dratavex.tuda.base.BaseActivity;
import com.dratavex.tuda.base.BaseBean;
import com.dratavex.tuda.base.BaseObserver;
import com.dratavex.tuda.bean.OrderListBean;
import com.dratavex.tuda.bean.StoreInfoBean;
import com.dratavex.tuda.jpush.TagAliasBean;
import com.dratavex.tuda.jpush.TagAliasOperatorHelper;
import com.dratavex.tuda.util.Config;
import com.dratavex.tuda.util.ExampleUtil;
import com.dratavex.tuda.util.ParseUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAct extends BaseActivity implements OnRefreshLoadMoreListener {
    private static final String TAG = "OrderListAct";
    @BindView(R.id.tv_title_center_txt)
    TextView tv_title_center_txt;
    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_store_description)
    TextView tv_store_description;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from preferences in initDatas and passed to every server call. Until that read it is
     * null.
     */
    private String store_id;
    /**
     * Glide options set to circleCrop in initViews, so the store logo is drawn as a circle.
     */
    private RequestOptions options;
    /**
     * This list is shared with the adapter and the item click handler. getOrderList clears and
     * refills it in place, so the adapter keeps showing the same list object.
     */
    private List<OrderListBean> orderListBeans = new ArrayList<>();
    private OrderListAdapter adapter;
    /**
     * Time of the last back press that showed the exit hint. Because it starts at 0, the first
     * press always shows the hint.
     */
    private long exitTime = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.rl_title_layout).init();
    }

    @Override
    protected void initViews() {
        options = new RequestOptions();
        options.circleCrop();
        tv_title_center_txt.setText("订单列表");
        
        refresh.setEnableAutoLoadMore(false);                       //是否启用列表惯性滑动到底部时自动加载更多
        refresh.setEnableLoadMoreWhenContentNotFull(false);   //是否在列表不满一页时候开启上拉加载功能
        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more stays off, so only pull-to-refresh reaches this listener with real work.
        // onLoadMore only closes the footer.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.e(TAG, "onStart");
        // Runs each time the screen starts again, for example after returning from the order
        // detail, so the summary and the list are fetched anew with whatever store_id holds at
        // that point.
        getStoreInfo(store_id);     //from server
        getOrderList(store_id);
    }

    @Override
    protected void initDatas() {
        LogUtils.e(TAG, "initDatas");
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // The sequence is raised before the call, so this request gets its own number from the
            // helper's shared counter. The alias passes through getInPutAlias, which yields null
            // for an empty or invalid account.
            String ACCOUNT = bundle.getString("account");
            TagAliasBean tagAliasBean = new TagAliasBean();
            tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_SET);       //别名设置
            TagAliasOperatorHelper.sequence = TagAliasOperatorHelper.sequence + 1;
            String alias = getInPutAlias(ACCOUNT);
            tagAliasBean.setAlias(alias);
            tagAliasBean.setAliasAction(true);
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        }


        // The store id comes from preferences, not from the intent, so this depends on STORE_ID
        // having been saved before this screen opens.
        store_id = SPUtils.getInstance().getString(Config.STORE_ID);
        getOrderState(store_id);    //from server

        // These flags are written on every entry to the screen, and the back icon's clear() wipes
        // them again.
        SPUtils.getInstance().put(Config.IS_FIRST, false);
        SPUtils.getInstance().put(Config.IS_LOGIN, true);

        // The tap sends the switch's checked state to the server as 1 or 0. The switch is set
        // again only after the server answers: from the sent value on success, or from its inverse
        // on failure.
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (switchBtn.isChecked()) {
                    orderSelf(store_id, 1);
                } else {
                    orderSelf(store_id, 0);
                }
            }
        });

        adapter = new OrderListAdapter(orderListBeans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), OrderDetailAct.class);
                // The position indexes the same list the adapter shows, and the order's id is
                // passed under the extra key id.
                intent.putExtra("id", orderListBeans.get(position).getId());
                OrderListAct.this.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_title_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                // Starts LoginAct and finishes this screen, then clears every key in the default
                // preferences, including STORE_ID and AUTO_ORDER.
                Intent intent = new Intent(this, LoginAct.class);
                startActivity(intent);
                finish();
                SPUtils.getInstance().clear();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No request is made. The footer closes after a 2000 ms delay and reports success with no
        // more data.
        refreshLayout.finishLoadMore(2000, true, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // getStoreInfo never ends the refresh. Only getOrderList's success or failure calls
        // finishRefresh, so the end of the pull animation follows the order list alone.
        getStoreInfo(store_id);  //from server
        getOrderList(store_id);
    }


    /**
     * 获取店铺信息
     *
     * @param store_id
     */
    private void getStoreInfo(String store_id) {
        ApiRetrofit.getInstance().getApiService()
                .store(store_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        // The response arrives as a plain Object, so it is turned back into JSON
                        // and then parsed as StoreInfoBean.
                        String data = GsonUtils.toJson(response);
                        StoreInfoBean storeInfoBean = GsonUtils.fromJson(data, StoreInfoBean.class);
                        OrderListAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getApplicationContext()).load(storeInfoBean.getLogo()).apply(options).into(iv_logo);
                                tv_store_name.setText(storeInfoBean.getTitle());
                                tv_store_description.setText(storeInfoBean.getDescription());
                                tv_order_money.setText(money(storeInfoBean.getOrder_money()));
                                tv_order_number.setText(String.valueOf(storeInfoBean.getOrder_number()));
                            }
                        });
                    }

                    @Override
                    public void onFail(Object error) {
                        OrderListAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("获取店铺信息失败！");
                            }
                        });
                    }
                });
    }

    /**
     * 获取店铺自动接单状态
     *
     * @param store_id
     */
    private void getOrderState(String store_id) {
        ApiRetrofit.getInstance().getApiService()
                .orderState(store_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.e(TAG, GsonUtils.toJson(response));
                        try {
                            // A missing or non-integer state throws JSONException. That exception
                            // is only printed, and the switch and AUTO_ORDER keep their old
                            // values.
                            JSONObject jsonObject = new JSONObject(GsonUtils.toJson(response));
                            int state = jsonObject.getInt("state");
                            // The switch and AUTO_ORDER follow state: 0 sets both to false, 1 sets
                            // both to true, and any other value changes neither.
                            OrderListAct.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
//                                  0-停止接单 1-启动接单
                                    if (state == 0) {
                                        switchBtn.setChecked(false);
                                        SPUtils.getInstance().put(Config.AUTO_ORDER, false);
                                    } else if (state == 1) {
                                        switchBtn.setChecked(true);
                                        SPUtils.getInstance().put(Config.AUTO_ORDER, true);
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Object error) {
                        OrderListAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("自动接单状态获取失败！");
                            }
                        });
                    }
                });
    }

    /**
     * 设置/取消 自动接单
     *
     * @param store_id
     * @param order_self 1启动接单 0 禁止接单
     */
    private void orderSelf(String store_id, int order_self) {
        ApiRetrofit.getInstance().getApiService()
                .orderSelf(store_id, order_self)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.e(TAG, GsonUtils.toJson(response));
                        OrderListAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success stores the order_self that was sent and sets the switch
                                // from it.
                                if (order_self == 0) {
                                    SPUtils.getInstance().put(Config.AUTO_ORDER, false);
                                } else {
                                    SPUtils.getInstance().put(Config.AUTO_ORDER, true);
                                }
                                // Example: order_self 1 writes true, getBoolean then reads true,
                                // and the switch ends up checked.
                                switchBtn.setChecked(SPUtils.getInstance().getBoolean(Config.AUTO_ORDER));
                                ToastUtils.showShort("设置成功！");
                            }
                        });
                    }

                    @Override
                    public void onFail(Object error) {
                        OrderListAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the switch goes back to where it was before the tap;
                                // AUTO_ORDER is not touched here.
                                switchBtn.setChecked(order_self == 0);
                                ToastUtils.showShort("设置失败！");
                            }
                        });
                    }
                });
    }

    /**
     * 获取店铺的订单列表信息
     *
     * @param store_id
     */
    private void getOrderList(String store_id) {
        ApiRetrofit.getInstance().getApiService()
                .orderList(store_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        String data = GsonUtils.toJson(response);
                        // The reply replaces the shown rows, cleared here so that the adapter is
                        // told of it at once.
                        List<OrderListBean> orderList = ParseUtils.parseJsonArray(data, OrderListBean.class);
                        orderListBeans.clear();
                        orderListBeans.addAll(orderList);
                        // The rows are replaced and the adapter is told of it before
                        // finishRefresh, so the new list is in place when the header closes.
                        adapter.notifyDataSetChanged();
                        OrderListAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refresh.finishRefresh(true);
                            }
                        });
                    }

                    @Override
                    public void onFail(Object error) {
                        OrderListAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Marks the refresh as failed. The old rows stay on screen because
                                // the list is only cleared on success.
                                refresh.finishRefresh(false);
                                ToastUtils.showShort("获取订单列表失败！");
                            }
                        });
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with exitTime at 0, a press at 10000 ms shows the hint and stores 10000. A
            // second press at 11500 ms is only 1500 ms later, so the screen finishes.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showLong("再按一次退出兔达商家端");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it. Other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns mAlias only when it is non-empty and passes ExampleUtil.isValidTagAndAlias.
     * Otherwise it logs and returns null, and initDatas still sets that null as the alias.
     */
    private String getInPutAlias(String mAlias) {
        if (TextUtils.isEmpty(mAlias)) {
            LogUtils.e(TAG, "error_alias_empty");
            return null;
        }
        if (!ExampleUtil.isValidTagAndAlias(mAlias)) {
            LogUtils.e(TAG, "alias error");
            return null;
        }
        return mAlias;
    }

}
