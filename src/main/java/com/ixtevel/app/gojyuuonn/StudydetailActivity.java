/*
 * Shows the details of one Tabs entry picked from a grid, in either the "hira" or the "kata" form,
 * and offers a popup holding a LinePathView, a recording dialog and playback of a recorded file.
 * Loading is deferred: onCreate schedules a timer task that posts to myHandlerInit, so initData
 * runs on the main thread about 100 ms later, reads a StepBean from the intent and fills the grid.
 * Each selection or form change goes through initDeital. initDeital fills the text views and posts
 * a prefix string to myHandler, whose handler builds the frame animation in initDeitalKana. The
 * fields iItem and hira_kata hold the current entry and form shared by these steps.
 */
package com.ixtevel.app.gojyuuonn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.app.gojyuuonn.adapter.tabsAdapter;
import com.ixtevel.app.gojyuuonn.common.LinePathView;
import com.ixtevel.app.gojyuuonn.common.RecordAudioDialogFragment;
import com.ixtevel.app.gojyuuonn.model.StepBean;
import com.ixtevel.app.gojyuuonn.model.Tabs;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StudydetailActivity extends BaseActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate. They stay null until then, and again after
     * unbind.
     */
    @BindView(R.id.studydetail_pingjm_image)
    ImageView studydetail_pingjm_image;
    @BindView(R.id.studydetail_pingjm)
    TextView studydetail_pingjm;
    @BindView(R.id.studydetail_pianjm_image)
    ImageView studydetail_pianjm_image;
    @BindView(R.id.studydetail_pianjm)
    TextView studydetail_pianjm;
    @BindView(R.id.studydetail_write)
    ImageView studydetail_write;
    @BindView(R.id.studydetail_AudioRecord)
    ImageView studydetail_AudioRecord;
    @BindView(R.id.studydetail_yin)
    ImageView studydetail_yin;
    @BindView(R.id.studydetail_table)
    GridView studydetail_table;
    @BindView(R.id.studydetail_source1)
    TextView studydetail_source1;
    @BindView(R.id.studydetail_source2)
    TextView studydetail_source2;
    @BindView(R.id.studydetail_source3)
    TextView studydetail_source3;
    @BindView(R.id.studydetail_words1)
    TextView studydetail_words1;
    @BindView(R.id.studydetail_roman)
    TextView studydetail_roman;

    /**
     * Holds the player from the last playback. Each playRecordFile call replaces it, and onDestroy
     * releases it.
     */
    MediaPlayer player = null;

    private Context mContext;
    private tabsAdapter tabs_Adapter = null;

    private List<Tabs> list_tabs = null;

    private AnimationDrawable anim;

    /**
     * iItem is the grid position of the selected entry, and hira_kata is the active form, "hira"
     * or "kata". initDeital reads both whenever the detail is redrawn.
     */
    int iItem = 0;
    String hira_kata = "hira";
    /**
     * Replaced every time the popup opens. The popup's clear button acts on whichever view is
     * current.
     */
    LinePathView mPathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studydetail);
        // Binding must come before the timer below, since initData writes to the bound views.
        ButterKnife.bind(this);

        mContext = this;

        // The task fires once, after 100 ms, on the timer's own thread. It only posts a message,
        // because the view work has to happen on the main thread.
        timer = new Timer();
        timer.schedule(task, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer and the player are let go with the screen.
        timer.cancel();
        // Null when playback was never started.
        if (player != null) {
            player.release();
        }
    }

    Timer timer;

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            myHandlerInit.sendEmptyMessage(0);
        }
    };
    /**
     * Both handlers are created during construction on the main thread, so their messages are
     * handled there.
     */
    final Handler myHandlerInit = new Handler() {
        public void handleMessage(Message msg) {
            initData();
        }
    };
    final Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            // msg.obj is the prefix string built in initDeital, for example "ka_hira_" for roman
            // "ka" in the "hira" form.
            String sRoman_sHira = msg.obj.toString();

            initDeitalKana(sRoman_sHira);
        }
    };

    //初始化页面数据
    private void initData() {
        // Expects the starting intent to carry a StepBean under "StepBean_data". The grid stays
        // empty when its tab list is null.
        StepBean sb = (StepBean) getIntent().getSerializableExtra("StepBean_data");

        list_tabs = sb.getTabs();

        if (list_tabs != null) {

            // The adapter is kept in tabs_Adapter because the click handlers later fetch the
            // selected Tabs through it.
            tabs_Adapter = new tabsAdapter(list_tabs, this, 5);
            studydetail_table.setAdapter(tabs_Adapter);

            //添加监听事件
            studydetail_table.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // getChildCount counts only the item views currently laid out, so the reset
                    // below clears the highlight on visible cells. The entry itself is identified
                    // by position, not by child index.
                    int iCoutn = parent.getChildCount();

                    //恢复所未选中项
                    for (int i = 0; i < iCoutn; i++) {
                        View v = parent.getChildAt(i);
                        View tv = v.findViewById(R.id.grid_tabs_text);

                        tv.setBackgroundColor(getResources().getColor(R.color.text_white));
                    }

                    // parent：这个GridView 代表
                    // view：每一个item
                    // position：item 的位置
                    // id：item的id

                    // 把当前的选中
                    View vSel = view.findViewById(R.id.grid_tabs_text);
                    vSel.setBackgroundColor(getResources().getColor(R.color.colorMain));
                    iItem = position;

                    initDeital((Tabs) tabs_Adapter.getItem(iItem),hira_kata);
                }
            });

            // Shows the entry at iItem, which is 0 on first load, without waiting for a click.
            initDeital((Tabs) tabs_Adapter.getItem(iItem),hira_kata);
        }
    }

    //初始化选中表格数据
    private void initDeital(Tabs selTabs,String sHira){
        // Both forms share the roman text. Only source, word and kana switch with sHira, and any
        // value other than "hira" selects the kata form.
        String sRoman = selTabs.getRoman();
        String source = "";
        String words = "";
        String kana = "";

        //默认显示平假名
        if (sHira.equals("hira")){
            source = selTabs.getHira().getSource();
            words = selTabs.getHira().getWord();
            kana = selTabs.getHira().getKana();
        }
        else
        {
            source = selTabs.getKata().getSource();
            words = selTabs.getKata().getWord();
            kana = selTabs.getKata().getKana();
        }

        studydetail_source1.setText(source);
        studydetail_source2.setText(kana);
        studydetail_source3.setText(source);
        studydetail_words1.setText(words);
        studydetail_roman.setText(sRoman);

        // The animation is built through myHandler rather than directly, so it runs in a later
        // pass of the main loop, after these text updates.
        Message mes = new Message();
        mes.obj = sRoman + "_" + sHira + "_";
        myHandler.sendMessage(mes);
    }

    //初始化发音图片自选
    private void initDeitalKana(String sRoman_sHira){
        // A fresh AnimationDrawable is made on each call, and it replaces the previous image in
        // studydetail_yin.
        anim = new  AnimationDrawable();

        if(anim.isRunning()){
            anim.stop();
        }
        int iFrams = 0;

        // Looks up drawables named by the prefix plus a two-digit index from 01 to 21; with prefix
        // "ka_hira_" that is "ka_hira_01" through "ka_hira_21". The animation holds only the
        // frames that exist, each shown for 90 ms.
        for(int i=1;i<=21;i++){
            String resourceName=sRoman_sHira  + String.format("%02d",i);

            // getIdentifier returns 0 when the package has no drawable of that name, and such
            // names are skipped below.
            int resID = getResources().getIdentifier(resourceName, "drawable", getPackageName());

            if (resID != 0) {
                Drawable drawable = ContextCompat.getDrawable(this,resID);
                anim.addFrame(drawable, 90);
            }
            iFrams++;
        }

        if (iFrams > 0){
            studydetail_yin.setImageDrawable(anim);
            anim.start();
        }
    }

    /**
     * One handler serves all seven clickable views wired in the binder, and it dispatches on the
     * view id.
     */
    @OnClick({R.id.studydetail_pingjm, R.id.studydetail_pianjm,R.id.studydetail_write,R.id.studydetail_AudioRecord,R.id.studydetail_imbtn_back, R.id.studydetail_AudioPlay, R.id.studydetail_tv_study})
    public void onClick(View v){
        Intent it;

        switch (v.getId()) {
            case R.id.studydetail_pianjm:
                hira_kata = "kata";

                // The detail is redrawn only when the pianjm marker is hidden, so tapping the
                // option that is already marked does not rebuild the text and animation.
                if (studydetail_pianjm_image.getVisibility() == View.INVISIBLE){
                    if (tabs_Adapter != null && tabs_Adapter.getCount() >= iItem){
                        initDeital((Tabs) tabs_Adapter.getItem(iItem),hira_kata);
                    }
                }

                // The two marker images are kept mutually exclusive: one VISIBLE, the other
                // INVISIBLE.
                studydetail_pingjm_image.setVisibility(View.INVISIBLE);
                studydetail_pianjm_image.setVisibility(View.VISIBLE);
                break;
            case R.id.studydetail_pingjm:
                hira_kata = "hira";
                if (studydetail_pingjm_image.getVisibility() == View.INVISIBLE) {
                    if (tabs_Adapter != null && tabs_Adapter.getCount() >= iItem) {
                        initDeital((Tabs) tabs_Adapter.getItem(iItem), hira_kata);
                    }
                }
                studydetail_pingjm_image.setVisibility(View.VISIBLE);
                studydetail_pianjm_image.setVisibility(View.INVISIBLE);
                break;
            case R.id.studydetail_write:
            {
                initPopWindow(v);
            }
                break;
            case R.id.studydetail_AudioRecord:
            {
                recordInit();
            }
            break;
            case R.id.studydetail_imbtn_back:
                finish();
                break;
            case R.id.studydetail_tv_study:
                it = new Intent(this, Voice50Activity.class);
                startActivity(it);
                break;
            case R.id.studydetail_AudioPlay:
                //播放录音文件
                playRecordFile();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                }
                break;
        }
    }

    /**
     * Any previous player is stopped and released first, so only one plays at a time. Any
     * failure, such as a missing file, shows a toast.
     */
    private void playRecordFile(){
        try {
            if (player != null) {
                player.stop();
                player.release();
            }
            player = new MediaPlayer();

            // 播放完毕的监听
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Toast.makeText(StudydetailActivity.this,"播放完毕",Toast.LENGTH_SHORT).show();
                }
            });

            // Plays one fixed file, SoundRecorder/123456.amr under the external storage root.
            // prepare blocks until the file is ready and throws if it cannot be read, which lands
            // in the catch.
            String mFilePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();

            mFilePath += "/SoundRecorder/123456.amr";
            player.setDataSource(mFilePath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Toast.makeText(StudydetailActivity.this,"播放失败",Toast.LENGTH_SHORT).show();
        }
    }

    private void recordInit() {
        RecordAudioDialogFragment fragment = RecordAudioDialogFragment.newInstance();

        fragment.show(getSupportFragmentManager(),RecordAudioDialogFragment.class.getSimpleName());

        String mFilePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        mFilePath += "/SoundRecorder/";
        File f = new File(mFilePath);
        if (f.exists()) {
            File[] files = f.listFiles();
        }
        // The cancel listener shows a toast and dismisses the dialog. It can use fragment from the
        // enclosing method because that local is effectively final.
        fragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
            @Override
            public void onCancel() {
                Toast.makeText(StudydetailActivity.this,"onCancel",Toast.LENGTH_SHORT).show();
                fragment.dismiss();
            }
        });
    }

    private void initPopWindow(View v) {
        // Each call inflates a new item_popip layout, so the drawing starts blank and mPathView
        // switches to the new view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popip, null, false);

        mPathView = (LinePathView) view.findViewById(R.id.LinePathView1);
        ImageView miv = (ImageView)view.findViewById(R.id.LinePathView1_img);
        // The image inside the popup clears whatever is drawn on mPathView.
        miv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPathView.clear();
            }
        });

        mPathView.setPaintWidth(20);

        mPathView.setPenColor(Color.BLACK);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width fills the parent and height is a fixed 700 pixels. The true flag below makes the
        // popup focusable, so it takes input while shown.
        int height = 700;
        //创建popupwindow（必须有一个view的出现，不然popupwindow不会显示内容)
        PopupWindow popWindow = new PopupWindow(view, width, height, true);
        //设置popupwindow显示模式
        popWindow.setAnimationStyle(R.style.anim_pop);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        //设置popupwindow背景
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置popupwindow显示位置（从底部向上弹出）
        popWindow.showAtLocation((View) findViewById(R.id.studydetail_parent),
                Gravity.BOTTOM, 0, 0);
    }
}
