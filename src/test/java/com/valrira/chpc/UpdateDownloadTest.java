/*
 * Tests the update path against the test server, which returns store.updatePackage at
 * download/app.apk. One test fetches that path through a Retrofit service from
 * ProgressServiceFactory and checks the progress its listener hears. The others run
 * UpDataService's onHandleIntent on the test thread, after update() aligns the storage folders and
 * archive() registers the APK's package and signature. The static downloadState is read after each
 * run and is preset to fake a download already in progress.
 */
package com.valrira.chpc;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import com.valrira.chpc.net.progress.ProgressResponseListener;
import com.valrira.chpc.net.progress.ProgressServiceFactory;
import com.valrira.chpc.service.UpDataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UpdateDownloadTest extends AppTest {

    interface Download {
        @GET
        Call<ResponseBody> get(@Url String url);
    }

    @Test
    public void aDownloadReportsItsProgressUntilDone() throws Exception {
        store.updatePackage = new byte[20000];
        final List<long[]> earlier = new ArrayList<>(), reports = new ArrayList<>();
        // This first service is never called. Its listener must stay silent while the second one
        // downloads, which shows each listener hears only its own service.
        ProgressServiceFactory.createResponseService(Download.class, new ProgressResponseListener() {
            @Override
            public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
                earlier.add(new long[]{bytesRead});
            }
        });
        Download download = ProgressServiceFactory.createResponseService(Download.class, new ProgressResponseListener() {
            @Override
            public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
                // done is kept as 1 or 0 so that a report compares as one long array.
                reports.add(new long[]{bytesRead, contentLength, done ? 1 : 0});
            }
        });
        byte[] body = download.get(server.baseUrl() + "download/app.apk").execute().body().bytes();
        assertEquals(20000, body.length);
        long[] last = reports.get(reports.size() - 1);
        assertArrayEquals(new long[]{20000, 20000, 1}, last);
        assertTrue(reports.size() > 1);
        assertTrue(earlier.isEmpty());
    }

    /**
     * Returns the service before it is created. Callers create it and call onHandleIntent
     * themselves, so the download runs on the test thread and ends before the asserts.
     */
    private ServiceController<UpDataService> update() {
        // on a device the public Download folder lies inside external storage; align Robolectric's two folders
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Made first, since the service writes the APK into this folder.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        return Robolectric.buildService(UpDataService.class, new Intent()
                .putExtra("apkUrl", server.baseUrl() + "download/app.apk").putExtra("versionName", "1.1.0"));
    }

    private static File apk() {
        // This is the name the tests expect for versionName "1.1.0": dots become underscores.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "chpc_1_1_0.apk");
    }

    /**
     * Gives the APK's path the package name and signature passed in, and gives the installed app
     * the signature "0102". A run with "0102" therefore matches the installed app and any other
     * string does not.
     */
    private static void archive(String packageName, String signature) {
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        archive.signatures = new Signature[]{new Signature(signature)};
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(apk().getPath(), archive);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.valrira.chpc").signatures = new Signature[]{new Signature("0102")};
    }

    @Test
    public void theUpdateIsDownloadedAndInstalledOnlyWhenItsPackageAndSignatureMatch() throws Exception {
        store.updatePackage = "chpc 1.1.0 package".getBytes();
        archive("com.valrira.chpc", "0102");
        ServiceController<UpDataService> controller = update().create();
        controller.get().onHandleIntent(controller.getIntent());
        assertEquals("chpc 1.1.0 package", new String(Files.readAllBytes(apk().toPath())));
        // The state is 2 after a finished download and 0 after a failed one; the last test sets 1
        // while a second start is refused.
        assertEquals(2, UpDataService.downloadState);
        // Taking the next started activity consumes it, so the later null check sees only what the
        // second run started.
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Same package, but signature "0909" differs from the installed "0102", so no install may
        // start.
        archive("com.valrira.chpc", "0909");
        ServiceController<UpDataService> other = update().create();
        other.get().onHandleIntent(other.getIntent());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadIsNeitherReportedDoneNorInstalled() {
        store.updatePackage = null;
        archive("com.valrira.chpc", "0102");
        ServiceController<UpDataService> controller = update().create();
        controller.get().onHandleIntent(controller.getIntent());
        assertEquals(0, UpDataService.downloadState);
        assertEquals("下载失败", toast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSecondStartWhileDownloadingIsRefused() {
        ServiceController<UpDataService> controller = update().create();
        // The field is static, so the newly created service sees a download already running.
        UpDataService.downloadState = 1;
        controller.get().onStart(controller.getIntent(), 2);
        assertEquals("更新已在进行，请稍后", toast());
    }
}
