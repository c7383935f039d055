/*
 * Bottom share panel: the constructor inflates pop_share, builds one UMWeb link card and gives
 * each of four icons a click that shares that card to a different SHARE_MEDIA target (QQ, WEIXIN,
 * QZONE, WEIXIN_CIRCLE) through a new ShareAction. All four use the shareListener callback, which
 * toasts each stage and closes the popup on success. The window is full width, wraps its height,
 * is focusable and has a translucent background, and a touch released above the pop_layout panel
 * closes it.
 */
package com.ixtevel.app.gojyuuonn.popdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixtevel.app.gojyuuonn.R;
import com.ixtevel.app.gojyuuonn.common.UIUtils;

/**
 * 备注:分享控制
 */

public class SelectSharePopupWindow extends PopupWindow{
    private ImageView pop_share_iv_qq;
    private ImageView pop_share_iv_wechat;
    private ImageView pop_share_iv_zone;
    private ImageView pop_share_iv_circle;

    private View mMenuView;

    /**
     * Built once in the constructor and reused by every icon, so all targets receive the same
     * link, title, thumbnail and description.
     */
    UMWeb web ;
    UMImage thumb;
    /**
     * Only onResult dismisses; after an error or cancel the popup stays open so another target can
     * be tried.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Toast.makeText(UIUtils.getContext(),"分享开始",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(UIUtils.getContext(),"分享成功",Toast.LENGTH_LONG).show();
            SelectSharePopupWindow.this.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // If getMessage() returns null the toast shows the prefix followed by the text null.
            Toast.makeText(UIUtils.getContext(),"失败"+throwable.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(UIUtils.getContext(),"取消了",Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Suppresses the warning for LayoutParams.FILL_PARENT, the deprecated name of MATCH_PARENT
     * used for the width.
     */
    @SuppressWarnings("deprecation")
    public SelectSharePopupWindow(final Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //设置分享的内容和封面
        web = new UMWeb(UIUtils.getContext().getResources().getString(R.string.shareURL));
        thumb =  new UMImage(UIUtils.getContext(), R.drawable.app);
        web.setTitle("快速掌握日语五十音的秘诀！");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("独特记忆技巧助你日语轻松入门，学完一首歌，搞定五十音~");//描述

        // Inflated with a null parent, so layout parameters on the root of pop_share are ignored;
        // the window's width and height are set below instead.
        mMenuView = inflater.inflate(R.layout.pop_share, null);
        pop_share_iv_qq = (ImageView) mMenuView.findViewById(R.id.pop_share_iv_qq);
        pop_share_iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // context is final so these anonymous listeners can capture it; each click
                 // creates a fresh ShareAction bound to that Activity.
                 new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                         .withMedia(web)
                         .setCallback(shareListener)
                         .share();
            }
        });
        pop_share_iv_wechat = (ImageView) mMenuView.findViewById(R.id.pop_share_iv_wechat);
        pop_share_iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });
        pop_share_iv_zone= (ImageView) mMenuView.findViewById(R.id.pop_share_iv_zone);
        pop_share_iv_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });
        pop_share_iv_circle= (ImageView) mMenuView.findViewById(R.id.pop_share_iv_circle);
        pop_share_iv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });


        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Compares the release point, in mMenuView coordinates, with the top edge of
                // pop_layout measured within its parent; when that parent is mMenuView, y below
                // height means the finger lifted in the translucent area above the panel. Example:
                // panel top at 400, a release at y 120 dismisses, one at y 500 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches mMenuView, including
                // ACTION_DOWN, so later events of the same gesture, such as ACTION_UP, keep
                // arriving here.
                return true;
            }
        });

    }
}
