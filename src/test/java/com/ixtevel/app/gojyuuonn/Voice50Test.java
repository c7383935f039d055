/*
 * Drives the kana chart screen through its grid: the five-column chart of 50 cells and the switch
 * to the three-column chart of 33, the switches that fade one text line in every cell, cell taps
 * that mark a cell and play its sound, the kana to voice file name mapping, and a second adapter.
 * Cells are reached as grid children, which exist only because setup() lays the grid out, so
 * positions such as 5 and 7 must be on screen.
 */
package com.ixtevel.app.gojyuuonn;

import static com.ixtevel.app.gojyuuonn.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.ixtevel.app.gojyuuonn.adapter.MyDataApdater;
import com.ixtevel.app.gojyuuonn.adapter.VoiceAdapter;
import com.ixtevel.app.gojyuuonn.common.DataUtil;
import com.ixtevel.app.gojyuuonn.model.VoiceQModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Voice50Test {
    /**
     * Reads the text of the TextView with the given id inside a cell.
     */
    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /**
     * Moves the main looper's clock forward 600 ms so fades started by a switch reach their end;
     * the idle() inside tap() runs only what is due now.
     */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void chartShowsTheKanaAndSwitchesToYouon() throws Exception {
        Voice50Activity chart = Robolectric.buildActivity(Voice50Activity.class).setup().get();
        GridView grid = chart.findViewById(R.id.voice50_grid);
        assertEquals(5, grid.getNumColumns());
        assertEquals(50, grid.getAdapter().getCount());
        // With 5 columns, position 5 is the first cell of the second row, which holds か, カ and ka.
        View ka = grid.getChildAt(5);
        assertEquals(Arrays.asList("か", "カ", "ka"),
                Arrays.asList(text(ka, R.id.gridview_tv_one), text(ka, R.id.gridview_tv_two), text(ka, R.id.gridview_tv_three)));
        // The same cell asked for twice in a row is bound into whatever view comes with the call.
        VoiceAdapter adapter = (VoiceAdapter) grid.getAdapter();
        // Asking for position 5 here makes the next two calls repeat that position, once with no
        // view to reuse and once with cell 7's view, and both results must show か.
        adapter.getView(5, null, grid);
        assertEquals("か", text(adapter.getView(5, null, grid), R.id.gridview_tv_one));
        assertEquals("か", text(adapter.getView(5, grid.getChildAt(7), grid), R.id.gridview_tv_one));

        // After the tap the grid has 3 columns and 33 cells, and the first cell reads きゃ.
        tap(chart.findViewById(R.id.voice50_ao));
        assertEquals(3, grid.getNumColumns());
        assertEquals(33, grid.getAdapter().getCount());
        assertEquals("きゃ", text(grid.getChildAt(0), R.id.gridview_tv_one));
    }

    @Test
    public void switchesHideAndShowATextInEveryCellAcrossCategories() throws Exception {
        Voice50Activity chart = Robolectric.buildActivity(Voice50Activity.class).setup().get();
        GridView grid = chart.findViewById(R.id.voice50_grid);
        // The first tap on voice50_hira fades the first text of every cell to alpha 0, checked
        // here on cell 7.
        tap(chart.findViewById(R.id.voice50_hira));
        animate();
        assertEquals(0f, grid.getChildAt(7).findViewById(R.id.gridview_tv_one).getAlpha(), 0f);

        // After voice50_zhuo is tapped, the first text of cell 0 stays hidden and the second stays
        // shown, so the hidden state carries over into the new set of cells.
        tap(chart.findViewById(R.id.voice50_zhuo));
        animate();
        assertEquals(0f, grid.getChildAt(0).findViewById(R.id.gridview_tv_one).getAlpha(), 0f);
        assertEquals(1f, grid.getChildAt(0).findViewById(R.id.gridview_tv_two).getAlpha(), 0f);

        // A second tap on voice50_hira brings the first text back to full alpha.
        tap(chart.findViewById(R.id.voice50_hira));
        animate();
        assertEquals(1f, grid.getChildAt(0).findViewById(R.id.gridview_tv_one).getAlpha(), 0f);
    }

    @Test
    public void tappingACellMarksItAndPlaysItsSoundButABlankCellDoesNothing() throws Exception {
        // The shadow player needs media info for each source; here every source reports 100 ms
        // length and no preparation delay, so playback can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Voice50Activity chart = Robolectric.buildActivity(Voice50Activity.class).setup().get();
        GridView grid = chart.findViewById(R.id.voice50_grid);
        // Position 36 is a blank cell; tapping it with no view leaves the player field null, so no
        // player is made.
        grid.performItemClick(null, 36, 36);
        assertNull(chart.player);

        // Tapping cell 5 with its own view, then running posted work, leaves the player started.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        TestSupport.idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(chart.player).getState());
        FrameLayout cell = grid.getChildAt(5).findViewById(R.id.gridview_mylayout);
        // The tapped cell's frame takes the colorMain colour as its background.
        assertEquals(chart.getResources().getColor(R.color.colorMain), ((ColorDrawable) cell.getBackground()).getColor());

        tap(chart.findViewById(R.id.voice50_back));
        assertTrue(chart.isFinishing());
    }

    @Test
    public void voiceFileNamesOfHiraganaKatakanaAndOtherText() {
        // Hiragana and katakana of the same sound map to one name, and ぢ maps to ji; kanji, latin
        // text and the empty string give an empty name.
        assertEquals("ka", DataUtil.getVoiceFileName("か"));
        assertEquals("shi", DataUtil.getVoiceFileName("シ"));
        assertEquals("tsu", DataUtil.getVoiceFileName("つ"));
        assertEquals("n", DataUtil.getVoiceFileName("ン"));
        assertEquals("ji", DataUtil.getVoiceFileName("ぢ"));
        assertEquals("po", DataUtil.getVoiceFileName("ポ"));
        assertEquals("", DataUtil.getVoiceFileName("愛"));
        assertEquals("", DataUtil.getVoiceFileName("ka"));
        assertEquals("", DataUtil.getVoiceFileName(""));
    }

    @Test
    public void secondAdapterFillsTheThreeTextsOfACell() {
        Voice50Activity chart = Robolectric.buildActivity(Voice50Activity.class).setup().get();
        ArrayList<VoiceQModel> cells = new ArrayList<>(Arrays.asList(new VoiceQModel("さ", "サ", "sa")));
        // A plain FrameLayout on the activity gives the adapter a parent and context to inflate
        // gridview_voice into.
        View cell = new MyDataApdater<VoiceQModel>(cells, R.layout.gridview_voice).getView(0, null, new FrameLayout(chart));
        assertEquals("サ", text(cell, R.id.gridview_tv_two));
        assertEquals("sa", text(cell, R.id.gridview_tv_three));
        assertEquals("さ", text(cell, R.id.gridview_tv_one));
    }
}
