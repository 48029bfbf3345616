package app.module;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Overrides each option method only to narrow the returned type, so chained calls keep this
 * subclass.
 */
public final class GlideRequestOptions extends nd.d_2 {
    /**
     * The argument is ignored and true is always passed on.
     */
    @Override public final nd.a_2 A(boolean value) { return (GlideRequestOptions) super.A(true); }
    @Override public final nd.a_2 E(vc.h_2 value) { return (GlideRequestOptions) F(value, true); }
    @Override public final nd.a_2 H() { return (GlideRequestOptions) super.H(); }
    public final GlideRequestOptions applyOptions(nd.d_2 options) { return (GlideRequestOptions) super.a(options); }
    @Override public final nd.a_2 a(nd.a_2 options) { return (GlideRequestOptions) super.a(options); }
    @Override public final nd.a_2 b() { return (GlideRequestOptions) super.b(); }
    @Override public final nd.a_2 c_5() { return (GlideRequestOptions) super.c_5(); }
    /**
     * Routed through c_5 so that a clone keeps this subclass type.
     */
    @Override public final Object clone() { return (GlideRequestOptions) super.c_5(); }
    @Override public final nd.a_2 d(Class type) { return (GlideRequestOptions) super.d(type); }
    @Override public final nd.a_2 f(xc.d_2 value) { return (GlideRequestOptions) super.f(value); }
    @Override public final nd.a_2 g(DownsampleStrategy strategy) { return (GlideRequestOptions) super.g(strategy); }
    @Override public final nd.a_2 h(int i) { return (GlideRequestOptions) super.h(i); }
    @Override public final nd.a_2 i(Drawable drawable) { return (GlideRequestOptions) super.i(drawable); }
    /**
     * Sets the flag directly and returns this same instance without calling the parent.
     */
    @Override public final nd.a_2 k() { q = true; return this; }
    @Override public final nd.a_2 l() { return (GlideRequestOptions) super.l(); }
    @Override public final nd.a_2 m() { return (GlideRequestOptions) super.m(); }
    @Override public final nd.a_2 n() { return (GlideRequestOptions) super.n(); }
    @Override public final nd.a_2 r(int i, int j) { return (GlideRequestOptions) super.r(i, j); }
    @Override public final nd.a_2 t(int i) { return (GlideRequestOptions) super.t(i); }
    @Override public final nd.a_2 u(Drawable drawable) { return (GlideRequestOptions) super.u(drawable); }
    @Override public final nd.a_2 v(Priority priority) { return (GlideRequestOptions) super.v(priority); }
    @Override public final nd.a_2 y(vc.d_2 key, Object value) { return (GlideRequestOptions) super.y(key, value); }
    @Override public final nd.a_2 z(vc.b_2 value) { return (GlideRequestOptions) super.z(value); }
    /**
     * Always throws a NullPointerException; the varargs form cannot be used on this type.
     */
    @Override @SafeVarargs public final nd.a_2 G(vc.h_2... values) { throw null; }
}
