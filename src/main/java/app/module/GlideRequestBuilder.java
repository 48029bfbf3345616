/*
 * Narrows the return types of Glide's RequestBuilder so that chained calls on a builder made by
 * GlideRequestManager keep the GlideRequestBuilder type. Every method forwards to the parent and
 * casts the result back. The cast works only while the parent hands back this builder, or a copy
 * of it with the same runtime class. Instances come from GlideRequestManager.as through the
 * four-argument constructor.
 */
package app.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {

    @Override
    public final GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
        return (GlideRequestBuilder) super.skipMemoryCache(true);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> value) {
        return (GlideRequestBuilder) super.transform(value);
    }

    /**
     * Clears any transformations set on this builder before this call.
     */
    @Override
    public final GlideRequestBuilder<TranscodeType> dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> value) {
        // Replaces any listeners set earlier with the given one, rather than adding to them.
        return (GlideRequestBuilder) super.listener(value);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Merges the given options into this builder's options; a setting present in both takes
        // the value from options.
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        // The copy keeps the GlideRequestBuilder runtime class, so the cast holds and later
        // changes to the copy leave this builder untouched.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> transition(com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> value) {
        return (GlideRequestBuilder) super.transition(value);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(Integer value) {
        // The parent treats the Integer as an Android resource id to load.
        return (GlideRequestBuilder) super.load(value);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(String s) {
        // The string and object overloads both go through the parent's load, so both take the same path.
        return (GlideRequestBuilder) super.load(s);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(Object value) {
        return (GlideRequestBuilder) super.load(value);
    }

    public final GlideRequestBuilder<TranscodeType> centerCrop() {
        // Scales the image to fill the view (DownsampleStrategy.CENTER_OUTSIDE with a CenterCrop
        // transformation).
        return (GlideRequestBuilder) super.centerCrop();
    }

    /**
     * Uses the one size for both width and height.
     */
    public final GlideRequestBuilder<TranscodeType> override(int size) {
        return (GlideRequestBuilder) super.override(size);
    }

    /**
     * The key becomes part of the cache key, so a new key makes Glide load again instead of
     * reusing a cached result.
     */
    public final GlideRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key value) {
        return (GlideRequestBuilder) super.signature(value);
    }

    /**
     * The timeout is in milliseconds and goes to the parent unchanged.
     */
    public final GlideRequestBuilder<TranscodeType> timeout(int timeout) {
        return (GlideRequestBuilder) super.timeout(timeout);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> decode(Class<?> type) {
        // Sets the class that the resource is decoded into before it is transcoded to
        // TranscodeType.
        return (GlideRequestBuilder) super.decode(type);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy value) {
        // Chooses which of the source and transformed data Glide keeps in its disk cache for this
        // request.
        return (GlideRequestBuilder) super.diskCacheStrategy(value);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> error(int i) {
        // Takes the resource id of the drawable shown when the load fails; the Drawable overload
        // takes the drawable itself.
        return (GlideRequestBuilder) super.error(i);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (GlideRequestBuilder) super.error(drawable);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> lock() {
        // Sets the lock flag and returns this same builder.
        return (GlideRequestBuilder) super.lock();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants apply the transformation only where the resource type supports it,
        // and skip it elsewhere instead of failing.
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> override(int i, int j) {
        // i is the target width and j the target height, both in pixels.
        return (GlideRequestBuilder) super.override(i, j);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> placeholder(int i) {
        // Shown while the load is still in progress.
        return (GlideRequestBuilder) super.placeholder(i);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public final <Y> GlideRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option<Y> key, Y value) {
        // Stores a typed option value under key, for decoders and encoders to read.
        return (GlideRequestBuilder) super.set(key, value);
    }

    public GlideRequestBuilder() {
        super(null, null, null, null);
        throw null;
    }

    /**
     * GlideRequestManager.as passes its own Glide, itself and its context here.
     */
    public GlideRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
