package com.dratavex.tuda.bean;

import java.util.List;

/**
 * The orderdetail reply: the order as its list row has it, its fees (numbers as strings) and its
 * goods rows in data.
 */
public class OrderDetailBean extends OrderListBean {

    private String pack_fee;
    private String delivery_fee;
    private String total_fee;
    private String final_fee;
    private String store_final_fee;
    private List<DataBean> data;

    public String getPack_fee() {
        return pack_fee;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getFinal_fee() {
        return final_fee;
    }

    public String getStore_final_fee() {
        return store_final_fee;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One goods row of the order.
     */
    public static class DataBean {

        private String goods_title;
        private String goods_price;
        private int goods_num;
        private String goods_original_price;

        public String getGoods_title() {
            return goods_title;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getGoods_original_price() {
            return goods_original_price;
        }
    }
}
