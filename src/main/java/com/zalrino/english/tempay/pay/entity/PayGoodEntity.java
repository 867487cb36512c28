/*
 * Describes one goods entry: a selection flag, a list of package type items and a list of payment
 * option results, each reached through getters and setters.
 */
package com.zalrino.english.tempay.pay.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * pay商品项基本描述
 */
public class PayGoodEntity {

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;
    /**
     * 套餐信息
     */

    private ArrayList<GoodTypeItem> GoodType;

    /**
     * 付费项
     */
    private ArrayList<PayOptionResult> CommodityDetails;


    public ArrayList<PayOptionResult> getCommodityDetails() {
        return CommodityDetails;
    }

    public void setCommodityDetails(ArrayList<PayOptionResult> commodityDetails) {
        CommodityDetails = commodityDetails;
    }

    /**
     * Returns the stored ArrayList typed as List, while the setter still requires an ArrayList.
     */
    public List<GoodTypeItem> getGoodType() {
        return GoodType;
    }

    public void setGoodType( ArrayList<GoodTypeItem> goodType) {
        GoodType = goodType;
    }

    /**
     * 套餐项
     */
    public static class GoodTypeItem {
        /**
         * Each item holds a goods id and a type as ints.
         */
        private int GoodID;
        private int Type;
    }
}
