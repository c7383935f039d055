/*
 * Plays a video whose address arrives in the "sVideo" intent extra, using a JCVideoPlayerStandard
 * view with a bundled image as its thumbnail. The close button goes through onBackPressed, where
 * the player library gets the first chance to handle the press. Every player is released in
 * onPause, and onPause and onResume also report the screen's session to MobclickAgent. Two helpers
 * grab a frame from a video with MediaMetadataRetriever for use as a thumbnail.
 */
package com.ixtevel.app.gojyuuonn;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;
import java.util.HashMap;
import java.util.TimerTask;

public class VideoShowActivity extends BaseActivity {
    LinearLayout clout;

    private ImageView video_show_close;
    private LinearLayout video_show_ly;

    String path = "http://videos.example/sv/583cbeb4-16897b1d3ac/583cbeb4-16897b1d3ac.mp4";

    JCVideoPlayerStandard mJcVideoPlayerStandard;

    /**
     * When run, it posts to myHandlerInit, so the frame grab and the image update happen on the
     * handler's thread rather than the timer thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            myHandlerInit.sendEmptyMessage(0);
        }
    };
    final Handler myHandlerInit = new Handler() {
        public void handleMessage(Message msg) {
            // getVideoThumb reads the current path, so this only makes sense after onCreate has
            // set it.
            Bitmap bp = getVideoThumb(path);
            mJcVideoPlayerStandard.thumbImageView.setImageBitmap(bp);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);

        video_show_close = (ImageView) findViewById(R.id.video_show_close);
        video_show_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //从之前的页面传入视频地址
        path = getIntent().getStringExtra("sVideo");

        initVideo();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player library handled the press itself. In that case
        // the activity stays open and all videos are released.
        if (JCVideoPlayer.backPress()) {
            JCVideoPlayer.releaseAllVideos();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();

        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    public Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // The header-map form of setDataSource accepts a network URL as well as a file path.
        // getFrameAtTime with no arguments returns a representative frame, or null.
        media.setDataSource(path,new HashMap());
        Bitmap frame = media.getFrameAtTime();
        // release declares IOException. A failure there is ignored because the frame is already in
        // hand.
        try {
            media.release();
        } catch (IOException ignored) {
        }
        return frame;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;
        try {
            // Only the header-map overload handles remote URLs, and it exists from
            // ICE_CREAM_SANDWICH on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // If reading throws a RuntimeException, bitmap stays null and the method returns null.
            bitmap = retriever.getFrameAtTime();
        }
        catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        }
        catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        }
        finally {
            try {
                retriever.release();
            }
            catch (RuntimeException | IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    private void initVideo(){
        mJcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.video_show_vv);

        mJcVideoPlayerStandard.setUp(path, 0, "");

        // The bundled thumbv drawable is set as the player's thumbnail image, instead of a frame
        // grabbed from the video.
        Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.thumbv);
        mJcVideoPlayerStandard.thumbImageView.setImageBitmap(bp);
    }
}
