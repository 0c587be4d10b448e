/*
 * Stand-in for the download library (demo.down.com.downloadlibrary.DownloadManager), written for
 * this app, with only the members the app calls. Downloads with OkHttp on its own client.
 */
package demo.down.com.downloadlibrary;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import demo.down.com.downloadlibrary.listener.DownFileCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：DownloadManager.getInstance().downloadPath(dir).download(name, url, callback)。
 * The file is saved in dir under the last segment of name: VersionUpdateMode passes
 * "eldezo6/eldezo.apk" and installs dir/eldezo.apk.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    private String downloadPath;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** 保存下载文件的目录 */
    public DownloadManager downloadPath(String dir) {
        downloadPath = dir;
        return this;
    }

    /**
     * Starts the download in the background; progress, success and failure come on the main
     * thread. An existing file of that name is replaced.
     */
    public void download(String name, String url, final DownFileCallback callback) {
        final File target = new File(downloadPath, new File(name).getName());
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(mainHandler, callback, null, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        fail(mainHandler, callback, null, "HTTP " + response.code());
                        return;
                    }
                    final long total = body.contentLength();
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            final long done = current;
                            mainHandler.post(() -> callback.onProgress(done, total));
                        }
                    }
                    final DownloadInfo info = new DownloadInfo(target.getAbsolutePath());
                    mainHandler.post(() -> callback.onSuccess(info));
                } catch (IOException e) {
                    fail(mainHandler, callback, target, e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * partial: the file that was being written, deleted so no incomplete file stays; null if
     * writing had not begun.
     */
    private static void fail(Handler mainHandler, final DownFileCallback callback, File partial,
                             final String error) {
        if (partial != null) {
            partial.delete();
        }
        mainHandler.post(() -> callback.onFail(error));
    }
}
