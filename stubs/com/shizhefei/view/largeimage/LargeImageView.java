// Stand-in for shizhefei LargeImageView: the image at full width in a vertical scroll.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

public class LargeImageView extends ScrollView {

    private ImageView imageView;

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setImage(int resId) {
        // The whole image is decoded at once and cannot be zoomed, while the library loads it in
        // tiles.
        imageView.setImageResource(resId);
    }
}
