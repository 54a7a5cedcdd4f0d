package com.dorrerio.very.pet;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.socket.SocketPresenter;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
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
    public void freshApp() throws Exception {
        server.reset();
        // Singletons outlive the Application that Robolectric makes for each test: each test starts
        // as a fresh process would.
        AppContent.getInstance().clear();
        AppContent.getInstance().setLocation(null);
        SocketPresenter.makeSocketDestroy();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Robolectric binds no service by itself: FileDownloader's download service is handed over.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
    }

    /** Stores a sign-in as the app does after login: a token and the server's user profile. */
    protected static void signIn() throws Exception {
        DataSharedPreferences.saveToken("token-1");
        DataSharedPreferences.saveUserString(server.data("user/profile"));
    }

    /** The text of the last toast the app showed (ToastUtils' layout), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString();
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
