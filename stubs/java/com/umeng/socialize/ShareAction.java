// Stand-in for the Umeng share SDK's ShareAction: hands the link to the platform's own app
// (QQ or WeChat) as an ACTION_SEND text intent, and reports onStart/onResult, or onError when
// that app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        boolean qq = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE;
        String missing = qq ? "未安装QQ" : "未安装微信";

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(qq ? QQ_PACKAGE : WECHAT_PACKAGE);
        if (web != null) {
            String description = web.getDescription() == null ? "" : web.getDescription();
            String url = web.getUrl() == null ? "" : web.getUrl();
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT,
                    description.isEmpty() ? url : description + " " + url);
        }

        if (activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            if (listener != null) {
                listener.onError(platform, new Throwable(missing));
            }
            return;
        }
        if (listener != null) {
            listener.onStart(platform);
        }
        activity.startActivity(intent);
        if (listener != null) {
            // Reported as soon as the intent is launched, without waiting for the user to finish,
            // and onCancel is never called here, whereas the Umeng SDK reports the share's actual
            // outcome.
            listener.onResult(platform);
        }
    }
}
