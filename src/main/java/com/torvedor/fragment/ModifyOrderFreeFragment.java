/*
 * Lets a driver revise the fees on an existing order and send the change to the server. The order
 * arrives as a CacheOrderInfo under the "order" argument. Its values prefill the road, wheels,
 * other and excess-mile fields, and its road-fee image paths seed a photo grid of at most two
 * tiles. A highway list is loaded through getRequestParams and onNetSuccess. Confirming checks
 * photo upload state, joins image paths and highway pairs, and posts everything to the
 * change-price endpoint. HttpModifyPrice then broadcasts the submitted values as a ModifyOrderInfo
 * event and closes the screen.
 */
package com.torvedor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.bus.BusAllowRefresh;
import com.torvedor.bus.ModifyOrderInfo;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.HighWayBean;
import com.torvedor.entity.ImageInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.PayResult;
import com.torvedor.fragment.home.adapter.AddPhotoAdapter;
import com.torvedor.fragment.home.adapter.HighWayAdapter;
import com.torvedor.fragment.sendorder.RemarksFragment;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.UIHelper;
import com.torvedor.view.MyGridView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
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

public class ModifyOrderFreeFragment extends HP_Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener {

    /**
     * Order being edited, read once in onCreate; most methods dereference it directly, so the
     * "order" argument must be present.
     */
    private CacheOrderInfo completeOrderInfo;

    private EditText et_complete_luqiao;
    private EditText et_complete_fuzhu;
    private EditText et_complete_other;
    private EditText et_complete_chaochu;
    private TextView tv_complete_cancel;
    private TextView tv_complete_confirm;
    private TextView tv_complete_remark;
    private TextView tv_complete_chaochu_money;
    private TextView tv_luqiao_photo;

    //路桥费图片
    private MyGridView gv_modify_showXCZPics;
    private AddPhotoAdapter xczAdapter;

    /**
     * Grid tiles: photo entries have a null imageview, the add tile has one; while the add tile
     * exists it is kept last, and the list never grows past two entries.
     */
    private ArrayList<ImageInfo> xczUpLoadArray; //待上传到路桥费图片集合,包括路桥费照片及+图标
    /**
     * Read by the same index as the photo tiles in xczUpLoadArray (preview, removal on replace or
     * failure) and joined with commas into roadFeeImgs on confirm.
     */
    private List<String> xczSavePathsList;  //保存了新图上传到路桥费图片地址,及老图路径

    /**
     * -1 means a picked photo is appended; any other value is the tile a long press asked to
     * replace, consumed and reset by makeBitmap.
     */
    private int xczModifyPhotoIndex = -1; // 记录路桥费图片要修改哪张

    private RelativeLayout btn_get_remark;

    private View takeorderLayout;

    /**
     * Values actually submitted, with empty inputs turned into "0"; kept so HttpModifyPrice can
     * broadcast them after the server accepts.
     */
    private String mLuqiao ;
    private String mFuzhu ;
    private String mOther ;
    private String mDriverMark ;
    private String mChaoChu ;

    private LinearLayout ll_luqiao;
    /**
     * Shared by the road and other-fee fields in initEditText.
     */
    private InputFilter[] inputFilters;

    private ImageView btn_baoxiao;
    /**
     * Reimbursement flag sent as "bx"; starts at 0 on every open and is only changed by tapping
     * btn_baoxiao.
     */
    private int bx = 0;

    private ListView lv_high_way;
    /**
     * Filled from the highway-list response; on confirm each entry becomes an "id:price" pair.
     */
    private List<HighWayBean.DataEntity.HighWayEntity> highWayEntityList;
    private HighWayAdapter highWayAdapter;

    public ModifyOrderFreeFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is undone in onDestroy; the EventBus registration is what lets the
        // onEventMainThread handlers receive events.
        PgyCrashManager.register();
        completeOrderInfo = (CacheOrderInfo) getArguments().getSerializable("order");
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getContentView() {
        setTitle("修改费用");
        onTopClickListener topClickListener = new onTopClickListener();
        // The back image and the right "add highway" text share one listener, which tells them
        // apart by view id.
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), topClickListener);
        setRightText("新增高速", topClickListener);
        takeorderLayout = View.inflate(mActivity, R.layout.fragment_modify_order_free, null);
        AutoUtils.auto(takeorderLayout);
        return takeorderLayout;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        et_complete_luqiao = (EditText) takeorderLayout.findViewById(R.id.et_complete_luqiao);
        et_complete_fuzhu = (EditText) takeorderLayout.findViewById(R.id.et_complete_fuzhu);
        et_complete_other = (EditText) takeorderLayout.findViewById(R.id.et_complete_other);
        tv_complete_remark = (TextView) takeorderLayout.findViewById(R.id.tv_complete_remark);
        et_complete_chaochu = (EditText) takeorderLayout.findViewById(R.id.et_complete_chaochu);
        tv_complete_cancel = (TextView) takeorderLayout.findViewById(R.id.tv_complete_cancel);
        tv_complete_confirm = (TextView) takeorderLayout.findViewById(R.id.tv_complete_confirm);
        tv_complete_chaochu_money = (TextView)takeorderLayout.findViewById(R.id.tv_complete_chaochu_money);
        gv_modify_showXCZPics = (MyGridView) takeorderLayout.findViewById(R.id.gv_modify_showXCZPics);
        btn_get_remark = (RelativeLayout)takeorderLayout.findViewById(R.id.btn_get_remark);
        tv_luqiao_photo = (TextView) takeorderLayout.findViewById(R.id.tv_luqiao_photo);
        ll_luqiao = (LinearLayout)takeorderLayout.findViewById(R.id.ll_luqiao);
        btn_baoxiao = (ImageView)takeorderLayout.findViewById(R.id.btn_baoxiao);
        lv_high_way = (ListView)takeorderLayout.findViewById(R.id.lv_high_way);

        btn_baoxiao.setOnClickListener(this);
        // Stored login JSON, used here only for the parent dealer check further down.
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);

        // Typing "." into an empty field yields "0.". Once the text holds a dot with two digits
        // after it, every insertion is rejected wherever the cursor is. Example: "12.3" plus "4"
        // is allowed (".3" has length 2), but a further key after "12.34" is refused because ".34"
        // has length 3.
        et_complete_chaochu.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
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
        }});

        // Must run before initView and after the views are found, since it reads the order's image
        // paths and binds the grid.
        initPhotoView();

        et_complete_chaochu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows "price X miles = total", each rounded to at most two decimals. Example:
                // 12.5 at a per-mile price of 3.2 gives "3.2 X 12.5 = 40". Empty input shows "0";
                // unparseable text leaves the previous line unchanged.
                String chao = s.toString();
                if(TextUtils.isEmpty(chao)){
                    tv_complete_chaochu_money.setText("0");
                }else {
                    try {
                        double lenth = Double.parseDouble(chao);
                        double price = Double.parseDouble(completeOrderInfo.getExceedPricePerMile());
                        double total = lenth * price;
                        String km =  new DecimalFormat("#.##").format(lenth);
                        String kmPrice = new DecimalFormat("#.##").format(price);
                        String totalPirce = new DecimalFormat("#.##").format(total);
                        tv_complete_chaochu_money.setText(kmPrice + " X " + km + " = " + totalPirce);
                    }catch (Exception ignore){

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //特定上级经销商下不显示路桥费输入
        if (info != null && info.getUser() != null) {
            // For this parent dealer id the road-fee input is hidden. If the order's highway value
            // is empty or "0", the photo grid and its label are hidden too. confirm then omits
            // "road" and skips the photo checks and "roadFeeImgs".
            if ("7458".equals(info.getUser().getParentDealerId())) {
                ll_luqiao.setVisibility(View.GONE);
                if(TextUtils.isEmpty(completeOrderInfo.getHighway()) || "0".equals(completeOrderInfo.getHighway())){
                    gv_modify_showXCZPics.setVisibility(View.GONE);
                    tv_luqiao_photo.setVisibility(View.GONE);
                }
            }
        }

        tv_complete_cancel.setOnClickListener(this);
        tv_complete_confirm.setOnClickListener(this);
        btn_get_remark.setOnClickListener(this);
        // Runs after the watcher is attached, so setting the prefilled excess miles immediately
        // fills the money line.
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

        // The add tile opens a single-image gallery with camera and compression; the pick returns
        // through onActivityResult with CHOOSE_REQUEST.
        if (xczUpLoadArray.get(i).imageview != null) {
            // A photo picked here is added, not put in place of one long-pressed earlier.
            xczModifyPhotoIndex = -1;
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).isCamera(true).compress(true).previewImage(true).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // upstate 0 marks a photo still uploading; other states preview the path stored at the
            // same index.
            if (xczUpLoadArray.get(i).upstate == 0) {
                Toast.makeText(mActivity, "您的照片还再上传中哦！请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                if (!TextUtils.isEmpty(xczSavePathsList.get(i))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgPath", xczSavePathsList.get(i));
                    CommonActivity.start(mActivity, PicturePreviewFragment.class, bundle);
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long id) {

        // The index is stored even when the gallery is not opened, and it stays until the add tile
        // is tapped or a pick arrives. Returning true consumes the press, so onItemClick does not
        // also fire.
        xczModifyPhotoIndex = i;
        if (xczUpLoadArray.get(i).upstate == 1){
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).isCamera(true).compress(true).previewImage(true).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
        }
        return true;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_baoxiao:

                //是否报销（1、是 0、否）
                bx = (bx == 0)?1:0;
                // 0 shows the not-reimbursed icon and 1 the reimbursed one.
                if(bx == 0){
                    btn_baoxiao.setImageResource(R.mipmap.btn_no_baoxiao);
                }else{
                    btn_baoxiao.setImageResource(R.mipmap.btn_baoxiao);
                }
                break;

            case R.id.tv_complete_cancel:
                mActivity.finish();
                break;

            case R.id.tv_complete_confirm:
                isInput();
                break;

            case R.id.btn_get_remark:
                String remark = tv_complete_remark.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("remarks",remark);
                // RemarksFragment returns the edited text under "remarks" with request code 200.
                CommonActivity.start4Result(mActivity,this, RemarksFragment.class,bundle,200);
                break;
        }
    }

    /**
     * Reads every field, then submits unless other fee, remark and excess miles are all empty;
     * road and wheels values alone do not count as input.
     */
    public void isInput() {

        String luqiao = et_complete_luqiao.getText().toString().trim();
        String fuzhu = et_complete_fuzhu.getText().toString().trim();
        String myOther = et_complete_other.getText().toString().trim();
        String remark = tv_complete_remark.getText().toString().trim();
        String mile = et_complete_chaochu.getText().toString();

        if(ll_luqiao.getVisibility() == View.VISIBLE){
            ToastUtils.showToast(mActivity, "请输入要修改的金额或备注");
        }

        if (TextUtils.isEmpty(myOther) && TextUtils.isEmpty(remark)&&TextUtils.isEmpty(mile)) {
            ToastUtils.showToast(mActivity, "请输入要修改的金额或备注");
        } else {
            confirm(luqiao, myOther, remark,mile,fuzhu);
        }

    }

    /**
     * Validates photos when the grid is visible, then builds and sends the change-price request
     * with every fee, the remark, the images, the highways and the reimbursement flag.
     */
    public void confirm(String luqiao, String other, String remark,String mile,String fuzhu) {

        //路桥费图片
        if (gv_modify_showXCZPics.getVisibility() == View.VISIBLE) {

            boolean isup = false;
            //检查上传中的图片,并移除上传失败的图
            for (int i = 0; i < xczUpLoadArray.size(); i++) {
                // The add tile (the entry with an ImageView) is skipped. It has no upload state
                // worth checking.
                if(xczUpLoadArray.get(i).imageview == null){
                    // Any photo still uploading stops the whole submit with a toast.
                    if(xczUpLoadArray.get(i).upstate == 0){
                        isup = true;
                        break;
                    }else if(xczUpLoadArray.get(i).upstate == -1){
                        ImageInfo imageInfo = xczUpLoadArray.get(i);
                        imageInfo.upstate = 1;
                        if (imageInfo.position != -1) {
                            xczSavePathsList.remove(imageInfo.position);
                            ToastUtils.showToast(mActivity, "路桥费照片第" + (imageInfo.position + 1) + "张图片上传失败,请重新上传,或联系客服人员!");
                            xczUpLoadArray.remove(i);
                            xczAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
            if(isup){
                Toast.makeText(mActivity, "您的照片还再上传中哦！请稍后再试", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String imgPaths = "";
        // Example: ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg"; an empty list gives "".
        for (String xcz : xczSavePathsList) {
            if (TextUtils.isEmpty(imgPaths)) {
                imgPaths = xcz;
            } else {
                imgPaths = imgPaths + "," + xcz;
            }
        }

        String highway = null;
        if(highWayEntityList != null && highWayEntityList.size() > 0){
            StringBuilder sb = new StringBuilder();
            for(HighWayBean.DataEntity.HighWayEntity highWayEntity : highWayEntityList){
                sb.append(highWayEntity.getId()).append(":").append(highWayEntity.getHwPrice()).append(",");
            }
            //id:路桥费,高速ID:路桥费
            highway = sb.deleteCharAt(sb.length() - 1).toString();
        }

        Map<String, String> param = new HashMap<>();
        if (gv_modify_showXCZPics.getVisibility() == View.VISIBLE) {
            param.put("roadFeeImgs", imgPaths);//路桥费照片
        }
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }

        if(!TextUtils.isEmpty(highway)){
            param.put("highway", highway);//高速ID:路桥费
        }

        param.put("orderNo", completeOrderInfo.getOrderNo());

        // mLuqiao is set even when the road input is hidden, so the success event still carries a
        // value.
        mLuqiao = TextUtils.isEmpty(luqiao) ? "0" : luqiao;
        if(ll_luqiao.getVisibility() == View.VISIBLE){
            param.put("road", mLuqiao); //路桥费
        }

        mFuzhu = TextUtils.isEmpty(fuzhu)?"0":fuzhu;
        param.put("wheels", mFuzhu);//轮渡费

        mOther = TextUtils.isEmpty(other) ? "0" : other;
        param.put("other", mOther);           //其他费用
        mChaoChu = TextUtils.isEmpty(mile)?"0":mile;
        param.put("mile", mChaoChu);
        mDriverMark = remark;
        param.put("note", remark);
        param.put("bx", "" + bx);// 报销
        // The reply is handled by HttpModifyPrice rather than this fragment's onNetSuccess, which
        // only receives the highway list.
        DataHandler.setRequest("/driver/order/change-price.htm", param, mActivity, new HttpModifyPrice(mActivity));
    }

    private void initView() {
        // Prefills from the order; the remark is only replaced when the order has one.
        et_complete_luqiao.setText(completeOrderInfo.getRoadFee());
        et_complete_fuzhu.setText(completeOrderInfo.getWheels());
        et_complete_other.setText(completeOrderInfo.getOtherFee());
        et_complete_chaochu.setText(completeOrderInfo.getExceedMile());
        if(!TextUtils.isEmpty(completeOrderInfo.getDriverMark())){
            tv_complete_remark.setText(completeOrderInfo.getDriverMark());
        }
        // Called after the prefill, so the road and other values set above are not passed through
        // these filters; the excess-mile field got its filter earlier and its prefill is filtered.
        initEditText();
    }

    private void initEditText() {
        inputFilters = new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Same one-leading-dot and two-decimal rule as the excess-mile filter.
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
        }};

        // A numeric keypad that allows a decimal point.
        et_complete_luqiao.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_complete_luqiao.setFilters(inputFilters);
        et_complete_other.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_complete_other.setFilters(inputFilters);
    }

    /**
     * 初始化路桥费照片
     */
    public void initPhotoView() {
        // Seeds the grid from the order's comma-separated image paths. Each old image is marked
        // done (upstate 1) and its path is stored in both lists.
        xczUpLoadArray = new ArrayList<>();      //用来保存路桥费 路桥费+
        xczSavePathsList = new ArrayList<>();    //保存已上传的图片路径

        xczAdapter = new AddPhotoAdapter(mActivity, xczUpLoadArray,xczSavePathsList);

        if (!TextUtils.isEmpty(completeOrderInfo.getRoadFeeImgs())) {

            /**已上传路桥费图片**/
            String[] paths = completeOrderInfo.getRoadFeeImgs().split(",");
            for (String path : paths) {
                ImageInfo info = new ImageInfo();
                info.oldServerPath = path; //老图片路径
                info.upstate = 1;
                xczUpLoadArray.add(info);
                xczSavePathsList.add(path);
            }
        }

        gv_modify_showXCZPics.setOnItemClickListener(this);
        gv_modify_showXCZPics.setOnItemLongClickListener(this);
        // The add tile appears only when there is room. Example: "a,b" gives two photos and no add
        // tile; "a" gives the photo followed by the add tile.
        if (xczUpLoadArray.size() < 2) {
            ImageView takePhoto = new ImageView(mActivity);
            takePhoto.setImageResource(R.mipmap.pressadd);
            takePhoto.setTag("1");
            ImageInfo info = new ImageInfo();
            info.imageview = takePhoto;
            xczUpLoadArray.add(info);
        }
        gv_modify_showXCZPics.setAdapter(xczAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. CHOOSE_REQUEST comes from the photo grid, 200 from
        // RemarksFragment and 500 from AddHighWayFragment, after which performRefresh is run.
        if (resultCode == Activity.RESULT_OK) {
            if (PictureConfig.CHOOSE_REQUEST == requestCode) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() != 0) {
                    for(LocalMedia parcelable : selectList){
                        // Only compressed picks are used, since the compressed path is what
                        // becomes the upload file.
                        if(parcelable.isCompressed()){
                            String path = parcelable.getCompressPath();
                            File file = new File(path);
                            makeBitmap(file);
                        }
                    }
                }
            } else if(requestCode == 200){
                String remarks = data.getStringExtra("remarks");
                tv_complete_remark.setText(remarks);
            }else if(requestCode == 500){

                Log.e("高速","执行刷新");
                performRefresh();
            }
        }
    }

    /**
     * Puts a picked file into the grid, either replacing the long-pressed tile or appending a new
     * one.
     */
    private void makeBitmap(final File file) {
        if (file == null) {
            return;
        }
        // In replace mode the old saved path is dropped, so the tile's previous image is no longer
        // submitted.
        if (xczModifyPhotoIndex != -1) {
            xczSavePathsList.remove(xczModifyPhotoIndex);
        }

        if (xczUpLoadArray == null) return;
        if (xczModifyPhotoIndex != -1 && xczUpLoadArray.get(xczModifyPhotoIndex) != null) {
            ImageInfo info = xczUpLoadArray.get(xczModifyPhotoIndex);
            info.oldServerPath = null;
            info.pictureFile = file;
            info.uploadFile = file;
            info.upstate = 0;
            info.upLoad = null;
            // Reset so the next pick appends unless another long press happens.
            xczModifyPhotoIndex = -1;
        } else {
            ImageInfo info = new ImageInfo();
            info.pictureFile = file;
            info.uploadFile = file;
            // With two tiles the last, the add tile, is replaced so the grid stays at two.
            // Example: [photo, add] becomes [photo, new], and [add] becomes [new, add].
            if (xczUpLoadArray.size() == 2) {
                xczUpLoadArray.remove(xczUpLoadArray.size() - 1);
                xczUpLoadArray.add(info);
            } else {
                xczUpLoadArray.add(xczUpLoadArray.size() - 1, info);
            }
        }
        xczAdapter.notifyDataSetChanged();
    }


    @Override
    public Method getRequestParams() {
        HashMap<String, String> param = new HashMap<>();
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        param.put("v", FeiMaApplication.cur_version);
        Method m = new Method();
        m.method = "/driver/order/highway-list.htm";
        // paramet holds the same map object, so the orderNo put below is still sent.
        m.paramet = param;

        if(completeOrderInfo != null){
            param.put("orderNo", completeOrderInfo.getOrderNo());
        }
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);

        HighWayBean bean = new Gson().fromJson(response, HighWayBean.class);
        // Status 1 with a list replaces the stored highways even when the list is empty; other
        // statuses only show the server message.
        if (bean.getStatus() == 1) {
            if(bean.getData() != null && bean.getData().getDataList() != null){
                highWayEntityList = bean.getData().getDataList();
                initHighWayList();
            }
        } else {
            ToastUtils.showToast(mActivity,"出错了:" + bean.getMessage());
        }
    }

    private void initHighWayList(){
        if(highWayEntityList != null){
            //显示高速列表(删除最后一条后为空列表)
            highWayAdapter = new HighWayAdapter(mActivity,highWayEntityList);
            lv_high_way.setAdapter(highWayAdapter);
            // Run after the adapter is set, because the height is computed from the rows it now
            // holds.
            UIHelper.setListViewHeightBasedOnChildren(lv_high_way);
        }
    }

    @Override
    public void onNetFailed(Exception e, String tag) {
        super.onNetFailed(e, tag);
        ToastUtils.showToast(mActivity,"访问网络失败:"+e.getMessage());
    }

    @Override
    public void onNetIllegal(JSONObject response) {
        if(response.optInt("status") == 3){
            // Status 3 makes the application call removeTag before the base class handles the
            // response.
            FeiMaApplication.getInstance().removeTag();
        }

        super.onNetIllegal(response);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PgyCrashManager.unregister();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private class onTopClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The right text opens AddHighWayFragment with the order's number, fee type and plate
            // price, expecting request code 500. Any other tap, or a missing order, returns
            // RESULT_OK and finishes.
            if (view.getId() == R.id.top_right_tv && completeOrderInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo",completeOrderInfo.getOrderNo());
                bundle.putBoolean("from",true);
                bundle.putString("highwayFeeType",completeOrderInfo.getHighwayFeeType());
                bundle.putString("plateTypePrice",completeOrderInfo.getPlateTypePrice());
                CommonActivity.start4Result(mActivity,ModifyOrderFreeFragment.this, AddHighWayFragment.class,bundle,500);
            } else {
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        }
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread; both events reload through
     * performRefresh.
     */
    public void onEventMainThread(BusAllowRefresh refresh) {
        if (refresh != null) {
            performRefresh();
        }
    }

    public void onEventMainThread(PayResult payResult) {
        if (payResult != null) {
            ToastUtils.showToast(mActivity,"支付成功");
            performRefresh();
        }
    }

    /**
     * Handles the change-price reply for confirm.
     */
    public class HttpModifyPrice extends HttpsDialogBack {

        public HttpModifyPrice(Activity activity) {
            super(activity);
        }

        @Override
        public void onNetSuccess(String response) {
            try {
                JSONObject obj = new JSONObject(response);
                // optInt returns 0 when "status" is absent, so that also counts as rejected; the
                // server message is shown and the screen stays open.
                if (obj.optInt("status") == 0) {
                    ToastUtils.showToast(mActivity, obj.getString("message"));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Any other status, or a reply that is not JSON, is treated as success, and the cached
            // submitted values are broadcast before finishing.
            ToastUtils.showToast(mActivity, "修改成功!");
            EventBus.getDefault().post(new ModifyOrderInfo(mLuqiao, mFuzhu, mOther, mChaoChu, mDriverMark));
            mActivity.finish();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // Runs after the base error handling and shows the exception text.
            ToastUtils.showToast(mActivity, "提交数据失败" + e.toString());
        }
    }
}
