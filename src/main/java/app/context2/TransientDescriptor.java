/*
 * Passes both constructor arguments straight to kw1. Overrides toString so the text shows
 * "{Transient} : " followed by the getType() result.
 */
package app.context2;

import com.google.android.gms.internal.ads.kw1;

import uq.q_2;

public final class TransientDescriptor extends kw1 {
    public TransientDescriptor(q_2 type, Typed typed) {
        super(type, typed);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }
}
