// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state

import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.layer.TransformUILayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/**
 * The crop, rotation and mirroring of the image. The crop is kept relative to the image (0 .. 1)
 * and given out in image pixels; the rotation is the orientation (steps of 90 degrees) plus a
 * fine offset. The image transformation rotates and mirrors the image around its center.
 */
open class TransformSettings @JvmOverloads constructor(parcel: Parcel? = null) : AbsLayerSettings(parcel) {

    @ImglyEvents
    object Event {
        private const val CLASS = "TransformSettings"
        const val ASPECT = "$CLASS.ASPECT"
        const val CROP_RECT = "$CLASS.CROP_RECT"
        const val CROP_RECT_TRANSLATE = "$CLASS.CROP_RECT_TRANSLATE"
        const val TRANSFORMATION = "$CLASS.TRANSFORMATION"
        const val ROTATION = "$CLASS.ROTATION"
        const val HORIZONTAL_FLIP = "$CLASS.HORIZONTAL_FLIP"
        const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
    }

    private var cropLeft: Float by ValueImp(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    private var cropTop: Float by ValueImp(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    private var cropRight: Float by ValueImp(1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    private var cropBottom: Float by ValueImp(1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /** The orientation in degrees, a multiple of 90. */
    private var orientationValue: Int by ValueImp(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    private var orientationOffsetValue: Float by ValueImp(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    private var horizontalFlipValue: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    private var aspectValue: CropAspectAsset by ValueImp(
        CropAspectAsset.FREE_CROP, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    override val layerToolId: String
        get() = "imgly_tool_transform"

    override val isSingleton: Boolean
        get() = true

    /** While the transform tool is used the whole image is shown, not only the crop. */
    override fun layerCanvasMode(): Int? = 16

    override fun createLayer(): LayerI = TransformUILayer(settingsHandler!!, this)

    final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.TRANSFORM)

    private val imageWidth: Float
        get() = getStateModel(LoadState::class.java).sourceSize.width.coerceAtLeast(1).toFloat()

    private val imageHeight: Float
        get() = getStateModel(LoadState::class.java).sourceSize.height.coerceAtLeast(1).toFloat()

    /** The aspect the crop keeps; the free crop keeps none. */
    var aspectConfig: CropAspectAsset
        get() = aspectValue
        set(value) {
            setAspect(value)
        }

    /** Sets the aspect of the crop and fits the largest crop of that aspect into the image. */
    fun setAspect(aspect: CropAspectAsset) {
        aspectValue = aspect
        if (!aspect.isFreeCrop) {
            val ratio = aspect.aspect.toFloat()
            val fitted = MultiRect.generateCenteredRect(ratio.toDouble(), 1.0, imageWidth.toDouble(), imageHeight.toDouble())
            setCrop(fitted)
            fitted.recycle()
        }
        dispatchEvent(Event.ASPECT)
    }

    var isHorizontalFlipped: Boolean
        get() = horizontalFlipValue
        set(value) {
            horizontalFlipValue = value
            dispatchEvent(Event.HORIZONTAL_FLIP)
            dispatchEvent(Event.TRANSFORMATION)
        }

    fun flipHorizontal() {
        isHorizontalFlipped = !isHorizontalFlipped
    }

    /** The fine rotation in degrees, on top of the orientation. */
    var orientationOffsetRotation: Float
        get() = orientationOffsetValue
        set(value) {
            orientationOffsetValue = value
            dispatchEvent(Event.ROTATION)
            dispatchEvent(Event.TRANSFORMATION)
        }

    /** The whole rotation in degrees: orientation plus offset. Setting it changes the offset. */
    var rotation: Float
        get() = orientationValue + orientationOffsetValue
        set(value) {
            orientationOffsetRotation = value - orientationValue
        }

    /** The orientation in degrees (0, 90, 180 or 270), without the fine offset. */
    val orientationRotation: Int
        get() = orientationValue

    /** Turns the image by 90 degrees counter-clockwise. */
    fun changeOrientationCCW() {
        orientationValue = ((orientationValue - 90) % 360 + 360) % 360
        dispatchEvent(Event.ROTATION)
        dispatchEvent(Event.TRANSFORMATION)
    }

    /** The crop in image pixels. */
    var cropRect: MultiRect
        get() = obtainCropRect()
        set(value) {
            setCrop(value)
        }

    private fun setCrop(rect: RectF) {
        cropLeft = (rect.left / imageWidth).coerceIn(0f, 1f)
        cropTop = (rect.top / imageHeight).coerceIn(0f, 1f)
        cropRight = (rect.right / imageWidth).coerceIn(0f, 1f)
        cropBottom = (rect.bottom / imageHeight).coerceIn(0f, 1f)
        dispatchEvent(Event.CROP_RECT)
    }

    /** Moves the crop by [dx], [dy] image pixels, kept inside the image. */
    fun translateCrop(dx: Float, dy: Float) {
        val moveX = (dx / imageWidth).coerceIn(-cropLeft, 1f - cropRight)
        val moveY = (dy / imageHeight).coerceIn(-cropTop, 1f - cropBottom)
        cropLeft += moveX
        cropRight += moveX
        cropTop += moveY
        cropBottom += moveY
        dispatchEvent(Event.CROP_RECT_TRANSLATE)
    }

    /** Writes the crop (in image pixels) into [dest] and returns it. */
    fun getCropRect(dest: MultiRect): MultiRect {
        dest.set(cropLeft * imageWidth, cropTop * imageHeight, cropRight * imageWidth, cropBottom * imageHeight)
        return dest
    }

    fun obtainCropRect(): MultiRect = getCropRect(MultiRect.obtain())

    /** The crop relative to [imageRect] (0 .. 1 on each axis); the crop is always kept inside the image. */
    fun getRelativeCropRectInLimits(imageRect: Rect): RelativeRectFast {
        val crop = obtainCropRect()
        val relative = RelativeRectFast(imageRect, crop)
        crop.recycle()
        return relative
    }

    /** Writes the crop, mapped by [transformation], into [dest] and returns it. */
    fun getFitRect(dest: MultiRect, transformation: Transformation): MultiRect {
        getCropRect(dest)
        transformation.mapRect(dest)
        return dest
    }

    fun obtainFitRect(transformation: Transformation): MultiRect = getFitRect(MultiRect.obtain(), transformation)

    /** Rotates and mirrors the image around its center. */
    fun obtainImageTransformation(): Transformation = Transformation.obtain().apply {
        val centerX = imageWidth / 2f
        val centerY = imageHeight / 2f
        if (isHorizontalFlipped) {
            postScale(-1f, 1f, centerX, centerY)
        }
        postRotate(rotation, centerX, centerY)
    }

    /** Back to the whole image, no rotation, no mirroring and the free crop. */
    fun resetAll() {
        cropLeft = 0f
        cropTop = 0f
        cropRight = 1f
        cropBottom = 1f
        orientationValue = 0
        orientationOffsetValue = 0f
        horizontalFlipValue = false
        aspectValue = CropAspectAsset.FREE_CROP
        dispatchEvent(Event.ASPECT)
        dispatchEvent(Event.CROP_RECT)
        dispatchEvent(Event.ROTATION)
        dispatchEvent(Event.HORIZONTAL_FLIP)
        dispatchEvent(Event.TRANSFORMATION)
    }

    override fun hasNonDefaults(): Boolean =
        cropLeft != 0f || cropTop != 0f || cropRight != 1f || cropBottom != 1f ||
            orientationValue != 0 || orientationOffsetValue != 0f || horizontalFlipValue || !aspectValue.isFreeCrop

    public override fun clone(): Any = super.clone()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransformSettings> = object : Parcelable.Creator<TransformSettings> {
            override fun createFromParcel(source: Parcel): TransformSettings = TransformSettings(source)

            override fun newArray(size: Int): Array<TransformSettings?> = arrayOfNulls(size)
        }
    }
}
