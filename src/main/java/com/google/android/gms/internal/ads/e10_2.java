package com.google.android.gms.internal.ads;

/**
 * The app's own three-slot use case holder that the shrinker merged into one class in a library
 * package (like qn0_2 and wd1_2): the injectors' providers fill a, b and c as given, and each view
 * model casts the slot it reads (the category product list: a its product list API holder; the
 * friend invite list: a the invite summary use case, c the invite history use case).
 */
public final class e10_2 {
    public Object a;
    public Object b;
    public Object c;

    public e10_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
