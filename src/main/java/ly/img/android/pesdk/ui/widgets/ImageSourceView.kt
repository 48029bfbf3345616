/*
 * An image view that shows bitmaps, resources and drawables at once, and decodes an ImageSource on
 * a background runnable at a size taken from the view. Each request becomes a ContentInfo passed
 * through setContent. A source needing background work is parked in loadContent; the worker claims
 * it on the main thread, decodes it and returns the result through setContentFromWorker. That
 * result is applied only while its id still matches the pending request; otherwise the worker
 * reruns. currentContent keeps the last request, so an unchanged source is not reloaded until a
 * provider update or a first layout restarts it.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import ly.img.android.ApplicationContextProvider
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.ProviderState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * An ImageView that can also display an [ImageSource], which takes care of
 * decoding the image and reloading it when one of its providers changes.
 */
open class ImageSourceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ProviderState.OnProviderUpdate {
    /**
     * A internal identification number used for the currently loading content.
     * We used the number to prevent displaying outdated images.
     */
    private var loadId = 0
    /**
     * Request the worker should decode next; any directly shown content sets it to null, so a
     * result still in flight is then dropped.
     */
    @Volatile
    internal var loadContent: ContentInfo? = null
    /**
     * Last request given to setContent; its source is compared with new sources to skip reloading
     * the same one.
     */
    @Volatile
    private var currentContent: ContentInfo? = null
    /**
     * Null when the context has no StateHandler; provider updates are then never received.
     */
    val stateHandler: StateHandler? = try {
        StateHandler.findInViewContext(context)
    } catch (e: StateHandler.StateHandlerNotFoundException) {
        null
    }
    internal var product = IMGLYProduct.getProductOfContext(context)

    /**
     * If enabled, the currently shown image stays visible while a new
     * image source is loading in the background.
     */
    var lazyUpdate = false

    /** Distinguishes the loader threads of the views. */
    private val workerId = workerIds.incrementAndGet()

    /**
     * Calling backgroundWatch() schedules run() on this named worker.
     */
    private val backgroundWatch = object : ThreadUtils.SequencedThreadRunnable(
        "ImageSourceView-SourceLoader-" + workerId + "-" + System.identityHashCode(this)
    ) {
        override fun run() {
            // Take the pending content on the ui thread, so every request is only taken once
            val contentInfo: ContentInfo? = ThreadUtils.syncWithMainThread {
                val content: ContentInfo? = loadContent
                // The taken flag lets only one run claim a request; later runs get null and end
                // without a callback.
                if (content?.taken == false) {
                    content.taken = true
                    content
                } else {
                    null
                }
            }

            contentInfo?.let { content ->
                val source = content.imageSource ?: return
                val destinationSize = content.destinationSize
                var loadedContent: ContentInfo = content
                // A zero size (for example a scaled view not laid out yet) sends the request back
                // undecoded; setContentFromWorker rejects it and onSizeChanged restarts it.
                if (!destinationSize.isZero) {
                    // GIFs become animated drawables unless ANIMATE_GIF is off or the product is
                    // PESDK.
                    val isAnimated = ANIMATE_GIF && product != IMGLYProduct.PESDK &&
                            source.getImageFormat() === ImageFileFormat.GIF
                    val isStateful = source.isStateful

                    if (isAnimated) {
                        // The decoded copies keep the request id so setContentFromWorker can match
                        // them.
                        loadedContent = ContentInfo(
                            content.id,
                            drawable = source.getDrawable(),
                            imageSource = source
                        )
                    } else if (isStateful) {
                        loadedContent = ContentInfo(
                            content.id,
                            drawable = source.createStateListDrawable(destinationSize),
                            imageSource = source
                        )
                    } else {
                        // Decodes to exactly destinationSize, using the view's current drawable
                        // state.
                        loadedContent = ContentInfo(
                            content.id,
                            bitmap = source.getBitmap(destinationSize.width, destinationSize.height, true, drawableState),
                            imageSource = source
                        )
                    }
                }

                setContentFromWorker(loadedContent)
            }
        }
    }

    /**
     * Shows the given resource and cancels any pending background load.
     */
    override fun setImageResource(resourceId: Int) {
        setContent(ContentInfo(resource = resourceId))
    }

    /**
     * Shows the given bitmap and cancels any pending background load.
     */
    override fun setImageBitmap(bitmap: Bitmap) {
        setContent(ContentInfo(bitmap = bitmap))
    }

    /**
     * Shows the given drawable and cancels any pending background load.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        setContent(ContentInfo(drawable = drawable))
    }

    /**
     * uses [ImageSource.hasResourceId] & [ImageSource.getResourceId]<br></br>
     * uses [ImageSource.isStaticImage]
     *
     * @see ImageSource
     */
    fun setImageSource(source: ImageSource?) {
        // The source receives the view context before it is stored or loaded.
        source?.setContext(context)
        setContent(ContentInfo(imageSource = source))
    }

    private fun setContent(content: ContentInfo) {
        // Branches are checked in order, so a bitmap wins over a resource, a drawable and a
        // source.
        when {
            content.bitmap != null -> {
                loadContent = null
                content.shown = true
                super.setImageBitmap(content.bitmap)
            }
            content.resource != 0 -> {
                loadContent = null
                content.shown = true
                super.setImageResource(content.resource)
            }
            content.drawable != null -> {
                loadContent = null
                content.shown = true
                super.setImageDrawable(content.drawable)
            }
            content.imageSource != null -> {
                val newSource = content.imageSource
                val oldContent = currentContent

                // An equal source is not reloaded; onProviderUpdate clears currentContent to get
                // past this check.
                if (newSource != oldContent?.imageSource) {
                    if (content.loadInBackground) {
                        loadContent = content
                        // Without lazyUpdate the old image is removed while the new one loads.
                        if (!lazyUpdate) super.setImageDrawable(null)
                        backgroundWatch()
                    } else {
                        // A static source with a resource id is shown at once from that resource.
                        loadContent = null
                        content.shown = true
                        super.setImageResource(content.imageSource.getResourceId())
                    }
                }
            }
        }

        // Reset so a request reaching here can be claimed by the worker.
        content.taken = false
        currentContent = content
    }

    /**
     * If the loaded Image is not the activeId discard the Bitmap and try to load
     * the current active ID. So the display every time the newest Image.
     *
     * @param result The loaded image with the activeId
     */
    internal fun setContentFromWorker(result: ContentInfo) {
        ThreadUtils.syncWithMainThread {
            val loading = loadContent
            // Example: the worker claims id 4, then a new setImageSource queues id 5; result 4
            // fails the check and the worker reruns to claim 5. A zero-size result also lands in
            // the rerun, which finds its request already taken and stops.
            if (loading?.id == result.id && !result.destinationSize.isZero) {
                setContent(result)
            } else if (loadContent != null) {
                backgroundWatch()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Provider updates are listened to only while the view is attached.
        stateHandler?.get(ProviderState::class)?.addProviderUpdateListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stateHandler?.get(ProviderState::class)?.removeProviderUpdateListener(this)
    }

    override fun onProviderUpdate(providerName: String) {
        // Only the current source reacts, and only if it uses the named provider; nulling
        // currentContent forces setImageSource to reload it.
        currentContent?.imageSource?.let {
            if (it.hasProvider(providerName)) {
                it.invalidate()
                currentContent = null
                // reload drawable
                setImageSource(it)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // On the first change from no size to a real size, the pending request is made claimable
        // again and the worker restarts.
        if (oldw <= 0 && oldh <= 0 && w > 0 && h > 0 && loadContent != null) {
            loadContent?.taken = false
            backgroundWatch()
        }
    }

    /**
     * Inner class, so it reads the view's size and scale type; each new instance takes the next
     * loadId.
     */
    inner class ContentInfo constructor(
        val id: Int = loadId++,
        val resource: Int = 0,
        val bitmap: Bitmap? = null,
        val drawable: Drawable? = null,
        val imageSource: ImageSource? = null
    ) {
        var shown = false
        var taken = false

        /**
         * Fixed when the request is created; any scale type but CENTER decodes at view size.
         */
        private val isScaled: Boolean = scaleType != ImageView.ScaleType.CENTER

        /**
         * Cached once non-zero; until then each read retries, and an unlaid-out view asks the main
         * thread for its size.
         */
        private var viewSize: ImageSize = ImageSize(0, 0)
            get() {
                if (field.isZero) {
                    val view = this@ImageSourceView
                    val width = view.width
                    val height = view.height
                    if (width > 0 && height > 0) {
                        field = ImageSize(width, height)
                    } else {
                        ThreadUtils.syncWithMainThread {
                            viewSize = ImageSize(view.width, view.height)
                        }
                    }
                }
                return field
            }

        var destinationSize: ImageSize = ImageSize(0, 0)
            get() {
                // Scaled views use the view size; others use the natural size, with 1x1 when there
                // is no content. Example: CENTER with a 200x100 bitmap gives 200x100; a drawable
                // of intrinsic width -1 takes the view width.
                if (field.isZero) {
                    field = when {
                        isScaled -> viewSize
                        bitmap != null -> ImageSize(bitmap.width, bitmap.height)
                        drawable != null -> ImageSize(
                            if (drawable.intrinsicWidth > 0)
                                drawable.intrinsicWidth
                            else
                                viewSize.width,
                            if (drawable.intrinsicHeight > 0)
                                drawable.intrinsicHeight
                            else
                                viewSize.height
                        )
                        resource != 0 -> {
                            val context = ApplicationContextProvider.requireContext()
                            // The first two entries are used as width and height.
                            val decode = BitmapFactoryUtils.decodeSize(context, resource)

                            ImageSize(decode[0], decode[1])
                        }
                        imageSource != null -> imageSource.getSize()
                        else -> ImageSize(1, 1)
                    }
                }
                return field
            }

        /**
         * True unless the source has a resource id and is static, the case setContent shows
         * directly.
         */
        val loadInBackground: Boolean =
            imageSource != null && (imageSource.hasResourceId() == false || imageSource.isStaticImage() == false)
    }

    /**
     * ANIMATE_GIF is read by every view's worker when it decodes.
     */
    companion object {
        /**
         * Global option to disable gif animation support on this view.
         */
        @JvmField
        var ANIMATE_GIF = true

        /** Counts the created views, for the names of their loader threads. */
        private val workerIds = java.util.concurrent.atomic.AtomicInteger()
    }
}
