package com.torvedor.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvedor.TestSupport;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the lists tests: the texts screens show, the screen an activity started. */
public abstract class ListScreens extends TestSupport {

    /** The texts of the visible TextViews, one a line, after the next frames are drawn. */
    protected static String screen(Activity activity) {
        // Runs the main-looper tasks due within the next 100 ms of Robolectric's clock, so posted
        // updates and layouts are on screen before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with everything inside it, so texts in a
        // hidden group never appear.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Waits until the screen shows text. */
    protected static void waitForText(Activity activity, String text) throws Exception {
        // Each poll calls screen(), which advances the looper, so pending UI work keeps running
        // while this waits.
        TestSupport.waitUntil(() -> screen(activity).contains(text));
    }

    /** The fragment class and arguments of the screen an activity started last. */
    protected static Intent started(Activity activity) {
        // Robolectric removes the intent it returns, so a second call does not see it again; null
        // when no start is queued.
        return shadowOf(activity).getNextStartedActivity();
    }
}
