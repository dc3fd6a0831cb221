/*
 * Shows an order address change message passed as the serializable extra "info". The message is
 * saved to the local database when shown and deleted by id when the user confirms, so an
 * unconfirmed message stays stored.
 */
package com.torvedor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.AddrChangeBean;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.ex.DbException;

/**
 * 订单地址修改提示框(由 OrderAddrChangeReceiver 打开, extra "info")。
 * 消息先存入本地数据库, 司机点"我知道了"后才删除, 未确认的下次进入主界面时再提示。
 */
public class OrderAddrChangeActivity extends AutoLayoutActivity {

    private AddrChangeBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (AddrChangeBean) getIntent().getSerializableExtra("info");
        // Without an "info" extra, the activity closes before inflating any layout.
        if (info == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_order_addr_change);
        ((TextView) findViewById(R.id.tv_addr_change_info)).setText(info.getInfo());
        Button confirm = (Button) findViewById(R.id.btn_addr_change_ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the delete fails, the error is logged and the page closes anyway, so the
                    // record stays in the database.
                    FeiMaApplication.db.deleteById(AddrChangeBean.class, info.getId());
                } catch (DbException e) {
                    Log.e("友盟", "删除地址修改消息失败:" + e.getMessage());
                }
                finish();
            }
        });
        try {
            // saveOrUpdate means showing the same message id again updates its row instead of
            // adding a second one.
            FeiMaApplication.db.saveOrUpdate(info);
        } catch (DbException e) {
            Log.e("友盟", "保存地址修改消息失败:" + e.getMessage());
        }
    }
}
