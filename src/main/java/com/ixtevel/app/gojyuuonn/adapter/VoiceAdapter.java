/*
 * Binds KanaModel entries into grid cells that show hiragana, katakana and romaji, and animates
 * these three texts when one of them is hidden or shown. setInVisibility and setVisibility record
 * which text group changed and whether it is hidden, reset the selection and scroll state, and
 * refresh the grid. Each rebind then plays the matching ObjectAnimator set. setSeclection, setSel
 * and setScrollSate change which cells animate, which cell is highlighted and whether the
 * animations jump straight to their end state. RepeateFlag together with the shared viewHolder
 * lets a repeated bind of the same cell return without restarting its animations.
 */
package com.ixtevel.app.gojyuuonn.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtevel.app.gojyuuonn.R;
import com.ixtevel.app.gojyuuonn.model.KanaModel;

import java.util.List;

public class VoiceAdapter extends BaseAdapter {
    private List<KanaModel> mData;
    private int clomun = 5;
    private Context mContext;
    /**
     * Last position bound. A repeated call for the same position, other than 0, with the view last
     * bound returns it untouched so animations are not restarted. -1 forces the next bind.
     */
    int RepeateFlag = -1;
    //即時防重复刷新

    private int clickTemp = -1;
    /**
     * Position highlighted with colorMain; every other cell gets bg_white when it is next bound.
     */
    private int clickTemp1 = -1;
    /**
     * Values above 1 make every group apply its current state with zero duration; -1 restores
     * normal 500 ms animation for the selected group only.
     */
    private int scrollTempState=-1;

    public VoiceAdapter(List<KanaModel> mData, Context mContext, int cl) {
        this.mData = mData;
        this.mContext = mContext;
        this.clomun = cl;
        this.RepeateFlag=-1;
    }

    /**
     * Any value other than -1 in clickTemp stops all animations on later binds. Resetting
     * scrollTempState here also turns off the scroll mode.
     */
    public void setSeclection(int position) {
        clickTemp = position;
        scrollTempState=-1;
    }
    /**
     * Only stored; the highlight changes when the cell is next bound.
     */
    public void setSel(int position) {
        clickTemp1 = position;
    }
    public void setScrollSate(int possiton) {
        scrollTempState = possiton;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    ViewHolder viewHolder = null;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Position 0 always rebinds, even when it repeats, and so does a view other than the one
        // last bound, such as a new or recycled one.
        if (position != RepeateFlag||position==0||convertView==null||convertView.getTag()!=viewHolder) {
            // Recording the position lets the next identical call skip the rebind.
            RepeateFlag = position;
            // A recycled view already holds its ViewHolder in its tag, so its child views are not
            // looked up again.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                //初始化
                viewHolder = new ViewHolder();
                //复制视图
                convertView = View.inflate(mContext, R.layout.gridview_voice, null);

                viewHolder.txt_one = (TextView) convertView.findViewById(R.id.gridview_tv_one);
                viewHolder.txt_two = (TextView) convertView.findViewById(R.id.gridview_tv_two);
                viewHolder.txt_three = (TextView) convertView.findViewById(R.id.gridview_tv_three);
                viewHolder.gridview_mylayout = (FrameLayout) convertView.findViewById(R.id.gridview_mylayout);

                viewHolder.txt_one.setTag(position);
                viewHolder.txt_two.setTag(position);
                viewHolder.txt_three.setTag(position);
                viewHolder.gridview_mylayout.setTag(position);

                convertView.setTag(viewHolder);
            }
            // A null list entry blanks all three texts instead of throwing.
            if (mData.get(position) != null) {
                viewHolder.txt_one.setText(mData.get(position).getHiragana());
                viewHolder.txt_two.setText(mData.get(position).getKatakana());
                viewHolder.txt_three.setText(mData.get(position).getRoman());
            } else {
                viewHolder.txt_one.setText("");
                viewHolder.txt_two.setText("");
                viewHolder.txt_three.setText("");
            }
            if (clickTemp1 == position) {
                viewHolder.gridview_mylayout.setBackgroundResource(R.color.colorMain);
            } else {
                viewHolder.gridview_mylayout.setBackgroundResource(R.color.bg_white);
            }

            // With scrollTempState above 1 the duration is 0, so each animation jumps to its final
            // value.
            int dura=500;
            if(scrollTempState>1){
                dura=0;
            }
            // Animations run only while clickTemp is -1, which both visibility setters ensure
            // through setSeclection(-1).
            if (clickTemp == -1) {
                // Group 1: hiding fades the hiragana from 0.8 to 0 alpha while the katakana and
                // romaji move up 60 px and grow to 1.5x. Showing plays the reverse.
                if (IsSelect == 1 ||scrollTempState>1) {
                    if (InVisibilityFlag1 == 1) {
                        ObjectAnimator.ofFloat(viewHolder.txt_one, "alpha", 0.8f, 0f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_two, "translationY", 0f, -60f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_two, "scaleX", 1f, 1.5f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_two, "scaleY", 1f, 1.5f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_three, "translationY", 0f, -60f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_three, "scaleX", 1f, 1.5f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_three, "scaleY", 1f, 1.5f).setDuration(dura).start();
                    } else {
                        ObjectAnimator.ofFloat(viewHolder.txt_one, "alpha", 0f, 1f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_two, "translationY", -60f, 0f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_two, "scaleX", 1.5f, 1f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_two, "scaleY", 1.5f, 1f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_three, "translationY", -60f, 0f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_three, "scaleX", 1.5f, 1f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_three, "scaleY", 1.5f, 1f).setDuration(dura).start();
                    }
                }
                // Group 2: hiding fades the katakana and slides the romaji 45 px left into its
                // place; showing reverses both.
                if (IsSelect == 2 ||scrollTempState>1) {
                    if (InVisibilityFlag2 == 1) {
                        ObjectAnimator.ofFloat(viewHolder.txt_two, "alpha", 0.8f, 0f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_three, "translationX", 0f, -45f).setDuration(dura).start();
                    } else {
                        ObjectAnimator.ofFloat(viewHolder.txt_two, "alpha", 0f, 1f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_three, "translationX", -45f, 0f).setDuration(dura).start();
                    }
                }
                // Group 3: hiding fades the romaji and slides the katakana 45 px right; showing
                // reverses both.
                if (IsSelect == 3 ||scrollTempState>1) {
                    if (InVisibilityFlag3 == 1) {
                        ObjectAnimator.ofFloat(viewHolder.txt_three, "alpha", 0.8f, 0f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_two, "translationX", 0f, 45f).setDuration(dura).start();
                    } else {
                        ObjectAnimator.ofFloat(viewHolder.txt_three, "alpha", 0f, 1f).setDuration(dura).start();
                        ObjectAnimator.ofFloat(viewHolder.txt_two, "translationX", 45f, 0f).setDuration(dura).start();
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Each flag is 1 while its group is hidden and 0 while it is shown.
     */
    int InVisibilityFlag1 = 0;
    int InVisibilityFlag1State = 0;
    int InVisibilityFlag2 = 0;
    int InVisibilityFlag2State = 0;
    int InVisibilityFlag3 = 0;
    int InVisibilityFlag3State = 0;
    /**
     * Group whose animation plays on a normal rebind: 1, 2 or 3; with 0, only the scroll mode
     * animates.
     */
    int IsSelect = 0;

    /**
     * For example, id 2 sets InVisibilityFlag2 to 1 and IsSelect to 2. After the refresh, each
     * rebind fades the katakana and shifts the romaji left over 500 ms. An id other than 1 to 3
     * changes no flag but still refreshes.
     */
    public void setInVisibility(int id) {
        RepeateFlag=-1;
        if (id == 1) {
            InVisibilityFlag1 = 1;
            IsSelect = 1;
        }
        if (id == 2) {
            InVisibilityFlag2 = 1;
            IsSelect = 2;
        }
        if (id == 3) {
            InVisibilityFlag3 = 1;
            IsSelect = 3;
        }
        setSeclection(-1);
        notifyDataSetChanged();
    }

    /**
     * Mirror of setInVisibility: clears the group's flag, so rebinds play the reverse animation
     * over 500 ms.
     */
    public void setVisibility(int id) {
        RepeateFlag = -1;
        if (id == 1) {
            InVisibilityFlag1 = 0;
            IsSelect = 1;
        }
        if (id == 2) {
            InVisibilityFlag2 = 0;
            IsSelect = 2;
        }
        if (id == 3) {
            InVisibilityFlag3 = 0;
            IsSelect = 3;
        }
        setSeclection(-1);
        notifyDataSetChanged();
    }

    /**
     * 自定义控件集合
     */
    private class ViewHolder {
        TextView txt_one;
        TextView txt_two;
        TextView txt_three;
        FrameLayout gridview_mylayout;
    }
}
