/*
 * Pairs an int index with a Bitmap; the Bitmap stays null until assigned.
 */
package com.torvedor.bus;

import android.graphics.Bitmap;

public class BusSavePath {

    public int index;//0正面，1反面

    public Bitmap bitmap = null;

    public BusSavePath() {
    }
}
