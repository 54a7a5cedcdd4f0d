/*
 * Shared setup and helpers for the app's Robolectric tests. freshApp runs before each test and
 * returns process-wide singletons, ButterKnife's click switch and the download service binding to
 * a first-start state, so the app built for one test does not see the last one. signIn and
 * startMain seed stored state and server answers. tap waits out click throttling. waitFor,
 * nextStarted, started, shown and lastToast poll or query Robolectric's shadows. All waiting goes
 * through waitFor, which advances the paused main looper while background threads finish real
 * network work.
 */
package com.dorrerio.very.pet;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.socket.SocketPresenter;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.dialogs.AgreementDialog;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.MediaStoreStandIn;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs before the app is created, each test starts
 * with the server's own answers, and waitFor lets the app's background requests come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PetTestBase {
    /**
     * Static so the static helpers can reach it; set once per class from StandInServer.get().
     */
    protected static StandInServer server;
    /**
     * The binder handed to the app in every test; created on first use and kept for the JVM.
     */
    private static IBinder downloadService;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.get();
    }

    @Before
    public void freshApp() throws Exception {
        // Must come first, so the app's startup requests and later setup meet default answers
        // rather than ones a previous test registered.
        server.reset();
        // Singletons outlive the Application that Robolectric makes for each test: each test starts
        // as a fresh process would.
        AppContent.getInstance().clear();
        AppContent.getInstance().setLocation(null);
        SocketPresenter.makeSocketDestroy();
        for (Field single : new Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                AgreementDialog.class.getDeclaredField("agreementDialog"), DownloadApkUtil.class.getDeclaredField("instance")}) {
            // Nulling these static fields makes the next access create a fresh object. The fields
            // are looked up by name, so a renamed field in a library fails here with
            // NoSuchFieldException.
            single.setAccessible(true);
            single.set(null, null);
        }
        // ButterKnife re-arms its clicks on the main looper: a tap that ended the last test must not
        // swallow this test's first tap.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Robolectric binds no service by itself: FileDownloader's download service is handed over,
        // one for the JVM, as FileDownloader keeps its first binding (and a new service would take
        // over the messages of the downloads).
        if (downloadService == null) {
            // onBind of a created service yields the binder that a real bind would deliver.
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent());
        }
        Application app = RuntimeEnvironment.getApplication();
        // Every bindService for this component now receives that same binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloadService);
        // Registers MediaStoreStandIn under the MediaStore authority, so content resolver calls on
        // MediaStore URIs, such as addPicture's insert, reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** Stores a sign-in as the app does after login: a token and the server's user profile. */
    protected static void signIn() throws Exception {
        DataSharedPreferences.saveToken("token-1");
        DataSharedPreferences.saveUserString(server.data("user/profile"));
    }

    /**
     * Starts the main screen as a signed-in user past the first-run rules page, with no sign-in tip
     * and no offline income, once the pet tab shows its play info and the socket's login was answered.
     */
    protected static MainActivity startMain() throws Exception {
        signIn();
        // Storing 1 under HowToPlay keeps the rules page from opening.
        DataSharedPreferences.saveInt("HowToPlay", 1);
        // Answers are set before the activity is built because its startup requests use them: the
        // sign task reports today as signed and offline coin reports zero.
        server.answer("task/signTaskInfo", server.data("task/signTaskInfo").replace("\"todaySigned\": false", "\"todaySigned\": true"));
        server.answer("pet/offlineCoin", "{\"offlineCoin\":0,\"adNum\":5}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both conditions are needed: the notice bar shows once play info is in, and the
        // offlineCoin request marks the socket login as handled.
        waitFor(() -> main.findViewById(R.id.ll_notice).getVisibility() == View.VISIBLE && !server.requests("pet/offlineCoin").isEmpty());
        return main;
    }

    /** A user's tap: after the screens' fast-click window (500 ms of the wall clock) and ButterKnife's debouncing. */
    protected static void tap(View view) throws InterruptedException {
        // The sleep moves the wall clock that the app's fast-click check reads, and idleFor moves
        // the looper clock so ButterKnife's re-enable task runs; each check uses a different
        // clock, and 510 ms clears a 500 ms window.
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    protected static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** Row i of the list, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int i) {
        // Scrolling only requests a layout; the short idle and the wait let the holder for row i
        // be created before it is returned.
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The option list of the drop-down (sort or classify window) now open over the activity, or null. */
    private static RecyclerView dropDown(Activity activity) {
        // Views added straight to the window manager, such as popup windows, are outside the
        // activity's hierarchy, so the shadow's list is searched from newest to oldest. A list
        // with no children yet is passed over as not laid out.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            RecyclerView options = windows.get(i).findViewById(R.id.rv_options);
            if (options != null && options.getChildCount() > 0) return options;
        }
        return null;
    }

    /** Taps row i of the drop-down once it is open. */
    protected static void pickFilter(Activity activity, int i) throws InterruptedException {
        waitFor(() -> dropDown(activity) != null);
        // dropDown is queried again after the wait, so the tap uses the window found at that
        // moment.
        tap(dropDown(activity).findViewHolderForAdapterPosition(i).itemView);
    }

    /** The text of the last toast the app showed (ToastUtils' layout), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), R.id.tv_content);
    }

    /** Waits for the reward video stand-in and taps its "关闭" button: a verified, closed video. */
    protected static void closeRewardVideo() {
        // Every showing dialog is searched for a Button whose text matches "关闭". The last one
        // found, from the most recently shown dialog, is clicked.
        List<View> close = new ArrayList<>();
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                ArrayList<View> found = new ArrayList<>();
                if (d.isShowing()) d.getWindow().getDecorView().findViewsWithText(found, "关闭", View.FIND_VIEWS_WITH_TEXT);
                for (View v : found) if (v instanceof Button) close.add(v);
            }
            return !close.isEmpty();
        });
        // The idle lets the video dialog settle before the click, so the click is not dropped by
        // click throttling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        close.get(close.size() - 1).performClick();
        // Runs what the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last shown dialog of this class that is still showing, or null. */
    protected static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched from the newest, so a reopened dialog of the same class wins over an older one;
        // isShowing filters out dismissed ones.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return type.cast(dialogs.get(i));
        }
        return null;
    }

    /** Waits for the next screen this activity starts and returns its Intent. */
    protected static Intent nextStarted(Activity activity) {
        // A one-element array holds the result because the lambda cannot assign a local.
        // getNextStartedActivity consumes each intent, so every call returns the following start.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until this activity starts the screen and returns its Intent (other starts are passed over). */
    protected static Intent started(Activity activity, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains every pending start; a match overwrites found, so the last match
            // among those drained is returned.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Writes the data folder's picture NAME to the device's pictures and adds its MediaStore row. */
    protected static File addPicture(String name) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        // Copies from the stubs data folder, resolved against the working directory, replacing any
        // earlier copy; the inserted row's DATA column is the file path, so a MediaStore query
        // finds it.
        Files.copy(new File("stubs/server/data/files", name).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /** Runs the main looper (its clock moving on) until the condition holds, or fails after 30 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The 30 s limit is wall clock, not looper clock.
        long end = System.currentTimeMillis() + 30000;
        // The condition is checked before each step, so one that already holds returns at once
        // without idling.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass advances the looper clock 50 ms and sleeps 10 ms of real time, so work on
            // other threads can finish and post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
