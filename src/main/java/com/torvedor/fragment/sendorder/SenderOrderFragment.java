/*
 * Builds the form for creating a rescue order, or for editing one when an order is passed in the
 * arguments. The help-type list is requested first, and its reply fills the code-to-text map and
 * list before initView prefills the fields and wires the type selector, price filter and accident
 * toggle. Sub-screens for customer, receiver, car, remarks and the two map addresses return
 * through onActivityResult under request codes 1 to 6, and each updates the shared fields. Once
 * both addresses are known, a driving-route search supplies the distance, and that distance plus
 * the help-type code is sent to the price endpoint, whose reply fills the price box. sendOrderData
 * checks the fields and posts them to the add-order or edit-order endpoint.
 */
package com.torvedor.fragment.sendorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvedor.R;
import com.torvedor.activity.SeachLocationActivity;
import com.torvedor.entity.AccidentOders;
import com.torvedor.entity.AddressBean;
import com.torvedor.entity.HelpeInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.ResponeMessage;
import com.torvedor.entity.SendOrderPrice;
import com.torvedor.fragment.home.adapter.HelpTypeAdapter;
import com.torvedor.fragment.myorders.MyOrderManagerFragment;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.torvedor.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * The fields below hold the order being built and the bound views only display them, so
 * sendOrderData reads these fields; the price and destination text are the exceptions, and it
 * reads those from their views.
 */
public class SenderOrderFragment extends HP_Fragment {
    @Bind(R.id.rv_help_type)
    RecyclerView rvHelpType;
    @Bind(R.id.tv_send_order_time)
    TextView tvSendOrderTime;
    @Bind(R.id.tv_send_order_customer_info)
    TextView tvSendOrderCustomerInfo;
    @Bind(R.id.btn_send_order_destination)
    LinearLayout btnSendOrderDestination;
    @Bind(R.id.tv_send_car_info)
    TextView tvSendCarInfo;
    @Bind(R.id.tv_send_order_receive_user_info)
    TextView tvSendOrderReceiveUserInfo;
    @Bind(R.id.btn_receive_user_info)
    LinearLayout btnReciveUserInfo;
    @Bind(R.id.tv_send_address)
    TextView tvSendAddress;
    @Bind(R.id.tv_send_destination)
    TextView tvSendDestination;
    @Bind(R.id.tb_send_accident_type)
    ToggleButton tbSendAccidentType;
    @Bind(R.id.tv_send_charge_type)
    TextView tvSendChargeType;
    @Bind(R.id.tv_send_remarks)
    TextView tvSendRemarks;
    @Bind(R.id.et_send_price)
    EditText etSendPrice;
    @Bind(R.id.btn_save_customer_inof)
    TextView btnSaveCustomer;

    /**
     * Maps each help-type code to its display text, as returned by the help-type request. Codes
     * are found again by searching the values, so when two codes share a text, the last one met in
     * iteration wins.
     */
    private Map<String, String> helpeTypes;
    /**
     * Holds the display texts in the map's iteration order; the adapter and click positions index
     * into this list. Each successful help-type reply appends to it.
     */
    private List<String> helpTypeList;
    private TimePickerDialog mDialogStartTime;
    /**
     * These stay empty until a sub-screen or the edited order fills them. sendOrderData uses
     * TextUtils.isEmpty, so a null from getStringExtra counts as missing just like an empty
     * string.
     */
    private String customerName = "";
    private String customerPhone = "";
    private String receiveName = "";
    private String receivePhone = "";
    private String carPlate = "";
    private String carDesc = "";
    private String remarks = "";
    /**
     * Holds the rescue location; it is null until one is picked or prefilled with coordinates, and
     * sendOrderData refuses to send while it is null.
     */
    private AddressBean addressBean;
    /**
     * Holds the tow destination; it is set only from an edited tow order or by picking one, and
     * its fields are sent whenever it is non-null.
     */
    private AddressBean destinationDddressBean;
    /**
     * Stays empty if the edited order's appointment text fails to parse, and is then sent as an
     * empty appointment.
     */
    private String startTimeL = "";//预约时间戳
    private String helpTypeCode;//类型CODE
    /**
     * The index of each text is its code, so 非事故 is 0 and 事故 is 1, matching accidentType.
     */
    private String[] accidentTypes = new String[]{"非事故", "事故"};
    /**
     * Likewise 挂账 is 0 and 现金 is 1; billingType starts at 1, and initView shows 现金 for a new
     * order.
     */
    private String[] chargeTypes = new String[]{"挂账", "现金"};
    private String accidentType = "0";//非事故0  事故1
    private String billingType = "1";//1现金/0挂账

    private RoutePlanSearch mSearch;//检索路线
    /**
     * Non-null only in edit mode; it selects the submit endpoint and the result wording, and it
     * adds orderNo to the request.
     */
    private AccidentOders.DataEntity.PageEntity.AccidentInfo orderInfo;
    private HelpTypeAdapter helpTypeAdapter;
    /**
     * Sent as workMile. It is reset to 0 whenever a type without 拖 is chosen, so the price ignores
     * any earlier route.
     */
    private String totalKm = "0";//总公里数

    @Override
    protected View getContentView() {
        setTitle("发单");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new onTopClickListener());
        View view = View.inflate(mActivity, R.layout.send_order_fragment, null);
        // Crash reporting is registered together with the view and unregistered in onDestroyView.
        PgyCrashManager.register();
        return view;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
    }

    @Override
    public Method getRequestParams() {
        HashMap<String, String> param = new HashMap<>();
        // The token is added only when the stored login parses to a non-null object; otherwise the
        // request goes out without it.
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        Method m = new Method();
        m.method = "/common/help-type.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        Gson gson = new Gson();
        // Status 1 means success. initView is called only from here, so without this reply the
        // type selector, the price filter and the toggle listener are never set up.
        HelpeInfo helpeInfo = gson.fromJson(response, HelpeInfo.class);
        if (helpeInfo.getStatus() == 1) {
            if (helpeInfo.getData() != null) {
                helpeTypes = helpeInfo.getData();
                if (helpTypeList == null) {
                    helpTypeList = new ArrayList<>();
                }
                // Each reply appends to the list, which follows the map's iteration order; the
                // adapter positions rely on that order.
                for (String key : helpeTypes.keySet()) {
                    helpTypeList.add(helpeTypes.get(key));
                }
                initView();
            }
        } else {
            ToastUtils.showToast(mActivity, "获取救援类型失败:" + helpeInfo.getMessage());
        }
    }

    @Override
    public void onNetFailed(Exception e, String tag) {
        super.onNetFailed(e, tag);
        ToastUtils.showToast(mActivity, "获取救援类型失败:" + e.getMessage());
    }

    private void initView() {
        initTiemDilog();
        // Defaults for a new order: 现金 is shown to match billingType 1, and the toggle is off to
        // match accidentType 0.
        tvSendChargeType.setText(chargeTypes[1]);
        tbSendAccidentType.setChecked(false);
        // Limits the price to two decimal places. A leading "." on an empty field becomes "0.".
        // Once the field already holds a dot and two digits after it (".34" has length 3), further
        // input after the dot is dropped; the digits before it can still be edited.
        etSendPrice.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mLength = dest.toString().substring(index).length();
                    // dstart is the insertion point in dest. For "12.34" the dot sits at index 2
                    // and mLength is 3, so typing at dstart 5 is refused, while typing "5" at
                    // dstart 1 gives "152.34".
                    if (mLength == 3 && dstart > index) {
                        return "";
                    }
                }
                return null;
            }
        }});
        // Any arguments bundle marks edit mode, even one without orderInfo, and switches the title
        // and the button text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderInfo = (AccidentOders.DataEntity.PageEntity.AccidentInfo) bundle.getSerializable("orderInfo");
            if (orderInfo != null) {
                tvSendOrderCustomerInfo.setText(orderInfo.getCustName() + "(" + orderInfo.getCustPhone() + ")");
                customerName = orderInfo.getCustName();
                customerPhone = orderInfo.getCustPhone();

                // A help type whose text contains 拖 needs a receiver and a destination, so those
                // rows are shown and prefilled from the order.
                if (orderInfo.getHelpTypeText().contains("拖")) {
                    btnReciveUserInfo.setVisibility(View.VISIBLE);
                    tvSendOrderReceiveUserInfo.setText(orderInfo.getDestUser() + "(" + orderInfo.getDestPhone() + ")");
                    receiveName = orderInfo.getDestUser();
                    receivePhone = orderInfo.getDestPhone();

                    btnSendOrderDestination.setVisibility(View.VISIBLE);
                    tvSendDestination.setText(orderInfo.getDestAddr());
                    destinationDddressBean = new AddressBean();
                    // Coordinates are parsed only when both are present. Otherwise the bean keeps
                    // what its no-arg constructor sets, yet it is still non-null, so the
                    // destination check in sendOrderData passes.
                    if (!TextUtils.isEmpty(orderInfo.getDestAddrLat()) && !TextUtils.isEmpty(orderInfo.getDestAddrLng())) {
                        destinationDddressBean.setLatitude(Double.parseDouble(orderInfo.getDestAddrLat()));
                        destinationDddressBean.setLongitude(Double.parseDouble(orderInfo.getDestAddrLng()));
                    }
                    destinationDddressBean.setTitle((orderInfo.getDestAddr()));
                }
                tvSendOrderTime.setText(orderInfo.getAppointment());
                try {
                    // Converts the shown appointment text back to a timestamp. If parsing fails,
                    // startTimeL keeps its earlier value.
                    startTimeL = "" + Utils.dateToStamp(orderInfo.getAppointment());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The adapter is told which text to mark as selected, and the matching code is
                // then looked up by value in helpeTypes.
                helpTypeAdapter = new HelpTypeAdapter(mActivity, helpTypeList, orderInfo.getHelpTypeText());
                for (Map.Entry<String, String> entry : helpeTypes.entrySet()) {
                    if (orderInfo.getHelpTypeText().equals(entry.getValue())) {
                        helpTypeCode = entry.getKey().toString();
                    }
                }

                // Falls back to the VIN when the plate is empty. sendOrderData later uses a regex
                // to decide which key the value is sent under.
                carPlate = TextUtils.isEmpty(orderInfo.getCustCarPlate()) ? orderInfo.getCustCarVin() : orderInfo.getCustCarPlate();
                tvSendCarInfo.setText(carPlate + "(" + orderInfo.getCustCarDesc() + ")");
                carDesc = orderInfo.getCustCarDesc();
                // Maps the order's accident text to its index, so 事故 gives "1". An unmatched text
                // leaves the default "0".
                for (int i = 0; i < accidentTypes.length; i++) {
                    if (accidentTypes[i].equals(orderInfo.getAccidentType())) {
                        accidentType = i + "";
                    }
                }
                tbSendAccidentType.setChecked(accidentType.equals("1"));

                // The text is shown as given, but billingType changes only if the text equals an
                // entry of chargeTypes; otherwise it stays "1".
                tvSendChargeType.setText(orderInfo.getBillingType());
                for (int i = 0; i < chargeTypes.length; i++) {
                    if (chargeTypes[i].equals(orderInfo.getBillingType())) {
                        billingType = i + "";
                    }
                }
                tvSendAddress.setText(orderInfo.getProvName() + orderInfo.getCityName() + orderInfo.getAreaName() + orderInfo.getAddr());
                // addressBean stays null when either coordinate is missing, so the edited order
                // cannot be submitted until a rescue address is picked again.
                if (!TextUtils.isEmpty(orderInfo.getHelpAddrLng()) && !TextUtils.isEmpty(orderInfo.getHelpAddrLat())) {
                    addressBean = new AddressBean(Double.parseDouble(orderInfo.getHelpAddrLng()), Double.parseDouble(orderInfo.getHelpAddrLat()),
                            orderInfo.getAddr(), "", orderInfo.getCityName(), orderInfo.getProvName(), orderInfo.getAreaName());
                }
                etSendPrice.setText(orderInfo.getOne_price());
                tvSendRemarks.setText(orderInfo.getOrderMark());
                remarks = orderInfo.getOrderMark();
            }
            setTitle("修改订单");
            btnSaveCustomer.setText("确认修改");
            btnSaveCustomer.setBackgroundResource(R.drawable.btn_read_bg);
        } else {
            // For a new order the first help type is preselected. This needs at least one entry,
            // because get(0) on an empty list throws.
            String option = helpTypeList.get(0);
            helpTypeAdapter = new HelpTypeAdapter(mActivity, helpTypeList, option);
            for (Map.Entry<String, String> entry : helpeTypes.entrySet()) {
                if (option.equals(entry.getValue())) {
                    helpTypeCode = entry.getKey().toString();
                }
            }
            // Tow types show the destination and receiver rows. Other types hide both and zero
            // totalKm, so a later price request is distance-free.
            if (option.contains("拖")) {
                btnSendOrderDestination.setVisibility(View.VISIBLE);
                btnReciveUserInfo.setVisibility(View.VISIBLE);
            } else {
                btnSendOrderDestination.setVisibility(View.GONE);
                totalKm = "0";
                btnReciveUserInfo.setVisibility(View.GONE);
            }
        }

        // The help types are laid out as one horizontal row.
        rvHelpType.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvHelpType.setAdapter(helpTypeAdapter);
        helpTypeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Applies the same selection logic as the new-order path and then requests a
                // price. That request uses the current totalKm: 0 after switching to a type
                // without 拖, otherwise the last route distance.
                String option = helpTypeList.get(position);
                helpTypeAdapter.setSelectText(option);
                for (Map.Entry<String, String> entry : helpeTypes.entrySet()) {
                    if (option.equals(entry.getValue())) {
                        helpTypeCode = entry.getKey().toString();
                    }
                }
                if (option.contains("拖")) {
                    btnSendOrderDestination.setVisibility(View.VISIBLE);
                    btnReciveUserInfo.setVisibility(View.VISIBLE);
                } else {
                    btnSendOrderDestination.setVisibility(View.GONE);
                    totalKm = "0";
                    btnReciveUserInfo.setVisibility(View.GONE);
                }
                getTotalPrice();
            }
        });
        // After prefill, this toggle is the only place accidentType changes; checked means "1".
        tbSendAccidentType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    accidentType = "1";
                } else {
                    accidentType = "0";
                }
            }
        });
    }

    @OnClick({R.id.btn_customer_info, R.id.btn_save_customer_inof, R.id.btn_send_order_address,
            R.id.btn_send_order_time, R.id.btn_send_order_destination, R.id.btn_send_order_car_info,
            R.id.btn_receive_user_info, R.id.btn_send_order_remarks, R.id.btn_send_order_charge_type})
    public void onClick(View view) {
        // Each sub-screen is opened for a result with its own request code from 1 to 6, and
        // onActivityResult dispatches on that code.
        switch (view.getId()) {
            //客户信息
            case R.id.btn_customer_info:
                Bundle customerBundle = new Bundle();
                customerBundle.putString("name", customerName);
                customerBundle.putString("phone", customerPhone);
                // The customer and receiver share CustomerInfoFragment, and "from" tells it which
                // role is being edited. Both results come back in the customerName and
                // customerPhone extras.
                customerBundle.putString("from", "1");//表示客户
                CommonActivity.start4Result(mActivity, this, CustomerInfoFragment.class, customerBundle, 1);
                break;
            //接车信息
            case R.id.btn_receive_user_info:


                Bundle receiveBundle = new Bundle();
                receiveBundle.putString("name", receiveName);
                receiveBundle.putString("phone", receivePhone);
                receiveBundle.putString("from", "2");//表示接车人
                CommonActivity.start4Result(mActivity, this, CustomerInfoFragment.class, receiveBundle, 2);
                break;
            case R.id.btn_save_customer_inof:
                sendOrderData();
                break;

            //救援地址
            case R.id.btn_send_order_address:


                // The current rescue address is passed in so the search screen can start from it;
                // the picked address returns under code 4.
                Intent intent = new Intent(mActivity, SeachLocationActivity.class);
                intent.putExtra("address", addressBean);
                startActivityForResult(intent, 4);
                break;
            //救援时间
            case R.id.btn_send_order_time:
                // initView creates mDialogStartTime once the help types arrive; until then (or
                // when they fail) it is created here.
                if (mDialogStartTime == null) {
                    initTiemDilog();
                }
                mDialogStartTime.show(mActivity.getSupportFragmentManager(), "month_day_hour_minute");
                break;
            //车辆信息
            case R.id.btn_send_order_car_info:
                Bundle carInfoBundle = new Bundle();
                carInfoBundle.putString("carPlate", carPlate);
                carInfoBundle.putString("carDesc", carDesc);
                CommonActivity.start4Result(mActivity, this, CarInfoFragment.class, carInfoBundle, 3);
                break;
            //目的地
            case R.id.btn_send_order_destination:
                Intent intentDest = new Intent(mActivity, SeachLocationActivity.class);
                intentDest.putExtra("address", destinationDddressBean);
                startActivityForResult(intentDest, 6);
                break;
            //支付类型
            case R.id.btn_send_order_charge_type:
                // Type 2 chooses the charge-type branch of selectInfo.
                selectInfo(chargeTypes, 2);
                break;
            //备注
            case R.id.btn_send_order_remarks:
                Bundle remarksBundle = new Bundle();
                remarksBundle.putString("remarks", remarks);
                CommonActivity.start4Result(mActivity, this, RemarksFragment.class, remarksBundle, 5);
                break;

        }
    }

    /**
     * The checks run in order and stop at the first failure, which is shown as a toast; nothing is
     * sent in that case.
     */
    public void sendOrderData() {
        if (TextUtils.isEmpty(customerName) || TextUtils.isEmpty(customerPhone)) {
            ToastUtils.showToast(mActivity, "客户姓名或电话不能为空");
        } else if (TextUtils.isEmpty(carPlate)) {
            ToastUtils.showToast(mActivity, "请输入车牌或车架号");
        } else if (addressBean == null) {
            ToastUtils.showToast(mActivity, "请选择救援地址");
        } else if (TextUtils.isEmpty(accidentType)) {
            ToastUtils.showToast(mActivity, "请选择事故类型");
        } else if (TextUtils.isEmpty(billingType)) {
            ToastUtils.showToast(mActivity, "请选择支付类型");
        } else if (TextUtils.isEmpty(helpTypeCode)) {
            ToastUtils.showToast(mActivity, "请选择救援类型");
        } else {
            // The price is read from the box, so a value typed by hand overrides the calculated
            // one.
            String one_price = etSendPrice.getText().toString().trim();
            if (TextUtils.isEmpty(one_price)) {
                ToastUtils.showToast(mActivity, "请输入价格");
            } else if (btnSendOrderDestination.getVisibility() == View.VISIBLE && destinationDddressBean == null) {
                ToastUtils.showToast(mActivity, "请选择拖车目的地");
            } else if (TextUtils.isEmpty(carPlate)) {
                ToastUtils.showToast(mActivity, "请输入车牌或车架号");
            } else if (btnReciveUserInfo.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(receiveName) || TextUtils.isEmpty(receivePhone))) {
                ToastUtils.showToast(mActivity, "请输入接车人信息");
            } else {
                HashMap<String, String> param = new HashMap<>();
                param.put("custName", customerName);
                param.put("custPhone", customerPhone);
                param.put("custCarDescr", carDesc);
                param.put("helpTypeText", helpTypeCode);
                param.put("helpAddr", addressBean.getTitle());
                param.put("helpAddrLng", addressBean.getLongitude() + "");
                param.put("helpAddrLat", addressBean.getLatitude() + "");
                // Receiver fields are sent only while that row is visible. Destination fields
                // depend on the bean alone, so a destination kept from an earlier tow choice is
                // still sent.
                if (btnReciveUserInfo.getVisibility() == View.VISIBLE) {
                    param.put("destUser", receiveName);
                    param.put("destPhone", receivePhone);
                }
                param.put("orderMark", remarks);
                param.put("accidentType", accidentType);
                param.put("billingType", billingType);
                param.put("appointment", startTimeL);
                if (destinationDddressBean != null) {
                    param.put("destAddrLng", destinationDddressBean.getLongitude() + "");
                    param.put("destAddrLat", destinationDddressBean.getLatitude() + "");
                    param.put("destAddr", tvSendDestination.getText().toString());
                }
                // Seven characters are needed: a province character or letter, a letter, four
                // letters or digits, then a letter, a digit or one of the listed suffixes.
                // "粤B12345" matches and goes as custCarPlate; a 17-character VIN, or a plate with
                // lowercase letters, goes as custCarVin.
                Pattern pattern = Pattern.compile("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$");
                //判断车牌还是车架号
                Matcher matcher = pattern.matcher(carPlate);
                if (matcher.matches()) {
                    param.put("custCarPlate", carPlate);
                    Log.e("发单", "得到的是车牌" + carPlate);
                } else {
                    param.put("custCarVin", carPlate);
                    Log.e("发单", "得到的是车架号" + carPlate);
                }
                LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
                if (info != null) {
                    param.put("loginToken", info.getUser().getLoginToken());
                }
                param.put("one_price", one_price);
                // Edit mode adds orderNo and posts to edit-order instead of add-order.
                if (orderInfo != null) {
                    param.put("orderNo", orderInfo.getOrderNo());
                }
                DataHandler.setRequest(orderInfo == null ? "/driver/dealer/add-order.htm" : "/driver/dealer/edit-order.htm", param,
                        mActivity, new CreateOrderHttpBack(mActivity));
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen changes nothing. For RESULT_OK, data is dereferenced directly, so
        // each sub-screen must return an intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                //客户信息
                case 1:
                    customerName = data.getStringExtra("customerName");
                    customerPhone = data.getStringExtra("customerPhone");
                    // If either part is missing, 无 is shown instead of the pair, but the fields
                    // still keep whatever came back.
                    if (TextUtils.isEmpty(customerName) || TextUtils.isEmpty(customerPhone)) {
                        tvSendOrderCustomerInfo.setText("无");
                    } else {
                        tvSendOrderCustomerInfo.setText(customerName + "(" + customerPhone + ")");
                    }
                    break;
                //接车信息
                case 2:
                    receiveName = data.getStringExtra("customerName");
                    receivePhone = data.getStringExtra("customerPhone");
                    if (TextUtils.isEmpty(receiveName) || TextUtils.isEmpty(receivePhone)) {
                        tvSendOrderReceiveUserInfo.setText("无");
                    } else {
                        tvSendOrderReceiveUserInfo.setText(receiveName + "(" + receivePhone + ")");
                    }
                    break;
                //车辆信息
                case 3:
                    carPlate = data.getStringExtra("carPlate");
                    carDesc = data.getStringExtra("carDesc");
                    tvSendCarInfo.setText(carPlate + "(" + carDesc + ")");
                    break;
                //救援地址
                case 4:
                    addressBean = (AddressBean) data.getSerializableExtra("address");
                    tvSendAddress.setText(addressBean.getCityName() + addressBean.getAdName() + addressBean.getTitle());
                    // A route is searched only when both ends are known. The price request follows
                    // in that search's callback.
                    if (addressBean != null && destinationDddressBean != null) {
                        getTotalDests();
                    }
                    break;
                //备注
                case 5:
                    remarks = data.getStringExtra("remarks");
                    tvSendRemarks.setText(remarks);
                    break;
                //目的地
                case 6:
                    destinationDddressBean = (AddressBean) data.getSerializableExtra("address");
                    // Unlike the rescue address, the destination label is later sent as destAddr,
                    // so this combined city, district and title text is what the server receives.
                    tvSendDestination.setText(destinationDddressBean.getCityName() + destinationDddressBean.getAdName() + destinationDddressBean.getTitle());
                    if (addressBean != null && destinationDddressBean != null) {
                        getTotalDests();
                    }
                    break;
            }
        }
    }

    private void initTiemDilog() {
        // Type.ALL shows year through minute. The chosen millis become startTimeL, which is sent
        // as appointment, and are also shown through Utils.getCurTime.
        mDialogStartTime = new TimePickerDialog.Builder()
                .setType(Type.ALL)//显示"年月日时分"
                .setTitleStringId("开始时间")
                .setThemeColor(getResources().getColor(R.color.jx_gesture_line))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                        startTimeL = millseconds + "";
                        tvSendOrderTime.setText(Utils.getCurTime(millseconds));
                    }
                })
                .build();
    }

    private class onTopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // The back arrow closes the whole host activity.
            mActivity.finish();

        }
    }


    /*****
     *
     * 动态滚轮选择状态
     *
     */
    private void selectInfo(final String[] info, final int type) {
        // info supplies the wheel entries and type chooses how the picked text is stored: 0 for
        // the help type, 2 for the charge type.
        OptionPicker picker = new OptionPicker(mActivity,
                info);
        picker.setOffset(2);
        // Index 1 is preselected whatever the current value is; for chargeTypes that index is 现金.
        picker.setSelectedIndex(1);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                switch (type) {
                    case 0:
                        // Repeats the help-type selection logic of the list click handler,
                        // including zeroing totalKm for types without 拖 before requesting a price.
                        for (Map.Entry<String, String> entry : helpeTypes.entrySet()) {
                            if (option.equals(entry.getValue())) {
                                helpTypeCode = entry.getKey().toString();
                            }
                        }
                        if (option.contains("拖")) {
                            btnSendOrderDestination.setVisibility(View.VISIBLE);
                            btnReciveUserInfo.setVisibility(View.VISIBLE);
                        } else {
                            btnSendOrderDestination.setVisibility(View.GONE);
                            totalKm = "0";
                            btnReciveUserInfo.setVisibility(View.GONE);
                        }
                        getTotalPrice();
                        break;
                    case 2:
                        tvSendChargeType.setText(option);
                        // Any text other than 现金 counts as 挂账, which is code "0".
                        if ("现金".equals(option)) {
                            billingType = "1";
                        } else {
                            billingType = "0";
                        }
                        break;
                }
            }
        });
        picker.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made for this fragment, alongside the crash-manager
        // unregister that pairs with getContentView.
        ButterKnife.unbind(this);
        PgyCrashManager.unregister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recent RoutePlanSearch is kept here; each getTotalDests call destroys the
        // one before it.
        if (mSearch != null) {
            mSearch.destroy();
        }
    }

    /**********************
     * 根据起点到终点获取距离价格
     *****************************/
    public void getTotalDests() {
        if (mSearch != null) {
            mSearch.destroy();
        }
        // A fresh searcher is made for each call. Only the driving callback does any work; the
        // other route callbacks are left empty.
        mSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // On an error no price is requested, and totalKm keeps its earlier value.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtils.showToast(mActivity, "未找到合适路线");
                    return;
                }
                if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                    // Takes the distance of the first route line and converts it with
                    // Utils.simpleDistance into the workMile string.
                    int total = result.getRouteLines().get(0).getDistance();
                    totalKm = Utils.simpleDistance(total);
                }
                // Runs even when no route lines came back, in which case the previous totalKm is
                // used.
                getTotalPrice();

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
        mSearch.setOnGetRoutePlanResultListener(listener);
        // LatLng takes latitude first. The start is the rescue address and the end is the tow
        // destination.
        PlanNode stNode = PlanNode.withLocation(new LatLng(addressBean.getLatitude(), addressBean.getLongitude()));
        PlanNode enNode = PlanNode.withLocation(new LatLng(destinationDddressBean.getLatitude(), destinationDddressBean.getLongitude()));
        mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
    }

    public void getTotalPrice() {
        // workMile and helpType are the only pricing inputs sent; for a type without 拖, workMile
        // is "0".
        HashMap<String, String> parm = new HashMap<>();
        parm.put("workMile", totalKm);
        parm.put("helpType", helpTypeCode);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            parm.put("loginToken", info.getUser().getLoginToken());
        }
        DataHandler.setRequest("/driver/dealer/calc-price.htm", parm, mActivity, new CalcPriceHttpBack(mActivity));
    }


    /**
     * Handles the price reply. Status 1 overwrites whatever is in the price box, including a
     * hand-typed value.
     */
    class CalcPriceHttpBack extends HttpsDialogBack {

        private Activity context;

        public CalcPriceHttpBack(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onNetSuccess(String response) {
            SendOrderPrice message = new Gson().fromJson(response, SendOrderPrice.class);
            if (message.getStatus() == 1) {
                etSendPrice.setText(message.getData().getPrice());
            } else {
                ToastUtils.showToast(context, "获取价格失败:" + message.getMessage());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            Log.e("价格", e.toString());
            ToastUtils.showToast(context, "获取价格失败:" + e.getMessage());
        }
    }

    /**
     * Handles the add-order or edit-order reply. On success it opens the order list and finishes
     * this screen's activity.
     */
    class CreateOrderHttpBack extends HttpsDialogBack {

        private Activity context;

        public CreateOrderHttpBack(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onNetSuccess(String response) {
            ResponeMessage message = new Gson().fromJson(response, ResponeMessage.class);
            String type;
            // orderInfo picks the wording: 发布 for a new order and 修改 for an edit.
            if (orderInfo == null) {
                type = "发布";
            } else {
                type = "修改";
            }
            if (message.getStatus() == 1) {
                ToastUtils.showToast(context, "订单" + type + "成功!");
                CommonActivity.start(mActivity, MyOrderManagerFragment.class);
                context.finish();
            } else {
                ToastUtils.showToast(context, "订单" + type + "失败:" + message.getMessage());
            }

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            ToastUtils.showToast(context, "订单发布失败:" + e.getMessage());
        }
    }
}
