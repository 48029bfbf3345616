package ly.img.android.pesdk.backend.model.state

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import java.lang.ref.WeakReference
import kotlin.math.min
import kr.zalnobex.me.idus.R
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import ly.img.android.pesdk.backend.views.GlGround
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.ResourceUtils
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Manage data around the view gl preview
 */
class EditorShowState : ImglyState() {
    @ImglyEvents
    object Event {
        private const val CLASS = "EditorShowState"

        /**
         * The event that is thrown when a layer event is canceled
         */
        const val CANCELED_LAYER_EVENT = "$CLASS.CANCELED_LAYER_EVENT"

        /**
         * The event that is thrown when the [EditorShowState.canvasMode] are changed
         */
        const val CANVAS_MODE = "$CLASS.CANVAS_MODE"

        /**
         * The event that is thrown when the [EditorShowState.realStageRect] are changed
         */
        const val CHANGE_SIZE = "$CLASS.CHANGE_SIZE"

        const val EDIT_MODE = "$CLASS.EDIT_MODE"

        /**
         * The event that is thrown when the [EditorShowState.imageRect] is updated
         */
        const val IMAGE_RECT = "$CLASS.IMAGE_RECT"

        /**
         * The event that is thrown by [EditorShowState.callReady]
         */
        const val IS_READY = "$CLASS.IS_READY"

        const val LAYER_DOUBLE_TAPPED = "$CLASS.LAYER_DOUBLE_TAPPED"

        const val LAYER_TOUCH_END = "$CLASS.LAYER_TOUCH_END"

        const val LAYER_TOUCH_START = "$CLASS.LAYER_TOUCH_START"

        /**
         * The event that is thrown when an operation changes whether it adds transparency
         */
        const val OPERATION_TRANSPARENCY = "$CLASS.TRANSPARENCY_STATE"

        /**
         * The event that is thrown by [EditorShowState.notifyOnPause]
         */
        const val PAUSE = "$CLASS.PAUSE"

        /**
         * This event will be called when something has changed, to notify the [EditorShowState.currentPreviewDisplay]
         */
        const val PREVIEW_DIRTY = "$CLASS.PREVIEW_DIRTY"

        /**
         * The event that is thrown when the first preview frame was rendered
         */
        const val PREVIEW_IS_READY = "$CLASS.PREVIEW_IS_READY"

        /**
         * The event that is thrown when the preview did re-render
         */
        const val PREVIEW_RENDERED = "$CLASS.PREVIEW_RENDERED"

        /**
         * The event that is thrown by [EditorShowState.notifyOnResume]
         */
        const val RESUME = "$CLASS.RESUME"

        /**
         * The event that is thrown by [EditorShowState.notifyOnShutdown]
         */
        const val SHUTDOWN = "$CLASS.SHUTDOWN"

        /**
         * The event that is thrown when the [EditorShowState.stageBottomCut] is changed
         */
        const val STAGE_OVERLAP = "$CLASS.STAGE_OVERLAP"
        const val TRANSFORMATION = "$CLASS.TRANSFORMATION"
        const val UI_OVERLAY_INVALID = "$CLASS.UI_OVERLAY_INVALID"
    }

    private val loadState: LoadState by lazy { getStateModel(LoadState::class.java) }

    /**
     * The source image size; read from the [LoadState] while it is not set yet and not on the ui thread
     */
    val imageRect: Rect
        get() {
            // The 1x1 placeholder means not yet loaded; off the ui thread it is filled from the
            // LoadState, on the ui thread the placeholder is returned until invalidateImageRect
            // sets the real size.
            if (imageRectCache.width() <= 1 && !ThreadUtils.thisIsUiThread()) {
                imageRectCache = Rect(0, 0, loadState.sourceSize.width, loadState.sourceSize.height)
            }
            return imageRectCache
        }
    private var imageRectCache = Rect(0, 0, 1, 1)

    /**
     * Float copy of the [imageRect], updated in [invalidateImageRect]
     */
    val imageRectF: MultiRect = MultiRect.permanent(0f, 0f, 1f, 1f)

    /**
     * Returns true if the source image is a PNG and may contain transparent pixel.
     */
    fun imageHasTransparencySupport() = imageHasTransparency
    private var imageHasTransparency = false

    /**
     * Bit flags of the current canvas mode
     */
    var canvasMode = DEFAULT_CANVAS_MODE
        set(value) {
            field = value
            dispatchEvent(Event.CANVAS_MODE)
        }

    /**
     * Returns true if the image has transparency support or an operation adds transparency
     */
    fun outputWithTransparency() = imageHasTransparency || operationAddsTransparency

    /**
     * Returns true if an operation adds transparency, set by [transparencyChanged]
     */
    fun operationAddsTransparency() = operationAddsTransparency
    private var operationAddsTransparency = false

    /**
     * The current size of the preview stage, set by [setPreviewSize]
     */
    val realStageRect = Rect()

    /**
     * Reused rect for the visible stage calculation
     */
    private val visibleStage = Rect()

    /**
     * The current preview display, held as a weak reference
     */
    var currentPreviewDisplay: GlGround?
        get() = currentPreviewDisplayRef.get()
        set(value) {
            currentPreviewDisplayRef = WeakReference<GlGround>(value)
        }
    private var currentPreviewDisplayRef = WeakReference<GlGround>(null)

    /**
     * The Transform model for the open image
     */
    private val transformSettings: TransformSettings by lazy { getStateModel(TransformSettings::class.java) }

    /**
     * The current display scale of the image, set by [setTransformation]
     */
    var scale = 1f
        private set

    /**
     * If positive, the bottom of the visible stage is limited to this value.
     *
     * It calls the Event [Event.STAGE_OVERLAP]
     */
    var stageBottomCut: Int = -1
        set(value) {
            field = value
            dispatchEvent(Event.STAGE_OVERLAP)
        }

    private val onImageCenterPos = floatArrayOf(0f, 0f)
    private val onScreenCenterPos = floatArrayOf(0f, 0f)

    /**
     * The canvas Transform model for the visible image
     */
    private var canvasTransformation: Transformation? = null

    /**
     * true after [callReady] was called
     */
    var isReady = false
        private set

    fun callReady() {
        isReady = true
        dispatchEvent(Event.IS_READY)
    }

    /**
     * true, if ready and at least one preview frame was rendered
     */
    val isPreviewReady: Boolean
        get() = isReady && previewReady
    private var previewReady = false

    fun glPreviewRendered() {
        // PREVIEW_IS_READY is sent only for the first rendered frame, PREVIEW_RENDERED for every
        // frame.
        if (!previewReady) {
            previewReady = true
            dispatchEvent(Event.PREVIEW_IS_READY)
        }
        dispatchEvent(Event.PREVIEW_RENDERED)
    }

    /**
     * true after [finishNow] was called
     */
    var isFinishingNow = false
        private set

    fun finishNow() {
        isFinishingNow = true
    }

    /**
     * Returns current rotation of the image
     */
    val rotation: Float
        get() = transformSettings.rotation

    fun setPreviewSize(left: Int, top: Int, width: Int, height: Int): EditorShowState {
        realStageRect.set(left, top, width + left, height + top)
        dispatchEvent(Event.CHANGE_SIZE)
        return this
    }

    fun fitImageToStage(animated: Boolean) {
        val cropRect = transformSettings.getCropRect(MultiRect.obtain())
        fitImageToStage(cropRect, layerDownScaleFactor, animated)
        cropRect.recycle()
    }

    fun fitImageToStage(cropRect: MultiRect, animated: Boolean) {
        fitImageToStage(cropRect, layerDownScaleFactor, animated)
    }

    fun fitImageToStage(cropRect: MultiRect, downScale: Float, animated: Boolean) {

        // The visible stage area
        val visibleStage = getVisibleStage(visibleStage)

        // The scale that fits the whole crop into the visible stage, divided by the layer down
        // scale; e.g. a 1000x500 stage and a 2000x2000 crop at downScale 1 give min(0.5, 0.25) =
        // 0.25.
        var scale = min(visibleStage.width() / (cropRect.width() * downScale), visibleStage.height() / (cropRect.height() * downScale))
        // Prevent a zero scale
        scale = butMin(scale, 0.0001f)

        // The crop center is mapped onto the center of the visible stage, so a bottom cut shifts
        // the image up.
        onImageCenterPos[0] = cropRect.centerX()
        onImageCenterPos[1] = cropRect.centerY()
        onScreenCenterPos[0] = visibleStage.centerX().toFloat()
        onScreenCenterPos[1] = visibleStage.centerY().toFloat()

        if (animated) {
            // Waits 200 ms, then animates for 500 ms.
            animateTransformation(200, 500, scale, onImageCenterPos, onScreenCenterPos)
        } else {
            setTransformation(scale, onImageCenterPos, onScreenCenterPos)
        }
    }

    fun getVisibleStage(rect: Rect): Rect {
        rect.set(realStageRect)
        val stageBottomCut = stageBottomCut
        // Only a positive cut limits the bottom; the default -1 or 0 leaves the full stage height.
        if (stageBottomCut > 0) {
            rect.bottom = Math.min(realStageRect.bottom, stageBottomCut)
        }
        // The result is always moved to the origin, so it is in stage-local coordinates regardless
        // of the stage left and top.
        rect.offsetTo(0, 0)

        return rect
    }

    fun getVisibleStage(rect: MultiRect): MultiRect {
        rect.set(realStageRect)
        val stageBottomCut = stageBottomCut
        if (stageBottomCut > 0) {
            rect.bottom = Math.min(realStageRect.bottom, stageBottomCut).toFloat()
        }
        rect.offsetTo(0f, 0f)

        return rect
    }

    fun obtainVisibleStage(): MultiRect {
        return getVisibleStage(MultiRect.obtain())
    }

    /**
     * Returns the visible image region as an obtained [MultiRect].
     *
     * WARNING: You need to recycle this object after use!
     *
     * @return the [MultiRect] instance
     */
    fun obtainVisibleImageRegion(): MultiRect {
        val imageTransform = obtainWorldTransformation()
        try {
            return getStateModel(TransformSettings::class.java).getFitRect(MultiRect.obtain(), imageTransform)
        } finally {
            imageTransform.recycle()
        }
    }

    /**
     * Returns the current crop region as an obtained [MultiRect].
     *
     * WARNING: You need to recycle this object after use!
     *
     * @return the [MultiRect] instance
     */
    fun obtainCropRegion(): MultiRect {
        return getStateModel(TransformSettings::class.java).getCropRect(MultiRect.obtain())
    }

    /**
     * Writes the current crop region into [dest]
     */
    @java.lang.Deprecated
    fun getCropRegion(dest: MultiRect?): MultiRect {
        return getStateModel(TransformSettings::class.java).getCropRect(dest!!)
    }

    fun getVisibleImageRegion(transformation: Transformation?, dest: MultiRect?): MultiRect {
        return getStateModel(TransformSettings::class.java).getFitRect(dest!!, transformation!!)
    }

    /**
     * Notify the ui that a layer touch has started
     */
    fun notifyLayerTouchStart() {
        dispatchEvent(Event.LAYER_TOUCH_START)
    }

    /**
     * Notify the ui that a layer touch has ended
     */
    fun notifyLayerTouchEnd() {
        dispatchEvent(Event.LAYER_TOUCH_END)
    }

    /**
     * Notify the ui that a layer was double tapped
     */
    fun notifyLayerDoubleTapped() {
        dispatchEvent(Event.LAYER_DOUBLE_TAPPED)
    }

    /**
     * Notify the ui that there was a call for a abort layer operation.
     */
    fun notifyCanceledLayerEvent() {
        dispatchEvent(Event.CANCELED_LAYER_EVENT)
    }

    /**
     * Notify when the editor is paused
     */
    fun notifyOnPause() {
        dispatchEvent(Event.PAUSE)
        // The PAUSE event is dispatched while isForeground is still true.
        isForeground = false
    }

    /**
     * Notify when the editor is resumed
     */
    fun notifyOnResume() {
        // The RESUME event is dispatched before isForeground and the permission flag are updated.
        dispatchEvent(Event.RESUME)
        isForeground = true
        isPausedForPermissionRequest = false
    }

    /**
     * Notify when the editor is shut down
     */
    fun notifyOnShutdown() {
        dispatchEvent(Event.SHUTDOWN)
    }

    /**
     * true after [notifyOnResume] until [notifyOnPause]
     */
    var isForeground = false

    /**
     * true while paused for a permission request, reset in [notifyOnResume]
     */
    var isPausedForPermissionRequest = false

    /**
     * The selected layer's down scale, or 1 when no layer is selected.
     */
    val layerDownScaleFactor: Float
        get() {
            val selected = getStateModel(LayerListSettings::class.java).selected
            return selected?.scaleDownFactor ?: 1f
        }

    companion object {
        @JvmField
        var DEFAULT_CANVAS_MODE = 15
    }

    /**
     * Returns an obtained copy of the canvas transformation, creating it on first use.
     */
    fun obtainCanvasTransformation(): Transformation {

        // On first use the transformation is created and then fitted to the current crop, so
        // callers never get an unfitted identity.
        if (canvasTransformation == null) {
            canvasTransformation = Transformation.permanent()
            onImageRotationChanged(transformSettings)
        }

        // Returns a copy from the pool; the caller has to recycle it and the stored transformation
        // stays untouched.
        return Transformation.obtain(canvasTransformation!!)
    }

    private fun setCanvasTransformation(canvasTransformation: Transformation) {
        this.canvasTransformation = canvasTransformation
        dispatchEvent(Event.TRANSFORMATION)
    }

    /**
     * Returns the image transformation concatenated with the canvas transformation.
     * It needs to be recycled after use.
     */
    fun obtainWorldTransformation(): Transformation {
        if (canvasTransformation == null) {
            canvasTransformation = Transformation.permanent().apply { reset() }
            onImageRotationChanged(transformSettings)
        }

        // Image transformation first, then the canvas transformation, so image space is mapped
        // into screen space.
        return transformSettings.obtainImageTransformation().apply {
            postConcat(canvasTransformation)
        }
    }

    private var transformationAnimation: ValueAnimator? = null
    private val animationListener = TransformationAnimatorListener()

    fun setTransformation(scale: Float, sourcePoint: FloatArray?, destinationPoint: FloatArray?) {
        // A direct set cancels a running animation, otherwise the animation would overwrite this
        // value on its next frame.
        transformationAnimation?.cancel()
        this.scale = scale
        // Before the canvas transformation exists only the scale is stored; the event is
        // dispatched anyway.
        canvasTransformation?.setTo(scale, 0f, false, sourcePoint, destinationPoint)
        dispatchEvent(Event.TRANSFORMATION)
    }

    /**
     * Animates the canvas transformation to the given scale and positions
     */
    fun animateTransformation(delay: Int, time: Int, scale: Float, sourcePos: FloatArray, destinationPos: FloatArray) {
        transformationAnimation?.cancel()

        // Starts from the current canvas transformation, so a cancelled animation continues from
        // where it stood.
        val oldTrafo = Transformation.obtain(canvasTransformation!!)
        val newTransformation = Transformation.obtain().apply {
            setTo(scale, 0f, false, sourcePos, destinationPos)
        }

        // One animator is created once and reused; later calls only replace its start and end
        // values.
        if (transformationAnimation == null) {
            transformationAnimation = ValueAnimator.ofObject(Transformation.EVALUATOR, oldTrafo, newTransformation).apply {
                // Each frame replaces the stored canvas transformation with the animated value.
                addUpdateListener { setCanvasTransformation(it.animatedValue as Transformation) }
                addListener(animationListener)
            }
        } else {
            transformationAnimation?.setObjectValues(oldTrafo, newTransformation)
        }

        // The final target is copied into the listener, because the caller's arrays are shared
        // fields that a later fit may overwrite.
        animationListener.isCanceled = false
        animationListener.scale = scale
        sourcePos.copyInto(animationListener.sourcePos)
        destinationPos.copyInto(animationListener.destinationPos)

        transformationAnimation?.apply {
            startDelay = delay.toLong()
            duration = time.toLong()
            start()
        }
    }

    /**
     * This is called when the stage size or the source info changes.
     */
    @OnEvent(
            Event.CHANGE_SIZE,
            "LoadState.SOURCE_INFO"
    )
    fun invalidateImageRect(loadState: LoadState) {
        // Without a source size or a positive stage size no fit scale can be computed, so nothing
        // is updated until both are known.
        if (loadState.sourceSize.isZero || realStageRect.width() <= 0 || realStageRect.height() <= 0) {
            return
        }

        imageHasTransparency = loadState.getImageSource()?.imageFormat == ImageFileFormat.PNG
        imageRectCache = Rect(0, 0, loadState.sourceSize.width, loadState.sourceSize.height)
        imageRectF.set(imageRect)
        dispatchEvent(Event.IMAGE_RECT)

        // The fit runs posted to the main thread, after the IMAGE_RECT event has been dispatched
        // with the new rect.
        ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
            override fun run() {
                val cropRect = obtainCropRegion()
                fitImageToStage(cropRect, false)
                cropRect.recycle()
            }
        })
    }

    fun triggerUiOverlayRedraw() {
        // Calls for uiOverlay redraw
        dispatchEvent(Event.UI_OVERLAY_INVALID)
    }

    fun transparencyChanged(isTransparent: Boolean) {
        // The event is dispatched only on an actual change.
        if (operationAddsTransparency != isTransparent) {
            operationAddsTransparency = isTransparent
            dispatchEvent(Event.OPERATION_TRANSPARENCY)
        }
    }

    var displayUpdatesBlocked = false
        private set

    /**
     * Enabling only sets the flag; disabling after a block dispatches PREVIEW_DIRTY once so the
     * missed updates get drawn.
     */
    fun blockDisplayUpdates(enabled: Boolean) {
        if (enabled) {
            displayUpdatesBlocked = true
        } else if (displayUpdatesBlocked) {
            displayUpdatesBlocked = false
            callPreviewDirty()
        }
    }

    fun callPreviewDirty() {
        dispatchEvent(EditorShowState.Event.PREVIEW_DIRTY)
    }

    /**
     * The operation classes loaded from the operator stack resource
     */
    val roxOperationClasses: Array<Class<out RoxOperation>>
        get() = ResourceUtils.recursiveClassArrayLoad(R.array.imgly_operator_stack, RoxOperation::class.java)

    /**
     * The width of the [realStageRect].
     */
    val stageWidth: Int get() = realStageRect.width()

    /**
     * The height of the [realStageRect].
     */
    val stageHeight: Int get() = realStageRect.height()

    /**
     * Reapplies the exact target through setTransformation when the animation ends, unless it was
     * cancelled.
     */
    inner class TransformationAnimatorListener : Animator.AnimatorListener {
        var isCanceled = false
        var scale = 0f
        var sourcePos = floatArrayOf(0f, 0f)
        var destinationPos = floatArrayOf(0f, 0f)

        override fun onAnimationCancel(animation: Animator) {
            isCanceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!isCanceled) {
                // setTransformation cancels the animator again, which is harmless here because it
                // has already ended.
                setTransformation(scale, sourcePos, destinationPos)
            }
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {
            // Cleared at start so a cancel of an earlier run does not suppress the end of this
            // one.
            isCanceled = false
        }
    }

    @OnEvent("TransformSettings.ROTATION", "TransformSettings.HORIZONTAL_FLIP")
    fun onImageRotationChanged(transformSettings: TransformSettings?) {
        val cropRect = transformSettings!!.obtainCropRect()
        fitImageToStage(cropRect, layerDownScaleFactor, false)
        cropRect.recycle()
    }

    /**
     * Waits 30 ms after a revert before refitting to the restored crop on the main thread.
     */
    @OnEvent("TransformSettings.STATE_REVERTED", triggerDelay = 30)
    fun invalidateCrop() {
        ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
            override fun run() {
                val cropRect = obtainCropRegion()
                fitImageToStage(cropRect, false)
                cropRect.recycle()
            }
        })
    }

    /**
     * All given modes are combined with a bitwise or; with no arguments the mode becomes 0.
     */
    fun setCanvasMode(vararg canvasMode: Int) {
        var aggregatedMode = 0
        for (mode in canvasMode) {
            aggregatedMode = aggregatedMode or mode
        }
        this.canvasMode = aggregatedMode
    }

    fun hasCanvasMode(canvasMode: Int): Boolean {
        // True only when every bit of the given mode is set; a query of 0 is always true.
        return this.canvasMode and canvasMode == canvasMode
    }

    fun describeContents() = 0
}
