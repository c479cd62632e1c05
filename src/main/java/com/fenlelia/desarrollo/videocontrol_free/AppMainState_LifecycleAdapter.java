/*
 * Relays lifecycle events to an AppMainState: each ON_START reaches the receiver's
 * onMoveToForeground, and every other event is ignored.
 */
package com.fenlelia.desarrollo.videocontrol_free;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppMainState_LifecycleAdapter implements GeneratedAdapter {
    final AppMainState mReceiver;

    AppMainState_LifecycleAdapter(AppMainState receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny return here, so only the specific ON_START dispatch reaches the
        // receiver.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call always goes through; with one, approveCall decides.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                this.mReceiver.onMoveToForeground();
            }
        }
    }
}
