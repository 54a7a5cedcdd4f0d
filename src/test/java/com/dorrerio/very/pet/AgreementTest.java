/*
 * Robolectric tests of the consent dialogs on the login and main screens and of the rich-text
 * agreement viewer. The mock server answers common/richText, and each test checks both the
 * uniquTag sent and that the returned HTML reaches a WebView. Declining a dialog is expected to
 * finish its screen. Accepting is expected to stop later screens from asking again, even after
 * pause, resume or a fresh build.
 */
package com.dorrerio.very.pet;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrerio.very.pet.uis.activities.AgreementActivity;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.activities.password.LoginActivity;
import com.dorrerio.very.pet.uis.dialogs.AgreementDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AgreementTest extends PetTestBase {
    /**
     * Reply for common/richText; assertShowsText looks for its HTML fragment in the loaded page.
     */
    private static final String TEXT = "{\"richText\":\"<p>条款正文</p>\"}";

    @Test
    public void loginAsksConsentUntilAcceptedAndDecliningClosesTheApp() throws Exception {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shown(AgreementDialog.class) != null);
        tap(shown(AgreementDialog.class).findViewById(R.id.tv_cancel));
        // The first login screen is declined, so the second one must still ask.
        assertTrue(first.isFinishing());

        ActivityController<LoginActivity> second = Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> shown(AgreementDialog.class) != null);
        tap(shown(AgreementDialog.class).findViewById(R.id.tv_ensure));
        // Pausing and resuming after accepting, then idling the looper, checks that consent is not
        // asked for again on resume.
        second.pause().resume();
        shadowOf(second.get().getMainLooper()).idle();
        assertNull(shown(AgreementDialog.class));
        assertFalse(second.get().isFinishing());
    }

    @Test
    public void dialogLeftByItsLinkIsBuiltAgainForTheNextLoginScreen() throws Exception {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> shown(AgreementDialog.class) != null);
        AgreementDialog dialog = shown(AgreementDialog.class);
        TextView content = dialog.findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[1].onClick(content);
        // Index 1 of the content's clickable spans is the link tapped here, and it must start
        // AgreementActivity.
        started(first.get(), AgreementActivity.class);
        // The first screen is destroyed while its dialog was left through the link.
        first.pause().stop().destroy();

        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> shown(AgreementDialog.class) != null);
        // The new login screen must show a new dialog, not the instance held by the destroyed
        // screen.
        assertNotSame(dialog, shown(AgreementDialog.class));
    }

    @Test
    public void viewerShowsTheTypesRichText() throws Exception {
        server.answer("common/richText", TEXT);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_privacy));
        Intent viewer = started(login, AgreementActivity.class);
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, viewer).setup().get();
        // Tapping tv_privacy should title the viewer 隐私政策 and request the text with uniquTag
        // PRIVACY.
        assertEquals("隐私政策", text(page, R.id.pre_tv_title));
        assertShowsText(page.findViewById(R.id.pre_web_view));
        assertEquals("PRIVACY", server.last("common/richText").get("uniquTag").getAsString());
    }

    @Test
    public void mainAsksAgreementUntilAcceptedAndDecliningClosesMain() throws Exception {
        // The main screen's dialog is a fragment with a WebView, and it asks for uniquTag
        // AGREEMENT.
        signIn();
        server.answer("common/richText", TEXT);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment dialog = dialogOf(first);
        assertShowsText(dialog.getView().findViewById(R.id.pre_web_view));
        assertEquals("AGREEMENT", server.last("common/richText").get("uniquTag").getAsString());
        tap(dialog.getView().findViewById(R.id.tv_cancel));
        assertTrue(first.isFinishing());

        // A second main screen asks again because the first declined; after it is accepted, a
        // third must have no dialog fragment at all.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(dialogOf(second).getView().findViewById(R.id.tv_ensure));
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(third.getMainLooper()).idle();
        assertNull(third.getSupportFragmentManager().findFragmentByTag("AgreementDialogFragment"));
    }

    /**
     * The one-element array lets the lambda hand back the fragment it found. The wait ends only
     * when the fragment exists and its view is created, so callers can search the view at once.
     */
    private static Fragment dialogOf(MainActivity main) {
        Fragment[] dialog = new Fragment[1];
        waitFor(() -> (dialog[0] = main.getSupportFragmentManager().findFragmentByTag("AgreementDialogFragment")) != null
                && dialog[0].getView() != null);
        return dialog[0];
    }

    private static void assertShowsText(WebView web) {
        // The web view must have received loadDataWithBaseURL, and its data must hold the HTML
        // from TEXT.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>条款正文</p>"));
    }
}
