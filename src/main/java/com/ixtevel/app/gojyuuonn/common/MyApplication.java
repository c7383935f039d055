package com.ixtevel.app.gojyuuonn.common;

import android.app.Application;
import android.content.Context;

/**
 * The application. Keeps the application context for code that has none at hand.
 */
public class MyApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
