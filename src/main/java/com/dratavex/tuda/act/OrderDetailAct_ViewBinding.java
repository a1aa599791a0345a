/*
 * Looks up each required view of the order detail screen in a view tree, writes it into the
 * matching field of an OrderDetailAct, and sends clicks on the back icon and the confirm text to
 * the activity's onClick. The two clickable views are also kept here so that unbind can detach
 * their listeners. unbind undoes the binding once, and a second call throws.
 */
package com.dratavex.tuda.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavex.tuda.R;

public class OrderDetailAct_ViewBinding implements Unbinder {
    private OrderDetailAct target;

    private View iv_title_back_view;
    private View tv_order_ok_view;

    @UiThread
    public OrderDetailAct_ViewBinding(OrderDetailAct target) {
        // Uses the window's decor view as the search root, so each id may sit anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailAct_ViewBinding(final OrderDetailAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another class, so one missing view stops the whole binding.
        target.tv_title_center_txt = Utils.findRequiredViewAsType(source, R.id.tv_title_center_txt, "field 'tv_title_center_txt'", TextView.class);
        View view;
        // The back icon is both a field and a click target, so it is found once as a plain View,
        // cast for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
        target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
        iv_title_back_view = view;
        // Repeat clicks that arrive before the debouncing listener re-arms are dropped. The rest
        // reach onClick with the view, which tells the two buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_title_layout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rl_title_layout'", RelativeLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_ok, "field 'tv_order_ok' and method 'onClick'");
        target.tv_order_ok = Utils.castView(view, R.id.tv_order_ok, "field 'tv_order_ok'", TextView.class);
        tv_order_ok_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_name_sex = Utils.findRequiredViewAsType(source, R.id.tv_name_sex, "field 'tv_name_sex'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_pack_fee = Utils.findRequiredViewAsType(source, R.id.tv_pack_fee, "field 'tv_pack_fee'", TextView.class);
        target.tv_delivery_fee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tv_delivery_fee'", TextView.class);
        target.tv_total_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tv_total_fee'", TextView.class);
        target.tv_final_fee = Utils.findRequiredViewAsType(source, R.id.tv_final_fee, "field 'tv_final_fee'", TextView.class);
        target.tv_store_final_fee = Utils.findRequiredViewAsType(source, R.id.tv_store_final_fee, "field 'tv_store_final_fee'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailAct target = this.target;
        // Copying target to a local lets this.target be nulled before the fields are cleared, so a
        // repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_center_txt = null;
        target.iv_title_back = null;
        target.rl_title_layout = null;
        target.tv_time = null;
        target.tv_state = null;
        target.tv_order_ok = null;
        target.tv_name_sex = null;
        target.tv_mobile = null;
        target.tv_address = null;
        target.recyclerView = null;
        target.tv_pack_fee = null;
        target.tv_delivery_fee = null;
        target.tv_total_fee = null;
        target.tv_final_fee = null;
        target.tv_store_final_fee = null;

        // Detaching the listeners stops these views from reaching the activity through the target
        // captured by each listener.
        iv_title_back_view.setOnClickListener(null);
        iv_title_back_view = null;
        tv_order_ok_view.setOnClickListener(null);
        tv_order_ok_view = null;
    }
}
