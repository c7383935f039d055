package com.ixtevel.app.gojyuuonn.model;

/**
 * One item of an order, as the backend lists it.
 */
public class OrdersDetailBean {
}
