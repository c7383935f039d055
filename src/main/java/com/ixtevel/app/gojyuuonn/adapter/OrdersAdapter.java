/*
 * Binds MyOrdersBean records into rows of the orders_list layout, showing title, date, a status
 * label chosen by progress, a thumbnail and the order id. A tap on a row's container is forwarded
 * unchanged to the Callback given to the constructor. getURLimage is a separate blocking helper
 * that downloads and decodes one image from a URL.
 */
package com.ixtevel.app.gojyuuonn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevel.app.gojyuuonn.R;
import com.ixtevel.app.gojyuuonn.common.MyImageView;
import com.ixtevel.app.gojyuuonn.common.UIUtils;
import com.ixtevel.app.gojyuuonn.model.MyOrdersBean;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class OrdersAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<MyOrdersBean> mData;
    private Callback mCallback;//点击事件接口回调

    public OrdersAdapter(List<MyOrdersBean> mData, Context mContext, Callback callback) {
        this.mData = mData;
        this.mContext = mContext;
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
     * Shared across calls and replaced on each getView, so it only refers to the row currently
     * being bound.
     */
    ViewHolder viewHolder = null;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only position 0 reuses a recycled view; all other positions inflate a new row and look
        // up its child views again.
        if (convertView != null && position == 0) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            //初始化
            viewHolder = new ViewHolder();
            //复制视图
            convertView = View.inflate(mContext, R.layout.orders_list, null);

            viewHolder.myTitle = (TextView) convertView.findViewById(R.id.orders_list_title);
            viewHolder.myOrderTime = (TextView) convertView.findViewById(R.id.orders_list_date);
            viewHolder.myProgress = (TextView) convertView.findViewById(R.id.orders_list_top_orderType);
            viewHolder.myMainPic = (MyImageView) convertView.findViewById(R.id.orders_list_img);
            viewHolder.myOrderID = (TextView) convertView.findViewById(R.id.orders_list_top_orderId);
            viewHolder.myOrders = (LinearLayout) convertView.findViewById(R.id.ordersid);
        }
        //将视图保存一下，下次直接调用，不需要再次创建
        convertView.setTag(viewHolder);
        //视图设置
        viewHolder.myOrders.setOnClickListener(this);
        viewHolder.myTitle.setText(mData.get(position).getTitle());
        viewHolder.myOrderTime.setText(mData.get(position).getDate());
        // Progress 1 shows pending payment in the accent colour, and 2 shows completed in the
        // default colour. Any other value leaves the status text unchanged.
        if (mData.get(position).getProgress()==1){
            viewHolder.myProgress.setText("待付款");
            viewHolder.myProgress.setTextColor(Color.parseColor("#52C9C2"));
        }
        else if(mData.get(position).getProgress()==2){
            viewHolder.myProgress.setText("已完成");
            viewHolder.myProgress.setTextColor(mContext.getResources().getColor(R.color.colorDefault));
        }
        // A non-null image1 is passed to MyImageView as a URL, and a null one shows the thumbv
        // drawable. Any exception from either path is swallowed, so the row is still returned with
        // its text filled in.
        try {
            if (mData.get(position).getImage1()!=null) {
                viewHolder.myMainPic.setImageURL(mData.get(position).getImage1());
            }else {
                viewHolder.myMainPic.setImageDrawable(UIUtils.getContext().getDrawable(R.drawable.thumbv));
            }
        }catch (Exception e){

        }
        // Prefixing an empty string builds a String, so the text overload of setText is used.
        viewHolder.myOrderID.setText(""+mData.get(position).getOrderId());
        return convertView;
    }

    /**
     * Opens an HTTP connection with a 6000 ms connect timeout and caching turned off, then decodes
     * the response stream into a Bitmap. It returns null when any step throws or the data cannot
     * be decoded. The call blocks on the network, so on Android it must run off the main thread.
     */
    public Bitmap getURLimage(String url) {
        Bitmap bmp = null;
        try {
            URL myurl = new URL(url);
            // 获得连接
            HttpURLConnection conn = (HttpURLConnection) myurl.openConnection();
            conn.setConnectTimeout(6000);//设置超时时间为6000毫秒
            conn.setDoInput(true);
            conn.setUseCaches(false);//不使用缓存
            conn.connect();
            InputStream is = conn.getInputStream();//获得图片的数据流
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Only triggers a rebind of the visible rows; the id argument is not read.
     */
    public void setInVisibility(int id) {
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Passes the tapped container straight to the callback.
        mCallback.click(v);
    }


    /**
     * 自定义控件集合
     */
    public class ViewHolder {
        TextView myTitle;
        TextView myOrderTime;
        TextView myProgress;
        MyImageView myMainPic;
        public TextView myOrderID;
        LinearLayout myOrders;
    }

    public interface Callback {
        void click(View v);
    }

}
