/*
 * Checks the path from the main list to the video screen: tapping the video icon of the first step
 * starts an activity whose intent is then built into VideoShowActivity. The player there must get
 * the intent's "sVideo" text as its URL and a thumbnail, and the close button must finish the
 * screen.
 */
package com.ixtevel.app.gojyuuonn;

import static com.ixtevel.app.gojyuuonn.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

@RunWith(RobolectricTestRunner.class)
public class VideoShowTest {
    @Test
    public void playerIsSetUpWithTheStepsVideoAndTheCloseButtonCloses() throws Exception {
        // setup() creates, starts and resumes the screen, so the list is laid out and row 0 exists
        // as a child view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.main_list);
        tap(list.getChildAt(0).findViewById(R.id.listview_step_video));
        // Robolectric does not launch the activity; it records the intent, and this call returns
        // the one the tap started.
        Intent intent = shadowOf(main).getNextStartedActivity();

        // Building the video screen from the captured intent hands it the same extras the app
        // would pass.
        VideoShowActivity video = Robolectric.buildActivity(VideoShowActivity.class, intent).setup().get();
        JCVideoPlayerStandard player = video.findViewById(R.id.video_show_vv);
        // The URL is checked against the extra itself rather than a fixed address, so the test
        // holds whatever video the first step names.
        assertEquals(intent.getStringExtra("sVideo"), player.url);
        assertNotNull(player.thumbImageView.getDrawable());

        tap(video.findViewById(R.id.video_show_close));
        assertTrue(video.isFinishing());
    }
}
