/*
 * Wraps one image origin (a resource id, a URI, a CanvasDecoderDrawable class, a video or audio
 * source, or a list of state sources) and resolves it lazily to a Decoder that yields bitmaps,
 * drawables, size and rotation. Most getters follow one path: getImageFormat sniffs or assigns a
 * format, getDecoder asks that format for a decoder matching sourceType, and results such as the
 * decoder, size, rotation and vector flag are cached in fields. Instances are Parcelable, and the
 * parcel constructor reads fields in the same order writeToParcel writes them. A static theme
 * context is the fallback whenever the per-instance weak context has been cleared.
 */
package ly.img.android.pesdk.backend.decoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.ApplicationContextProvider;
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoder;
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoderDrawable;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.constant.DrawableState;
import ly.img.android.pesdk.backend.model.constant.FileSignature;
import ly.img.android.pesdk.utils.BitmapFactoryUtils;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.UriHelper;

/**
 * An image source that can be backed by a resource id, a URI, a canvas drawable class,
 * a video, an audio cover or a set of state sources.
 */
public class ImageSource implements Parcelable {
    /**
     * Static so every instance can fall back to it; both the context field initializer and the
     * static getResources read it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context defaultThemeContext = ApplicationContextProvider.getAppContext();
    /**
     * Decides which of the other fields matter, e.g. uri only for URI, resourceId for RESOURCE and
     * NONE, canvasClass for CANVAS.
     */
    public final SOURCE_TYPE sourceType;
    private final StateSource[] stateSourceList;
    private final DrawableState[] stateList;
    private final VideoSource videoSource;
    private Uri uri = null;
    private Drawable drawable;
    private int resourceId = 0;
    /**
     * Tri-state caches where null means not computed yet; writeToParcel encodes them as 2, 1 or 0.
     */
    private Boolean isVector;
    private Boolean isStaticBitmap;
    private ImageSize imageSize = null;
    /**
     * -1 marks the rotation as not yet read from the decoder.
     */
    private int rotation = -1;
    private ImageFileFormat imageFormat;
    private Class<? extends CanvasDecoderDrawable> canvasClass = null;
    private HashMap<String, String> metadata;
    private String providerName;
    private Integer variant = null;
    /**
     * Stays 1 unless the canvas class declares VARIANT_COUNT; video sources set it to
     * Integer.MAX_VALUE.
     */
    private int variantCount = 1;
    private AudioSource audioCoverSource = null;
    private boolean fixExifRotation = false;
    /**
     * Captured at construction, so a later setContextThemeWrapper call doesn't change the
     * reference held by existing instances; getContext only sees the new default once this
     * reference is cleared.
     */
    private WeakReference<Context> context = new WeakReference<>(defaultThemeContext);
    /**
     * Created by getDecoder on first use and reused afterwards; recycle and invalidate act on it
     * only once it exists.
     */
    private Decoder decoder;

    /**
     * No variant is set here, so variant stays null when getDecoder passes it to the audio cover
     * decoder.
     */
    public ImageSource(AudioSource audioSource) {
        audioCoverSource = audioSource;
        sourceType = SOURCE_TYPE.AUDIO_COVER;
        stateSourceList = null;
        stateList = null;
        videoSource = null;
        runInfoPreCache();
    }

    public static ImageSource create(VideoSource videoSource) {
        return new ImageSource(videoSource, 0);
    }

    public static ImageSource create(VideoSource videoSource, int variant) {
        return new ImageSource(videoSource, variant);
    }

    public static ImageSource create(final StateSource... stateSources) {
        return new ImageSource(stateSources);
    }

    /**
     * Decodes at the decoder's own size with exact scaling for the given state, always through the
     * main decoder rather than getStateDecoder.
     */
    public Bitmap getBitmap(DrawableState drawableState) {
        Decoder decoder = getDecoder();
        ImageSize validSize = decoder.getSize();
        return decoder.getBitmap(validSize.width, validSize.height, true, drawableState);
    }

    public static ImageSource create(AudioSource audioSource) {
        return new ImageSource(audioSource);
    }

    public static ImageSource create(Class<? extends CanvasDecoderDrawable> painterDecoder) {
        return new ImageSource(painterDecoder, null);
    }

    public static ImageSource create(Class<? extends CanvasDecoderDrawable> painterDecoder, int variant) {
        return new ImageSource(painterDecoder, variant);
    }

    public static ImageSource create(Uri uri) {
        return new ImageSource(uri);
    }

    public static ImageSource create(ImageSource source, Map<String, String> metadata) {
        return new ImageSource(source, metadata);
    }

    public static ImageSource create(int resourceId) {
        return new ImageSource(resourceId);
    }

    public static ImageSource create(int resourceId, boolean isStaticBitmap) {
        ImageSource imageSource = new ImageSource(resourceId);
        imageSource.isStaticBitmap = !isStaticBitmap;
        return imageSource;
    }

    /**
     * The file becomes a file URI, so the resulting source has type URI.
     */
    public static ImageSource create(File file) {
        return create(Uri.fromFile(file));
    }

    /**
     * Creates an image source from a Base64 string.
     * @param base64String the string generated by getAsBase64()
     * @return the image source
     */
    public static ImageSource createFromBase64String(String base64String) {
        // UriHelper turns the string into a URI, which is then handled like any other URI source.
        return new ImageSource(UriHelper.createFromBase64String(base64String));
    }

    /**
     * Only instances created afterwards pick up this context directly; older ones reach it through
     * the fallback in getContext.
     */
    public static void setContextThemeWrapper(ContextThemeWrapper context) {
        ImageSource.defaultThemeContext = context;
    }

    public int getVariantCount() {
        return variantCount;
    }

    public void setContext(Context context) {
        this.context = new WeakReference<>(context);
    }

    public Context getContext() {
        Context context = this.context.get();
        return context == null ? defaultThemeContext : context;
    }

    public int getVariantIndex() {
        return variant;
    }

    /**
     * Reads a static PROVIDER_NAME field and walks up the superclass chain when the field is
     * missing or not accessible; e.g. for a class without the field whose parent declares it, the
     * first lookup throws NoSuchFieldException and the recursive call returns the parent's value.
     * Returns null once the chain runs past Object.
     */
    public String searchProviderField(Class<?> c) {
        try {
            Field providerNameField = c.getDeclaredField("PROVIDER_NAME");
            return (String) providerNameField.get(null);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            Class superClass = c.getSuperclass();
            if (superClass != null) {
                return searchProviderField(superClass);
            } else {
                return null;
            }
        }
    }

    /**
     * The argument is the receiver of equals, so passing null throws NullPointerException, while a
     * stored null name just yields false.
     */
    public boolean hasProvider(String providerName) {
        return providerName.equals(this.providerName);
    }

    /**
     * Asks the decoder only on the first call; the answer is kept in isVector and also survives
     * parceling.
     */
    public boolean isVector() {
        if (isVector == null) {
            isVector = getDecoder().isVector();
        }

        return isVector;
    }

    private void runInfoPreCache() {

    }

    /**
     * Runs on the worker thread started by getSize and hands the decoder's size back to the
     * waiting UI thread through jobDone.
     */
    private void completeSize(ThreadUtils.HotWaitThreadSync hotWaitThreadSync) {
        hotWaitThreadSync.jobDone(getDecoder().getSize());
    }

    /**
     * Decodes the whole image at the decoder's own size, with exact scaling and no drawable state.
     */
    public Bitmap getBitmap() {
        Decoder decoder = getDecoder();
        ImageSize size = decoder.getSize();
        return decoder.getBitmap(size.width, size.height, true, null);
    }

    /**
     * Builds the decoder from the format returned by getImageFormat, so for URI and RESOURCE
     * sources the file header is read before the decoder exists.
     */
    public Decoder getDecoder() {
        if (decoder == null) {
            Decoder decoder = null;
            switch (sourceType) {
                case STATE_SET: {
                    // A state set decodes from its first state source's URI, so stateSourceList
                    // needs at least one entry.
                    decoder = getImageFormat().getDecoder(getContext().getResources(),
                            UriHelper.waitForAccessPermission(stateSourceList[0].uri));
                    break;
                }
                case RESOURCE: {
                    decoder = getImageFormat().getDecoder(getContext().getResources(), resourceId);
                    break;
                }
                case CANVAS: {
                    decoder = getImageFormat().getDecoder(
                            getContext(), canvasClass, variant, metadata);
                    break;
                }
                case URI: {
                    // Stored back so getUri, equals and writeToParcel see the URI returned after
                    // the permission wait.
                    uri = UriHelper.waitForAccessPermission(uri);
                    decoder = getImageFormat().getDecoder(getContext().getResources(), uri);
                    break;
                }
                case VIDEO: {
                    decoder = getImageFormat().getDecoder(getContext(), videoSource, variant);
                    break;
                }
                case AUDIO_COVER: {
                    decoder = getImageFormat().getDecoder(getContext(), audioCoverSource, variant);
                    break;
                }
                case NONE: {
                    // NONE has no data; the decoder is built with resource id 0.
                    decoder = new NullDecoder(getContext().getResources(), 0);
                    break;
                }
            }

            // Cached here, so later calls return this same decoder object.
            this.decoder = decoder;
        }

        return decoder;
    }

    /**
     * Returns a {@link Drawable} representation of this {@link ImageSource}.
     *
     * @return the {@link Drawable} representation of this {@link ImageSource}.
     */
    public Drawable getDrawable() {
        // Cached like the decoder; VIDEO, CANVAS and AUDIO_COVER hit no case, so the field stays
        // null and the switch runs again on the next call.
        if (drawable == null) {
            Drawable drawable = null;
            switch (sourceType) {
                case URI:
                case RESOURCE:
                    drawable = getDecoder().getDrawable();
                    break;

                case STATE_SET:
                    // Each state source gets its own decoder through getStateDecoder, so the list
                    // drawable switches between separately decoded images by view state.
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    drawable = stateListDrawable;
                    for (StateSource stateSource : stateSourceList) {
                        stateListDrawable.addState(
                                stateSource.drawableState.getStateList(),
                                getStateDecoder(stateSource).getDrawable());
                    }
                    break;

                case NONE:
                    // Draws nothing and reports itself transparent, so an empty source can still
                    // fill a place that needs a Drawable.
                    drawable = new Drawable() {
                        @Override
                        public void draw(Canvas canvas) {
                        }

                        @Override
                        public void setAlpha(int alpha) {
                        }

                        @Override
                        public void setColorFilter(ColorFilter colorFilter) {
                        }

                        @Override
                        public int getOpacity() {
                            return PixelFormat.TRANSPARENT;
                        }
                    };
                    break;
            }
            this.drawable = drawable;
        }
        return drawable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ImageSource imageSource = (ImageSource) o;

        // Sources of different types never compare equal, even if they would decode to the same
        // pixels.
        if (sourceType != imageSource.sourceType)
            return false;

        switch (sourceType) {
            case VIDEO: {
                // Video sources match by identity of the VideoSource object plus an equal variant;
                // two null variants also count as equal.
                return videoSource == imageSource.videoSource && (variant != null ? variant.equals(imageSource.variant) : imageSource.variant == null);
            }
            case RESOURCE: {
                return resourceId == imageSource.resourceId;
            }
            case URI: {
                if (uri != null) {
                    return uri.equals(imageSource.uri);
                } else {
                    return imageSource.uri == null;
                }
            }
            // CANVAS and STATE_SET sources are equal only to the same instance, through the
            // identity check at the top.
            case CANVAS: {
                return false;
            }
            case STATE_SET: {
                return false;
            }
            case AUDIO_COVER: {
                return audioCoverSource == imageSource.audioCoverSource;
            }
        }
        return false;
    }

    /**
     * The flag is kept so writeToParcel stores it and the parcel constructor reapplies it to the
     * new decoder.
     */
    public void fixExifRotation() {
        fixExifRotation = true;
        getDecoder().fixExifRotation();
    }

    /**
     * Converts the source to a Base64 string.
     * JPEG, GIF, PNG and unsupported formats are copied as raw data,
     * all other formats are decoded and compressed as PNG.
     *
     * @return the Base64 string, or an empty string if reading fails
     */
    public String getAsBase64() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            // The format decides between copying the stored file bytes unchanged and re-encoding a
            // decoded bitmap.
            switch (getImageFormat()) {
                case UNSUPPORTED:
                case JPEG:
                case GIF:
                case PNG: {
                    // The stream is opened on the URI the decoder reports.
                    InputStream inputStream = Decoder.getInputStream(getDecoder().getUri());
                    try {
                        int length;
                        // Copies in 16 KiB chunks; read returns -1 at the end of the stream, and
                        // each positive count is written as is, so a short read adds no padding.
                        int buffersize = 16 * 1024;
                        byte[] buffer = new byte[buffersize];
                        while ((length = inputStream.read(buffer, 0, buffersize)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }
                    } finally {
                        // The stream is closed on success and on a read error alike.
                        inputStream.close();
                    }

                    break;
                }

                default: {
                    Bitmap bitmap;
                    bitmap = getBitmap();

                    if (bitmap != null) {
                        // PNG is lossless, so Bitmap.compress ignores the quality 0; a null bitmap
                        // leaves the output empty.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
                    }
                    break;
                }
            }

            // NO_WRAP keeps the result on one line without inserted line breaks, the form
            // createFromBase64String takes back.
            String string = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
            outputStream.close();
            return string;
        } catch (IOException e) {
            e.printStackTrace();
            // A failure to open or read is signalled only by the empty string and a printed stack
            // trace.
            return "";
        }
    }

    public int getResourceId() {
        // Only RESOURCE sources pass; NONE, which also stores id 0, throws here as well.
        if (!hasResourceId()) {
            throw new NonStaticResourceException();
        }

        return resourceId;
    }

    public static Resources getResources() {
        // Uses the static default context, not the per-instance one.
        return defaultThemeContext.getResources();
    }

    /**
     * Determines the format of the source file.
     *
     * @return the format of this {@link ImageSource} source, or
     * {@link ImageFileFormat#UNSUPPORTED} if it can't be read.
     */
    public ImageFileFormat getImageFormat() {
        // Resolved once and cached; an IOException or SecurityException while reading makes the
        // result UNSUPPORTED, which is then cached too.
        if (imageFormat == null) {
            try {
                switch (sourceType) {
                    case URI: {
                        // Waits for read access before opening the stream and keeps the returned
                        // URI, as getDecoder does.
                        uri = UriHelper.waitForAccessPermission(uri);
                        // readFormat closes the stream after reading the header.
                        imageFormat = readFormat(Decoder.getInputStream(uri));
                        break;
                    }
                    case RESOURCE: {
                        // Resource formats come from the file extension first and fall back to
                        // reading the header; see readFormat(int).
                        imageFormat = readFormat(getResourceId());
                        break;
                    }
                    case CANVAS: {
                        imageFormat = ImageFileFormat.CANVAS;
                        break;
                    }
                    case VIDEO: {
                        imageFormat = ImageFileFormat.VIDEO;
                        break;
                    }
                    case AUDIO_COVER: {
                        imageFormat = ImageFileFormat.AUDIO_COVER;
                        break;
                    }
                    case NONE: {
                        imageFormat = ImageFileFormat.UNSUPPORTED;
                        break;
                    }
                }
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
                imageFormat = ImageFileFormat.UNSUPPORTED;
            }
        }
        return imageFormat;
    }

    /**
     * Returns a copy of the metadata.
     *
     * @return a copy of the metadata, or null if there is none
     */
    public Map<String, String> getMetadata() {
        if (metadata == null) {
            return null;
        }

        // A fresh HashMap on each call, so callers may change the result without affecting this
        // source.
        return new HashMap<>(metadata);
    }

    /**
     * A buffered inputStream of the raw source data.
     * Only URI and resource sources provide a stream.
     *
     * @return An InputStream if is possible to read, otherwise null
     * @throws FileNotFoundException if the source can't be opened
     */
    public InputStream getRawStream() throws FileNotFoundException {
        // Only URI and RESOURCE sources yield a URI from getUri; for the others this returns null
        // instead of throwing.
        Uri uri = getUri();
        return uri != null ?
                new BufferedInputStream(Decoder.getInputStream(UriHelper.waitForAccessPermission(uri))) : null;
    }

    public int getRotation() {
        // The decoder is asked only while the field holds -1; a rotation restored from a parcel
        // skips it.
        if (rotation == -1) {
            rotation = getDecoder().getRotation();
        }

        return rotation;
    }

    /**
     * Returns the raw size of this image source.
     * On the UI thread the size is read on a separate thread while waiting for it.
     *
     * @return the raw size of this image source
     */
    public ImageSize getSize() {
        if (imageSize == null) {

            // Reading the size may need the decoder to open the file, so on the UI thread that
            // work runs on a new thread while this thread blocks in waitForJob until completeSize
            // delivers the value.
            if (ThreadUtils.thisIsUiThread()) {
                ThreadUtils.HotWaitThreadSync hotWaitThreadSync = new ThreadUtils.HotWaitThreadSync();
                hotWaitThreadSync.startJob();
                new Thread(() -> completeSize(hotWaitThreadSync)).start();
                imageSize = (ImageSize) hotWaitThreadSync.waitForJob();
            } else {
                imageSize = getDecoder().getSize();
            }
        }
        return imageSize;
    }

    public void invalidate() {
        // Canvas decoders can be invalidated, after which their size is read again by the next
        // getSize; other decoders are left untouched.
        if (decoder instanceof CanvasDecoder) {
            ((CanvasDecoder) decoder).invalidate();
            //raw size could have changed
            imageSize = null;
        }
    }

    public boolean isStateful() {
        // A static image is never stateful; otherwise a state set always is and other sources ask
        // their decoder.
        return !isStaticImage() && (sourceType == SOURCE_TYPE.STATE_SET ||
                getDecoder().isStateful());
    }

    /**
     * Checks if the source is only a static resource.
     * e.g. JPG or PNG but not gif or xml
     *
     * @return if the source is a static resource or bitmap
     */
    public boolean isStaticImage() {
        if (isStaticBitmap == null) {
            // True only for a RESOURCE that is neither an XML drawable nor, when a GIF decoder is
            // available, a GIF; e.g. a GIF resource counts as static when
            // ImageFileFormat.hasGifDecoder is false.
            isStaticBitmap =
                    sourceType == SOURCE_TYPE.RESOURCE &&
                            !BitmapFactoryUtils.checkIsXMLResource(resourceId) &&
                            (!ImageFileFormat.hasGifDecoder ||
                                    !BitmapFactoryUtils.checkIsGifResource(resourceId));
        }
        return isStaticBitmap;
    }

    /**
     * Checks if the source could be a supported image.
     *
     * @return if the source could be a supported image
     */
    public boolean isSupportedImage() {
        // URIs with the scheme "VESDK" are rejected first; any other source must report a non-zero
        // size, which may trigger decoding through getSize.
        return !(uri != null && "VESDK".equals(uri.getScheme())) && !getSize().isZero();
    }

    /**
     * Logs an error if a bitmap resource lies in a density scaled drawable folder.
     */
    public void logErrorIfScaledResource() {
        if (sourceType == SOURCE_TYPE.RESOURCE) {
            try {
                TypedValue value = new TypedValue();
                // Resolves the resource to its packaged path; e.g. res/drawable-xhdpi/photo.png
                // triggers the log, while res/drawable-nodpi/photo.png, anything under res/raw or
                // an .xml file does not.
                getResources().getValue(resourceId, value, true);
                String path = value.string.toString();
                if (!path.contains("/drawable-nodpi") && !path.contains("/raw") && path.contains("/drawable")
                        && !path.endsWith(".xml")) {
                    Log.e("ImageSource",
                            "Critical Warning: Please put your image resource \"" + path
                            + "\" into the \"res/drawable-nodpi/\" folder! https://developer.android.com/guide/practices/screens_support.html#DensityConsiderations");
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void recycle() {
        // Releases only a decoder that was already created; a source never decoded has nothing to
        // free.
        if (decoder != null) {
            decoder.recycle();
        }
    }

    public StateListDrawable createStateListDrawable(ImageSize size) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        DrawableState[] stateList = getStateList();
        // Each state gets a bitmap rendered for it at the requested size; StateListDrawable uses
        // the first entry whose state matches, so the order of addState calls matters.
        if (stateList != null && stateList.length > 0) {
            for (DrawableState drawableState : stateList) {
                int[] color = drawableState.getStateList();
                stateListDrawable.addState(
                        color,
                        new BitmapDrawable(ApplicationContextProvider.getAppResources(), getBitmap(size.width, size.height, true, drawableState)));
            }
        } else {
            // An empty state array matches every view state, so this single bitmap is shown in all
            // states.
            stateListDrawable.addState(new int[0], new BitmapDrawable(ApplicationContextProvider.getAppResources(), getBitmap(size.width, size.height, true)));
        }

        return stateListDrawable;
    }

    public Decoder getStateDecoder(DrawableState drawableState) {
        // Sources other than state sets ignore the requested state and share the cached decoder.
        if (sourceType != SOURCE_TYPE.STATE_SET) {
            return getDecoder();
        }
        // Both outcomes build a new decoder from the first state source's URI on every call; none
        // of them is cached.
        if (DrawableState.findBestMatch(drawableState, stateList) != null && stateSourceList.length > 0) {
            StateSource StateSource = stateSourceList[0];
            return getImageFormat().getDecoder(getResources(), UriHelper.waitForAccessPermission(StateSource.uri));
        } else {
            return getImageFormat().getDecoder(getResources(), UriHelper.waitForAccessPermission(stateSourceList[0].uri));
        }
    }

    public Decoder getStateDecoder(StateSource nativeStateSource) {
        if (sourceType != SOURCE_TYPE.STATE_SET) {
            return getDecoder();
        }
        // Builds a new decoder for the given state source's URI on each call; getDrawable uses it
        // for every state entry.
        return getImageFormat().getDecoder(getResources(), UriHelper.waitForAccessPermission(nativeStateSource.uri));
    }

    public DrawableState[] getStateList() {
        // The states of a state set take precedence; otherwise the decoder reports which states it
        // has.
        return stateList != null ? stateList : getDecoder().getStateList();
    }

    /**
     * Only VIDEO and CANVAS use the index; RESOURCE, URI, NONE and STATE_SET return a new source
     * of the same data, and AUDIO_COVER reaches the RuntimeException below.
     */
    public ImageSource getVariant(int index) {
        switch (sourceType) {
            case VIDEO:
                return ImageSource.create(videoSource, index);
            case RESOURCE:
                return ImageSource.create(resourceId);
            case URI:
                return ImageSource.create(uri);
            case NONE:
                return ImageSource.create(0);
            case CANVAS:
                return ImageSource.create(canvasClass, index);
            case STATE_SET:
                return ImageSource.create(stateSourceList);
        }

        throw new RuntimeException("unhandled source");
    }

    public Bitmap getBitmap(int width, int height, boolean exactScale) {
        return getBitmap(width, height, exactScale, (DrawableState) null);
    }

    public Bitmap getBitmap(int width, int height, boolean exactScale, int[] stateList) {
        // The raw state flags are wrapped in a DrawableState so the state-aware overload picks the
        // decoder.
        return getBitmap(width, height, exactScale, new DrawableState(stateList));
    }

    public Bitmap getBitmap(int width, int height, boolean exactScale, DrawableState drawableState) {
        // getStateDecoder picks the decoder for state sets, and the state is still passed on so
        // the decoder renders that state.
        return getStateDecoder(drawableState).getBitmap(width, height, exactScale, drawableState);
    }

    public Bitmap getBitmap(RectF rectSrc, RectF rectTarget) {
        return getDecoder().getBitmap(rectSrc, rectTarget);
    }

    public Bitmap getBitmap(Rect rectSrc, Rect rectTarget) {
        // Integer rects are widened to RectF so these overloads all end in the same decoder call.
        return getDecoder().getBitmap(new RectF(rectSrc), new RectF(rectTarget));
    }

    public Bitmap getBitmap(RectF rectSrc, Rect rectTarget) {
        return getDecoder().getBitmap(rectSrc, new RectF(rectTarget));
    }

    public Bitmap getBitmap(Rect rectSrc, RectF rectTarget) {
        return getDecoder().getBitmap(new RectF(rectSrc), rectTarget);
    }

    public Bitmap getBitmap(MultiRect rectSrc, int prefferedSampleSize) {
        // Decodes the region described by the MultiRect, passing the preferred sample size on
        // unchanged.
        return getDecoder().getBitmap(rectSrc, prefferedSampleSize);
    }

    public boolean hasResourceId() {
        return sourceType == SOURCE_TYPE.RESOURCE;
    }

    public Uri getUri() {
        switch (sourceType) {
            case RESOURCE:
                // Resource sources are turned into a resource URI on each call rather than stored.
                return Decoder.resourceToUri(getResources(), resourceId);
            case URI:
                return uri;
            default:
                return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is written, so the order of SOURCE_TYPE constants is part of the parcel
        // layout; -1 stands for a null type.
        dest.writeInt(this.sourceType == null ? -1 : this.sourceType.ordinal());
        // The URI goes through savePermission so the parcel constructor can restore its access
        // with restoreWithPermission.
        dest.writeParcelable(UriHelper.savePermission(this.uri), flags);
        dest.writeInt(this.resourceId);
        dest.writeParcelable(this.imageSize, flags);
        dest.writeSerializable(this.imageFormat);
        dest.writeInt(this.rotation);
        dest.writeInt(fixExifRotation ? 1 : 0);
        // Tri-state encoding where null is 2, true 1 and false 0; e.g. an isVector never computed
        // is written as 2 and read back as null.
        dest.writeInt(this.isVector == null ? 2 : (this.isVector ? 1 : 0));
        dest.writeInt(this.isStaticBitmap == null ? 2 : (this.isStaticBitmap ? 1 : 0));
        dest.writeSerializable(this.canvasClass);
        dest.writeSerializable(this.metadata);
        dest.writeString(this.providerName);
        // The parcel constructor rebuilds stateList from this array, since stateList itself is not
        // written.
        dest.writeParcelableArray(this.stateSourceList, flags);
        dest.writeParcelable(videoSource, flags);
    }

    @Override
    public int hashCode() {
        // Combines resourceId, video source and URI with the multiplier 31; e.g. a resource source
        // with id 5 and no URI or video gives 5, then 31*5 = 155, then 31*155 = 4805.
        int result = resourceId;
        result = 31 * result + (videoSource != null ? videoSource.hashCode() : 0);
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }

    public static ImageFileFormat readFormat(InputStream inputStream) {
        // mark and reset need a stream that supports marks, so any other stream is wrapped in a
        // BufferedInputStream.
        if (!(inputStream instanceof BufferedInputStream)) {
            inputStream = new BufferedInputStream(inputStream);
        }
        // We only read the stream's first 12 bytes though. Mark the position 0, so we can
        // reset at the end.
        int buffer = 12;
        // Marks position 0 with an unlimited read limit so reset can return to the start after the
        // header bytes.
        inputStream.mark(Integer.MAX_VALUE);

        byte[] bytes = new byte[buffer];
        try {
            inputStream.reset();
            // A stream shorter than 12 bytes fills only part of the array, and the rest stays zero
            // for the signature check.
            inputStream.read(bytes, 0, buffer);
            inputStream.reset();
            // Closing here ends the stream's use, so callers pass a stream opened just for this
            // check.
            inputStream.close();
        } catch (IOException e) {
            // Passed on undeclared to the caller
            throw sneakyThrow(e);
        }

        FileSignature fileSignature = FileSignature.readSignature(bytes);

        // Bytes that match no known signature are treated as JPEG, not as UNSUPPORTED.
        if (fileSignature == null) {
            return ImageFileFormat.JPEG;
        }

        switch (fileSignature) {
            case PNG:
                return ImageFileFormat.PNG;
            case JPEG_JFIF:
                return ImageFileFormat.JPEG;
            case JPEG_EXIF:
                return ImageFileFormat.JPEG;
            case JPEG_RAW:
                return ImageFileFormat.JPEG;
            case JPEG_UNKNOWN:
                return ImageFileFormat.JPEG;
            case GIF87a:
                return ImageFileFormat.GIF;
            case GIF89a:
                return ImageFileFormat.GIF;
            case WEBP:
                return ImageFileFormat.WEBP;
            case HEIC:
                return ImageFileFormat.HEIC;
            case BMP:
                return ImageFileFormat.BMP;
            case XML:
                return ImageFileFormat.XML_DRAWABLE;
            default:
                return ImageFileFormat.UNSUPPORTED;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler sees no checked
     * exception while the original Throwable is thrown unchanged at run time; the return type only
     * lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static ImageFileFormat readFormat(final int resourceId) throws FileNotFoundException {
        try {
            TypedValue value = new TypedValue();
            Resources resources = ApplicationContextProvider.getAppResources();
            resources.getValue(resourceId, value, true);
            // Lowercased path of the packaged file; e.g. res/drawable-nodpi/Photo.JPG gives the
            // extension "jpg" and so JPEG. A path without a dot makes lastIndexOf return -1, so
            // substring(0) keeps the whole path, which matches no case.
            String path = value.string.toString().toLowerCase();
            String tmpFileExtension = path.substring(path.lastIndexOf(".") + 1);
            tmpFileExtension = tmpFileExtension.toLowerCase();
            switch (tmpFileExtension) {
                case "png":
                    return ImageFileFormat.PNG;
                case "jpg":
                    return ImageFileFormat.JPEG;
                case "jpeg":
                    return ImageFileFormat.JPEG;
                case "gif":
                    return ImageFileFormat.GIF;
                case "bmp":
                    return ImageFileFormat.BMP;
                case "webp":
                    return ImageFileFormat.WEBP;
                case "xml":
                    return ImageFileFormat.XML_DRAWABLE;
            }
            // Unknown extensions fall back to reading the file header through the resource URI.
            return readFormat(Decoder.getInputStream(Decoder.resourceToUri(getResources(), resourceId)));
        } catch (Resources.NotFoundException e) {
            // An id with no resource yields UNSUPPORTED instead of an exception.
            return ImageFileFormat.UNSUPPORTED;
        }
    }

    public ImageSource(Class<? extends CanvasDecoderDrawable> canvasDecoderClass, Integer variant) {
        this.variant = variant;
        try {
            // The class may declare a static int VARIANT_COUNT; if it doesn't, the
            // NoSuchFieldException is ignored and variantCount stays 1.
            Field field = canvasDecoderClass.getDeclaredField("VARIANT_COUNT");
            variantCount = field.getInt(null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException ignore) {
        }

        // Looked up once here and compared later by hasProvider.
        providerName = searchProviderField(canvasDecoderClass);

        sourceType = SOURCE_TYPE.CANVAS;
        stateSourceList = null;
        stateList = null;
        videoSource = null;
        this.canvasClass = canvasDecoderClass;
        runInfoPreCache();
    }

    public ImageSource(StateSource... stateSources) {
        sourceType = SOURCE_TYPE.STATE_SET;
        videoSource = null;
        stateSourceList = stateSources;
        // stateList mirrors stateSourceList by index, so stateList[i] is the state of
        // stateSources[i].
        stateList = new DrawableState[stateSources.length];
        for (int i = 0; i < stateSources.length; i++) {
            stateList[i] = stateSources[i].drawableState;
        }
    }

    public ImageSource(ImageSource first, Map<String, String> metadata) {
        // Only canvas sources take metadata, and getDecoder passes metadata only for the CANVAS
        // type.
        if (first.sourceType != SOURCE_TYPE.CANVAS) {
            throw new IllegalArgumentException("ImageSource constructor with another ImageSource and metadata only allowed for `CanvasDecoderDrawable`.");
        }
        variant = first.variant;
        variantCount = first.variantCount;
        this.providerName = first.providerName;
        this.sourceType = first.sourceType;
        this.stateSourceList = first.stateSourceList;
        this.stateList = first.stateList;
        this.canvasClass = first.canvasClass;
        videoSource = null;
        // Copied so later changes to the caller's map don't reach this source.
        this.metadata = new HashMap<>(metadata);

        runInfoPreCache();
    }

    public ImageSource(int resourceId) {
        // Id 0 gives a NONE source, which uses a NullDecoder and an empty drawable.
        sourceType = resourceId == 0 ? SOURCE_TYPE.NONE : SOURCE_TYPE.RESOURCE;
        stateSourceList = null;
        stateList = null;
        videoSource = null;
        this.resourceId = resourceId;
        runInfoPreCache();
    }

    public ImageSource(Uri uri) {
        sourceType = SOURCE_TYPE.URI;
        stateSourceList = null;
        stateList = null;
        videoSource = null;
        this.uri = uri;
        runInfoPreCache();
    }

    public ImageSource(VideoSource videoSource, int variant) {
        sourceType = SOURCE_TYPE.VIDEO;
        this.variant = variant;
        // Video sources report Integer.MAX_VALUE from getVariantCount, and getVariant accepts any
        // index for them.
        variantCount = Integer.MAX_VALUE;
        this.videoSource = videoSource;
        stateSourceList = null;
        stateList = null;
    }

    @SuppressWarnings("unchecked")
    public ImageSource(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; changing one side alone
        // shifts every later value.
        int tmpSourceType = in.readInt();
        this.sourceType = tmpSourceType == -1 ? null : SOURCE_TYPE.values()[tmpSourceType];
        this.uri = UriHelper.restoreWithPermission(in.<Uri>readParcelable(Uri.class.getClassLoader()));
        this.resourceId = in.readInt();
        this.imageSize = in.readParcelable(ImageSize.class.getClassLoader());
        this.imageFormat = (ImageFileFormat) in.readSerializable();
        this.rotation = in.readInt();
        this.fixExifRotation = in.readInt() != 0;
        int tmpIsVector = in.readInt();
        // 2 restores null, 1 true and any other value false.
        this.isVector = tmpIsVector == 2 ? null : tmpIsVector == 1;
        int tmpStaticBitmap = in.readInt();
        this.isStaticBitmap = tmpStaticBitmap == 2 ? null : tmpStaticBitmap == 1;
        this.canvasClass = (Class<? extends CanvasDecoderDrawable>) in.readSerializable();
        this.metadata = (HashMap<String, String>) in.readSerializable();
        this.providerName = in.readString();

        this.stateSourceList = (StateSource[]) in.readParcelableArray(StateSource.class.getClassLoader());
        // Rebuilt the same way as in the varargs constructor, since only the sources were written.
        if (this.stateSourceList != null) {
            this.stateList = new DrawableState[stateSourceList.length];
            for (int i = 0; i < stateSourceList.length; i++) {
                stateList[i] = stateSourceList[i].drawableState;
            }
        } else {
            stateList = null;
        }

        this.videoSource = in.readParcelable(VideoSource.class.getClassLoader());
        // Reapplies EXIF correction, which creates the decoder right away during unparceling.
        if (fixExifRotation) {
            getDecoder().fixExifRotation();
        }
    }

    /**
     * Required by the Parcelable contract to read instances back from a parcel.
     */
    public static final Creator<ImageSource> CREATOR = new Creator<ImageSource>() {
        @Override
        public ImageSource createFromParcel(Parcel source) {
            return new ImageSource(source);
        }

        @Override
        public ImageSource[] newArray(int size) {
            return new ImageSource[size];
        }
    };

    /**
     * Thrown by getResourceId for any source whose type isn't RESOURCE.
     */
    public static final class NonStaticResourceException extends RuntimeException {
        public NonStaticResourceException() {
            super("Can't get resource id from a Non-Resource-ImageFile please check hasResourceId()");
        }
    }

    /**
     * thrown if the bitmap couldn't loaded
     *
     * @deprecated use unsupported instead
     */
    @Deprecated
    public static final class UnsupportedFormatException extends RuntimeException {
        public UnsupportedFormatException() {
            super("Unsupported Format");
        }
    }

    public static final class UnsupportedSourceException extends RuntimeException {
        public UnsupportedSourceException() {
            super("Unsupported Input-Source Type");
        }
    }

    /**
     * Ordinals are written to parcels, so reordering or inserting constants changes how existing
     * parcels are read.
     */
    public enum SOURCE_TYPE {
        STATE_SET,
        RESOURCE,
        CANVAS,
        VIDEO,
        AUDIO_COVER,
        URI,
        NONE,
    }
}
