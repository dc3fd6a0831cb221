/*
 * Hosts one support Fragment chosen at launch time. Every start and start4Result overload builds
 * its intent through getIntent, which stores the fragment's class name and an optional argument
 * Bundle as extras. onCreate reads these extras back, instantiates the fragment and adds it to the
 * common container. With start4Result the calling Fragment starts the intent, so the result is
 * delivered to that fragment rather than to its activity.
 */
package com.telvadex.android.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telvadex.android.R;

/**
 * 承载一个Fragment的通用页面: intent 给出Fragment的类名, 其Bundle作为Fragment的arguments
 */
public class CommonActivity extends ShoveBaseActivity {
    private static final String EXTRA_FRAGMENT = "common_fragment";
    private static final String EXTRA_ARGS = "common_args";

    public static void start(Context context, Class<?> fragment) {
        start(context, fragment, null);
    }

    public static void start(Context context, Class<?> fragment, Bundle args) {
        Intent intent = getIntent(context, fragment, args);
        // A context that is not an Activity has no task to join, so NEW_TASK is required. Starting
        // from an Activity keeps the new page in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start4Result(Activity activity, Fragment from, Class<?> fragment) {
        // When no request code is given, 0 is used.
        start4Result(activity, from, fragment, null, 0);
    }

    public static void start4Result(Activity activity, Fragment from, Class<?> fragment, int requestCode) {
        start4Result(activity, from, fragment, null, requestCode);
    }

    /**结果回到 from 的 onActivityResult**/
    public static void start4Result(Activity activity, Fragment from, Class<?> fragment, Bundle args, int requestCode) {
        from.startActivityForResult(getIntent(activity, fragment, args), requestCode);
    }

    private static Intent getIntent(Context context, Class<?> fragment, Bundle args) {
        Intent intent = new Intent(context, CommonActivity.class);
        // Only the class name travels in the intent. Fragment.instantiate later resolves it by
        // reflection, so the fragment class needs a public no-argument constructor.
        intent.putExtra(EXTRA_FRAGMENT, fragment.getName());
        if (args != null) {
            intent.putExtra(EXTRA_ARGS, args);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity);
        // After recreation, the FragmentManager restores the fragment it already holds. Adding
        // only on first creation avoids a second copy in the container.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction().add(R.id.common_container, fragment).commit();
        }
    }
}
