// Stand-in for Fotoapparat 2.x selectors: the stand-in camera has nothing to choose from, a selector is just its name.
package io.fotoapparat.selector;

public class AspectRatioSelectorsKt {

    public static String standardRatio(String selector) {
        return selector;
    }
}
