/*
 * Result panel shown after a step: the constructor inflates pop_gostepd, writes ipercent into the
 * middle text and uses it to pick a message, a 0 to 3 star rating and whether the bottom text
 * shows. Four icons share one UMWeb card to QQ, WEIXIN, QZONE and WEIXIN_CIRCLE, with a common
 * shareListener that toasts each stage and closes the popup on success. The exit and again buttons
 * both go to the caller's itemsOnClick. Sizing, focus and background match the other popups, but
 * touches above the panel do not close it.
 */
package com.ixtevel.app.gojyuuonn.popdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixtevel.app.gojyuuonn.R;
import com.ixtevel.app.gojyuuonn.common.UIUtils;

/**
 * 备注:步内完成弹出框
 */

public class SelectStepdPopWindow extends PopupWindow{

    private View mMenuView;

    private Button pop_gostepd_btn_exit;
    private Button pop_gostepd_btn_again;
    private XLHRatingBar pop_gostepd_ratingBar;
    private TextView pop_gostepd_tv_top;
    private TextView pop_gostepd_tv_middle;
    private TextView pop_gostepd_tv_bottom;
    private ImageView pop_gostepd_iv_qq;
    private ImageView pop_gostepd_iv_wechat;
    private ImageView pop_gostepd_iv_zone;
    private ImageView pop_gostepd_iv_circle;
    /**
     * Built once per popup and reused by every share icon, so all targets get the same link,
     * title, thumbnail and description.
     */
    UMWeb web ;
    UMImage thumb;

    /**
     * Only onResult dismisses, so after an error or cancel the result panel stays for another try.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Toast.makeText(UIUtils.getContext(),"分享开始",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(UIUtils.getContext(),"分享成功",Toast.LENGTH_LONG).show();
            SelectStepdPopWindow.this.dismiss();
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
    public SelectStepdPopWindow(final Activity context, View.OnClickListener itemsOnClick, int stars, int ipercent) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so layout parameters on the root of pop_gostepd are
        // ignored; the window's width and height are set below instead.
        mMenuView = inflater.inflate(R.layout.pop_gostepd, null);

        pop_gostepd_btn_exit = (Button) mMenuView.findViewById(R.id.pop_gostepd_btn_exit);
        pop_gostepd_btn_again= (Button) mMenuView.findViewById(R.id.pop_gostepd_btn_again);
        pop_gostepd_ratingBar = (XLHRatingBar) mMenuView.findViewById(R.id.pop_gostepd_ratingBar);
        pop_gostepd_tv_top= (TextView) mMenuView.findViewById(R.id.pop_gostepd_tv_top);
        pop_gostepd_tv_middle= (TextView) mMenuView.findViewById(R.id.pop_gostepd_tv_middle);
        pop_gostepd_tv_bottom= (TextView) mMenuView.findViewById(R.id.pop_gostepd_tv_bottom);
        // Shows the bare number with no percent sign and no clamping, so out-of-range values
        // appear as given.
        pop_gostepd_tv_middle.setText(String.valueOf(ipercent));

        //设置分享的内容和封面
        web = new UMWeb(UIUtils.getContext().getResources().getString(R.string.shareURL));
        thumb =  new UMImage(UIUtils.getContext(), R.drawable.app);
        // The title differs from the one in SelectSharePopupWindow; the description is the same
        // text.
        web.setTitle("我正在示例课堂学习日语五十音图，一起吗？");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("独特记忆技巧助你日语轻松入门，学完一首歌，搞定五十音~");//描述
        pop_gostepd_iv_qq = (ImageView) mMenuView.findViewById(R.id.pop_gostepd_iv_qq);
        pop_gostepd_iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });
        pop_gostepd_iv_wechat = (ImageView) mMenuView.findViewById(R.id.pop_gostepd_iv_wechat);
        pop_gostepd_iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This icon alone toasts the start message itself before sharing, on top of
                // whatever shareListener.onStart shows.
                Toast.makeText(UIUtils.getContext(),"分享开始",Toast.LENGTH_LONG).show();
                 new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });

        pop_gostepd_iv_zone= (ImageView) mMenuView.findViewById(R.id.pop_gostepd_iv_zone);
        pop_gostepd_iv_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();

            }
        });
        pop_gostepd_iv_circle= (ImageView) mMenuView.findViewById(R.id.pop_gostepd_iv_circle);
        pop_gostepd_iv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });

        // Every int falls in exactly one band: below 1 gives 0 stars, 1 to 59 gives 1, 60 to 99
        // gives 2, 100 or more gives 3, and the bottom text is visible only in the first two
        // bands. The lower bounds in the later branches are already implied by the earlier tests
        // failing. Example: ipercent 75 fails below 1 and 1 to 59, passes 60 to 99, so 2 stars and
        // the bottom text hidden.
        if (ipercent<1){
            pop_gostepd_tv_top.setText("尚未熟练掌握本关内容，再复习一遍吧！");
            pop_gostepd_ratingBar.setCountSelected(0);
            pop_gostepd_tv_bottom.setVisibility(View.VISIBLE);
        }else if (ipercent>0&&ipercent<60){
            pop_gostepd_tv_top.setText("尚未熟练掌握本关内容，再复习一遍吧！");
            pop_gostepd_ratingBar.setCountSelected(1);
            pop_gostepd_tv_bottom.setVisibility(View.VISIBLE);
        }else if (ipercent>59&&ipercent<100){
            pop_gostepd_tv_top.setText("已熟练掌握本关内容，再接再厉，攻克下一关！");
            pop_gostepd_tv_bottom.setVisibility(View.GONE);
            pop_gostepd_ratingBar.setCountSelected(2);
        }else if (ipercent>99){
            pop_gostepd_tv_top.setText("已完美掌握本关内容，乘胜追击，一口气拿下五十音！");
            pop_gostepd_tv_bottom.setVisibility(View.GONE);
            pop_gostepd_ratingBar.setCountSelected(3);
        }
        // 设置按钮监听
        pop_gostepd_btn_exit.setOnClickListener(itemsOnClick);
         // One listener serves both buttons, so it tells exit from again only by the clicked
         // view's id; this class does not dismiss on either click.
         pop_gostepd_btn_again.setOnClickListener(itemsOnClick);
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

        // 拦截触屏事件，点击选择框外面时不关闭弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                    }
                }
                // Returning true consumes every touch reaching mMenuView, and nothing in this
                // listener calls dismiss, so releases above pop_layout leave the panel open.
                return true;
            }
        });

    }
}
