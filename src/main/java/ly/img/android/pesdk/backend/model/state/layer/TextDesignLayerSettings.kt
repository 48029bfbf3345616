package ly.img.android.pesdk.backend.model.state.layer

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.layer.TextDesignGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.text_design.layout.TextDesign

/**
 * Stores and captures all user input data for the [TextDesignGlLayer].
 */
open class TextDesignLayerSettings
/**
 * The parcel defaults to null, so the no-arg constructor builds fresh settings and a non-null
 * parcel restores saved state through CREATOR.
 */
@Keep
constructor(parcel: Parcel? = null) : SpriteLayerSettings(parcel) {

    @Keep
    constructor(stickerConfig: TextDesign) : this() {
        // stickerConfigValue is written directly, so constructing with a config dispatches no
        // Event.CONFIG, unlike the stickerConfig setter.
        stickerConfigValue = stickerConfig
    }

    override val layerToolId: String
        get() = "imgly_tool_text_design_options"

    /**
     * With this padding you could increase or decrease the WordCube of a slot
     *
     * The default value is 0.1
     *
     * If you want to set padding independent of image size take a look at [setPaddingRelativeToImageSmallerSide]
     */
    var padding: Double by ValueImp(
        0.1, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("TextDesignLayerSettings.PADDING"), null, null, null, null, null
    )

    /** @see setPaddingRelativeToImageSmallerSide */
    val paddingRelativeToImageSmallerSide: Double
        get() = padding * sizeValue

    // Kept private so that changes go through setInverted, which dispatches Event.INVERT.
    private var isTextDesignInverted: Boolean by ValueImp(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf<String>(), null, null, null, null, null
    )

    // Null until a config is assigned, so reading stickerConfig before that throws from the !! in
    // its getter.
    private var stickerConfigValue: TextDesign? by ValueImp<TextDesign?>(
        null, TextDesign::class.java, RevertStrategy.CLONE_REVERT, true,
        arrayOf<String>(), null, null, null, null, null
    )

    var text: String by ValueImp(
        "", String::class.java, RevertStrategy.PRIMITIVE, true,
        arrayOf<String>(), null, null, null, null, null
    )

    // A negative value means no aspect is set. Values from 0 up to 1 narrow relativeWidth, and 1
    // or more leave it equal to sizeValue.
    var serializeAspect = -1.0

    // The raw size, not clamped. getStickerSize clamps it to the companion limits when read, and
    // paddingRelativeToImageSmallerSide scales by it.
    private var sizeValue: Double by ValueImp(
        0.75, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf<String>(), null, null, null, null, null
    )

    /** @see hasStickerConstraintWidth */
    val relativeWidth: Double
        get() = if (serializeAspect < 0) sizeValue else if (serializeAspect < 1) sizeValue * serializeAspect else sizeValue

    /**
     * Returns the seed as long
     *
     * @return seed
     */
    var seed: Long by ValueImp(
        System.nanoTime(), Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf<String>(), null, null, null, null, null
    )
        // The seed changes only through newSeed and setSeed, and only setSeed dispatches
        // Event.SEED.
        private set

    /**
     * The color of the text.
     */
    var color: Int by ValueImp(
        -1, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("TextDesignLayerSettings.COLOR"), null, null, null, null, null
    )

    override val scaleDownFactor: Float
        get() = 1.0f

    override val isSingleton: Boolean
        get() = false

    // Always true, so this layer reports non-default state even when no value has been changed.
    override fun hasNonDefaults(): Boolean = true

    final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.TEXT_DESIGN)

    /**
     * Set a new stickerConfig.
     *
     * @param value the new stickerConfig
     */
    /**
     * Returns the current selected stickerConfig
     */
    var stickerConfig: TextDesign
        get() = stickerConfigValue!!
        set(value) {
            stickerConfigValue = value
            // Dispatched after the store, so listeners that read stickerConfig get the new value.
            dispatchEvent(Event.CONFIG)
        }

    override fun getSpriteEventName(event: String): String {
        return "TextDesignLayerSettings.$event"
    }

    override fun createLayer(): LayerI {
        return TextDesignGlLayer(settingsHandler!!, this)
    }

    /**
     * @return true if no serialize aspect is set
     */
    fun hasStickerConstraintWidth(): Boolean {
        // With the default serializeAspect of -1.0 this returns true, and relativeWidth then
        // equals sizeValue.
        return serializeAspect < 0
    }

    override fun layerCanvasMode(): Int? {
        return 12
    }

    fun isInverted() = isTextDesignInverted

    /**
     * @param inverted
     * @see Event.INVERT
     */
    fun setInverted(inverted: Boolean) {
        // Event.INVERT is dispatched even when the value is unchanged.
        isTextDesignInverted = inverted
        dispatchEvent(Event.INVERT)
    }

    /** @see paddingRelativeToImageSmallerSide */
    fun setPaddingRelativeToImageSmallerSide(paddingRelativeToImageSmallerSide: Double) {
        // This is the inverse of paddingRelativeToImageSmallerSide. With the default size 0.75,
        // passing 0.075 stores a padding of 0.1. A sizeValue of 0 gives an infinite or NaN
        // padding.
        padding = paddingRelativeToImageSmallerSide / sizeValue
    }

    /**
     * Sets the position, rotation and size of the sticker.
     *
     * @see Event.POSITION
     */
    override fun setPosition(
        x: Double,
        y: Double,
        rotation: Float,
        stickerSize: Double
    ): TextDesignLayerSettings {
        // The values are written before the events, so every listener sees a consistent position
        // and size. The size is stored as given, and only getStickerSize clamps it.
        this.hasInitialPosition = true

        normalizedXValue = x
        normalizedYValue = y

        sizeValue = stickerSize
        rotationValue = rotation

        dispatchEvent(Event.POSITION)
        dispatchEvent(Event.PLACEMENT_INVALID)
        return this
    }

    /**
     * Returns the scale factor from the sprite, limited to [MIN_STICKER_SCALING] and [MAX_STICKER_SCALING].
     * See the SpriteSettings value [sizeValue]
     */
    fun getStickerSize(): Double {
        val size = sizeValue
        val min = MIN_STICKER_SCALING
        val max = MAX_STICKER_SCALING
        // For example, 3.0 returns 2.5, 0.01 returns 0.05, and 0.75 is returned as it is.
        return if (size < min) min else if (size > max) max else size
    }

    fun newSeed() {
        seed = System.nanoTime()
    }

    fun setSeed(seedValue: Long?) {
        // A null argument throws NullPointerException here, before any event is dispatched.
        this.seed = seedValue!!
        dispatchEvent(Event.SEED)
    }

    /**
     * Note: This will dispatch [Event.POSITION], [Event.PLACEMENT_INVALID].
     *
     * @param stickerSize the new sizeValue of the sticker
     */
    fun setStickerSize(stickerSize: Double) {
        // No clamping happens here. POSITION and PLACEMENT_INVALID fire even if the size is
        // unchanged.
        this.sizeValue = stickerSize

        dispatchEvent(Event.POSITION)
        dispatchEvent(Event.PLACEMENT_INVALID)
    }

    companion object {
        /**
         * The minimum scaling value used (0.05F === 5%)
         */
        @JvmField
        var MIN_STICKER_SCALING = 0.05

        /**
         * The maximum scaling allowed (2.5F === 250%)
         */
        @JvmField
        var MAX_STICKER_SCALING = 2.5

        /**
         * Implements the creator to create this object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignLayerSettings> = object : Parcelable.Creator<TextDesignLayerSettings> {
            override fun createFromParcel(source: Parcel) = TextDesignLayerSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<TextDesignLayerSettings>(size)
        }
    }

    // This widens the visibility to public but leaves the copy behaviour of the superclass
    // unchanged.
    public override fun clone(): Any {
        return super.clone()
    }

    @ImglyEvents
    object Event {
        /**
         * This Event is dispatched when the 'inverted' state of the text changes.
         *
         * @see setInverted
         */
        const val INVERT: String = "TextDesignLayerSettings.INVERT"
        /**
         * Will dispatch when the seed value changes
         *
         * @see setSeed
         */
        const val SEED: String = "TextDesignLayerSettings.SEED"
        /**
         * Will dispatch when the padding changes
         *
         * @see padding
         * @see setPaddingRelativeToImageSmallerSide
         */
        const val PADDING: String = "TextDesignLayerSettings.PADDING"

        const val TEXT: String = "TextDesignLayerSettings.TEXT"
        /**
         * Will dispatch when the stickerConfig changes
         *
         * @see stickerConfig
         */
        const val CONFIG: String = "TextDesignLayerSettings.CONFIG"
        /**
         * Will dispatch when the text color changes
         *
         * @see color
         */
        const val COLOR: String = "TextDesignLayerSettings.COLOR"
        /**
         * Will dispatch when the x y angle and size changes.
         *
         * @see setPosition
         * @see setStickerSize
         */
        const val POSITION: String = "TextDesignLayerSettings.SpriteLayer.POSITION"

        /**
         * The POSITION and SpriteLayer constants keep the "SpriteLayer." segment that
         * getSpriteEventName adds after the class prefix.
         */
        const val START_TIME: String = "TextDesignLayerSettings.SpriteLayer.START_TIME"

        const val END_TIME: String = "TextDesignLayerSettings.SpriteLayer.END_TIME"

        /**
         * Gets dispatched if the placement of the sticker changes.
         *
         * @see setPosition
         * @see setStickerSize
         */
        const val PLACEMENT_INVALID: String = "TextDesignLayerSettings.SpriteLayer.PLACEMENT_INVALID"

        const val FLIP_HORIZONTAL: String = "TextDesignLayerSettings.SpriteLayer.FLIP_HORIZONTAL"

        const val FLIP_VERTICAL: String = "TextDesignLayerSettings.SpriteLayer.FLIP_VERTICAL"

        const val COLOR_FILTER: String = "TextDesignLayerSettings.SpriteLayer.COLOR_FILTER"

        const val STATE_REVERTED: String = "TextDesignLayerSettings.STATE_REVERTED"

        const val EDIT_MODE: String = "TextDesignLayerSettings.EDIT_MODE"

        const val CLASS = "TextDesignLayerSettings"
    }
}
