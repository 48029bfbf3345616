package ly.img.android.pesdk.backend.model.state.layer

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.layer.TextGlLayer
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.clamp

/**
 * Settings for the sticker configuration ond the position calculation.
 * It extends from SpriteLayerSettings.
 */
open class TextLayerSettings @Keep constructor(parcel: Parcel? = null) : SpriteLayerSettings(parcel) {

    @Keep
    constructor(stickerConfig: TextStickerConfig) : this() {
        // This goes through the delegated property, whose event name is
        // "TextLayerSettings.CONFIG".
        this.stickerConfig = stickerConfig
    }

    override val layerToolId: String
        get() = "imgly_tool_text_options"

    /**
     * Width of the sticker in UnitSpace, -1.0 by default.
     */
    private var stickerWidthValue: Double by ValueImp(
        -1.0, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf<String>(), null, null, null, null, null
    )

    /**
     * Text size of the sticker, 0.05 by default.
     */
    private var stickerTextSizeValue: Double by ValueImp(
        0.05, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf<String>(), null, null, null, null, null
    )

    override val scaleDownFactor: Float
        get() = 1.0f

    /**
     * Returns the scale factor from the sticker, limited to [MIN_STICKER_SCALING] and [MAX_STICKER_SCALING].
     * See the Sticker value [stickerTextSizeValue]
     */
    val stickerTextSize: Double
        get() = MathUtils.clamp(stickerTextSizeValue, MIN_STICKER_SCALING, MAX_STICKER_SCALING)

    /**
     * Get the stickerWidth in UnitSpace
     *
     * @return stickerWidth
     */
    val stickerWidth: Double
        get() = stickerWidthValue

    override val isSingleton: Boolean
        get() = false

    override fun hasNonDefaults(): Boolean = true

    final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.TEXT)

    /**
     * The current selected stickerConfig.
     */
    var stickerConfig: TextStickerConfig by ValueImp(
        TextStickerConfig.NO_CONFIG, TextStickerConfig::class.java, RevertStrategy.CLONE_REVERT, true,
        arrayOf("TextLayerSettings.CONFIG"), null, null, null, null, null
    )

    override fun getSpriteEventName(event: String): String {
        return "TextLayerSettings.$event"
    }

    override fun createLayer(): TextGlLayer {
        // Reads the system emoji flag; the value itself is not used here.
        TextGlLayer.ALLOW_SYSTEM_EMOJI
        // The settingsHandler!! throws if the settings are not yet attached to a handler.
        return TextGlLayer(settingsHandler!!, this)
    }

    override fun layerCanvasMode(): Int? {
        return 12
    }

    /**
     * Note: This will dispatch [Event.BOUNDING_BOX], [Event.PLACEMENT_INVALID].
     *
     * @param stickerWidth the new stickerWidth value
     */
    fun setStickerWidth(stickerWidth: Double) {
        this.stickerWidthValue = stickerWidth
        dispatchEvent(Event.BOUNDING_BOX)
        dispatchEvent(Event.PLACEMENT_INVALID)
    }

    override fun setPosition(x: Double, y: Double, rotation: Float, textSize: Double): TextLayerSettings {
        this.hasInitialPosition = true

        normalizedXValue = x
        normalizedYValue = y

        rotationValue = rotation

        // The comparison uses the raw value, so a textSize outside the limits is seen as a change
        // on every call and fires TEXT_SIZE again.
        if (stickerTextSizeValue != textSize) {
            stickerTextSizeValue = MathUtils.clamp(textSize, MIN_STICKER_SCALING, MAX_STICKER_SCALING)
            dispatchEvent(Event.TEXT_SIZE)
        }

        // The width scales by however much clamping changed the size. For example, a textSize of
        // 2.0 clamps to 1.5, so factor = 0.75 and a width of 0.4 becomes 0.3. A textSize of 0
        // gives a factor of infinity or NaN.
        val factor = stickerTextSizeValue / textSize
        stickerWidthValue = stickerWidthValue * factor

        dispatchEvent(Event.POSITION)
        dispatchEvent(Event.PLACEMENT_INVALID)
        return this
    }

    open fun setPosition(x: Double, y: Double, rotation: Float, stickerSize: Double, stickerWidth: Double): TextLayerSettings {
        this.hasInitialPosition = true

        normalizedXValue = x
        normalizedYValue = y

        rotationValue = rotation

        // This is the same clamping rule as the four-argument overload, but here the width is
        // taken from the argument rather than the stored value.
        if (stickerTextSizeValue != stickerSize) {
            stickerTextSizeValue = clamp(stickerSize, MIN_STICKER_SCALING, MAX_STICKER_SCALING)
            dispatchEvent(Event.TEXT_SIZE)
        }

        val factor = stickerTextSizeValue / stickerSize
        // For example, a stickerSize of 0.005 clamps to 0.01, so factor = 2 and a stickerWidth of
        // 0.2 is stored as 0.4.
        stickerWidthValue = factor * stickerWidth

        dispatchEvent(Event.POSITION)
        dispatchEvent(Event.BOUNDING_BOX)
        dispatchEvent(Event.PLACEMENT_INVALID)
        return this
    }

    open fun refreshConfig() {
        // This re-dispatches CONFIG without changing the config, so listeners re-read a config
        // object that was mutated in place.
        dispatchEvent(Event.CONFIG)
    }

    public override fun clone(): Any {
        return super.clone()
    }

    @ImglyEvents
    object Event {
        /**
         * Will dispatch when the stickerConfig changes
         *
         * @see stickerConfig
         * @see refreshConfig
         */
        const val CONFIG: String = "TextLayerSettings.CONFIG"
        /**
         * Will dispatch when the x y angle and width changes.
         * The value of the position is the unit x and y coordinates, and the unit angle.
         *
         * @see setPosition
         */
        const val POSITION = "TextLayerSettings.SpriteLayer.POSITION"
        /**
         * Will be dispatched if the width of a text changes.
         *
         * @see setStickerWidth
         */
        const val BOUNDING_BOX = "TextLayerSettings.BOUNDING_BOX"

        const val START_TIME = "TextLayerSettings.SpriteLayer.START_TIME"

        const val END_TIME = "TextLayerSettings.SpriteLayer.END_TIME"

        /**
         * Gets dispatched if the placement of the sticker changes.
         *
         * @see setPosition
         * @see setStickerWidth
         */
        const val PLACEMENT_INVALID = "TextLayerSettings.SpriteLayer.PLACEMENT_INVALID"

        /**
         * Called when the text size of the sticker changes.
         *
         * @see setPosition
         * @see stickerTextSize
         */

        const val TEXT_SIZE = "TextLayerSettings.TEXT_SIZE"

        const val FLIP_HORIZONTAL: String = "TextLayerSettings.SpriteLayer.FLIP_HORIZONTAL"

        const val FLIP_VERTICAL: String = "TextLayerSettings.SpriteLayer.FLIP_VERTICAL"

        const val COLOR_FILTER: String = "TextLayerSettings.SpriteLayer.COLOR_FILTER"


        const val STATE_REVERTED: String = "TextLayerSettings.STATE_REVERTED"

        const val EDIT_MODE: String = "TextLayerSettings.EDIT_MODE"

        const val CLASS = "TextLayerSettings"
    }

    companion object {
        /**
         * The minimum text size  scaling value used
         */
        @JvmField
        var MIN_STICKER_SCALING = 0.01

        /**
         * The maximum text size scaling allowed
         */
        @JvmField
        var MAX_STICKER_SCALING = 1.5

        /**
         * Implements the creator to create this object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextLayerSettings> = object : Parcelable.Creator<TextLayerSettings> {
            override fun createFromParcel(source: Parcel) = TextLayerSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<TextLayerSettings>(size)
        }
    }
}
