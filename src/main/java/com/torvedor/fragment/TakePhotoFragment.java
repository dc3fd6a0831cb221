/*
 * Lets the user take up to nine photos, show them as thumbnails in a grid, upload each one, and
 * then send the uploaded image URLs with the current location to an order endpoint picked by the
 * order's status. Tapping the last grid cell (the add tile) opens the camera. onActivityResult
 * saves the picture and a thumbnail and inserts an entry just before the add tile. The adapter's
 * first render of that entry starts its upload and records its server URL in savePathsList.
 * Tapping the send button checks that no upload is pending, shows a dialog and starts
 * LocationUtil. LocationUtil's postLocation callback calls getArriveOrder, and upStateHttpBack
 * handles the server reply. upLoadArray and savePathsList are index-aligned, with upLoadArray
 * holding one extra trailing add tile.
 */
package com.torvedor.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.ImageInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.OrderDetailInfo;
import com.torvedor.entity.OtherInfo;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.ServerConfig;
import com.torvedor.util.LocationUtil;
import com.torvedor.util.MD5Utils;
import com.torvedor.util.PhotoUtil;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.UpLoadPics;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.base.ParentEntity;
import com.telvadex.android.callback.StringDialogCallback;
import com.telvadex.android.view.CustomProgressDialog;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 拍照
 */

public class TakePhotoFragment extends HP_Fragment implements View.OnClickListener, LocationUtil.LocationImpi {
    /**
     * Request code for the camera intent; onActivityResult handles only results carrying this
     * code.
     */
    public static final int TAKE_PHOTO = 1;
    public static final String IMAGE_UNSPECIFIED = "image/*";
    private static final String TAG = "TakePhotoFragment";
    private TextView tv_sendPics;
    private GridView showPics;
    /**
     * Full server URLs (image server prefix plus relative path), one per photo whose upload has
     * started, kept at the same index as that photo in upLoadArray; getArriveOrder joins them with
     * commas.
     */
    private List<String> savePathsList = new ArrayList<>();
    /**
     * Timestamp string set on each add-tile tap; it names the saved camera bitmap and thumbnail
     * and is hashed into the server path when a cell is first rendered.
     */
    private String imagePath;
    //相机源文件路径
    private String filePath;
    /**
     * The last entry is always the add tile created in getContentView; photo entries are inserted
     * in front of it.
     */
    private ArrayList<ImageInfo> upLoadArray;//存放数据的数组
    private MyAdapter adapter;
    /**
     * Every thumbnail created in onActivityResult is collected here so onDestroy can recycle them.
     */
    private ArrayList<Bitmap> bitmaplist = new ArrayList<Bitmap>();
    /**
     * Directory used when the camera returns no file path; set in onActivityResult before saving
     * the bitmap.
     */
    String sopath; //声明一个地址


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order must be passed in the arguments under "info"; it is later handed to
        // LocationUtil and comes back in postLocation.
        info = (OrderDetailInfo) getArguments().getSerializable("info");
        upLoadArray = new ArrayList<>();
    }

    /**
     * Image server prefix added in front of each relative upload path to build the URLs in
     * savePathsList.
     */
    String url = ServerConfig.getImgServer();
    /**
     * Shown when a permission was denied before: the positive button resumes the pending request
     * and the negative button cancels it.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AlertDialog.build(mActivity)
                    .setTitle("友好提醒")
                    .setMessage("您已拒绝过权限，没有权限无法使用该功能，请授予权限！")
                    .setPositiveButton("好，给你", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 如果用户继续：
                            dialog.cancel();
                            rationale.resume();
                        }
                    }).setNegativeButton("我拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    rationale.cancel();
                }
            })
                    .show();
        }
    };

    @Override
    protected View getContentView() {
        setTitle("上传照片");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new onTopClickListener());
        View view = View.inflate(mActivity, R.layout.ly_takephoto, null);
        showPics = (GridView) view.findViewById(R.id.gv_showPics);
        tv_sendPics = (TextView) view.findViewById(R.id.tv_sendPics);
        tv_sendPics.setOnClickListener(this);
        adapter = new MyAdapter();
        showPics.setAdapter(adapter);
        // The add tile is an ImageInfo that holds only a plus-icon ImageView; it is added first so
        // that it stays last, and the adapter treats the final position as this tile.
        ImageView takePhoto = new ImageView(mActivity);
        takePhoto.setImageResource(R.mipmap.pressadd);
        takePhoto.setTag("1");
        ImageInfo info = new ImageInfo();
        info.imageview = takePhoto;
        upLoadArray.add(info);

        showPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the last cell starts a capture, and only while fewer than nine photos come
                // before it. For example, with 9 photos size is 10, so 9 < 9 fails and the limit
                // toast shows. Tapping a photo cell also reaches the else branch.
                if (position == upLoadArray.size() - 1 && upLoadArray.size() - 1 < 9) {
                    // The date and time are joined with no separator, and the time part keeps its
                    // colons; the result becomes the file-name base.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
                    imagePath = sdf.format(new Date());
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(mActivity, "请确认已经插入SD卡",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // The intent has no output URI, so the result brings either a data URI or
                        // a small bitmap in its extras; onActivityResult handles both.
                        if (AndPermission.hasPermission(mActivity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, TAKE_PHOTO);

                        } else {
                            // If a permission is missing, a broader set is requested under code
                            // 100; the camera is not started on this path, so the user has to tap
                            // again after granting.
                            AndPermission.with(mActivity)
                                    .requestCode(100)
                                    .permission(
                                            Manifest.permission.READ_CONTACTS

                                            , Manifest.permission.ACCESS_COARSE_LOCATION
                                            , Manifest.permission.ACCESS_FINE_LOCATION
                                            , Manifest.permission.CAMERA
                                            , Manifest.permission.CALL_PHONE
                                            , Manifest.permission.WRITE_EXTERNAL_STORAGE

                                    )
                                    .rationale(rationaleListener)
                                    .send();
                        }
                    }
                } else {
                    Toast.makeText(mActivity, "最多传9张照片", Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }

    private CustomProgressDialog moderDialog;

    /**
     * 到达上传照片
     */
    private void getArriveOrder(Double latitude, Double longatitude, OrderDetailInfo orderinfo) {
        HashMap<String, String> paramsss = new HashMap<>();
        paramsss.put("v", "1.0.0");
        paramsss.put("orderNo", orderinfo.getOrderNo());
        paramsss.put("lng", String.valueOf(longatitude));
        paramsss.put("lat", String.valueOf(latitude));
        // The stored "login" JSON is parsed, and the token is added only when parsing returns an
        // object.
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null)
            paramsss.put("loginToken", info.getUser().getLoginToken());

        // Joins the URLs in list order, for example ["a","b"] gives "a,b"; onClick only gets here
        // when the list is not empty.
        String arrivePics = "";
        for (int i = 0; i < savePathsList.size(); i++) {
            if (i == 0) {
                arrivePics = savePathsList.get(i);
            } else {
                arrivePics = arrivePics + "," + savePathsList.get(i);
            }
        }
        // Status 2060 sends arrivePics; 2070 with istrail 1 sends trailPics; 2080 with istrail 1,
        // or 2070 with istrail 0, sends destPics to order completion. Any other status sends
        // nothing and only closes the dialog.
        if (orderinfo.getStatus().equals("2060")) {
            paramsss.put("arrivePics", arrivePics);
            DataHandler.setRequest("/driver/order/arrive-order.htm",
                    paramsss, mActivity,
                    new upStateHttpBack(mActivity));
        } else if (orderinfo.getStatus().equals("2070") && orderinfo.getIstrail() == 1) {
            paramsss.put("trailPics", arrivePics);
            DataHandler.setRequest("/driver/order/trail-upper-order.htm",
                    paramsss, mActivity,
                    new upStateHttpBack(mActivity));
        } else if ((orderinfo.getStatus().equals("2080") && orderinfo.getIstrail() == 1)
                || orderinfo.getStatus().equals("2070") && orderinfo.getIstrail() == 0) {
            paramsss.put("destPics", arrivePics);
            DataHandler.setRequest("/driver/order/order-complete.htm",
                    paramsss, mActivity,
                    new upStateHttpBack(mActivity));
        } else {
            moderDialog.dismiss();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Analytics session and page tracking, paired with the calls in onResume.
        MobclickAgent.onPause(mActivity);
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mActivity);
        MobclickAgent.onPageStart("MainScreen");
    }

    private OrderDetailInfo info;

    @Override
    public void onClick(View v) {

        // Sending needs at least one photo whose upload has started.
        if (savePathsList.size() != 0) {
            boolean isup = false;
            // Checks every entry except the last one (the add tile); any entry whose upstate is
            // still 0 blocks sending.
            for (int i = 0; i < upLoadArray.size(); i++) {
                if (!(upLoadArray.size() == i + 1)) {
                    if (upLoadArray.get(i).upstate == 0) {
                        isup = true;
                        break;
                    }
                }
            }
            if (isup) {
                Toast.makeText(mActivity, "您的照片还再上传中哦！，请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                // While the dialog shows, a second tap does not start another location request;
                // once a request has ended and closed it, a tap submits again.
                if (moderDialog == null || !moderDialog.isShowing()) {
                    moderDialog = new CustomProgressDialog(mActivity, "定位中...");
                    moderDialog.show();
                    // LocationUtil reports back through postLocation on this fragment and passes
                    // the same order object through.
                    LocationUtil loact = new LocationUtil();
                    loact.startLocation(mActivity, this, info);
                }
            }

        } else {
            Toast.makeText(mActivity, "您还没有拍照哦！", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only camera results that have an intent with a data URI or extras are processed;
        // anything else goes straight to super.
        if (requestCode == TAKE_PHOTO && data != null
                && (data.getData() != null || data.getExtras() != null)) {
            // 每次拍照重新取得图片和路径
            photo = null;
            filePath = null;
            // 取得相片的URI
            Uri uri = data.getData();
            if (uri != null) {
                // First tries to decode the file behind the returned URI and keeps that path; if
                // decoding fails, the bitmap in the extras under "data" is used instead.
                photo = BitmapFactory.decodeFile(uri.getPath());
                Log.e("图片地址", ">>>>>>>>11111==" + uri.getPath());
                filePath = uri.getPath();
            }

            if (photo == null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    photo = (Bitmap) bundle.get("data");
                } else {
                    Toast.makeText(getContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                }
            }

            ImageInfo savePathEntity = new ImageInfo();
            // When the camera returned no file path, the bitmap is written to the
            // FeiMaSuccor/images folder under external storage, named by imagePath, and that
            // file's path is used from here on.
            if (TextUtils.isEmpty(filePath)) {
                String sdPath;
                sdPath = Environment.getExternalStorageDirectory().getPath();
                if (TextUtils.isEmpty(sdPath)) {
                    ToastUtils.showToast(getContext(), "获取sd卡路径失败");
                }
                sopath = sdPath + "/FeiMaSuccor/images/";
                File file = new File(sopath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File photoFile = PhotoUtil.saveBitmap(sopath, imagePath, photo, true);
                filePath = photoFile.getPath();
            }

            savePathEntity.pictureFile = new File(filePath);

            Log.e("我再手机内存储存的地址是", filePath);
            if (bitmaplist == null) {
                bitmaplist = new ArrayList<>();
            }


            //根据文件生成一个Uri对象，由Uri把文件路径和文件名传入方法   获得压缩图显示在界面
            //刷新相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // A media-scanner broadcast for the file so the gallery picks up the new photo.
            Uri contentUri = Uri.fromFile(new File(filePath));
            intent.setData(contentUri);
            mActivity.sendBroadcast(intent);
            // The thumbnail is limited to 326 by 326, the same size the grid cells are capped to.
            // If it is null, the method returns before anything is added, so upLoadArray stays
            // unchanged.
            Bitmap thumbnail = PhotoUtil.getImageThumbnail(filePath, 326, 326);
            if (thumbnail == null) {
                Toast.makeText(mActivity, "拍照失败！", Toast.LENGTH_SHORT).show();
                return;
            }
            bitmaplist.add(thumbnail);
            // The thumbnail is saved next to the original as imagePath plus "Show.jpg"; this
            // smaller file, not the original, is what the adapter uploads.
            savePathEntity.uploadFile = PhotoUtil.saveBitmap(new File(filePath).getParent(), imagePath + "Show.jpg", thumbnail, true);


            if (thumbnail != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                ImageView imageview = new ImageView(mActivity);
                imageview.setImageBitmap(thumbnail);
                savePathEntity.imageview = imageview;
                // Inserting at size-1 keeps the add tile last; for example [tile] becomes [photo,
                // tile].
                upLoadArray.add(upLoadArray.size() - 1, savePathEntity);
                // The refresh makes getView render the new cell, and that first render starts its
                // upload.
                adapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获得相片名称
     */
    private String createFileName(String fileName) {
        // Builds "/year/month/day/" plus the hash of the given name plus "_fileName.jpg".
        // Time.month counts from 0, so 1 is added: month index 0 becomes 1.
        Time time = new Time();
        time.setToNow();
        int year = time.year;
        int month = time.month + 1;
        int day = time.monthDay;
        String savePath = "/" + year + "/" + month + "/" + day + "/";

        savePath += MD5Utils.Md5(fileName);
        savePath += "_fileName.jpg";
        System.out.println("我储存的图片的路径是： " + savePath);
        return savePath;
    }


    /**
     * Bitmap from the latest camera result; it is reset at the start of each result.
     */
    Bitmap photo;


    @Override
    public void postLocation(Double latitude, Double longatitude, Object info, boolean isQD) {
        OrderDetailInfo orderinfo = (OrderDetailInfo) info;
        moderDialog.setDialogText("正在处理...");
        getArriveOrder(latitude, longatitude, orderinfo);
    }

    @Override
    public void onDestroy() {
        // Recycles every thumbnail collected in onActivityResult and empties the list.
        super.onDestroy();
        if (bitmaplist != null) {
            for (Bitmap bit : bitmaplist) {
                if (bit != null)
                    bit.recycle();
            }
            bitmaplist.clear();
        }


    }


    /**
     * Shows one cell per upLoadArray entry; the last cell is the add tile, with no delete button
     * and no progress bar.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return upLoadArray.size();
        }

        @Override
        public Object getItem(int position) {
            return upLoadArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            if (convertView != null) {
                // Recycled views reuse the ViewHolder stored in their tag, so the findViewById
                // calls run only once per view.
                holder = (ViewHolder) convertView.getTag();

            } else {
                holder = new ViewHolder();
                convertView = View.inflate(mActivity, R.layout.item_uploadpic, null);
                holder.im_pic = (ImageView) convertView
                        .findViewById(R.id.iv_picShow);
                holder.iv_deletePic = (ImageView) convertView
                        .findViewById(R.id.iv_deletePic);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                convertView.setTag(holder);

            }
            // The cell shows the drawable of the ImageView stored in the entry, either the
            // thumbnail or the plus icon.
            ImageView itemImageView = upLoadArray.get(position).imageview;
            holder.im_pic.setMaxHeight(326);
            holder.im_pic.setMaxWidth(326);
            holder.im_pic.setAdjustViewBounds(true);
            holder.im_pic.setImageDrawable(itemImageView.getDrawable());
            // The final position is the add tile.
            if (upLoadArray.size() == position + 1) {
                holder.iv_deletePic.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.iv_deletePic.setVisibility(View.VISIBLE);

                // The first render of a photo cell creates its uploader, puts its server URL into
                // savePathsList at the same index, and starts uploading the thumbnail file. The
                // path is hashed from the current imagePath. Later renders only attach the
                // recycled holder's progress bar, so a cell is never uploaded twice.
                if (upLoadArray.get(position).upLoad == null) {
                    upLoadArray.get(position).upLoad = new UpLoadPics(mActivity, upLoadArray.get(position));
                    String savepapth = createFileName(imagePath);
                    savePathsList.add(position, (url + savepapth));
                    Log.e("MyMainActivity", savepapth);
                    upLoadArray.get(position).upLoad.setUploadProgress(holder.progressBar);
                    upLoadArray.get(position).upLoad.upLoad(upLoadArray.get(position).uploadFile, savepapth);
                } else {
                    upLoadArray.get(position).upLoad.setUploadProgress(holder.progressBar);
                }
            }
            holder.iv_deletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the same index from both lists keeps them aligned; position is the
                    // one captured when this view was bound.
                    upLoadArray.remove(position);
                    savePathsList.remove(position);
                    notifyDataSetChanged();
                }

            });

            return convertView;
        }

    }

    /**
     * Caches a cell's child views; stored as the cell view's tag.
     */
    class ViewHolder {
        ImageView im_pic;
        ImageView iv_deletePic;
        ProgressBar progressBar;
    }


    /**
     * The back arrow in the title bar closes the hosting activity.
     */
    private class onTopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            mActivity.finish();
        }

    }


    /**
     * Handles replies from all three order endpoints; the dialog is closed on a network error, on
     * an unparseable reply, and on any reply that parses.
     */
    class upStateHttpBack extends StringDialogCallback {
        Context context;

        upStateHttpBack(Context context) {
            this.context = context;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            if (moderDialog != null) {
                moderDialog.dismiss();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            if (context != null) {
                ParentEntity parent = null;
                try {
                    // If parsing fails, parent stays null and the failure toast below is shown.
                    parent = new Gson().fromJson(response, ParentEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (parent != null) {
                    if (moderDialog != null) {
                        moderDialog.dismiss();
                    }
                    // When the account is logged in elsewhere, the push tag for the stored device
                    // token is removed, the login screen opens, and this activity closes without
                    // animation.
                    if (parent.isLoginOther()) {
                        FeiMaApplication.getInstance().removeTag(OtherInfo.getStringData(mActivity, "devicetoken"));
                        Intent Intents = new Intent("com.shovesoft.intent.LOGIN");
                        Intents.setPackage(context.getPackageName());
                        context.startActivity(Intents);
                        mActivity.finish();
                        mActivity.overridePendingTransition(0, 0);
                    }
                    // The sign-in flag opens another screen for result code 200. Otherwise an
                    // expiration flag or success returns RESULT_OK and finishes, and a reply that
                    // is not a success shows the server message.
                    if (parent.isSignIn()) {
                        Intent intent = new Intent("com.shovesoft.intent.MIPCA");
                        intent.setPackage(mActivity.getPackageName());
                        mActivity.startActivityForResult(intent, 200);
                    } else {
                        if (parent.isExpirationMessage()) {
                            mActivity.setResult(mActivity.RESULT_OK);
                            mActivity.finish();
                        }


                        if (parent.isSuccess()) {

                            mActivity.setResult(mActivity.RESULT_OK);
                            mActivity.finish();
                        } else {
                            Toast.makeText(mActivity, parent.message, Toast.LENGTH_LONG).show();

                        }
                    }

                } else {
                    if (moderDialog != null) {
                        moderDialog.dismiss();
                    }
                    Toast.makeText(mActivity, "提交数据失败", Toast.LENGTH_LONG).show();
                }

            }

        }
    }


}
