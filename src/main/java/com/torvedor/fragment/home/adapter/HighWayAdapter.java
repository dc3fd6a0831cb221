/*
 * Lists highway fee segments in a ListView, each row showing on and off ramp addresses, an
 * editable price and, for tow segments with fee type "1", a payment status and a pay button. Price
 * edits are written back into the bound entity through a per-row TextWatcher, so the list entities
 * hold what the user typed. The pay button sends the order number and the field's current text to
 * the pay endpoint and shows the returned QR code in a dialog. The delete button asks for
 * confirmation, calls the delete endpoint and posts a refresh event on EventBus on success. Both
 * requests cast the adapter's context to Activity, so it must be one.
 */
package com.torvedor.fragment.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.bus.BusAllowRefresh;
import com.torvedor.entity.HighWayBean;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.PayInfo;
import com.torvedor.entity.ResponeMessage;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.util.PhotoUtil;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.torvedor.view.dialog.PayCodeDialog;
import com.torvedor.view.dialog.ToastDialog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 高速路列表Adapter
 */

public class HighWayAdapter extends BaseAdapter {

    /**
     * The caller's list is used directly; rows read and write these entities in place, so price
     * edits land in the same objects.
     */
    private List<HighWayBean.DataEntity.HighWayEntity> highWayEntityList;
    private Context context;

    public HighWayAdapter(Context context, List<HighWayBean.DataEntity.HighWayEntity> highWayEntityList) {
        this.highWayEntityList = highWayEntityList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return highWayEntityList.size();
    }

    @Override
    public HighWayBean.DataEntity.HighWayEntity getItem(int i) {
        return highWayEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids do not follow an entity when the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHold viewHold;
        // Rows are inflated once and their child views cached in a ViewHold tag; recycled rows are
        // only rebound.
        if(view==null){
            view = View.inflate(context, R.layout.item_high_way,null);
            viewHold = new ViewHold();
            viewHold.et_item_price = (EditText) view.findViewById(R.id.et_item_price);
            viewHold.item_heig_way_start = (TextView) view.findViewById(R.id.item_heig_way_start);
            viewHold.item_heig_way_end = (TextView) view.findViewById(R.id.item_heig_way_end);
            viewHold.tv_item_hw_type = (TextView) view.findViewById(R.id.tv_item_hw_type);
            viewHold.btn_item_pay = (TextView) view.findViewById(R.id.btn_item_pay);
            viewHold.btn_item_del = (TextView) view.findViewById(R.id.btn_item_del);
            viewHold.tv_item_pay_status = (TextView) view.findViewById(R.id.tv_item_pay_status);
            view.setTag(viewHold);
        } else{
            viewHold = (ViewHold) view.getTag();
        }
        final HighWayBean.DataEntity.HighWayEntity highWayEntity = highWayEntityList.get(position);
        // An empty or null address hides its line. Visibility is set in both branches because a
        // recycled row may carry the other state.
        if(TextUtils.isEmpty(highWayEntity.getOntoAddr())){
            viewHold.item_heig_way_start.setVisibility(View.GONE);
        }else{
            viewHold.item_heig_way_start.setText(highWayEntity.getOntoAddr());
            viewHold.item_heig_way_start.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(highWayEntity.getLeaveAddr())){
            viewHold.item_heig_way_end.setVisibility(View.GONE);
        }else{
            viewHold.item_heig_way_end.setText(highWayEntity.getLeaveAddr());
            viewHold.item_heig_way_end.setVisibility(View.VISIBLE);
        }

        // 复用的view先移除旧的监听，避免改到其它条目
        if (viewHold.textWatcher != null) {
            viewHold.et_item_price.removeTextChangedListener(viewHold.textWatcher);
        }
        // The text is set before the new watcher is attached, so filling the field from the entity
        // does not fire a write-back. The new watcher then captures this row's entity.
        viewHold.et_item_price.setText(highWayEntity.getHwPrice());
        viewHold.textWatcher = new MyTextWatcher(highWayEntity);
        viewHold.et_item_price.addTextChangedListener(viewHold.textWatcher);
        viewHold.tv_item_hw_type.setText(highWayEntity.getHwType()+"高速费用:");
        // The status and pay button appear only when the type is "拖车" and the highway fee type is
        // "1"; otherwise both are hidden, again in both branches for recycled rows.
        if("拖车".equals(highWayEntity.getHwType()) && "1".equals(highWayEntity.getHighwayFeeType())){
            String payStatus = "未支付";
            // Codes 0 to 3 map to a label, and any other code keeps the default "未支付". For
            // example, mode "2" shows "线下支付".
            switch (highWayEntity.getRoadFeePayMode()){
                case "0":
                    payStatus = "未支付";
                    break;
                case "1":
                    payStatus = "线上支付";
                    break;
                case "2":
                    payStatus = "线下支付";
                    break;
                case "3":
                    payStatus = "已退款";
                    break;
                default:
                    break;
            }
            viewHold.tv_item_pay_status.setText(payStatus);
            viewHold.tv_item_pay_status.setVisibility(View.VISIBLE);
            viewHold.btn_item_pay.setVisibility(View.VISIBLE);
        }else{
            viewHold.tv_item_pay_status.setVisibility(View.GONE);
            viewHold.btn_item_pay.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind and close over this position's entity and holder, so
        // a recycled row acts on the item it currently shows.
        viewHold.btn_item_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price is read from the field's text at click time; the watcher keeps the
                // entity's hwPrice equal to it.
                intPay(highWayEntity.getOrderNo(),viewHold.et_item_price.getText().toString());
            }
        });

        viewHold.btn_item_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is sent only from Confirm, and the dialog dismisses itself after
                // sending the request.
                ToastDialog toastDialog = new ToastDialog(context, "确定删除此处高速路段?") {
                    @Override
                    public void Confirm() {
                        delHighWay(highWayEntity.getId());
                        dismiss();
                    }
                };
                toastDialog.show();
            }
        });
        return view;
    }


    /**
     * 支付
     */
    private void intPay(String orderNo,String totalPrice) {
        // Sends the version, order number and price, plus a token when a stored login exists. The
        // response is handled by ApplyInvoicHttpBack.
        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version );
        param.put("orderNo", orderNo); // 分单编号
        param.put("price", totalPrice);
        // The stored "login" JSON is parsed on each call; if it parses to null, the request goes
        // out without a loginToken.
        LoginInfo mInfo = new Gson().fromJson(LoginInfo.getStringData(context, "login"), LoginInfo.class);
        if (mInfo != null) {
            param.put("loginToken",mInfo.getUser().getLoginToken());
        }
        DataHandler.setRequest("/alipay/highway.htm", param, context, new ApplyInvoicHttpBack((Activity) context));
    }

    /**
     * 删除高速路段
     * @param id
     */
    private void delHighWay(String id){
        // Uses the same parameter shape as the payment request, with the segment id in place of
        // the order number and price.
        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version );
        param.put("id", id);
        LoginInfo mInfo = new Gson().fromJson(LoginInfo.getStringData(context, "login"), LoginInfo.class);
        if(mInfo!=null){
            param.put("loginToken",mInfo.getUser().getLoginToken());
        }
        DataHandler.setRequest("/driver/order/del-highway.htm", param, context, new DelHighWayHttpBack((Activity) context));
    }

    /**
     * 支付的HttpCallBack
     */
    class ApplyInvoicHttpBack extends HttpsDialogBack {
        private Activity context;

        public ApplyInvoicHttpBack(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onNetSuccess(String message) {
            Log.e("支付", message);
            PayInfo payInfo = new Gson().fromJson(message, PayInfo.class);
            // A status of 1 means success, and the QR payload must also be non-empty before a
            // bitmap is built.
            if (payInfo.getStatus() == 1) {
                if(TextUtils.isEmpty(payInfo.getData().getQrCode())){
                    ToastUtils.showToast(context, "qrCode不能为空");
                }else{
                    // Encodes the QR string into a 668-pixel image, passing the launcher icon as
                    // the extra bitmap argument. The result of compressBitmapUtils goes to the
                    // dialog, and the source bitmap is recycled after the dialog shows.
                    Bitmap bitmap = Utils.createQRImage(payInfo.getData().getQrCode(),
                            668,
                            BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                    Bitmap mBitmap = PhotoUtil.compressBitmapUtils(bitmap);
                    PayCodeDialog payCodeDialog = new PayCodeDialog(context,mBitmap);
                    payCodeDialog.show();
                    bitmap.recycle();
                }
            } else {
                ToastUtils.showToast(context, "请求失败:"+payInfo.getMessage());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Runs the base error handling first, then toasts the exception message.
            super.onError(call, e, id);
            ToastUtils.showToast(context,"访问服务器失败:"+e.getMessage());
        }
    }

    class DelHighWayHttpBack extends HttpsDialogBack {

        private Activity activity ;

        public DelHighWayHttpBack(Activity context) {
            super(context);
            activity = context ;
        }
        @Override
        public void onNetSuccess(String message) {
            ResponeMessage mResponeMessage = new Gson().fromJson(message, ResponeMessage.class);
            // The adapter does not remove the entity itself; posting BusAllowRefresh is its only
            // reaction to a successful delete.
            if (mResponeMessage.getStatus() == 1) {
                EventBus.getDefault().post(new BusAllowRefresh(1000)); //删除后刷新
            } else {
                ToastUtils.showToast(activity, "删除失败:"+mResponeMessage.getMessage());
            }
        }
    }


    /**
     * Per-row view cache. textWatcher remembers the listener currently attached to et_item_price
     * so the next bind can detach it.
     */
    class ViewHold{
        EditText et_item_price ;
        TextView item_heig_way_start ;
        TextView item_heig_way_end ;
        TextView btn_item_pay ;
        TextView btn_item_del ;
        TextView tv_item_hw_type;
        TextView tv_item_pay_status;
        TextWatcher textWatcher;
    }
    /**
     * Bound to one entity. Every edit copies the whole field text into hwPrice, including an empty
     * string when the field is cleared.
     */
    class MyTextWatcher implements TextWatcher {
        private HighWayBean.DataEntity.HighWayEntity highWayEntity ;

        public MyTextWatcher(HighWayBean.DataEntity.HighWayEntity highWayEntity){
            this.highWayEntity = highWayEntity ;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            String price  = editable.toString();
            highWayEntity.setHwPrice(price);
        }
    }
}
