// Stand-in for PictureSelector 2.x (luck) RxBus thread modes.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    MAIN
}
