// Stand-in for the Umeng share SDK's UMImage: holds a thumbnail given as a drawable resource id.
// The text share of the stand-in ShareAction does not send it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
