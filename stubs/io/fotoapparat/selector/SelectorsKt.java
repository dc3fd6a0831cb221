// Stand-in for Fotoapparat 2.x selectors: the stand-in camera has nothing to choose from, a selector is just its name.
package io.fotoapparat.selector;

public class SelectorsKt {

    public static String firstAvailable(String... selectors) {
        // This always gives the first one, unlike Fotoapparat, which tries each in turn.
        return selectors[0];
    }
}
