/*
 * Shared downloader that fetches one stored object by key in three chained steps. getOssInfo
 * requests storage details from the server, setOSSInfo builds an OSS client from the returned
 * credentials and endpoint, and retofitDownload presigns a URL for the key and streams the file
 * through Retrofit into a path derived from that key. bucket_name and oss are written by
 * setOSSInfo and read by retofitDownload, so getOssInfo is the entry point. The remaining methods
 * hand out greenDAO tables from the application's DaoSession.
 */
package com.eldezo.youwenedu.commenmodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.gen.DownloadCompleteDbDao;
import com.eldezo.youwenedu.gen.DownloadInfoDbDao;
import com.eldezo.youwenedu.gen.DownloadingDbDao;
import com.eldezo.youwenedu.gen.VideoProgressDbDao;
import com.eldezo.youwenedu.http.FileCallBack;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.oss.OSSUtils;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.ui.mine.entity.DownloadInfoBean;
import com.eldezo.youwenedu.utils.Logger;
import com.eldezo.youwenedu.utils.UserManager;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RetofitDownloadModel {
    /**
     * Created eagerly and shared by every caller. Each getOssInfo call overwrites bucket_name and
     * oss on this one instance.
     */
    private static RetofitDownloadModel downloadModel = new RetofitDownloadModel();
    private String bucket_name;
    private LessionPlayBean.DataBean dataBean;
    private Context context;
    private OSS oss;
    private OSSAsyncTask task;
    private int pros = 0;
    private int DOWNLOAD = 0x00004d;
    private String nordId;

    public static RetofitDownloadModel getInstance() {
        return downloadModel;
    }

    /**
     * vedioKey is the object key inside the bucket. Credentials are fetched again on every call,
     * and nothing further happens when the request fails or returns no data.
     */
    public void getOssInfo(String vedioKey) {
        String url = IAdress.getDownloadInfo;
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.getApiInterface().downloadInfo(url).enqueue(new CallbackImple<DownloadInfoBean>() {
            @Override
            public void onSuccess(Call<DownloadInfoBean> call, final DownloadInfoBean response) {
                if (httpUtil.isRequestSuccess(context, response.getCode(), response.getMsg())) {
                    if (response.getData() != null) {
                        setOSSInfo(response.getData(), vedioKey);
                    }

                }
            }

            @Override
            public void onError(Call<DownloadInfoBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void setOSSInfo(DownloadInfoBean.DataBean info, String vedioKey) {
        String scrToken = UserManager.getInstance().getToken();
        bucket_name = info.getBucketName();
        // The endpoint is the concatenation of webUrl, ossLocation and ".com". For example, web
        // url W and location L give WL.com.
        String ossValue = info.getWebUrl() + info.getOssLocation() + ".com";
        // The client is built from the temporary access key id, secret and security token that the
        // server returned.
        oss = OSSUtils.initOSS(info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken(), ossValue);
        retofitDownload(vedioKey);
    }

    private void retofitDownload(String resultPath) {
        String download = null;
        try {
            // The signed URL expires 1800 seconds (30 minutes) after signing. If signing throws
            // ClientException, download stays null and the check below skips the download.
            download = oss.presignConstrainedObjectURL(bucket_name, resultPath, 1800);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(download)) {
            HttpUtil instance = HttpUtil.getInstance();
            // A key like a/b/c.mp4 gives the directory /download_filePath/a/b and the file
            // /download_filePath/a/b/c.mp4. A key without a slash makes lastIndexOf return -1, and
            // substring(0, -1) then throws StringIndexOutOfBoundsException.
            String path = resultPath.substring(0, resultPath.lastIndexOf("/"));
            String filepath = "/download_filePath" + "/" + path;
            String fileName = filepath + "/" + resultPath.substring(resultPath.lastIndexOf("/") + 1);
            instance.getApiInterface().downloadFile(download).enqueue(new FileCallBack(filepath, fileName) {
                @Override
                public void onSuccess(File file, Progress progress) {
                    Logger.e("okGetObject", "refit文件下载路径为" + file.getAbsoluteFile());
                    Logger.e("okGetObject", "proress成功" + progress.status);
                    System.out.println(file.getAbsoluteFile());
                    System.out.println(progress.status);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }

                @Override
                public void onProgress(Progress progress) {
                    // The ratio uses float division after the cast. For example, 5000 of 20000
                    // gives 0.25, and a totalSize of 0 yields NaN or Infinity rather than an
                    // exception.
                    Log.e("okGetObject", "文件总大小:" + progress.totalSize + " 当前下载量:" + progress.downloadedSize + "下载进度:" + (float) progress.downloadedSize / progress.totalSize);
                    System.out.println("文件总大小:" + progress.totalSize);
                    System.out.println("当前下载量:" + progress.downloadedSize);
                    System.out.println("下载进度:" + (float) progress.downloadedSize / progress.totalSize);
                }
            });
        }
    }

    /**
     * Each getter looks the DAO up in the application's DaoSession on every call; nothing is
     * cached here.
     */
    public DownloadInfoDbDao getDownloadInfoDao() {       //获取downloadInfoDao
        return App.getApp().getDaoSession().getDownloadInfoDbDao();
    }

    public DownloadingDbDao getDownloadingDao() {       //获取downloadingDao
        return App.getApp().getDaoSession().getDownloadingDbDao();
    }

    public DownloadCompleteDbDao getDownloadCompleteDbDao() {       //获取downloadCompleteDao
        return App.getApp().getDaoSession().getDownloadCompleteDbDao();
    }

    public VideoProgressDbDao getVideoProgressDao() {       //获取videoProgressDao
        return App.getApp().getDaoSession().getVideoProgressDbDao();
    }

}
