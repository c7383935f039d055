/*
 * Shows one study step: a row of tabs taken from the launching intent, and for the selected tab
 * its source text, kana, kana image, example words, romanization, a stroke image and a video.
 * onCreate binds views and starts a one-shot timer whose handler runs initData on the main thread;
 * initData builds the tab grid and calls initDeital, which fills the views and posts the stroke
 * image and first video setup. Taps pass one shared 300 ms gate. One MediaPlayer plays asset
 * pronunciations, another replays the user's recording, with two flags tracking start and stop.
 */
package com.ixtevel.app.gojyuuonn;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixtevel.app.gojyuuonn.adapter.tabsAdapter;
import com.ixtevel.app.gojyuuonn.common.AudioRecoderUtils;
import com.ixtevel.app.gojyuuonn.common.DataUtil;
import com.ixtevel.app.gojyuuonn.common.LinePathView;
import com.ixtevel.app.gojyuuonn.common.MyApplication;
import com.ixtevel.app.gojyuuonn.common.MyImageView;
import com.ixtevel.app.gojyuuonn.model.StepBean;
import com.ixtevel.app.gojyuuonn.model.Tabs;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 学习五十音
 */
public class StudyDetail extends AppCompatActivity {
    @BindView(R.id.my_toolbar_left)
    ImageButton my_toolbar_left;
    @BindView(R.id.study_detail_pingjm_image)
    ImageView studydetail_pingjm_image;
    @BindView(R.id.study_detail_pingjm)
    TextView studydetail_pingjm;
    @BindView(R.id.study_detail_pianjm_image)
    ImageView studydetail_pianjm_image;
    @BindView(R.id.study_detail_pianjm)
    TextView studydetail_pianjm;
    @BindView(R.id.study_detail_write)
    ImageView studydetail_write;
    @BindView(R.id.study_detail_yin)
    ImageView studydetail_yin;
    @BindView(R.id.study_detail_table)
    GridView studydetail_table;
    @BindView(R.id.study_detail_source1)// 日语
            TextView studydetail_source1;
    @BindView(R.id.study_detail_source2)//假名
            TextView studydetail_source2;
    @BindView(R.id.study_detail_source3) //假名图片
            ImageView studydetail_source3;
    @BindView(R.id.study_detail_words1)//注解
            TextView studydetail_words1;
    @BindView(R.id.study_detail_words)
    LinearLayout study_detail_words;
    @BindView(R.id.study_detail_roman)// 罗马音
            TextView studydetail_roman;
    @BindView(R.id.study_detail_Audio)
    ImageView study_detail_Audio;
    @BindView(R.id.study_detail_AudioRecord)
    ImageView study_detail_AudioRecord;
    @BindView(R.id.study_detail_AudioPlay)
    ImageView study_detail_AudioPlay;
    @BindView(R.id.study_detail_btns)
    LinearLayout study_detail_btns;

    @BindView(R.id.study_detail_card)
    RelativeLayout study_detail_card;
    @BindView(R.id.study_detail_source)
    LinearLayout study_detail_source;
    @BindView(R.id.study_detail_topbackgroud)
            RelativeLayout study_detail_topbackgroud;
    @BindView(R.id.study_detail_bottom_bg)
    RelativeLayout study_detail_bottom_bg;
    @BindView(R.id.study_detail_bottom_end)
    TextView study_detail_bottom_end;
    @BindView(R.id.study_detail_scrollview)
    ScrollView study_detail_scrollview;

    /**
     * player plays pronunciation clips from assets and player2 replays the recorded file; each is
     * replaced by a new instance per playback, and onDestroy releases whichever remain.
     */
    MediaPlayer player = null;
    MediaPlayer player2 = null;


    /**
     * Created in initData whether or not the grid is shown, so the kana toggle in onClick can read
     * items even for a single-tab step.
     */
    private tabsAdapter tabs_Adapter = null;

    private List<Tabs> list_tabs = null;

    /**
     * Carries "<roman>_<hira or kata>" from initDeital to the posted stroke update; it is replaced
     * only when both parts are non-empty and is never cleared.
     */
    Message mes = null;

    private AnimationDrawable anim;

    /**
     * Selected tab position, 0 until a grid tap changes it; onClick uses it to redisplay the same
     * tab after a kana switch.
     */
    int iItem = 0;

    /**
     * Either "hira" or "kata"; picks which of a tab's two kana entries initDeital shows and
     * becomes the suffix of the stroke drawable name.
     */
    String hira_kata = "hira";
    AudioRecoderUtils mAudioRecoderUtils;
    /**
     * mStartRecording true means the next record tap starts recording; mStartReapeating true means
     * the next replay tap starts playback. recordInit and playRecordFile flip both.
     */
    private boolean mStartRecording = true;
    private boolean mStartReapeating = true;

    String strVideoPath = "";

    /**
     * Lets initDeital set up the video only on its first call; later tabs get their video set up
     * from the grid listener instead.
     */
    boolean isfirst = true;

    /**
     * Romanization of the tab on screen, reset to empty for a video-only tab; it names the mp3
     * asset the audio button plays.
     */
    String sPRoman = "";

    /**
     * Static, so the gate is shared by grid taps and onClick, and across instances of this
     * activity; e.g. an accepted tap at 1000 ms makes one at 1200 ms be dropped, because 200 <
     * 300.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 300;

    private Context mContext;

    private AssetManager assetManager;

    LinePathView mPathView;

    JCVideoPlayerStandard mJcVideoPlayerStandard;

    /**
     * Memory class in megabytes, from ActivityManager.getMemoryClass.
     */
    int maxMemory = 0;

    Timer timer;

    /**
     * The task runs on the Timer's background thread, so it only sends a message and leaves view
     * work to the handler.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            myHandlerInit.sendEmptyMessage(0);
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, the
     * main thread, so initData runs where views may be touched.
     */
    final Handler myHandlerInit = new Handler() {

        public void handleMessage(Message msg) {
            initData();
        }
    };

    /**
     * The layout must be set before ButterKnife.bind, since every bound view is required; initData
     * is deferred through the timer rather than called here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_detail);
        ButterKnife.bind(this);

        mContext = this;


        // The video player is found directly because the binder does not bind it.
        mJcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.study_detail_videoplay);

        // 创建定时器
        timer = new Timer();
        // 10毫秒后执行一次 task
        timer.schedule(task, 10);

        // maxMemory later decides between the animated and still stroke images.
        ActivityManager activityManager = (ActivityManager) MyApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
        maxMemory = activityManager.getMemoryClass();

    }

    /**
     * Expects the intent extra "StepBean_data" to hold a StepBean; a null tab list leaves the
     * views unfilled. With two or more tabs the grid gets one column per tab, so 5 tabs lay out as
     * a single row of 5; with one tab the grid is hidden but an adapter is still made. Either way
     * the tab at iItem, 0 on first run, is displayed.
     */
    private void initData() {

        StepBean sb = (StepBean) this.getIntent().getSerializableExtra("StepBean_data");
        list_tabs = sb.getTabs();
        if (list_tabs != null) {
            if (list_tabs.size() > 1) {
                tabs_Adapter = new tabsAdapter(list_tabs, this, list_tabs.size());
                studydetail_table.setNumColumns(list_tabs.size());
                studydetail_table.setAdapter(tabs_Adapter);

                studydetail_table.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view,
                                            int position, long id) {
                        // Same 300 ms gate as onClick, using the shared static lastClickTime.
                        long curClickTime = System.currentTimeMillis();
                        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                            lastClickTime = curClickTime;
                            iItem = position;
                            strVideoPath = list_tabs.get(iItem).getVideo();

                            // Only the grid's laid-out children are reset to white before the
                            // tapped one gets the main color, so the highlight follows the last
                            // accepted tap.
                            final int childCount = adapterView.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                final View child = adapterView.getChildAt(i);
                                View tv = child.findViewById(R.id.grid_tabs_text);
                                tv.setBackgroundColor(StudyDetail.this.getResources().getColor(R.color.text_white));
                            }

                            View tv = view.findViewById(R.id.grid_tabs_text);
                            tv.setBackgroundColor(StudyDetail.this.getResources().getColor(R.color.colorMain));
                            // A tab with a hiragana entry gets its video set up, any running
                            // stroke animation stopped and a full detail refresh; a video-only tab
                            // only points the player at its video, leaving the other views as they
                            // are.
                            if (list_tabs.get(iItem).getHira() != null) {
                                initVedio();
                                if (anim != null) {
                                    if (anim.isRunning()) {
                                        anim.stop();
                                    }
                                }

                                initDeital((Tabs) tabs_Adapter.getItem(iItem), hira_kata);
                            } else {
                                mJcVideoPlayerStandard.setUp(strVideoPath, 0, "");
                            }

                            // Every accepted tap scrolls the detail back to the top.
                            study_detail_scrollview.scrollTo(0, 0);
                        }
                    }
                });
            } else {
                tabs_Adapter = new tabsAdapter(list_tabs, this, list_tabs.size());
                studydetail_table.setVisibility(View.GONE);
            }

            initDeital(list_tabs.get(iItem), hira_kata);
        }

    }

    /**
     * 显示明细
     */
    private void initDeital(Tabs selTabs, String sHira) {
        // Fills the detail views for one tab and kana choice. Animating alpha from 0 to 0 hides
        // the stroke image at once; initDeitalKana later fades it back in, so the old stroke is
        // not seen while the new one loads.
        ObjectAnimator.ofFloat(studydetail_yin, "alpha", 0, 0).setDuration(100).start();

        String sRoman = "";
        String sSource1 = "";
        String sSource2 = "";
        String sWords = "";
        // Reset first so a video-only tab leaves the audio button with an empty name, which
        // playRecord ignores.
        sPRoman = "";
        // A null hiragana entry marks a video-only tab. Its branch hides the learning views, which
        // any other tab shows again, and sRoman stays empty, so no stroke animation is queued.
        if (selTabs.getHira() != null) {
            study_detail_btns.setVisibility(View.VISIBLE);
            study_detail_card.setVisibility(View.VISIBLE);
            study_detail_source.setVisibility(View.VISIBLE);
            study_detail_topbackgroud.setVisibility(View.VISIBLE);
            study_detail_bottom_bg.setVisibility(View.VISIBLE);
            study_detail_bottom_end.setVisibility(View.VISIBLE);
            sRoman = selTabs.getRoman();
            sPRoman = sRoman;
            // Any value other than "hira" reads the katakana entry.
            if (sHira.equals("hira")) {
                sSource1 = selTabs.getHira().getSource();
                sWords = selTabs.getHira().getWord();
                sSource2 = selTabs.getHira().getKana();
            } else {
                sSource1 = selTabs.getKata().getSource();
                sWords = selTabs.getKata().getWord();
                sSource2 = selTabs.getKata().getKana();
            }

            try {
                studydetail_source1.setText(sSource1);
                studydetail_source2.setText(sSource2);
                if (assetManager == null) {
                    assetManager = this.getResources().getAssets();
                }
                // The kana image is looked up in assets as "<kana>.png"; any exception from here
                // on, such as a missing asset, is swallowed and skips the remaining setText calls
                // in this block.
                InputStream is = assetManager.open(sSource2 + ".png");
                Bitmap image = BitmapFactory.decodeStream(is);
                is.close();
                studydetail_source3.setImageBitmap(image);
                studydetail_words1.setText(sWords);

                studydetail_roman.setText(sRoman);
            } catch (Exception ignored) {
            }

        } else {

            study_detail_btns.setVisibility(View.GONE);
            study_detail_card.setVisibility(View.GONE);
            study_detail_source.setVisibility(View.GONE);
            study_detail_topbackgroud.setVisibility(View.GONE);

            // The cast assumes the player's parent is a RelativeLayout; the margins are in pixels.
            RelativeLayout.LayoutParams myButtonParams = (RelativeLayout.LayoutParams) mJcVideoPlayerStandard.getLayoutParams();
            myButtonParams.leftMargin = 10;
            myButtonParams.rightMargin = 10;
            mJcVideoPlayerStandard.setLayoutParams(myButtonParams);
            study_detail_bottom_bg.setVisibility(View.GONE);
            study_detail_bottom_end.setVisibility(View.GONE);
        }

        String aboutWords = "";
        boolean isgoon = false;
        // With words the bottom background gets 560 dp, without them 365 dp and the words block is
        // hidden; at a density of 3.0 that is 1680 px or 1095 px.
        ViewGroup.LayoutParams lybg = study_detail_bottom_bg.getLayoutParams();
        if (sWords != null && !sWords.equals("")) {
            study_detail_words.setVisibility(View.VISIBLE);
            // aboutWords is built from the text before the first full-width colon, skipping
            // characters inside 【 】. For "A【B】C：…" the pieces are A, 【, B, 】, C: A is appended via
            // DataUtil.getVoiceFileName, 【 sets isgoon so it and B are skipped, 】 clears isgoon
            // without appending, and C is appended. A colon at index 0, or none, leaves aboutWords
            // empty.
            if (sWords.indexOf("：") > 0) {
                String[] temWords = sWords.substring(0, sWords.indexOf("：")).split("");
                for (int i = 0; i < temWords.length; i++) {
                    // Discards any empty string that split("") yields.
                    if (!temWords[i].equals("")) {
                        if (temWords[i].equals("【")) {
                            isgoon = true;
                        }
                        if (temWords[i].equals("】")) {
                            isgoon = false;
                        } else {
                            if (!isgoon) {
                                aboutWords += DataUtil.getVoiceFileName(temWords[i]);
                            }
                        }
                    }
                }
            }
            // The image name is the wordsPath string resource plus aboutWords plus ".png".
            MyImageView myImageView = (MyImageView) findViewById(R.id.study_detail_aboutwords);
            myImageView.setImageURL(getResources().getString(R.string.wordsPath) + aboutWords + ".png");
            Uri uri = Uri.parse(getResources().getString(R.string.wordsPath) + aboutWords + ".png");

            int ss = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 560, getResources().getDisplayMetrics());
            lybg.height = ss;
            study_detail_bottom_bg.setLayoutParams(lybg);
        } else {
            int ss = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 365, getResources().getDisplayMetrics());
            lybg.height = ss;
            study_detail_bottom_bg.setLayoutParams(lybg);
            study_detail_words.setVisibility(View.GONE);
        }


        // strVideoPath follows the tab just shown, so a later initVedio call plays this tab's
        // video.
        strVideoPath = selTabs.getVideo();

        if (!sRoman.equals("") && !sHira.equals("")) {
            mes = new Message();
            mes.obj = sRoman + "_" + sHira;
        }

        // The thread only hands a Runnable back to the UI thread, so the video setup and stroke
        // update run after the current main-thread work finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!strVideoPath.equals("") && isfirst) {
                            initVedio();
                            isfirst = false;
                        }

                        if (mes != null)
                            initDeitalKana(mes.obj.toString());

                    }
                });
            }
        }).start();
    }

    /**
     * Points the player at strVideoPath with screen mode 0 and an empty title, then uses the
     * bundled thumbv drawable as the thumbnail rather than a frame of the video.
     */
    private void initVedio() {
        mJcVideoPlayerStandard.setUp(strVideoPath, 0, "");


        Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.thumbv);
        mJcVideoPlayerStandard.thumbImageView.setImageBitmap(bp);


    }


    /**
     * setDataSource with a header map accepts a URL, and the empty map sends no headers;
     * getFrameAtTime with no argument returns a frame the retriever chooses.
     */
    public Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path, new HashMap<String, String>());
        Bitmap frame = media.getFrameAtTime();
        // An IOException from release is ignored and the frame is still returned.
        try {
            media.release();
        } catch (IOException ignored) {
        }
        return frame;
    }


    /**
     * Videos are released before asking the player library whether it handles back; when backPress
     * returns true the activity stays open, otherwise the default back action finishes it.
     */
    @Override
    public void onBackPressed() {
        JCVideoPlayer.releaseAllVideos();
        if (JCVideoPlayer.backPress()) {
            JCVideoPlayer.releaseAllVideos();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback while the activity is hidden; MobclickAgent.onPause pairs
        // with the onResume call below for session statistics.
        JCVideoPlayer.releaseAllVideos();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Fades the stroke image in over 500 ms, then picks it by name: above a 200 MB memory class
     * the drawable named exactly sRoman_sHira, such as "ka_kata", is loaded and started as an
     * animation after stopping the previous one; otherwise the still "ka_kata_21" drawable is set
     * as the background.
     */
    private void initDeitalKana(String sRoman_sHira) {

        ObjectAnimator.ofFloat(studydetail_yin, "alpha", 0, 1).setDuration(500).start();
        // 内存充足时播放笔顺动画，否则只显示静态图
        if (maxMemory > 200) {
            if (anim != null) {
                if (anim.isRunning()) {
                    anim.stop();
                }
            }
            int id = this.getResources().getIdentifier(sRoman_sHira, "drawable", this.getPackageName());
            // The cast requires that drawable to be an animation-list.
            anim = (AnimationDrawable) this.getDrawable(id);
            studydetail_yin.setImageDrawable(anim);
            anim.start();
        } else {
            int id = this.getResources().getIdentifier(sRoman_sHira + "_21", "drawable", this.getPackageName());
            studydetail_yin.setBackgroundResource(id);
        }

        // Only a request to the runtime after swapping drawables; it does not guarantee a
        // collection.
        System.gc();
    }


    /**
     * All bound taps arrive here; the gate drops any within 300 ms of the previous accepted tap,
     * grid taps included.
     */
    @Nullable
    @OnClick({R.id.study_detail_pingjm, R.id.study_detail_pianjm, R.id.study_detail_write,
            R.id.study_detail_AudioRecord, R.id.study_detail_AudioPlay, R.id.study_detail_Audio,
            R.id.my_toolbar_left, R.id.my_toolbar_right})
    public void onClick(View view) {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            switch (view.getId()) {
                case R.id.study_detail_pianjm:
                    hira_kata = "kata";
                    // The detail is redrawn only when switching: with hiragana shown the katakana
                    // indicator is invisible, so a katakana tap redraws with "kata", while a
                    // repeat tap only resets the indicators.
                    if (studydetail_pianjm_image.getVisibility() == View.INVISIBLE) {
                        if (tabs_Adapter != null) {
                            if (tabs_Adapter.getCount() >= iItem) {
                                initDeital((Tabs) tabs_Adapter.getItem(iItem), hira_kata);
                            }
                        }

                    }
                    studydetail_pingjm_image.setVisibility(View.INVISIBLE);
                    studydetail_pianjm_image.setVisibility(View.VISIBLE);

                    break;
                case R.id.study_detail_pingjm:
                    hira_kata = "hira";
                    if (studydetail_pingjm_image.getVisibility() == View.INVISIBLE) {
                        if (tabs_Adapter != null) {
                            if (tabs_Adapter.getCount() >= iItem) {
                                initDeital((Tabs) tabs_Adapter.getItem(iItem), hira_kata);
                            }
                        }
                    }
                    studydetail_pingjm_image.setVisibility(View.VISIBLE);
                    studydetail_pianjm_image.setVisibility(View.INVISIBLE);

                    break;
                // The right toolbar button opens Voice50Activity on top of this one.
                case R.id.my_toolbar_right:
                case R.id.study_tv_study:

                    Intent it = new Intent(this, Voice50Activity.class);
                    startActivity(it);
                    break;
                case R.id.my_toolbar_left:
                case R.id.studydetail_imbtn_back:
                    this.finish();
                    break;
                case R.id.study_detail_write:
                    initPopWindow(view);
                    break;
                case R.id.study_detail_Audio:
                    // Plays "<sPRoman>.mp3" from assets; for a video-only tab the name is empty
                    // and nothing plays.
                    playRecord(sPRoman);
                    break;
                case R.id.study_detail_AudioRecord:
                    // Passing the current flag makes taps alternate between start and stop; a stop
                    // also starts playback of the recording.
                    recordInit(mStartRecording);

                    break;
                case R.id.study_detail_AudioPlay:
                    playRecordFile(mStartReapeating);

                    break;
            }
        }
    }

    /**
     * Request code 1 is what both requests in recordInit use; the result starts nothing here, so
     * recording begins only on a later tap of the record button.
     */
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
     * With start true it stops recording, resets both icons, replaces player2 and plays
     * "/SoundRecorder/123456.amr" under external storage, holding mStartReapeating false until
     * completion restores it and the icon. With start false it stops and releases player2. A
     * failure in the outer try shows a short toast.
     */
    private void playRecordFile(boolean start) {
        try {
            if (start) {
                if (mAudioRecoderUtils != null) {
                    mAudioRecoderUtils.stopRecord();
                }

                study_detail_AudioRecord.setImageResource(R.drawable.iconrecord);
                study_detail_AudioPlay.setImageResource(R.drawable.iconrepeating);

                if (player2 != null) {
                    try {
                        player2.stop();
                        player2.release();
                    } catch (Exception ex) {
                        player2 = null;
                        player2 = new MediaPlayer();
                    }
                }

                mStartReapeating = false;
                // Setting mStartRecording true here makes the next record tap start a fresh
                // recording rather than stop one.
                mStartRecording = true;

                player2 = new MediaPlayer();
                player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        study_detail_AudioPlay.setImageResource(R.drawable.iconrepeat);
                        mStartReapeating = true;
                    }
                });

                //播放录音
                String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                //播放
                mFilePath = mFilePath + "/SoundRecorder/123456.amr";
                player2.setDataSource(mFilePath);

                // prepare blocks until the file is ready, so the start call below has a prepared
                // player.
                player2.prepare();
                player2.start();

            } else {
                // If player2 is null or already released, the exception is caught and a new,
                // unprepared player takes its place.
                try {
                    player2.stop();
                    player2.release();
                } catch (Exception ex) {
                    player2 = null;
                    player2 = new MediaPlayer();
                }

                study_detail_AudioPlay.setImageResource(R.drawable.iconrepeat);
                mStartReapeating = true;
            }
        } catch (Exception e) {
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call stops and releases the previous player, opens "<name>.mp3" from assets by file
     * descriptor and restores the play icon on completion; any exception is swallowed.
     */
    private void playRecord(String sourceVoice) {

        try {
            study_detail_Audio.setImageResource(R.drawable.iconplaying);
            if (!sourceVoice.equals("")) {
                if (player != null) {
                    player.stop();
                    player.release();
                }
                player = new MediaPlayer();
                assetManager = getResources().getAssets();
                // openFd works only for assets stored uncompressed in the package.
                AssetFileDescriptor fileDescriptor = assetManager.openFd(sourceVoice + ".mp3");
                player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                // The descriptor can be closed once setDataSource has it, because the player keeps
                // its own reference.
                fileDescriptor.close();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        study_detail_Audio.setImageResource(R.drawable.iconplay);
                    }
                });
                player.prepare();
                player.start();
            }
        } catch (Exception e) {
        }

    }

    /**
     * A missing storage permission triggers a request but recording still goes ahead when audio is
     * granted; a missing audio permission triggers a request and returns. Trace: first tap, start
     * true, records and sets mStartRecording false; second tap, start false, stops, sets
     * mStartReapeating true and calls playRecordFile(true), which plays the file back at once.
     */
    private void recordInit(boolean start) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                    1);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.RECORD_AUDIO},
                    1);
            return;
        } else {
            try {
                if (start) {
                    if (player2 != null) {
                        try {
                            player2.stop();
                            player2.release();
                        } catch (Exception ex) {
                            player2 = null;
                            player2 = new MediaPlayer();
                        }
                        study_detail_AudioPlay.setImageResource(R.drawable.iconrepeat);

                    }
                    // From here the next record tap stops recording and the next replay tap starts
                    // playback.
                    mStartRecording = false;
                    mStartReapeating = true;

                    //录音目录：
                    String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    mFilePath = mFilePath + "/SoundRecorder/";

                    File file = new File(mFilePath);
                    if (file.exists()) {
                        File[] files = file.listFiles();
                    }

                    // A new recorder is made for each recording, so stopRecord always acts on the
                    // latest one.
                    mAudioRecoderUtils = new AudioRecoderUtils();

                    //录音文件保存这里
                    mAudioRecoderUtils.startRecord();
                    //开始录音
                    study_detail_AudioRecord.setImageResource(R.drawable.iconrecording);
                } else {
                    mStartRecording = true;
                    mStartReapeating = true;
                    if (mAudioRecoderUtils != null) {
                        mAudioRecoderUtils.stopRecord();
                    }

                    study_detail_AudioRecord.setImageResource(R.drawable.iconrecord);

                    playRecordFile(mStartReapeating);
                }

            } catch (Exception e) {
            }

        }


    }

    /**
     * mkdir creates only the last directory level, so it needs external storage's root to exist.
     */
    private void onRecord() {
        // 录音存放目录

        File folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
        if (!folder.exists()) {
            folder.mkdir();
        }
        // 提示
        Toast.makeText(this, "开始录音...", Toast.LENGTH_SHORT).show();

    }

    /**
     * 初始化弹屏
     */
    private void initPopWindow(View v) {

        // Builds a new popup with a drawing pad on each tap: the pen has width 20 and black ink,
        // and tapping the image clears the pad.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popip, null, false);
        mPathView = (LinePathView) view.findViewById(R.id.LinePathView1);

        ImageView miv = (ImageView) view.findViewById(R.id.LinePathView1_img);
        miv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mPathView.clear();
            }
        });
        mPathView.setPaintWidth(20);
        mPathView.setPenColor(Color.BLACK);
        // Full width, 700 pixels high, and focusable because of the last argument, so the popup
        // takes key events while shown.
        PopupWindow popWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, 700, true);
        popWindow.setAnimationStyle(R.style.anim_pop);
        popWindow.setTouchable(true);

        // Returning false lets touches reach the drawing pad instead of being consumed here.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
            }
        });
        // Setting a transparent background lets the popup close on outside touches and the back
        // key.
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Anchored to the activity's root view and shown at the bottom of the screen.
        popWindow.showAtLocation((View) findViewById(R.id.study_detail_parent),
                Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroy() {
        // Videos are released before super.onDestroy. Any recording still running is stopped so
        // the microphone is not kept, and the players and the timer are let go.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();


        if (mAudioRecoderUtils != null) {
            mAudioRecoderUtils.stopRecord();
        }
        if (player != null) {
            player.release();
        }
        if (player2 != null) {
            player2.release();
        }
        timer.cancel();
    }
}
