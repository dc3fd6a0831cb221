package com.telvadex.android.base;

import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 所有页面的基类 (生命周期方法不在此重写, 子类可自由声明为 protected 或 public)
 */
public class ShoveBaseActivity extends AutoLayoutActivity {
}
