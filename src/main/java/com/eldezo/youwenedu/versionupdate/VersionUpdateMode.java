/*
 * Checks the server for a newer app version as soon as it is constructed and, if one exists, takes
 * the user through storage permission, an update prompt, an APK download with a progress dialog,
 * and the system installer. Control passes in sequence: getVersionUpdate compares version names,
 * checkRequestPermissions asks for storage access, permissionSuccess shows UpdateVersionPop, its
 * update click runs startDownFile, and the download success callback calls installApk. downUrl and
 * updateProgressDialog are shared across these asynchronous callbacks, and downUrl is overwritten
 * by the server response before any download can start.
 */
package com.eldezo.youwenedu.versionupdate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.http.FileCallBack;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.permission.IPermission;
import com.eldezo.youwenedu.ui.home.entity.UpdateVersionBean;
import com.eldezo.youwenedu.utils.Logger;
import com.eldezo.youwenedu.utils.MathUtil;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.utils.VersionUtil;

import demo.down.com.downloadlibrary.DownloadInfo;
import demo.down.com.downloadlibrary.DownloadManager;
import demo.down.com.downloadlibrary.listener.DownFileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 版本更新弹窗
 */
public class VersionUpdateMode implements IPermission {
    private Activity parentThis;
    private UpdateVersionPop updateVersionPop;
//    /升级版本号
    private String app_version;

    private UpdateProgressDialog updateProgressDialog;

    private  int success = 200;
    private int MAINACTIVITY = 1;
    protected int permissionRequestCode;

    /**
     * Both permissions are checked together, and the prompt is shown directly only when every one
     * is already granted.
     */
    protected String[] needPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
//    /下载apk地址
    private  String downUrl="https://admin.example/app.apk";
    private int fromType;

    public VersionUpdateMode(Activity parentThis,int fromType){
        this.parentThis = parentThis;
        this.fromType=fromType;
        // Construction starts the network check at once, so parentThis must be an Activity that
        // can still show popups when the response arrives.
        getVersionUpdate();

    }

    /**
     *  获取App最新版本号
     */
    private  void getVersionUpdate(){
        String url = IAdress.UpdateVersion;
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.getApiInterface().updateVersion(url).enqueue(new CallbackImple<UpdateVersionBean>() {
            @Override
            public void onSuccess(Call<UpdateVersionBean> call, UpdateVersionBean response) {
                // Only when isRequestSuccess accepts the code and message is the payload examined.
                if (httpUtil.isRequestSuccess(parentThis, response.getCode(), response.getMsg())) {
                    UpdateVersionBean.DataBean  versionBean = response.getData();
                    if (versionBean!=null) {
                        // The server URL replaces the default before the comparison, so downUrl
                        // follows the response even when no update is offered.
                        downUrl = versionBean.getDownloadUrl();
                        String localVersionName = VersionUtil.getAppVersionName(parentThis);
                        if(!TextUtils.isEmpty(versionBean.getVersionName()) && !TextUtils.isEmpty(localVersionName)){
                            String newVersionName = versionBean.getVersionName();
//                            版本比较,服务端版本大于本地版本则提示更新
                            if(compareVersion(localVersionName, newVersionName) < 0){
                                checkRequestPermissions();
                            }
                        }
                    }
                }
            }
            @Override
            public void onError(Call<UpdateVersionBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * 按点分的各段数字比较版本名，如 1.9 小于 1.10，1.0.9 小于 1.1；缺的段按 0
     */
    private static int compareVersion(String a, String b) {
        // Returns the first nonzero segment difference itself rather than just its sign, so 2.5
        // against 2.1 returns 4. A non-numeric segment such as 1.0-beta makes Integer.parseInt
        // throw NumberFormatException to the caller.
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int diff = (i < as.length ? Integer.parseInt(as[i]) : 0) - (i < bs.length ? Integer.parseInt(bs[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    //提示版本更新
    private void checkUpdate() {
        // The prompt is always built as non-forced, so the update click also dismisses it and the
        // cancel button shows the ordinary cancel text.
        updateVersionPop = new UpdateVersionPop(parentThis, false);

        updateVersionPop.showPopupWindow();
        updateVersionPop.setOnPopClickListener(new UpdateVersionPop.OnPopClickListener() {
            @Override
            public void onUpdateNowClick(View v) {
                try {
                    startDownFile();
                 } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDismiss(boolean isNextTimeAgain) {
                // 以后再说
            }
        });


    }
//  开始自定义下载文件
    private  void startDownFile() {
        try {
//               文件夹名称
            String dirPathName = "/download_filePath/" + "eldezo6";
//                文件路径名称 +文件名称
            String filePath =dirPathName +"/"+ "eldezo6/eldezo.apk".substring(8) ;
            File file = new File(Environment.getExternalStorageDirectory(), dirPathName);
            //  创建期望的 目录
            if (!file.exists()) {
                file.mkdirs();
            }

            DownloadManager.getInstance().downloadPath(file.getAbsolutePath()).download("eldezo6/eldezo.apk", downUrl, new DownFileCallback() {
                @Override
                public void onSuccess(DownloadInfo info) {
                    // The progress dialog exists only if at least one progress callback ran, hence
                    // the null check in both outcomes.
                    if(updateProgressDialog!=null)
                        updateProgressDialog.dismiss();
                    installApk(filePath);
                    Log.e("okGetObject","成功：：：：当前文件路径：：：："+filePath);
                }
                @Override
                public void onFail(String errorInfo) {
                    Log.e("okGetObject","失败" + errorInfo);
                    if(updateProgressDialog!=null)
                        updateProgressDialog.dismiss();
                    ToastUtil.showShortToast(parentThis, "下载失败");
                }
//               自定义下载进度条弹窗
                @Override
                public void onProgress(long currentSize, long totalSize) {
                    // The value from MathUtil.divLong is passed straight to a circle whose maximum
                    // is 100.
                    final int download_progress=MathUtil.divLong(totalSize,currentSize);
                    // Progress callbacks are moved to the UI thread because the dialog is created
                    // and updated there; the TimerTask serves only as a Runnable.
                    parentThis.runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            if(updateProgressDialog==null){
                                // The dialog is created on the first progress callback and reused
                                // afterwards. show() must come before setProgress because the
                                // circle view is inflated in the dialog's onCreate.
                                updateProgressDialog = new UpdateProgressDialog(parentThis);
                                // Not cancelable, so a back press cannot hide it mid-download.
                                updateProgressDialog.setCancelable(false);
                                updateProgressDialog.show();
                            }
                            updateProgressDialog.setProgress(download_progress);
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private  void retofitDownload(){
        String fileName = downUrl.substring(downUrl.lastIndexOf("/") + 1, downUrl.length());//下载文件名称
        String filePathUrl= Environment.getExternalStorageDirectory() + "/download_filePath/" ;//文件保存路径
        File saveFile = new File(Environment.getExternalStorageDirectory(), "/download_filePath");
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        // An empty downUrl stops here, after the directory has already been created. A null
        // downUrl would already have thrown at the substring call above.
        if(TextUtils.isEmpty(downUrl)){
           return;
        }
        HttpUtil instance = HttpUtil.getInstance();

        // Two separate requests for the same URL are enqueued. This one copies the body through
        // writeCaches, and the second lets FileCallBack save it under filePathUrl with fileName
        // and report progress.
        instance.getApiInterface().downloadFile(downUrl).enqueue(new CallbackImple<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, ResponseBody response) {
                writeCaches(response);
            }

            @Override
            public void onError(Call<ResponseBody> call, Throwable t) {

            }
        });

          instance.getApiInterface().downloadFile(downUrl).enqueue(new FileCallBack(filePathUrl,fileName){
              @Override
              public void onSuccess(File file, Progress progress) {
                  Logger.e("okGetObject","refit文件下载路径为"+file.getAbsoluteFile());
                  Logger.e("okGetObject","proress成功" + progress.status);
                  System.out.println(file.getAbsoluteFile());
                  System.out.println(progress.status);

              }

              @Override
              public void onProgress(Progress progress) {
                  // The fraction is cast to float before dividing, so a totalSize of 0 yields NaN
                  // or Infinity instead of throwing.
                  Log.e("okGetObject","文件总大小:" + progress.totalSize+" 当前下载量:" + progress.downloadedSize+"下载进度:" +(float) progress.downloadedSize/progress.totalSize);
              }

              @Override
              public void onFailure(Call<ResponseBody> call, Throwable t) {
                  t.printStackTrace();
              }
          });

    }


    // 将储存好的文件写到文件中
    private  void writeCaches(ResponseBody responseBody) {
        String dirPathName = "/download_filePath/" + downUrl.substring(0,downUrl.lastIndexOf("/"));
//                文件路径名称 +文件名称
        String filePath =dirPathName +"/"+ downUrl.substring(downUrl.lastIndexOf("/")+1) ;


        InputStream inputStream = responseBody.byteStream();
        byte[] bytes = new byte[2048];
        try {


            //  创建期望的 目录
            File dirFile = new File(Environment.getExternalStorageDirectory(), dirPathName);
            //  创建期望的 目录
            if (!dirFile.exists()) {
              dirFile.mkdirs();
            }

            File file = new File(Environment.getExternalStorageDirectory(), filePath);
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            int len;
            // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
            while ((len = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
            }

            // Closing happens only after a complete copy. Any exception goes to the empty catch
            // and is not reported.
            fileOutputStream.close();
            inputStream.close();

        }catch (Exception e){

        }

    }

    private void installApk(String file) {
        // file is a path relative to the external storage root, such as
        // /download_filePath/eldezo6/eldezo.apk passed from startDownFile.
        File toInstall = new File(Environment.getExternalStorageDirectory(), file);
        // 创建文件
        if (!toInstall.exists()) {
            try {
                // If no file exists at that path, an empty one is created so that FileProvider has
                // a file to point at.
                toInstall.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
//        设置Uri
        Uri contentUri ;
        // Both branches build a content URI through the same FileProvider authority; only Android
        // N and above add the read grant the installer needs to open it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(parentThis,  "com.eldezo.youwenedu.fileprovider", toInstall);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //兼容7.0
        } else {
            contentUri = FileProvider.getUriForFile(parentThis,  "com.eldezo.youwenedu.fileprovider", toInstall);
        }
//    设置Uri和类型
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        parentThis.startActivity(intent);
    }

   public static String getSaveFilePath(String downUrl){
        // The downUrl argument does not affect the result. The method makes sure the Download
        // folder exists under external storage and returns its path with a trailing slash.
        String filePathUrl= Environment.getExternalStorageDirectory() + "/Download/" ;//文件保存路径
        File saveFile = new File(Environment.getExternalStorageDirectory(), "/Download");
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        return filePathUrl;

    }
//  申请下载更新权限
    private   void checkRequestPermissions(){
          // Request code 0 is stored and later handed to permissionSuccess, which ignores it.
          requestPermission(needPermissions, 0);

    }

    public void requestPermission(String[] permissions, int requestCode) {
        permissionRequestCode = requestCode;
        // When everything is already granted, or the device is below Android M, the update prompt
        // is shown synchronously from this call.
        if (checkPermissions(permissions)) {
            permissionSuccess(permissionRequestCode);
        } else {
            // Otherwise the denied permissions go to the system dialog under the same request
            // code, and the prompt waits until permissionSuccess is called.
            List<String> needRequestPermissionList = getDeniedPermissions(permissions);
            //申请
            ActivityCompat.requestPermissions(parentThis,
                    needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]),
                    permissionRequestCode);

        }
    }

    /**
     * 检测是否说有的权限都已经授权
     *
     * @param permissions
     * @return
     */
    private boolean checkPermissions(String[] permissions) {
        // Below Android M permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(parentThis, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     * @return
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(parentThis, permission) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(parentThis,
                            permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 验证所有权限是否都已经授权
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty results array, which Android delivers for an interrupted request, counts as all
        // granted.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void permissionSuccess(int requestCode) {
        // requestCode is ignored, and any success shows the non-forced update popup.
        checkUpdate();
    }

    @Override
    public void permissionFailed(int requestCode) {
        ToastUtil.showShortToast(parentThis, "获取权限失败");
    }
}
