package com.torvedor.chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.activity.FullImageActivity;
import com.torvedor.entity.ChatUser;
import com.torvedor.entity.FullImageInfo;
import com.torvedor.fragment.MsgNoReadragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TmpChatSmokeTest {
    @Test
    public void smoke() throws Exception {
        TestSupport.app();
        ArrayList<ChatUser> no = new ArrayList<>();
        ChatUser u = new ChatUser(); u.setName("a"); u.setUserId("1"); u.setUserGroup("1"); no.add(u);
        Bundle b = new Bundle();
        b.putParcelableArrayList("noRead", no);
        b.putParcelableArrayList("read", new ArrayList<ChatUser>());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class);
        i.putExtra("common_fragment", MsgNoReadragment.class.getName());
        i.putExtra("common_args", b);
        CommonActivity a = Robolectric.buildActivity(CommonActivity.class, i).setup().get();
        ListView lv = (ListView) a.findViewById(R.id.lv_read_users);
        assertEquals(1, lv.getAdapter().getCount());
        FullImageInfo info = new FullImageInfo(); info.setImageUrl("/tmp/x.jpg"); info.setWidth(10); info.setHeight(10);
        EventBus.getDefault().postSticky(info);
        Robolectric.buildActivity(FullImageActivity.class).setup();
        assertNull(EventBus.getDefault().getStickyEvent(FullImageInfo.class));
    }
}
