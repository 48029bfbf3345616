/*
 * Binder stub attached under the ISignInCallbacks descriptor. It holds a context, a handler,
 * client settings and the scopes taken from those settings, and it relays connection failures to
 * its coordinator's reportFailure. The signInClient and coordinator fields are not set by the
 * constructor and must be assigned before any callback or TaskRunnable kind 0 uses them.
 */
package app.dispatch5;

import android.content.Context;
import android.os.Handler;

import java.util.Set;

public final class SignInStub extends bh.d_2 implements bg.c_2.a_2, bg.c_2.b_2 {
    public static final ah.b_2 DEFAULT_LEVEL = ah.e_2.a;
    public final Set scopes;
    public ah.f_2 signInClient;
    public final Handler handler;
    public ClientSignInCallback coordinator;
    public final ah.b_2 logLevel;
    public final Context context;
    public final dg.c_2 clientSettings;

    public SignInStub(Context context, sg.g_2 handler, dg.c_2 clientSettings) {
        // attachInterface makes queryLocalInterface on this binder return the stub itself for that
        // descriptor, so in-process callers skip the proxy.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        // Scopes are read from clientSettings once, at construction; later changes to the settings
        // object's b field are not seen.
        this.scopes = clientSettings.b;
        this.logLevel = DEFAULT_LEVEL;
    }

    @Override
    public final void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
        this.coordinator.reportFailure(result);
    }

    @Override
    public final void c0() {
        this.signInClient.l(this);
    }

    @Override
    public final void o0(int cause) {
        this.signInClient.k();
    }
}
