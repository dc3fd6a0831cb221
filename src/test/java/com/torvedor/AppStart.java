/*
 * Robolectric test that runs the app's start-up: it starts the in-process backend through
 * TestSupport, prepares the application, launches LaunchActivity and opens the activity that it
 * starts. If start.login holds phone/password and that screen has the phone field, it fills in the
 * form, clicks login and opens the next activity started. It then prints every visible non-empty
 * text under the decor view and saves a PNG of the decor view to target/start.png.
 */
package com.torvedor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README's start command; left out of the test run): starts the backend stand-in,
 * launches the launcher activity, logs in when -Dstart.login=phone/password is given, prints the texts
 * on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = TestSupport.startServer();
        TestSupport.app();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // getNextStartedActivity takes the intent that LaunchActivity started, and open builds and
        // runs that activity.
        Activity shown = open(shadowOf(launch).getNextStartedActivity());
        String login = System.getProperty("start.login");
        if (login != null && shown.findViewById(R.id.et_phoneNum) != null) {
            // Splitting on '/' gives the phone and then the password; for example, user/pw gives
            // user and pw.
            String[] account = login.split("/");
            ((EditText) shown.findViewById(R.id.et_phoneNum)).setText(account[0]);
            ((EditText) shown.findViewById(R.id.et_password)).setText(account[1]);
            shown.findViewById(R.id.ib_login).performClick();
            final Activity loginScreen = shown;
            // Login answers asynchronously, so the main looper runs until the login screen starts
            // another activity. peek leaves the intent in place for getNextStartedActivity below.
            TestSupport.waitUntil(() -> shadowOf(loginScreen).peekNextStartedActivity() != null);
            shown = open(shadowOf(loginScreen).getNextStartedActivity());
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getSimpleName() + " ==");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode lets draw() render real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        server.stop();
    }

    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // Idles the main looper, sleeps half a second for work on other threads, then idles again
        // to run the callbacks they posted.
        TestSupport.waitUntil(() -> true);
        Thread.sleep(500);
        TestSupport.waitUntil(() -> true);
        return activity;
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
