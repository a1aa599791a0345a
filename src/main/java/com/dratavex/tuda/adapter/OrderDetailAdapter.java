/*
 * Fills one order line-item row per OrderDetailBean.DataBean, showing the goods title, the
 * quantity, and the current and original prices passed through BaseActivity.money.
 */
package com.dratavex.tuda.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavex.tuda.R;
import com.dratavex.tuda.base.BaseActivity;
import com.dratavex.tuda.bean.OrderDetailBean;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean, BaseViewHolder> {

    public OrderDetailAdapter(@Nullable List<OrderDetailBean.DataBean> data) {
        super(R.layout.item_order_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean dataBean) {
        // Prices arrive as strings and are parsed first, so "12.5" becomes 12.5 before formatting;
        // a null price throws from parseDouble and fails this row's bind. A quantity of 2 shows as
        // "x2".
        helper.setText(R.id.tv_goods_title, dataBean.getGoods_title())
                .setText(R.id.tv_goods_price, BaseActivity.money(Double.parseDouble(dataBean.getGoods_price())))
                .setText(R.id.tv_goods_num, "x" + dataBean.getGoods_num())
                .setText(R.id.tv_goods_original_price, BaseActivity.money(Double.parseDouble(dataBean.getGoods_original_price())));
    }
}
