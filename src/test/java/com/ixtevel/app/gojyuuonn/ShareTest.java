/*
 * Fakes installed apps by registering activities that answer ACTION_SEND for text/plain, then taps
 * the share icons in the home screen's share popup and in the quiz result popup. A resolvable
 * target receives an intent aimed at its package with the share URL in EXTRA_TEXT, and the popup
 * closes with a success toast. A missing target starts nothing, leaves the popup open and toasts a
 * failure.
 */
package com.ixtevel.app.gojyuuonn;

import static com.ixtevel.app.gojyuuonn.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.ixtevel.app.gojyuuonn.popdialog.SelectStepdPopWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Adds a placeholder activity for pkg with a filter for ACTION_SEND, category DEFAULT and
     * text/plain, so the package manager resolves a share intent aimed at that package.
     */
    private void install(String pkg) throws Exception {
        ComponentName share = new ComponentName(pkg, pkg + ".ShareActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    private MainActivity openSharePopup() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_share));
        return main;
    }

    @Test
    public void sharingToAnInstalledAppHandsTheLinkOverAndClosesThePopup() throws Exception {
        install("com.tencent.mm");
        MainActivity main = openSharePopup();
        tap(main.sharePopupWindow.getContentView().findViewById(R.id.pop_share_iv_wechat));
        // The sent intent is aimed at the WeChat package and carries the shareURL string in its
        // text.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.shareURL)));
        assertFalse(main.sharePopupWindow.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingToAMissingAppKeepsThePopupOpen() throws Exception {
        install("com.tencent.mm");
        MainActivity main = openSharePopup();
        tap(main.sharePopupWindow.getContentView().findViewById(R.id.pop_share_iv_qq));
        // QQ is not registered, so no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.sharePopupWindow.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败"));
    }

    @Test
    public void quizResultSharesTheLinkToo() throws Exception {
        install("com.tencent.mobileqq");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The result popup is built directly with values 3 and 100 and shown at the bottom of the
        // list, which gives it a window to be dismissed from.
        PopupWindow result = new SelectStepdPopWindow(main, null, 3, 100);
        result.showAtLocation((View) main.findViewById(R.id.main_list), Gravity.BOTTOM, 0, 0);
        // The zone icon shares to the QQ package and closes the result popup.
        tap(result.getContentView().findViewById(R.id.pop_gostepd_iv_zone));
        assertEquals("com.tencent.mobileqq", shadowOf(main).getNextStartedActivity().getPackage());
        assertFalse(result.isShowing());
    }
}
