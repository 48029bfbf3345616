// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state.layer

import android.os.Parcel
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings

/**
 * The settings of a layer placed on the image like a sticker (image stickers, texts, text
 * designs): its position in relative image coordinates, its rotation, its mirroring and the time
 * range of a video in which it is shown. Events of the base are named through
 * [getSpriteEventName], for example "TextLayerSettings.SpriteLayer.POSITION".
 */
abstract class SpriteLayerSettings @JvmOverloads constructor(parcel: Parcel? = null) : AbsLayerSettings(parcel) {

    /** Horizontal center, relative to the image width (0 left, 1 right). */
    protected var normalizedXValue: Double by ValueImp(
        0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /** Vertical center, relative to the image height (0 top, 1 bottom). */
    protected var normalizedYValue: Double by ValueImp(
        0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /** Rotation in degrees. */
    protected var rotationValue: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /** False until a position was set; the layer then places itself. */
    var hasInitialPosition: Boolean by ValueImp(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    private var isHorizontalFlippedValue: Boolean by ValueImp(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    private var startTimeInNanoValue: Long by ValueImp(
        0L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    private var endTimeInNanoValue: Long by ValueImp(
        Long.MAX_VALUE, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    private var inTempMoveMode = false

    val spriteX: Double
        get() = normalizedXValue

    val spriteY: Double
        get() = normalizedYValue

    val stickerRotation: Float
        get() = rotationValue

    var isHorizontalFlipped: Boolean
        get() = isHorizontalFlippedValue
        set(value) {
            isHorizontalFlippedValue = value
            dispatchEvent(getSpriteEventName("SpriteLayer.FLIP_HORIZONTAL"))
        }

    /** From this video time on the layer is shown. */
    var startTimeInNano: Long
        get() = startTimeInNanoValue
        set(value) {
            startTimeInNanoValue = value
            dispatchEvent(getSpriteEventName("SpriteLayer.START_TIME"))
        }

    /** Up to this video time the layer is shown. */
    var endTimeInNano: Long
        get() = endTimeInNanoValue
        set(value) {
            endTimeInNanoValue = value
            dispatchEvent(getSpriteEventName("SpriteLayer.END_TIME"))
        }

    fun flipHorizontal() {
        isHorizontalFlipped = !isHorizontalFlipped
    }

    /** The color matrix the layer's drawing is filtered with; without color options it leaves the colors unchanged. */
    open val colorMatrix: android.graphics.ColorMatrix
        get() = android.graphics.ColorMatrix()

    /** Flips the layer upside down: a horizontal flip turned by 180 degrees. */
    fun flipVertical() {
        rotationValue = (rotationValue + 180f) % 360f
        flipHorizontal()
    }

    /** True while the layer is moved without being edited (for example dragged in the preview). */
    fun isInTempMoveMode(): Boolean = inTempMoveMode

    fun setInTempMoveMode(inTempMoveMode: Boolean) {
        this.inTempMoveMode = inTempMoveMode
    }

    /** The full name of an event of this layer class, for the given event of the sprite base. */
    abstract fun getSpriteEventName(event: String): String

    /** Places the layer at [x], [y] (relative to the image), rotated by [rotation] and sized [size]. */
    abstract fun setPosition(x: Double, y: Double, rotation: Float, size: Double): SpriteLayerSettings
}
