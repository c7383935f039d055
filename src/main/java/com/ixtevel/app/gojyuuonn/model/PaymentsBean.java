/*
 * Carries the seven string fields of a payment request, appId, mchId, nonceStr, packageValue,
 * paySign, signType and timeStamp, with no logic or checks of its own.
 */
package com.ixtevel.app.gojyuuonn.model;

public class PaymentsBean {
    private String appId;
    private String mchId;
    private String nonceStr;
    private String packageValue;
    private String paySign;
    private String signType;
    private String timeStamp;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getMchId() {
        return mchId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    /**
     * Named packageValue because package is a Java keyword and cannot be a field name.
     */
    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSignType() {
        return signType;
    }

    /**
     * timeStamp is a String, not a number, so it is kept exactly as set.
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
