// Stand-in for the XLHRatingBar library: a horizontal row of three round "stars" built in code.
// setCountSelected(n) marks the first n stars selected (gold) and the rest unselected (grey).
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class XLHRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 3;
    private static final int GOLD = 0xFFFFC107;
    private static final int GREY = 0xFFCCCCCC;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (16 * density);
        int gap = (int) (4 * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            View star = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            star.setBackground(shape);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(gap, 0, gap, 0);
            addView(star, lp);
        }
        setCountSelected(0);
    }

    public void setCountSelected(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            View star = getChildAt(i);
            boolean selected = i < count;
            star.setSelected(selected);
            if (star.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) star.getBackground()).setColor(selected ? GOLD : GREY);
            }
        }
    }
}
