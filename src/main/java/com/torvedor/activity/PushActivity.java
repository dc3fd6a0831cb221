/*
 * Shows an alert screen with a ripple animation and plays a sound chosen by the intent's
 * orderType. The sound comes from a playMusic instance kept on the application and shared across
 * screens, created here if none exists yet. Tapping the centre image stops the animation and
 * sound, then closes the screen.
 */
package com.torvedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.util.playMusic;
import com.pgyersdk.crash.PgyCrashManager;
import com.skyfishjy.library.RippleBackground;
import com.zhy.autolayout.AutoLayoutActivity;

public class PushActivity extends AutoLayoutActivity {
    private int orderType = 0;
    @Bind(R.id.btn_centerImage)
    ImageView btnCenterImage;
    @Bind(R.id.rippleBackground_content)
    RippleBackground rippleBackgroundContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        ButterKnife.bind(this);
        PgyCrashManager.register();
        initView();

    }

    private void initView() {
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra leaves orderType at 0, and 0 is then passed to the player.
            orderType = intent.getIntExtra("orderType", 0);
        }
        rippleBackgroundContent.startRippleAnimation();
        // The player is reused when one already exists, so each alert screen works on the same
        // application-wide instance.
        if (null != FeiMaApplication.getInstance().mplayMusic) {
            FeiMaApplication.getInstance().mplayMusic.initplayMedia(this, orderType);
        } else {
            FeiMaApplication.getInstance().mplayMusic = new playMusic();
            FeiMaApplication.getInstance().mplayMusic.initplayMedia(this, orderType);
        }
    }


    @OnClick(R.id.btn_centerImage)
    public void onClick(View view) {

        // Exceptions from stopping are swallowed so that finish below always runs.
        try {
            rippleBackgroundContent.stopRippleAnimation();
            FeiMaApplication.getInstance().mplayMusic.Stop();
        } catch (Exception e) {

        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields before the crash manager is unregistered.
        ButterKnife.unbind(this);
        PgyCrashManager.unregister();
    }
}
