/*
 * Bridges a WebView page to a two-step checkout. The page calls order with a JSON array of goods,
 * which is posted to the orders endpoint. The returned order id is then posted to the payments
 * endpoint, and that response becomes a WeChat PayReq sent through the WeChat API. Both requests
 * carry a JSON content type and the stored "eutoken" preference as Authorization. The gson field
 * is created in order and reused by both response handlers, so the requests rely on order having
 * run first.
 */
package com.ixtevel.app.gojyuuonn.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixtevel.app.gojyuuonn.model.GoodIdBean;
import com.ixtevel.app.gojyuuonn.model.OrdersBean;
import com.ixtevel.app.gojyuuonn.model.PaymentsBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndoridToJs {
    private Context mContext; // 上下文
    private Gson gson;
    /**
     * Receives click1 when the orders request fails with a body mentioning "token"; it is set only
     * by the one-argument constructor.
     */
    private Callback mCallback;
    private IWXAPI msgApi;
    private Context appContext;
    private Activity activity;
    private HttpTool httpTool;

    public interface Callback {
        public void click1();
    }

    public AndoridToJs(Callback callback) {
        super();
        mCallback = callback;
    }

    public AndoridToJs() {
    }

    /**
     * 前端页面JS调用
     */
    @JavascriptInterface
    public void hello(String name) {
        System.out.print("ddddddd");
    }

    /**
     * Exposed to page script; goods must be JSON array text, since that raw text becomes the goods
     * value of the order body.
     */
    @JavascriptInterface
    public void order(String goods) {
        gson = new Gson();
        System.out.print(goods);
        Log.i("ccc", goods);
        Type listType0 = new TypeToken<List<GoodIdBean>>(){}.getType();
        List<GoodIdBean> goodlist = gson.fromJson(goods, listType0);
        // The raw string, not the parsed list, is passed on and spliced in, so "[{...}]" gives the
        // body {"goods":[{...}]}; malformed input yields a malformed body.
        getOrdersRequest(goods);
    }

    public void test() {
        new AlertDialog.Builder(mContext)
                .setTitle("清理缓存数据？")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void getOrdersRequest(String goods) {
        Map<String, String> loginHeads = new HashMap<String, String>();
        loginHeads.put(CommonConfig.CONTENT_TYPE, CommonConfig.APPLICATION_JSON);
        loginHeads.put(CommonConfig.Authorization, PrefUtils.getString(UIUtils.getContext(), "eutoken", ""));
        // 使用HttpTool发送请求
        String bodyJson = "{\"goods\":" + goods + "}";
        httpTool = new HttpTool(mContext) {
            @Override
            protected void OnSuccess(ResultState resultState) {
                String content = resultState.getContent();
                OrdersBean orderssBean = gson.fromJson(content, OrdersBean.class); //gson转换成bean类
                // The payment request is chained only after the order is created, using the order
                // id from the server's response.
                getPamentsRequest(orderssBean.getOrderId());
            }

            @Override
            protected void OnFailure(ResultState resultState) {
                // A failure body containing "token" is handed to the callback as an authorization
                // problem; any other failure shows a toast.
                if (resultState.getContent().contains("token")) {
                    mCallback.click1();
                } else {
                    Toast.makeText(UIUtils.getContext(), "请求失败！请联系客服！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        httpTool.post(AppNetConfig.ORDERS_URL, bodyJson, loginHeads);
    }

    private void getPamentsRequest(int sOrderId) {
        Map<String, String> loginHeads = new HashMap<String, String>();
        loginHeads.put(CommonConfig.CONTENT_TYPE, CommonConfig.APPLICATION_JSON);
        loginHeads.put(CommonConfig.Authorization, PrefUtils.getString(UIUtils.getContext(), "eutoken", ""));
        Map<String, String> loginBody = new HashMap<String, String>();
        loginBody.put("orderId", String.valueOf(sOrderId));
        // The order id is sent as a string, while payType and clientName are the same for every
        // payment.
        loginBody.put("payType", "3");
        loginBody.put("clientName", "gojyuuonn");
        String bodyJson = gson.toJson(loginBody);
        // 使用HttpTool发送请求
        httpTool = new HttpTool(UIUtils.getContext()) {
            @Override
            protected void OnSuccess(ResultState resultState) {
                String content = resultState.getContent();
                PaymentsBean paymentsBean = gson.fromJson(content, PaymentsBean.class); //gson转换成bean类
                // A new API handle is created and registered on each successful payment response
                // before the request is sent.
                msgApi = WXAPIFactory.createWXAPI(UIUtils.getContext(), null);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = paymentsBean.getAppId();
                request.partnerId = paymentsBean.getMchId();
                String pid = paymentsBean.getPackageValue();
                // Keeps the text after the first "=", so "prepay_id=wx123" gives "wx123"; with no
                // "=", indexOf returns -1 and the whole string is kept.
                request.prepayId = pid.substring(pid.indexOf("=")+1,pid.length());
                // The package field is a fixed literal; the server's package value only supplies
                // the prepay id above.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = paymentsBean.getNonceStr();
                request.timeStamp = paymentsBean.getTimeStamp();
                request.sign = paymentsBean.getPaySign();
                msgApi.sendReq(request);
            }

            @Override
            protected void OnFailure(ResultState resultState) {
                // Payment failures are only logged, so the page shows nothing for them.
                Log.i("login", "请求失败！" + resultState.getContent());
            }
        };
        httpTool.post(AppNetConfig.PAYMENTS_URL, bodyJson, loginHeads);
    }
}
