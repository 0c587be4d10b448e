/*
 * Checks the update path MainActivity starts at setup. With storage permission it compares its
 * version with the server's and, for a newer one, shows a PopupWindow. The window's update_now
 * button downloads the package while UpdateProgressDialog shows progress, then queues an
 * ACTION_VIEW install Intent for the saved file through a content URI. offer waits for that popup
 * and is shared by all four tests, which also cover a denied permission, a three-part installed
 * version name and a download cut short.
 */
package com.eldezo.youwenedu.versionupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.PopupWindow;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J-CORE-4: MainActivity checks the version; a newer one is offered, downloaded and handed to the installer. */
public class VersionUpdateModeTest extends AppTestBase {

    /**
     * Its shadow records the popups shown, so offer and the permission test read them from here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls until a popup is showing, then requires its update_now button to be visible before
     * handing the window back for clicks.
     */
    private PopupWindow offer() {
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.getContentView().findViewById(R.id.update_now).isShown());
        return pop;
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        offer().getContentView().findViewById(R.id.update_now).performClick();

        // A one-slot array lets the lambda keep the Intent. getNextStartedActivity removes what it
        // returns, so the first non-null result must be saved while polling.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install Intent names the package through the app's FileProvider authority rather
        // than a file path.
        assertEquals("content://com.eldezo.youwenedu.fileprovider/download/eldezo6/eldezo.apk", install[0].getDataString());
        // The downloaded bytes are checked on disk in external storage.
        File apk = new File(Environment.getExternalStorageDirectory(), "download_filePath/eldezo6/eldezo.apk");
        assertEquals("示例教育 1.1 安装包（服务端替身）\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // The latest dialog is the progress dialog, which reached 100 and was dismissed once the
        // download finished.
        UpdateProgressDialog progress = (UpdateProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void storagePermissionIsAskedFirst() {
        // Denying both storage permissions makes MainActivity request them instead of going on to
        // the version check.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The result is delivered by hand. A denial gives a toast and no popup, so the check did
        // not run.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getLatestPopupWindow());

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Granting on the same request lets the check go on to the offer.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        PopupWindow pop = offer();
        // Clears queued starts so that the null check below sees only what next_time_again_say
        // starts. That button closes the offer without starting an install.
        shadowOf(main).clearNextStartedActivities();
        pop.getContentView().findViewById(R.id.next_time_again_say).performClick();
        waitFor(() -> !pop.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void threePartVersionNameIsCompared() {
        // Sets the installed version to a three-part name. The offer must still appear, so each
        // part has to be compared against the server's version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.9";
        Robolectric.buildActivity(MainActivity.class).setup();
        offer();
    }

    @Test
    public void droppedDownloadClosesProgressAndSaysSo() throws Exception {
        // 声明 1000 字节，只发 10 字节就断开
        ServerSocket apkHost = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // Serves exactly one connection: it reads the request in a single read and closes the
        // socket when the try block ends. Errors in this thread are dropped because only the app's
        // reaction is checked.
        new Thread(() -> {
            try (Socket s = apkHost.accept()) {
                s.getInputStream().read(new byte[8192]);
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n0123456789".getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }).start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PopupWindow pop = offer();
        // Once the offer shows, the private downUrl of MainActivity's versionUpdateMode is pointed
        // at this socket, so update_now downloads from it.
        ReflectionHelpers.setField(ReflectionHelpers.getField(main, "versionUpdateMode"), "downUrl",
                "http://127.0.0.1:" + apkHost.getLocalPort() + "/eldezo.apk");
        pop.getContentView().findViewById(R.id.update_now).performClick();
        // The short body makes the download fail with a toast. The server socket is closed
        // afterwards, and the progress dialog must be dismissed.
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        apkHost.close();
        assertFalse(((UpdateProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
    }
}
