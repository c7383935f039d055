/*
 * Collects server endpoints as compile-time string constants built on two base URLs: BASEURL for
 * the zzapi login, captcha, order and settings endpoints, and BASEURL1 for the inspectors/euapi
 * endpoints.
 */
package com.ixtevel.app.gojyuuonn.common;

/**
 * 服务端数据配置
 */

public class AppNetConfig {

    public static final String HOST = "api.backend.example";
    /**
     * HOST and BASEURL are constant expressions, so every URL below is folded at compile time and
     * inlined into callers; changing a host means recompiling those callers.
     */
    public static final String BASEURL = "https://" + HOST + "/";

    public static final String HOST1 = "api.backend.example";
    public static final String BASEURL1 = "https://" + HOST1 + "/";

    public static final String TROUBLES_CATEGORIES_URL = BASEURL1 + "inspectors/euapi/troubles/categories"; // 获取隐患分类

    public static final String SUPERVISIONS_CATEGORIES_URL = BASEURL1 + "inspectors/euapi/supervisions/categories"; // 获取监管类别

    public static final String CAPTCHAS_URL = BASEURL + "zzapi/captchas/"; //获取验证码

    public static final String LOGIN_URL = BASEURL + "zzapi/authorizations"; //登录

    /**
     * INFO_PREFIX queries settings by key prefix, while LIVELESSON_NOTIFYCATION addresses the same
     * key as a path segment.
     */
    public static final String INFO_PREFIX = BASEURL + "zzapi/settings?prefix=com.chuangshi.zz.app.gojyuuonn.LEVEL_PROGRESS";

    /**
     * ORDERS_URL and PAYMENTS_URL are posted to in that order by AndoridToJs.
     */
    public static final String ORDERS_URL = BASEURL + "zzapi/orders";

    public static final String PAYMENTS_URL = BASEURL + "zzapi/orders/payments";

    public static final String LIVELESSON_NOTIFYCATION = BASEURL + "zzapi/settings/com.chuangshi.zz.app.gojyuuonn.LEVEL_PROGRESS";

    public static final String INSTITUTION_INSPECT_LIST_URL = BASEURL1 + "inspectors/euapi/institution/inspections"; // 获取机构或场所检查

    public static final String INSPECT_LIST_URL = BASEURL1 + "inspectors/euapi/inspections"; // 获取检查列表

    public static final String INSPECT_TODAY_URL = BASEURL1 + "inspectors/euapi/inspections/today"; // 获取机构检查列表今天

    public static final String TROUBLES_URL = BASEURL1 + "inspectors/euapi/troubles"; // 获取隐患

    public static final String SUPERVISIONS_URL = BASEURL1 + "inspectors/euapi/supervisions"; // 获取监控

    public static final String TASKS_URL = BASEURL1 + "inspectors/euapi/tasks"; // 获取微课

    public static final String MESSAGE_LIST_URL = BASEURL1 + "inspectors/euapi/messages"; // 获取讯息

}
