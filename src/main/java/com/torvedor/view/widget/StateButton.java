/*
 * Button that replaces its background with a StateListDrawable of three solid colours from
 * resources: disabled, pressed and default.
 */
package com.torvedor.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.torvedor.R;

/**
 * 按下、不可用时换底色的按钮
 */
public class StateButton extends Button {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so disabled is checked before
        // pressed. The empty set matches anything and must stay last, and a disabled button keeps
        // the disabled colour even when pressed.
        background.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(getResources().getColor(R.color.chat_send_disabled)));
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(getResources().getColor(R.color.chat_send_pressed)));
        background.addState(new int[]{}, new ColorDrawable(getResources().getColor(R.color.chat_send_normal)));
        setBackgroundDrawable(background);
    }
}
