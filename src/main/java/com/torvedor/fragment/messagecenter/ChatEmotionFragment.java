/*
 * Fills a grid with the emoticon strings from the chat_emotions array, followed by one DELETE
 * entry at the end. Taps go to the shared item click listener from GlobalOnItemClickManagerUtils.
 */
package com.torvedor.fragment.messagecenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.torvedor.R;
import com.torvedor.util.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天的表情面板: 点表情插入到输入框, 最后一格删除
 */
public class ChatEmotionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_chat_emotion, container, false);
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before DELETE
        // is appended. Adding to it directly would throw UnsupportedOperationException.
        List<String> emotions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.chat_emotions)));
        emotions.add(GlobalOnItemClickManagerUtils.DELETE);
        grid.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_chat_emotion, emotions));
        // The listener comes from a helper obtained per activity. It receives the tapped position,
        // where the last one is DELETE.
        grid.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener());
        return grid;
    }
}
