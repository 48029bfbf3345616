/*
 * Narrows the return types of Glide's RequestOptions so that chained option calls keep the
 * GlideRequestOptions type. Each method forwards to the parent and casts the result. This relies
 * on the parent returning this object, or a copy with the same runtime class.
 * GlideRequestManager.setRequestOptions builds instances of this class through applyOptions, so
 * the options it stores keep this type.
 */
package app.module;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions {
    @Override public final GlideRequestOptions skipMemoryCache(boolean value) { return (GlideRequestOptions) super.skipMemoryCache(true); }
    @Override public final GlideRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> value) { return (GlideRequestOptions) super.transform(value); }
    @Override public final GlideRequestOptions dontTransform() { return (GlideRequestOptions) super.dontTransform(); }
    /**
     * Copies another RequestOptions into this instance through the parent's apply.
     * GlideRequestManager calls it on a fresh instance to convert options of the plain type.
     */
    public final GlideRequestOptions applyOptions(com.bumptech.glide.request.RequestOptions options) { return (GlideRequestOptions) super.apply(options); }
    @Override public final GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) { return (GlideRequestOptions) super.apply(options); }
    /**
     * After autoClone, the parent makes later changes on a copy rather than on this object. Such a
     * copy still passes these casts, because cloning keeps the runtime class.
     */
    @Override public final GlideRequestOptions autoClone() { return (GlideRequestOptions) super.autoClone(); }
    /**
     * Narrowed so that a clone keeps this subclass type.
     */
    @Override public final GlideRequestOptions clone() { return (GlideRequestOptions) super.clone(); }
    @Override public final GlideRequestOptions decode(Class<?> type) { return (GlideRequestOptions) super.decode(type); }
    /**
     * Chooses which of the source and transformed data Glide keeps in the disk cache.
     */
    @Override public final GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy value) { return (GlideRequestOptions) super.diskCacheStrategy(value); }
    /**
     * Sets how the image is scaled down while decoding, before any transformation runs.
     */
    @Override public final GlideRequestOptions downsample(DownsampleStrategy strategy) { return (GlideRequestOptions) super.downsample(strategy); }
    /**
     * Both error overloads set what is shown on a failed load: a resource id here, a drawable in
     * the next one.
     */
    @Override public final GlideRequestOptions error(int i) { return (GlideRequestOptions) super.error(i); }
    @Override public final GlideRequestOptions error(Drawable drawable) { return (GlideRequestOptions) super.error(drawable); }
    /**
     * Sets the lock flag and returns this same instance.
     */
    @Override public final GlideRequestOptions lock() { return (GlideRequestOptions) super.lock(); }
    /**
     * These optional transformations are applied only where the resource type allows it, and are
     * skipped otherwise.
     */
    @Override public final GlideRequestOptions optionalCenterCrop() { return (GlideRequestOptions) super.optionalCenterCrop(); }
    @Override public final GlideRequestOptions optionalCenterInside() { return (GlideRequestOptions) super.optionalCenterInside(); }
    @Override public final GlideRequestOptions optionalFitCenter() { return (GlideRequestOptions) super.optionalFitCenter(); }
    /**
     * i is the width and j the height, in pixels.
     */
    @Override public final GlideRequestOptions override(int i, int j) { return (GlideRequestOptions) super.override(i, j); }
    /**
     * The placeholder is shown while the load runs; one overload takes a resource id, the other a
     * drawable.
     */
    @Override public final GlideRequestOptions placeholder(int i) { return (GlideRequestOptions) super.placeholder(i); }
    @Override public final GlideRequestOptions placeholder(Drawable drawable) { return (GlideRequestOptions) super.placeholder(drawable); }
    @Override public final GlideRequestOptions priority(Priority priority) { return (GlideRequestOptions) super.priority(priority); }
    /**
     * Stores a typed value under key, for decoders and encoders to read.
     */
    @Override public final <Y> GlideRequestOptions set(com.bumptech.glide.load.Option<Y> key, Y value) { return (GlideRequestOptions) super.set(key, value); }
    /**
     * The key becomes part of the cache key, so changing it forces a fresh load.
     */
    @Override public final GlideRequestOptions signature(com.bumptech.glide.load.Key value) { return (GlideRequestOptions) super.signature(value); }
    /**
     * Applies all the given transformations, in order.
     */
    @Override @SafeVarargs public final GlideRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap>... values) { return (GlideRequestOptions) super.transform(values); }
}
