/*
 * Exercises the network layer against StandInServer. Each test registers an answer or a failure
 * for an endpoint and calls a NetService method. It then collects whatever reaches the callback or
 * upload listener in the shared results list, which waitFor polls until it is non-empty. Request
 * tests read back what the server recorded (parameters, headers), and upload tests compare the
 * stored bytes by object key. JUnit makes a new instance per test and PetTestBase resets the
 * server before each one, so no test depends on another's state.
 */
package com.dorrerio.very.pet;

import android.os.Looper;

import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.RichTextEntity;
import com.dorrerio.very.pet.entities.VersionEntity;
import com.dorrerio.very.pet.nets.AliUpload;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.operate.GamePlayActivity;
import com.google.gson.JsonObject;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The network layer: Net, NetService, BaseNet's envelope, AbsAPICallback's routing and AliUpload. */
public class NetworkTest extends PetTestBase {
    /**
     * Receives, in arrival order, entities, URL lists and ApiExceptions from both callback kinds.
     * Tests check its size to prove a failure is delivered once and not also as a success.
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * Routes both outcomes of a RichTextEntity request into results, so after waitFor returns a
     * test can tell success from error by the element's type.
     */
    private CustomApiCallback<RichTextEntity> callback() {
        return new CustomApiCallback<RichTextEntity>() {
            @Override
            protected void onResultNext(RichTextEntity entity) {
                results.add(entity);
            }

            @Override
            protected void onResultError(ApiException e) {
                results.add(e);
            }
        };
    }

    @Test
    public void requestLeavesEncryptedWithItsTimestampAndTheAnswerFillsTheEntity() {
        // Registers the body the server answers for this path; the test expects it parsed into
        // RichTextEntity unchanged.
        server.answer("common/richText", "{\"richText\":\"<p>关于我们</p>\"}");
        // Taken before the call, so the timestamp the request carried can be checked as no earlier
        // than this moment.
        long before = System.currentTimeMillis();
        NetService.getInstance().richText("ABOUT").subscribe(callback());
        waitFor(() -> !results.isEmpty());
        assertEquals("<p>关于我们</p>", ((RichTextEntity) results.get(0)).getRichText());
        // The first request the server recorded for this path; its data and headers are what the
        // app actually sent.
        StandInServer.Sent sent = server.sent("common/richText").get(0);
        // the server could read the parameters only by decrypting the one "data" field
        assertEquals("ABOUT", sent.data.get("uniquTag").getAsString());
        assertTrue(sent.data.get("timestamp").getAsLong() >= before);
        // Headers are read as sent: the API version must be "1" and a ticket header must exist,
        // whatever its value.
        assertEquals("1", sent.headers.get("ApiVersion"));
        assertNotNull(sent.headers.get("ticket"));
    }

    @Test
    public void errorStatusReachesOnResultErrorWithTheServersMessage() {
        // Makes the server reply with status 1234 and this message instead of a body; the callback
        // should get an ApiException carrying both unchanged.
        server.fail("common/richText", 1234, "系统维护中");
        NetService.getInstance().richText("ABOUT").subscribe(callback());
        waitFor(() -> !results.isEmpty());
        ApiException error = (ApiException) results.get(0);
        assertEquals(1234, error.getCode());
        assertEquals("系统维护中", error.getDisplayMessage());
    }

    @Test
    public void uploadReachesTheServerAndABadFileFailsOnce() throws Exception {
        // uploadFileByAli takes a BaseActivity, so a real GamePlayActivity is built and set up to
        // provide one, along with its cache directory.
        BaseActivity activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "note.txt");
        Files.write(file.toPath(), "宠物".getBytes(StandardCharsets.UTF_8));
        NetService.getInstance().uploadFileByAli(activity, file, listener());
        waitFor(() -> !results.isEmpty());
        String url = ((List<?>) results.get(0)).get(0).toString();
        // The object key is the part of the first URL after its last slash; the server stores the
        // bytes under "pet/" plus that key, so a URL ending in "/x.txt" is looked up as
        // "pet/x.txt".
        String key = url.substring(url.lastIndexOf('/') + 1);
        assertArrayEquals("宠物".getBytes(StandardCharsets.UTF_8), server.uploads().get("pet/" + key));

        // AliUpload throws a ResultException from onResultNext for a missing file: the error path
        // gets it, once
        results.clear();
        NetService.getInstance().uploadFileByAli(activity, new File(activity.getCacheDir(), "missing.png"), listener());
        waitFor(() -> !results.isEmpty());
        // Waiting 300 ms of wall clock and then draining the main looper gives any second delivery
        // time to arrive, so the size check below can catch a duplicate.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(205, ((ApiException) results.get(0)).getCode());
    }

    @Test
    public void batchWithOneFailedPutFailsOnceThoughTheOtherPutSucceeded() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        List<File> files = new ArrayList<>();
        for (String name : new String[]{"a.txt", "b.log", "c.log"}) {
            files.add(new File(activity.getCacheDir(), name));
            Files.write(files.get(files.size() - 1).toPath(), name.getBytes(StandardCharsets.UTF_8));
        }
        // Puts of b.log and c.log fail at the server while the put of a.txt goes through.
        server.failUploads(".log");
        NetService.getInstance().uploadFilesByAli(activity, files, listener());
        waitFor(() -> !results.isEmpty());
        // A longer pause than for a single upload, since several puts are in flight and all must
        // finish before the count can show the listener was told only once.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(9001, ((ApiException) results.get(0)).getCode());
        // The successful put stays stored: the batch is reported as failed, but its finished
        // upload is not removed.
        assertEquals(1, server.uploads().size());
    }

    @Test
    public void storageUrlIsSignedWithATokenFetchedForIt() {
        // a new endpoint gets a new client, with no token yet and none stored
        DataSharedPreferences.saveStsInfoString("");
        // The version answer carries an object-storage URL that the app is expected to sign before
        // emitting it.
        server.answer("common/getLatestVersion", "{\"versionCode\":\"2\",\"url\":\"https://pet.oss-cn-beijing.aliyuncs.com/app.apk\"}");
        // Only emitted values reach results, so a failed request shows up as a waitFor timeout
        // rather than as an element.
        NetService.getInstance().getLatestVersion(RuntimeEnvironment.getApplication()).subscribe(results::add);
        waitFor(() -> !results.isEmpty());
        String url = ((VersionEntity) results.get(0)).getUrl();
        // The emitted URL must keep its original prefix and gain a query containing a Signature
        // parameter; the URL is passed as the assertion message so a mismatch shows it.
        assertTrue(url, url.startsWith("https://pet.oss-cn-beijing.aliyuncs.com/app.apk?") && url.contains("Signature="));
    }

    /**
     * Collects upload outcomes into results the same way callback() does: a URL list on success,
     * an ApiException on failure.
     */
    private AliUpload.OnUploadCompletedListener listener() {
        return new AliUpload.OnUploadCompletedListener() {
            @Override
            public void uploadSuccess(List<String> urls) {
                results.add(urls);
            }

            @Override
            public void uploadFailed(ApiException error) {
                results.add(error);
            }
        };
    }
}
