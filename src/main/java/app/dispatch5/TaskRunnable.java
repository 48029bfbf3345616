/*
 * Runnable that performs one of several unrelated jobs, chosen by kind. target and payload hold
 * the objects the job needs, and run casts them to the types each case expects, so a mismatched
 * kind and objects fail with ClassCastException. Jobs include finishing a sign-in response,
 * queueing a request, forwarding video events or JavaScript, sending an ad inspector snapshot,
 * continuing a task chain, reading a session id and attaching a remote service. Apart from shared
 * objects it reaches through its arguments or globals, it holds only its three final fields.
 */
package app.dispatch5;

import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.ao_2;
import com.google.android.gms.internal.ads.cs1;
import com.google.android.gms.internal.ads.es1;
import com.google.android.gms.internal.ads.fd2;
import com.google.android.gms.internal.ads.h1_2;
import com.google.android.gms.internal.ads.ho0_2;
import com.google.android.gms.internal.ads.j90_2;
import com.google.android.gms.internal.ads.jb_2;
import com.google.android.gms.internal.ads.nc2;
import com.google.android.gms.internal.ads.o31_2;
import com.google.android.gms.internal.ads.qn_2;
import com.google.android.gms.internal.ads.rv0_2;
import com.google.android.gms.internal.ads.ur0_2;
import com.google.android.gms.internal.ads.uv0_2;
import com.google.android.gms.internal.ads.wh1_2;
import com.google.android.gms.internal.ads.z5_2;
import com.google.android.gms.internal.ads.z92;
import com.google.android.gms.internal.ads.za_2;
import com.google.android.gms.internal.ads.zd1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.measurement.internal.zzin;
import com.google.android.gms.tasks.RuntimeExecutionException;

import dg.e1_2;

import java.util.Set;
import java.util.concurrent.CancellationException;

import org.json.JSONException;
import org.json.JSONObject;

import app.measurement.c1_2;
import app.measurement.l3_2;
import app.measurement.t1_2;
import app.measurement.x3_2;
import app.measurement.y4;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    /**
     * Selects the branch in run. Values 0 through 10 each have their own case, and any other value
     * takes the default case.
     */
    public final int kind;

    /**
     * The boolean argument is ignored; only kind, target and payload are stored.
     */
    public TaskRunnable(int kind, Object target, Object payload, boolean ignored) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunnable(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 9. The bus becomes the payload, and a new b0.k_2 becomes the target that case 9
     * reads its pending post from.
     */
    public TaskRunnable(uh1.b_2 bus) {
        this.kind = 9;
        this.payload = bus;
        this.target = new b0.k_2();
    }

    /**
     * Builds a JSON snapshot of the inspector state and passes its text, under the name
     * window.inspectorInfo, to the a method of inspector.d. The payload is an optional redirect
     * URL and the target is the inspector.
     */
    private void sendInspectorInfo() {
        String redirectUrl = (String) this.payload;
        uv0_2 inspector = (uv0_2) this.target;
        rv0_2 state = inspector.c;
        JSONObject jSONObject;
        // The snapshot is built while holding the state's monitor, so its fields are read
        // together. A JSONException stops filling at that key, is logged, and the partial object
        // is still sent.
        synchronized (state) {
            jSONObject = new JSONObject();
            try {
                jSONObject.put("platform", "ANDROID");
                if (!TextUtils.isEmpty(state.k)) {
                    // sdkVersion is the prefix afma-sdk-a-v followed by state.k. For example, k of
                    // 233 gives afma-sdk-a-v233. The key is omitted when k is null or empty.
                    jSONObject.put("sdkVersion", "afma-sdk-a-v".concat(String.valueOf(state.k)));
                }
                jSONObject.put("internalSdkVersion", state.i);
                jSONObject.put("osVersion", Build.VERSION.RELEASE);
                jSONObject.put("adapters", state.d.a());
                qn_2 pluginFlag = ao_2.Z8;
                cf.q_2 flags = cf.q_2.d;
                // Feature flags are read through flags.c.a with a key. The plugin name is added
                // only when this flag is true and the name is non-empty.
                Boolean bool = (Boolean) flags.c.a(pluginFlag);
                if (bool.booleanValue()) {
                    String plugin = bf.r_2.B.g.g;
                    if (!TextUtils.isEmpty(plugin)) {
                        jSONObject.put("plugin", plugin);
                    }
                }
                long extrasExpiry = state.q;
                bf.r_2 services = bf.r_2.B;
                services.j.getClass();
                // state.q is compared in whole seconds: with q = 1000 and the clock at 2000500 ms,
                // now is 2000, so the extras are reset. The reset is written back to state.o, so
                // later snapshots also send {}.
                if (extrasExpiry < System.currentTimeMillis() / 1000) {
                    state.o = "{}";
                }
                jSONObject.put("networkExtras", state.o);
                jSONObject.put("adSlots", state.h());
                jSONObject.put("appInfo", state.e.a());
                String cld = services.g.d().f().e;
                if (!TextUtils.isEmpty(cld)) {
                    // cld text is parsed as JSON. Text that does not parse throws JSONException
                    // and ends the filling at this point.
                    jSONObject.put("cld", new JSONObject(cld));
                }
                Boolean serverDataEnabled = (Boolean) flags.c.a(ao_2.P8);
                if (serverDataEnabled.booleanValue()) {
                    JSONObject serverData = state.p;
                    if (serverData != null) {
                        // Server data is logged before it is included, and only when its flag is
                        // on and the data is non-null.
                        gf.l_2.b("Server data: ".concat(String.valueOf(serverData.toString())));
                        jSONObject.put("serverData", state.p);
                    }
                }
                Boolean openActionEnabled = (Boolean) flags.c.a(ao_2.O8);
                if (openActionEnabled.booleanValue()) {
                    jSONObject.put("openAction", state.v);
                    jSONObject.put("gesture", state.r);
                }
                jSONObject.put("isGamRegisteredTestDevice", services.n.g());
                gf.f_2 clientUtil = cf.p_2.f.a;
                jSONObject.put("isSimulator", gf.f_2.j());
                Boolean uiStorageEnabled = (Boolean) flags.c.a(ao_2.b9);
                if (uiStorageEnabled.booleanValue()) {
                    jSONObject.put("uiStorage", new JSONObject(state.x));
                }
                // gmaDisk and userDisk are added only when their flag values, read as text, are
                // non-empty; the flag text itself is not written.
                if (!TextUtils.isEmpty((CharSequence) flags.c.a(ao_2.d9))) {
                    jSONObject.put("gmaDisk", state.h.a);
                }
                if (!TextUtils.isEmpty((CharSequence) flags.c.a(ao_2.c9))) {
                    jSONObject.put("userDisk", state.g.a);
                }
            } catch (JSONException e2) {
                bf.r_2.B.g.h("Inspector.toJson", e2);
                gf.l_2.h("Ad inspector encountered an error", e2);
            }
        }

        // The redirect URL is added after the lock is released. If that put fails, the URL is left
        // out silently.
        if (!TextUtils.isEmpty(redirectUrl)) {
            try {
                jSONObject.put("redirectUrl", redirectUrl);
            } catch (JSONException e2) {
            }
        }

        inspector.d.a("window.inspectorInfo", jSONObject.toString());
    }

    @Override
    public final void run() {
        // Each case casts target and payload to the types its job expects.
        switch (this.kind) {
            case 0: {
                // Sign-in reply: the payload is the stub and the target is the response. On every
                // path through this case, the stub's signInClient.k() is called exactly once
                // before returning.
                SignInStub stub = (SignInStub) this.payload;
                bh.k_2 response = (bh.k_2) this.target;
                com.google.android.gms.common.ConnectionResult signInResult = response.b;
                // Error code 0 means the sign-in succeeded. In that case the account response must
                // be present, or checkNotNull throws.
                if (signInResult.getErrorCode() == 0) {
                    dg.d0_2 accountResponse = response.c;
                    com.google.android.gms.common.internal.Preconditions.checkNotNull(accountResponse);
                    com.google.android.gms.common.ConnectionResult accountResult = accountResponse.c;
                    // A successful sign-in whose account result failed is logged through Log.wtf
                    // and reported as that account failure.
                    if (accountResult.getErrorCode() != 0) {
                        String description = String.valueOf(accountResult);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), trace);
                        stub.coordinator.reportFailure(accountResult);
                        stub.signInClient.k();
                        return;
                    }
                    ClientSignInCallback callback = stub.coordinator;
                    IBinder binder = accountResponse.b;
                    dg.h_2 accessor = null;
                    // The local interface is used when the binder lives in this process; otherwise
                    // an e1_2 proxy wraps the binder. A null binder leaves accessor null.
                    if (binder != null) {
                        int descriptorMarker = dg.h_2.a_2.a;
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (local instanceof dg.h_2) {
                            accessor = (dg.h_2) local;
                        } else {
                            accessor = new e1_2(binder, "com.google.android.gms.common.internal.IAccountAccessor");
                        }
                    }
                    Set scopes = stub.scopes;
                    callback.getClass();
                    // Both values are stored on the callback, but they reach callback.client only
                    // if the callback is already connected; otherwise they are just kept.
                    if (accessor != null && scopes != null) {
                        callback.accountAccessor = accessor;
                        callback.scopes = scopes;
                        if (callback.connected) {
                            callback.client.j(accessor, scopes);
                        }
                    } else {
                        // A missing accessor or a null scope set is reported as a ConnectionResult
                        // built with code 4.
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callback.reportFailure(new com.google.android.gms.common.ConnectionResult(4));
                    }
                } else {
                    stub.coordinator.reportFailure(signInResult);
                }
                stub.signInClient.k();
                return;
            }
            case 1:
                // The request is put on the owner's queue b. If that put is interrupted, the
                // request is dropped and the thread's interrupt flag is restored instead of the
                // exception being propagated.
                za_2 queueOwner = (za_2) this.payload;
                jb_2 request = (jb_2) this.target;
                try {
                    queueOwner.b.put(request);
                    return;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            // Forwards the JSON payload to the target's i method under the event name
            // onVideoEvent.
            case 2:
                int ignored = ho0_2.G;
                ((j90_2) this.target).i("onVideoEvent", (JSONObject) this.payload);
                return;
            case 3:
                sendInspectorInfo();
                return;
            case 4:
                wh1_2 tracker = (wh1_2) this.target;
                View view = (View) this.payload;
                // The view reaches the tracker only when flag Q4 is true and z5_2.k.a is true;
                // otherwise this case does nothing.
                if (((Boolean) cf.q_2.d.c.a(ao_2.Q4)).booleanValue() && z5_2.k.a) {
                    tracker.c(view);
                    return;
                }
                return;
            case 5:
                fd2 adEventSource = (fd2) this.target;
                synchronized (((z92) this.payload)) {
                }
                int marker = o31_2.a;
                nc2 eventSink = adEventSource.b.a.q;
                eventSink.x(eventSink.y(eventSink.d.e), 1013, new h1_2(26));
                return;
            case 6: {
                // Continuation step: the payload is the listener and the target is the finished
                // task. The task's i() result goes to the continuation listener.b.C, and what
                // happens next decides which listener callback runs.
                dh.s_2 listener = (dh.s_2) this.payload;
                dh.g_2 nextTask;
                try {
                    nextTask = listener.b.C(((dh.g_2) this.target).i());
                } catch (RuntimeExecutionException e) {
                    // When the wrapped cause is an Exception, the listener gets that cause;
                    // otherwise it gets the wrapper itself.
                    if (e.getCause() instanceof Exception) {
                        listener.onFailure((Exception) e.getCause());
                        return;
                    }
                    listener.onFailure(e);
                    return;
                } catch (CancellationException e) {
                    // Because cancellation is caught before the general Exception catch, it calls
                    // onCanceled and never reaches onFailure.
                    listener.onCanceled();
                    return;
                } catch (Exception e) {
                    listener.onFailure(e);
                    return;
                }
                // A continuation that returns null fails the listener with a NullPointerException.
                // Otherwise the listener is attached to the returned task through its e, d and a
                // methods, all on executor dh.i_2.b.
                if (nextTask == null) {
                    listener.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    dh.v_2 executor = dh.i_2.b;
                    nextTask.e(executor, listener);
                    nextTask.d(executor, listener);
                    nextTask.a(executor, listener);
                }
                return;
            }
            case 7:
                nf.r_2 adLoader = (nf.r_2) this.target;
                // Only element 0 of the payload array is used, and a null there does nothing. A
                // non-null result is wrapped by cs1.p and added to the front of adLoader.f's deque
                // while holding that queue's monitor, so it comes before entries already queued.
                ur0_2 result = ((ur0_2[]) this.payload)[0];
                if (result != null) {
                    zd1_2 queue = adLoader.f;
                    es1 future = cs1.p(result);
                    synchronized (queue) {
                        queue.a.addFirst(future);
                    }
                    return;
                }
                return;
            // Passes the payload string to evaluateJavascript on target.b.b with no result
            // callback.
            case 8:
                ((nf.g0_2) this.target).b.b.evaluateJavascript((String) this.payload, null);
                return;
            case 9:
                b0.k_2 postQueue = (b0.k_2) this.target;
                // Takes the next pending post from the target queue and hands it to the bus. An
                // empty queue throws IllegalStateException instead of passing null.
                uh1.f_2 pendingPost = postQueue.i();
                if (pendingPost == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((uh1.b_2) this.payload).c(pendingPost);
                return;
            case 10:
                g1_2 resultReceiver = (g1_2) this.target;
                com.google.android.gms.measurement.internal.e_2 measurement = (com.google.android.gms.measurement.internal.e_2) this.payload;
                // Session-id request: the target receives the answer and the payload supplies the
                // measurement component.
                a3.b_2 component = measurement.y();
                t1_2 runtime = (t1_2) measurement.a;
                Long sessionId = null;
                // An id is read only when analytics storage consent is granted, config.B(now) is
                // false and the stored value r.a() is non-zero. For example, a stored 0 counts as
                // no session.
                if (component.s().G().i(zzin.zza.ANALYTICS_STORAGE)) {
                    c1_2 config = component.s();
                    ((t1_2) component.a).n.getClass();
                    if (!config.B(System.currentTimeMillis()) && component.s().r.a() != 0) {
                        sessionId = Long.valueOf(component.s().r.a());
                    }
                } else {
                    // Without consent, a message is logged and sessionId stays null, so the
                    // receiver gets null below.
                    component.l().k.c("Analytics storage consent denied; will not get session id");
                }
                // A found id is sent through util.Q. Otherwise the receiver's W is called with
                // null, and a RemoteException from that call is only logged.
                if (sessionId != null) {
                    y4 util = runtime.l;
                    t1_2.b(util);
                    util.Q(resultReceiver, sessionId);
                    return;
                } else {
                    try {
                        // Never runs; lets the RemoteException handler below compile.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        resultReceiver.W(null);
                        return;
                    } catch (RemoteException e) {
                        yg.s0_2 logger = runtime.i;
                        t1_2.d(logger);
                        logger.f.b(e, "getSessionId failed with exception");
                        return;
                    }
                }
            default:
                // Any other kind attaches the remote service held in target, all under the
                // payload's monitor. The payload's a flag is always cleared, but the service is
                // stored only when c.J() is false.
                synchronized (((x3_2) this.payload)) {
                    ((x3_2) this.payload).a = false;
                    if (!((x3_2) this.payload).c.J()) {
                        ((x3_2) this.payload).c.l().m.c("Connected to remote service");
                        l3_2 service = ((x3_2) this.payload).c;
                        yg.k0_2 remote = (yg.k0_2) this.target;
                        // u() runs before d is assigned, and N() then M() run after it, in that
                        // order.
                        service.u();
                        service.d = remote;
                        service.N();
                        service.M();
                    }
                }
                return;
        }
    }
}
