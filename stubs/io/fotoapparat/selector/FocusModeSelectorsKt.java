// Stand-in for Fotoapparat 2.x selectors: the stand-in camera has nothing to choose from, a selector is just its name.
package io.fotoapparat.selector;

public class FocusModeSelectorsKt {

    public static String continuousFocusPicture() {
        return "continuousFocusPicture";
    }

    public static String autoFocus() {
        return "autoFocus";
    }

    public static String fixed() {
        return "fixed";
    }
}
