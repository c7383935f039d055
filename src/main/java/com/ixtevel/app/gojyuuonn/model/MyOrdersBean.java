/*
 * Holds one row of the order list as five values that the constructor sets and getters read back;
 * nothing in this class changes them afterwards. BackendTest builds one unpaid row (progress 1)
 * and one done row (progress 2) and passes them to OrdersAdapter.
 */
package com.ixtevel.app.gojyuuonn.model;

/**
 * A row of the order list. progress 1 is unpaid and 2 is done.
 */
public class MyOrdersBean {
    private String title;
    private String date;
    private int progress;
    private String image1;
    private int orderId;

    /**
     * image1 may be null: BackendTest passes null for the unpaid row, and the adapter then shows
     * its default thumbnail.
     */
    public MyOrdersBean(String title, String date, int progress, String image1, int orderId) {
        this.title = title;
        this.date = date;
        this.progress = progress;
        this.image1 = image1;
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public int getProgress() {
        return progress;
    }

    public String getImage1() {
        return image1;
    }

    public int getOrderId() {
        return orderId;
    }
}
