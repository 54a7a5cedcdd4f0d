/*
 * Checks the main screen's socket against the test server. It logs in with the stored token, sends
 * pings, and logs in again after the server closes it. A socket opened after the destroy never
 * logs in. A 1001 result sends the user back to login. An online-coin message adds to the coins
 * shown. Messages are counted by exact text, so every check depends on the exact JSON the client
 * sends.
 */
package com.dorrerio.very.pet;

import android.os.Looper;

import com.dorrerio.very.pet.socket.SocketPresenter;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.activities.password.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SocketTest extends PetTestBase {
    private static final String LOGIN = "{\"type\":\"LOGIN\",\"token\":\"token-1\"}";

    private static long count(String message) {
        // Counts exact matches only. A second LOGIN after a reconnect moves the count from 1 to 2.
        return server.socketMessages().stream().filter(message::equals).count();
    }

    /** The main screen, once its socket is open and has sent LOGIN (a message sent before that is lost). */
    private static MainActivity startMainWithSocket() throws Exception {
        MainActivity main = startMain();
        waitFor(() -> count(LOGIN) == 1);
        return main;
    }

    @Test
    public void socketLogsInWithTheTokenPingsAndReconnectsAfterAClose() throws Exception {
        startMainWithSocket();
        waitFor(() -> count("{\"type\":\"PING\",\"token\":\"token-1\"}") > 0);
        server.closeSocket();
        waitFor(() -> count(LOGIN) == 2);
    }

    @Test
    public void socketThatOpensAfterTheDestroyIsClosedWithoutLogin() throws Exception {
        signIn();
        SocketPresenter.makeSocketStart(null);
        SocketPresenter.makeSocketDestroy();
        // The real sleep lets the connection attempt finish on its own thread before idling. A
        // late open would then show up as a LOGIN.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(LOGIN));
        // false shows that no socket is left open on the server side.
        assertFalse(server.send("{}"));
    }

    @Test
    public void result1001SendsTheUserBackToLogin() throws Exception {
        MainActivity main = startMainWithSocket();
        server.send("{\"type\":\"PING\",\"result\":1001}");
        started(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void onlineCoinMessageRaisesTheCoinCounter() throws Exception {
        // The starting coins are set to 100, so the message's 5 should show 105.
        server.answer("user/profile", server.data("user/profile").replace("\"coin\": 12800", "\"coin\": 100"));
        MainActivity main = startMainWithSocket();
        assertEquals("100", text(main.findViewById(R.id.tv_coin)));
        // the start's pet refreshes, all sent by now, are answered before the coin comes (a late
        // one would show the server's coin again)
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        server.send("{\"type\":\"ONLINE_COIN\",\"result\":200,\"message\":5}");
        waitFor(() -> text(main.findViewById(R.id.tv_coin)).equals("105"));
    }
}
