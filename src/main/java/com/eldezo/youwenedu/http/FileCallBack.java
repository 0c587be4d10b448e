/*
 * Streams a Retrofit response body into a file on external storage and reports progress and the
 * outcome to the subclass on the main thread. The constructor fixes the target file once.
 * onResponse turns a failed or bodiless response into onFailure, and otherwise starts a new thread
 * that runs saveFile. saveFile copies the body in 8 KB chunks and posts progress snapshots at most
 * every 100 ms. It then posts onSuccess, or on an I/O error deletes the partial file and posts
 * onFailure.
 */
package com.eldezo.youwenedu.http;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 文件下载回调（接口需加 @Streaming）：在子线程把响应体写入文件，
 * 进度和结果回到主线程。
 * dir 为保存目录：不在外部存储下时按外部存储的相对路径处理；
 * fileName 只取最后一段作为文件名。
 */
public abstract class FileCallBack implements Callback<ResponseBody> {

    /**
     * Main-looper handler that delivers onProgress, onSuccess and onFailure, whichever thread
     * raised them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final File file;

    public FileCallBack(String dir, String fileName) {
        File root = Environment.getExternalStorageDirectory();
        // This is a plain string prefix test: a dir of Download/x becomes root/Download/x, while a
        // dir that already begins with the root's absolute path is used unchanged.
        File dirFile = dir.startsWith(root.getAbsolutePath()) ? new File(dir) : new File(root, dir);
        // Only the last path segment is kept, so a fileName of a/b/c.mp4 is saved as c.mp4 inside
        // dirFile.
        file = new File(dirFile, new File(fileName).getName());
    }

    public abstract void onSuccess(File file, Progress progress);

    public abstract void onProgress(Progress progress);

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        if (!response.isSuccessful() || response.body() == null) {
            // A 404 response, for example, reaches onFailure as an IOException with the message
            // HTTP 404.
            postFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        // Reading the body blocks, so it runs on its own thread rather than on the thread Retrofit
        // delivers onResponse on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveFile(call, response.body());
            }
        }).start();
    }

    private void saveFile(final Call<ResponseBody> call, ResponseBody body) {
        final Progress progress = new Progress();
        // contentLength is -1 when the length is unknown, and it stays -1 in every snapshot until
        // the final one.
        progress.totalSize = body.contentLength();
        progress.status = 0;
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            long lastPost = 0;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                progress.downloadedSize += len;
                // 进度最多每 100ms 回调一次
                long now = System.currentTimeMillis();
                // lastPost starts at 0, so the first chunk always posts. If later chunks arrive 40
                // ms and 120 ms after that post, the first is skipped and the second posts.
                if (now - lastPost < 100) {
                    continue;
                }
                lastPost = now;
                // Each post gets its own copy because the worker keeps changing progress while the
                // main thread reads it later.
                final Progress copy = progress.copy();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(copy);
                    }
                });
            }
            out.flush();
            progress.status = 1;
            // With an unknown length, the final snapshot reports 5000 of 5000 instead of 5000 of
            // -1.
            if (progress.totalSize < 0) {
                progress.totalSize = progress.downloadedSize;
            }
            final Progress done = progress.copy();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(file, done);
                }
            });
        } catch (IOException e) {
            // Deletes the partial file so a failed download leaves no truncated file behind.
            file.delete();
            postFailure(call, e);
        } finally {
            // This runs on success and on failure alike. closeQuietly swallows close errors, so
            // body.close is still reached.
            closeQuietly(in);
            closeQuietly(out);
            body.close();
        }
    }

    private void postFailure(final Call<ResponseBody> call, final Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, t);
            }
        });
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 下载进度：status 0 下载中，1 完成；totalSize 未知时为 -1
     */
    public static class Progress {
        public int status;
        public long totalSize;
        public long downloadedSize;

        Progress copy() {
            Progress p = new Progress();
            p.status = status;
            p.totalSize = totalSize;
            p.downloadedSize = downloadedSize;
            return p;
        }
    }
}
