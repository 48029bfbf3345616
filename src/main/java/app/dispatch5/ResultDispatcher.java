/*
 * Posts a pending call for delivery on the host's looper. postResult may set the call's flag from
 * BasePendingResult.j, wraps the call, and sends message 4 through the manager's handler. The
 * message carries the wrapper, the manager's current counter value and the host. The caller gets
 * back the same call it passed in.
 */
package app.dispatch5;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.internal.BasePendingResult;

import api.DispatchHost;

import calls.PendingCall;

public final class ResultDispatcher extends ResultHandler {

    public final DispatchHost host;

    public ResultDispatcher(DispatchHost host) {
        this.host = host;
    }

    @Override
    public final Looper getLooper() {
        return this.host.looper;
    }

    public final com.google.android.gms.common.api.internal.a_2 postResult(PendingCall pendingCall) {
        DispatchHost dispatchHost = this.host;
        // Once the flag is true it stays true; otherwise it takes the value read from
        // BasePendingResult.j.
        pendingCall.i = pendingCall.i || (Boolean) BasePendingResult.j.get();
        CalleRelViewModel manager = dispatchHost.manager;
        PendingCallWrapper wrapper = new PendingCallWrapper(pendingCall);
        Handler handler = manager.handler;
        int what = 4;
        // The counter is read at send time, so the message records the value current when this
        // call is posted.
        Message message = handler.obtainMessage(what, new XChaCha20Poly1305ParametersCreator(wrapper, manager.counter.get(), dispatchHost));
        handler.sendMessage(message);
        return pendingCall;
    }

}
