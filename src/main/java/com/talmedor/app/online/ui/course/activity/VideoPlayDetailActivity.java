/*
 * Plays one video in full screen, taking its URL and title from the starting Intent and playing it
 * with a GiraffePlayer created in initView. The activity forwards its pause, resume,
 * configuration-change, back and destroy callbacks to that player. Each forwarder checks the
 * player for null first, because the player only exists once initView has run. Tapping the video
 * area shows or hides the top and bottom overlay bars together, and tapping the finish area or
 * pressing back closes the screen.
 */
package com.talmedor.app.online.ui.course.activity;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.talmedor.app.online.R;

import tcking.github.com.giraffeplayer.GiraffePlayer;

public class VideoPlayDetailActivity extends BaseActivity {
    @Bind(R.id.app_video_finish)
    RelativeLayout app_video_finish;
    /**
     * Assigned in initView and null before that, which is why every lifecycle forwarder below
     * checks it first.
     */
    GiraffePlayer player;
    private String url;
    private String videoName;
    @Bind(R.id.app_video_top_box)
    RelativeLayout app_video_top_box;
    @Bind(R.id.app_video_bottom_box)
    RelativeLayout app_video_bottom_box;
    @Bind(R.id.rela_video)
    RelativeLayout rela_video;
    @Bind(R.id.app_video_title)
    TextView app_video_title;

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Either extra may be absent. A missing title leaves the title view with empty text, and a
        // missing url passes null to play.
        videoName =  getIntent().getStringExtra("title");
        url =  getIntent().getStringExtra("url");
        // The overlay bars start hidden, and only videoBtnClick makes them visible again.
        app_video_top_box.setVisibility(View.GONE);
        app_video_bottom_box.setVisibility(View.GONE);
        player = new GiraffePlayer(this);
        player.playInFullScreen(true);
        player.setFullScreenOnly(true);
        player.setScaleType("16:9");
        app_video_title.setText(videoName);
        player.play(url);
        // The completion and info callbacks do nothing. Only a playback error reaches the user, as
        // a short toast on the application context, so it does not depend on this activity still
        // being shown.
        player.onComplete(new Runnable() {
            @Override
            public void run() {
            }
        }).onInfo((what, extra) -> {
        }).onError((what, extra) ->
                Toast.makeText(getApplicationContext(), "视频播放错误", Toast.LENGTH_SHORT).show());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // If the player reports that it handled the back press, the activity stays open. Otherwise
        // the default back handling runs.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first key-down of the back key (repeat count 0) finishes the activity directly.
        // Held-key repeats are not acted on here, and every event is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(event.getRepeatCount() == 0){
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
    }


    @OnClick({R.id.app_video_finish})
    public void imgBack() {
        finish();
    }

    @OnClick({R.id.rela_video})
    public void videoBtnClick() {

        // If either bar is visible, both are hidden; otherwise both are shown. After each tap the
        // two bars are therefore in the same state, even if they were out of step before.
        if (app_video_bottom_box.getVisibility() == View.VISIBLE ||app_video_top_box.getVisibility() == View.VISIBLE){
            app_video_bottom_box.setVisibility(View.GONE);
            app_video_top_box.setVisibility(View.GONE);
        }else {
            app_video_bottom_box.setVisibility(View.VISIBLE);
            app_video_top_box.setVisibility(View.VISIBLE);
        }
    }

}
