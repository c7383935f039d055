/*
 * Runs a multiple-choice quiz for one step, built from the StepBean passed in the intent, which
 * carries up to two Tests groups. Each group lists its pronunciation questions first, then its
 * writing questions. initData picks a random question order for each group. NextQuestions maps a
 * running index to NextQuestions0 or NextQuestions1, which fill up to four option rows with the
 * correct answer mixed among shuffled distractors. clickImgItem records whether the chosen row
 * matches the title and plays its sound, and the next button moves on. After the last question the
 * score becomes stars, is merged into a comma-separated preference string, is shown in a result
 * popup and, when a token is stored, is PUT to the server.
 */
package com.ixtevel.app.gojyuuonn;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ixtevel.app.gojyuuonn.common.DataUtil;
import com.ixtevel.app.gojyuuonn.common.HttpTool;
import com.ixtevel.app.gojyuuonn.common.PrefUtils;
import com.ixtevel.app.gojyuuonn.common.UIUtils;
import com.ixtevel.app.gojyuuonn.model.Questions;
import com.ixtevel.app.gojyuuonn.model.StepBean;
import com.ixtevel.app.gojyuuonn.model.Tests;
import com.ixtevel.app.gojyuuonn.popdialog.SelectStepdPopWindow;
import com.ixtevel.app.gojyuuonn.popdialog.SelectStepingPopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Quiz screen whose whole state lives in instance fields. initData resets that state, so the
 * result popup's again button can restart the quiz without recreating the activity.
 */
public class GoStepActivity extends BaseActivity {

    @BindView(R.id.go_step_toolbar_title)
    TextView go_step_toolbar_title;
    @BindView(R.id.go_step_type)
    TextView go_step_type;

    @BindView(R.id.go_step_tv_title)//题目答案显示框
    TextView go_step_tv_title;
    @BindView(R.id.go_step_img_title)//答案播放按钮
    ImageView go_step_img_title;

    /**
     * Each option row i has three children: go_step_li{i}_1 is the selection dot, go_step_li{i}_2
     * is the option text, and go_step_li{i}_3 is the play icon.
     */
    @BindView(R.id.go_step_li1)
    LinearLayout go_step_li1;//选项布局
    @BindView(R.id.go_step_li2)
    LinearLayout go_step_li2;//选项布局
    @BindView(R.id.go_step_li3)
    LinearLayout go_step_li3;//选项布局
    @BindView(R.id.go_step_li4)
    LinearLayout go_step_li4;//选项布局
    @BindView(R.id.go_step_li1_2)
    TextView go_step_li1_2;//选项文本值
    @BindView(R.id.go_step_li2_2)
    TextView go_step_li2_2;//选项文本值
    @BindView(R.id.go_step_li3_2)
    TextView go_step_li3_2;//选项文本值
    @BindView(R.id.go_step_li4_2)
    TextView go_step_li4_2;//选项文本值
    @BindView(R.id.go_step_li1_1)
    ImageView go_step_li1_1;//选项选择图标
    @BindView(R.id.go_step_li2_1)
    ImageView go_step_li2_1;//选项选择图标
    @BindView(R.id.go_step_li3_1)
    ImageView go_step_li3_1;//选项选择图标
    @BindView(R.id.go_step_li4_1)
    ImageView go_step_li4_1;//选项选择图标
    @BindView(R.id.go_step_li1_3)
    ImageView go_step_li1_3;//选项播放
    @BindView(R.id.go_step_li2_3)
    ImageView go_step_li2_3;//选项播放
    @BindView(R.id.go_step_li3_3)
    ImageView go_step_li3_3;//选项播放
    @BindView(R.id.go_step_li4_3)
    ImageView go_step_li4_3;//选项播放

    /**
     * Fetched again from the resources each time playVoice opens an asset.
     */
    private AssetManager assetManager;

    // 两次点击按钮之间的点击间隔不能少于300毫秒
    private static final int MIN_CLICK_DELAY_TIME = 300;
    /**
     * Static, so the 300 ms gap is measured from the last accepted tap of any instance of this
     * activity in the process, not only the current one.
     */
    private static long lastClickTime;

    //得到数据
    private List<Tests> list_Tests = null;
    /**
     * Question counts for group 0 (Tests index 0) and group 1 (Tests index 1). Within a group, the
     * pronunciation questions come before the writing ones.
     */
    int pronunciations0 = 0, pronunciations1 = 0;
    int writings0 = 0, writings1 = 0;
    /**
     * Question types read from each Tests. types takes the value from the first group whose
     * question list is non-null.
     */
    int type0 = 0, type1 = 0;
    int types = 0;
    List<Questions> questions0 = null;
    List<Questions> questions1 = null;
    List<String> list_qes0 = null;
    List<String> list_qes1 = null;
    /**
     * Random, non-repeating indices into questions0 and questions1, one per question to ask. Their
     * length is pronunciations plus writings of that group, and the current question index reads
     * from them.
     */
    int[] radomQuestions0 = null;
    int[] radomQuestions1 = null;

    /**
     * Option order computed in initData from the first question's distractor count.
     */
    int[] timu = null;

    /**
     * Starts at 1. The next button calls NextQuestions(Ptr++), which passes the 0-based index of
     * the next question while Ptr becomes its 1-based display number. Example: initData shows
     * index 0 as "1/N"; the first next tap passes 1, Ptr becomes 2, and the title reads "2/N".
     */
    int Ptr = 1;//题目递增号
    /**
     * Set by clickImgItem for the question on screen. NextQuestions adds it to correctNums on the
     * following call and then clears it.
     */
    private boolean questionReslut = false;//本题结果
    private int correctNums = 0;//正确个数
    private String stepName = "";//Step名字前部
    private int totoalQuestions = 0;//全部题目数量
    /**
     * Which icon the completion listener resets: "0" is the title play button and "1" to "4" are
     * the option rows.
     */
    private String Whichitem = "-1";
    /**
     * Position of this step inside the comma-separated star string kept in preferences.
     */
    String stepNum = "0";//题目下标值
    private boolean isSelect = false;//检查是否已经选择了答案
    /**
     * "ing" while questions remain and "end" once the result is shown. It decides what back does
     * and whether dismissing the result popup closes the activity.
     */
    private String sedFlg = "ing";//是否当前还在做题标记？

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_step);
        ButterKnife.bind(this);
        // Rows stay hidden until NextQuestions0 or NextQuestions1 decides how many options the
        // question has.
        go_step_li1.setVisibility(View.INVISIBLE);
        go_step_li2.setVisibility(View.INVISIBLE);
        go_step_li3.setVisibility(View.INVISIBLE);
        go_step_li4.setVisibility(View.INVISIBLE);
        // Both are needed before initData runs, because the end-of-quiz path in NextQuestions uses
        // gson and the progress HUD for the upload.
        gson = new Gson();
        kProgressHUD = new KProgressHUD(this);

        initData();
    }

    /**
     * 初始化数据
     * 包含初始化跟随nextques引用，动态用
     */
    private void initData() {
        // Reset here rather than only in field initialisers, because the again button in the
        // result popup calls initData on a live activity.
        Ptr = 1;
        correctNums = 0;
        // The step and its tests come from the intent extra "StepBean_data". getSindex supplies
        // the step's slot in the star string.
        StepBean sb = (StepBean) getIntent().getSerializableExtra("StepBean_data");
        stepNum = String.valueOf(sb.getSindex());
        stepName = "LIVELESSON_NOTIFYCATION";
        list_Tests = sb.getTests();
        if (list_Tests != null) {
            if (list_Tests.size() > 0) {
                Tests tests = list_Tests.get(0);
                if (tests != null) {
                    pronunciations0 = tests.getPronunciations();
                    writings0 = tests.getWritings();
                    questions0 = tests.getQuestions();
                    type0 = tests.getType();
                    // Draws pronunciations0 + writings0 distinct indices from 0 to size-1.
                    // Example: 10 questions with 3 pronunciation and 2 writing gives 5 distinct
                    // indices. randomArray returns null when more questions are asked than the
                    // list holds.
                    if (questions0 != null)
                        radomQuestions0 = randomArray(0, questions0.size() - 1, pronunciations0 + writings0);

                }
            }
            if (list_Tests.size() > 1) {
                Tests tests = list_Tests.get(1);
                if (tests != null) {
                    pronunciations1 = tests.getPronunciations();
                    writings1 = tests.getWritings();
                    questions1 = tests.getQuestions();
                    type1 = tests.getType();
                    if (questions1 != null)
                        radomQuestions1 = randomArray(0, questions1.size() - 1, pronunciations1 + writings1);
                }
            }
            // The total covers both groups and drives the "n/total" title and the end check in
            // NextQuestions.
            totoalQuestions = pronunciations0 + pronunciations1 + writings0 + writings1;
            go_step_toolbar_title.setText("1/" + totoalQuestions);
            int othersWordNum = 0;
            // Only the first question of the first non-null group is used to compute timu and
            // types.
            if (questions0 != null) {
                othersWordNum = questions0.get(0).getOthers().size();
                types = type0;
            } else if (questions1 != null) {
                othersWordNum = questions1.get(0).getOthers().size();
                types = type1;
            }
            timu = getRandomWords(othersWordNum);

            // Shows question index 0. questionReslut is false at this point, so nothing is counted
            // yet.
            NextQuestions(0);

        }

    }

    /**
     * 显示文本内容
     */
    private void showTV() {
        // Writing mode: the texts are the options, so the per-row play icons are hidden.
        go_step_li1_2.setVisibility(View.VISIBLE);
        go_step_li2_2.setVisibility(View.VISIBLE);
        go_step_li3_2.setVisibility(View.VISIBLE);
        go_step_li4_2.setVisibility(View.VISIBLE);
        go_step_li1_3.setVisibility(View.GONE);
        go_step_li2_3.setVisibility(View.GONE);
        go_step_li3_3.setVisibility(View.GONE);
        go_step_li4_3.setVisibility(View.GONE);
    }

    /**
     * 显示播放按钮
     */
    private void showImg() {
        // Pronunciation mode: the rows show only play icons. The hidden texts are still filled,
        // because clickImgItem compares and plays them.
        go_step_li1_2.setVisibility(View.GONE);
        go_step_li2_2.setVisibility(View.GONE);
        go_step_li3_2.setVisibility(View.GONE);
        go_step_li4_2.setVisibility(View.GONE);
        go_step_li1_3.setVisibility(View.VISIBLE);
        go_step_li2_3.setVisibility(View.VISIBLE);
        go_step_li3_3.setVisibility(View.VISIBLE);
        go_step_li4_3.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转到下一道题目
     *
     * @param iCid 题目指针
     */
    private void NextQuestions(int iCid) {
        // Cleared back to "ing" on each call, so a restart after "end" makes the result popup's
        // dismiss listener leave the activity open.
        sedFlg = "ing";
        // Indices below pronunciations0 + writings0 belong to group 0. Indices from there up to
        // the total belong to group 1, with the offset removed. The index equal to the total ends
        // the quiz. Example: p0=2, w0=1, p1=1, w1=1 gives a total of 5, and index 3 calls
        // NextQuestions1(0).
        if ((iCid) < (pronunciations0 + writings0)) {//第一类题目
            NextQuestions0(iCid);
            go_step_toolbar_title.setText(Ptr + "/" + totoalQuestions);
            // This result belongs to the question just answered, not the one now shown, so it is
            // counted after the display switches.
            if (questionReslut) {
                correctNums++;
            }

        } else if ((iCid >= (pronunciations0 + writings0)) && iCid < totoalQuestions) {//第二类题目
            NextQuestions1(iCid - (pronunciations0 + writings0));
            go_step_toolbar_title.setText(Ptr + "/" + totoalQuestions);
            if (questionReslut) {
                correctNums++;
            }
        } else {
            // The end branch still counts the answer to the last question before scoring.
            sedFlg = "end";//做题结束
            if (questionReslut) {
                correctNums++;
            }
            int stars = 0, okPercent = 0;
            // Integer percent, then stars. Example: 4 of 5 correct gives 400/5 = 80, so 2 stars. 5
            // of 5 gives 100, so 3 stars. 1 of 5 gives 20, so 1 star. 0 correct gives 0 stars.
            okPercent = (correctNums * 100 / totoalQuestions);
            if (okPercent < 60 && okPercent > 0) stars = 1;
            else if (okPercent >= 60 && okPercent < 100) stars = 2;
            else if (okPercent >= 100) stars = 3;
            // The preference holds one star count per step, separated by commas. stepNum indexes
            // into it.
            String[] sStars = PrefUtils.getString(this, "LIVELESSON_NOTIFYCATION", "").split(",");

            // The stored value is only ever raised. Example: stored "3,1,0", stepNum 1 and stars 2
            // give "3,2,0". Stars 0 would keep "3,1,0".
            if (Integer.parseInt(sStars[Integer.parseInt(stepNum)]) < stars)
                sStars[Integer.parseInt(stepNum)] = String.valueOf(stars);
            // Rebuilds the string with commas between items and none after the last one.
            String strTemp = "";
            for (int i = 0; i < sStars.length; i++) {
                if (i == sStars.length - 1) {
                    strTemp += sStars[i];
                } else
                    strTemp += sStars[i] + ",";
            }
/**
 * 动态保存数据进preference
 */
            PrefUtils.setString(this, "LIVELESSON_NOTIFYCATION", strTemp);

            // The popup shows the best stored star count for this step, which can exceed this
            // run's stars, alongside this run's percent.
            stepdPopWindow = new SelectStepdPopWindow(GoStepActivity.this, itemsPopStepdOnClick,
                    Integer.parseInt(sStars[Integer.parseInt(stepNum)]), okPercent);
            stepdPopWindow.showAtLocation((View) findViewById(R.id.go_step_toolbar_back), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            // When again is tapped, initData runs before the dismiss, so sedFlg is already "ing"
            // and the activity stays. When the popup is dismissed any other way, the activity
            // finishes.
            stepdPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (sedFlg.equals("end")) finish();

                }
            });
/**
 * 动态上传保存数据进数据库
 */
            if (!PrefUtils.getString(this, "eutoken", "")
                    .equals(""))
                put_LIVELESSON("[" + strTemp + "]");
        }
        // Cleared so the next call does not count this answer a second time.
        questionReslut = false;
    }

    /**
     * 上传保存进度数据
     *
     * @param strValue
     */
    private void put_LIVELESSON(String strValue) {
        // 请求体
        Map<String, String> loginHeads = new HashMap<String, String>();
        // Kept in a field because the failure callback compares against it.
        loginAcUrl = "https://api.quiz-server.example/zzapi/settings/com.chuangshi.zz.app.gojyuuonn.LEVEL_PROGRESS";
        // The stored token is sent as the Authorization header value as it is.
        loginHeads.put("Authorization", PrefUtils.getString(UIUtils.getContext(), "eutoken", ""));
        loginHeads.put("Content-Type", "application/json");
        Map<String, String> loginBody = new HashMap<String, String>();
        loginBody.put("value", strValue);
        // The body is a JSON object with a single "value" member. That member holds the bracketed
        // star list as a string, for example "[3,2,0]".
        String bodyJson = gson.toJson(loginBody);
        // Both callbacks only close the progress HUD. The local star string has already been
        // saved, so a failed upload does not undo it.
        httpTool = new HttpTool(UIUtils.getContext()) {
            @Override
            protected void OnSuccess(HttpTool.ResultState resultState) {
                kProgressHUD.dismiss();

            }

            @Override
            protected void OnFailure(HttpTool.ResultState resultState) {
                // Compares with == against the same literal assigned above. Identical string
                // literals are interned in Java, so this holds while loginAcUrl keeps that
                // assignment.
                if (loginAcUrl == "https://api.quiz-server.example/zzapi/settings/com.chuangshi.zz.app.gojyuuonn.LEVEL_PROGRESS") {
                    Log.i("login", "失败！" + resultState.getContent());
                    kProgressHUD.dismiss();
                }
            }
        };
        /**
         * 保存进度
         */
        httpTool.put("https://api.quiz-server.example/zzapi/settings/com.chuangshi.zz.app.gojyuuonn.LEVEL_PROGRESS",
                bodyJson, loginHeads);

        // The HUD is shown after the request is issued, and the user can cancel it.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在保存数据…")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

    }

    /**
     * 以下是第一类题目，包括给假名考发音和听假名考写，
     * 二者差异为：假名考发音为发音类型的选择
     * 假名考写为图片播放。
     *
     * @param iCid 题目ID 随机数值指针
     */
    private void NextQuestions0(int iCid) {
        // With no group 0 questions the screen is left unchanged.
        if (questions0 != null) {
            // Maps the position within the group to a random question through radomQuestions0.
            Questions qs = questions0.get(radomQuestions0[iCid]);

            // Long answers get a smaller title text of size 40.
            if (qs.getCorrect().length() > 4) {
                go_step_tv_title.setTextSize(40);
            }
            go_step_tv_title.setText(qs.getCorrect());

            // The first pronunciations0 positions are pronunciation questions and the rest are
            // writing ones. Example: p0=3, w0=2 makes positions 0 to 2 pronunciation and 3 to 4
            // writing.
            if (pronunciations0 > 0 && iCid < pronunciations0) {//如果是发音
                go_step_type.setText("给假名考发音");
                go_step_img_title.setVisibility(View.INVISIBLE);
                go_step_tv_title.setVisibility(View.VISIBLE);
                showImg();
                List<String> others = qs.getOthers();
                // In dd, 0 stands for the correct answer and any k of 1 or more stands for
                // others.get(k-1). Rows past dd's length are hidden. Example: with 2 others, dd
                // might be [2,0,1], so row 1 gets others[1], row 2 the correct answer, row 3
                // others[0], and row 4 is hidden.
                int[] dd = getRandomWords(others.size());
                String temp = "";
                if (dd.length >= 4) {
                    if (dd[3] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[3] - 1).toString();
                    go_step_li4_2.setText(temp);
                    go_step_li4.setVisibility(View.VISIBLE);
                } else go_step_li4.setVisibility(View.GONE);
                if (dd.length >= 3) {
                    if (dd[2] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[2] - 1).toString();
                    go_step_li3_2.setText(temp);
                    go_step_li3.setVisibility(View.VISIBLE);
                } else go_step_li3.setVisibility(View.GONE);
                if (dd.length >= 2) {
                    if (dd[1] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[1] - 1).toString();
                    go_step_li2_2.setText(temp);
                    go_step_li2.setVisibility(View.VISIBLE);
                } else go_step_li2.setVisibility(View.GONE);
                if (dd.length >= 1) {
                    if (dd[0] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[0] - 1).toString();
                    go_step_li1_2.setText(temp);
                    go_step_li1.setVisibility(View.VISIBLE);
                } else go_step_li1.setVisibility(View.GONE);

            } else if (writings0 > 0) {//如果是写法
                go_step_type.setText("听假名考写法");
                go_step_img_title.setVisibility(View.VISIBLE);
                go_step_tv_title.setVisibility(View.INVISIBLE);
                showTV();
                List<String> others = qs.getOthers();
                int[] dd = getRandomWords(others.size());//dd:0-count
                String temp = "";
                if (dd.length >= 4) {
                    if (dd[3] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[3] - 1).toString();
                    go_step_li4_2.setText(temp);
                    go_step_li4.setVisibility(View.VISIBLE);
                } else go_step_li4.setVisibility(View.GONE);
                if (dd.length >= 3) {
                    if (dd[2] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[2] - 1).toString();
                    go_step_li3_2.setText(temp);
                    go_step_li3.setVisibility(View.VISIBLE);
                } else go_step_li3.setVisibility(View.GONE);
                if (dd.length >= 2) {
                    if (dd[1] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[1] - 1).toString();
                    go_step_li2_2.setText(temp);
                    go_step_li2.setVisibility(View.VISIBLE);
                } else go_step_li2.setVisibility(View.GONE);
                if (dd.length >= 1) {
                    if (dd[0] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[0] - 1).toString();
                    go_step_li1_2.setText(temp);
                    go_step_li1.setVisibility(View.VISIBLE);
                } else go_step_li1.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 以下是第二类题目，包括给单词考发音和听单词考写。
     * 二者差异为：单词考发音为发音类型的选择
     * 单词考写为图片播放。
     *
     * @param iCid 题目ID 随机数值指针
     */
    private void NextQuestions1(int iCid) {
        // Same layout as NextQuestions0, but iCid is already relative to group 1 and the title
        // text size is not changed here.
        if (questions1 != null) {
            Questions qs = questions1.get(radomQuestions1[iCid]);
            go_step_tv_title.setText(qs.getCorrect());

            // As in group 0, the first pronunciations1 positions are pronunciation questions and
            // the remainder are writing.
            if (pronunciations1 > 0 && iCid < pronunciations1) {
                go_step_type.setText("给单词考发音");
                go_step_img_title.setVisibility(View.INVISIBLE);
                go_step_tv_title.setVisibility(View.VISIBLE);
                showImg();
                List<String> others = qs.getOthers();
                int[] dd = getRandomWords(others.size());
                String temp = "";
                if (dd.length >= 4) {
                    if (dd[3] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[3] - 1).toString();
                    go_step_li4_2.setText(temp);
                    go_step_li4.setVisibility(View.VISIBLE);
                } else go_step_li4.setVisibility(View.GONE);
                if (dd.length >= 3) {
                    if (dd[2] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[2] - 1).toString();
                    go_step_li3_2.setText(temp);
                    go_step_li3.setVisibility(View.VISIBLE);
                } else go_step_li3.setVisibility(View.GONE);
                if (dd.length >= 2) {
                    if (dd[1] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[1] - 1).toString();
                    go_step_li2_2.setText(temp);
                    go_step_li2.setVisibility(View.VISIBLE);
                } else go_step_li2.setVisibility(View.GONE);
                if (dd.length >= 1) {
                    if (dd[0] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[0] - 1).toString();
                    go_step_li1_2.setText(temp);
                    go_step_li1.setVisibility(View.VISIBLE);
                } else go_step_li1.setVisibility(View.GONE);

            } else if (writings1 > 0) {
                go_step_type.setText("听单词考写法");
                go_step_img_title.setVisibility(View.VISIBLE);
                go_step_tv_title.setVisibility(View.INVISIBLE);
                showTV();
                List<String> others = qs.getOthers();
                int[] dd = getRandomWords(others.size());
                String temp = "";
                if (dd.length >= 4) {
                    if (dd[3] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[3] - 1).toString();
                    go_step_li4_2.setText(temp);
                    go_step_li4.setVisibility(View.VISIBLE);
                } else go_step_li4.setVisibility(View.GONE);
                if (dd.length >= 3) {
                    if (dd[2] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[2] - 1).toString();
                    go_step_li3_2.setText(temp);
                    go_step_li3.setVisibility(View.VISIBLE);
                } else go_step_li3.setVisibility(View.GONE);
                if (dd.length >= 2) {
                    if (dd[1] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[1] - 1).toString();
                    go_step_li2_2.setText(temp);
                    go_step_li2.setVisibility(View.VISIBLE);
                } else go_step_li2.setVisibility(View.GONE);
                if (dd.length >= 1) {
                    if (dd[0] == 0) temp = qs.getCorrect();
                    else
                        temp = others.get(dd[0] - 1).toString();
                    go_step_li1_2.setText(temp);
                    go_step_li1.setVisibility(View.VISIBLE);
                } else go_step_li1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the mode label and icons from iType (1 for kana, 2 for words) and iPW (0 for
     * pronunciation, otherwise writing). It then shows one row per iTimus entry. It neither fills
     * option texts nor hides extra rows.
     */
    private void initQuestions(int iCurrentId, int iPW, int iType, int[] iTimus) {
        if (iType == 1) {//假名
            if (iPW == 0) {
                go_step_type.setText("给假名考发音");
                go_step_img_title.setVisibility(View.INVISIBLE);
                go_step_tv_title.setVisibility(View.VISIBLE);
                showImg();
            } else {
                go_step_type.setText("听假名考写法");
                go_step_img_title.setVisibility(View.VISIBLE);
                go_step_tv_title.setVisibility(View.INVISIBLE);
                showTV();
            }
        } else if (iType == 2) {//单词
            if (iPW == 0) {
                go_step_type.setText("给单词考发音");
                go_step_img_title.setVisibility(View.INVISIBLE);
                go_step_tv_title.setVisibility(View.VISIBLE);
                showImg();
            } else {
                go_step_type.setText("听单词考写法");
                go_step_img_title.setVisibility(View.VISIBLE);
                go_step_tv_title.setVisibility(View.INVISIBLE);
                showTV();
            }
        }

        int i = iTimus.length;
        if (i >= 4) {
            go_step_li4.setVisibility(View.VISIBLE);
        }
        if (i >= 3) {
            go_step_li3.setVisibility(View.VISIBLE);
        }
        if (i >= 2) {
            go_step_li2.setVisibility(View.VISIBLE);
        }
        if (i >= 1) {
            go_step_li1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 随机选项算法，主要获取四个数值选项。数值0为正确
     * 定制为最多4个随机数
     *
     * @param others 总数
     * @return 最终结果ints
     */
    public int[] getRandomWords(int others) {
        // Builds the option order, in which 0 marks the correct answer. With fewer than 4 others,
        // it returns a shuffled permutation of 0 to others, so every distractor appears. Example:
        // others=2 gives three entries. With others=0 it gives [0], a single row.
        int[] source;
        if (others < 4) {
            source = randomArray(0, others, others + 1);
        } else {
            // With 4 or more others, three distinct values come from 1 to 4 only, so distractors
            // are limited to others[0] to others[3]. shuffle then adds 0 and mixes the four.
            source = new int[4];
            List ls = shuffle(randomArray(1, 4, 3));
            for (int i = 0; i < source.length; i++) {
                source[i] = (Integer) ls.get(i);
            }
        }
        return source;
    }

    /**
     * Returns a raw List of the correct marker 0 plus the first three entries of ints, in random
     * order. ints must hold at least three values.
     */
    public static List shuffle(int[] ints) {
        List list = new ArrayList();
        list.add(0);//正确项
        for (int i = 0; i < 3; i++) {
            list.add(ints[i]);//错误项
        }
        Collections.shuffle(list);
        return list;

    }

    /**
     * 从最小值到最大值随机范围内取不重复得几个数得方法
     *
     * @param min 最小值
     * @param max 最大值
     * @param n   个数
     * @return 结果数
     */
    public static int[] randomArray(final int min, final int max, final int n) {
        // Partial Fisher-Yates draw without repeats. It returns null when max < min or when n
        // exceeds the range size.
        int len = max - min + 1;
        if (max < min || n > len) {
            return null;
        }
        //初始化给定范围的待选数组
        int[] source = new int[len];
        for (int i = min; i < min + len; i++) {
            source[i - min] = i;
        }
        int[] result = new int[n];
        Random rd = new Random();
        int index = 0;
        for (int i = 0; i < result.length; i++) {
            //待选数组0到(len-1)随机一个下标
            index = Math.abs(rd.nextInt() % len--);
            //将随机到的数存入结果数组
            result[i] = source[index];
            //将待选数组中被随机到的数，用待选数组(len-1)下标对应的数替换
            source[index] = source[len];
        }
        return result;
    }

    /**
     * 返回到上级Activity
     */
    @Override
    public void onBackPressed() {
        // While answering, back asks for confirmation through the steping popup. Once the result
        // is shown, back just closes.
        if (sedFlg.equals("ing")) {
            stepingPopWindow = new SelectStepingPopWindow(GoStepActivity.this, itemsOnClick);
            stepingPopWindow.showAtLocation((View) findViewById(R.id.go_step_toolbar_back), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else finish();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last sound's player is let go with the screen.
        if (player != null) {
            player.release();
        }
    }

    @OnClick({R.id.go_step_toolbar_back, R.id.go_step_toolbar_vioce,
            R.id.go_step_btn_next, R.id.go_step_img_title,
            R.id.go_step_li1, R.id.go_step_li2, R.id.go_step_li3, R.id.go_step_li4,
            R.id.go_step_li1_3, R.id.go_step_li2_3, R.id.go_step_li3_3, R.id.go_step_li4_3,
            R.id.go_step_li1_1, R.id.go_step_li2_1, R.id.go_step_li3_1, R.id.go_step_li4_1
    })
    public void onClick(View view) {
        // Logs every bound tap, including ones the debounce then drops.
        Log.e("eeeeeeeeeeeee", view.getId() + "");
        long curClickTime = System.currentTimeMillis();
        // Any tap within 300 ms of the last accepted one is ignored, including taps on the next
        // button.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            // 超过点击间隔后再将lastClickTime重置为当前点击时间
            lastClickTime = curClickTime;
            switch (view.getId()) {
                case R.id.go_step_toolbar_back:
                    // Same confirmation popup as the back key.
                    stepingPopWindow = new SelectStepingPopWindow(GoStepActivity.this, itemsOnClick);
                    stepingPopWindow.showAtLocation((View) findViewById(R.id.go_step_toolbar_back), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.go_step_toolbar_vioce:
                    Intent it = new Intent(GoStepActivity.this, Voice50Activity.class);
                    startActivity(it);
                    break;
                case R.id.go_step_btn_next://下一题按钮
                    // Without a chosen option, the next button only shows a toast and the question
                    // stays.
                    if (isSelect) {

                        // Stops the previous question's sound before the screen changes. A failure
                        // while stopping leaves a fresh unused player in its place.
                        if (player != null) {
                            try {
                                player.stop();
                                player.release();
                                player = null;
                            } catch (Exception e) {
                                player = null;
                                player = new MediaPlayer();
                            }
                        }

                        // The post-increment matters: NextQuestions receives the index of the next
                        // question, and Ptr already holds its display number when the title is set
                        // inside.
                        NextQuestions(Ptr++);
                        //---------图正常化------------------
                        //取消所有播放图标
                        go_step_li1_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
                        go_step_li2_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
                        go_step_li3_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
                        go_step_li4_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
                        //正常化答案播放按钮
                        go_step_img_title.setImageDrawable(getDrawable(R.drawable.play));
                        //取消选择
                        go_step_li1_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
                        go_step_li2_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
                        go_step_li3_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
                        go_step_li4_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
                        //选项选择图标正常化
                        go_step_li1_1.setImageDrawable(getDrawable(R.drawable.ic_dot));
                        go_step_li2_1.setImageDrawable(getDrawable(R.drawable.ic_dot));
                        go_step_li3_1.setImageDrawable(getDrawable(R.drawable.ic_dot));
                        go_step_li4_1.setImageDrawable(getDrawable(R.drawable.ic_dot));

                        //答案正常化
                        go_step_li1_2.setTextColor(getResources().getColor(R.color.colorDefault));
                        go_step_li2_2.setTextColor(getResources().getColor(R.color.colorDefault));
                        go_step_li3_2.setTextColor(getResources().getColor(R.color.colorDefault));
                        go_step_li4_2.setTextColor(getResources().getColor(R.color.colorDefault));
                        // Cleared after the icons reset, so the new question needs a fresh choice.
                        isSelect = false;
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "尚未作答", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    break;
                // A tap on a row and a tap on that row's play icon do the same work. Only that row
                // is highlighted, then the choice is scored and sounded. The bound dot icons have
                // no case, so tapping them only advances lastClickTime.
                case R.id.go_step_li1:
                    //取消选择
                    setimg1(true);
                    setimg2(false);
                    setimg3(false);
                    setimg4(false);
                    clickImgItem(go_step_li1_2, "1");

                    break;
                case R.id.go_step_li1_3:
                    setimg1(true);
                    setimg2(false);
                    setimg3(false);
                    setimg4(false);
                    clickImgItem(go_step_li1_2, "1");
                    break;
                case R.id.go_step_li2:
                    setimg1(false);
                    setimg2(true);
                    setimg3(false);
                    setimg4(false);
                    clickImgItem(go_step_li2_2, "2");

                    break;
                case R.id.go_step_li2_3:
                    setimg1(false);
                    setimg2(true);
                    setimg3(false);
                    setimg4(false);
                    clickImgItem(go_step_li2_2, "2");
                    break;
                case R.id.go_step_li3:
                    setimg1(false);
                    setimg2(false);
                    setimg3(true);
                    setimg4(false);
                    clickImgItem(go_step_li3_2, "3");
                    break;
                case R.id.go_step_li3_3:
                    setimg1(false);
                    setimg2(false);
                    setimg3(true);
                    setimg4(false);
                    clickImgItem(go_step_li3_2, "3");
                    break;
                case R.id.go_step_li4:
                    setimg1(false);
                    setimg2(false);
                    setimg3(false);
                    setimg4(true);
                    clickImgItem(go_step_li4_2, "4");
                    break;
                case R.id.go_step_li4_3:
                    setimg1(false);
                    setimg2(false);
                    setimg3(false);
                    setimg4(true);
                    clickImgItem(go_step_li4_2, "4");
                    break;
                // Titles longer than one character become a word audio path through getURLmp3. A
                // single character is passed as it is and mapped inside playVoice. Whichitem "0"
                // makes the completion listener restore the title icon.
                case R.id.go_step_img_title:
                    go_step_img_title.setImageDrawable(getDrawable(R.drawable.playing));
                    if (go_step_tv_title.getText().length() > 1) {
                        String mp3Name = getURLmp3(go_step_tv_title.getText().toString());
                        playVoice(mp3Name, "0");
                    } else playVoice(go_step_tv_title.getText().toString(), "0");
                    break;
            }
        }
    }

    private void clickImgItem(TextView tv, String whichButton) {
        // Marks the question as answered. A later tap on another row overwrites questionReslut, so
        // the last choice before next is the one counted.
        isSelect = true;
        // The mode is read back from the label text set by NextQuestions0 or NextQuestions1. Only
        // pronunciation mode plays the chosen option on selection.
        if (go_step_type.getText().toString().contains("发音")) {
            // Whether to build a word path depends on the title's length, not the option's, so
            // every option in a multi-character question uses getURLmp3.
            if (go_step_tv_title.getText().length() > 1) {
                String mp3Name = getURLmp3(tv.getText().toString());
                playVoice(mp3Name, whichButton);
            } else {
                playVoice(tv.getText().toString(), whichButton);
            }

            // Correct means the option text equals the title text exactly.
            if (go_step_tv_title.getText().toString().equals(tv.getText().toString()))
                questionReslut = true;
            else questionReslut = false;

        } else if (go_step_type.getText().toString().contains("写法")) {
            if (go_step_tv_title.getText().toString().equals(tv.getText().toString()))
                questionReslut = true;
            else questionReslut = false;
        }
    }

    /**
     * Highlights row 1 with the selected dot, the main colour and the playing icon when b is true,
     * and restores the default look otherwise. setimg2 to setimg4 do the same for their rows, and
     * onClick calls all four so that exactly one row is highlighted.
     */
    private void setimg1(boolean b) {
        if (b) {
            go_step_li1_1.setImageDrawable(getDrawable(R.drawable.ic_sdot));
            go_step_li1_2.setTextColor(getResources().getColor(R.color.colorMain));
            go_step_li1_3.setImageDrawable(getDrawable(R.drawable.chooseplaying));
        } else {
            go_step_li1_1.setImageDrawable(getDrawable(R.drawable.ic_dot));
            go_step_li1_2.setTextColor(getResources().getColor(R.color.colorDefault));
            go_step_li1_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
        }
    }

    /**
     * Same highlight and restore as setimg1, for row 2.
     */
    private void setimg2(boolean b) {
        if (b) {
            go_step_li2_1.setImageDrawable(getDrawable(R.drawable.ic_sdot));
            go_step_li2_2.setTextColor(getResources().getColor(R.color.colorMain));
            go_step_li2_3.setImageDrawable(getDrawable(R.drawable.chooseplaying));
        } else {
            go_step_li2_1.setImageDrawable(getDrawable(R.drawable.ic_dot));
            go_step_li2_2.setTextColor(getResources().getColor(R.color.colorDefault));
            go_step_li2_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
        }
    }

    /**
     * Same highlight and restore as setimg1, for row 3.
     */
    private void setimg3(boolean b) {
        if (b) {
            go_step_li3_1.setImageDrawable(getDrawable(R.drawable.ic_sdot));
            go_step_li3_2.setTextColor(getResources().getColor(R.color.colorMain));
            go_step_li3_3.setImageDrawable(getDrawable(R.drawable.chooseplaying));
        } else {
            go_step_li3_1.setImageDrawable(getDrawable(R.drawable.ic_dot));
            go_step_li3_2.setTextColor(getResources().getColor(R.color.colorDefault));
            go_step_li3_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
        }
    }

    /**
     * Same highlight and restore as setimg1, for row 4.
     */
    private void setimg4(boolean b) {
        if (b) {
            go_step_li4_1.setImageDrawable(getDrawable(R.drawable.ic_sdot));
            go_step_li4_2.setTextColor(getResources().getColor(R.color.colorMain));
            go_step_li4_3.setImageDrawable(getDrawable(R.drawable.chooseplaying));
        } else {
            go_step_li4_1.setImageDrawable(getDrawable(R.drawable.ic_dot));
            go_step_li4_2.setTextColor(getResources().getColor(R.color.colorDefault));
            go_step_li4_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
        }
    }


    private String getURLmp3(String strName) {
        // Splits the text into single characters, maps each through DataUtil.getVoiceFileName and
        // joins the results. It then prefixes the wordsVoicePath string resource and appends
        // ".mp3". Empty pieces that split may yield are skipped.
        String aboutWords = "";
        String[] temWords = strName.split("");
        for (int i = 0; i < temWords.length; i++) {
            if (!temWords[i].equals(""))
                aboutWords += DataUtil.getVoiceFileName(temWords[i]);
        }
        Log.e("123123123123", aboutWords);
        String s = getResources().getString(R.string.wordsVoicePath) + aboutWords + ".mp3";
        return s;
    }

    /**
     * One shared player. playVoice replaces it on each play, and the next button and onDestroy
     * release it.
     */
    MediaPlayer player = null;

    /**
     * 发音
     *
     * @param sWord 发音名称
     */
    private void playVoice(String sWord, String whichButton) {
        // Records which icon to restore when this sound finishes.
        Whichitem = whichButton;
        try {
            String mp3Name = "";
            // Strings over 10 characters are taken as a ready file name or path. Shorter ones are
            // looked up as a single character's sound name.
            if (sWord.length() > 10) {//如果传的是完整mp3文件名
                mp3Name = sWord;
            } else {//如果传的是单词发音文件名，即一个字，如あ、カ……
                mp3Name = DataUtil.getVoiceFileName(sWord);
            }
            // An empty looked-up name means no sound is played and the player is left as it is.
            if (!mp3Name.equals("")) {

                // The old player is released before a new one is created, so overlapping taps do
                // not play two sounds at once.
                if (player != null) {
                    try {
                        player.stop();
                        player.release();
                    } catch (Exception e) {
                        player = null;
                        player = new MediaPlayer();
                    }
                }

                player = new MediaPlayer();

                // Over 16 characters is treated as a URI. Anything else opens the asset
                // "<name>.mp3". Example: a 12-character name skips the lookup above but still
                // opens name + ".mp3" from assets.
                if (sWord.length() > 16) {//如果是URL
                    Uri uri = Uri.parse(sWord);
                    player.setDataSource(this, uri);
                } else {//如果是assets

                    assetManager = getResources().getAssets();
                    AssetFileDescriptor fileDescriptor = assetManager.openFd(mp3Name + ".mp3");
                    player.setDataSource(fileDescriptor.getFileDescriptor(),
                            fileDescriptor.getStartOffset(),//描述开始位置。
                            fileDescriptor.getLength());   //描述长度。
                    // The descriptor is closed once setDataSource has returned.
                    fileDescriptor.close();
                }
                // Restores the play icon named by Whichitem, which may differ from the one set
                // when this sound started if another tap came in first.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (Whichitem.equals("1")) {
                            go_step_li1_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
                        } else if (Whichitem.equals("2")) {
                            go_step_li2_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
                        } else if (Whichitem.equals("3")) {
                            go_step_li3_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
                        } else if (Whichitem.equals("4")) {
                            go_step_li4_3.setImageDrawable(getDrawable(R.drawable.chooseplay));
                        } else if (Whichitem.equals("0")) {
                            go_step_img_title.setImageDrawable(getDrawable(R.drawable.play));
                        }
                    }
                });
                // Playback starts only once asynchronous preparation is done. prepareAsync keeps
                // loading off the calling thread.
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        player.start();
                    }
                });
                // Any exception in this method, such as a missing asset, ends the call without a
                // sound and leaves the playing icon in place.
                player.prepareAsync();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 弹窗消失事件商定
     */
    SelectStepingPopWindow stepingPopWindow;
    /**
     * Result popup. It is created once per finished run in NextQuestions and answered by
     * itemsPopStepdOnClick.
     */
    SelectStepdPopWindow stepdPopWindow;
    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Confirmation popup buttons: exit closes the quiz, and go dismisses the popup so
        // answering continues.
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.pop_gosteping_btn_exit:
                    finish();
                    break;
                case R.id.pop_gosteping_btn_go:
                    stepingPopWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    private View.OnClickListener itemsPopStepdOnClick = new View.OnClickListener() {

        // Again calls initData before dismissing, so the dismiss listener sees "ing" and keeps the
        // activity. Exit returns result code 108 to the caller and closes.
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.pop_gostepd_btn_again:
                    initData();
                    stepdPopWindow.dismiss();
                    break;
                case R.id.pop_gostepd_btn_exit:
                    setResult(108);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Used to build the JSON upload body. It is created in onCreate before initData.
     */
    private Gson gson;
    /**
     * Replaced with a new anonymous subclass on each upload.
     */
    private HttpTool httpTool;
    /**
     * Progress spinner shown during the upload and dismissed by either HttpTool callback.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Set by put_LIVELESSON and read in its failure callback.
     */
    private String loginAcUrl;

}
