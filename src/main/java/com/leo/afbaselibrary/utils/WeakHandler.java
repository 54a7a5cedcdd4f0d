/*
 * Delivers messages on the main thread to an IWeakHandler that is held only weakly; once that
 * target is collected, its messages are dropped.
 */
package com.leo.afbaselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.leo.afbaselibrary.listeners.IWeakHandler;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its target weakly, so pending messages do not keep a screen alive.
 */
public class WeakHandler extends Handler {
    private final WeakReference<IWeakHandler> target;

    public WeakHandler(IWeakHandler target) {
        // Bound to the main looper, so messages arrive there whichever thread builds the handler.
        super(Looper.getMainLooper());
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        IWeakHandler handler = target.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
