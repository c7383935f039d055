/*
 * Runs the network-facing parts against a local BackendServer on port 443. The server is started
 * before each test and stopped after it, so requests recorded in one test never show up in
 * another. The tests cover the page bridge's order call reaching the server's payment request, the
 * sign-in callback versus the failure toast, OrdersAdapter binding rows and taps, and HttpTool
 * reporting later on the main thread.
 */
package com.ixtevel.app.gojyuuonn;

import static com.ixtevel.app.gojyuuonn.TestSupport.tap;
import static com.ixtevel.app.gojyuuonn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtevel.app.gojyuuonn.adapter.OrdersAdapter;
import com.ixtevel.app.gojyuuonn.common.AndoridToJs;
import com.ixtevel.app.gojyuuonn.common.HttpTool;
import com.ixtevel.app.gojyuuonn.common.MyImageView;
import com.ixtevel.app.gojyuuonn.common.PrefUtils;
import com.ixtevel.app.gojyuuonn.model.MyOrdersBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * A JSON array with one object whose goodId key matches the field GoodIdBean reads.
     */
    private static final String GOODS = "[{\"goodId\":\"course-1\"}]";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(443);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void anOrderFromAPageReachesThePaymentOfTheOrderTheServerCreated() throws Exception {
        // The bridge reads the token stored under "eutoken". Because a token is present, the
        // sign-in callback must not run, so it calls fail.
        PrefUtils.setString(app, "eutoken", "tok-1");
        new AndoridToJs(() -> fail("signed in")).order(GOODS);
        // order returns before the server has been reached, so waitFor polls until the server has
        // recorded a payment request.
        waitFor(() -> !server.paymentRequests().isEmpty());
        BackendServer.PaymentRequest payment = server.paymentRequests().get(0);
        // Every test has a fresh server, so the order created by this call carries id "1". Pay
        // type "3" and the client name are what the bridge sends with it.
        assertEquals("1", payment.orderId);
        assertEquals("3", payment.payType);
        assertEquals("gojyuuonn", payment.clientName);
        // The pay request goes to the WeChat SDK, which has no WeChat app to answer here.
        Thread.sleep(300);
        // Drains the main looper so callbacks still pending from the payment call run before the
        // server is stopped.
        TestSupport.idle();
    }

    @Test
    public void aMissingTokenReachesClick1AndOtherFailuresTheToast() throws Exception {
        // The lambda must capture an effectively final local, so a mutable holder records whether
        // the sign-in callback ran.
        AtomicBoolean signIn = new AtomicBoolean();
        new AndoridToJs(() -> signIn.set(true)).order(GOODS);
        waitFor(signIn::get);
        // Without a token, the order stops at the sign-in callback and no payment request reaches
        // the server.
        assertTrue(server.paymentRequests().isEmpty());

        // With the server down and a token set, the order fails for a reason other than the token.
        // The bridge must then show the support toast instead of the callback.
        server.stop();
        PrefUtils.setString(app, "eutoken", "tok-1");
        new AndoridToJs(() -> fail("not a token failure")).order(GOODS);
        waitFor(() -> "请求失败！请联系客服！".equals(ShadowToast.getTextOfLatestToast()));
        // Restarts the server so that the @After step stops a running server, as it does in every
        // other test.
        server = BackendServer.start(443);
    }

    @Test
    public void orderListBindsOrdersWithTheirStates() throws Exception {
        List<View> tapped = new ArrayList<>();
        // Row 0 is unpaid and has no picture. Row 1 is done and has an image URL that the adapter
        // loads from the server.
        List<MyOrdersBean> orders = Arrays.asList(new MyOrdersBean("五十音入门课", "2026-12-01", 1, null, 7),
                new MyOrdersBean("五十音进阶课", "2026-12-02", 2, "https://api.backend.example/words/ai.png", 8));
        // The third argument receives each clicked view, so tapped records what the adapter
        // reports.
        OrdersAdapter adapter = new OrdersAdapter(orders, app, tapped::add);
        // Gives getView a parent to inflate rows against. The rows are never attached to it.
        FrameLayout parent = new FrameLayout(app);
        View unpaid = adapter.getView(0, null, parent);
        View done = adapter.getView(1, null, parent);

        TextView unpaidState = unpaid.findViewById(R.id.orders_list_top_orderType);
        assertEquals("待付款", unpaidState.getText().toString());
        assertEquals(Color.parseColor("#52C9C2"), unpaidState.getCurrentTextColor());
        assertEquals("已完成", ((TextView) done.findViewById(R.id.orders_list_top_orderType)).getText().toString());
        assertEquals("五十音入门课", ((TextView) unpaid.findViewById(R.id.orders_list_title)).getText().toString());
        assertEquals("7", ((TextView) unpaid.findViewById(R.id.orders_list_top_orderId)).getText().toString());
        MyImageView noPicture = unpaid.findViewById(R.id.orders_list_img);
        // A null image1 makes the adapter fall back to the thumbv drawable.
        assertEquals(R.drawable.thumbv, shadowOf(noPicture.getDrawable()).getCreatedFromResId());
        MyImageView picture = done.findViewById(R.id.orders_list_img);
        // The URL picture loads asynchronously, so the test waits until the image view has a
        // drawable.
        waitFor(() -> picture.getDrawable() != null);

        View row = done.findViewById(R.id.ordersid);
        tap(row);
        // The listener gets exactly the tapped row view, and only once.
        assertEquals(Arrays.asList(row), tapped);
    }

    @Test
    public void httpToolAnswersLaterOnTheMainThreadBySuccessOrFailure() throws Exception {
        List<String> answers = new ArrayList<>();
        List<Looper> loopers = new ArrayList<>();
        // An anonymous subclass captures each callback's content and the looper it ran on.
        HttpTool tool = new HttpTool(null) {
            @Override
            protected void OnSuccess(ResultState resultState) {
                answers.add("ok " + resultState.getContent());
                loopers.add(Looper.myLooper());
            }

            @Override
            protected void OnFailure(ResultState resultState) {
                answers.add("failed " + resultState.getContent());
                loopers.add(Looper.myLooper());
            }
        };
        String url = "https://api.quiz-server.example/zzapi/settings/k";
        Map<String, String> heads = new HashMap<>();
        heads.put("Authorization", "tok-2");
        tool.put(url, "{\"value\":\"[1]\"}", heads);
        // put returns before any answer exists. Callbacks arrive later, never inside the call.
        assertTrue(answers.isEmpty());
        waitFor(() -> answers.size() == 1);
        assertTrue(answers.get(0), answers.get(0).startsWith("ok ") && answers.get(0).contains("[1]"));
        // The server stores the body's value per token and key, here "[1]" for tok-2 and k.
        assertEquals("[1]", server.setting("tok-2", "k"));

        // An empty Authorization header makes the server reject the request with a message naming
        // the token, which must reach OnFailure.
        heads.put("Authorization", "");
        tool.post(url, "{}", heads);
        waitFor(() -> answers.size() == 2);
        assertTrue(answers.get(1), answers.get(1).startsWith("failed ") && answers.get(1).contains("token"));
        // Both answers, success and failure, were delivered on the main looper.
        assertSame(Looper.getMainLooper(), loopers.get(0));
        assertSame(Looper.getMainLooper(), loopers.get(1));
    }
}
