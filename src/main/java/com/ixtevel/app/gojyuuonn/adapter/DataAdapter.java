/*
 * Base for list adapters that inflate one row layout. getView inflates a row only when none is
 * offered for reuse and keeps a ViewHolder in the row's tag. It then calls the subclass's bindView
 * for each row it returns, reused or new.
 */
package com.ixtevel.app.gojyuuonn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A list adapter over one layout; subclasses fill each row in bindView.
 */
public abstract class DataAdapter<T> extends BaseAdapter {
    /**
     * The caller's list is kept, not copied, so after changing it the caller must call
     * notifyDataSetChanged.
     */
    private ArrayList<T> mData;
    private int mLayoutRes;

    public DataAdapter(ArrayList<T> mData, int mLayoutRes) {
        this.mData = mData;
        this.mLayoutRes = mLayoutRes;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Ids are positions, so they do not stay stable when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent but attachToRoot false, so the layout params come from the
            // parent while the list attaches the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // bindView also runs on recycled rows, so it must set every text, or a row shows what an
        // earlier item left there.
        bindView((ViewHolder) convertView.getTag(), getItem(position));
        return convertView;
    }

    public abstract void bindView(ViewHolder holder, T obj);

    public static class ViewHolder {
        private View mItem;

        ViewHolder(View item) {
            mItem = item;
        }

        /**
         * Looks the view up by id on each call and casts it, so the id must name a TextView inside
         * the row.
         */
        public void setText(int id, CharSequence text) {
            ((TextView) mItem.findViewById(id)).setText(text);
        }
    }
}
