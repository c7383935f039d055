package com.ixtevel.app.gojyuuonn.model;

/**
 * One entry of the goods array a page hands to the bridge.
 */
public class GoodIdBean {
    private String goodId;

    public String getGoodId() {
        return goodId;
    }
}
