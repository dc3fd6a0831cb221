/*
 * Shows the detail screen of one accepted order and drives the driver's next step on it. The
 * detail request built in getRequestParams fills the shared info field in onNetSuccess; on failure
 * the cached copy from Utils is used instead, or the screen closes. init then renders info,
 * chooses the main action (contact customer, activate, slide to arrive, open photos) and shows or
 * hides the extra buttons. Clicks, screen results and EventBus events change info's status, save
 * it to the cache and call performRefresh, so info and the cache are the state that every handler
 * shares.
 */
package com.torvedor.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.Service.AlarmReceiver;
import com.torvedor.Service.PhoneListen;
import com.torvedor.activity.ChatMessageActivity;
import com.torvedor.bus.BusDriverArriver;
import com.torvedor.bus.BusErrorMsg;
import com.torvedor.bus.BusOrderListRefresh;
import com.torvedor.bus.ModifyDoOrder;
import com.torvedor.bus.UpdateOrderStatus;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.CallNetPhone;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.OrderReciveChat;
import com.torvedor.entity.ResponeMessage;
import com.torvedor.fragment.home.MapFragment;
import com.torvedor.job.DriverArriveJob;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsBack;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.util.NetUtils;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.torvedor.view.dialog.DateSelectDialog;
import com.torvedor.view.dialog.HeightWayDialog;
import com.torvedor.view.dialog.ToastDialog;
import com.torvedor.view.dialog.WarningDialog;
import com.torvedor.view.widget.SlideLockView;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.umeng.analytics.MobclickAgent;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.callback.StringDialogCallback;
import com.telvadex.android.entity.Method;
import com.telvadex.android.view.CustomProgressDialog;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * orderNo comes from the arguments and never changes. info stays null until a detail response or a
 * cache hit sets it, so handlers that use it either check for null or show a "order not found"
 * toast.
 */
public class TakenOrderFragment extends HP_Fragment implements View.OnClickListener {
	private String orderNo;
	/**
	 * Maps a status code to the main button's label. Only 2060 and 2080 are fixed here. The 2070
	 * entry is rewritten on each init. A code with no entry gives a null label.
	 */
	private HashMap<String, String> orderState;
	/**
	 * Rebuilt on each call to getRequestParams. onActivityResult treats a non-null value as proof
	 * that a detail request was already built before it refreshes.
	 */
	private HashMap<String, String> param;
	@Bind(R.id.ib_driving_cancel)
	Button btnDrivingCancel;
	@Bind(R.id.ib_arriveSence)
	Button btnArriveSence;
	@Bind(R.id.btn_high_way)
	TextView btnHighWay;
	@Bind(R.id.tv_brokenCar)
	TextView tvBrokenCar;
	@Bind(R.id.tv_aidName)
	TextView tvAidName;
	@Bind(R.id.tv_aidPersonNum)
	TextView tvAidPersonNum;
	@Bind(R.id.tv_appointment)
	TextView tvAppointment;
	@Bind(R.id.tv_destnation)
	TextView tvDestnation;
	@Bind(R.id.tv_orderstatus)
	TextView tvOrderstatus;
	@Bind(R.id.tv_aidAddress)
	TextView tvAidAddress;
	@Bind(R.id.tv_delivererName)
	TextView tvDelivererName;
	@Bind(R.id.tv_orderNum)
	TextView tvOrderNum;
	@Bind(R.id.tv_orderRes)
	TextView tvOrderRes;
	@Bind(R.id.tv_factory_recomm)
	TextView tvFactoryRecomm;
	@Bind(R.id.tv_factory_note)
	TextView tvFactoryNote;
	@Bind(R.id.tv_orderType)
	TextView tvOrderType;
	@Bind(R.id.tv_serviceType)
	TextView tvServiceType;
	@Bind(R.id.tv_orderTime)
	TextView tvOrderTime;
	@Bind(R.id.tv_order_acceptTime)
	TextView tvOrderAcceptTime;
	@Bind(R.id.tv_orderMark)
	TextView tvOrderMark;

	@Bind(R.id.tv_carNum)
	TextView tvCarNum;
	@Bind(R.id.tv_order_price)
	TextView tvOrderPrice;

	@Bind(R.id.tv_order_caseCode)
	TextView tvOrderCaseCode;
	@Bind(R.id.tv_delivererNum)
	TextView tvDelivererNum;
	@Bind(R.id.btn_deliverer_num)
	ImageView btnDelivererNum;

	private CacheOrderInfo info;
	private WarningDialog warningDialog;
	@Bind(R.id.btn_aid_person_num)
	ImageView btnAidPersonNum;
	@Bind(R.id.btn_directorToSence)
	ImageView btnDirectorToSence;
	@Bind(R.id.btn_directorToPersion)
	ImageView btnDirectorToPersion;
	@Bind(R.id.btn_directorToDeliver)
	ImageView btnDirectorToDeliver;

	int locationstate;
	private TextView tvMsgNub;
	private CustomProgressDialog customProgressDialog;

	/**
	 * Holds info's status from before the cancel dialog forced it to 3010. The next
	 * onActivityResult, whatever its request code, writes it back onto info and clears it. The
	 * cached copy keeps 3010.
	 */
	private String cancleOrderState;
	@Bind(R.id.btn_add_high_way_money)
	RelativeLayout btnAddHighWayMoney;
	@Bind(R.id.btn_add_license)
	RelativeLayout btnAddLicense;
	@Bind(R.id.ll_takeOrder)
	LinearLayout llTakeOrder;
	@Bind(R.id.btn_add_wheels)
	RelativeLayout btnAddWheels;
	@Bind(R.id.tv_order_pay)
	TextView tvOrderPay;
	private PhoneListen phoneListen;
	@Bind(R.id.btn_add_pay)
	RelativeLayout btnAddPay;
	@Bind(R.id.tv_license_ok)
	TextView tvLicenseOk;
	@Bind(R.id.view_null)
	View viewNull;
	@Bind(R.id.tv_position)
	TextView tvPosition;
	@Bind(R.id.tv_aid_contact)
	TextView tvAidContact;
	@Bind(R.id.tv_sensitive_labe)
	TextView tvSensitiveLabe;
	@Bind(R.id.ll_sensitive_labe)
	LinearLayout llSensitiveLabe;
	@Bind(R.id.tv_risk_labe)
	TextView tvRiskLabe;
	@Bind(R.id.ll_risk_labe)
	LinearLayout llRiskLabe;
	@Bind(R.id.tv_custCarVin)
	TextView tvCustCarVin;
	@Bind(R.id.sw_arrives_sence)
	SlideLockView slideLockView;

	public TakenOrderFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PgyCrashManager.register();
		// Both values come from the fragment arguments, so the arguments must be present. "from"
		// equal to "home" is the only value that makes init set an appointment alarm.
		orderNo = getArguments().getString("orderNo");
		from = getArguments().getString("from");
		orderState = new HashMap<String, String>();
		// The 2070 label depends on the order's tow flag and photos, so init fills it in once info
		// is known.
		orderState.put("2060", "到达现场");
		orderState.put("2080", "订单已完成");
		// Only sets up and configures the location client and its listener. Starting it is not
		// done here.
		initLocation();
		TelephonyManager phoneManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
		phoneListen = new PhoneListen(mActivity);
		// The listener receives call-state changes for calls started by startCall; the order
		// number is set on it in init. It is unregistered in onDestroy.
		phoneManager.listen(phoneListen, PhoneStateListener.LISTEN_CALL_STATE);
		// Registers the onEventMainThread handlers below. onDestroy unregisters them, so events
		// are handled for the whole fragment lifetime, not only while the view exists.
		EventBus.getDefault().register(this);
	}

	private onTopClickListener topClickListener;

	@Override
	protected View getContentView() {
		setTitle("订单详情");
		topClickListener = new onTopClickListener();
		// Both top-bar buttons share one listener, which tells them apart by view id.
		setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), topClickListener);
		setRightBtnImg(R.mipmap.icon_msg1, topClickListener);
		takeorderLayout = View.inflate(mActivity, R.layout.ly_takeorder, null);
		initView();
		AutoUtils.auto(takeorderLayout);
		// The base class may return null for the badge view, so the chat handlers check it before
		// use.
		tvMsgNub = getMsgNubView();
		return takeorderLayout;
	}

	private View takeorderLayout;

	private void initView() {
		initWarningDialog();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mActivity);
		Log.e("订单", "==========onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(mActivity);
	}

	/**
	 * ACTION_CALL dials at once, with no dialer confirmation. The start time, number and server
	 * call id are then stored on the phone listener so it can report the call when the call state
	 * changes. When the fragment is detached, nothing is dialled and the driver is asked to
	 * restart the app.
	 */
	private void startCall(final String phoneNum, String callId) {
		if (TakenOrderFragment.this.isAdded()) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + phoneNum));
			startActivity(intent);
			phoneListen.setStartTime(System.currentTimeMillis());
			phoneListen.setPhoneNum(phoneNum);
			phoneListen.setCallId(callId);
		} else {
			ToastUtils.showToast(mActivity, "拨打电话失败,请重新启动app再尝试!");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// The @Bind fields are usable only on the root view from the base class, and only until
		// onDestroyView unbinds them.
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}



	/**
	 * One handler serves every bound button and switches on the view id. The branches differ in
	 * whether they check info for null first.
	 */
	@Override
	@OnClick({ R.id.btn_add_advice, R.id.btn_add_pay, R.id.btn_aid_person_num, R.id.btn_add_wheels, R.id.ib_driving_cancel,
			R.id.tv_position, R.id.ib_arriveSence, R.id.btn_deliverer_num, R.id.btn_directorToSence, R.id.btn_directorToPersion,
			R.id.btn_directorToDeliver, R.id.btn_high_way, R.id.btn_add_high_way_money, R.id.btn_add_license })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_add_advice:
				Bundle bundle6 = new Bundle();
				bundle6.putString("orderNo", orderNo);
				CommonActivity.start(mActivity, AddAdviceFragment.class, bundle6);
				break;
			case R.id.btn_add_pay:
				Bundle bundle5 = new Bundle();
				// The pay screen gets the order number, single price and pay mode from info. It
				// shares request code 100 with the photo screens, so onActivityResult handles
				// their results the same way.
				bundle5.putString("orderNo", info.getOrderNo());
				bundle5.putString("price", info.getOne_price());
				bundle5.putString("payMode", info.getPayMode());
				CommonActivity.start4Result(mActivity, this, AliPayFragment.class, bundle5, 100);
				break;
			case R.id.btn_add_license:
				Bundle bundle4 = new Bundle();
				bundle4.putBoolean("isFromLicense", true);
				bundle4.putString("orderNo", orderNo);
				// The license screen is the photo screen with isFromLicense set. It receives any
				// existing license image.
				bundle4.putString("licenseImg", info == null ? null : info.getVehLicenseImg());
				CommonActivity.start4Result(mActivity, this, TakePhotosFragment.class, bundle4, 100);
				Log.e("启动", "33333");
				break;
			case R.id.ib_driving_cancel:
				if (warningDialog != null)
					warningDialog.show();
				break;
			case R.id.ib_arriveSence:
				if (info != null) {
					Utils.saveCacheOrderInfo(info);
					// With the label "激活" a click does nothing here. Otherwise an order with no
					// phoneDt and a case code not starting with "YD1" must call the customer
					// first. For example, phoneDt empty and caseCode null leads to a call, while
					// caseCode "YD123" leads to the photo screen. The photo screen opens for any
					// status except 2060.
					if (!"激活".equals(btnArriveSence.getText().toString())) {
						if (TextUtils.isEmpty(info.getPhoneDt()) && (TextUtils.isEmpty(info.getCaseCode()) || !info.getCaseCode().startsWith("YD1"))) {
							if (!TextUtils.isEmpty(info.getCustPhone())) {
								callNetPhone(info.getCustPhone());
							}
						} else {
							Bundle bundle = new Bundle();
							if (!"2060".equals(info.getStatus())) {
								bundle.putSerializable("orderNo", orderNo);
								CommonActivity.start4Result(mActivity, this, TakePhotosFragment.class, bundle, 100);
							}
						}

					}
				} else {
					Toast.makeText(mActivity, "找不到订单请联系客服", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.btn_aid_person_num:
				if (info == null) {
					Toast.makeText(mActivity, "找不到订单请联系客服", Toast.LENGTH_LONG).show();
					break;
				}
				// Stamps phoneDt before dialling, so the next init no longer forces the "联系客户"
				// label. The cache gets a separate object made by a JSON round trip of info.
				info.phoneDt = Utils.getCurDate(System.currentTimeMillis());
				Gson gson = new Gson();
				CacheOrderInfo orderInfo = gson.fromJson(gson.toJson(info), CacheOrderInfo.class);
				Utils.saveCacheOrderInfo(orderInfo);
				String caseCode;
				// Only the first three characters of the case code are compared, and shorter or
				// missing codes are used whole.
				if (TextUtils.isEmpty(info.getCaseCode()) || info.getCaseCode().length() < 3) {
					caseCode = info.getCaseCode();
				} else {
					caseCode = info.getCaseCode().substring(0, 3);
				}
				// init wraps the number as "(number)". The parentheses are removed again before it
				// is sent to the server and dialled.
				final String aidPersonNum = tvAidPersonNum.getText().toString().trim().replace("(", "").replace(")", "");
				// Case codes starting "YD1" need confirmation through ToastDialog first. All other
				// codes call at once.
				if ("YD1".equals(caseCode)) {
					new ToastDialog(mActivity) {
						@Override
						public void Confirm() {
							callNetPhone(aidPersonNum);
							dismiss();
						}
					}.show();
				} else {
					callNetPhone(aidPersonNum);
				}
				// Runs right away, without waiting for the call registration response, which also
				// refreshes.
				performRefresh();
				break;
			case R.id.btn_deliverer_num:
				// The number may be empty when the order has no destination phone. It is still
				// passed to callNetPhone.
				String delivererNum = tvDelivererNum.getText().toString().trim();
				if (!TextUtils.isEmpty(delivererNum)) {
					delivererNum = delivererNum.replace("(", "").replace(")", "");
				}
				callNetPhone(delivererNum);
				break;
			case R.id.btn_directorToSence:
				// The coordinates are stored as strings and parsed here. Both must be non-empty,
				// or a toast asks the driver to contact support.
				if (info != null && !TextUtils.isEmpty(info.getHelpAddrLat()) && !TextUtils.isEmpty(info.getHelpAddrLng())) {
					selectMapType(Double.valueOf(info.getHelpAddrLat()), Double.valueOf(info.getHelpAddrLng()), info.getAddr());
				} else {
					ToastUtils.showToast(mActivity, "无法获取救援点经纬度,请联系客服");
				}
				break;
			case R.id.btn_directorToPersion:
				if (info != null && !TextUtils.isEmpty(info.getActualHelpLat()) && !TextUtils.isEmpty(info.getActualHelpLng())) {
					// The owner's actual position has no address text, so an empty one is passed
					// on.
					selectMapType(Double.valueOf(info.getActualHelpLat()), Double.valueOf(info.getActualHelpLng()), "");
				} else {
					ToastUtils.showToast(mActivity, "请先获取车主位置");
				}
				break;
			case R.id.btn_directorToDeliver:
				if (info != null && !TextUtils.isEmpty(info.getDestAddrLat()) && !TextUtils.isEmpty(info.getDestAddrLng())) {
					selectMapType(Double.valueOf(info.getDestAddrLat()), Double.valueOf(info.getDestAddrLng()), info.getDestAddr());
				} else
					Toast.makeText(mActivity, "没有修理厂坐标，请联系客服！", Toast.LENGTH_LONG).show();
				break;
			case R.id.btn_high_way:
				if (info != null) {
					// The dialog shows the three highway flags and the fee type that init also
					// checks.
					new HeightWayDialog(mActivity, info.getHighwayArrive(), info.getHighwayTrail(), info.getHighwayBack(), info.getHighwayFeeType())
							.show();
				}
				break;
			case R.id.btn_add_high_way_money:
				Bundle bundle1 = new Bundle();
				// Here "from" is a boolean, unlike the string argument of this fragment.
				bundle1.putBoolean("from", false);
				bundle1.putString("orderNo", orderNo);
				CommonActivity.start(mActivity, AddHighWayFragment.class, bundle1);
				break;
			case R.id.btn_add_wheels:
				Bundle bundle2 = new Bundle();
				bundle2.putString("orderNo", orderNo);
				CommonActivity.start(mActivity, AddWheelsFragment.class, bundle2);
				break;
			case R.id.tv_position:
				// Tapping the owner-position text reloads the order.
				performRefresh();
				break;
		}
	}

	private String from = null;

	@Override
	public Method getRequestParams() {
		// Stored in the field param. The request carries the app version, the order number and,
		// when the saved login JSON parses and has a user, the login token.
		param = new HashMap<String, String>();
		param.put("v", FeiMaApplication.cur_version);
		param.put("orderNo", orderNo);
		// Gson returns null for missing or empty login data, and the token is then left out.
		LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
		if (info != null && info.getUser() != null) {
			param.put("loginToken", info.getUser().getLoginToken());
		}
		Method m = new Method();
		m.method = "/driver/order/order-detail.htm";
		m.paramet = param;
		return m;
	}

	@Override
	public void onNetSuccess(String response, String tag) {
		Log.e("激活", "详情:" + response);
		try {
			JSONObject json = new JSONObject(response);
			info = new Gson().fromJson(json.optString("data"), CacheOrderInfo.class);
			// Status 9010 removes the cached copy, tells the order list to refresh and closes the
			// screen. Any other status is rendered and then cached.
			if (info.getStatus().equals("9010")) {
				Utils.deletCacheOrderInfo(info);
				EventBus.getDefault().post(new BusOrderListRefresh());
				mActivity.finish();
			} else {
				init();
				Utils.saveCacheOrderInfo(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			PgyCrashManager.reportCaughtException(e);
		}
		System.out.print(response);
	}

	@Override
	public void onNetIllegal(JSONObject response) {
		// A response status of 3 makes the application clear its tag before the base class handles
		// the response.
		if (response.optInt("status") == 3) {
			FeiMaApplication.getInstance().removeTag();
		}
		super.onNetIllegal(response);
		Log.e("详情", "无网络调用onNetIllegal被调用");
		// Falls back to the cache only when nothing has been loaded yet, so an order already on
		// screen is kept.
		if (info == null) {
			info = Utils.getCacheOrderInfo(orderNo);
			init();
		}
	}

	@Override
	public void onNetFailed(Exception e, String tag) {
		super.onNetFailed(e, tag);
		Log.e("详情", "无网络调用onNetFailed被调用");
		// With no cached copy the screen closes. Otherwise the base loading view is marked
		// successful and the cached order is rendered.
		CacheOrderInfo cacheOrderInfo = Utils.getCacheOrderInfo(orderNo);
		if (cacheOrderInfo == null)
			mActivity.finish();
		else {
			mLoadingView.success();
			info = cacheOrderInfo;
			init();
		}
	}

	/**
	 * Renders info and picks the main action. Three settings of the label run in order, and the
	 * last one that applies wins: the status map, then "联系客户", then "激活". The highway-money button
	 * and the slide lock below read that label back from the button. With info null, only those
	 * last checks run, using the button's current text.
	 */
	public void init() {
		if (info != null) {
			tvOrderType.setText("收费类型 ：" + info.getBillingType());
			// The pay button appears only for cash billing with a single price and one specific
			// provider name. Pay mode "1" changes its caption to invoicing.
			if ("现金".equals(info.getBillingType()) && !TextUtils.isEmpty(info.getOne_price())) {
				if ("飞马救援".equals(info.getDealerProviderName())) {
					if (!TextUtils.isEmpty(info.getOne_price())) {
						btnAddPay.setVisibility(View.VISIBLE);
						if ("1".equals(info.getPayMode())) {
							tvOrderPay.setText("去开票");
						}
					}
				}

			}

			if ("现金".equals(info.getBillingType())) {
				tvOrderPrice.setText("价格 ：" + info.getOne_price() + "元");
				tvOrderPrice.setVisibility(View.VISIBLE);
			}

			tvServiceType.setText("服务类型 ：" + info.getHelpTypeText());
			if (!TextUtils.isEmpty(info.getVehLicenseImg())) {
				tvLicenseOk.setVisibility(View.VISIBLE);
			}
			// A help type containing "拖" (tow) shows the add-wheels button.
			if (info.getHelpTypeText().contains("拖")) {
				btnAddWheels.setVisibility(View.VISIBLE);
			}
			tvOrderNum.setText("订单编号 ：" + info.getOrderNo());
			if ("不联系".equals(info.getContactType())) {
				tvAidContact.setVisibility(View.VISIBLE);
			}

			if (TextUtils.isEmpty(info.getInsurName()))
				tvOrderRes.setText("订单来源 ：" + info.getDealerProviderName());
			else
				tvOrderRes.setText("订单来源 ：" + info.getDealerProviderName() + "(" + info.getInsurName() + ")");
			tvFactoryRecomm.setText("推修状态 ：" + (TextUtils.isEmpty(info.getFactoryRecommId()) ? "未推修" : "已推修"));

			tvBrokenCar.setText("求救车辆 ：" + info.getCustCarDescr());
			if (!TextUtils.isEmpty(info.getCustCarPlate()))
				tvCarNum.setText("求救车牌 ：" + info.getCustCarPlate());
			LoginInfo loginInfo = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
			// Plate and vehicle are hidden when the user's parent dealer id is "7458" and
			// accidentType is "1".
			if (loginInfo != null && loginInfo.getUser() != null && "7458".equals(loginInfo.getUser().getParentDealerId())
					&& "1".equals(info.getAccidentType())) {
				tvCarNum.setVisibility(View.GONE);
				tvBrokenCar.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(info.getCustCarVin())) {
				tvCustCarVin.setText("车架号 ：" + info.getCustCarVin());
				tvCustCarVin.setVisibility(View.VISIBLE);
			}
			tvOrderCaseCode.setText("案件编号 ：" + info.getCaseCode());
			tvAidName.setText(info.getCustName());
			// The parentheses added here are removed by the click handlers before dialling.
			tvAidPersonNum.setText("(" + info.getCustPhone() + ")");
			tvAidAddress.setText(info.getAddr());
			// Insurer ids "-1" and "-11" show the factory note.
			if ("-1".equals(info.getInsurId()) || "-11".equals(info.getInsurId())) {
				tvFactoryNote.setVisibility(View.VISIBLE);
			}
			if (TextUtils.isEmpty(info.getInsDt())) {
				tvOrderTime.setVisibility(View.GONE);
			} else
				tvOrderTime.setText("下单时间 ：" + info.getInsDt());
			if (TextUtils.isEmpty(info.getAppointment())) {
				tvAppointment.setVisibility(View.GONE);
			} else {
				try {
					// The appointment is an epoch time in milliseconds held as a string. Any
					// failure while parsing or scheduling hides the field.
					long time = Long.parseLong(info.getAppointment());
					tvAppointment.setText("预约时间 ：" + Utils.getDate("yyyy-MM-dd HH:mm:ss", time));
					tvAppointment.setVisibility(View.VISIBLE);
					if ("home".equals(from)) {
						// 预约时间前40分钟提醒
						Calendar nowTime = Calendar.getInstance();
						// For example, an appointment at 10:00 gives an alarm at 09:20. The
						// request code is orderNo.hashCode() with flag 0, so rendering the same
						// order again reuses its PendingIntent and AlarmManager.set replaces the
						// earlier alarm. A time already past fires at once.
						nowTime.setTimeInMillis(time);
						nowTime.add(Calendar.MINUTE, -40);
						AlarmManager manager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
						Intent i = new Intent(mActivity, AlarmReceiver.class);
						i.putExtra("orderNo", orderNo);
						Log.e("预约", "预约时间==" + Utils.getDate("yyyy-MM-dd HH:mm:ss", nowTime.getTimeInMillis()));
						PendingIntent pi = PendingIntent.getBroadcast(mActivity, orderNo.hashCode(), i, 0);
						manager.set(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis(), pi);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("预约", e.toString());
					tvAppointment.setVisibility(View.GONE);
				}
			}
			tvOrderAcceptTime.setText("接单时间 ：" + info.getAcceptDt());
			// The listener gets the order number here. startCall adds the number and call id
			// later.
			phoneListen.setOrderNo(info.getOrderNo());

			// Status 3010 hides the main button and its spacer and shows that the empty-run cancel
			// is under review.
			if ("3010".equals(info.getStatus())) {
				btnArriveSence.setVisibility(View.GONE);
				viewNull.setVisibility(View.GONE);
				tvOrderstatus.setText("空驶取消 ：空驶取消正在审核中");
				tvOrderstatus.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(info.getActualHelpLat()) && !TextUtils.isEmpty(info.getActualHelpLng())) {
				LatLng latLng = new LatLng(Double.parseDouble(info.getActualHelpLat()), Double.parseDouble(info.getActualHelpLng()));
				// The owner's position is passed with tvPosition to Utils.addCloundListener, and
				// the text is recoloured to mark that a position exists.
				Utils.addCloundListener(latLng, mActivity, tvPosition);
				tvPosition.setTextColor(getResources().getColor(R.color.text_addr));
			}

			if (!TextUtils.isEmpty(info.getOrderMark())) {
				tvOrderMark.setText("备注 ： " + info.getOrderMark());
				tvOrderMark.setVisibility(View.VISIBLE);
			}
			// For tow orders, 2070 reads "到达现场" until arrive photos exist, then "拖车已上板". The
			// destination section is shown, and its navigation button appears only when a
			// destination latitude exists.
			if (info.getIstrail() == 1) {
				if (TextUtils.isEmpty(info.arrivePics)) {
					orderState.put("2070", "到达现场");
				} else {
					orderState.put("2070", "拖车已上板");
				}
				llTakeOrder.setVisibility(View.VISIBLE);
				tvDelivererName.setText(info.getDestUser());
				if (!TextUtils.isEmpty(info.getDestPhone()))
					tvDelivererNum.setText("(" + info.getDestPhone() + ")");
				tvDestnation.setText(info.getDestAddr());
				if (info.getDestAddrLat() == null || info.getDestAddrLat().equals("")) {
					btnDirectorToDeliver.setVisibility(View.GONE);
				} else {
					btnDirectorToDeliver.setVisibility(View.VISIBLE);
				}
			} else {
				// For other orders, 2070 reads "到达现场" only while the status is 2070 and there are
				// no arrive photos. In every other case it reads "订单已完成".
				if ("2070".equals(info.status) && TextUtils.isEmpty(info.arrivePics)) {
					orderState.put("2070", "到达现场");
				} else {
					orderState.put("2070", "订单已完成");
				}
				llTakeOrder.setVisibility(View.GONE);
			}
			// The come-time picker opens only for status 2060 before lastDt with no come time set.
			// upDateTimeHttpBack sets the come time, so later renders skip it.
			if ("2060".equals(info.getStatus()) && info.getNowDt() != null && info.getLastDt() != null && info.getDriverComeTime().equals("")
					&& info.getNowDt() < info.getLastDt()) {
				setDateSelect(info);
			}
			if (!TextUtils.isEmpty(info.getSensitiveCustomerLabel())) {
				tvSensitiveLabe.setText(info.getSensitiveCustomerLabel());
				llSensitiveLabe.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(info.getRiskCustomerLabel())) {
				tvRiskLabe.setText(info.getRiskCustomerLabel());
				llRiskLabe.setVisibility(View.VISIBLE);
			}
			btnArriveSence.setText(orderState.get(info.getStatus()));

			// For example, with phoneDt empty and caseCode "AB9" the label becomes "联系客户" whatever
			// the status.
			if (TextUtils.isEmpty(info.phoneDt)
					&& (TextUtils.isEmpty(info.getCaseCode()) || !info.getCaseCode().startsWith("YD1")))
				btnArriveSence.setText("联系客户");
			// An inactive order shows "激活" when Utils.isMyCompany accepts the login, overriding
			// both labels above.
			if (!info.isActive && Utils.isMyCompany(loginInfo)) {
				btnArriveSence.setText("激活");
			}
			// The highway button appears when any of the three highway flags is "1". INVISIBLE
			// keeps its space in the layout.
			if ("1".equals(info.getHighwayArrive()) || "1".equals(info.getHighwayTrail()) || "1".equals(info.getHighwayBack())) {
				btnHighWay.setText("高速");
				btnHighWay.setVisibility(View.VISIBLE);
			} else {
				btnHighWay.setVisibility(View.INVISIBLE);
			}
		}

		// Highway fees can be added only once the label shows the tow loaded or the order
		// completed, and the fee type is "1".
		if (("拖车已上板".equals(btnArriveSence.getText().toString()) || "订单已完成".equals(btnArriveSence.getText().toString()))
				&& info != null && "1".equals(info.getHighwayFeeType())) {
			btnAddHighWayMoney.setVisibility(View.VISIBLE);
		} else {
			btnAddHighWayMoney.setVisibility(View.GONE);
		}
		// For example, status 2060 with phoneDt set and an active order gives the label "到达现场", so
		// the slide lock replaces the button. With "联系客户" the button stays.
		if (!"激活".equals(btnArriveSence.getText().toString()) && !"联系客户".equals(btnArriveSence.getText().toString())
				&& info != null && "2060".equals(info.getStatus())) {
			slideLockView.setVisibility(View.VISIBLE);
			btnArriveSence.setVisibility(View.GONE);
		} else {
			slideLockView.setVisibility(View.GONE);
			btnArriveSence.setVisibility(View.VISIBLE);
		}
		// A new listener is set on each render. It reads the info field when it fires.
		slideLockView.setmLockListener(new MyLockListener());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The order's status is logged only when an order has been loaded.
		Log.e("job", "taken order onActivityResult requestCode==" + requestCode + ";; resultCode==" + resultCode + (info == null ? ""
				: " status==" + info.getStatus() + "  arrivePics是否为空:" + TextUtils.isEmpty(info.arrivePics)));
		// Request code 100 comes from the pay, license and photo screens. After OK, status 9010 or
		// a missing order closes the screen; any other status reloads.
		if (requestCode == 100 && Activity.RESULT_OK == resultCode)

		{
			if (info != null) {
				if (info.getStatus().equals("9010")) {
					Utils.deletCacheOrderInfo(info);
					EventBus.getDefault().post(new BusOrderListRefresh());
					mActivity.finish();
					Log.e("详情", "销毁页面1111");
				} else
					performRefresh();
			} else {
				EventBus.getDefault().post(new BusOrderListRefresh());
				mActivity.finish();
			}
		}
		// Request code 200 comes from the photo screen opened by the cancel dialog. The review
		// text is shown before the reload arrives.
		if (requestCode == 200 && Activity.RESULT_OK == resultCode) {
			tvOrderstatus.setText("空驶取消 ：空驶取消正在审核中");
			tvOrderstatus.setVisibility(View.VISIBLE);
			if (param != null)
				performRefresh();
		}
		// Puts back the status that the cancel dialog replaced, on every result including canceled
		// ones.
		if (null != cancleOrderState && !TextUtils.isEmpty(cancleOrderState) && null != info) {
			info.setStatus(cancleOrderState);
			cancleOrderState = null;
		}
	}

	/**
	 * Builds a driving-route URI for the Baidu map app, with this package as the source.
	 * startActivity throws when no app handles the URI, and the catch then offers installation.
	 */
	public void openBaiDuMap(Double mLat2, Double mLon2) {
		try {
			Intent intent = new Intent();
			intent.setData(Uri.parse("baidumap://map/direction?destination=" + mLat2 + "," + mLon2 + "&mode=driving&src="
					+ FeiMaApplication.getInstance().getPackageName() + "&car_type=DIS"));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			showDialog();
		}
	}

	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Hands off to the Baidu map SDK helper that leads to downloading its app.
				OpenClientUtil.getLatestBaiduMapApp(mActivity);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/** 定位 **/
	public MyLocationListenner myListener = new MyLocationListenner();
	private LocationClient mLocClient;

	/**
	 * Requests GPS, bd09ll coordinates and a 1000 ms scan interval.
	 */
	public void initLocation() {
		mLocClient = new LocationClient(mActivity);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
	}

	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// The first non-null fix stops the client. A null location only shows a retry toast.
			locationstate = 0;
			Log.e("Jobs", "定位成功====" + locationstate);
			if (location == null) {
				Toast.makeText(mActivity, "定位失败，请重试", Toast.LENGTH_LONG).show();
			} else {
				try {
					mLocClient.stop();
				} catch (Exception e) {
					ToastUtils.showToast(mActivity, "经纬度数据异常");
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/** 点击取消按钮的警告弹出框 **/
	private void initWarningDialog() {
		// On confirm, the current status is kept in cancleOrderState and info is set to 3010 and
		// cached. The photo screen then opens with the cancel type and distance under request code
		// 200. The dialog closes in both branches.
		warningDialog = new WarningDialog(getActivity()) {
			@Override
			public void confirm(int type, String far) {
				if (info != null) {
					cancleOrderState = info.getStatus();
					info.setStatus("3010");
					Utils.saveCacheOrderInfo(info);
					Bundle bundle = new Bundle();
					bundle.putInt("type", type);
					bundle.putString("mile", far);
					bundle.putString("orderNo", info.orderNo);
					CommonActivity.start4Result(mActivity, TakenOrderFragment.this, TakePhotosFragment.class, bundle, 200);
				} else
					Toast.makeText(mActivity, "找不到订单请联系客服", Toast.LENGTH_LONG).show();
				warningDialog.dismiss();
			}
		};
	}

	private void setRoute() {
		if (MapFragment.mSearch != null) {
			LatLng latLng = null;
			try {
				if (!TextUtils.isEmpty(info.getDestAddrLat()) && !TextUtils.isEmpty(info.getDestAddrLng()))
					latLng = new LatLng(Double.parseDouble(info.getDestAddrLat()), Double.parseDouble(info.getDestAddrLng()));
				LatLng passLng;
				if (!TextUtils.isEmpty(info.getActualHelpLat()) && !TextUtils.isEmpty(info.getActualHelpLng())) {
					passLng = new LatLng(Double.parseDouble(info.getActualHelpLat()), Double.parseDouble(info.getActualHelpLng()));
				} else {
					passLng = new LatLng(Double.parseDouble(info.getHelpAddrLat()), Double.parseDouble(info.getHelpAddrLng()));
				}
				if (latLng == null)
					latLng = passLng;
				PlanNode enNode = PlanNode.withLocation(latLng);// 设置终点信息，
				if (passLng != null) {
					List<PlanNode> passList = new ArrayList<PlanNode>();
					PlanNode passNode = PlanNode.withLocation(passLng);
					passList.add(passNode);
					MapFragment.mSearch.drivingSearch(new DrivingRoutePlanOption().from(MapFragment.startNode).passBy(passList).to(enNode));// 发起路线规划
				} else {
					MapFragment.mSearch.drivingSearch(new DrivingRoutePlanOption().from(MapFragment.startNode).to(enNode));// 发起路线规划
				}
			} catch (Exception e) {
				ToastUtils.showToast(mActivity, "获取位置信息失败,无法显示行驶路线!");
			}
		}
	}

	/**
	 * The number is dialled only after the server registers the call. The response supplies the
	 * call id that startCall hands to the phone listener. A local map is used, so the field param
	 * stays untouched.
	 */
	private void callNetPhone(String phone) {
		HashMap<String, String> param = new HashMap<>();
		param.put("orderNo", orderNo);
		LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
		if (info != null && info.getUser() != null) {
			param.put("loginToken", info.getUser().getLoginToken());
		}
		DataHandler.setRequest("/driver/order/register-call.htm", param, mActivity, new CallPhoneHttpBack(phone));

	}

	class CallPhoneHttpBack extends StringDialogCallback {
		private String phone;

		public CallPhoneHttpBack(String phone) {
			this.phone = phone;
		}

		@Override
		public void onResponse(String response, int id) {
			super.onResponse(response, id);
			Log.e("电话", response);
			CallNetPhone netPhone = new Gson().fromJson(response, CallNetPhone.class);
			// Status 1 dials with data as the call id. Any other status shows the server message.
			// Both paths reload the order.
			if (netPhone.getStatus() == 1) {
				startCall(phone, netPhone.getData());
			} else {
				ToastUtils.showToast(mActivity, "打电话出错:" + netPhone.getMessage());

			}
			performRefresh();
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			super.onError(call, e, id);
			ToastUtils.showToast(mActivity, "出错了:" + e.getMessage());
		}
	}

	/** 更新订单状态的消息 **/
	public void onEventMainThread(UpdateOrderStatus event) {
		Log.e("job", "takenorde:更新页面消息");
		performRefresh();
	}

	public void onEventMainThread(BusErrorMsg msg) {
		if (msg != null && !TextUtils.isEmpty(msg.msg)) {
			ToastUtils.showToast(mActivity, msg.msg);
		}
	}

	/** 当前订单被修改时刷新 **/
	public void onEventMainThread(ModifyDoOrder order) {
		Log.e("友盟", "刷新订单");
		// Reloads only when the modified order's number matches this screen's.
		if (order != null && !TextUtils.isEmpty(orderNo) & orderNo.equals(order.getOrderNo())) {
			performRefresh();
		}
	}

	/** 司机到达现场的处理结果 **/
	public void onEventMainThread(BusDriverArriver driverArriver) {
		// The progress dialog from the slide lock is closed first. Success tagged "info", the tag
		// MyLockListener gives to DriverArriveJob, sets 2070 locally, caches, reloads and opens
		// the photo screen without a result code. Any other message is shown as a toast.
		Log.e("job", "司机到达现场收到消息:" + driverArriver.msg);
		if (customProgressDialog != null)
			customProgressDialog.dismiss();
		if (driverArriver != null)
			if ("成功".equals(driverArriver.msg) && "info".equals(driverArriver.from)) {
				info.setStatus("2070");
				Utils.saveCacheOrderInfo(info);
				performRefresh();
				Bundle bundle = new Bundle();
				bundle.putString("orderNo", driverArriver.orderNo);
				CommonActivity.start(mActivity, TakePhotosFragment.class, bundle);
				Log.e("启动", "没有网络调用4444");
			} else {
				ToastUtils.showToast(mActivity, driverArriver.msg);
			}
	}

	class CallHttpBack extends HttpsBack {
		private Context context;

		public CallHttpBack(Activity context) {
			super(context);
			this.context = context;
			customProgressDialog = new CustomProgressDialog(context, "订单激活中,请稍后...");
			customProgressDialog.setCancelable(true);
			customProgressDialog.show();
		}

		@Override
		public void onNetSuccess(String response) {
			Log.e("激活", response);
			if (customProgressDialog != null)
				customProgressDialog.dismiss();
			Gson gson = new Gson();
			ResponeMessage responeMessage = gson.fromJson(response, ResponeMessage.class);
			if (responeMessage.getStatus() == 1) {
				performRefresh();
				EventBus.getDefault().post(new BusOrderListRefresh());
			} else {
				ToastUtils.showToast(context, "请求失败:" + responeMessage.getMessage());
			}
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			super.onError(call, e, id);
			Log.e("激活", e.toString());
			if (customProgressDialog != null)
				customProgressDialog.dismiss();
			ToastUtils.showToast(context, "访问网络失败:" + e.getMessage());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListen, PhoneStateListener.LISTEN_NONE);
		PgyCrashManager.unregister();
		Log.e("订单", "==========onDestroy");
	}

	/**
	 * Counts chat messages received since the chat screen was last opened.
	 */
	private int messageNub = 0;

	public void onEventMainThread(OrderReciveChat reciveChat) {
		// Each chat event raises the count, so the badge shows 1, 2, 3 and so on until the chat is
		// opened.
		messageNub++;
		if (tvMsgNub != null) {
			if (messageNub > 0) {
				tvMsgNub.setText(messageNub + "");
				tvMsgNub.setVisibility(View.VISIBLE);
			} else {
				tvMsgNub.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The right message button opens the chat for this order and resets the badge count. Any other
	 * view id, here the left arrow, closes the activity.
	 */
	private class onTopClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_top_right_msg) {
				Intent intent = new Intent(mActivity, ChatMessageActivity.class);
				intent.putExtra("accidentNo", orderNo);
				mActivity.startActivity(intent);
				messageNub = 0;
				if (tvMsgNub != null)
					tvMsgNub.setVisibility(View.GONE);
				setRightBtnImg(R.mipmap.icon_msg1, topClickListener);
			} else {
				mActivity.finish();
				Log.e("详情", "销毁页面333");
			}
		}
	}

	/**
	 * Called when the slide completes. Online, a progress dialog waits for the BusDriverArriver
	 * result. Offline, 2070 is applied locally and cached, and the photo screen opens under
	 * request code 100. In both cases a DriverArriveJob tagged "info" is queued and the job
	 * manager started.
	 */
	class MyLockListener implements SlideLockView.OnLockListener {
		@Override
		public void onOpenLockSuccess() {
			if (NetUtils.isNetConnected(mActivity)) {
				if (customProgressDialog == null)
					customProgressDialog = new CustomProgressDialog(mActivity, "请稍后...");
				customProgressDialog.setCancelable(true);
				customProgressDialog.show();
			} else {
				Bundle bundle = new Bundle();
				info.setStatus("2070");
				Utils.saveCacheOrderInfo(info);
				bundle.putSerializable("orderNo", orderNo);
				CommonActivity.start4Result(mActivity, TakenOrderFragment.this, TakePhotosFragment.class, bundle, 100);
				Log.e("启动", "没有网络调用11111");
			}
			FeiMaApplication.getInstance().getJobManager().addJobInBackground(new DriverArriveJob(info, "info"));
			FeiMaApplication.getInstance().getJobManager().start();

		}
	}

	/**
	 * Offers arrival delays from 40 to 90 minutes in steps of 10. The list scrolls in a loop and
	 * starts on 40.
	 */
	public void setDateSelect(final CacheOrderInfo info) {
		final ArrayList<String> options1Items = new ArrayList<String>();
		options1Items.add("40分钟");
		options1Items.add("50分钟");
		options1Items.add("60分钟");
		options1Items.add("70分钟");
		options1Items.add("80分钟");
		options1Items.add("90分钟");

		final DateSelectDialog datedialog = new DateSelectDialog(mActivity) {
			@Override
			public void initData() {
				city_text.setText("救援地点：" + info.getAddr());
				car_type.setText("救援类型：" + info.getHelpTypeText());
				setConfirm_time(info);
			}
		};
		datedialog.setPicker(options1Items);
		datedialog.setTitle("选择城市");
		// 循环滚动
		datedialog.setCyclic(true, true, true);
		datedialog.setSelectOptions(0);
		// 监听确定选择按钮
		datedialog.setOnoptionsSelectListener(new DateSelectDialog.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1) {
				String tx = options1Items.get(options1);
				// Removes the unit before sending, so "60分钟" is sent as "60".
				getDateTime(tx.replace("分钟", ""), info.getOrderNo(), datedialog);
				Toast.makeText(mActivity, tx, Toast.LENGTH_SHORT).show();

			}
		});
		datedialog.show();
	}

	/*
	 * 司机到达现场时间接口
	 */
	private void getDateTime(final String arriveTime, String orderNo, final Dialog dialog) {
		HashMap<String, String> param = new HashMap<>();
		param.put("v", FeiMaApplication.cur_version);
		param.put("orderNo", orderNo);
		param.put("arriveTime", arriveTime);
		LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
		if (info != null && info.getUser() != null) {
			param.put("loginToken", info.getUser().getLoginToken());
		}
		DataHandler.setRequest("/driver/order/update-come-time.htm", param, mActivity, new upDateTimeHttpBack(mActivity, dialog, arriveTime));
	}

	class upDateTimeHttpBack extends HttpsDialogBack {
		Dialog dialog;
		String arriveTime;

		public upDateTimeHttpBack(Activity context, Dialog dialog, String arriveTime) {
			super(context);
			this.dialog = dialog;
			this.arriveTime = arriveTime;
		}

		@Override
		public void onNetSuccess(String response) {
			// Writes onto the fragment's current info, not onto the object the picker was built
			// from, so the next init does not reopen the picker.
			info.setDriverComeTime(arriveTime);
			dialog.dismiss();
		}

	}

	private void sendRemark(String remark) {
		HashMap<String, String> param = new HashMap<>();
		param.put("v", FeiMaApplication.cur_version);
		param.put("orderNo", orderNo);
		param.put("orderMark", remark);
		LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
		if (info != null) {
			param.put("loginToken", info.getUser().getLoginToken());
		}
		DataHandler.setRequest("/driver/order/add-order-mark.htm", param, mActivity, new RemarkHttpBack());

	}

	class RemarkHttpBack extends StringDialogCallback {

		@Override
		public void onResponse(String response, int id) {
			super.onResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			super.onError(call, e, id);
		}
	}

	/**
	 * Lets the driver pick a navigation app, with the first option preselected. The first option
	 * goes to Utils.openGaoDeMap with the address, the other to openBaiDuMap without it.
	 */
	public void selectMapType(final double toLat, final double toLng, final String toAddr) {
		OptionPicker mapPicker = new OptionPicker(mActivity, new String[] { "高德地图", "百度地图" });
		mapPicker.setOffset(2);
		mapPicker.setSelectedIndex(0);
		mapPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
			@Override
			public void onOptionPicked(String option) {
				if ("高德地图".equals(option))
					Utils.openGaoDeMap(mActivity, toLat, toLng, toAddr);
				else
					openBaiDuMap(toLat, toLng);
			}
		});
		mapPicker.show();
	}
}
