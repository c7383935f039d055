/*
 * Opens the study screen with the intent the home screen's go-study icon produces, then checks its
 * parts. The tests cover the hiragana and katakana switch, the tab grid that changes the kana, the
 * word picture fetched from a local BackendServer, stroke pictures that animate only with enough
 * memory, the play, record and replay buttons, the writing pad popup, the video player URL per
 * tab, and the toolbar. The older StudydetailActivity is checked with row 1's intent. openStudy
 * waits until the kana text has loaded, because the screen fills it in asynchronously.
 */
package com.ixtevel.app.gojyuuonn;

import static com.ixtevel.app.gojyuuonn.TestSupport.tap;
import static com.ixtevel.app.gojyuuonn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixtevel.app.gojyuuonn.common.LinePathView;
import com.ixtevel.app.gojyuuonn.common.MyImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

@RunWith(RobolectricTestRunner.class)
public class StudyDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The intent the home screen's go-study icon starts for a row.
     */
    private Intent studyIntent(int row) throws Exception {
        // Builds a real home screen and captures the intent its icon would start, so the extras
        // match what MainActivity sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.main_list);
        tap(list.getChildAt(row).findViewById(R.id.listview_step_go_study));
        return shadowOf(main).getNextStartedActivity();
    }

    private StudyDetail openStudy() throws Exception {
        StudyDetail study = Robolectric.buildActivity(StudyDetail.class, studyIntent(0)).setup().get();
        // The kana text is filled in after setup returns, so the test waits until source2 is
        // non-empty.
        waitFor(() -> study.studydetail_source2.getText().length() > 0);
        return study;
    }

    private static void tapTab(GridView tabs, int position) throws InterruptedException {
        // Sleeps 310 ms before each tab click and drains the main looper afterwards, so the tab's
        // changes are applied before the asserts.
        Thread.sleep(310);
        tabs.performItemClick(tabs.getChildAt(position), position, position);
        TestSupport.idle();
    }

    private static int drawableRes(ImageView view) {
        // Shadow drawables record the resource they were loaded from, which lets icons be compared
        // by resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void katakanaSwitchShowsTheKatakanaEntry() throws Exception {
        StudyDetail study = openStudy();
        assertEquals("あ", study.studydetail_source2.getText().toString());
        // After the switch, source2 shows katakana while the kanji, the word, the romaji and the
        // asset picture follow the katakana entry.
        tap(study.studydetail_pianjm);
        assertEquals("ア", study.studydetail_source2.getText().toString());
        assertEquals("阿", study.studydetail_source1.getText().toString());
        assertEquals("アイス：冰激凌", study.studydetail_words1.getText().toString());
        assertEquals("a", study.studydetail_roman.getText().toString());
        assertNotNull("kana picture from assets", study.studydetail_source3.getDrawable());
        assertEquals(View.VISIBLE, study.studydetail_pianjm_image.getVisibility());
    }

    @Test
    public void wordPictureIsNamedByTheWordBeforeTheColonWithoutTheBracketedPart() throws Exception {
        BackendServer server = BackendServer.start(443);
        try {
            StudyDetail study = openStudy();
            MyImageView picture = study.findViewById(R.id.study_detail_aboutwords);
            waitFor(() -> picture.getDrawable() != null);
            // Clears the picture so the next waitFor passes only once the picture for the new tab
            // has arrived.
            picture.setImageDrawable(null);
            // おかし【お菓子】：点心 is served as okashi.png; with the bracket read it would be okashio.png.
            tapTab(study.studydetail_table, 4);
            assertEquals("お", study.studydetail_source2.getText().toString());
            int main = app.getResources().getColor(R.color.colorMain);
            // The chosen tab's text background turns colorMain.
            assertEquals(main, ((ColorDrawable) study.studydetail_table.getChildAt(4).findViewById(R.id.grid_tabs_text).getBackground()).getColor());
            waitFor(() -> picture.getDrawable() != null);
        } finally {
            server.stop();
        }
    }

    @Test
    public void strokesAnimateOnlyWithEnoughMemory() throws Exception {
        StudyDetail still = openStudy();
        // With the default memory class, the screen shows the single stroke frame a_hira_21 as a
        // background.
        waitFor(() -> still.studydetail_yin.getBackground() != null);
        assertEquals(app.getResources().getIdentifier("a_hira_21", "drawable", app.getPackageName()),
                shadowOf(still.studydetail_yin.getBackground()).getCreatedFromResId());

        // Raising the memory class to 256 switches the screen to a running stroke animation with 2
        // frames.
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryClass(256);
        StudyDetail animated = openStudy();
        waitFor(() -> animated.studydetail_yin.getDrawable() instanceof AnimationDrawable);
        AnimationDrawable strokes = (AnimationDrawable) animated.studydetail_yin.getDrawable();
        assertEquals(2, strokes.getNumberOfFrames());
        assertTrue(strokes.isRunning());
    }

    @Test
    public void soundRecordAndReplay() throws Exception {
        // Lets the shadow player prepare any source, with 100 ms of media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        StudyDetail study = openStudy();
        tap(study.study_detail_Audio);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(study.player).getState());

        // Without the permissions the record button only asks for them.
        tap(study.study_detail_AudioRecord);
        // The first request asks for RECORD_AUDIO, and the icon stays iconrecord because nothing
        // records yet.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(study).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(R.drawable.iconrecord, drawableRes(study.study_detail_AudioRecord));

        // With both permissions granted, taps alternate between recording (iconrecording) and
        // stopped (iconrecord).
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(study.study_detail_AudioRecord);
        assertEquals(R.drawable.iconrecording, drawableRes(study.study_detail_AudioRecord));
        tap(study.study_detail_AudioRecord);
        assertEquals(R.drawable.iconrecord, drawableRes(study.study_detail_AudioRecord));
        // Stopping a recording replays it.
        assertEquals(R.drawable.iconrepeating, drawableRes(study.study_detail_AudioPlay));
        // The replay plays through player2, which is separate from the sound player.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(study.player2).getState());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void writingPadDrawsUnderTheFingerAndClears() throws Exception {
        StudyDetail study = openStudy();
        tap(study.studydetail_write);
        PopupWindow pad = shadowOf(app).getLatestPopupWindow();
        assertTrue(pad.isShowing());
        LinePathView path = pad.getContentView().findViewById(R.id.LinePathView1);
        // The popup content is never laid out here, so the pad is measured and placed at 200 by
        // 200 by hand.
        path.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        path.layout(0, 0, 200, 200);
        long t = SystemClock.uptimeMillis();
        // A horizontal stroke from x 20 to 180 at y 100 crosses the pad's centre at (100, 100).
        path.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 100, 0));
        path.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 180, 100, 0));
        path.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 180, 100, 0));
        assertEquals(Color.BLACK, snapshot(path).getPixel(100, 100));

        tap(pad.getContentView().findViewById(R.id.LinePathView1_img));
        // After the clear icon, the centre pixel is fully transparent again.
        assertEquals(0, Color.alpha(snapshot(path).getPixel(100, 100)));
    }

    private static Bitmap snapshot(View view) {
        // Draws the view into an ARGB bitmap the size of its laid-out bounds, so pixels can be
        // read back.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void videoOnlyTabPointsThePlayerAtItsVideoAndTheToolbarLeadsOnAndBack() throws Exception {
        StudyDetail study = openStudy();
        JCVideoPlayerStandard player = study.findViewById(R.id.study_detail_videoplay);
        // The URL is set asynchronously. The first tab's video URL contains 583cbeb4.
        waitFor(() -> player.url != null);
        assertTrue(player.url.contains("583cbeb4"));
        tapTab(study.studydetail_table, 5);
        // Tab 5 is video-only, and the player is pointed at its mp4.
        assertEquals("https://videos.example/sv/song-a/song-a.mp4", player.url);
        // Switching the script on the video-only tab hides the learning views; a kana tab shows them again.
        tap(study.studydetail_pianjm);
        // Switching the script on the video-only tab hides the card. Going back to kana tab 0
        // shows the card and buttons again.
        assertEquals(View.GONE, study.study_detail_card.getVisibility());
        tapTab(study.studydetail_table, 0);
        assertEquals(View.VISIBLE, study.study_detail_card.getVisibility());
        assertEquals(View.VISIBLE, study.study_detail_btns.getVisibility());

        tap(study.findViewById(R.id.my_toolbar_right));
        assertEquals(Voice50Activity.class.getName(), shadowOf(study).getNextStartedActivity().getComponent().getClassName());
        tap(study.my_toolbar_left);
        assertTrue(study.isFinishing());
    }

    @Test
    public void olderStudyScreenShowsAStepAndRecordsInADialog() throws Exception {
        // Row 1's intent opens the older screen on step か.
        StudydetailActivity study = Robolectric.buildActivity(StudydetailActivity.class, studyIntent(1)).setup().get();
        waitFor(() -> study.studydetail_source1.getText().length() > 0);
        assertEquals("加", study.studydetail_source1.getText().toString());
        assertEquals("か", study.studydetail_source2.getText().toString());
        waitFor(() -> study.studydetail_yin.getDrawable() instanceof AnimationDrawable);
        // This screen animates the strokes without the memory setting used by StudyDetail.
        assertEquals(2, ((AnimationDrawable) study.studydetail_yin.getDrawable()).getNumberOfFrames());

        tap(study.studydetail_pianjm);
        assertEquals("カ", study.studydetail_source2.getText().toString());
        assertEquals("カメラ：相机", study.studydetail_words1.getText().toString());

        tap(study.studydetail_AudioRecord);
        // Recording on this screen opens a dialog fragment under the tag
        // "RecordAudioDialogFragment" instead of toggling icons.
        Fragment dialog = study.getSupportFragmentManager().findFragmentByTag("RecordAudioDialogFragment");
        assertTrue(dialog.isAdded());
        tap(dialog.getView().findViewById(R.id.record_audio_cancel));
        // Cancel toasts "onCancel" and removes the dialog.
        assertEquals("onCancel", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());

        // The screen's own back button finishes it.
        tap(study.findViewById(R.id.studydetail_imbtn_back));
        assertTrue(study.isFinishing());
    }
}
