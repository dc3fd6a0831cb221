/*
 * Binds the chat screen's views into the fields of a ChatMessageActivity by resource id and routes
 * taps on the back icon to its no-argument onClick. bind must run before the activity touches any
 * of these fields. unbind clears the ten view fields again, so the activity stops holding
 * references to them.
 */
package com.torvedor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;
import com.torvedor.view.widget.NoScrollViewPager;
import com.torvedor.view.widget.StateButton;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ChatMessageActivity$$ViewBinder<T extends com.torvedor.activity.ChatMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup goes through findRequiredView, which throws with the quoted description if the
    // id is absent from source. A layout missing any of these ids therefore fails at bind time
    // instead of leaving a null field. castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.chat_list, "field 'chatList'");
    target.chatList = finder.castView(view, R.id.chat_list, "field 'chatList'");
    view = finder.findRequiredView(source, R.id.emotion_voice, "field 'emotionVoice'");
    target.emotionVoice = finder.castView(view, R.id.emotion_voice, "field 'emotionVoice'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.voice_text, "field 'voiceText'");
    target.voiceText = finder.castView(view, R.id.voice_text, "field 'voiceText'");
    view = finder.findRequiredView(source, R.id.emotion_button, "field 'emotionButton'");
    target.emotionButton = finder.castView(view, R.id.emotion_button, "field 'emotionButton'");
    view = finder.findRequiredView(source, R.id.emotion_add, "field 'emotionAdd'");
    target.emotionAdd = finder.castView(view, R.id.emotion_add, "field 'emotionAdd'");
    view = finder.findRequiredView(source, R.id.emotion_send, "field 'emotionSend'");
    target.emotionSend = finder.castView(view, R.id.emotion_send, "field 'emotionSend'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.emotion_layout, "field 'emotionLayout'");
    target.emotionLayout = finder.castView(view, R.id.emotion_layout, "field 'emotionLayout'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.top_title_tv, "field 'topTitleTv'");
    // icon_back is looked up only to attach a listener and is never stored in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    // The debouncing listener suppresses rapid repeated taps, so one quick double tap does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The tapped view is dropped because the target's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the listener set on icon_back stays attached to its view.
    target.chatList = null;
    target.emotionVoice = null;
    target.editText = null;
    target.voiceText = null;
    target.emotionButton = null;
    target.emotionAdd = null;
    target.emotionSend = null;
    target.viewpager = null;
    target.emotionLayout = null;
    target.topTitleTv = null;
  }
}
