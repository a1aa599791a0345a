/*
 * Finds the title, switch, store summary, refresh layout and list views of the order list screen
 * in a view tree and stores them in OrderListAct's fields. Clicks on the back icon are debounced
 * and forwarded to the activity's onClick. unbind clears those fields and the listener once, and a
 * second call throws IllegalStateException.
 */
package com.dratavex.tuda.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavex.tuda.R;

public class OrderListAct_ViewBinding implements Unbinder {
    private OrderListAct target;

    private View iv_title_back_view;

    @UiThread
    public OrderListAct_ViewBinding(OrderListAct target) {
        // The decor view is the search root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListAct_ViewBinding(final OrderListAct target, View source) {
        this.target = target;

        target.tv_title_center_txt = Utils.findRequiredViewAsType(source, R.id.tv_title_center_txt, "field 'tv_title_center_txt'", TextView.class);
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", SwitchButton.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.tv_store_description = Utils.findRequiredViewAsType(source, R.id.tv_store_description, "field 'tv_store_description'", TextView.class);
        target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The back icon has no field on the activity, only a click handler, so the view is kept
        // here solely so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        iv_title_back_view = view;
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
        OrderListAct target = this.target;
        // A null target means unbind already ran, so a repeat call fails here before it touches
        // the listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_center_txt = null;
        target.switchBtn = null;
        target.iv_logo = null;
        target.tv_store_name = null;
        target.tv_store_description = null;
        target.tv_order_money = null;
        target.tv_order_number = null;
        target.refresh = null;
        target.recyclerView = null;

        // Removing the listener stops the view from reaching the activity through the target
        // captured by the listener.
        iv_title_back_view.setOnClickListener(null);
        iv_title_back_view = null;
    }
}
