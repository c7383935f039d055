/*
 * Two-button prompt: the constructor inflates pop_gosteping, sends clicks on its go and exit
 * buttons to the caller's one itemsOnClick, sets full width, wrapped height, focus and a
 * translucent background, and closes itself when a touch is released above the pop_layout panel.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixtevel.app.gojyuuonn.R;

/**
 * 备注:切换到步内学习时的弹出框
 */

public class SelectStepingPopWindow extends PopupWindow{
    private Button pop_gosteping_btn_go;
    private Button pop_gosteping_btn_exit;

    private View mMenuView;

    /**
     * Suppresses the warning for LayoutParams.FILL_PARENT, the deprecated name of MATCH_PARENT
     * used for the width.
     */
    @SuppressWarnings("deprecation")
    public SelectStepingPopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_gosteping, null);
        pop_gosteping_btn_exit = (Button) mMenuView.findViewById(R.id.pop_gosteping_btn_exit);
        pop_gosteping_btn_go = (Button) mMenuView.findViewById(R.id.pop_gosteping_btn_go);


        // 设置按钮监听
        pop_gosteping_btn_exit.setOnClickListener(itemsOnClick);
        // The shared listener tells go from exit only by view id; neither click dismisses the
        // popup here.
        pop_gosteping_btn_go.setOnClickListener(itemsOnClick);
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

                // Example: with the top of pop_layout at 300 within mMenuView, a release at y 80
                // dismisses and one at y 450 does not; returning true keeps ACTION_UP arriving
                // after ACTION_DOWN.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }
}
