// Stand-in for the Umeng analytics SDK's MobclickAgent: page resume/pause hooks. No analytics
// are collected or sent; the calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
