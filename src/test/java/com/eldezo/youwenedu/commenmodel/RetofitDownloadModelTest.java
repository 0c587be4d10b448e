/*
 * Tests the download model against the local test server. Without a token the request for STS
 * credentials leads to LoginActivity and no file is written. After login the same object path is
 * fetched and saved under download_filePath on external storage. A second test calls the download
 * endpoint directly with a Range header and reads the body as text.
 */
package com.eldezo.youwenedu.commenmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.activity.LoginActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J-CORE-11: OSS-signed download (STS answer from the server stand-in, signed URL, FileCallBack). */
public class RetofitDownloadModelTest extends AppTestBase {

    @Test
    public void signedObjectIsSavedUnderDownloadPath() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "download_filePath/course/3001/2027/01.mp4");
        // 未登录拿不到 STS 凭证：不下载，转到登录
        RetofitDownloadModel.getInstance().getOssInfo("course/3001/2027/01.mp4");
        // The redirect follows an HTTP reply on another thread, so the test polls until an
        // activity start has been recorded.
        waitFor(() -> shadowOf(App.getApp()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(App.getApp()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(file.exists());

        login("13800000001");
        RetofitDownloadModel.getInstance().getOssInfo("course/3001/2027/01.mp4");
        // The length is awaited rather than existence, since the file can exist while it is still
        // being written; the test expects at least 64 KB.
        waitFor(() -> file.length() >= 64 * 1024);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("video course/3001/2027/01.mp4\n"));
    }

    @Test
    public void rangedDownloadCallFetchesTheFile() throws Exception {
        String url = server.baseUrl() + "agency/core/app/version/download/youwenedu-1.1.apk";
        // "bytes=0-" asks for the whole file from its first byte, and execute runs the call
        // synchronously on the test thread.
        assertEquals("示例教育 1.1 安装包（服务端替身）\n",
                HttpUtil.getInstance().getApiInterface().download("bytes=0-", url).execute().body().string());
    }
}
