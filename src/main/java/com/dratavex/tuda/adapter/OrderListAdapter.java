/*
 * Fills one order row per OrderListBean with its time, name and sex, mobile, address and a colored
 * state label. State 0 and 1 are the only values given a label.
 */
package com.dratavex.tuda.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavex.tuda.R;
import com.dratavex.tuda.bean.OrderListBean;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    public OrderListAdapter(@Nullable List<OrderListBean> data) {
        super(R.layout.item_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean bean) {
        // Name and sex are joined as "name(sex)", so "abc" and "M" give "abc(M)".
        helper.setText(R.id.tv_time, bean.getTime())
                .setText(R.id.tv_name_sex, String.format("%s(%s)", bean.getUsername(),
                        bean.getSex()))
                .setText(R.id.tv_mobile, bean.getMobile())
                .setText(R.id.tv_address, bean.getAddress());

        TextView tv_state = helper.getView(R.id.tv_state);
        int state = bean.getState();
        // State 0 is shown as awaiting acceptance in colorButtonEnd, 1 as accepted in
        // colorBlack80; any other value sets neither text nor color, so the label keeps whatever
        // it showed before.
        if (state == 0) {
            tv_state.setText("待接单");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.colorButtonEnd));
        } else if (state == 1) {
            tv_state.setText("已接单");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.colorBlack80));
        }
    }
}
