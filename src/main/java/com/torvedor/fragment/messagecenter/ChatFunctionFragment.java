/*
 * Lets the user pick a single image from the gallery with PictureSelector. Each picked item is
 * posted on the default EventBus as a MessageInfo whose image url is the item's compressed path.
 * The picker is created from this fragment, so its result returns to this fragment's
 * onActivityResult.
 */
package com.torvedor.fragment.messagecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvedor.R;
import com.torvedor.entity.MessageInfo;

import de.greenrobot.event.EventBus;

/**
 * 聊天的功能面板: 发图片 (选中的图片作为 MessageInfo 经EventBus发出)
 */
public class ChatFunctionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_function, container, false);
        view.findViewById(R.id.chat_function_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment rather than the activity, so the result arrives here
                // under CHOOSE_REQUEST.
                PictureSelector.create(ChatFunctionFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a pick the user cancelled, are ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Single selection mode means the loop normally runs once. One MessageInfo is posted
            // per returned item.
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                MessageInfo messageInfo = new MessageInfo();
                // Only the compressed path is copied. Every other MessageInfo field keeps the
                // value a new instance has.
                messageInfo.setImageUrl(media.getCompressPath());
                EventBus.getDefault().post(messageInfo);
            }
        }
    }
}
