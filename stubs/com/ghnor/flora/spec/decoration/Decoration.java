// Stand-in for ghnor Flora: draws on the bitmap before it is compressed.
package com.ghnor.flora.spec.decoration;

import android.graphics.Bitmap;

public interface Decoration {

    Bitmap onDraw(Bitmap bitmap);
}
