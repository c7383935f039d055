/*
 * Fills the DataAdapter base row with an item's three text values from VoiceQModel; each item must
 * be a VoiceQModel, or the casts throw ClassCastException.
 */
package com.ixtevel.app.gojyuuonn.adapter;

import com.ixtevel.app.gojyuuonn.R;
import com.ixtevel.app.gojyuuonn.model.VoiceQModel;

import java.util.ArrayList;

public class MyDataApdater<T> extends DataAdapter{
    public MyDataApdater(ArrayList mData, int mLayoutRes) {
        super(mData, mLayoutRes);
    }

    @Override
    public void bindView(DataAdapter.ViewHolder holder, Object obj) {

        holder.setText(R.id.gridview_tv_one, ((VoiceQModel) obj).getiOne());
        holder.setText(R.id.gridview_tv_two, ((VoiceQModel) obj).getiTwo());
        holder.setText(R.id.gridview_tv_three, ((VoiceQModel) obj).getiThree());
    }
}
