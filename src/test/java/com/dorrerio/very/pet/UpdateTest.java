/*
 * Checks the update prompt in MainActivity. An answer matching the installed version shows no
 * dialog. With versionCode 2 a dialog appears, and its positive button downloads the file to
 * update_2.apk in the external files folder and then starts an install view of that file.
 */
package com.dorrerio.very.pet;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.dorrerio.very.pet.uis.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends PetTestBase {
    @Test
    public void newerVersionOffersTheDownloadAndTheSameVersionNothing() throws Exception {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        int[] turns = {0};
        // After the version request is seen, 20 more polls give the app time to show a dialog,
        // which must then be absent.
        waitFor(() -> !server.requests("common/getLatestVersion").isEmpty() && ++turns[0] > 20);
        assertNull(shown(AlertDialog.class));

        // The download URL points at a served file, so the saved bytes can be compared with it
        // byte for byte below.
        server.answer("common/getLatestVersion", "{\"versionCode\":\"2\",\"url\":\"" + server.url() + "/files/page.html\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shown(AlertDialog.class) != null);
        tap(shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getExternalFilesDir(null), "update_2.apk");
        waitFor(apk::exists);
        Intent[] install = new Intent[1];
        waitFor(() -> {
            // All queued starts are drained and the last ACTION_VIEW is kept, because other
            // activities may be started before the installer.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                install[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next : install[0];
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/page.html").toPath()), Files.readAllBytes(apk.toPath()));
    }
}
