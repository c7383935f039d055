/*
 * Holds HTTP header names and fixed header values shared by request code; AndoridToJs uses
 * CONTENT_TYPE, APPLICATION_JSON and Authorization to build its request headers.
 */
package com.ixtevel.app.gojyuuonn.common;

/**
 * 公共配置
 */

public class CommonConfig {

    public static final String CONTENT_TYPE = "Content-Type";
    public static final String APPLICATION_JSON = "application/json";
    public static final String USER_AGENT = "User-Agent";
    public static final String USER_AGENT_VALUE = "InspectorApp(Android)";
    public static final String REFERER = "Referer";
    public static final String REFERER_VALUE = "https://m.site.example/";
    public static final String Authorization = "Authorization";
    public static final String ETAG = "ETag";

}
