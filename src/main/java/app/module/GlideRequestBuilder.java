package app.module;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Narrows the return types of the Glide builder so that chained calls keep returning this
 * subclass.
 */
public final class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.i_2 {

    @Override
    public final nd.a_2 A(boolean value) {
        // The argument is ignored and true is always passed on.
        return (GlideRequestBuilder) super.A(true);
    }

    @Override
    public final nd.a_2 E(vc.h_2 value) {
        return (GlideRequestBuilder) F(value, true);
    }

    @Override
    public final nd.a_2 H() {
        return (GlideRequestBuilder) super.H();
    }

    @Override
    public final com.bumptech.glide.i_2 I(nd.c_2 value) {
        return (GlideRequestBuilder) super.I(value);
    }

    @Override
    public final com.bumptech.glide.i_2 J_2(nd.a_2 options) {
        return (GlideRequestBuilder) super.J_2(options);
    }

    @Override
    public final com.bumptech.glide.i_2 L_2() {
        return (GlideRequestBuilder) super.L_2();
    }

    @Override
    public final com.bumptech.glide.i_2 O(xt.d_2 value) {
        return (GlideRequestBuilder) super.O(value);
    }

    @Override
    public final com.bumptech.glide.i_2 P(Integer value) {
        return (GlideRequestBuilder) super.P(value);
    }

    @Override
    public final com.bumptech.glide.i_2 Q(String s) {
        // The string and resource overloads both go through T, so both take the same path.
        return (GlideRequestBuilder) T(s);
    }

    @Override
    public final com.bumptech.glide.i_2 R(uc.e_2 value) {
        return (GlideRequestBuilder) T(value);
    }

    public final GlideRequestBuilder<TranscodeType> apply(nd.a_2<?> options) {
        return (GlideRequestBuilder) super.J_2(options);
    }

    public final GlideRequestBuilder<TranscodeType> centerCrop() {
        // Passes DownsampleStrategy.b together with a transformation object to B. The same pairing
        // is expected to give the centre-crop behaviour its name promises.
        return (GlideRequestBuilder) B(DownsampleStrategy.b, new ed.k_2());
    }

    public final GlideRequestBuilder<TranscodeType> diskCacheStrategy(xc.d_2 strategy) {
        return (GlideRequestBuilder) super.f(strategy);
    }

    /**
     * Passes one size to h, so calls with different sizes are forwarded to the parent unchanged.
     */
    public final GlideRequestBuilder<TranscodeType> override(int size) {
        return (GlideRequestBuilder) super.h(size);
    }

    public final GlideRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (GlideRequestBuilder) super.i(drawable);
    }

    @Override
    public final nd.a_2 a(nd.a_2 options) {
        // Forwarded to J_2, so a(...) and apply(...) behave the same.
        return (GlideRequestBuilder) super.J_2(options);
    }

    public final GlideRequestBuilder transition(xt.d_2 value) {
        return (GlideRequestBuilder) super.O(value);
    }

    public final GlideRequestBuilder<TranscodeType> signature(Integer value) {
        return (GlideRequestBuilder) super.P(value);
    }

    @Override
    public final nd.a_2 c_5() {
        // Both copy methods go through L_2, so a copy keeps this builder type.
        return (GlideRequestBuilder) super.L_2();
    }

    public final GlideRequestBuilder<TranscodeType> timeout(int timeout) {
        return (GlideRequestBuilder) super.t(timeout);
    }

    @Override
    public final Object clone() {
        return (GlideRequestBuilder) super.L_2();
    }

    @Override
    public final nd.a_2 d(Class type) {
        return (GlideRequestBuilder) super.d(type);
    }

    public final GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.u(drawable);
    }

    @Override
    public final nd.a_2 f(xc.d_2 value) {
        return (GlideRequestBuilder) super.f(value);
    }

    @Override
    public final nd.a_2 g(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.g(strategy);
    }

    @Override
    public final nd.a_2 h(int i) {
        return (GlideRequestBuilder) super.h(i);
    }

    @Override
    public final nd.a_2 i(Drawable drawable) {
        return (GlideRequestBuilder) super.i(drawable);
    }

    @Override
    public final nd.a_2 k() {
        // Sets the flag directly and returns this same builder instead of calling the parent.
        q = true;
        return this;
    }

    @Override
    public final nd.a_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public final nd.a_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public final nd.a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public final nd.a_2 r(int i, int j) {
        return (GlideRequestBuilder) super.r(i, j);
    }

    @Override
    public final nd.a_2 t(int i) {
        return (GlideRequestBuilder) super.t(i);
    }

    @Override
    public final nd.a_2 u(Drawable drawable) {
        return (GlideRequestBuilder) super.u(drawable);
    }

    @Override
    public final nd.a_2 v(Priority priority) {
        return (GlideRequestBuilder) super.v(priority);
    }

    @Override
    public final nd.a_2 y(vc.d_2 key, Object value) {
        return (GlideRequestBuilder) super.y(key, value);
    }

    @Override
    public final nd.a_2 z(vc.b_2 value) {
        return (GlideRequestBuilder) super.z(value);
    }

    /**
     * Always throws after calling the parent with nulls; use the four-argument constructor
     * instead.
     */
    public GlideRequestBuilder() {
        super(null, null, null, null);
        throw null;
    }

    public GlideRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.j requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
