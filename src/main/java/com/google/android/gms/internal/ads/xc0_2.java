package com.google.android.gms.internal.ads;

/**
 * The app's own two-slot holder that the shrinker put in a library package: a pair of providers handed to a view
 * model factory (a the use-case group's provider, b the string provider's provider, in the order the injectors pass
 * them).
 */
public final class xc0_2 {
    public final Object a;
    public final Object b;

    public xc0_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
