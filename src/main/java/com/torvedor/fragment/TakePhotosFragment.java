/*
 * Runs a camera screen that collects the photo set required for a rescue order's current status,
 * or a single vehicle licence photo, and hands that set to background upload jobs. initViewOrData
 * builds a list of placeholder slots from the cached order. The checked slot receives each camera
 * shot (through CompressCallBack) or gallery pick (through onActivityResult), and the check then
 * moves along the list. Plate photos go to OCR, licence photos to a recognition job, and other
 * photos to an image classifier. nextStep validates the slots and finishView may detour through a
 * remarks screen before queuing SavePhotoJob, whose outcome comes back as EventBus events that
 * close the screen.
 */
package com.torvedor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.birbit.android.jobqueue.JobManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.activity.InputWorkOrderInfoActivity;
import com.torvedor.bus.BusPdfSig;
import com.torvedor.bus.BusTakePhotoInfo;
import com.torvedor.bus.UpLoadPicIndex;
import com.torvedor.bus.UpdateOrderStatus;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.CarPlate;
import com.torvedor.entity.ImgInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.OrderReciveChat;
import com.torvedor.entity.OrderSenChat;
import com.torvedor.fragment.home.adapter.TakePhotosAdapter;
import com.torvedor.fragment.sendorder.RemarksFragment;
import com.torvedor.job.SavePhotoJob;
import com.torvedor.job.VehLicenseInfoJob;
import com.torvedor.util.NetUtils;
import com.torvedor.util.PdfUtils;
import com.torvedor.util.PhotoUtil;
import com.torvedor.util.TfImageClassifierUtils;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.torvedor.view.WrapContentLinearLayoutManager;
import com.torvedor.view.dialog.CarPlateOrderDialog;
import com.torvedor.view.dialog.ToastDialog;
import com.ghnor.flora.Flora;
import com.ghnor.flora.callback.Callback;
import com.ghnor.flora.spec.decoration.Decoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.utils.SharedPreferenceAccesser;
import com.telvadex.android.view.CustomProgressDialog;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.result.WhenDoneListener;
import io.fotoapparat.selector.AspectRatioSelectorsKt;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.selector.SensorSensitivitySelectorsKt;
import io.fotoapparat.view.CameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Capture fragment whose state lives in fields shared by the click handlers, the compression
 * callback and the EventBus handlers. Several of these read or rewrite imgList and its isCheck
 * flags, so each one must leave exactly one slot checked for the next capture to have a target.
 */
public class TakePhotosFragment extends HP_Fragment {

    @Bind(R.id.camera_view)
    CameraView cameraView;
    @Bind(R.id.rv_photos)
    RecyclerView rvPhotos;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.btn_next)
    TextView btnNext;
    @Bind(R.id.photo_mask)
    ImageView photoMask;
    @Bind(R.id.btn_photos)
    TextView btnPhotos;
    @Bind(R.id.btn_work_order)
    TextView btnWorkOrder;
    @Bind(R.id.cb_open_flash)
    CheckBox btnOpenFlash;

    /**
     * Handles both title-bar buttons: back on the left, the photo rules screen on the right.
     */
    private onTopClickListener clickListener;
    private View takeorderLayout;
    private Fotoapparat fotoapparat;
    /**
     * Renders imgList; every change to a slot's path, order or check is followed by
     * notifyDataSetChanged so the strip matches the list.
     */
    private TakePhotosAdapter adapter;
    /**
     * Text shown above the strip and used in the title; createWorkeOrder also searches it for the
     * completion or empty-run words to decide the "complete" extra.
     */
    private String orderStatus;
    /**
     * Ordered photo slots: required placeholders first, then the "添加" (add) slot, then an optional
     * work-order slot. Photos added freely are inserted before the add slot, so required slots
     * keep their indexes.
     */
    private List<ImgInfo> imgList;
    private String orderNo;
    /**
     * Cached order that drives the slot layout and upload; it stays null in licence-only mode,
     * because onCreate loads it only when isFromLicense is false.
     */
    private CacheOrderInfo info;
    private boolean isFromLicense = false;
    private String licenseImg;
    private CustomProgressDialog customProgressDialog;
    private JobManager jobManager;
    /**
     * Set while a shutter result is being processed, so a second press only shows a toast instead
     * of starting a parallel capture.
     */
    private boolean isSavePhoto = false;
    /**
     * 1 when a work-order slot follows the add slot, else 0. The gallery code subtracts it from
     * the insert position and from the selection limit so that slot stays last.
     */
    private int isGongDan = 0;
    /**
     * Chooses the lens in switchCamera and the rotation direction applied to saved photos: +90
     * degrees for the back camera, -90 for the front.
     */
    private boolean activeCameraBack = true;
    /**
     * When true, showRecoveryPhotoDialog stays silent, so returning from the gallery or remarks
     * screen does not offer to overwrite the current list with the saved one.
     */
    private boolean isPhotoFile=false;


    /**
     * Cleared by the work-order button so the restore prompt is skipped once on the following
     * onResume; onResume then sets it back to true.
     */
    private boolean needResemPhoto=true;


    /**
     * Used only by switchCamera when changing lens: highest standard-ratio resolution, the first
     * focus mode the device supports, flash off, highest preview fps and sensitivity, and a frame
     * processor that does nothing with frames.
     */
    private CameraConfiguration cameraConfiguration = CameraConfiguration.builder()
            .photoResolution(AspectRatioSelectorsKt.standardRatio(
                            ResolutionSelectorsKt.highestResolution()
                    )
            )

            .focusMode(SelectorsKt.firstAvailable(
                            FocusModeSelectorsKt.continuousFocusPicture(),
                            FocusModeSelectorsKt.autoFocus(),
                            FocusModeSelectorsKt.fixed()
                    )
            )
            .flash(FlashSelectorsKt.off())
            .previewFpsRange(PreviewFpsRangeSelectorsKt.highestFps())
            .sensorSensitivity(SensorSensitivitySelectorsKt.highestSensorSensitivity())
            .frameProcessor(new SampleFrameProcessor())
            .build();

    /*==== 百度OCR 识别车牌相关字段 ===*/
    private String carPlateNumb;
    /**
     * Static, so the folder chosen in initViewOrData is shared by every instance; takePhoto
     * refuses to save while it is empty.
     */
    private static String imgRootPath;

    /**
     * Maps the classifier's short labels to display names for the warnings built in nextStep, for
     * example "xcz" to the on-scene photo name.
     */
    private Map<String, String> myOrcMap=new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this screen is shown so the preview does not time out
        // between shots.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PgyCrashManager.register();
        Utils.initBaiDuAi();
        // Registration must be undone in onDestroyView; until then the onEventMainThread methods
        // below receive upload, PDF and chat events.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            mile = bundle.getString("mile");
            isFromLicense = bundle.getBoolean("isFromLicense", false);
            licenseImg = bundle.getString("licenseImg", null);
            orderNo = bundle.getString("orderNo");
            // Licence-only mode never loads the order, which is why later code checks info for
            // null before using it.
            if (!isFromLicense) {
                info=Utils.getCacheOrderInfo(orderNo);
            }
        }
        // Reverse-geocodes the order's arrival coordinates so serverLocation can carry an address
        // into the watermark and upload. The result arrives asynchronously, and serverLocation
        // stays null until it does.
        if (info!=null&&!TextUtils.isEmpty(info.arriveLat)&&!TextUtils.isEmpty(info.arriveLng)){
            try{
                double radLat=Double.parseDouble(info.arriveLat);
                double radLng=Double.parseDouble(info.arriveLng);
                GeoCoder geoCoder= GeoCoder.newInstance();
                ReverseGeoCodeOption reverseGeoCodeOption=new ReverseGeoCodeOption();
                reverseGeoCodeOption.location(new LatLng(radLat,radLng));
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
                // The listener is attached after the request is issued; the address is stored only
                // when the result carries a non-empty address.
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }
                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        if (reverseGeoCodeResult!=null&& reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        }
                        if (!TextUtils.isEmpty(reverseGeoCodeResult.getAddress())){
                            serverLocation=reverseGeoCodeResult.getAddress();
                        }
                    }
                });
            }catch (Exception e){}
        }
        // Labels match the imgType values chosen per status in initViewOrData and the labels
        // reported by the image classifier.
        myOrcMap.put("gdz","工单照");
        myOrcMap.put("ksz","空驶照");
        myOrcMap.put("xcz","现场照");
        myOrcMap.put("zyz","作业照");
        myOrcMap.put("wcz","完成照");
        myOrcMap.put("xzz","行驶证");
    }

    @Override
    protected View getContentView() {
        // Title-bar setup happens here because the base class asks for the content view before
        // initViewOrData runs.
        setTitle("拍照");
        clickListener = new onTopClickListener();
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), clickListener);
        takeorderLayout = View.inflate(mActivity, R.layout.take_photos_fragment, null);
        AutoUtils.auto(takeorderLayout);
        return takeorderLayout;
    }




    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The preview uses autofocus; cameraConfiguration is only applied later when the lens is
        // switched.
        fotoapparat = Fotoapparat.with(mActivity)
                .into(cameraView)
                .focusMode(FocusModeSelectorsKt.autoFocus())
                .build();
        // Tapping the preview triggers a one-off autofocus.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fotoapparat!=null)
                    fotoapparat.autoFocus();
            }
        });
        // Reads the stored login JSON; the nickname is preferred as the watermark and upload user
        // name, with the login name used when the nickname is empty.
        LoginInfo userInfo = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        userName = TextUtils.isEmpty(userInfo.getUser().getUserNick())?userInfo.getUser().getUserNm():userInfo.getUser().getUserNick();
        rvPhotos.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // Synchronized because takePhoto locks on this list and callbacks touch it while the UI
        // reads it.
        imgList = Collections.synchronizedList(new ArrayList<ImgInfo>());
        // Licence-only mode shows a single pre-checked licence slot with its framing mask; an
        // existing licence image path fills the slot instead of the placeholder picture.
        if (isFromLicense) {
            ImgInfo derverLice = new ImgInfo();
            if (android.text.TextUtils.isEmpty(licenseImg)) {
                derverLice.bitmapId = R.mipmap.img_driver_license;
            } else {
                derverLice.filePath = licenseImg;
            }
            derverLice.photoDesc = "行驶证";
            derverLice.isCheck = true;
            imgList.add(derverLice);
            orderStatus = derverLice.photoDesc;
            photoMask.setVisibility(View.VISIBLE);
            photoMask.setImageResource(R.mipmap.img_derver_mask);
        } else {
            if (info==null){
                info = Utils.getCacheOrderInfo(orderNo);
            }
            // Builds the required slots for the order's step. The first slot is marked checked so
            // the first photo fills it. Status 2070 without arrival photos is still treated as the
            // arrive-on-scene step.
            if (info.status.equals("2060")||
                    ("2070".equals(info.status)&&TextUtils.isEmpty(info.arrivePics))) {//到达现场
                imgType="xcz";
                orderStatus = "到达现场";
                // "0" marks the plate as not yet confirmed; OCR or the manual plate dialog sets it
                // to "1", and btn_next may then force the manual check.
                carPlateSame = "0";
                ImgInfo carPlateInfo = new ImgInfo();
                carPlateInfo.bitmapId = R.mipmap.img_car_plate;
                carPlateInfo.photoDesc = "车牌照";
                carPlateInfo.isCheck = true;
                imgList.add(carPlateInfo);
                ImgInfo derverLice = new ImgInfo();
                derverLice.bitmapId = R.mipmap.img_driver_license;
                derverLice.photoDesc = "行驶证";
                imgList.add(derverLice);
                ImgInfo carNumber = new ImgInfo();
                carNumber.bitmapId = R.mipmap.img_car_number;
                carNumber.photoDesc = "车架号";
                imgList.add(carNumber);
                ImgInfo yibiao = new ImgInfo();
                yibiao.bitmapId = R.mipmap.img_dadian_yibiao;
                yibiao.photoDesc = "仪表盘照";
                imgList.add(yibiao);
                ImgInfo carPerson = new ImgInfo();
                carPerson.bitmapId = R.mipmap.img_car_person;
                carPerson.photoDesc = "人车合照";
                imgList.add(carPerson);
            } else if (info.status.equals("2070")&&info.istrail==1) {//拖车上板
                imgType="zyz";
                orderStatus = "拖车上板";
                ImgInfo tuoRight = new ImgInfo();
                tuoRight.bitmapId = R.mipmap.img_tuoche_right;
                tuoRight.photoDesc = "上板右";
                tuoRight.isCheck = true;
                imgList.add(tuoRight);
                ImgInfo tuoLeft = new ImgInfo();
                tuoLeft.bitmapId = R.mipmap.img_tuoche_left;
                tuoLeft.photoDesc = "上板左";
                imgList.add(tuoLeft);
            } else if (info.status.equals("2080")||(info.status.equals("2070")&&info.istrail==0)) {//完成 或者 放弃拖车
                imgType="wcz";
                orderStatus = "完成照";
                isGongDan=1;
                if ("接电服务".equals(info.helpTypeText)) {
                    ImgInfo yibiao = new ImgInfo();
                    yibiao.bitmapId = R.mipmap.img_dadian_yibiao;
                    yibiao.photoDesc = "仪表盘照";
                    yibiao.isCheck = true;
                    imgList.add(yibiao);
                    ImgInfo shou = new ImgInfo();
                    shou.bitmapId = R.mipmap.img_dadian_shou;
                    shou.photoDesc = "手指电瓶";
                    imgList.add(shou);
                    ImgInfo dianPing = new ImgInfo();
                    dianPing.bitmapId = R.mipmap.img_dadian_dianping;
                    dianPing.photoDesc = "搭电照";
                    imgList.add(dianPing);
                } else if ("更换轮胎".equals(info.helpTypeText)) {
                    ImgInfo huanError = new ImgInfo();
                    huanError.bitmapId = R.mipmap.img_huantai_error;
                    huanError.photoDesc = "爆胎照";
                    huanError.isCheck = true;
                    imgList.add(huanError);
                    ImgInfo beiTai = new ImgInfo();
                    beiTai.bitmapId = R.mipmap.img_huantai_beitai;
                    beiTai.photoDesc = "备近照";
                    imgList.add(beiTai);
                    ImgInfo huanTaiDo = new ImgInfo();
                    huanTaiDo.bitmapId = R.mipmap.img_huantai_do;
                    huanTaiDo.photoDesc = "轮胎换下照";
                    imgList.add(huanTaiDo);
                    ImgInfo huanTaiCom = new ImgInfo();
                    huanTaiCom.bitmapId = R.mipmap.img_huantai_complete;
                    huanTaiCom.photoDesc = "轮胎换上照";
                    imgList.add(huanTaiCom);
                } else if (info.istrail == 1) {
                    ImgInfo tuoComDor = new ImgInfo();
                    tuoComDor.bitmapId = R.mipmap.img_tuoche_complete_dor;
                    tuoComDor.photoDesc = "背车门牌";
                    tuoComDor.isCheck = true;
                    imgList.add(tuoComDor);
                    ImgInfo tuoCom = new ImgInfo();
                    tuoCom.bitmapId = R.mipmap.img_tuoche_complete;
                    tuoCom.photoDesc = "卸车照";
                    imgList.add(tuoCom);
                } else {
                    ImgInfo completInfo = new ImgInfo();
                    completInfo.bitmapId = R.mipmap.img_kongshi;
                    completInfo.photoDesc = "完成照";
                    // imgList is empty at this point, so the single completion slot always becomes
                    // the checked one.
                    if (imgList.size() == 0) {
                        completInfo.isCheck = true;
                    }
                    imgList.add(completInfo);
                }
            } else if (info.status.equals("3010")) {//空驶取消
                // Empty-run step: one street-sign slot that must be filled and two slots with no
                // description, which nextStep does not require.
                imgType="ksz";
                isGongDan=1;
                ImgInfo kongshi1 = new ImgInfo();
                kongshi1.bitmapId = R.mipmap.img_kongshi_lupai;
                kongshi1.photoDesc = "路牌照";
                kongshi1.isCheck = true;
                imgList.add(kongshi1);
                ImgInfo kongshi2 = new ImgInfo();
                kongshi2.bitmapId = R.mipmap.img_kongshi;
                imgList.add(kongshi2);
                ImgInfo kongshi3 = new ImgInfo();
                kongshi3.bitmapId = R.mipmap.img_kongshi;
                imgList.add(kongshi3);
                orderStatus = "空驶取消";
            }
            // The add slot is always appended in order mode. When it is checked, each new photo is
            // inserted before it instead of replacing a slot.
            ImgInfo photoAdd = new ImgInfo();
            photoAdd.bitmapId = R.mipmap.img_take_photo_add;
            photoAdd.photoDesc = "添加";
            imgList.add(photoAdd);
            // Steps that end the order also get a work-order slot after the add slot and show the
            // work-order button, matching isGongDan = 1 set above for those states.
            if ((info.status.equals("2080")||(info.status.equals("2070")&&info.istrail==0&&!TextUtils.isEmpty(info.arrivePics)))||info.status.equals("3010")) {
                ImgInfo gongDan = new ImgInfo();
                gongDan.bitmapId = R.mipmap.img_gongdan;
                gongDan.photoDesc = "工单照";
                btnWorkOrder.setVisibility(View.VISIBLE);
                imgList.add(gongDan);
            }
            setTitle(orderStatus + "拍照");
            setRightText("规范", clickListener);
            setRightTextColor(R.color.colorAccent);

            // The flash toggle is wired only in order mode; checking it switches the light to
            // torch through openFlash.
            btnOpenFlash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    openFlash(isChecked);
                }
            });

        }
        tvOrderStatus.setText(orderStatus);
        adapter= new TakePhotosAdapter(imgList);
        rvPhotos.setAdapter(adapter);
        // Tapping a slot makes it the only checked one. A slot that already has a file also opens
        // a full-size preview, and the licence framing mask is shown only for the licence slot.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                for (ImgInfo img:imgList){
                    img.isCheck=false;
                }
                ImgInfo imgInfo=imgList.get(i);
                imgInfo.isCheck=true;
                adapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(imgInfo.filePath)){//展示大图
                    Bundle bundle=new Bundle();
                    bundle.putString("imgPath",imgInfo.filePath);
                    CommonActivity.start(mActivity,PicturePreviewFragment.class,bundle);
                }
                if ("行驶证".equals(imgInfo.photoDesc)){
                    photoMask.setVisibility(View.VISIBLE);
                    photoMask.setImageResource(R.mipmap.img_derver_mask);
                }else {
                    photoMask.setVisibility(View.GONE);
                }
            }
        });
        // Compares the dealer id of the stored user with a fixed id.
        if (Utils.isMyCompany(userInfo)||(userInfo!=null&&userInfo.getUser()!=null&&"6532".equals(userInfo.getUser().getDealerId()))){
            btnPhotos.setVisibility(View.GONE);//我司或指定经销商的账户，禁止从相册选择照片
        }
        // With no configured storage path, the first image folder found is used instead, and the
        // chosen path is reported to the crash service together with user and order so the case
        // can be seen remotely.
        if (TextUtils.isEmpty(Utils.getPath())){
            List<String> paths=Utils.getImageFolders();
            if (paths.size()>0){
                imgRootPath=paths.get(0);
            }
            Exception e = new Exception(userInfo==null?"":(userInfo.getUsername()+"orderNo="+orderNo)+"照片存储路径:"+imgRootPath);
            PgyCrashManager.reportCaughtException( e);
        }else {
            imgRootPath=Utils.getPath();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, after the base class has inflated the view returned by
        // getContentView, so the @Bind fields are usable from initViewOrData onward.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.btn_take_photo, R.id.btn_work_order,R.id.btn_photos, R.id.btn_next, R.id.bnt_swich_camer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bnt_swich_camer:
                switchCamera();
                break;
            case R.id.btn_take_photo://拍照
                Log.e("jobs","imglist=="+imgList.size());
                // A shot still being processed blocks a new one.
                if (isSavePhoto){
                    ToastUtils.showToast(mActivity,"照片正在保存中,请稍后...");
                }else {
                    takePhoto();
                }
                break;
            case R.id.btn_photos:
                getPhotosFromLoacl();
                break;
            case R.id.btn_next:
                Log.e("点击", "点击按钮");
                LoginInfo myInfo = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
                // For this dealer and accident type, an unconfirmed plate ("0") forces the manual
                // plate dialog, which calls nextStep itself once the entered plate matches.
                if ("xcz".equals(imgType)&& myInfo != null && myInfo.getUser() != null && "7458".equals(myInfo.getUser().getParentDealerId()) && "1".equals(info.getAccidentType())&& "0".equals(carPlateSame)) {//上级经销商为7458且事故类型为1时须核对车牌
                    Log.e("点击", "点击按钮即将调用checkCarPlate");
                    checkCarPlate(myInfo);
                } else {
                    Log.e("点击", "点击按钮即将调用nextStep");
                    nextStep();
                }
                break;
            case R.id.btn_work_order:
                // Returning from the work-order activity should not raise the restore prompt, so
                // onResume skips it once.
                needResemPhoto=false;
                createWorkeOrder();
                break;
            default:
                break;

        }
    }

    /**
     * Builds the data for the work-order form. Values saved earlier under "<orderNo>_pdf_data" are
     * loaded first, and then the order's fields overwrite matching keys. The merged map is saved
     * back before the form activity is started.
     */
    public void createWorkeOrder() {
        String mapJson = SharedPreferenceAccesser.getStringData(getContext(), orderNo + "_pdf_data");
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mapJson)) {
            Map<String, String> data = gson.fromJson(mapJson, Map.class);
            map.putAll(data);
        }
        Intent intent = new Intent(getContext(), InputWorkOrderInfoActivity.class);
        map.put("arrivalTime", TextUtils.isEmpty(info.getArriveDt())?info.getAcceptDt():info.getArriveDt());
        map.put("caseNo", info.getCaseCode());
        map.put("carPlate", info.getCustCarPlate());
        map.put("carType", info.getCustCarDescr());
        map.put("startDragAddr", info.getAddr());
        map.put("desAddr", info.getDestAddr());
        map.put("userphone", info.getCustPhone());
        map.put("orderTime", info.getAcceptDt());
        String helpType;
        // Three known service-type texts become the keys "trailer", "electric" and "tire"; any
        // other text is passed through unchanged.
        switch (info.getHelpTypeText()) {
            case "拖车牵引":
                helpType = "trailer";
                break;
            case "接电服务":
                helpType = "electric";
                break;
            case "更换轮胎":
                helpType = "tire";
                break;
            default:
                helpType = info.getHelpTypeText();
        }
        map.put("serviceItems", helpType);
        map.put("contactsName", info.getCustName());
        map.put("phone", info.getCustPhone());
        map.put("carNo", info.getCustCarVin());
        map.put("name", info.getCustName());
        map.put("phone", info.getCustPhone());
        map.put("orderNo", info.getOrderNo());
       SharedPreferenceAccesser.saveStringData(getContext(), orderNo + "_pdf_data", gson.toJson(map));
        intent.putExtra("orderNo", orderNo);
        // Marks the form as a completion document when the step label contains the completion or
        // empty-run word, matching the states that show the work-order slot.
        if (orderStatus.contains("完成") || orderStatus.contains("空驶")) {
            intent.putExtra("complete", true);
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderReciveChat messageInfo) {
        if(messageInfo==null||TextUtils.isEmpty(orderNo)){
            return;
        }
        if(orderNo.equals(messageInfo.getOrderNo())&&messageInfo.getMsgType()==1&&carPlateOrderDialog!=null&&carPlateOrderDialog.isShowing()){
            String msg=messageInfo.getMsg();
            if(!TextUtils.isEmpty(msg)){
                String regEx="(([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z](([0-9]{5}[DF])|([DF]([A-HJ-NP-Z0-9])[0-9]{4})))|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳使领]))";
                Pattern p=Pattern.compile(regEx);
                Log.e("车牌","消息:"+msg);
                Matcher m=p.matcher(msg);
                // Only the first plate found in the message is put into the dialog; later matches
                // are ignored.
                if(m.find()){
                    String carPlate=m.group(1);
                    Log.e("车牌","查找到车牌:"+carPlate);
                    carPlateOrderDialog.setCarPlate(carPlate);
                }
            }
        }
    }

    /**
     * Kept as a field so the chat handler above can fill the plate into the open dialog.
     */
    private CarPlateOrderDialog carPlateOrderDialog;

    private void checkCarPlate(final LoginInfo myInfo) {
        carPlateOrderDialog = new CarPlateOrderDialog(getContext()) {
            @Override
            public void getCarPlate() {
                // Asks support over chat for the plate; the reply comes back through
                // onEventMainThread(OrderReciveChat).
                OrderSenChat chat =new OrderSenChat();
                chat.setOrderNo(orderNo);
                chat.setUserId(myInfo.getUser().getUserId());
                chat.setMsgType(1);
                chat.setMsg("车牌识别失败，请发送车牌给我");
                String msg=new Gson().toJson(chat);
                boolean isSucess=Utils.sendMessage(mActivity,msg);
                if(isSucess){
                    ToastUtils.showToast(mActivity,"已向客服发获取车牌请求，请您耐心等待");
                }else {
                    ToastUtils.showToast(mActivity,"消息发送失败，请稍后重试");
                }
                cleanCarPlate();
            }

            @Override
            public void checkCarPlate(String carPlate) {
                if (TextUtils.isEmpty(carPlate)) {
                    ToastUtils.showToast(mActivity, "请输入车牌");
                } else if(carPlate.replace("-", "").equals(info.getCustCarPlate().replace("-", "").trim())){
                    // Confirmation is recorded before nextStep so the upload job started from
                    // there carries the value "1".
                    carPlateSame="1";
                    nextStep();
                    dismiss();
                }else{
                    ToastUtils.showToast(mActivity, "输入车牌与救援车牌不同，请重新操作");
                }
            }
        };
        carPlateOrderDialog.show();
    }

    private void switchCamera(){
        // The flag flips even when no front camera exists, and takePhoto uses this flag to pick
        // the rotation.
        activeCameraBack=!activeCameraBack;
        if (fotoapparat!=null){
            // Lens availability is checked on the front lens only; when present, the chosen lens
            // is opened with cameraConfiguration.
            boolean hasFrontCamera=fotoapparat.isAvailable(LensPositionSelectorsKt.front());
            if (hasFrontCamera){
                fotoapparat.switchTo(activeCameraBack?LensPositionSelectorsKt.back():LensPositionSelectorsKt.front(), cameraConfiguration);
            }else {
                ToastUtils.showToast(mActivity,"无前置摄像头");
            }
        }
    }

    private void openFlash(boolean isChecked){
        // Torch keeps the light on continuously while the box is checked, rather than firing only
        // during capture.
        fotoapparat.updateConfiguration(UpdateConfiguration.builder()
                .flash(
                        isChecked
                                ? FlashSelectorsKt.torch()
                                : FlashSelectorsKt.off()
                )
                .build());
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // Locks the slot list while the capture request is issued. The bitmap arrives later in
        // whenDone, and the slot list is changed there through CompressCallBack.
        synchronized (imgList){
            try {
                isSavePhoto=true;
                // A fresh camera shot re-enables the restore prompt, which gallery and remarks
                // navigation had suppressed.
                isPhotoFile=false;
                PhotoResult photoResult = fotoapparat.takePicture();
                photoResult.toBitmap().whenDone(new WhenDoneListener<BitmapPhoto>() {
                    @Override
                    public void whenDone(BitmapPhoto bitmapPhoto) {
                        try {
                            if (TextUtils.isEmpty(imgRootPath)){
                                ToastUtils.showToast(getContext(),"照片存储路径获取失败，无法保存照片");
                                isSavePhoto=false;
                                return;
                            }
                            // Flora rotates the bitmap with the decoration below, compresses it
                            // into imgRootPath and passes the saved file path to CompressCallBack.
                            Flora.with(TakePhotosFragment.this)
                                    .diskDirectory(new File(imgRootPath))
                                    .addDecoration(new Decoration() {
                                        @Override
                                        public Bitmap onDraw(Bitmap bitmap) {
                                            Bitmap compressedBitmap=null;
                                            if (activeCameraBack){
                                                compressedBitmap=PhotoUtil.rotaingImageView(90,bitmap);
                                            }else {
                                                compressedBitmap=PhotoUtil.rotaingImageView(-90,bitmap);
                                            }
                                            return compressedBitmap;
                                        }
                                    })
                                    .load(bitmapPhoto.bitmap)
                                    .compress(new CompressCallBack());

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("图片识别",e.toString());
                            ToastUtils.showToast(mActivity,"压缩图片出错："+e.getMessage());
                        }
                        // Cleared after the compress call returns or fails, re-enabling the
                        // shutter button.
                        isSavePhoto=false;
                    }
                });
            }catch (Exception e){
                ToastUtils.showToast(mActivity,"出错了:"+e.getMessage());
                isSavePhoto=false;
            }
            // Refocuses after every shot so the next one starts sharp.
            if (fotoapparat!=null)
                fotoapparat.autoFocus();

        }
    }

    //CompressCallBack
    private final class CompressCallBack implements Callback<String>{

        @Override
        public void callback(String localPath) {
            Log.e("图片","本地保存:"+localPath);
            for (int i = 0; i < imgList.size(); i++) {
                ImgInfo imgInfo = imgList.get(i);
                if (imgInfo.isCheck) {
                    // With the add slot checked, the photo is inserted at that slot's index, which
                    // pushes the add slot one to the right and keeps it checked. The list is
                    // capped at 10 entries.
                    if (!isFromLicense && "添加".equals(imgInfo.photoDesc)) {
                        if(imgList.size()>=10){
                            ToastUtils.showToast(mActivity,"最多可拍摄9张照片");
                        }else {
                            ImgInfo newImg=new ImgInfo();
                            newImg.filePath=localPath;
                            imgList.add(i,newImg);
                            // Freely added photos are classified so nextStep can compare the
                            // detected label with the step's expected imgType.
                            TfImageClassifierUtils.getInstens(mActivity).startImageClassifier(newImg);
                        }
                    }else {
                        imgInfo.filePath = localPath;
                        adapter.notifyDataSetChanged();
                        // The plate photo goes to Baidu OCR; MyOnResultListener compares the
                        // result with the order's plate and may set carPlateSame to "1".
                        if ("车牌照".equals(imgInfo.photoDesc)){
                            imgShiBie(imgInfo);
                        }else if ("行驶证".equals(imgInfo.photoDesc)){
                            if (jobManager == null) {
                                jobManager = FeiMaApplication.getInstance().getJobManager();
                            }
                            // Licence recognition runs as a background job; its success or failure
                            // text comes back through onEventMainThread(UpLoadPicIndex).
                            jobManager.addJobInBackground(new VehLicenseInfoJob(imgInfo.filePath, orderNo));
                            jobManager.start();

                            // The licence path is written to the cached order so other screens can
                            // reuse it; licence-only mode reloads the order from cache because
                            // info is null there.
                            if (isFromLicense) {
                                CacheOrderInfo myOrderInfo=Utils.getCacheOrderInfo(orderNo);
                                if (myOrderInfo!=null){
                                    myOrderInfo.setVehLicenseImg(imgInfo.filePath);
                                    Utils.saveCacheOrderInfo(myOrderInfo);
                                }
                            } else {
                                info.setVehLicenseImg(imgInfo.filePath);
                                Utils.saveCacheOrderInfo(info);
                            }
                        }else {
                            TfImageClassifierUtils.getInstens(mActivity).startImageClassifier(imgInfo);
                        }
                    }
                    // The add slot keeps the check until the list reaches 10 entries with a
                    // work-order slot last. For example, in the empty-run list of 5 entries, five
                    // inserts bring it to 10, and then the work-order slot takes the check.
                    if ("添加".equals(imgInfo.photoDesc)) {
                        ImgInfo latImgInfo = imgList.get(imgList.size() - 1);
                        if ("工单照".equals(latImgInfo.photoDesc) && imgList.size() == 10) {
                            latImgInfo.isCheck = true;
                            imgInfo.isCheck = false;
                        }
                    } else {

                        // Any other slot passes the check to the next entry, showing the licence
                        // mask if that entry is the licence slot. The last entry keeps no check,
                        // and getCheckImg later falls back to index 0.
                        if (i + 1 < imgList.size()) {
                            ImgInfo nextImgInfo = imgList.get(i + 1);
                            nextImgInfo.isCheck = true;
                            if ("行驶证".equals(nextImgInfo.photoDesc)){
                                photoMask.setVisibility(View.VISIBLE);
                                photoMask.setImageResource(R.mipmap.img_derver_mask);
                            }else {
                                photoMask.setVisibility(View.GONE);
                            }
                        }
                        imgInfo.isCheck = false;
                    }

                    break;
                }
            }
            adapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(localPath)){
                // The media scan broadcast makes the saved file appear in the device gallery.
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(localPath)));
                mActivity.sendBroadcast(localIntent);
            }

        }
    }

    /**
     * Opens the gallery for the checked slot. The plate, licence and work-order slots accept
     * exactly one image; other slots allow several images, which onActivityResult spreads over the
     * following slots.
     */
    private void getPhotosFromLoacl(){
        ImgInfo imgInfo = getCheckImg();
        isPhotoFile=true;
        if (imgInfo != null && ("车牌照".equals(imgInfo.photoDesc)||"行驶证".equals(imgInfo.photoDesc)||"工单照".equals(imgInfo.photoDesc))) {//车牌照、工单照、行驶证单选
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(false)// 是否显示拍照按钮 ture or false
                    .compress(true)// 是否压缩 true or false
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {//其它照片可多选
            // The limit is 9 minus the checked index minus isGongDan. For example, the empty-run
            // list with the add slot at index 3 and a work-order slot gives 9 - 3 - 1 = 5, which
            // brings the list to its cap of 10.
            int index=getCheckImgIndex();
            if(imgList.size()>=10&&"添加".equals(imgInfo.photoDesc)){
                ToastUtils.showToast(mActivity, "最多可添加9张照片");
            }else {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(9-index-isGongDan)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(false)// 是否显示拍照按钮 ture or false
                        .compress(true)// 是否压缩 true or false
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }
    }

    /**
     * Returns the index of the last checked slot, or 0 when no slot is checked; with a single
     * checked slot this equals its position.
     */
    private int getCheckImgIndex() {
        int index = 0;
        for (int i = 0; i < imgList.size(); i++) {
            if (imgList.get(i).isCheck) {
                index = i;
            }
        }
        return index;
    }


    private String userName;
    private int type;
    private String mile;
    /**
     * "-1" means no plate check applies, "0" that it is pending and "1" that it is confirmed; the
     * value is sent with SavePhotoJob.
     */
    private String carPlateSame = "-1";

    /**
     * 点击下一步
     */
    public void nextStep() {
        // First pass over the slots: every described slot except add and licence must hold a file.
        // The pass also counts filled slots and builds classifier warnings, where a label other
        // than the step's imgType, or a confidence below 0.4, counts as failing.
        int total=0;
        boolean isNeedDialog=false;
        StringBuilder result=new StringBuilder();
        for (int i = 0; i < imgList.size(); i++) {
            ImgInfo imgInfo = imgList.get(i);
            if (!TextUtils.isEmpty(imgInfo.photoDesc) && !"添加".equals(imgInfo.photoDesc) && TextUtils.isEmpty(imgInfo.filePath)&&!"行驶证".equals(imgInfo.photoDesc)) {
                ToastUtils.showToast(mActivity, "请拍摄" + imgInfo.photoDesc);
                return;
            }
            if (!TextUtils.isEmpty(imgInfo.filePath)){
                total++;
                if (!TextUtils.isEmpty(imgType)&&!"行驶证".equals(imgInfo.photoDesc)&&!"添加".equals(imgInfo.photoDesc)&&!"车牌照".equals(imgInfo.photoDesc)) {
                    if ("工单照".equals(imgInfo.photoDesc)){
                        if ("gdz".equals(imgInfo.imgType)){
                            // Work-order photos are checked against the "gdz" label rather than
                            // the step's imgType.
                            if (imgInfo.confidence<0.4){
                                result.append("第"+i+"个图片不合格,仅为"+String.format("%.2f",imgInfo.confidence)+";");
                            }
                        }else {
                            result.append("第"+i+"个图片不合格,"+(TextUtils.isEmpty(imgInfo.imgType)?"识别失败":(myOrcMap.get("gdz")+"识别为"+myOrcMap.get(imgInfo.imgType)+";")));
                        }
                    }else {
                        if (imgType.equals(imgInfo.imgType)){
                            if (imgInfo.confidence<0.4){
                                result.append("第"+(i+1)+"个图片不合格,仅为"+String.format("%.2f",imgInfo.confidence)+";");
                            }
                        }else {
                            result.append("第"+(i+1)+"个图片不合格,"+(TextUtils.isEmpty(imgInfo.imgType)?"识别失败":(myOrcMap.get(imgType)+"识别为"+myOrcMap.get(imgInfo.imgType)+";")));
                        }
                    }

                }

            }
            // A missing licence photo does not block; it only leads to a confirmation dialog
            // before continuing.
            if ("行驶证".equals(imgInfo.photoDesc)&&TextUtils.isEmpty(imgInfo.filePath)){
                isNeedDialog=true;
            }
        }
        Log.e("图片识别","最终输出:"+result.toString());
        if (total==0){
            ToastUtils.showToast(mActivity, "请先拍摄照片");
        }else {
            // Licence-only mode returns straight to the caller; recognition and storage of the
            // licence were already started when the photo was taken.
            if (isFromLicense) {
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }else {
                result.delete(0,result.length());
                if (isNeedDialog){
                    // Continuing past the missing-licence question proceeds to finishView.
                    ToastDialog dialog=new ToastDialog(mActivity,"您还没有拍摄行驶证;是否继续?"){
                        @Override
                        public void Confirm() {
                            dismiss();
                            if (TextUtils.isEmpty(result.toString())) {
                                finishView();
                            }
                        }
                        @Override
                        public void cancel() {
                            super.cancel();
                        }
                    };
                    dialog.show();
                }else {
                    if (TextUtils.isEmpty(result.toString())) {
                        finishView();
                    }
                }
                if (!TextUtils.isEmpty(result.toString())){
                    ToastDialog dialog=new ToastDialog(mActivity,result.toString()){
                        @Override
                        public void Confirm() {
                            dismiss();
                            finishView();
                        }
                        @Override
                        public void cancel() {
                            super.cancel();
                            finishView();
                        }
                    };
                    if (!mActivity.isFinishing()){
                        dialog.show();
                    }
                }
            }
        }

    }

    //结束此页面
    private void finishView(){
        // Completion steps first check the first slot's file and then open the remarks screen with
        // request 500. onActivityResult queues the upload after remarks are entered.
        if (info!=null&&(info.status.equals("2080")||(info.status.equals("2070")&&info.istrail==0&&!TextUtils.isEmpty(info.arrivePics)))){
            if (TextUtils.isEmpty(imgList.get(0).filePath)) {
                ToastUtils.showToast(mActivity, "请拍摄工单照");
            }else {
                isPhotoFile=true;
                CommonActivity.start4Result(mActivity,this,RemarksFragment.class,500);
            }
        }else {
            if (jobManager == null) {
                jobManager = FeiMaApplication.getInstance().getJobManager();
            }
            // The long difference is narrowed to int, keeping only its low 32 bits, so the value
            // passed as the job's first argument changes with the current time.
            int jobLive=(int) (Long.MAX_VALUE-System.currentTimeMillis());
            // The order is serialized before updateOrderStatus, so the job receives the status the
            // photos were taken under.
            String json=new Gson().toJson(info);
            // When the order's insurance-image flag is "0", the photos are watermarked in place
            // before the job reads them.
            if("0".equals(info.getInsurImage())){
                getServerPaths();
            }
            updateOrderStatus();
            SavePhotoJob savePhotoJob = new SavePhotoJob(jobLive,imgList, userName, json,type, mile, carPlateSame,null, serverLocation);
            // Online, a progress dialog stays up until BusTakePhotoInfo reports the result.
            // Offline, the status-change event is posted and the screen closes at once, and the
            // queued job runs later.
            if (NetUtils.isNetConnected(mActivity)) {
                if (customProgressDialog==null){
                    customProgressDialog=new CustomProgressDialog(mActivity,"正在上传照片,请稍后...");
                }
                customProgressDialog.setCancelable(true);
                customProgressDialog.show();
                Log.e("job", "点击下一步，有网络，显示对话框");
            }else {
                EventBus.getDefault().post(new UpdateOrderStatus());
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
                Log.e("job", "点击下一步，无网络，不显示对话框");
            }
            jobManager.addJobInBackground(savePhotoJob);
            jobManager.start();
        }
    }

    //给照片添加水印并保存
    private void getServerPaths() {
        if (customProgressDialog==null){
            customProgressDialog=new CustomProgressDialog(mActivity,"正在添加水印,请稍后...");
        }
        customProgressDialog.setDialogText("正在添加水印,请稍后...");
        customProgressDialog.setCancelable(true);
        customProgressDialog.show();
        String myLoactionAddr=Utils.getMyAddrLocation(info,serverLocation);
        Double []latLng=Utils.getMyLatLng(info);
        String time=Utils.getCurDate(System.currentTimeMillis());
        if ("2070".equals(info.status)&&TextUtils.isEmpty(info.arrivePics)){
            if (!TextUtils.isEmpty(info.arriveDt))
               time=info.arriveDt;
        }
        Utils.addMarkAndSaveFile(imgList,latLng,userName,myLoactionAddr,time);
        if (customProgressDialog!=null){
            customProgressDialog.dismiss();
            customProgressDialog=null;
        }
    }

    //更新订单状态
    private void updateOrderStatus() {
        String status=info.status;
        if (info!=null){
            if ("2060".equals(info.status)) {//更新订单到达现场
                info.status = "2070";
                Utils.saveCacheOrderInfo(info);
            }else if ("2070".equals(info.status)&&TextUtils.isEmpty(info.arrivePics)){//更新状态：还未完成到达现场的照片
                // A placeholder in arrivePics is stored only in the cache, so the next load from
                // cache leaves the arrive-on-scene branch of initViewOrData; the in-memory field
                // is cleared again immediately afterwards.
                info.arrivePics="照片缓存";
                Utils.saveCacheOrderInfo(info);
                info.arrivePics="";
            } else if ("2070".equals(info.status)&&info.istrail==1) {
                info.status = "2080";
                Utils.saveCacheOrderInfo(info);
            } else if ("2070".equals(info.status)&&info.istrail==0||"2080".equals(info.status)||"3010".equals(info.status)) {//完成 或者 放弃拖车
                info.status = "9010";
                Utils.saveCacheOrderInfo(info);
            }
        }
        info.status=status;
    }

    /**
     * 百度OCR图片识别 事件
     */
    public class MyOnResultListener implements OnResultListener<OcrResponseResult> {
        @Override
        public void onResult(OcrResponseResult result) {
            String res = result.getJsonRes();
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
            // The JSON is mapped onto CarPlate and the recognised number is compared with the
            // order's plate with dashes removed.
            CarPlate carPlate = new Gson().fromJson(res, CarPlate.class);
            carPlateNumb = carPlate.getWords_result().getNumber();
            String custCarPlate = info.custCarPlate.replace("-", "").trim();
            if (custCarPlate.equals(carPlateNumb)) {
                carPlateSame = "1";
            }
            // The mismatch warning is only advisory; confirming it just closes the dialog, and
            // carPlateSame stays "0".
            if ("0".equals(carPlateSame) &&!mActivity.isFinishing()) {
                ToastDialog dialog=new ToastDialog(mActivity,"照片车牌:"+carPlateNumb+"与订单车牌不同;是否继续?"){
                    @Override
                    public void Confirm() {
                        dismiss();
                    }
                };
                dialog.show();
            }
        }

        @Override
        public void onError(OCRError ocrError) {
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
            if (!mActivity.isFinishing()) {
                // Recognition failure clears the stored plate and shows the same mismatch warning
                // with an empty plate.
                carPlateNumb="";
                try {
                    ToastDialog dialog=new ToastDialog(mActivity,"照片车牌:"+carPlateNumb+"与订单车牌不同;是否继续?"){
                        @Override
                        public void Confirm() {
                            dismiss();
                        }
                    };
                    dialog.show();
                }catch (Exception e){
                    Log.e("图片识别","图片识别结果异常:"+e.toString());
                }
            }
        }
    }


    /**
     * Shows upload progress or licence recognition text as a toast. For the licence success or
     * failure texts, a confirmation dialog follows. The camera is refocused in every case.
     */
    public void onEventMainThread(UpLoadPicIndex msg) {
        if(msg!=null&&!TextUtils.isEmpty(msg.msg)){
            ToastUtils.showToast(mActivity,msg.msg);
            if (customProgressDialog!=null&&customProgressDialog.isShowing()){
                customProgressDialog.dismiss();
            }
            if ("行驶证识别失败".equals(msg.msg)||"行驶证识别成功".equals(msg.msg)){
                ToastDialog dialog=new ToastDialog(mActivity,msg.msg+",是否继续?"){
                    @Override
                    public void Confirm() {
                        dismiss();
                    }
                };
                dialog.show();
            }
        }
        if (fotoapparat!=null)
        fotoapparat.autoFocus();
    }

    /**
     * Converts the signed work-order PDF into a timestamped JPEG in the storage folder and puts
     * that file into the first work-order slot.
     */
    public void onEventMainThread(BusPdfSig busPdfSig) {
        Log.e("文档", "收到图片地址：" + busPdfSig.pdfPath);
        try {
            String newPdf = busPdfSig.pdfPath;
            Log.e("文档", "开始将pdf转图片");
            String jpgPath = Utils.getPath() + "/new_" + System.currentTimeMillis() + ".jpg";
            PdfUtils.pdfTojpg(getContext(), newPdf, jpgPath);
            Log.e("文档", "开始将pdf转图片完成");
            for (ImgInfo imgInfo : imgList) {
                if ("工单照".equals(imgInfo.photoDesc)) {
                    imgInfo.filePath = jpgPath;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }

        } catch (Exception e) {
            ToastUtils.showToast(getContext(), "工单转换异常:" + e.toString());
            Log.e("文档", "开始将pdf转图片失败:" + e.toString());
        }
    }

    /**
     * 服务器返回最终拍照结果
     */
    public void onEventMainThread(BusTakePhotoInfo busTakePhotoInfo) {
        // Closes the upload dialog for any result, including results for other orders, before the
        // filter below decides whether to act.
        Log.e("job", "============onEventMainThread==BusTakePhotoInfo===" + busTakePhotoInfo.des+";orderNo="+busTakePhotoInfo.orderNo+",info.status="+(info==null?null:info.status)+";bus.statis="+busTakePhotoInfo.orderStatus);
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
        // Only results for this order and for the status the photos were taken under are handled.
        // Results for other orders or other steps, and any result on the license-only screen, are
        // ignored.
        if(info!=null&&info.orderNo.equals(busTakePhotoInfo.orderNo)&&info.status.equals(busTakePhotoInfo.orderStatus)){
            if ("操作成功".equals(busTakePhotoInfo.des)) {
                // A successful upload of a cash order with a one-off price from the provider named
                // here, in a completion state, first opens the payment screen. The activity is
                // finished in either case.
                if ("现金".equals(info.billingType)&&!TextUtils.isEmpty(info.one_price)&&"飞马救援".equals(info.dealerProviderName)&&info!=null&&(info.status.equals("2080")||(info.status.equals("2070")&&info.istrail==0&&!TextUtils.isEmpty(info.arrivePics)))){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", info.orderNo);
                    bundle.putString("price", info.one_price);
                    bundle.putString("payMode", info.payMode);
                    CommonActivity.start4Result(mActivity,this,AliPayFragment.class,bundle,100);
                }
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
                Log.e("job", "============onEventMainThread==BusTakePhotoInfo===finish页面");
            } else {
                // Failure text is shown, and the screen stays open so the user can try again.
                ToastUtils.showToast(mActivity, busTakePhotoInfo.des);
                Log.e("job", "============onEventMainThread==BusTakePhotoInfo===" + busTakePhotoInfo.des);
            }
        }
        if (fotoapparat!=null)
        fotoapparat.autoFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK only fall through to restarting the job manager below.
        if (resultCode == mActivity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {// 图片选择结果回调
                // Each picked image is routed by the slot that is checked now. The checked slot
                // and its index are updated as the loop fills successive slots.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                ImgInfo imgInfo = getCheckImg();
                int index=getCheckImgIndex();
                for (LocalMedia media : selectList) {
                    String imgPath = media.getCompressPath();
                    if ("车牌照".equals(imgInfo.photoDesc)){
                        imgInfo.filePath = imgPath;
                        imgShiBie(imgInfo);
                    }else if ("行驶证".equals(imgInfo.photoDesc)){
                        imgInfo.filePath = imgPath;
                        if (jobManager == null) {
                            jobManager = FeiMaApplication.getInstance().getJobManager();
                        }
                        jobManager.addJobInBackground(new VehLicenseInfoJob(imgInfo.filePath, orderNo));
                        jobManager.start();
                        if (isFromLicense) {
                            CacheOrderInfo myOrderInfo = Utils.getCacheOrderInfo(orderNo);
                            if (myOrderInfo != null) {
                                myOrderInfo.setVehLicenseImg(imgInfo.filePath);
                                Utils.saveCacheOrderInfo(myOrderInfo);
                            }
                         } else {
                            info.setVehLicenseImg(imgInfo.filePath);
                            Utils.saveCacheOrderInfo(info);
                        }
                    }else if ("工单照".equals(imgInfo.photoDesc)){
                        imgInfo.filePath = imgPath;
                        TfImageClassifierUtils.getInstens(mActivity).startImageClassifier(imgInfo);
                    }else if ("添加".equals(imgInfo.photoDesc)){
                        ImgInfo newImg=new ImgInfo();
                        newImg.filePath=imgPath;
                        // The insert goes before the add slot and, when present, the work-order
                        // slot. For example, in the empty-run list of 5 entries with isGongDan 1,
                        // the insert is at 5 - 1 - 1 = 3.
                        imgList.add(imgList.size()-1-isGongDan,newImg);
                        TfImageClassifierUtils.getInstens(mActivity).startImageClassifier(newImg);
                    }else {
                        imgInfo.filePath = imgPath;
                        TfImageClassifierUtils.getInstens(mActivity).startImageClassifier(imgInfo);
                        // After filling a slot, the check moves to the next one, so a
                        // multi-selection fills consecutive slots. Once the check reaches the add
                        // slot, later picks are inserted instead.
                        if (index+1 < imgList.size()) {
                            ImgInfo nextImgInfo = imgList.get(index + 1);
                            nextImgInfo.isCheck = true;
                            imgInfo.isCheck=false;
                            imgInfo = nextImgInfo;
                            index++;
                        }
                        Log.e("照片", "index="+index+"；checkDes="+imgInfo.photoDesc);
                    }
                }
                adapter.notifyDataSetChanged();

            } else if (requestCode == 500) {//填写备注后上传照片
                int jobLive=(int) (Long.MAX_VALUE-System.currentTimeMillis());
                Log.e("job", "网络类型:"+NetUtils.getNetworkState(mActivity));
                if (NetUtils.isNetConnected(mActivity)) {
                    // The watermark step closes its own dialog, so it runs before the upload
                    // dialog is shown.
                    if("0".equals(info.getInsurImage())){
                        getServerPaths();
                    }
                    if (customProgressDialog == null) {
                        customProgressDialog = new CustomProgressDialog(mActivity, "正在上传照片,请稍后...");
                    }
                    customProgressDialog.setCancelable(true);
                    customProgressDialog.show();
                    String remarks = data.getStringExtra("remarks");
                    if (jobManager == null) {
                        jobManager = FeiMaApplication.getInstance().getJobManager();
                    }
                    // Serialized before updateOrderStatus so the job records the status the photos
                    // belong to, matching finishView.
                    String json=new Gson().toJson(info);
                    updateOrderStatus();
                    Log.e("job", "有网络加入job");
                    jobManager.addJobInBackground(new SavePhotoJob(jobLive,imgList, userName, json,type, mile, carPlateSame,remarks,serverLocation));
                    Log.e("job", "有网络加入job完成");
                }else {
                    // Offline, the cash-order case listed here is refused, because it needs the
                    // online payment step after upload.
                    if ("现金".equals(info.billingType)&&!TextUtils.isEmpty(info.one_price)&&"飞马救援".equals(info.dealerProviderName)&&info!=null&&(info.status.equals("2080")||(info.status.equals("2070")&&info.istrail==0&&!TextUtils.isEmpty(info.arrivePics)))){
                        ToastUtils.showToast(mActivity,"该订单为现金单，无网络不可操作");
                    }else {
                        String remarks = data.getStringExtra("remarks");
                        if (jobManager == null) {
                            jobManager = FeiMaApplication.getInstance().getJobManager();
                        }
                        String json = new Gson().toJson(info);
                        if ("0".equals(info.getInsurImage())) {
                            getServerPaths();
                        }
                        updateOrderStatus();
                        // The job is queued offline and the screen closes; the status-change event
                        // lets other screens refresh from the updated cache.
                        jobManager.addJobInBackground(new SavePhotoJob(jobLive,imgList, userName, json,type, mile, carPlateSame,remarks,serverLocation));
                        Log.e("job", "没网络加入job完成");
                        EventBus.getDefault().post(new UpdateOrderStatus());
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }
            }
        }
        // The job queue is started after every activity result, whether or not a job was added.
        if (jobManager == null) {
            jobManager = FeiMaApplication.getInstance().getJobManager();
        }
            jobManager.start();
    }

    /**
     * Address from the reverse geocode in onCreate; it may still be null when the upload starts.
     */
    private String serverLocation;

    /**
     * Classifier label expected for this step: xcz, zyz, wcz or ksz. It stays null in licence-only
     * mode, and nextStep then skips all label checks.
     */
    private String imgType;

    //图片识别
    public void imgShiBie(ImgInfo imgInfo) {
        try {
            if (NetUtils.isNetConnected(mActivity)) {
                Utils.imgOCR(new File(imgInfo.filePath), true, new MyOnResultListener());
            }
        } catch (Exception e) {
            Log.e("图片识别",e.toString());
            PgyCrashManager.reportCaughtException( e);
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
        }
    }

    /**
     * 生命周期相关处理
     */
    @Override
    public void onPause() {
        super.onPause();
        // The camera is released while the screen is hidden; onResume restarts it.
        if (fotoapparat!=null)
            fotoapparat.stop();
        boolean readyCache=false;
        if (info!=null){
            for (ImgInfo img:imgList){
                if (!TextUtils.isEmpty(img.filePath)){
                    readyCache=true;
                    break;
                }
            }
            if (readyCache){
                String imgs=new Gson().toJson(imgList);
                    // Photos are kept per order, status and arrival-photo state. For example
                    // "<orderNo>_2070_true" belongs to the arrive-on-scene step and
                    // "<orderNo>_2070_false" to the later 2070 step, so each step restores only
                    // its own list.
                    SharedPreferenceAccesser.saveStringData(mActivity, info.getOrderNo()+"_"+info.getStatus()+"_"+TextUtils.isEmpty(info.arrivePics), imgs);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fotoapparat!=null){
            fotoapparat.start();
            fotoapparat.autoFocus();
        }
        // Offers to restore the saved photos each time the screen resumes, except right after the
        // work-order button.
        if (needResemPhoto){
            showRecoveryPhotoDialog();
        }

        needResemPhoto=true;
    }

    //显示恢复上次的照片
    private void showRecoveryPhotoDialog() {
        if (info!=null){
            String imgs=SharedPreferenceAccesser.getStringData(mActivity,info.getOrderNo()+"_"+info.getStatus()+"_"+TextUtils.isEmpty(info.arrivePics));
            if (!TextUtils.isEmpty(imgs)){
                ArrayList<ImgInfo> oldList=new Gson().fromJson(imgs,new TypeToken<ArrayList<ImgInfo>>(){}.getType());
                boolean needShow=false;
                // The prompt appears when the slot count differs, or when any saved path differs
                // from the current path at the same index. Saved slots without a file are ignored.
                if (oldList.size()==imgList.size()){
                    for (int i = 0; i < imgList.size(); i++) {
                        ImgInfo old=oldList.get(i);
                        ImgInfo now=imgList.get(i);
                        if (!TextUtils.isEmpty(old.filePath)){
                            if (!old.filePath.equals(now.filePath)){
                                needShow=true;
                                break;
                            }
                        }
                    }
                }else {
                    needShow=true;
                }
                if (needShow&&!isPhotoFile){
                    ToastDialog toastDialog=new ToastDialog(mActivity,"需要恢复上次的照片吗？"){
                        @Override
                        public void Confirm() {
                            // The whole list is replaced, including check flags and any slots
                            // inserted earlier, so the strip returns exactly to the saved state.
                            imgList.clear();
                            imgList.addAll(oldList);
                            adapter.notifyDataSetChanged();
                            dismiss();
                        }
                    };
                    toastDialog.show();
                }
            }
        }
    }

    /**
     * Returns the first checked slot. When none is checked, it checks and returns slot 0,
     * restoring a target after the check ran off the end of the list.
     */
    private ImgInfo getCheckImg() {
        for (ImgInfo imgInfo : imgList) {
            if (imgInfo.isCheck) {
                return imgInfo;
            }
        }
        ImgInfo imgInfo = imgList.get(0);
        imgInfo.isCheck = true;
        return imgInfo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Matches the registration in onCreate so events stop reaching a destroyed view.
        EventBus.getDefault().unregister(this);
        PgyCrashManager.unregister();
    }

    /**
     * 点击事件
     */
    private class onTopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.top_left_tv:
                    mActivity.finish();
                    break;
                case R.id.top_right_tv:
                    if (!isFromLicense){
                        Bundle bundle = new Bundle();
                        // Picks the rules page for the current step and service type; cases not
                        // listed, such as an arrive-on-scene step with no special service, keep
                        // step 0.
                        int step = 0;
                        if ("2060".equals(info.status) || ("2070".equals(info.status)&&TextUtils.isEmpty(info.arrivePics))) {//到达现场
                            if ("接电服务".equals(info.helpTypeText)) {
                                step = 1;
                            } else if ("更换轮胎".equals(info.helpTypeText)) {
                                step = 3;
                            }else if (info.istrail==1) {
                                step = 5;
                            }
                        } else if (info.status.equals("2070")&&info.istrail==1) {//拖车上板
                            step = 6;
                        } else if (info.status.equals("2080") || (info.status.equals("2070")&&info.istrail==0)) {//完成 或者 放弃拖车
                            if ("接电服务".equals(info.helpTypeText)) {
                                step = 2;
                            } else if ("更换轮胎".equals(info.helpTypeText)) {
                                step = 4;
                            }else if (info.istrail==1) {
                                step = 7;
                            }
                        } else if (info.status.equals("3010")) {//空驶取消
                            step = 8;
                        }
                        bundle.putInt("step", step);
                        CommonActivity.start(mActivity, TakePhotoRuleFragment.class, bundle);
                    }
                    break;
            }
        }
    }

    /**
     * Attached through cameraConfiguration; it receives preview frames when that configuration is
     * in use and does nothing with them.
     */
    private class SampleFrameProcessor implements FrameProcessor {
        @Override
        public void process(Frame frame) {
        }
    }

}
