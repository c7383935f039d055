/*
 * Shows a kana chart as a grid and plays each cell's sound. onCreate loads the categories from
 * voice50.json. The radio group picks one by the checked button's position, and showCategory
 * rebuilds the grid's adapter for it. Three check boxes ask the adapter to show or hide the
 * hiragana, katakana and romaji texts. Tapping a non-blank cell marks it in the adapter and plays
 * the asset named after its romaji. One MediaPlayer is kept between taps; it is released before
 * the next tap plays and when the screen is destroyed.
 */
package com.ixtevel.app.gojyuuonn;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.app.gojyuuonn.adapter.VoiceAdapter;
import com.ixtevel.app.gojyuuonn.model.JsonVoiceBean;
import com.ixtevel.app.gojyuuonn.model.KanaModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 五十音图：清音、浊音、拗音
 */
public class Voice50Activity extends BaseActivity {
    private GridView voice50_grid;
    /**
     * Indexed by the position of the checked child in voice50_categories, so the n-th radio button
     * shows the n-th entry.
     */
    private List<JsonVoiceBean> list_voice;
    private VoiceAdapter voiceAdapter;
    /**
     * The hiragana, katakana and romaji switches, in the order of VoiceAdapter's ids 1..3.
     */
    private CheckBox[] switches;
    /**
     * Kept so a new tap can release the previous sound before playing, and so onDestroy can
     * release the last one.
     */
    MediaPlayer player = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice50);
        voice50_grid = (GridView) findViewById(R.id.voice50_grid);

        try (Reader reader = new InputStreamReader(getAssets().open("voice50.json"), "UTF-8")) {
            list_voice = new Gson().fromJson(reader, new TypeToken<List<JsonVoiceBean>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("voice50.json", e);
        }

        findViewById(R.id.voice50_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((RadioGroup) findViewById(R.id.voice50_categories)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked child's position is the category index: checking the second button
                // shows list_voice.get(1).
                showCategory(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        switches = new CheckBox[]{(CheckBox) findViewById(R.id.voice50_hira),
                (CheckBox) findViewById(R.id.voice50_kata), (CheckBox) findViewById(R.id.voice50_roman)};
        for (int i = 0; i < switches.length; i++) {
            // id is 1 for hiragana, 2 for katakana and 3 for romaji, following the switch order;
            // it is copied into a final local so the listener can capture it.
            final int id = i + 1;
            switches[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // voiceAdapter is read when the switch changes, not when the listener is made,
                    // so the change reaches the adapter that showCategory built last.
                    if (isChecked) voiceAdapter.setVisibility(id);
                    else voiceAdapter.setInVisibility(id);
                }
            });
        }
        voice50_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Blank cells are null items and are ignored, so they neither change the selection
                // nor play anything.
                KanaModel kana = (KanaModel) voiceAdapter.getItem(position);
                if (kana == null) return;
                voiceAdapter.setSeclection(position);
                voiceAdapter.setSel(position);
                voiceAdapter.notifyDataSetChanged();
                // The romaji is the sound file name, so a cell whose roman is "ka" plays ka.mp3
                // from the assets.
                playVoice(kana.getRoman());
            }
        });
        voice50_grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The adapter receives each scroll state change; onScroll has nothing to do.
                voiceAdapter.setScrollSate(scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Runs after switches is set, because showCategory reads their checked states.
        showCategory(0);
    }

    /**
     * Shows one category in its number of columns; a null entry is a blank cell. Texts switched
     * off stay hidden in the new category.
     */
    private void showCategory(int index) {
        // A fresh adapter is built on each call, which is why the switch states are applied again
        // at the end of this method.
        JsonVoiceBean bean = list_voice.get(index);
        List<KanaModel> cells = new ArrayList<>();
        for (JsonVoiceBean.Kanas k : bean.getKana()) {
            // Null entries keep the grid aligned: with 5 columns, a row holding only three kana
            // needs two null entries in the JSON so the next kana starts a new row.
            cells.add(k == null ? null : new KanaModel(k.getHiragana(), k.getKatakana(), k.getRoman()));
        }
        voiceAdapter = new VoiceAdapter(cells, this, bean.getColumns());
        // The grid and the adapter both take their column count from the same bean, so the two
        // always agree.
        voice50_grid.setNumColumns(bean.getColumns());
        voice50_grid.setAdapter(voiceAdapter);
        for (int i = 0; i < switches.length; i++) {
            // Only unchecked switches need applying to a new adapter; the index plus one gives the
            // same 1..3 id the listeners use.
            if (!switches[i].isChecked()) voiceAdapter.setInVisibility(i + 1);
        }
    }

    private void playVoice(String roman) {
        // Releasing before replacing stops the earlier sound, so taps never play over each other.
        if (player != null) player.release();
        player = new MediaPlayer();
        // Any failure, I/O or a MediaPlayer state error, is swallowed and the tap stays silent;
        // the player stays set and is released on the next tap or in onDestroy.
        try {
            // openFd needs the asset stored uncompressed; a missing or compressed file throws
            // IOException here.
            AssetFileDescriptor fileDescriptor = getAssets().openFd(roman + ".mp3");
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // The descriptor can be closed once setDataSource has returned.
            fileDescriptor.close();
            // prepare runs synchronously on the main thread before start.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) player.release();
        super.onDestroy();
    }
}
