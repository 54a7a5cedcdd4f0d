/*
 * Keeps one web socket connection alive for the app and turns its JSON frames into EventBus events
 * and listener callbacks. makeSocketStart builds the single instance, whose constructor starts a
 * connection and registers a connectivity receiver. onOpen sends LOGIN with the current token; a
 * LOGIN result of 200 starts a PING heartbeat, and any other result closes the socket and retries.
 * Closes, failures and network recovery all lead back to startWebSocket unless onDestroy has set
 * cancelAll. mWebSocket, staringWebSocket and cancelAll are shared by OkHttp callback threads, the
 * handler and the receiver.
 */
package com.dorrerio.very.pet.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dorrerio.very.pet.application.App;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.entities.OnlineEvent;
import com.dorrerio.very.pet.entities.SocketReLoginEvent;
import com.dorrerio.very.pet.entities.SocketReceiveEntity;
import com.dorrerio.very.pet.entities.SocketSendEntity;
import com.dorrerio.very.pet.nets.Net;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.utils.WeakHandler;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;

public class SocketPresenter extends WebSocketListener implements IWeakHandler {
    private static final String TAG = "SocketPresenter";
    /**
     * Both the interval between heartbeat runs and the minimum gap between two PINGs, in
     * milliseconds.
     */
    private static final long HEART_BEAT_RATE = 3 * 1000;
    /**
     * Time of the last PING; starting at 0 makes the first heartbeat run send at once.
     */
    private long sendTime = 0;
    private OnMessageResponseListener onMessageResponseListener;
    private SocketPresenter(OnMessageResponseListener onMessageResponseListener) {
        this.onMessageResponseListener = onMessageResponseListener;
        // No socket exists yet, so this only logs and removes any pending heartbeat; weakHandler
        // is already set because field initializers run before the constructor body.
        closeSocket(2002,"启动长连接",null);
        startWebSocket();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application context and removed in onDestroy; the receiver restarts
        // the connection when the network comes back.
        App.getContext().registerReceiver(networkReceiver, filter);
    }

    public static SocketPresenter socketPresenter;

    /**
     * Only the first call builds the presenter; while it exists, later calls do nothing and their
     * listener is dropped. The second null check inside the lock keeps two racing callers from
     * creating two instances.
     */
    public static void makeSocketStart(OnMessageResponseListener onMessageResponseListener) {
        if (socketPresenter == null) {
            synchronized (SocketPresenter.class) {
                if (socketPresenter == null) {
                    socketPresenter = new SocketPresenter(onMessageResponseListener);
                }
            }
        }
    }

    /**
     * Tears down and forgets the instance, so a later makeSocketStart builds a fresh one with a
     * new connection.
     */
    public static void makeSocketDestroy() {
        if (socketPresenter != null) {
            synchronized (SocketPresenter.class) {
                if (socketPresenter != null) {
                    socketPresenter.onDestroy();
                    socketPresenter = null;
                }
            }
        }
    }

    /**
     * Re-posts itself every 3 s until closeSocket removes it. The sendTime check keeps PINGs at
     * least 3 s apart even if two copies are queued: with PINGs sent at 3000 and 6000, a copy
     * running at 6010 sees 10 < 3000 and only re-posts.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            long current = System.currentTimeMillis();
            if (current - sendTime >= HEART_BEAT_RATE) {
                sendMessage(new SocketSendEntity("PING", Net.getInstance().getToken()));
                sendTime = current;
            }
            if (weakHandler != null) {
                weakHandler.postDelayed(this, HEART_BEAT_RATE);
            }
        }
    };
    private WebSocket mWebSocket;
    private boolean staringWebSocket;
    /**
     * mWebSocket is assigned only in onOpen, so staringWebSocket is what blocks a second attempt
     * while one is still connecting. The attempt's open or failure, or the open socket's close,
     * resets it to false.
     */
    private synchronized void startWebSocket() {
        if (mWebSocket != null) {
            return;
        }
        if (this.staringWebSocket) {
            return;
        }
        staringWebSocket = true;
        // Each attempt builds its own client with 5 s timeouts; shutting down its dispatcher's
        // executor right after enqueuing lets the already submitted connect task run while the
        // pool takes no new work.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(Net.local("wss://api.service.example/websocket"))
                .build();
        okHttpClient.newWebSocket(request, this);
        okHttpClient.dispatcher().executorService().shutdown();
    }
    private void sendLogin() {
        sendMessage(new SocketSendEntity("LOGIN", Net.getInstance().getToken()));
    }

    /**
     * Drops the message, logging only, when the token is empty or no socket is open; a false
     * return from send, as for a socket already closing, is logged and not retried.
     */
    private void sendMessage(SocketSendEntity entity) {
        if (TextUtils.isEmpty(entity.getToken())) {
            Logger.t(TAG)
                    .e(new IllegalStateException("token is be null"),
                            "can not send message continue, send SocketReLoginEvent to relogin");
            return;
        }
        String message = AppContent.getInstance().getGson().toJson(entity);
        if (mWebSocket == null) {
            Logger.t(TAG)
                    .e(new IllegalStateException("mWebSocket is be null"),
                            String.format("sendMessage(message:%s)", message));
            return;
        }
        if (mWebSocket.send(message)) {
            Logger.t(TAG)
                    .i(String.format("sendMessage(message:%s)", message));
        } else {
            Logger.t(TAG).e(new IllegalStateException("socket sendMessage failed"),
                    String.format("sendMessage(message:%s)", message));
        }
    }

    /**
     * Result 1001 asks for a relogin whatever the type; otherwise only LOGIN and ONLINE_COIN are
     * acted on and other types are ignored. Any parse or handling exception is logged and
     * swallowed, so a bad frame does not escape onto the OkHttp reader thread.
     */
    private void dealMessage(String data) {
        Logger.t(TAG)
                .i(String.format("dealMessage(message:%s)", data));
        try {
            SocketReceiveEntity entity = AppContent.getInstance().getGson()
                    .fromJson(data, SocketReceiveEntity.class);
            if (entity == null) {
                throw new IllegalArgumentException("gson parse result is null");
            }
            if (entity.getResult() == 1001) {
                EventBus.getDefault().post(new SocketReLoginEvent());
            } else {
                switch (CommonUtil.getNotNullStr(entity.getType())) {
                    case "LOGIN":
                        dealLogin(entity);
                        break;
                    case "ONLINE_COIN":
                        if (onMessageResponseListener != null) {
                            onMessageResponseListener.onOnlineCoinReceive(entity.getMessage());
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.t(TAG)
                    .e(ex, String.format("dealMessage(message:%s)", data));
        }
    }

    /**
     * 200 marks the session online and schedules the heartbeat's first run 3 s later; any other
     * result closes the socket and tries again after 5 s.
     */
    private void dealLogin(SocketReceiveEntity entity) {
        if (entity.getResult() == 200) {
            EventBus.getDefault().post(new OnlineEvent());
            weakHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        } else {
            closeSocket(2004,"登录失败，关闭socket", null);
            weakHandler.postDelayed(() -> {
                // Skipped if a connection opened in the meantime or the presenter was destroyed.
                if (mWebSocket == null && !cancelAll) {
                    startWebSocket();
                }
            }, 5000);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // Stored before the cancelAll check so the closeSocket call below can close this very
        // socket.
        this.mWebSocket = webSocket;
        //非主线程
        staringWebSocket = false;
        // A socket that opens after onDestroy is closed at once, without a login.
        if (cancelAll) {
            closeSocket(2001, "主动关闭长连接", null);
            return;
        }
        sendLogin();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        //非主线程
        dealMessage(text);
    }

    /**
     * The first close stage of the open socket reconnects at once, with no 5 s delay, unlike
     * onFailure. Close stages of a socket that is no longer the open one (already closed here)
     * are ignored, so they start no second connection.
     */
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        if (webSocket != mWebSocket) {
            return;
        }
        staringWebSocket = false;
        dealCloseSocket(code, reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (webSocket != mWebSocket) {
            return;
        }
        staringWebSocket = false;
        dealCloseSocket(code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        //Invoked when a web socket has been closed due to an error reading from or writing to the network. Both outgoing and incoming messages may have been lost. No further calls to this listener will be made.
        // The failure of a socket closed here comes after the next one may have opened: it
        // leaves that one alone.
        if (mWebSocket != null && webSocket != mWebSocket) {
            return;
        }
        staringWebSocket = false;
        closeSocket(2003,"Invoked when a web socket has been closed due to an error reading from or writing to the network. Both outgoing and incoming messages may have been lost. No further calls to this listener will be made.", t);
        // Failures retry after 5 s rather than at once, which spaces attempts apart while failures
        // repeat.
        weakHandler.postDelayed(() -> {
            if (mWebSocket == null && !cancelAll) {
                startWebSocket();
            }
        }, 5000);
    }

    /**
     * Closing nulls mWebSocket, so startWebSocket passes its first check and opens a new
     * connection unless the presenter was destroyed.
     */
    private void dealCloseSocket(int code, String reason) {
        closeSocket(code, reason, null);
        if (!cancelAll) {
            startWebSocket();
        }
    }

    /**
     * The listener is cleared first so no coin value is delivered afterwards, and cancelAll is set
     * before closing so the close and failure callbacks and any pending 5 s retry do not
     * reconnect.
     */
    private void onDestroy() {
        onMessageResponseListener = null;
        cancelAll = true;
        closeSocket(2001,"主动关闭长连接", null);
        try {
            if (networkReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; the catch and the null in finally make a second call skip it.
                App.getContext().unregisterReceiver(networkReceiver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            networkReceiver = null;
        }
    }

    /**
     * close sends a close frame and cancel drops the connection at once; each is tried on its own
     * so a failure of one does not skip the other. Nulling mWebSocket lets startWebSocket connect
     * again and makes later callbacks from this socket fail the identity checks.
     */
    private void closeSocket(int code, String reason, Throwable throwable) {
        Logger.t(TAG)
                .e(throwable, String.format("closeSocket(code:%s\treason:%s)", code, reason));
        if (weakHandler != null) {
            weakHandler.removeCallbacks(heartBeatRunnable);
        }
        if (mWebSocket != null) {
            try {
                mWebSocket.close(code, reason);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                mWebSocket.cancel();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mWebSocket = null;
        }
    }

    /**
     * Set only by onDestroy and never cleared; every reconnect path checks it.
     */
    private boolean cancelAll;
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                //获得ConnectivityManager对象
                ConnectivityManager connMgr = (ConnectivityManager) App.getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connMgr != null) {
                    //获取活动网络连接信息
                    NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
                    if (activeNetInfo != null) {
                        if (!activeNetInfo.isAvailable()) {
                            Logger.t(TAG)
                                    .i("NetworkChange activeNetworkInfo is unavailable");
                            return;
                        }
                        if (!activeNetInfo.isConnected()) {
                            Logger.t(TAG)
                                    .i("NetworkChange activeNetworkInfo is unconnected");
                            return;
                        }
                        Logger.t(TAG)
                                .i("NetworkChange activeNetworkInfo is normal");
                        // Reconnects only when there is no socket; dealCloseSocket then has
                        // nothing to close and just calls startWebSocket, which still returns
                        // early if an attempt is already connecting.
                        if (mWebSocket == null && !cancelAll) {
                            dealCloseSocket(2005,"网络恢复正常，开始重新连接");
                        }
                    } else {
                        Logger.t(TAG)
                                .i("NetworkChange activeNetworkInfo is null");
                    }
                } else {
                    Log.d(TAG, "network error!");
                    Logger.t(TAG)
                            .i("NetworkChange connectivityManager is null");
                }
            }
        }
    };
    /**
     * Runs the heartbeat and the delayed retries.
     */
    private WeakHandler weakHandler = new WeakHandler(this);
    /**
     * Only Runnables are posted to weakHandler and this class sends no Message, so nothing is
     * handled here.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    public interface OnMessageResponseListener {
        /**
         * Receives the message field of an ONLINE_COIN frame.
         */
        void onOnlineCoinReceive(long value);
    }
}
