/*
 * Shows each Tabs title in a grid_tabs cell and gives the cell inflated for position 0 the
 * colorMain background. A view is inflated only when none is recycled, and its holder is kept in
 * the view's tag for reuse.
 */
package com.ixtevel.app.gojyuuonn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtevel.app.gojyuuonn.R;
import com.ixtevel.app.gojyuuonn.model.Tabs;

import java.util.List;

public class tabsAdapter extends BaseAdapter {
    private Context mContext;
    private List<Tabs> mData;
    private int clomun = 5;


    public tabsAdapter(List<Tabs> mData, Context mContext, int cl) {
        this.mData = mData;
        this.mContext = mContext;
        this.clomun = cl;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views skip inflation and keep the holder stored in their tag.
        if (convertView == null) {
            //初始化
            viewHolder = new ViewHolder();
            //复制视图
            convertView = View.inflate(mContext, R.layout.grid_tabs, null);
            viewHolder.txt_one = (TextView) convertView.findViewById(R.id.grid_tabs_text);

            //将视图保存一下，下次直接调用，不需要再次创建
            convertView.setTag(viewHolder);
            // The highlight is applied only when the view is inflated; a recycled view keeps
            // whatever background it already had, and binding never clears it.
            if (position == 0) {
                viewHolder.txt_one.setBackgroundColor(convertView.getResources().getColor(R.color.colorMain));
            }
        } else {
            //获得视图
            viewHolder = (ViewHolder) convertView.getTag();

        }

        // Runs for both new and recycled views, so every cell always shows its own title.
        viewHolder.txt_one.setText(mData.get(position).getTitle());
        return convertView;
    }


    /**
     * Both setters only refresh the grid; their id argument is not read.
     */
    public void setInVisibility(int id) {
        notifyDataSetChanged();
    }

    public void setVisibility(int id) {
        notifyDataSetChanged();
    }

    /**
     * 自定义控件集合
     */
    private class ViewHolder {
        TextView txt_one;
    }
}
