/*
 * Stand-in for the download library (demo.down.com.downloadlibrary.listener.DownFileCallback),
 * written for this app, with only the members the app calls.
 */
package demo.down.com.downloadlibrary.listener;

import demo.down.com.downloadlibrary.DownloadInfo;

/**
 * 下载回调，都在主线程调用。
 */
public interface DownFileCallback {

    /** 文件已完整写入 */
    void onSuccess(DownloadInfo info);

    /** 下载失败，未完成的文件已删除 */
    void onFail(String errorInfo);

    /**
     * @param currentSize bytes written so far
     * @param totalSize   the length the server announced, -1 if it announced none
     */
    void onProgress(long currentSize, long totalSize);
}
