// Stand-in for AutoLayout (com.zhy.autolayout): the activity base; views are scaled through AutoUtils.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
