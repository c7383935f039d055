/*
 * Returns the application context that MyApplication keeps in its static context field, so callers
 * need no Context of their own.
 */
package com.ixtevel.app.gojyuuonn.common;

import android.content.Context;

public class UIUtils {
    public static Context getContext() {
        return MyApplication.context;
    }
}
