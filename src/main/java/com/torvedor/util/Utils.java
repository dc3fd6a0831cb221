package com.torvedor.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.torvedor.entity.OtherInfo;

import java.util.UUID;

// photos imports
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.google.gson.Gson;
import com.telvadex.android.callback.StringDialogCallback;
import com.torvedor.FeiMaApplication;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.ImgInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.manager.DataHandler;

import org.xutils.ex.DbException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Utils {

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**推送的device token, 未注册时随机生成**/
    public static String RandomToken(Context context) {
        String token = OtherInfo.getStringData(context, "devicetoken");
        return token != null ? token : UUID.randomUUID().toString();
    }

    public static boolean getNetWorkState(Context context) {
        return NetUtils.isNetConnected(context);
    }

    // ---- photos ----

    private static com.baidu.ocr.sdk.OCR ocr;

    /**百度AI(OCR)初始化, 只做一次**/
    public static void initBaiDuAi() {
        if (ocr == null) {
            ocr = com.baidu.ocr.sdk.OCR.getInstance(FeiMaApplication.getInstance());
        }
    }

    /**
     * 图片文字识别: isCarPlate 为 true 识别车牌, 否则识别行驶证; 结果交给 listener
     */
    public static void imgOCR(File file, boolean isCarPlate, OnResultListener<OcrResponseResult> listener) {
        initBaiDuAi();
        OcrRequestParams params = new OcrRequestParams();
        params.setImageFile(file);
        if (isCarPlate) {
            ocr.recognizeLicensePlate(params, listener);
        } else {
            ocr.recognizeVehicleLicense(params, listener);
        }
    }

    /**本地缓存的订单, 没有时为 null**/
    public static CacheOrderInfo getCacheOrderInfo(String orderNo) {
        try {
            return FeiMaApplication.db.findById(CacheOrderInfo.class, orderNo);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveCacheOrderInfo(CacheOrderInfo info) {
        try {
            FeiMaApplication.db.saveOrUpdate(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deletCacheOrderInfo(CacheOrderInfo info) {
        deletCacheOrderInfo(info.orderNo);
    }

    public static void deletCacheOrderInfo(String orderNo) {
        try {
            FeiMaApplication.db.deleteById(CacheOrderInfo.class, orderNo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**照片存储目录(SD卡/FeiMaSuccor/images), 建不了时为空串**/
    public static String getPath() {
        return makeDir("FeiMaSuccor/images");
    }

    /**工单、签名的存储目录(SD卡/FeiMaSuccor/pdf)**/
    public static String getPdfPath() {
        return makeDir("FeiMaSuccor/pdf");
    }

    private static String makeDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        return dir.isDirectory() || dir.mkdirs() ? dir.getPath() : "";
    }

    /**SD卡目录不可用时可存照片的目录: 应用的图片目录, 应用内部目录**/
    public static List<String> getImageFolders() {
        List<String> folders = new ArrayList<>();
        Context context = FeiMaApplication.getInstance();
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictures != null && (pictures.isDirectory() || pictures.mkdirs())) {
            folders.add(pictures.getPath());
        }
        folders.add(context.getFilesDir().getPath());
        return folders;
    }

    /**
     * 图片在又拍云上的路径: /年/月/日/文件路径的md5_描述.jpg
     */
    public static String createFileName(String filePath, String photoDesc) {
        Calendar c = Calendar.getInstance();
        return "/" + c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "/"
                + MD5Utils.Md5(filePath) + (TextUtils.isEmpty(photoDesc) ? "" : "_" + photoDesc) + ".jpg";
    }

    public static String getCurDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * 拍照位置 {纬度, 经度}: 当前定位, 没有时用订单的到达位置, 再没有用救援地址
     */
    public static Double[] getMyLatLng(CacheOrderInfo info) {
        if (bdLocation != null) {
            return new Double[]{bdLocation.getLatitude(), bdLocation.getLongitude()};
        }
        if (!TextUtils.isEmpty(info.arriveLat) && !TextUtils.isEmpty(info.arriveLng)) {
            return new Double[]{Double.valueOf(info.arriveLat), Double.valueOf(info.arriveLng)};
        }
        if (!TextUtils.isEmpty(info.helpAddrLat) && !TextUtils.isEmpty(info.helpAddrLng)) {
            return new Double[]{Double.valueOf(info.helpAddrLat), Double.valueOf(info.helpAddrLng)};
        }
        return new Double[]{0d, 0d};
    }

    /**
     * 拍照地址: 到达位置反查的地址, 没有时用当前定位的地址, 再没有用救援地址
     */
    public static String getMyAddrLocation(CacheOrderInfo info, String serverLocation) {
        if (!TextUtils.isEmpty(serverLocation)) {
            return serverLocation;
        }
        if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getAddrStr())) {
            return bdLocation.getAddrStr();
        }
        return info.addr;
    }

    /**
     * 给每张已拍的照片左下角加水印(时间、拍摄人、地址、经纬度)并写回原文件
     */
    public static void addMarkAndSaveFile(List<ImgInfo> imgList, Double[] latLng, String user, String addr, String time) {
        String[] lines = {time, "拍摄人:" + user, "地址:" + addr, "经纬度:" + latLng[1] + "," + latLng[0]};
        synchronized (imgList) {
            for (ImgInfo img : imgList) {
                if (TextUtils.isEmpty(img.filePath) || !new File(img.filePath).exists()) {
                    continue;
                }
                Bitmap src = BitmapFactory.decodeFile(img.filePath);
                if (src == null) {
                    continue;
                }
                Bitmap marked = src.copy(Bitmap.Config.ARGB_8888, true);
                src.recycle();
                Canvas canvas = new Canvas(marked);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.YELLOW);
                paint.setTextSize(marked.getWidth() / 30f);
                float y = marked.getHeight() - paint.getTextSize() * (lines.length - 1) - 10;
                for (String line : lines) {
                    canvas.drawText(line, 10, y, paint);
                    y += paint.getTextSize();
                }
                try {
                    FileOutputStream out = new FileOutputStream(img.filePath);
                    marked.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                marked.recycle();
            }
        }
    }

    /**
     * 提交拍照步骤, 按订单状态: 2060(或2070未传到达照) 到达现场; 2070拖车 上板; 3010 空驶;
     * 其余(2080, 2070放弃拖车) 完成. gdsPath 为工单照
     */
    public static void operationOrder(Context context, CacheOrderInfo info, String imgPaths, String gdsPath,
                                      String carPlateSame, String ksMile, StringDialogCallback callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("v", FeiMaApplication.cur_version);
        params.put("orderNo", info.orderNo);
        LoginInfo loginInfo = new Gson().fromJson(LoginInfo.getStringData(context, "login"), LoginInfo.class);
        if (loginInfo != null) {
            params.put("loginToken", loginInfo.getUser().getLoginToken());
        }
        Double[] latLng = getMyLatLng(info);
        params.put("lat", String.valueOf(latLng[0]));
        params.put("lng", String.valueOf(latLng[1]));
        if (!TextUtils.isEmpty(gdsPath)) {
            params.put("gdsPic", gdsPath);
        }
        String path;
        if ("2060".equals(info.status) || ("2070".equals(info.status) && TextUtils.isEmpty(info.arrivePics))) {
            path = "/driver/order/arrive-order.htm";
            params.put("arrivePics", imgPaths);
            params.put("carPlateSame", carPlateSame);
        } else if ("2070".equals(info.status) && info.istrail == 1) {
            path = "/driver/order/trail-upper-order.htm";
            params.put("trailPics", imgPaths);
        } else if ("3010".equals(info.status)) {
            path = "/driver/order/empty-order.htm";
            params.put("emptyPics", imgPaths);
            params.put("mile", TextUtils.isEmpty(ksMile) ? "0" : ksMile);
        } else {
            path = "/driver/order/order-complete.htm";
            params.put("destPics", imgPaths);
        }
        DataHandler.setRequest(path, params, context, callBack);
    }


    // ---- fees ----

    // ---- chat ----

    // ---- home ----

    // ---- lists ----

    // ---- push ----

    // ---- dealer ----

    // ---- takenorder ----
}
