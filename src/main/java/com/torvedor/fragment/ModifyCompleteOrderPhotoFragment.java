/*
 * Loads the photo groups of one completed order from the server and lets the user change them
 * before sending the result back. getRequestParams supplies the detail request, and onNetSuccess
 * turns each returned group into a grid through initView; a group that may change gets an
 * add-button entry at its end. A click or long press records which group is in use (selectType)
 * and, for a long press, which photo to overwrite; the picker result then reaches
 * onActivityResult, which passes each compressed file to makeBitmap. submitImgPath or appendPic
 * checks the upload states, joins the stored paths with commas and posts them, and HttpModifyPhoto
 * closes the screen on success. Each of the six groups keeps its own entry list, path list,
 * adapter, replace index and modified flag, and selectType links a click to the later picker
 * result.
 */
package com.torvedor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.CompleteOrderPhtots;
import com.torvedor.entity.ImageInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.PhotoInfo;
import com.torvedor.fragment.home.adapter.AddPhotoAdapter;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.torvedor.view.MyGridView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成工单详情 修改图片
 */

public class ModifyCompleteOrderPhotoFragment extends HP_Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Read from the "complete_no" argument in onCreate and sent as orderNo in the detail, update
     * and append requests.
     */
    private String completeOrderNum;
    /**
     * initView makes each grid and its title visible when it builds that group.
     */
    @Bind(R.id.gv_modify_showKSZPics)
    MyGridView gv_modify_showKSZPics;
    @Bind(R.id.tv_imgs_ksz)
    TextView tv_imgs_ksz;
    @Bind(R.id.gv_modify_showXCZPics)
    MyGridView gv_modify_showXCZPics;
    @Bind(R.id.tv_imgs_xcz)
    TextView tv_imgs_xcz;
    @Bind(R.id.gv_modify_showZYZPics)
    MyGridView gv_modify_showZYZPics;
    @Bind(R.id.tv_imgs_zyz)
    TextView tv_imgs_zyz;
    @Bind(R.id.gv_modify_showWCZPics)
    MyGridView gv_modify_showWCZPics;
    @Bind(R.id.tv_imgs_wcz)
    TextView tv_imgs_wcz;
    @Bind(R.id.gv_modify_showGDZPics)
    MyGridView gv_modify_showGDZPics;
    @Bind(R.id.tv_imgs_gdz)
    TextView tv_imgs_gdz;
    @Bind(R.id.gv_modify_showBCZPics)
    MyGridView gvModifyShowBczPics;
    @Bind(R.id.tv_imgs_bcz)
    TextView tvImgsBcz;

    @Bind(R.id.btn_modify_append_pic)
    Button btnModifyAppendPic;
    @Bind(R.id.btn_modify_confirm)
    Button btnModifyConfirm;

    /**
     * Server paths of this group's photos, filled in the same order as the photo entries of
     * kszUpLoadArray when the group is built; submitImgPath joins them with commas. The other five
     * groups below follow the same pattern.
     */
    private List<String> kszSavePathsList;
    /**
     * One ImageInfo per photo, followed by an add-button entry when the group can be changed; the
     * group's adapter shows this list.
     */
    private ArrayList<ImageInfo> kszUpLoadArray;
    private AddPhotoAdapter kszAdapter;
    /**
     * -1 means the next picked photo is inserted; any other value is the position a long press
     * chose, which makeBitmap overwrites instead.
     */
    private int kszModifyPhotoIndex = -1;

    private List<String> xczSavePathsList;
    private ArrayList<ImageInfo> xczUpLoadArray;
    private AddPhotoAdapter xczAdapter;
    private int xczModifyPhotoIndex = -1;

    private List<String> zyzSavePathsList;
    private ArrayList<ImageInfo> zyzUpLoadArray;
    private AddPhotoAdapter zyzAdapter;
    private int zyzModifyPhotoIndex = -1;

    private List<String> wczSavePathsList;
    private ArrayList<ImageInfo> wczUpLoadArray;
    private AddPhotoAdapter wczAdapter;
    private int wczModifyPhotoIndex = -1;

    private List<String> gdzSavePathsList;
    private ArrayList<ImageInfo> gdzUpLoadArray;
    private AddPhotoAdapter gdzAdapter;
    private int gdzModifyPhotoIndex = -1;

    private List<String> bczSavePathsList;
    private ArrayList<ImageInfo> bczUpLoadArray;
    private AddPhotoAdapter bczAdapter;
    private int bczModifyPhotoIndex = -1;

    //是否需要补充照片
    private boolean needBcz = false;

    /**
     * Written by every click or long press on a grid and read in onActivityResult, so picker
     * results always go to the group that was touched last.
     */
    private int selectType = -1;//-1什么都不做 1：现场照 2：作业照 3：完成照片 4：空驶照 6：工单照 7：补传照

    /**
     * makeBitmap sets these flags. submitImgPath only checks and sends groups whose flag is true,
     * so a group that was never changed is left out of the update request.
     */
    private boolean isModifyXcz = false;
    private boolean isModifyZyz = false;
    private boolean isModifyWcz = false;
    private boolean isModifyKsz = false;
    private boolean isModifyGdz = false;
    private boolean isModifyBcz = false;

    /**
     * The arguments must hold "complete_no". The crash-manager registration here is paired with
     * the unregister call in onDestroyView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        completeOrderNum = getArguments().getString("complete_no");
        PgyCrashManager.register();
    }

    /**
     * onNetSuccess shows only one of these two buttons: the append button when extra photos are
     * needed, the confirm button otherwise.
     */
    @OnClick({R.id.btn_modify_append_pic,R.id.btn_modify_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify_append_pic://我要补拍
                appendPic();
                break;
            case R.id.btn_modify_confirm://确认修改
                submitImgPath();
                break;
        }
    }

    /**
     * Sets the title, puts a back arrow with the local click listener on the left of the top bar,
     * and inflates the layout that holds all six grids.
     */
    @Override
    protected View getContentView() {
        setTitle("修改图片");
        onTopClickListener topClickListener = new onTopClickListener();
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132),
                AutoUtils.getPercentHeightSize(132), topClickListener);
        View view = View.inflate(mActivity, R.layout.modify_complete_order_photo_layout, null);
        return view;
    }

    /**
     * Picks the group from the grid's id, then does one of four things for the tapped position:
     * opens the picker from the add button, refuses when nine photos are already shown, refuses
     * while a photo is uploading, or opens a full-size preview.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<ImageInfo> upLoadArray = null;
        List<String> savePath = null;
        switch (parent.getId()) {
            case R.id.gv_modify_showKSZPics://空驶照
                upLoadArray = kszUpLoadArray;
                selectType = 4;

                savePath = kszSavePathsList;

                break;
            case R.id.gv_modify_showXCZPics://现场照
                upLoadArray = xczUpLoadArray;
                selectType = 1;

                savePath = xczSavePathsList;

                break;
            case R.id.gv_modify_showZYZPics://作业照
                upLoadArray = zyzUpLoadArray;
                selectType = 2;

                savePath = zyzSavePathsList;

                break;
            case R.id.gv_modify_showWCZPics://完成照
                upLoadArray = wczUpLoadArray;
                selectType = 3;

                savePath = wczSavePathsList;

                break;
            case R.id.gv_modify_showGDZPics://工单照
                upLoadArray = gdzUpLoadArray;
                selectType = 6;

                savePath = gdzSavePathsList;

                break;
            case R.id.gv_modify_showBCZPics://补传照
                upLoadArray = bczUpLoadArray;
                selectType = 7;

                savePath = bczSavePathsList;

                break;
        }

        // Opens the picker only for the last entry, and only when that entry is the add button
        // (tag "1") and fewer than nine photos come before it. Example: 4 entries means 3 photos
        // plus the add button, position 3 matches and 3 < 9 passes.
        if (position == upLoadArray.size() - 1 && (upLoadArray.size() - 1) < 9
                && upLoadArray.get(position).imageview != null && "1".equals(upLoadArray.get(position).imageview.getTag())) {
            // Photos picked here are added, so none replaces a photo long-pressed earlier.
            kszModifyPhotoIndex = xczModifyPhotoIndex = zyzModifyPhotoIndex = wczModifyPhotoIndex = gdzModifyPhotoIndex = bczModifyPhotoIndex = -1;
            PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isCamera(true)
                    .compress(true)
                    .previewImage(true)
                    .minimumCompressSize(100);
            // When extra photos are needed the picker allows several at once, capped so the group
            // reaches nine photos at most. Example: 4 entries give a maximum of 10 - 4 = 6, and 3
            // + 6 = 9.
            if (needBcz) {
                pictureSelectionModel.minSelectNum(1);
                pictureSelectionModel.maxSelectNum(10 - upLoadArray.size());
            } else {
                // Otherwise only one photo can be picked per trip to the picker.
                pictureSelectionModel.selectionMode(PictureConfig.SINGLE);
            }

            pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (upLoadArray.get(position).imageview != null && "1".equals(upLoadArray.get(position).imageview.getTag())) {
            ToastUtils.showToast(mActivity, "已有9张照片，无法继续添加");
        } else if (upLoadArray.get(position).upstate == 0) {
            Toast.makeText(mActivity, "您的照片还再上传中哦！请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            //查看图片
            if (TextUtils.isEmpty(savePath.get(position))) {
                return;
            }

            // The preview screen receives the path under the key "imgPath".
            Bundle bundle = new Bundle();
            bundle.putString("imgPath", savePath.get(position));
            CommonActivity.start(mActivity, PicturePreviewFragment.class, bundle);
        }
    }

    /**
     * A long press on a real photo picks a single replacement for it. The index stored here is
     * read later by makeBitmap to overwrite that entry instead of inserting a new one. It stays set
     * until the add button is tapped, which adds photos again.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<ImageInfo> upLoadArray = null;

        switch (parent.getId()) {
            case R.id.gv_modify_showKSZPics://空驶照
                upLoadArray = kszUpLoadArray;
                selectType = 4;

                kszModifyPhotoIndex = position;
                break;
            case R.id.gv_modify_showXCZPics://现场照
                upLoadArray = xczUpLoadArray;
                selectType = 1;

                xczModifyPhotoIndex = position;
                break;
            case R.id.gv_modify_showZYZPics://作业照
                upLoadArray = zyzUpLoadArray;
                selectType = 2;

                zyzModifyPhotoIndex = position;
                break;
            case R.id.gv_modify_showWCZPics://完成照
                upLoadArray = wczUpLoadArray;
                selectType = 3;

                wczModifyPhotoIndex = position;
                break;
            case R.id.gv_modify_showGDZPics://工单
                upLoadArray = gdzUpLoadArray;
                selectType = 6;

                gdzModifyPhotoIndex = position;
                break;
            case R.id.gv_modify_showBCZPics://补传照
                upLoadArray = bczUpLoadArray;
                selectType = 7;

                bczModifyPhotoIndex = position;
                break;
        }

        // The last entry is the add button, and a long press on it opens no picker. selectType and
        // the index are still updated above.
        if (position != upLoadArray.size() - 1) {
            if (TextUtils.isEmpty(Utils.getPath())) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                        .isCamera(true)// 是否显示拍照按钮
                        .compress(true)// 是否压缩
                        .previewImage(true)// 是否可预览图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            } else {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                        .isCamera(true)// 是否显示拍照按钮
                        .compress(true)// 是否压缩
                        .previewImage(true)// 是否可预览图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }

        return true;
    }

    /**
     * Builds the photo-detail request from the app version, the login token and the order number.
     * The token is added only when the stored "login" JSON parses to an object.
     */
    @Override
    public Method getRequestParams() {
        Map<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);

        String loginString = LoginInfo.getStringData(mActivity, "login");
        Gson gson = new Gson();
        LoginInfo info = gson.fromJson(loginString, LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }

        param.put("orderNo", completeOrderNum);

        Method m = new Method();
        m.method = "/driver/order/pic-detail.htm";
        m.paramet = param;
        return m;
    }

    /**
     * Parses the reply into CompleteOrderPhtots. A status of 0 means failure, and only its message
     * is shown; any other status builds the grids.
     */
    @Override
    public void onNetSuccess(String json, String tag) {
        super.onNetSuccess(json, tag);
        Gson gson = new Gson();
        CompleteOrderPhtots phtots = gson.fromJson(json, CompleteOrderPhtots.class);
        if (phtots.getStatus() == 0) {
            ToastUtils.showToast(mActivity, phtots.getMessage());
        } else {
            PhotoInfo ksz = phtots.getData().getKsz();
            PhotoInfo xcz = phtots.getData().getXcz();
            PhotoInfo zyz = phtots.getData().getZyz();
            PhotoInfo wcz = phtots.getData().getWcz();
            PhotoInfo gdz = phtots.getData().getGdz();
            PhotoInfo bcz = phtots.getData().getBcz();

            // needBcz is overwritten by each of these four groups that is present, so the last one
            // present decides. Example: ksz disabled and wcz enabled, with xcz and zyz absent,
            // ends with needBcz false.
            if (ksz != null) {
                initView(ksz);
                needBcz = !ksz.getEnabled();
            }
            if (xcz != null) {
                initView(xcz);

                needBcz = !xcz.getEnabled();
            }
            if (zyz != null) {
                initView(zyz);

                needBcz = !zyz.getEnabled();
            }
            if (wcz != null) {
                initView(wcz);

                needBcz = !wcz.getEnabled();
            }
            //补传照
            if (needBcz) {
                // When the reply has no supplementary group, an empty changeable one is made, so
                // its grid shows only the add button.
                if (bcz == null) {
                    bcz = new PhotoInfo();
                    bcz.setImgType(7);
                    bcz.setEnabled(true);
                }

                initView(bcz);

                // In supplement mode only appending is offered. Otherwise only confirming changes
                // is offered.
                btnModifyAppendPic.setVisibility(View.VISIBLE);
                btnModifyConfirm.setVisibility(View.GONE);
            } else {
                btnModifyAppendPic.setVisibility(View.GONE);
                btnModifyConfirm.setVisibility(View.VISIBLE);
            }

            //工单
            if (gdz == null) {
                // The order-photo group is built on every successful reply. When the server sends
                // none, an empty changeable group is used.
                gdz = new PhotoInfo();
                gdz.setImgType(6);
                gdz.setEnabled(true);
            } else {
                // Logging only; the group is built the same way in both branches.
                Log.e("工单", gdz.getImgs() + gdz.getImgTypeText());
            }
            initView(gdz);
        }

    }

    /**
     * Rebuilds one group's grid from a PhotoInfo. Each call makes new lists and a new adapter for
     * that type, so an earlier state of the group is discarded.
     */
    private void initView(PhotoInfo photoInfo) {
        List<String> imgsList = null;
        String imgs = photoInfo.getImgs();
        // Server paths arrive comma separated: "a.jpg,b.jpg" gives two photos, while a null or
        // empty string gives none.
        if (!TextUtils.isEmpty(imgs)) {
            String[] split = imgs.split(",");

            imgsList = Arrays.asList(split);
        } else {
            imgsList = new ArrayList<>();
        }

        TextView tvImg = null;
        GridView gvImgs = null;
        ArrayList<ImageInfo> upLoadArray = null;
        List<String> imgsPaths = null;
        AddPhotoAdapter adapter = null;
        // The image type chooses the views and fields. Only types 1 to 4, 6 and 7 have a case.
        switch (photoInfo.getImgType()) {
            case 1://现场照
                tvImg = tv_imgs_xcz;
                gvImgs = gv_modify_showXCZPics;

                xczUpLoadArray = new ArrayList<>();
                xczSavePathsList = new ArrayList<>();

                upLoadArray = xczUpLoadArray;
                imgsPaths = xczSavePathsList;
                xczAdapter = new AddPhotoAdapter(mActivity, xczUpLoadArray, xczSavePathsList);

                adapter = xczAdapter;
                break;
            case 2://作业照
                tvImg = tv_imgs_zyz;
                gvImgs = gv_modify_showZYZPics;

                zyzUpLoadArray = new ArrayList<>();
                zyzSavePathsList = new ArrayList<>();

                upLoadArray = zyzUpLoadArray;
                imgsPaths = zyzSavePathsList;

                zyzAdapter = new AddPhotoAdapter(mActivity, zyzUpLoadArray, zyzSavePathsList);

                adapter = zyzAdapter;
                break;
            case 3://完成照
                tvImg = tv_imgs_wcz;
                gvImgs = gv_modify_showWCZPics;

                wczUpLoadArray = new ArrayList<>();
                wczSavePathsList = new ArrayList<>();

                upLoadArray = wczUpLoadArray;
                imgsPaths = wczSavePathsList;

                wczAdapter = new AddPhotoAdapter(mActivity, wczUpLoadArray, wczSavePathsList);

                adapter = wczAdapter;
                break;
            case 4://空驶照
                tvImg = tv_imgs_ksz;
                gvImgs = gv_modify_showKSZPics;

                kszUpLoadArray = new ArrayList<>();
                kszSavePathsList = new ArrayList<>();

                upLoadArray = kszUpLoadArray;
                imgsPaths = kszSavePathsList;

                kszAdapter = new AddPhotoAdapter(mActivity, kszUpLoadArray, kszSavePathsList);

                adapter = kszAdapter;
                break;
            case 6://工单照
                tvImg = tv_imgs_gdz;
                gvImgs = gv_modify_showGDZPics;

                gdzUpLoadArray = new ArrayList<>();
                gdzSavePathsList = new ArrayList<>();

                upLoadArray = gdzUpLoadArray;
                imgsPaths = gdzSavePathsList;
                gdzAdapter = new AddPhotoAdapter(mActivity, gdzUpLoadArray, gdzSavePathsList);

                adapter = gdzAdapter;
                break;
            case 7://补传照
                tvImg = tvImgsBcz;
                gvImgs = gvModifyShowBczPics;

                bczUpLoadArray = new ArrayList<>();
                bczSavePathsList = new ArrayList<>();

                upLoadArray = bczUpLoadArray;
                imgsPaths = bczSavePathsList;
                bczAdapter = new AddPhotoAdapter(mActivity, bczUpLoadArray, bczSavePathsList);

                adapter = bczAdapter;
                if (photoInfo.getEnabled()) {
                    tvImg.setVisibility(View.VISIBLE);
                    gvImgs.setVisibility(View.VISIBLE);
                }
                break;
        }

        tvImg.setVisibility(View.VISIBLE);
        gvImgs.setVisibility(View.VISIBLE);

        // Photos loaded from the server keep their path in oldServerPath and have upstate 1, the
        // state the submit checks treat as done.
        for (String is : imgsList) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.oldServerPath = is;
            imageInfo.upstate = 1;

            upLoadArray.add(imageInfo);
            imgsPaths.add(is);
        }

        //如果可以添加，最后再添加一个可以添加图片的按钮, 长按照片可换图
        if (photoInfo.getEnabled()) {
            // Only changeable groups get the long-press replace and the add button. onItemClick
            // and onItemLongClick recognise the add button by its "1" tag and by its place at the
            // end of the list.
            gvImgs.setOnItemLongClickListener(this);
            ImageView img = new ImageView(mActivity);
            img.setImageResource(R.mipmap.pressadd);
            img.setTag("1");
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.imageview = img;
            upLoadArray.add(imageInfo);
        }

        // The item click listener is attached to every group; the long click above only to groups
        // that can be changed.
        gvImgs.setOnItemClickListener(this);
        gvImgs.setAdapter(adapter);
    }

    /**
     * A missing code reads as 0, so any code except 200, including a missing one, is shown to the
     * user before the base class handles the reply.
     */
    @Override
    public void onNetIllegal(JSONObject json) {
        int code = json.optInt("code");
        if (code != 200) {
            ToastUtils.showToast(mActivity, "访问网络失败:" + code);
        }

        super.onNetIllegal(json);
    }

    /**
     * Lets the base class handle the failure first, then shows the exception message.
     */
    @Override
    public void onNetFailed(Exception e, String tag) {
        super.onNetFailed(e, tag);

        ToastUtils.showToast(mActivity, "访问网络失败:" + e.getMessage());
    }

    /**
     *
     * @param file
     * @param type 1：现场照 2：作业照 3：完成照片 4：空驶照 6：工单照 7:补传照
     */
    private void makeBitmap(File file, int type) {

        // Called once for each compressed file the picker returns. A null file changes nothing.
        if (file == null) {
            return;
        }

        ArrayList<ImageInfo> upLoadArray = null;
        int modifyPhotoIndex = -1;
        AddPhotoAdapter adapter = null;
        // Each case takes the group's list, replace index and adapter, marks the group as
        // modified, and drops the path of the photo being replaced, so the path list no longer
        // holds it.
        switch (type) {
            case 1://现场照

                upLoadArray = xczUpLoadArray;
                modifyPhotoIndex = xczModifyPhotoIndex;
                isModifyXcz = true;
                // Example: paths [a, b, c] with replace index 1 become [a, c].
                if (xczModifyPhotoIndex != -1) {
                    xczSavePathsList.remove(xczModifyPhotoIndex);
                }

                adapter = xczAdapter;
                break;
            case 2://作业照

                upLoadArray = zyzUpLoadArray;
                modifyPhotoIndex = zyzModifyPhotoIndex;
                isModifyZyz = true;

                adapter = zyzAdapter;
                if (zyzModifyPhotoIndex != -1) {
                    zyzSavePathsList.remove(zyzModifyPhotoIndex);
                }
                break;
            case 3://完成照

                upLoadArray = wczUpLoadArray;
                modifyPhotoIndex = wczModifyPhotoIndex;
                isModifyWcz = true;

                adapter = wczAdapter;

                if (wczModifyPhotoIndex != -1) {
                    wczSavePathsList.remove(wczModifyPhotoIndex);
                }
                break;
            case 4://空驶照

                upLoadArray = kszUpLoadArray;
                modifyPhotoIndex = kszModifyPhotoIndex;
                isModifyKsz = true;

                adapter = kszAdapter;

                if (kszModifyPhotoIndex != -1) {
                    kszSavePathsList.remove(kszModifyPhotoIndex);
                }
                break;
            case 6://工单
                // A size of 2 means one order photo plus the add button. The old photo and all
                // stored paths are dropped, so the new pick (from the add button or a long press)
                // takes its place and no second photo is added.
                if (gdzUpLoadArray.size() == 2) {
                    gdzUpLoadArray.remove(0);
                    gdzSavePathsList.clear();
                    gdzModifyPhotoIndex = -1;
                }

                upLoadArray = gdzUpLoadArray;
                modifyPhotoIndex = gdzModifyPhotoIndex;
                isModifyGdz = true;

                adapter = gdzAdapter;

                if (gdzModifyPhotoIndex != -1) {
                    gdzSavePathsList.remove(gdzModifyPhotoIndex);
                }
                break;
            case 7://补传照

                upLoadArray = bczUpLoadArray;
                modifyPhotoIndex = bczModifyPhotoIndex;
                isModifyBcz = true;

                adapter = bczAdapter;

                if (bczModifyPhotoIndex != -1) {
                    bczSavePathsList.remove(bczModifyPhotoIndex);
                }
                break;
        }

        // The list is null when the type matches no case or when the group was never built, and
        // then nothing changes.
        if (upLoadArray != null) {
            // Replace: the existing entry is reused in place, so its grid position stays the same.
            // Clearing the server path and the upload data and setting upstate 0 makes it a new
            // photo waiting to upload.
            if (modifyPhotoIndex != -1 && upLoadArray.get(modifyPhotoIndex) != null) {
                ImageInfo imageInfo = upLoadArray.get(modifyPhotoIndex);
                //设置文本内容
                imageInfo.oldServerPath = null;
                imageInfo.pictureFile = file;
                imageInfo.uploadFile = file;
                imageInfo.upstate = 0;
                imageInfo.upLoad = null;
            } else {
                ImageInfo imageInfo = new ImageInfo();
                //设置文本内容
                imageInfo.pictureFile = file;
                imageInfo.uploadFile = file;

                // Add: the new entry goes just before the last entry, which is the add button.
                // Example: [A, B, add] becomes [A, B, new, add].
                upLoadArray.add(upLoadArray.size() - 1, imageInfo);
            }

            // Redraws the grid so the new or replaced photo shows.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles only a successful picker result. Every compressed file is sent to the group named by
     * selectType, and files without a compressed path are skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            if (PictureConfig.CHOOSE_REQUEST == requestCode) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                for (LocalMedia m : selectList) {
                    if (m.isCompressed()) {
                        String path = m.getCompressPath();// 压缩图：compressPath
                        File f = new File(path);
                        makeBitmap(f, selectType);
                    }
                }
            }
        }
    }

    /**
     * Closes the hosting activity only when the clicked view has the id top_left_tv.
     */
    private class onTopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_left_tv:
                    mActivity.finish();
                    break;
            }
        }
    }

    /**
     * Ends the crash-manager registration made in onCreate.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        PgyCrashManager.unregister();
    }

    /**
     * Before sending the update, checks every modified group except the supplementary one. A
     * failed upload stops the submit at once, and a photo still uploading stops it after all
     * groups have been scanned.
     */
    private void submitImgPath() {
        boolean isup = false;
        //是否上传的现场照
        if (isModifyXcz && xczUpLoadArray != null) {
            // The last index is skipped because in a changeable group it holds the add button. The
            // break stops only this group's loop, so the following groups are still checked.
            for (int i = 0; i < xczUpLoadArray.size(); i++) {
                if (xczUpLoadArray.size() != i + 1) {
                    if (xczUpLoadArray.get(i).upstate == 0) {
                        isup = true;
                        break;
                    }
                    // upstate -1 marks a failed upload. When the entry has a position, its path is
                    // removed, the user is told which photo failed (position + 1), the entry is
                    // dropped and the submit ends. With position -1 the state is only reset to 1
                    // and the scan goes on.
                    if (xczUpLoadArray.get(i).upstate == -1) {
                        ImageInfo xczTips = xczUpLoadArray.get(i);
                        xczTips.upstate = 1;
                        if (xczTips.position != -1) {
                            xczSavePathsList.remove(xczTips.position);
                            ToastUtils.showToast(mActivity, "司机到达现场照第" + (xczTips.position + 1) + "张图片上传失败,请重新上传,或联系客服人员!");
                            xczUpLoadArray.remove(i);
                            xczAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
        //是否上传的作业照
        if (isModifyZyz && zyzUpLoadArray != null) {
            for (int i = 0; i < zyzUpLoadArray.size(); i++) {
                if (zyzUpLoadArray.size() != i + 1) {
                    if (zyzUpLoadArray.get(i).upstate == 0) {
                        isup = true;
                        break;
                    }

                    if (zyzUpLoadArray.get(i).upstate == -1) {
                        ImageInfo zyzTips = zyzUpLoadArray.get(i);
                        zyzTips.upstate = 1;
                        if (zyzTips.position != -1) {
                            zyzSavePathsList.remove(zyzTips.position);
                            ToastUtils.showToast(mActivity, "拖车上板照第" + (zyzTips.position + 1) + "张图片上传失败,请重新上传,或联系客服人员!");
                            zyzUpLoadArray.remove(i);
                            zyzAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
        //是否上传的完成照
        if (isModifyWcz && wczUpLoadArray != null) {
            for (int i = 0; i < wczUpLoadArray.size(); i++) {
                if (wczUpLoadArray.size() != i + 1) {
                    if (wczUpLoadArray.get(i).upstate == 0) {
                        isup = true;
                        break;
                    }
                    if (wczUpLoadArray.get(i).upstate == -1) {
                        ImageInfo wczTips = wczUpLoadArray.get(i);
                        wczTips.upstate = 1;
                        if (wczTips.position != -1) {
                            wczSavePathsList.remove(wczTips.position);
                            ToastUtils.showToast(mActivity, "完成照第" + (wczTips.position + 1) + "张图片上传失败,请重新上传,或联系客服人员!");
                            wczUpLoadArray.remove(i);
                            wczAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
        //是否上传的空驶照
        if (isModifyKsz && kszUpLoadArray != null) {
            for (int i = 0; i < kszUpLoadArray.size(); i++) {
                if (kszUpLoadArray.size() != i + 1) {
                    if (kszUpLoadArray.get(i).upstate == 0) {
                        isup = true;
                        break;
                    }
                    if (kszUpLoadArray.get(i).upstate == -1) {
                        ImageInfo oldPhotoTips = kszUpLoadArray.get(i);
                        oldPhotoTips.upstate = 1;
                        if (oldPhotoTips.position != -1) {
                            kszSavePathsList.remove(oldPhotoTips.position);
                            ToastUtils.showToast(mActivity, "空驶照第" + (oldPhotoTips.position + 1) + "张图片上传失败,请重新上传,或联系客服人员!");
                            kszUpLoadArray.remove(i);
                            kszAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }

        //是否上传的工单
        if (isModifyGdz && gdzUpLoadArray != null) {
            for (int i = 0; i < gdzUpLoadArray.size(); i++) {
                if (gdzUpLoadArray.size() != i + 1) {
                    if (gdzUpLoadArray.get(i).upstate == 0) {
                        isup = true;
                        break;
                    }
                    if (gdzUpLoadArray.get(i).upstate == -1) {
                        ImageInfo oldPhotoTips = gdzUpLoadArray.get(i);
                        oldPhotoTips.upstate = 1;
                        if (oldPhotoTips.position != -1) {
                            gdzSavePathsList.remove(oldPhotoTips.position);
                            ToastUtils.showToast(mActivity, "空驶照第" + (oldPhotoTips.position + 1) + "张图片上传失败,请重新上传,或联系客服人员!");
                            gdzUpLoadArray.remove(i);
                            gdzAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }

        // Any photo still uploading blocks the request so that the path lists sent are complete.
        if (isup) {
            Toast.makeText(mActivity, "您的照片还再上传中哦！请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }


        // Same version, token and order parameters as the detail request.
        Map<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);

        String loginString = LoginInfo.getStringData(mActivity, "login");
        Gson gson = new Gson();
        LoginInfo info = gson.fromJson(loginString, LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }

        param.put("orderNo", completeOrderNum);

        // Each modified group is sent as one comma-joined string: paths [a, b] give "a,b", and an
        // empty list gives "". The parameter number matches the image type: imgs1 for type 1 up to
        // imgs4 for type 4.
        if (isModifyXcz) {
            String imgs1 = "";
            for (String path : xczSavePathsList) {
                if (TextUtils.isEmpty(imgs1)) {
                    imgs1 = path;
                } else {
                    imgs1 += ("," + path);
                }
            }

            param.put("imgs1", imgs1);
        }

        if (isModifyZyz) {
            String imgs2 = "";
            for (String path : zyzSavePathsList) {
                if (TextUtils.isEmpty(imgs2)) {
                    imgs2 = path;
                } else {
                    imgs2 += ("," + path);
                }
            }

            param.put("imgs2", imgs2);
        }

        if (isModifyWcz) {
            String imgs3 = "";
            for (String path : wczSavePathsList) {
                if (TextUtils.isEmpty(imgs3)) {
                    imgs3 = path;
                } else {
                    imgs3 += ("," + path);
                }
            }

            param.put("imgs3", imgs3);
        }

        if (isModifyKsz) {
            String imgs4 = "";
            for (String path : kszSavePathsList) {
                if (TextUtils.isEmpty(imgs4)) {
                    imgs4 = path;
                } else {
                    imgs4 += ("," + path);
                }
            }

            param.put("imgs4", imgs4);
        }

        // The order-photo group (type 6) is sent under signPhotos instead of a numbered key.
        if (isModifyGdz) {
            String signPhotos = "";
            for (String path : gdzSavePathsList) {
                if (TextUtils.isEmpty(signPhotos)) {
                    signPhotos = path;
                } else {
                    signPhotos += ("," + path);
                }
            }

            param.put("signPhotos", signPhotos);
        }

        // The update request shares its reply handling with appendPic through HttpModifyPhoto.
        DataHandler.setRequest("/driver/order/pic-update.htm", param, mActivity, new HttpModifyPhoto(mActivity));

    }

    /**
     * Handles the reply to both the update and the append requests: it closes the screen unless
     * the server reports status 0.
     */
    public class HttpModifyPhoto extends HttpsDialogBack {
        public HttpModifyPhoto(Activity ac) {
            super(ac);
        }

        @Override
        public void onNetSuccess(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int status = jsonObject.optInt("status");
                // A missing status reads as 0, so it takes this branch and shows the server
                // message.
                if (status == 0) {
                    ToastUtils.showToast(ModifyCompleteOrderPhotoFragment.this.mActivity, jsonObject.getString("message"));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ToastUtils.showToast(ModifyCompleteOrderPhotoFragment.this.mActivity, "修改成功");
            ModifyCompleteOrderPhotoFragment.this.mActivity.finish();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);

            ToastUtils.showToast(ModifyCompleteOrderPhotoFragment.this.mActivity, "提交数据失败" + e.toString());
        }
    }

    /**
     * Same checks as submitImgPath, but only for the supplementary group, and its paths are posted
     * to the append endpoint.
     */
    private void appendPic() {
        boolean isup = false;
        //是否上传的补传照
        if (isModifyBcz && bczUpLoadArray != null) {
            for (int i = 0; i < bczUpLoadArray.size(); i++) {
                if (bczUpLoadArray.size() != i + 1) {
                    if (bczUpLoadArray.get(i).upstate == 0) {
                        isup = true;
                        break;
                    }
                    if (bczUpLoadArray.get(i).upstate == -1) {
                        ImageInfo bczTips = bczUpLoadArray.get(i);
                        bczTips.upstate = 1;
                        if (bczTips.position != -1) {
                            bczSavePathsList.remove(bczTips.position);
                            ToastUtils.showToast(mActivity, "补传照第" + (bczTips.position + 1) + "张图片上传失败,请重新上传,或联系客服人员!");
                            bczUpLoadArray.remove(i);
                            bczAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }

        if (isup) {
            Toast.makeText(mActivity, "您的照片还再上传中哦！请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }


        Map<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);

        String loginString = LoginInfo.getStringData(mActivity, "login");
        Gson gson = new Gson();
        LoginInfo info = gson.fromJson(loginString, LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }

        param.put("orderNo", completeOrderNum);

        // appendPics is always sent, as an empty string when no supplementary photo was picked.
        String pics = "";
        if (isModifyBcz) {
            for (String path : bczSavePathsList) {
                if (TextUtils.isEmpty(pics)) {
                    pics = path;
                } else {
                    pics += ("," + path);
                }
            }
        }

        param.put("appendPics", pics);

        // A success reply closes the activity, the same as after an update.
        DataHandler.setRequest("/driver/order/pic-append.htm", param, mActivity, new HttpModifyPhoto(mActivity));
    }


}
