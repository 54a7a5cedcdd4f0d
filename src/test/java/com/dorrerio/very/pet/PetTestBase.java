package com.dorrerio.very.pet;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs before the app is created, each test starts
 * with the server's own answers, and waitFor lets the app's background requests come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PetTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.get();
    }

    @Before
    public void resetServer() {
        server.reset();
        // Robolectric binds no service by itself: FileDownloader's download service is handed over.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
    }

    /** Runs the main looper (its clock moving on) until the condition holds, or fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
