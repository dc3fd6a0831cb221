/*
 * Builder-style controller for a chat input bar. with() creates it from an Activity, the set and
 * bind methods store views and attach listeners, and build() sets the window's keyboard mode and
 * hides the keyboard. Typed text from the send button and voice clips recorded by holding the
 * voice text are each wrapped in a MessageInfo and posted on the default EventBus. The listeners
 * use each other's views, so every view setter must run before the user can touch the bar; for
 * example, the edit text's watcher uses mSendButton and mAddButton.
 */
package com.torvedor.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torvedor.activity.ChatUsersActivity;
import com.torvedor.entity.MessageInfo;
import com.torvedor.util.CheckPermissionUtils;
import com.torvedor.util.ToastUtils;

import java.io.File;

import de.greenrobot.event.EventBus;

/**
 * 聊天输入栏: 文字/语音切换, 表情面板(第0页)和功能面板(第1页), 发送.
 * 发送的内容作为 MessageInfo 经EventBus发出; 输入"@"时打开选择提醒的人 (结果码200).
 */
public class EmotionInputDetector {
    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private ViewPager mViewPager;
    private View mContentView;
    private EditText mEditText;
    private View mAddButton;
    private View mSendButton;
    private TextView mVoiceText;
    /**
     * startRecord sets mRecorder and a failed start or stopRecord clears it, so stopRecord does
     * nothing while it is null. mVoiceFile is the latest clip's file and mVoiceStart its start
     * time in ms.
     */
    private MediaRecorder mRecorder;
    private File mVoiceFile;
    private long mVoiceStart;

    /**
     * Instances come only from with().
     */
    private EmotionInputDetector() {
    }

    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.mActivity = activity;
        detector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        return this;
    }

    public EmotionInputDetector bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger up while the panel is shown, the panel closes and the keyboard comes
                // up. Returning false lets the EditText still handle the touch for focus and
                // cursor.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    hideEmotionLayout(true);
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入了"@": 选择要提醒的人
                if (count == 1 && s.charAt(start) == '@') {
                    // count == 1 means a single character was inserted, so a longer paste
                    // containing @ does not trigger this. The host intent's accidentNo extra goes
                    // on as orderNo, and the result returns to the host activity's
                    // onActivityResult with request code 200.
                    Intent intent = new Intent(mActivity, ChatUsersActivity.class);
                    intent.putExtra("orderNo", mActivity.getIntent().getStringExtra("accidentNo"));
                    mActivity.startActivityForResult(intent, 200);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty. The send and add buttons are swapped so
                // that only one of them is visible.
                boolean empty = s.toString().trim().length() == 0;
                mSendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                mAddButton.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new PanelClick(0));
        return this;
    }

    public EmotionInputDetector bindToAddButton(View addButton) {
        mAddButton = addButton;
        addButton.setOnClickListener(new PanelClick(1));
        return this;
    }

    public EmotionInputDetector bindToSendButton(View sendButton) {
        mSendButton = sendButton;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed text is sent; the trim only decides whether there is anything to
                // send. Clearing the field then fires afterTextChanged, which hides the send
                // button again.
                String text = mEditText.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setContent(text);
                EventBus.getDefault().post(messageInfo);
                mEditText.setText("");
            }
        });
        return this;
    }

    /**文字和按住说话之间切换**/
    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either way the panel closes without raising the keyboard; switching to text then
                // shows the keyboard, and switching to voice hides it.
                hideEmotionLayout(false);
                if (mVoiceText.isShown()) {
                    mVoiceText.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                    showSoftInput();
                } else {
                    hideSoftInput();
                    mEditText.setVisibility(View.GONE);
                    mVoiceText.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    /**按住录音, 松开发送, 移出按钮取消**/
    public EmotionInputDetector bindToVoiceText(TextView voiceText) {
        mVoiceText = voiceText;
        voiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press starts recording. A release sends only if y is within 0..height; for
                // example, lifting 50 px above the top gives y = -50 and discards the clip. A
                // cancel also discards it, and returning true keeps the rest of the gesture coming
                // to this view.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        boolean inside = event.getY() >= 0 && event.getY() <= v.getHeight();
                        stopRecord(inside);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord(false);
                        break;
                }
                return true;
            }
        });
        return this;
    }

    public EmotionInputDetector build() {
        // ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus, and ADJUST_RESIZE
        // resizes the layout when the keyboard opens.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * 返回键: 先收起打开的面板, 收起了返回true
     */
    public boolean interceptBackPress() {
        // Only the panel is checked; text or voice mode and an open keyboard do not consume the
        // back press.
        if (mEmotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    public void hideEmotionLayout(boolean showSoftInput) {
        // This does nothing when the panel is already hidden, so the keyboard is not raised then
        // even if showSoftInput is true.
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    public void hideSoftInput() {
        // Uses the edit text's window token, so bindToEditText must have run.
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void showSoftInput() {
        // Focus is requested first so the keyboard attaches to this field.
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    /**表情(0)或功能(1)面板: 同一页再点一次收起并弹出键盘**/
    private class PanelClick implements View.OnClickListener {
        private final int page;

        PanelClick(int page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            // Tapping the button of the page already on show closes the panel and opens the
            // keyboard. Otherwise the keyboard is hidden, text mode is restored, the page is
            // selected and the panel is shown; for example, with page 0 open, tapping add switches
            // to page 1 without closing the panel.
            if (mEmotionLayout.isShown() && mViewPager.getCurrentItem() == page) {
                hideEmotionLayout(true);
                return;
            }
            hideSoftInput();
            mVoiceText.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(page);
            mEmotionLayout.setVisibility(View.VISIBLE);
            // Posted so it runs after the newly shown panel is laid out. It scrolls the content
            // view down by Integer.MAX_VALUE / 2, which is 1073741823 px.
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    mContentView.scrollBy(0, Integer.MAX_VALUE / 2);
                }
            });
        }
    }

    private void startRecord() {
        // If the permission check fails nothing is recorded and mRecorder stays null, so the
        // matching stopRecord returns at once.
        if (!CheckPermissionUtils.isHasPermission(mActivity)) {
            return;
        }
        try {
            // Each clip gets its own file in the cache directory, named by the current time in ms.
            mVoiceFile = new File(mActivity.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            mRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, start. A failure at any step lands in the catch, which clears mRecorder so
            // the following stopRecord does nothing.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            // The start time is taken after start(), so the measured duration covers the recording
            // itself.
            mVoiceStart = System.currentTimeMillis();
            mVoiceText.setText("松开 发送");
        } catch (Exception e) {
            mRecorder = null;
            ToastUtils.showToast(mActivity, "录音失败");
        }
    }

    private void stopRecord(boolean send) {
        if (mRecorder == null) {
            return;
        }
        mVoiceText.setText("按住 说话");
        // The duration is taken before stop(). stop() throws a RuntimeException when no valid data
        // was recorded, and the clip is then discarded.
        long time = System.currentTimeMillis() - mVoiceStart;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        mRecorder.release();
        mRecorder = null;
        // A clip under 1000 ms, for example 800 ms, is rejected with a toast. The toast only shows
        // for a clip that would otherwise have been sent.
        if (send && time < 1000) {
            ToastUtils.showToast(mActivity, "说话时间太短");
            send = false;
        }
        // A discarded clip's file is deleted. A sent one is kept, and its path and its duration in
        // ms go out in the MessageInfo.
        if (!send) {
            mVoiceFile.delete();
            return;
        }
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setFilepath(mVoiceFile.getAbsolutePath());
        messageInfo.setVoiceTime(time);
        EventBus.getDefault().post(messageInfo);
    }
}
