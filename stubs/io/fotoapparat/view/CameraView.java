// Stand-in for Fotoapparat 2.x CameraView: a plain view, there is no preview to show.
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CameraView extends View {

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
