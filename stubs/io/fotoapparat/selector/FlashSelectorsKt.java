// Stand-in for Fotoapparat 2.x selectors: the stand-in camera has nothing to choose from, a selector is just its name.
package io.fotoapparat.selector;

public class FlashSelectorsKt {

    public static String off() {
        return "off";
    }

    public static String torch() {
        return "torch";
    }
}
