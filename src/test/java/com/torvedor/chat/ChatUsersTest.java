/*
 * Opens ChatUsersActivity for order D170601001 and waits until the server's member list fills its
 * RecyclerView with four rows. It lays the list out so the rows exist as child views, then reads
 * their names to check the order. Finally it toggles several rows, taps the confirm view, and
 * reads the RESULT_OK intent's "chatUsers" list.
 */
package com.torvedor.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.activity.ChatUsersActivity;
import com.torvedor.entity.ChatUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The @-mention picker (ChatUsersActivity) against the stand-in's /chat/users.htm. */
@RunWith(RobolectricTestRunner.class)
public class ChatUsersTest extends TestSupport {

    @Test
    public void listsTheOrdersMembersByGroupAndReturnsTheChosen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatUsersActivity.class);
        intent.putExtra("orderNo", "D170601001");
        ChatUsersActivity activity = Robolectric.buildActivity(ChatUsersActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lv_users);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // The list is measured and laid out explicitly at 480×1600 so that all four rows exist as
        // children before getChildAt reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_name)).getText().toString());
        }
        // 客服 1, 司机 2, 调度 3, 服务商 33
        assertEquals(Arrays.asList("客服小刘", "张师傅", "调度老陈", "王经理"), names);

        // Clicks toggle selection. Row 0 goes on, row 3 on, row 0 off, then row 2 on, which leaves
        // rows 3 and 2 chosen.
        list.getChildAt(0).performClick();
        list.getChildAt(3).performClick();
        list.getChildAt(0).performClick(); // a second click takes 客服 out again
        list.getChildAt(2).performClick();
        activity.findViewById(R.id.top_right_tv).performClick();
        // Idling the main looper runs the work queued by the confirm click before the result is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<ChatUser> chosen = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("chatUsers");
        // The two chosen users come back in the order they were picked: 王经理 (row 3) first, then
        // the row-2 member with id 302.
        assertEquals(2, chosen.size());
        assertEquals("王经理", chosen.get(0).getName());
        assertEquals("302", chosen.get(1).getUserId());
    }
}
