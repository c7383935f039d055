/*
 * Drives the quiz screen the way a user does: it opens the quiz from a home row's go-step icon,
 * taps option rows, presses next, and reads the result popup. The tests check the saved per-step
 * stars in the comma list under "LIVELESSON_NOTIFYCATION", the percentage-to-star thresholds, the
 * option layouts, the leave prompt, and the star upload to a local BackendServer. choose finds an
 * option by comparing its text with the question title, and answer chooses and taps next once per
 * given flag.
 */
package com.ixtevel.app.gojyuuonn;

import static com.ixtevel.app.gojyuuonn.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtevel.app.gojyuuonn.common.PrefUtils;
import com.ixtevel.app.gojyuuonn.popdialog.SelectStepdPopWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GoStepTest {
    /**
     * ROWS and TEXTS are parallel arrays: index i is an option row and the text view inside it.
     */
    private static final int[] ROWS = {R.id.go_step_li1, R.id.go_step_li2, R.id.go_step_li3, R.id.go_step_li4};
    private static final int[] TEXTS = {R.id.go_step_li1_2, R.id.go_step_li2_2, R.id.go_step_li3_2, R.id.go_step_li4_2};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the quiz from a home screen row's go-step icon, as the user does.
     */
    private GoStepActivity openQuiz(int row) throws Exception {
        // Taps the icon on a real home screen and builds the quiz from the captured result intent,
        // so the quiz receives the same step extra MainActivity sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.main_list);
        tap(list.getChildAt(row).findViewById(R.id.listview_step_go_step));
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(GoStepActivity.class, intent).setup().get();
    }

    /**
     * Taps the shown option whose text is (or is not) the answer.
     */
    private static void choose(GoStepActivity quiz, boolean right) throws Exception {
        // The question title holds the text of the right option, so an option is right when its
        // text equals the title.
        String answer = quiz.go_step_tv_title.getText().toString();
        for (int i = 0; i < ROWS.length; i++) {
            View row = quiz.findViewById(ROWS[i]);
            String text = ((TextView) quiz.findViewById(TEXTS[i])).getText().toString();
            // Picks the first visible row whose match with the title equals right. For example,
            // right=false picks the first shown option that is not the answer.
            if (row.getVisibility() == View.VISIBLE && text.equals(answer) == right) {
                tap(row);
                return;
            }
        }
        // Reached when no visible row qualifies, for example when a wrong option is asked for but
        // only the answer is shown.
        throw new AssertionError("no such option for " + answer);
    }

    private static void answer(GoStepActivity quiz, boolean... rights) throws Exception {
        for (boolean right : rights) {
            choose(quiz, right);
            tap(quiz.findViewById(R.id.go_step_btn_next));
        }
    }

    private static int stars(View pop) {
        return TestSupport.stars(pop.findViewById(R.id.pop_gostepd_ratingBar));
    }

    private static String percent(SelectStepdPopWindow pop) {
        return ((TextView) pop.getContentView().findViewById(R.id.pop_gostepd_tv_middle)).getText().toString();
    }

    @Test
    public void answeringEveryQuestionRightSavesAndShowsThreeStars() throws Exception {
        // Gives every data source 100 ms of media info so the shadow player can prepare and start
        // the question sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        GoStepActivity quiz = openQuiz(0);
        List<String> kinds = new ArrayList<>();
        // Step 0 has six questions, and the toolbar counts them as i/6.
        for (int i = 1; i <= 6; i++) {
            assertEquals(i + "/6", quiz.go_step_toolbar_title.getText().toString());
            String kind = quiz.go_step_type.getText().toString();
            kinds.add(kind);
            // Sound questions offer play buttons, writing questions texts.
            assertEquals(kind.contains("发音") ? View.VISIBLE : View.GONE, quiz.findViewById(R.id.go_step_li1_3).getVisibility());
            choose(quiz, true);
            // Choosing on the first sound question starts the player.
            if (i == 1) assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(quiz.player).getState());
            tap(quiz.findViewById(R.id.go_step_btn_next));
        }
        assertEquals(Arrays.asList("给假名考发音", "给假名考发音", "听假名考写法", "听假名考写法", "给单词考发音", "听单词考写法"), kinds);
        // All six right saves 3 stars for step 0. Steps 1 and 2 keep 0.
        assertEquals("3,0,0", PrefUtils.getString(app, "LIVELESSON_NOTIFYCATION", ""));
        assertTrue(quiz.stepdPopWindow.isShowing());
        assertEquals("100", percent(quiz.stepdPopWindow));
        assertEquals(3, stars(quiz.stepdPopWindow.getContentView()));

        tap(quiz.stepdPopWindow.getContentView().findViewById(R.id.pop_gostepd_btn_exit));
        // Exit sets result 108, the code HomeTest shows the home screen reloads stars on.
        assertEquals(108, shadowOf(quiz).getResultCode());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void starsFollowThePercentageAndTheBestResultIsKept() throws Exception {
        GoStepActivity quiz = openQuiz(1);
        // Next with no choice only toasts and stays on question 1.
        tap(quiz.findViewById(R.id.go_step_btn_next));
        assertEquals("尚未作答", ShadowToast.getTextOfLatestToast());
        assertEquals("1/4", quiz.go_step_toolbar_title.getText().toString());

        // Only the last choice of a question counts.
        choose(quiz, false);
        // Question 1 first gets a wrong choice, and then the right one inside answer. Questions 2
        // to 4 are wrong, so 1 of 4 is right: 25% and 1 star.
        answer(quiz, true, false, false, false);
        assertEquals("25", percent(quiz.stepdPopWindow));
        assertEquals(1, stars(quiz.stepdPopWindow.getContentView()));
        assertEquals("0,1,0", PrefUtils.getString(app, "LIVELESSON_NOTIFYCATION", ""));

        // Again restarts the same step at 1/4 without finishing the activity.
        tap(quiz.stepdPopWindow.getContentView().findViewById(R.id.pop_gostepd_btn_again));
        assertFalse(quiz.isFinishing());
        assertEquals("1/4", quiz.go_step_toolbar_title.getText().toString());
        // This time question 1 ends on a wrong choice and questions 2 to 4 are right, which is 3
        // of 4: 75% and 2 stars, saved over the earlier 1.
        choose(quiz, true);
        answer(quiz, false, true, true, true);
        assertEquals("75", percent(quiz.stepdPopWindow));
        assertEquals("0,2,0", PrefUtils.getString(app, "LIVELESSON_NOTIFYCATION", ""));

        tap(quiz.stepdPopWindow.getContentView().findViewById(R.id.pop_gostepd_btn_again));
        // A 0% round shows 0 stars but leaves the saved 2, since only a better result replaces the
        // stored one.
        answer(quiz, false, false, false, false);
        assertEquals(0, stars(quiz.stepdPopWindow.getContentView()));
        assertEquals("0,2,0", PrefUtils.getString(app, "LIVELESSON_NOTIFYCATION", ""));
    }

    @Test
    public void resultPopupStarThresholds() throws Exception {
        GoStepActivity quiz = openQuiz(1);
        // Each pair is a percentage and the star count it must show: 0 gives 0, 1 to 59 give 1, 60
        // to 99 give 2, and only 100 gives 3.
        int[][] percentToStars = {{0, 0}, {1, 1}, {59, 1}, {60, 2}, {99, 2}, {100, 3}};
        for (int[] row : percentToStars) {
            SelectStepdPopWindow pop = new SelectStepdPopWindow(quiz, null, 0, row[0]);
            assertEquals("at " + row[0] + "%", row[1], stars(pop.getContentView()));
        }
    }

    @Test
    public void optionLayoutsHoldTheAnswerOnceAndNoOptionTwice() throws Exception {
        GoStepActivity quiz = openQuiz(1);
        for (int others = 0; others <= 6; others++) {
            for (int round = 0; round < 50; round++) {
                // Index 0 is the answer and 1 and up are wrong options. For others=6, four
                // distinct indices are drawn from 0..4, and 0 is always among them.
                int[] options = quiz.getRandomWords(others);
                assertEquals(Math.min(others + 1, 4), options.length);
                Set<Integer> seen = new HashSet<>();
                for (int option : options) {
                    assertTrue(option >= 0 && option <= Math.min(others, 4));
                    assertTrue("option twice", seen.add(option));
                }
                assertTrue("answer missing", seen.contains(0));
            }
        }
        // Drawing 4 values from 1..4 must return each value exactly once.
        int[] drawn = GoStepActivity.randomArray(1, 4, 4);
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4)), new HashSet<>(Arrays.asList(drawn[0], drawn[1], drawn[2], drawn[3])));
        // Null when the range 0..2 holds fewer values than the 4 asked for, and when the lower
        // bound 3 is above the upper bound 2.
        assertNull(GoStepActivity.randomArray(0, 2, 4));
        assertNull(GoStepActivity.randomArray(3, 2, 1));
    }

    @Test
    public void leavingAsksFirstAndTheChartOpensFromTheToolbar() throws Exception {
        GoStepActivity quiz = openQuiz(1);
        // Back does not finish the quiz; it shows the leave prompt.
        quiz.onBackPressed();
        assertTrue(quiz.stepingPopWindow.isShowing());
        // The go button closes the prompt and keeps the quiz running.
        tap(quiz.stepingPopWindow.getContentView().findViewById(R.id.pop_gosteping_btn_go));
        assertFalse(quiz.stepingPopWindow.isShowing());
        assertFalse(quiz.isFinishing());

        tap(quiz.findViewById(R.id.go_step_toolbar_vioce));
        assertEquals(Voice50Activity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());

        // The toolbar back icon opens the same prompt, and its exit button finishes the quiz.
        tap(quiz.findViewById(R.id.go_step_toolbar_back));
        tap(quiz.stepingPopWindow.getContentView().findViewById(R.id.pop_gosteping_btn_exit));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void starsAreUploadedForTheStoredTokenBehindASpinner() throws Exception {
        // The upload goes to this local server, which is stopped in finally even when an assertion
        // fails.
        BackendServer server = BackendServer.start(443);
        try {
            PrefUtils.setString(app, "eutoken", "tok-1");
            GoStepActivity quiz = openQuiz(1);
            answer(quiz, true, true, true, true);
            // A dialog is shown while the upload runs and is dismissed when it completes.
            Dialog spinner = ShadowDialog.getLatestDialog();
            assertTrue(spinner.isShowing());
            TestSupport.waitFor(() -> !spinner.isShowing());
            // Stars are stored per token as a JSON array of all steps. Here step 1 got 3 after a
            // perfect round.
            assertEquals("[0,3,0]", server.setting("tok-1", "com.chuangshi.zz.app.gojyuuonn.LEVEL_PROGRESS"));
        } finally {
            server.stop();
        }
    }
}
