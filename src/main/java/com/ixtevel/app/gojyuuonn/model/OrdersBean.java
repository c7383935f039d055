/*
 * Plain data holder for one order: a long creation value, a list of OrdersDetailBean items, an int
 * id, a double payment, an int progress and a main picture string, with no checks in any setter.
 */
package com.ixtevel.app.gojyuuonn.model;

import java.util.List;

public class OrdersBean {
    private long created;
    private List<OrdersDetailBean> items;
    private int orderId;
    private double payment;
    private int progress;
    private String mainPicture;

    public void setCreated(long created) {
        this.created = created;
    }

    public long getCreated() {
        return created;
    }

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list are
     * visible through getItems.
     */
    public void setItems(List<OrdersDetailBean> items) {
        this.items = items;
    }

    public List<OrdersDetailBean> getItems() {
        return items;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public double getPayment() {
        return payment;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setMainPicture(String mainPicture) {
        this.mainPicture = mainPicture;
    }

    public String getMainPicture() {
        return mainPicture;
    }
}
