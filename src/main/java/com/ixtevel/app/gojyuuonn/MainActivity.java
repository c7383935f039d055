/*
 * Shows the list of steps. onCreate reads steps.json into StepBean objects, merges each step's
 * saved star count from preferences and gives the list to ListViewAdapter, which calls back into
 * click. A click opens the study screen, the step quiz or the video for that row's step. The quiz
 * is started for a result, and result code 108 reloads stars from preferences and redraws the
 * list. The share button opens a popup at the bottom of the list.
 */
package com.ixtevel.app.gojyuuonn;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.app.gojyuuonn.adapter.ListViewAdapter;
import com.ixtevel.app.gojyuuonn.common.PrefUtils;
import com.ixtevel.app.gojyuuonn.model.StepBean;
import com.ixtevel.app.gojyuuonn.popdialog.SelectSharePopupWindow;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * 首页：关卡列表
 */
public class MainActivity extends BaseActivity implements ListViewAdapter.Callback {
    private ListView main_list;
    private List<StepBean> list_steps;
    private ListViewAdapter listViewAdapter;
    SelectSharePopupWindow sharePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main_list = (ListView) findViewById(R.id.main_list);
        // A new popup is built on each click; the list only serves as the view whose window it is
        // shown in.
        findViewById(R.id.main_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow = new SelectSharePopupWindow(MainActivity.this, null);
                sharePopupWindow.showAtLocation(main_list, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // The asset is read as UTF-8 and closed by try-with-resources; a missing or unreadable
        // file ends onCreate with an IllegalStateException, since the screen has nothing to show
        // without it.
        try (Reader reader = new InputStreamReader(getAssets().open("steps.json"), "UTF-8")) {
            list_steps = new Gson().fromJson(reader, new TypeToken<List<StepBean>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("steps.json", e);
        }
        // Stars are loaded before the adapter is built, so the first draw already shows them.
        loadStars();
        listViewAdapter = new ListViewAdapter(list_steps, this, 1, this);
        main_list.setAdapter(listViewAdapter);
    }

    /**
     * Gives every step its position and its saved stars; a step with no saved entry gets "0",
     * which is written back so the quiz finds an entry at every sindex.
     */
    private void loadStars() {
        // Example: with three steps and a saved "2,,3,1", split gives 2, "", 3, 1, so the steps
        // get 2, 0 and 3, and "2,0,3" is written back without the surplus entry. An empty saved
        // value splits to one empty string, so each step gets 0, and split drops trailing empty
        // strings, so "2,," reads as a single entry.
        String[] sStars = PrefUtils.getString(this, "LIVELESSON_NOTIFYCATION", "").split(",");
        StringBuilder strTemp = new StringBuilder();
        for (int i = 0; i < list_steps.size(); i++) {
            String stars = i < sStars.length && !sStars[i].equals("") ? sStars[i] : "0";
            list_steps.get(i).setSindex(i);
            list_steps.get(i).setStars(stars);
            // The comma goes before each entry except the first, so the written string has exactly
            // one entry per step.
            strTemp.append(i == 0 ? "" : ",").append(stars);
        }
        PrefUtils.setString(this, "LIVELESSON_NOTIFYCATION", strTemp.toString());
    }

    @Override
    public void click(View v) {
        // The view's tag must be an Integer holding the row's index in list_steps, or this cast
        // fails.
        StepBean sb = list_steps.get((int) v.getTag());
        Intent it;
        switch (v.getId()) {
            case R.id.listview_step_go_study:
                it = new Intent(this, StudyDetail.class);
                it.putExtra("StepBean_data", sb);
                startActivity(it);
                break;
            case R.id.listview_step_go_step:
                it = new Intent(this, GoStepActivity.class);
                it.putExtra("StepBean_data", sb);
                // onActivityResult does not check request code 1; only the result code matters
                // there.
                startActivityForResult(it, 1);
                break;
            case R.id.listview_step_video:
                it = new Intent(this, VideoShowActivity.class);
                it.putExtra("sVideo", sb.getVideo());
                startActivity(it);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 108 triggers a refresh, whatever the request; loadStars updates the
        // StepBean objects in list_steps in place, and notifyDataSetChanged then asks the list to
        // redraw.
        if (resultCode == 108) {
            loadStars();
            listViewAdapter.notifyDataSetChanged();
        }
    }
}
