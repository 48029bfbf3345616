/*
 * A two-way provider whose kind, fixed at construction, picks what g() returns: a map-defaults
 * payload or a new SignalStore.
 */
package app.signal;

import android.content.Context;

import com.google.android.gms.internal.ads.j92;
import com.google.android.gms.internal.ads.za0_2;

public final class ContextProvider implements j92 {

    public final int kind;
    public final Object source;

    public ContextProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // com.google.android.gms.internal.ads.j92
    public final Object g() {
        switch (this.kind) {
            // Kind 0 expects source to be a MapDefaults and returns its payload field as it is.
            case 0:
                MapDefaults holder2 = (MapDefaults) this.source;
                return holder2.payload;
            // Every other kind expects a za0_2 source and builds a new SignalStore from its
            // Context on each call. A source of the wrong type fails with a ClassCastException.
            default:
                za0_2 holder = (za0_2) this.source;
                Context context = holder.a();
                return new SignalStore(context);
        }
    }
}
