/*
 * Shows a chat image full screen, taking its URL, size and on-screen position from a sticky
 * FullImageInfo event. registerSticky in onCreate delivers an event posted before this activity
 * started. onEventMainThread then loads the image and scales it up from the thumbnail's size and
 * centre. A tap closes the page with no exit animation.
 */
package com.torvedor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvedor.R;
import com.torvedor.entity.FullImageInfo;

import de.greenrobot.event.EventBus;

/**
 * 查看聊天图片的大图: 从小图的位置放大出来, 点击关闭
 */
public class FullImageActivity extends Activity {
    private ImageView fullImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        fullImage = (ImageView) findViewById(R.id.full_image);
        fullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Passing (0, 0) right after finish removes the exit transition.
                overridePendingTransition(0, 0);
            }
        });
        EventBus.getDefault().registerSticky(this);
    }

    public void onEventMainThread(FullImageInfo info) {
        // Removing the sticky event keeps a later registration from receiving this same image
        // again.
        EventBus.getDefault().removeStickyEvent(info);
        Glide.with(this).load(info.getImageUrl()).into(fullImage);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Each axis starts at the thumbnail-to-screen ratio, and the pivot is the thumbnail's
        // centre in absolute pixels. For example, a 270 px wide thumbnail at x=100 on a 1080 px
        // screen starts at 0.25 width with pivot x=235.
        ScaleAnimation animation = new ScaleAnimation((float) info.getWidth() / dm.widthPixels, 1f,
                (float) info.getHeight() / dm.heightPixels, 1f,
                Animation.ABSOLUTE, info.getLocationX() + info.getWidth() / 2f,
                Animation.ABSOLUTE, info.getLocationY() + info.getHeight() / 2f);
        animation.setDuration(300);
        fullImage.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the registerSticky call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
