/*
 * Shows one dealer rescue order for review and, while it is unreviewed, lets the user correct the
 * distance, road and bridge fee, wheel count, other fee and remark, then submit them. The base
 * class sends the order-detail request built by getRequestParams. onNetSuccess parses the answer
 * and calls initView, which fills every field and the receipt photo grid. Editing the distance
 * asks the server for a new distance price, and editing the fees or wheels recomputes the total
 * locally. Photo picks flow from the grid's click handlers through onActivityResult into
 * makeBitmap, sharing the photo list, the saved-path list and the replace index; submitData checks
 * those photos before posting the review.
 */
package com.torvedor.fragment.financial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.bus.FinancialOrderRefresh;
import com.torvedor.entity.CalcPrice;
import com.torvedor.entity.DealerOrderChildrenEntity;
import com.torvedor.entity.DealerOrderEntity;
import com.torvedor.entity.FinanceInfo;
import com.torvedor.entity.ImageInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.fragment.PicturePreviewFragment;
import com.torvedor.fragment.home.adapter.AddPhotoAdapter;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.util.ToastUtils;
import com.torvedor.view.MarqueeTextView;
import com.torvedor.view.MyGridView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.callback.StringDialogCallback;
import com.telvadex.android.entity.Method;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请审核详情
 */

public class FinancialAuditInfoFragment extends HP_Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private View takeorderLayout;
    private TextView tv_orderType, tv_serviceType,
            tv_orderNum, tv_orderRes,
            tv_brokenCar,
            tv_driverName,
            tv_aidName, tv_aidAddress, tv_aidPersonNum, tv_aidPersonNum_1, tv_delivererName,
            tv_delivererNum, tv_destnation, tv_delivererNum_1;

    private EditText et_modify_distance, et_modify_roadFee, et_modify_remark, et_modify_wheels, et_modify_other_free;//修改的数据

    private Button btn_modify_confirm;//确认更改
    private InputFilter[] inputFilters;

    private MarqueeTextView tv_photo_file;//提示文字
    private TextView tv_luqiao_photo, tv_brokenCarState, tv_order_caseCode, tv_orderPrice;
    private TextView tv_carNum;
    private LinearLayout ll_deliverer_info;
    private RelativeLayout rl_tv_driver_name;
    private RelativeLayout rl_carNum;

    @Bind(R.id.gv_modify_showXCZPics)
    MyGridView gv_modify_showXCZPics;//显示现场照图片

    private AddPhotoAdapter xczAdapter;

    /**
     * Index of the grid slot a long press chose to replace; -1 means the next picked photo is
     * added as a new entry. makeBitmap consumes it and resets it to -1, and a tap on the
     * placeholder also resets it.
     */
    private int xczModifyPhotoIndex = -1;

    /**
     * Grid entries: real photos, which have no imageview, followed by at most one "add"
     * placeholder, which has one. initView adds the placeholder only when fewer than two photos
     * were loaded. Once the list holds two entries, makeBitmap replaces the last entry instead of
     * adding one.
     */
    private ArrayList<ImageInfo> xczUpLoadArray;//加载现场照数组
    /**
     * Server paths of uploaded receipt photos. initView fills it in step with the saved photos.
     * submitData joins it into roadFeeImgs, and onItemClick previews from it by the tapped index.
     */
    private List<String> xczSavePathsList;//保存现场照图片服务器地址

    private String financialNo;
    private DealerOrderEntity.DealerEntity dealerOrderInfo;
    private FinanceInfo financeInfo;
    /**
     * Review status passed in by the caller. It picks the title, and any value other than 0 makes
     * the form read-only. It is also sent back in the refresh event after a successful submit.
     */
    private int checkStatus;
    private TextView tv_modify_totalPrice;
    private String mile;
    private String roadFee;
    private String checkMark;
    /**
     * Road fee from the loaded finance record. submitData checks the receipt photos only when the
     * entered fee differs from this value and is not zero.
     */
    private String oldRoadFee="0";
    /**
     * Distance-based price: the finance record's calcPrice when loaded, then the latest answer of
     * calc-dealer.htm. It stays "0" only when there is no finance record.
     */
    private String kmPrice="0";//距离价格

    /**
     * Reads the order number from the "accidentNo" argument, and the review status; the arguments
     * bundle must be present. Registers the crash manager, which onDestroyView unregisters.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        financialNo = getArguments().getString("accidentNo");
        checkStatus = getArguments().getInt("checkStatus");
        PgyCrashManager.register();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected View getContentView() {

        // Status 0 is unreviewed, 1 reviewed, 2 approved and 25 photo review failed; any other
        // value leaves the title unset.
        switch (checkStatus) {
            case 0:
                setTitle("未审核");
                break;
            case 1:
                setTitle("已审核");
                break;
            case 2:
                setTitle("审核通过");
                break;
            case 25:
                setTitle("照片审核未通过");
                break;
        }

        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new onTopClickListener());
        // The inflated layout is kept because initView runs only after the detail request returns,
        // and it looks up every field in this view.
        takeorderLayout = View.inflate(mActivity, R.layout.fragment_financial_audit_info, null);
        AutoUtils.auto(takeorderLayout);
        return takeorderLayout;
    }



    /**
     * Builds the order-detail request from the app version, the login token and the order number.
     * The token is left out when no stored login parses.
     */
    @Override
    public Method getRequestParams() {
        Map<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        param.put("orderNo", financialNo);
        Method m = new Method();
        m.method = "/driver/dealer/order-detail.htm";
        m.paramet = param;
        return m;
    }

    /**
     * 请求成功
     *
     * @param response
     * @param tag
     */
    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);
        Gson gson = new Gson();
        try {
            // The response is parsed first as the children entity, which carries the finance
            // record. A status other than 1 only shows the server message and leaves the form
            // unfilled.
            DealerOrderChildrenEntity data = gson.fromJson(response, DealerOrderChildrenEntity.class);

            if (data.getStatus() == 1) {
                dealerOrderInfo = data.getData();
                financeInfo = data.getData().getFinance();
                initView();
            } else {
                ToastUtils.showToast(mActivity, data.getMessage());
            }
        } catch (Exception e) {
            // If the first parse throws, the response is read as a plain order entity. financeInfo
            // then stays null, so initView falls back to the order's own distance and shows no
            // saved fees or receipt photos.
            DealerOrderEntity data = gson.fromJson(response, DealerOrderEntity.class);
            dealerOrderInfo = data.getData();
            initView();
        }
    }


    /**
     * 网络访问失败方法
     *
     * @param response
     */
    @Override
    public void onNetIllegal(JSONObject response) {
        // Only a code other than 200 is shown to the user; the base handling runs in either case.
        int code = response.optInt("code");
        if (code != 200) {
            ToastUtils.showToast(mActivity, "访问网络失败:" + code);
        }
        super.onNetIllegal(response);
    }

    @Override
    public void onNetFailed(Exception e, String tag) {
        super.onNetFailed(e, tag);
        ToastUtils.showToast(mActivity, "访问网络失败:" + e.getMessage());
    }

    /**
     * Fills the form from dealerOrderInfo and financeInfo. Both photo lists and the adapter are
     * created fresh here, so each call starts the grid over.
     */
    private void initView() {

        xczUpLoadArray = new ArrayList<>();
        xczSavePathsList = new ArrayList<>();

        // Both lists go to the adapter before they are filled; every later change in this class is
        // followed by notifyDataSetChanged.
        xczAdapter = new AddPhotoAdapter(mActivity, xczUpLoadArray, xczSavePathsList);

        gv_modify_showXCZPics.setOnItemClickListener(this);
        gv_modify_showXCZPics.setOnItemLongClickListener(this);

        et_modify_distance = (EditText) takeorderLayout.findViewById(R.id.et_modify_distance);

        et_modify_roadFee = (EditText) takeorderLayout.findViewById(R.id.et_modify_roadFee);
        tv_modify_totalPrice = (TextView) takeorderLayout.findViewById(R.id.et_modify_checkPrice);
        et_modify_remark = (EditText) takeorderLayout.findViewById(R.id.et_modify_remark);
        et_modify_wheels = (EditText) takeorderLayout.findViewById(R.id.et_modify_wheels);
        et_modify_other_free = (EditText) takeorderLayout.findViewById(R.id.et_modify_other_free);
        tv_photo_file = (MarqueeTextView) takeorderLayout.findViewById(R.id.tv_photo_file);
        tv_luqiao_photo = (TextView) takeorderLayout.findViewById(R.id.tv_luqiao_photo);
        ll_deliverer_info = (LinearLayout) takeorderLayout.findViewById(R.id.ll_deliverer_info);
        // The deliverer block is shown only when the help type text contains the character for
        // towing.
        if (dealerOrderInfo.getHelpTypeText().contains("拖")) {
            ll_deliverer_info.setVisibility(View.VISIBLE);
        } else {
            ll_deliverer_info.setVisibility(View.GONE);
        }
        //不进行经办审核 为设定值, 为0时 判断显示类型是否为拖车  拖车显示实际完成距离，即客户位置到目的地位置之间距离
        //                                         否则显示实际到达距离，就是施救员位置到客户位置之间距离
        if ("0".equals(dealerOrderInfo.getCheckMile())) {
            if ("拖车牵引".equals(dealerOrderInfo.getHelpTypeText()) || "架小轮拖车".equals(dealerOrderInfo.getHelpTypeText()) || "事故车拖带".equals(dealerOrderInfo.getHelpTypeText()) || "地库拖车".equals(dealerOrderInfo.getHelpTypeText())) {
                et_modify_distance.setText(dealerOrderInfo.getActualPlanRouteWorkDis());
            } else {
                et_modify_distance.setText(dealerOrderInfo.getActualPanRouteArriveDis());
            }
        } else {
            //经办审核过距离后，financeInfo为null时显示经办修改过的距离，否则显示workDis
            if (financeInfo == null) {
                et_modify_distance.setText(TextUtils.isEmpty(dealerOrderInfo.getCheckMile()) ? "0" : dealerOrderInfo.getCheckMile());
            } else {
                et_modify_distance.setText(TextUtils.isEmpty(dealerOrderInfo.getWorkDis()) ? "0" : dealerOrderInfo.getWorkDis());
            }
        }
        // An empty wheel count is shown as "0", so the total formula can parse it.
        et_modify_wheels.setText(TextUtils.isEmpty(dealerOrderInfo.getWheels()) ? "0" : dealerOrderInfo.getWheels());

        // With a finance record, the saved road fee and distance price become the baselines
        // oldRoadFee and kmPrice. Each comma-separated receipt path becomes an entry already
        // marked uploaded (upstate 1), and its path is added to the saved list. For example,
        // "p1,p2" yields two uploaded entries and two saved paths.
        if (financeInfo != null) {
            et_modify_roadFee.setText(financeInfo.getRoadFee());
            oldRoadFee=financeInfo.getRoadFee();
            kmPrice=financeInfo.getCalcPrice();
            et_modify_other_free.setText(financeInfo.getOtherFee());
            tv_modify_totalPrice.setText(financeInfo.getCheckPrice());
            if (!TextUtils.isEmpty(financeInfo.getRoadFeeImgs())) {
                String[] xczPaths = financeInfo.getRoadFeeImgs().split(",");
                for (String path : xczPaths) {
                    ImageInfo oldXCZInfo = new ImageInfo();
                    oldXCZInfo.oldServerPath = path;
                    oldXCZInfo.upstate = 1;
                    xczUpLoadArray.add(oldXCZInfo);
                    xczSavePathsList.add(path);
                }
            }
        }

        // The filters and watchers are attached only after the saved values are set. Filling the
        // form therefore sends no price request and does not overwrite the saved total.
        initEditTextView();

        // The placeholder goes last, after any saved photos. With two saved photos there is none,
        // so a new pick can only come from a long-press replacement.
        if (xczUpLoadArray.size() < 2) {
            ImageView takePhoto = new ImageView(mActivity);
            takePhoto.setImageResource(R.mipmap.pressadd);
            takePhoto.setTag("1");
            ImageInfo newImageInfo = new ImageInfo();
            newImageInfo.imageview = takePhoto;
            xczUpLoadArray.add(newImageInfo);
        }

        gv_modify_showXCZPics.setAdapter(xczAdapter);

        et_modify_remark.setText(dealerOrderInfo.getCheckMark());

        // Any status other than 0 hides the confirm button and makes the fields unfocusable. For
        // status 25 the receipt grid and its label are hidden and the hint text is shown instead.
        if (checkStatus != 0) {

            btn_modify_confirm = (Button) takeorderLayout.findViewById(R.id.btn_modify_confirm);

            btn_modify_confirm.setVisibility(View.GONE);

            setEditTextStatus();

            if (checkStatus == 25) {
                tv_photo_file.setVisibility(View.VISIBLE);
                tv_luqiao_photo.setVisibility(View.GONE);
                gv_modify_showXCZPics.setVisibility(View.GONE);
            }
        }

        tv_orderType = (TextView) takeorderLayout.findViewById(R.id.tv_orderType);//订单类型
        tv_serviceType = (TextView) takeorderLayout.findViewById(R.id.tv_serviceType);//业务类型
        tv_orderNum = (TextView) takeorderLayout.findViewById(R.id.tv_orderNum);//订单编号
        tv_orderRes = (TextView) takeorderLayout.findViewById(R.id.tv_orderRes);//订单来源
        tv_brokenCar = (TextView) takeorderLayout.findViewById(R.id.tv_brokenCar);//故障车型
        tv_brokenCarState = (TextView) takeorderLayout.findViewById(R.id.tv_brokenCar_state);//订单状态
        tv_driverName = (TextView) takeorderLayout.findViewById(R.id.tv_driver_name);//驾驶员名字
        rl_tv_driver_name = (RelativeLayout) takeorderLayout.findViewById(R.id.rl_tv_driver_name);
        tv_aidName = (TextView) takeorderLayout.findViewById(R.id.tv_aidName);//救援点名字
        tv_aidAddress = (TextView) takeorderLayout.findViewById(R.id.tv_aidAddress);//救援点地址
        tv_aidPersonNum = (TextView) takeorderLayout.findViewById(R.id.tv_aidPersonNum);//救援点联系人电话
        tv_aidPersonNum_1 = (TextView) takeorderLayout.findViewById(R.id.tv_aidPersonNum_1);
        tv_delivererName = (TextView) takeorderLayout.findViewById(R.id.tv_delivererName);//收车点名字
        tv_delivererNum = (TextView) takeorderLayout.findViewById(R.id.tv_delivererNum);//收车点联系电话
        tv_destnation = (TextView) takeorderLayout.findViewById(R.id.tv_destnation);//收车点地址
        tv_delivererNum_1 = (TextView) takeorderLayout.findViewById(R.id.tv_delivererNum_1);
        tv_order_caseCode = (TextView) takeorderLayout.findViewById(R.id.tv_order_caseCode);//案件号
        tv_orderPrice = (TextView) takeorderLayout.findViewById(R.id.tv_orderPrice);//客户支付费用
        tv_carNum = (TextView) takeorderLayout.findViewById(R.id.tv_carNum);
        rl_carNum = (RelativeLayout) takeorderLayout.findViewById(R.id.rl_carNum);


        tv_orderType.setText(dealerOrderInfo.getBillingType());
        tv_serviceType.setText(dealerOrderInfo.getHelpTypeText());
        tv_orderNum.setText(dealerOrderInfo.getOrderNo());
        // The insurer, case code, price and plate views are hidden when their value is empty. The
        // driver row is shown only when a driver name exists.
        if (!TextUtils.isEmpty(dealerOrderInfo.getInsurName())) {
            tv_orderRes.setText(dealerOrderInfo.getInsurName());
        } else {
            tv_orderRes.setVisibility(View.GONE);
        }
        tv_brokenCarState.setText(dealerOrderInfo.getStatusText());
        if (!TextUtils.isEmpty(dealerOrderInfo.getCaseCode())) {
            tv_order_caseCode.setText(dealerOrderInfo.getCaseCode());
        } else {
            tv_order_caseCode.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dealerOrderInfo.getOnePrice())) {
            tv_orderPrice.setText(dealerOrderInfo.getOnePrice());
        } else {
            tv_orderPrice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dealerOrderInfo.getCustCarPlate())) {
            tv_carNum.setText(dealerOrderInfo.getCustCarPlate());
        } else {
            rl_carNum.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dealerOrderInfo.getDriverName())) {
            rl_tv_driver_name.setVisibility(View.VISIBLE);
            tv_driverName.setText(dealerOrderInfo.getDriverName());
        }
        tv_brokenCar.setText(dealerOrderInfo.getCustCarDescr());
        // When a phone exists, an opening parenthesis is appended to the name and the companion
        // view after the number stays visible; without a phone, that view is hidden. The
        // destination contact below follows the same rule.
        tv_aidName.setText(dealerOrderInfo.getCustName() + (TextUtils.isEmpty(dealerOrderInfo.getCustPhone()) ? "" : "("));
        tv_aidPersonNum.setText(dealerOrderInfo.getCustPhone());
        if (TextUtils.isEmpty(dealerOrderInfo.getCustPhone())) {
            tv_aidPersonNum_1.setVisibility(View.GONE);
        }
        tv_aidAddress.setText(dealerOrderInfo.getAddr());
        tv_delivererName.setText(dealerOrderInfo.getDestName() + (TextUtils.isEmpty(dealerOrderInfo.getDestPhone()) ? "" : "("));
        tv_delivererNum.setText(dealerOrderInfo.getDestPhone());
        if (TextUtils.isEmpty(dealerOrderInfo.getDestPhone())) {
            tv_delivererNum_1.setVisibility(View.GONE);
        }

        tv_destnation.setText(dealerOrderInfo.getDestAddr());
    }

    /**
     * Bound by ButterKnife. The button stays visible only for status 0, so a submit can only start
     * from an unreviewed order.
     */
    @OnClick(R.id.btn_modify_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_confirm:
                submitData();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A tap on the "add" placeholder (the last slot, the one with an imageview) opens the
        // single-image picker for a new photo, so a slot left from an earlier long press is
        // dropped. Any other tap previews the uploaded image.
        if (i == xczUpLoadArray.size() - 1 && xczUpLoadArray.get(i).imageview != null) {
            xczModifyPhotoIndex = -1;
            PictureSelector.create(FinancialAuditInfoFragment.this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).isCamera(true).compress(true).previewImage(true)
                    .minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // An entry with upstate 0 is still uploading and is not previewed. Otherwise the
            // preview uses the saved path at the same index, and an empty path opens nothing.
            if (xczUpLoadArray.get(i).upstate == 0) {
                Toast.makeText(mActivity, "您的照片还再上传中哦！请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                if (!TextUtils.isEmpty(xczSavePathsList.get(i))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgPath", xczSavePathsList.get(i));
                    CommonActivity.start(mActivity,PicturePreviewFragment.class,bundle);
                }
            }
        }
    }

    /**
     * A long press on any slot but the last opens the picker to replace that photo. On the last
     * slot, whether the placeholder or a second photo, it records the index but opens nothing, and
     * the next placeholder tap resets it. Returning true keeps the press from also counting as a
     * tap.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        xczModifyPhotoIndex = i;
        if (i != xczUpLoadArray.size() - 1) {
            PictureSelector.create(FinancialAuditInfoFragment.this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).isCamera(true).compress(true).previewImage(true)
                    .minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
        }
        return true;
    }

    /**
     * 上传现场照
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled, empty or uncompressed results change nothing. In single mode the list holds
        // the one picked image, and its compressed file goes to makeBitmap.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            String path = media.getCompressPath();
                            File file = new File(path);
                            makeBitmap(file);
                        }
                    }


                    break;
            }
        }
    }

    /**
     * Validates the form and posts the review; the distance must not be empty. When the road fee
     * was changed to a non-zero value, a photo still uploading blocks the submit. The first failed
     * photo found is removed along with its saved path, and the user must submit again.
     */
    private void submitData() {
        boolean isup = false;
        mile = et_modify_distance.getText().toString().trim();
        roadFee = et_modify_roadFee.getText().toString().trim();
        if (TextUtils.isEmpty(mile)) {
            ToastUtils.showToast(mActivity, "距离不能为空");
        } else {
            checkMark = et_modify_remark.getText().toString().trim();
            // Empty text and the exact strings "0" and "0.00" count as no fee. For example, with
            // oldRoadFee "20", entering "25" runs the photo check, while leaving "20" skips it.
            if (!TextUtils.isEmpty(roadFee) && !oldRoadFee.equals(roadFee)&&!"0".equals(roadFee)&&!"0.00".equals(roadFee)) {
                if (xczUpLoadArray.size() == 0) {
                    ToastUtils.showToast(mActivity, "请上传路桥费票据照片!");
                    return;
                } else {
                    // The placeholder (the entry with an imageview) is skipped; every real photo,
                    // the second of two included, is checked.
                    for (int i = 0; i < xczUpLoadArray.size(); i++) {
                        if (xczUpLoadArray.get(i).imageview == null) {
                            if (xczUpLoadArray.get(i).upstate == 0) {
                                isup = true;
                                break;
                            } else if (xczUpLoadArray.get(i).upstate == -1) {
                                final ImageInfo info = xczUpLoadArray.get(i);
                                info.upstate = 1;
                                if (info.position != -1) {
                                    // The saved path is removed by the entry's own position, not
                                    // by the loop index, and then the entry itself is removed. The
                                    // return stops the submit so the user can pick the photo
                                    // again.
                                    xczSavePathsList.remove(info.position);
                                    ToastUtils.showToast(mActivity, "路桥费照片第" + (info.position + 1) + "张图片上传失败,请重新上传,或联系客服人员!");
                                    xczUpLoadArray.remove(i);
                                    xczAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            if (isup) {
                Toast.makeText(mActivity, "您的照片还再上传中哦！请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> param = new HashMap<>();
                LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
                if (info != null) {
                    param.put("loginToken", info.getUser().getLoginToken());
                }
                param.put("orderNo", financialNo);
                // An empty road fee is sent as "0", which also skips the receipt block below.
                if (TextUtils.isEmpty(roadFee)) {
                    roadFee = "0";
                }
                param.put("checkMile", mile);
                param.put("roadFee", roadFee);
                param.put("checkMark", checkMark);
                param.put("wheels", et_modify_wheels.getText().toString());
                param.put("otherFee", et_modify_other_free.getText().toString());
                // This check runs for any non-zero fee, changed or not, so a form with a saved fee
                // still needs at least one saved path. The paths are joined with commas: "p1" and
                // "p2" become "p1,p2".
                if (!TextUtils.isEmpty(roadFee)&&!"0".equals(roadFee)&&!"0.00".equals(roadFee)) {
                    String imgPaths = "";
                    if(xczSavePathsList.size()==0){
                        ToastUtils.showToast(mActivity, "请上传路桥费票据照片!");
                        return;
                    }
                    for (String xcz : xczSavePathsList) {
                        if (TextUtils.isEmpty(imgPaths)) {
                            imgPaths = xcz;
                        } else {
                            imgPaths += "," + xcz;
                        }
                    }
                    param.put("roadFeeImgs", imgPaths);
                }

                // The review goes to order-checking, and HttpModifyPhoto handles the answer.
                DataHandler.setRequest("/driver/dealer/order-checking.htm", param, mActivity, new HttpModifyPhoto(mActivity));
            }
        }
    }

    /**
     * Handles the submit answer. Status 0 shows the server message and keeps the page open. Any
     * other status, or a body that is not JSON, counts as success: it posts a
     * FinancialOrderRefresh with the current status and closes the activity.
     */
    public class HttpModifyPhoto extends HttpsDialogBack {

        public HttpModifyPhoto(Activity activity) {
            super(activity);
        }

        @Override
        public void onNetSuccess(String response) {
            Log.e("财务", "申请审核:" + response);
            try {
                JSONObject obj = new JSONObject(response);
                if (obj.optInt("status") == 0) {
                    ToastUtils.showToast(mActivity, obj.getString("message"));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ToastUtils.showToast(mActivity, "修改成功");
            EventBus.getDefault().post(new FinancialOrderRefresh(checkStatus));
            mActivity.finish();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            Log.e("修改", ">>>>>>>" + e.toString());
            ToastUtils.showToast(mActivity, "提交数据失败" + e.toString());
        }
    }

    /**
     * Puts a picked file into the grid. With a replace index, the old saved path is removed first;
     * the entry at that index gets the new file, upstate 0 and no server path, and the index
     * returns to -1. Otherwise a new entry goes just before the placeholder. When the list already
     * holds two entries, the last one is dropped instead, so [photo, add] becomes [photo, new]
     * with no placeholder.
     */
    private void makeBitmap(File file) {
        if (file == null) return;
        if (xczModifyPhotoIndex != -1) {
            xczSavePathsList.remove(xczModifyPhotoIndex);
        }
        if (xczUpLoadArray != null) {
            if (xczModifyPhotoIndex != -1 && xczUpLoadArray.get(xczModifyPhotoIndex) != null) {
                ImageInfo imageInfo = xczUpLoadArray.get(xczModifyPhotoIndex);
                imageInfo.oldServerPath = null;
                imageInfo.pictureFile = file;
                imageInfo.uploadFile = file;
                imageInfo.upstate = 0;
                imageInfo.upLoad = null;
                xczModifyPhotoIndex = -1;
            } else {
                final ImageInfo imageInfo = new ImageInfo();
                imageInfo.pictureFile = file;
                imageInfo.uploadFile = file;
                if (xczUpLoadArray.size() == 2) {
                    xczUpLoadArray.remove(xczUpLoadArray.size() - 1);
                    xczUpLoadArray.add(imageInfo);
                } else {
                    xczUpLoadArray.add(xczUpLoadArray.size() - 1, imageInfo);
                }
            }
            xczAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the crash manager registered in onCreate.
        super.onDestroyView();
        PgyCrashManager.unregister();
    }

    /**
     * Read-only mode: the fields cannot take focus and so cannot be edited, but their text stays
     * visible.
     */
    private void setEditTextStatus() {
        et_modify_distance.setFocusable(false);
        et_modify_roadFee.setFocusable(false);
        et_modify_remark.setFocusable(false);
        et_modify_wheels.setFocusable(false);
        et_modify_other_free.setFocusable(false);
    }

    private class onTopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mActivity.finish();
        }
    }

    /**
     * One filter array is shared by the distance, road fee and other fee fields. The wheels field
     * gets the watcher but no filter.
     */
    private void initEditTextView() {
        inputFilters = new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String dest1 = dest.toString();
                        // Typing "." into an empty field produces "0.".
                        if ((source.equals(".")) && (dest1.length() == 0)) {
                            return "0.";
                        }
                        // Once the text already has two decimals (e.g. "12.34", suffix ".34" of
                        // length 3), further input after the point is rejected; the integer part
                        // can still be edited.
                        if ((dest1.contains("."))) {
                            int index = dest1.indexOf(".");
                            String date = dest1.substring(index);
                            if (date.length() == 3 && dstart > index) {
                                return "";
                            }
                        }
                        // Returning null keeps the typed text as it is.
                        return null;
                    }
                }

        };

        // One watcher on wheels, road fee and other fee recomputes the total locally. The distance
        // field gets its own watcher, which asks the server for the distance price instead.
        MyTextWatcher watcher = new MyTextWatcher();
        et_modify_wheels.addTextChangedListener(watcher);
        et_modify_distance.setFilters(inputFilters);
        et_modify_roadFee.setFilters(inputFilters);
        et_modify_roadFee.addTextChangedListener(watcher);
        et_modify_other_free.setFilters(inputFilters);
        et_modify_other_free.addTextChangedListener(watcher);
        et_modify_distance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change, including every keystroke, sends a calc-dealer request
                // with the current distance. MakePrice stores the answer in kmPrice and recomputes
                // the total. Clearing the field sends nothing, so kmPrice keeps its last value.
                String distance = s.toString();
                if (!TextUtils.isEmpty(distance)) {
                    Map<String, String> param = new HashMap<>();
                    LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
                    if (info != null) {
                        param.put("loginToken", info.getUser().getLoginToken());
                    }
                    param.put("orderNo", financialNo);
                    param.put("checkMile", distance);
                    DataHandler.setRequest("/driver/dealer/calc-dealer.htm", param, mActivity, new MakePrice(mActivity));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 当文本内容有变化时，实时更新总价的值
     */
    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String date = s.toString();
            // Only non-empty text triggers a recompute; clearing a field leaves the old total on
            // screen.
            if (!TextUtils.isEmpty(date)) {
                getTotalPrice();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * The total is kmPrice plus road fee plus other fee plus wheels times the finance record's
     * wheel price, formatted with at most two decimals. For example, 120 + 15.5 + 0 + 2 × 30 =
     * 195.5, shown as "195.5". All three fields must parse, and wheels must be an integer, so
     * "2.5" fails. An empty field, a bad number or a missing finance record throws inside the try,
     * and the shown total stays unchanged.
     */
    private void getTotalPrice() {
        String roadFree = et_modify_roadFee.getText().toString();
        String otherFree = et_modify_other_free.getText().toString();
        String wheels = et_modify_wheels.getText().toString();
        try {
            double dRoadFree = Double.parseDouble(roadFree);
            double dOtherFree = Double.parseDouble(otherFree);
            int iWheels = Integer.parseInt(wheels);
            double dKmPrice=Double.parseDouble(kmPrice);
            String wheelPrice = financeInfo.getWheelPrice();
            double dWheelPrice = Double.parseDouble(wheelPrice);
            double sum=0;
            String totalPrice="0";
            DecimalFormat df=new DecimalFormat("#.##");
            sum=dKmPrice+dRoadFree+dOtherFree+iWheels*dWheelPrice;
            totalPrice=df.format(sum);

            tv_modify_totalPrice.setText(totalPrice);
        } catch (Exception e) {

        }
    }


    /**
     * Receives the distance-price answer. Status 1 updates kmPrice and then the total; any other
     * status shows the server message. A transport error only shows a toast, so kmPrice keeps its
     * previous value.
     */
    public class MakePrice extends StringDialogCallback{
        public MakePrice(Activity activity) {
        }

        @Override
        public void onResponse(String response, int id) {
            super.onResponse(response, id);
            CalcPrice calcPrice=new Gson().fromJson(response,CalcPrice.class);
            if (calcPrice.getStatus()==1){
                kmPrice=calcPrice.getData().getCalcPrice();
                getTotalPrice();
            }else {
                ToastUtils.showToast(mActivity,"计算价格失败:"+calcPrice.getMessage());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showToast(mActivity,"访问服务器失败:"+e.toString());
        }
    }
}
