/*
 * Binds a list of StepBean lessons into rows of the listview_step layout. getView shows or hides
 * the video icon, the test button, the category, the rating stars and the lock according to each
 * bean's video, tests, hasStep and stars values. Taps on the study, step and video icons go
 * unchanged to the Callback given to the constructor. Taps on the lock icon are handled here: they
 * record the tapped position in currentStep and currentItem and refresh the list. Callers can read
 * the latest value through getCurrentStep.
 */
package com.ixtevel.app.gojyuuonn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.ixtevel.app.gojyuuonn.R;
import com.ixtevel.app.gojyuuonn.model.StepBean;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<StepBean> mData;
    /**
     * Receives the forwarded taps from the study, step and video icons, so it must be non-null
     * before any of them is tapped.
     */
    private Callback mCallback;//点击事件接口回调
    /**
     * Starts as the constructor's cl value and is replaced by the position of a lock tap; getView
     * itself never reads it.
     */
    private int currentStep = 1;
    public int getCurrentStep() {
        return currentStep;
    }
    public  void setCurrentStep(int currentStep){
        this.currentStep = currentStep;
    }
    /**
     * Position of the last lock tap, or -1 when nothing is selected or the same lock was tapped a
     * second time.
     */
    private int currentItem = -1;
    private int whichItem = 0;


    public ListViewAdapter(List<StepBean> mData, Context mContext,int cl,Callback callback) {
        super();
        this.mData = mData;
        this.mContext = mContext;
        this.currentStep=cl;
        this.mCallback = callback;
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
    /**
     * Reassigned on every getView call, so it only describes the row being bound at that moment.
     */
    ViewHolder viewHolder = null;
    private ArrayList<ViewHolder> viewholderss = new ArrayList<>();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled view is reused only for position 0; every other position inflates a new row
        // and builds its holder from findViewById.
        if (convertView != null && position == 0) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            //初始化
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.listview_step, null);
            viewHolder.listview_step_title = (TextView) convertView.findViewById(R.id.listview_step_title);
            viewHolder.listview_step_category = (TextView) convertView.findViewById(R.id.listview_step_category);
            viewHolder.listview_step_subtitle = (TextView) convertView.findViewById(R.id.listview_step_subtitle);
            viewHolder.ivGoStudy = (ImageView) convertView.findViewById(R.id.listview_step_go_study);
            viewHolder.ivGoStep = (ImageView) convertView.findViewById(R.id.listview_step_go_step);
            viewHolder.listview_step_lock = (ImageView) convertView.findViewById(R.id.listview_step_lock);
            viewHolder.listview_step_video = (ImageView) convertView.findViewById(R.id.listview_step_video);
            viewHolder.lvstep_ly_3 = (LinearLayout) convertView.findViewById(R.id.lvstep_ly_3);
            viewHolder.RatingBar = (XLHRatingBar) convertView.findViewById(R.id.ratingBar);
            viewHolder.listview_step_go_step_ly = (LinearLayout) convertView.findViewById(R.id.listview_step_go_step_ly);
        }

        // Each clickable view carries its adapter position, so the Callback and the lock listener
        // can look up the matching StepBean.
        viewHolder.ivGoStudy.setTag(position);
        viewHolder.ivGoStep.setTag(position);
        viewHolder.listview_step_lock.setTag(position);
        viewHolder.listview_step_video.setTag(position);
        viewHolder.lvstep_ly_3.setTag(position);

        convertView.setTag(viewHolder);

        //内容设置
        viewHolder.listview_step_title.setText(mData.get(position).getTitle());
        //可以隐藏的东西
        StepBean sb = mData.get(position);
        // hasStep must be non-null, because it is compared with equals below; "1" marks an
        // unlocked step.
        String ishasStep = sb.getHasStep();
        if (sb.getVideo() == null) {
            viewHolder.listview_step_video.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.listview_step_video.setVisibility(View.VISIBLE);
        }

        // When tests is non-null the list needs at least one entry, since only element 0 is read.
        // For example, pronunciations 0 and writings 1 give a sum of 1 and show the test button,
        // while 0 and 0 hide it. Only the null branch changes the rating bar's visibility.
        if (sb.getTests() == null) {
            //没有测试题
            viewHolder.listview_step_go_step_ly.setVisibility(View.INVISIBLE);
            viewHolder.RatingBar.setVisibility(View.INVISIBLE);
        } else {
            //全是0 也是没有选项
            int pronunciations = sb.getTests().get(0).getPronunciations();
            int writings = sb.getTests().get(0).getWritings();
            if ((pronunciations+writings)<1) {
                //(pronunciations+writings)<1 没有选项
                viewHolder.listview_step_go_step_ly.setVisibility(View.INVISIBLE);
            }else {//测试题中的发音+书写>=1 时显示
                viewHolder.listview_step_go_step_ly.setVisibility(View.VISIBLE);
            }
        }

        if (ishasStep.equals("1")) {//解锁状态下
            viewHolder.lvstep_ly_3.setVisibility(View.VISIBLE);
            viewHolder.listview_step_video.setEnabled(true);
            viewHolder.listview_step_category.setVisibility(View.VISIBLE);
            viewHolder.listview_step_lock.setVisibility(View.GONE);
            // stars must be a decimal integer string: "3" selects three stars, and a non-numeric
            // value makes Integer.valueOf throw NumberFormatException.
            String witchs = mData.get(position).getStars();
            viewHolder.RatingBar.setCountSelected(Integer.valueOf(witchs));   //可以这样设置默认的选中数量
        } else {
            viewHolder.lvstep_ly_3.setVisibility(View.GONE);
            viewHolder.listview_step_video.setEnabled(false);
            viewHolder.listview_step_category.setVisibility(View.GONE);
            viewHolder.RatingBar.setCountSelected(0);   //可以这样设置默认的选中数量
        }
        viewHolder.listview_step_category.setText(mData.get(position).getCategory());
        viewHolder.listview_step_subtitle.setText(mData.get(position).getSubtitle());

        viewHolder.ivGoStudy.setOnClickListener(this);
        viewHolder.ivGoStep.setOnClickListener(this);
        viewHolder.listview_step_video.setOnClickListener(this);
        // A new listener is attached on every bind, so the lock always works from the position tag
        // set above.
        viewHolder.listview_step_lock.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //改变锁状态
                        int tag = (int) v.getTag();
                        // Tapping position 3 sets currentStep and currentItem to 3 and refreshes
                        // the list. Tapping 3 again only resets currentItem to -1, without a
                        // refresh. A third tap refreshes again.
                        if (tag == currentItem) {
                            currentItem = -1;
                            //也就是选中一次之后缩回去了
                        } else {
                            currentStep = tag;
                            notifyDataSetChanged();//直接有缓存就更新所有数据
                            currentItem = tag;
                        }
                    }
                }
        );
        return convertView;
    }

    public void setInVisibility(int id) {
        notifyDataSetChanged();
    }

    /**
     * 自定义控件集合
     */
    private class ViewHolder {
        TextView listview_step_title;
        LinearLayout listview_step_go_step_ly;
        TextView listview_step_category;
        TextView listview_step_subtitle;
        ImageView ivGoStudy;
        ImageView ivGoStep;
        ImageView listview_step_video;
        ImageView listview_step_lock;
        LinearLayout lvstep_ly_3;
        XLHRatingBar RatingBar;
    }

    @Override
    public void onClick(View v) {
        // Forwards the raw view; the receiver reads the position from its tag.
        mCallback.click(v);
    }
    public interface Callback {
        void click(View v);
    }
}
