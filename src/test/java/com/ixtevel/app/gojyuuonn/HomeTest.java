/*
 * Launches MainActivity through the manifest's launcher intent and checks the step list it builds
 * from the bundled steps. The tests cover how rows show saved stars, the lock icon and video
 * availability, which screen each row icon starts with which extras, and that only quiz result 108
 * makes the list re-read the stars saved under "LIVELESSON_NOTIFYCATION".
 */
package com.ixtevel.app.gojyuuonn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtevel.app.gojyuuonn.common.PrefUtils;
import com.ixtevel.app.gojyuuonn.model.StepBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        // Also asserts that the manifest's launcher really is MainActivity, so the tests start the
        // screen users see first.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static int stars(View row) {
        return TestSupport.stars(row.findViewById(R.id.ratingBar));
    }

    @Test
    public void launcherComesUpWithTheBundledSteps() {
        ListView list = launch().findViewById(R.id.main_list);
        // Three bundled steps, checked through both the adapter count and the first and last row
        // titles.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("第一关", ((TextView) list.getChildAt(0).findViewById(R.id.listview_step_title)).getText());
        assertEquals("第三关", ((TextView) list.getChildAt(2).findViewById(R.id.listview_step_title)).getText());
        // Every step gets an entry, so the quiz finds one at each sindex.
        assertEquals("0,0,0", PrefUtils.getString(app, "LIVELESSON_NOTIFYCATION", ""));
    }

    @Test
    public void rowsShowSavedStarsAndGoStepOpensTheQuizWithThatStep() throws Exception {
        // A saved list shorter than the step count. On launch it is padded with 0 to one entry per
        // step.
        PrefUtils.setString(app, "LIVELESSON_NOTIFYCATION", "2,1");
        MainActivity main = launch();
        ListView list = main.findViewById(R.id.main_list);
        assertEquals(2, stars(list.getChildAt(0)));
        assertEquals(1, stars(list.getChildAt(1)));
        assertEquals("2,1,0", PrefUtils.getString(app, "LIVELESSON_NOTIFYCATION", ""));

        TestSupport.tap(list.getChildAt(1).findViewById(R.id.listview_step_go_step));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GoStepActivity.class.getName(), started.intent.getComponent().getClassName());
        // The step travels as a Serializable extra under "StepBean_data". Row 1 carries sindex 1.
        StepBean step = (StepBean) started.intent.getSerializableExtra("StepBean_data");
        assertEquals("第二关", step.getTitle());
        assertEquals(1, step.getSindex());
    }

    @Test
    public void lockedStepAndStepsWithoutVideoHideTheirIcons() {
        ListView list = launch().findViewById(R.id.main_list);
        // In the bundled data, row 0 is open with a video, row 1 has no video, and row 2 is
        // locked.
        View open = list.getChildAt(0), noVideo = list.getChildAt(1), locked = list.getChildAt(2);
        assertEquals(View.VISIBLE, open.findViewById(R.id.listview_step_video).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.listview_step_lock).getVisibility());
        // INVISIBLE rather than GONE, so the missing video icon still takes up its space in the
        // row.
        assertEquals(View.INVISIBLE, noVideo.findViewById(R.id.listview_step_video).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.listview_step_lock).getVisibility());
        // A locked row hides its lvstep_ly_3 block and shows 0 stars.
        assertEquals(View.GONE, locked.findViewById(R.id.lvstep_ly_3).getVisibility());
        assertEquals(0, stars(locked));
    }

    @Test
    public void studyAndVideoIconsOpenTheirScreens() throws Exception {
        MainActivity main = launch();
        ListView list = main.findViewById(R.id.main_list);
        TestSupport.tap(list.getChildAt(0).findViewById(R.id.listview_step_go_study));
        Intent study = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyDetail.class.getName(), study.getComponent().getClassName());
        assertEquals("第一关", ((StepBean) study.getSerializableExtra("StepBean_data")).getTitle());

        TestSupport.tap(list.getChildAt(0).findViewById(R.id.listview_step_video));
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), video.getComponent().getClassName());
        // The video screen gets the video path under "sVideo".
        assertTrue(video.getStringExtra("sVideo").endsWith(".mp4"));
    }

    @Test
    public void quizResult108ReloadsTheStarsAndOtherResultsDoNot() throws Exception {
        MainActivity main = launch();
        ListView list = main.findViewById(R.id.main_list);
        TestSupport.tap(list.getChildAt(0).findViewById(R.id.listview_step_go_step));
        ShadowActivity.IntentForResult quiz = shadowOf(main).getNextStartedActivityForResult();

        // Changes the saved stars behind the screen's back, so only a reload can show them.
        PrefUtils.setString(app, "LIVELESSON_NOTIFYCATION", "2,0,0");
        // Result 0 leaves the row at its old 0 stars.
        shadowOf(main).receiveResult(quiz.intent, 0, null);
        TestSupport.idle();
        assertEquals(0, stars(list.getChildAt(0)));

        // Result 108 re-reads the list, and row 0 shows the saved 2 stars.
        shadowOf(main).receiveResult(quiz.intent, 108, null);
        TestSupport.idle();
        assertEquals(2, stars(list.getChildAt(0)));
    }

    @Test
    public void shareButtonOpensTheSharePopup() throws Exception {
        MainActivity main = launch();
        TestSupport.tap(main.findViewById(R.id.main_share));
        assertTrue(main.sharePopupWindow.isShowing());
    }
}
