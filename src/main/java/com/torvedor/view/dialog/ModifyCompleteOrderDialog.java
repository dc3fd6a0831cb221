/*
 * Lets the user edit an order's completion charges (the luqiao, fuzhu, other and chaochu amounts
 * plus a remark), previews the chaochu charge while it is typed, and manages a small photo grid.
 * The caller must pass the order to setCompleteOrderInfo before the dialog is shown, because
 * onCreate prefills every field from it and the chaochu watcher reads its per-unit price. Confirm
 * runs isInput and then confirm, which copies the values into fields and sends them to the
 * change-price endpoint. Once the server accepts them, HttpModifyPrice posts those same fields as
 * a ModifyOrderInfo event.
 */
package com.torvedor.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.bus.ModifyOrderInfo;
import com.torvedor.entity.CompleteOrderInfo;
import com.torvedor.entity.ImageInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.fragment.PicturePreviewFragment;
import com.torvedor.fragment.home.adapter.AddPhotoAdapter;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.util.ToastUtils;
import com.torvedor.view.MyGridView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.telvadex.android.base.CommonActivity;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyCompleteOrderDialog extends Dialog implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private Activity context;
    private EditText et_complete_luqiao;
    private EditText et_complete_fuzhu;
    private EditText et_complete_other;
    private EditText et_complete_remark;
    private EditText et_complete_chaochu;
    private TextView tv_complete_cancel;
    private TextView tv_complete_confirm;
    private TextView tv_complete_chaochu_money;

    /**
     * Set only through setCompleteOrderInfo. onCreate, the chaochu watcher and confirm all
     * dereference it without a null check.
     */
    private CompleteOrderInfo completeOrderInfo;
    // 录入的路桥，辅助，其它，超出里程，备注信息
    private String mLuqiao;
    private String mFuzhu;
    private String mOther;
    private String mChaoChu;
    private String mDriverMark;
    private InputFilter[] inputFilters;
    private int xczModifyPhotoIndex = -1;//修改某一张照片的标志
    /**
     * The same list instance is handed to AddPhotoAdapter. initPhotoView puts the add tile in
     * first, and both click handlers treat the last position as that tile.
     */
    private ArrayList<ImageInfo> xczUpLoadArray;//小车照片
    private MyGridView gv_modify_showXCZPics;
    private AddPhotoAdapter xczAdapter;
    /**
     * Holds a path for each grid position and is shared with the adapter. onItemClick reads it by
     * the clicked index to open a preview, so it has to stay aligned with xczUpLoadArray.
     */
    private List<String> xczSavePathsList;

    public ModifyCompleteOrderDialog(Activity context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With both calls set, the dialog closes only through the cancel text or the outcome of
        // the change-price request.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = View.inflate(context, R.layout.modify_complete_order_dialog, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        et_complete_luqiao = (EditText) view.findViewById(R.id.et_complete_luqiao);
        et_complete_fuzhu = (EditText) view.findViewById(R.id.et_complete_fuzhu);
        et_complete_other = (EditText) view.findViewById(R.id.et_complete_other);
        et_complete_remark = (EditText) view.findViewById(R.id.et_complete_remark);
        et_complete_chaochu = (EditText) view.findViewById(R.id.et_complete_chaochu);
        tv_complete_cancel = (TextView) view.findViewById(R.id.tv_complete_cancel);
        tv_complete_confirm = (TextView) view.findViewById(R.id.tv_complete_confirm);
        tv_complete_chaochu_money = (TextView) view.findViewById(R.id.tv_complete_chaochu_money);
        gv_modify_showXCZPics =  (MyGridView) view.findViewById(R.id.gv_modify_showXCZPics);


        // Caps the mileage at two decimal places. Returning "" drops the typed text and null keeps
        // it. A "." typed into an empty field becomes "0.". Once the current text holds a dot
        // followed by two characters, further input is refused. For example, "12.5" plus "3" is
        // accepted (".5" has length 2), but then "4" is dropped because ".53" has length 3.
        et_complete_chaochu.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end,
                                               Spanned dest, int dstart, int dend) {
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int mlength = dest.toString().substring(index).length();
                            if (mlength == 3) {
                                return "";
                            }
                        }
                        return null;
                    }

                }
        });

        initPhotoView();

        // Recomputes the chaochu charge on each change as price per unit × entered amount, each
        // formatted with "#.##". With a price of "2.5" and an entry of "10.4" the label reads "2.5
        // X 10.4 = 26". Any parse failure is swallowed and leaves the previous label text in
        // place.
        et_complete_chaochu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String chao = s.toString();
                if (!TextUtils.isEmpty(chao)){
                    try {
                        double lenth = Double.parseDouble(s.toString());
                        double price = Double.parseDouble(completeOrderInfo.getExceedPricePerMile());
                        double total = lenth * price;
                        String km = new DecimalFormat("#.##").format(lenth);
                        String kmPrice = new DecimalFormat("#.##").format(price);
                        String totalPirce = new DecimalFormat("#.##").format(total);
                        tv_complete_chaochu_money.setText(kmPrice + " X " + km + " = " + totalPirce);
                    } catch (Exception e) {
                    }
                } else {
                    // Clearing the field resets the preview to "0" without touching the stored
                    // order.
                    tv_complete_chaochu_money.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_complete_cancel.setOnClickListener(this);
        tv_complete_confirm.setOnClickListener(this);
        // initView runs last, after the watcher is attached, so prefilling chaochu fires
        // onTextChanged and the charge preview is filled in as soon as the dialog opens.
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete_cancel:
                dismiss();
                break;
            case R.id.tv_complete_confirm:
                isInput();
                break;
        }
    }

    /**
     * Submits when at least one of the luqiao, other, remark or mile fields has text; otherwise it
     * only shows a toast. Every value except mile is trimmed before it is checked and sent.
     */
    public void isInput() {
        String luqiao = et_complete_luqiao.getText().toString().trim();
        String fuzhu = et_complete_fuzhu.getText().toString().trim();
        String myOther = et_complete_other.getText().toString().trim();
        String remark = et_complete_remark.getText().toString().trim();
        String mile = et_complete_chaochu.getText().toString();

        if (TextUtils.isEmpty(luqiao) && TextUtils.isEmpty(myOther) && TextUtils.isEmpty(remark) && TextUtils.isEmpty(mile)) {
            ToastUtils.showToast(context, "请输入要修改的金额或备注");
        } else {
            confirm(luqiao, myOther, remark, mile, fuzhu);
        }
    }

    public void confirm(String luqiao, String other, String remark, String mile, String fuzhu) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("v", FeiMaApplication.cur_version);
        // The login record is read back from stored JSON. The token is added only when that parse
        // gives an object, and the request is still sent without one.
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(context, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }

        param.put("orderNo", completeOrderInfo.getOrderNo());
        // Each blank amount is sent as "0" and kept in its field, because HttpModifyPrice later
        // posts these exact values.
        mLuqiao = TextUtils.isEmpty(luqiao) ? "0" : luqiao;
        param.put("road", mLuqiao);
        mFuzhu = TextUtils.isEmpty(fuzhu) ? "0" : fuzhu;
        param.put("wheels", mFuzhu);
        mOther = TextUtils.isEmpty(other) ? "0" : other;
        param.put("other", mOther);
        mChaoChu = TextUtils.isEmpty(mile) ? "0" : mile;
        param.put("mile", mChaoChu);
        // Unlike the amounts, the remark is not defaulted, so an empty remark is sent and posted
        // as an empty string.
        mDriverMark = remark;
        param.put("note",remark);

        // The dialog stays open until HttpModifyPrice gets a response or an error, and both paths
        // dismiss it.
        DataHandler.setRequest("/driver/order/change-price.htm", param, context, new HttpModifyPrice(context));

    }

    public void setCompleteOrderInfo(CompleteOrderInfo completeOrderInfo) {
        this.completeOrderInfo = completeOrderInfo;
    }

    /**
     * Fills the inputs from the order object, then installs the decimal filters for two of them.
     */
    private void initView() {
        et_complete_luqiao.setText(completeOrderInfo.getRoadFee());
        et_complete_fuzhu.setText(completeOrderInfo.getWheels());
        et_complete_other.setText(completeOrderInfo.getOtherFee());
        et_complete_chaochu.setText(completeOrderInfo.getExceedMile());
        // When no remark is stored, the remark field is left untouched instead of being set to an
        // empty value.
        if (!TextUtils.isEmpty(completeOrderInfo.getDriverMark())) {
            et_complete_remark.setText(completeOrderInfo.getDriverMark());
        }

        // The filters are attached after the stored values have been set, so those prefilled
        // values never pass through them.
        initEditText();
    }

    /**
     * Uses the same two-decimal rule as the chaochu filter and switches luqiao and other to a
     * decimal number keyboard. The fuzhu and remark fields are left as the layout defines them.
     */
    private void initEditText() {
        inputFilters = new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end,
                                               Spanned dest, int dstart, int dend) {
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int mlength = dest.toString().substring(index).length();
                            if (mlength == 3) {
                                return "";
                            }
                        }
                        return null;
                    }

                }
        };
        et_complete_luqiao.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_complete_luqiao.setFilters(inputFilters);
        et_complete_other.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_complete_other.setFilters(inputFilters);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // The picker opens only when the last position (the add tile) is tapped while fewer than
        // two photos come before it. For example, with one photo plus the tile, the size is 2,
        // index 1 is the tile and 1 < 2. The result goes back to the host Activity under
        // CHOOSE_REQUEST.
        if (i == xczUpLoadArray.size() - 1 && xczUpLoadArray.size() - 1 < 2) {
            //最后一个相机图标
            PictureSelector.create(context)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE) // 单选
                    .isCamera(true) // 是否显示拍照按钮
                    .compress(true)// 是否压缩
                    .previewImage(true)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        } else {
            // An upstate of 0 marks an upload still in progress, so the preview is blocked until
            // it changes.
            if (xczUpLoadArray.get(i).upstate == 0) {
                Toast.makeText(context, "您的照片还再上传中哦！请稍后再试", Toast.LENGTH_SHORT).show();
                return;
            }else {
                // A preview opens only when a path is stored for that position.
                if (!TextUtils.isEmpty(xczSavePathsList.get(i))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgPath", xczSavePathsList.get(i));
                    CommonActivity.start(context, PicturePreviewFragment.class, bundle);
                }
            }
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long id) {
        // The index is recorded even for the add tile, but the picker only opens for real photos.
        // Both paths use CHOOSE_REQUEST, so the stored index is what separates "replace" from
        // "add".
        xczModifyPhotoIndex = i;
        if (i != xczUpLoadArray.size() - 1) {
            PictureSelector.create(context)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .isCamera(true)// 是否显示拍照按钮
                    .compress(true) // 是否压缩
                    .previewImage(true)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
        // Returning true consumes the long press, so onItemClick does not also run for the same
        // touch.
        return true;
    }


    /**
     * Creates fresh lists, hands them to the adapter, and registers this dialog for both short and
     * long clicks.
     */
    public void initPhotoView() {
        xczUpLoadArray = new ArrayList<>();
        xczSavePathsList = new ArrayList<>();
        xczAdapter = new AddPhotoAdapter(context, xczUpLoadArray, xczSavePathsList);
        gv_modify_showXCZPics.setOnItemClickListener(this);
        gv_modify_showXCZPics.setOnItemLongClickListener(this);
        // The list was created two lines above, so this check always passes here and the add tile
        // becomes the first entry.
        if (xczUpLoadArray.size() < 2){
            ImageView takePhoto = new ImageView(context);
            takePhoto.setImageResource(R.mipmap.pressadd);
            takePhoto.setTag("1");
            ImageInfo info = new ImageInfo();
            info.imageview = takePhoto;
            xczUpLoadArray.add(info);
        }

        gv_modify_showXCZPics.setAdapter(xczAdapter);
    }

    /**
     * Receives the change-price response. Both the success and error paths close the dialog before
     * reporting.
     */
    public class HttpModifyPrice extends HttpsDialogBack {

        public HttpModifyPrice(Activity activity) {
            super(activity);
        }

        @Override
        public void onNetSuccess(String response) {
            dismiss();
            try {
                JSONObject obj = new JSONObject(response);
                // A status of 0 means the server rejected the change, so its message is shown and
                // no event is posted. Any other status leads to the success toast and the
                // ModifyOrderInfo event.
                if (obj.optInt("status") == 0) {
                    ToastUtils.showToast(context, obj.optString("message"));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ToastUtils.showToast(context, "修改成功!");

            // The event carries the defaulted values stored by confirm, not the raw text from the
            // fields.
            EventBus.getDefault().post(new ModifyOrderInfo(mLuqiao,mFuzhu,mOther,mChaoChu,mDriverMark));

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Runs the base error handling first, then shows the exception text and closes the
            // dialog.
            super.onError(call, e, id);
            ToastUtils.showToast(context, "提交数据失败" + e.toString());
            dismiss();
        }
    }
}
