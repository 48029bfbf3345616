package ly.img.android.pesdk.backend.model.state.layer

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import kr.zalnobex.me.idus.R

import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.bgremoval.StickerBackgroundRemovalSupport
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.layer.StickerGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.config.MultiImageStickerAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Settings for the ImageStickerLayer
 *
 * @property stickerConfig the [ImageStickerAsset] config
 */
open class ImageStickerLayerSettings @Keep constructor(
    parcel: Parcel? = null
) : SpriteLayerSettings(parcel) {

    /**
     * Sets the position of the sticker
     *
     * @param stickerX the new x-position
     * @param stickerY the new y-position
     * @param stickerAngle the new rotation
     * @param stickerSize the new size
     */
    open override fun setPosition(stickerX: Double, stickerY: Double, stickerAngle: Float, stickerSize: Double): ImageStickerLayerSettings {
        normalizedXValue = stickerX
        normalizedYValue = stickerY
        stickerSizeValue = stickerSize
        rotationValue = stickerAngle
        // Marks the position as explicitly set by the caller.
        hasInitialPosition = true
        dispatchEvent(Event.POSITION)
        // The new position is applied unclamped; stickerSize clamps it on read, and listeners are
        // told that the placement must be recomputed.
        dispatchEvent(Event.PLACEMENT_INVALID)
        return this
    }

    /**
     * The unclamped size of the sticker
     */
    private var stickerSizeValue: Double by ValueImp(
        0.75, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /**
     * The current config for this sticker
     */
    open var stickerConfigValue: ImageStickerAsset? by ValueImp(
        null, ImageStickerAsset::class.java, RevertStrategy.CLONE_REVERT, true, arrayOf<String>(),
        null, null, null, null, null
    )

    internal var variantCount = 1

    /**
     * Replaces a variant asset by its multi image parent and selects the matching variant.
     */
    internal fun unwrapChildToParent(value: ImageStickerAsset): ImageStickerAsset {
        // Without a parentId, or when the parent is missing, not a MultiImageStickerAsset or does
        // not list this id, the asset is returned unchanged.
        value.parentId?.also { parent ->
            settingsHandler!![AssetConfig::class]
                .getAssetById(ImageStickerAsset::class.java, parent)
                ?.also { parentAsset ->
                    if (parentAsset is MultiImageStickerAsset) {
                        for (variantNumber in 0 until parentAsset.variantCount) {
                            if (parentAsset.getVariantAsset(variantNumber)?.id == value.id) {
                                // Setting variant here is a side effect of the lookup; callers
                                // receive the parent and rely on variant to pick the child back
                                // out.
                                variant = variantNumber
                                return parentAsset
                            }
                        }
                    }
                }
        }
        return value
    }

    /**
     * The config of this sticker, for multi image stickers the selected variant.
     */
    open var stickerConfig: ImageStickerAsset
        get() {
            // For a multi image asset the selected variant is returned, and the parent is used
            // when that variant is null. Throws if no config has been set yet.
            return (stickerConfigValue as? MultiImageStickerAsset)?.getVariantAsset(variant)
                ?: stickerConfigValue!!
        }
        set(rawValue) {
            // The whole switch runs as one sequenced runnable keyed by this name, so config
            // changes are applied one at a time and in order rather than racing each other.
            object : ThreadUtils.SequencedThreadRunnable("Set_Sticker_Source" + System.identityHashCode(null)) {
                override fun run() {
                    stickerConfigChangeLock.withLock {
                        // A variant asset is stored as its multi image parent, with variant
                        // pointing at it, so the getter can resolve the chosen variant again.
                        val value = unwrapChildToParent(rawValue)
                        // The layer is recreated when switching between GIF and non GIF stickers
                        val needReloadOfTheSticker = stickerConfigValue != null &&
                            (value.stickerSource.imageFormat == ImageFileFormat.GIF) !=
                            (stickerConfigValue?.stickerSource?.imageFormat == ImageFileFormat.GIF)

                        // Detach and hold layerCreationLock before resetting, so no new layer can
                        // be created from the old config while the value is swapped; the lock is
                        // released only after the new config is stored.
                        if (needReloadOfTheSticker) {
                            onDetached()
                            layerCreationLock.lock()
                            resetLayer()
                        }

                        stickerConfigValue = value
                        variantCount = value.variantCount
                        // Keeps variant within the new asset's range, e.g. variant 4 with 3
                        // variants becomes 1. A variantCount of 0 would throw here.
                        variant %= value.variantCount

                        // Must pair with the lock taken above; re-attaching after unlock lets the
                        // layer be rebuilt for the new GIF or non GIF format.
                        if (needReloadOfTheSticker) {
                            layerCreationLock.unlock()
                            onAttached()
                        }
                        dispatchEvent(Event.CONFIG)
                    }
                }
            }.invoke()
        }

    private var variantValue: Int by ValueImp(
        0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    var variant: Int
        get() = variantValue
        set(value) {
            // Negative values are stored as 0; there is no upper bound here, which the config
            // setter and nextVariant enforce with a modulo.
            variantValue = if (value < 0) 0 else value
        }

    internal val stickerConfigChangeLock = ReentrantLock()

    /**
     * Returns a copy of these settings.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    override val layerToolId: String
        get() = "imgly_tool_sticker_options"

    override val scaleDownFactor: Float
        get() {
            return 1f
        }

    /**
     * Creates the layer that renders this sticker.
     */
    override fun createLayer(): LayerI {
        // Normalizes a stored child asset to its parent before the layer is built; when nothing
        // changes, only variantCount is refreshed from the stored config.
        val value = unwrapChildToParent(stickerConfig)
        if (value != stickerConfig) {
            stickerConfig = value
        } else {
            variantCount = stickerConfigValue!!.variantCount
        }

        // The animated layer is loaded by reflection, so it is only used when that class is
        // present; otherwise the static StickerGlLayer below is the fallback.
        if (product == IMGLYProduct.VESDK) {
            try {
                return Class.forName("ly.img.android.pesdk.backend.layer.AnimatedStickerGlLayer")
                    .getConstructor(StateHandler::class.java, ImageStickerLayerSettings::class.java)
                    .newInstance(settingsHandler!!, this) as LayerI
            } catch (ignore: ClassNotFoundException) {
            }
        }
        return StickerGlLayer(settingsHandler!!, this)
    }

    /**
     * Always reported as non default, so a sticker layer is never dropped as unchanged.
     */
    override fun hasNonDefaults(): Boolean = true
    fun hasVariants(): Boolean {
        return variantCount > 1
    }

    final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.STICKER)

    override fun describeContents(): Int = 0

    override fun getSpriteEventName(event: String): String {
        return Event.CLASS + "." + event
    }


    companion object {

        /**
         * The min size a sticker can get when scaling
         */
        @JvmField
        public var MIN_STICKER_SCALING: Double = 0.05

        /**
         * Placeholder asset for a sticker that is not loaded
         */
        private val STICKER_NOT_LOADED_DUMMY = ImageStickerAsset(
            "sticker_not_loaded",
            ImageSource.create(R.drawable.imgly_icon_wait)
        )

        /**
         * Restores [ImageStickerLayerSettings] from a [Parcel].
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageStickerLayerSettings> {
            override fun createFromParcel(parcel: Parcel): ImageStickerLayerSettings =
                ImageStickerLayerSettings(parcel)

            override fun newArray(size: Int): Array<ImageStickerLayerSettings?> = arrayOfNulls(size)
        }
        /**
         * The max size a sticker can get when scaling
         */

        @JvmField
        public var MAX_STICKER_SCALING = 2.5
    }

    /**
     * Creates a new [ImageStickerLayerSettings] for the given sticker config
     *
     * @param stickerConfig the [ImageStickerAsset] config
     */
    @Keep
    constructor(stickerConfig: ImageStickerAsset) : this() {
        // variantCount is copied here because the delegate stores only the asset; hasVariants and
        // nextVariant read this field.
        stickerConfigValue = stickerConfig
        variantCount = stickerConfig.variantCount
    }

    /**
     * The height of the sticker, derived from its size and aspect.
     */
    @Suppress("unused")
    val relativeHeight: Double
        get() {
            // The longer side equals the size. With an aspect of 2.0 and a size of 0.75, the
            // height is 0.375 and the width is 0.75.
            return if (serializeAspect < 1f) {
                stickerSizeValue
            } else {
                stickerSizeValue / serializeAspect
            }
        }

    var serializeAspect: Double by ValueImp(
        1.0, Double::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /**
     * The width of the sticker, derived from its size and aspect.
     */
    val relativeWidth: Double
        get() {
            // For aspects below 1 the height is the full size and the width shrinks, e.g. an
            // aspect of 0.5 and a size of 0.75 give a width of 0.375.
            return if (serializeAspect < 1f) {
                stickerSizeValue * serializeAspect
            } else {
                stickerSizeValue
            }
        }

    /**
     * The size of the sticker, clamped between [MIN_STICKER_SCALING] and [MAX_STICKER_SCALING].
     */
    val stickerSize: Double
        get() = MathUtils.clamp(this.stickerSizeValue, MIN_STICKER_SCALING, MAX_STICKER_SCALING)

    /** The opacity of the sticker, 0 (invisible) to 1. */
    var opacity: Float by ValueImp(
        1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.COLOR_FILTER),
        null, null, null, null, null
    )

    /** Contrast, brightness and saturation changes of the sticker colors, 0 for unchanged. */
    var contrast: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.COLOR_FILTER),
        null, null, null, null, null
    )
    var brightness: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.COLOR_FILTER),
        null, null, null, null, null
    )
    var saturation: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.COLOR_FILTER),
        null, null, null, null, null
    )

    /** A color the sticker is filled with, keeping its alpha; 0 for none. */
    var solidColor: Int by ValueImp(
        0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.SOLID_COLOR),
        null, null, null, null, null
    )

    /** A color the sticker's brightness is tinted with; 0 for none. */
    var colorizeColor: Int by ValueImp(
        0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.COLORIZE_COLOR),
        null, null, null, null, null
    )

    /**
     * This defines which Mode this sticker has
     */
    val tintMode: TintMode
        get() {
            return when {
                // A solid color takes priority over colorize when both are set, so at most one
                // tint mode applies.
                solidColor != 0 -> TintMode.SOLID
                colorizeColor != 0 -> TintMode.COLORIZED
                else -> TintMode.NONE
            }
        }
    /**
     * If this is true then a background removal will be applied for this sticker layer
     */
    var removeBackground: Boolean by ValueImp(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.REMOVE_BACKGROUND),
        null, null, null, null, null
    )

    /**
     * The decision if bg removal is supported
     */
    var backgroundRemovalState: StickerBackgroundRemovalSupport =
        StickerBackgroundRemovalSupport.UNKNOWN
        set(value) {
            field = value
            // UNKNOWN dispatches nothing; only a definite YES or NO is announced.
            if (value == StickerBackgroundRemovalSupport.YES) {
                dispatchEvent(Event.BG_REMOVAL_SUPPORTED)
            } else if (value == StickerBackgroundRemovalSupport.NO) {
                dispatchEvent(Event.BG_REMOVAL_UNSUPPORTED)
            }
        }

    fun toggleRemoveBackground() {
        removeBackground = !removeBackground
    }

    override val isSingleton: Boolean
        get() = false

    override fun layerCanvasMode(): Int? = 4

    @ImglyEvents
    object Event {
        const val CLASS = "ImageStickerLayerSettings"
        const val CONFIG = "$CLASS.CONFIG"
        const val END_TIME = "$CLASS.SpriteLayer.END_TIME"
        const val COLOR_FILTER = "$CLASS.SpriteLayer.COLOR_FILTER"
        /**
         * TINT_COLOR shares its string with SOLID_COLOR, so listeners of either name receive the
         * same event.
         */
        @java.lang.Deprecated
        const val TINT_COLOR = "$CLASS.SpriteLayer.SOLID_COLOR"
        /**
         * INK_COLOR shares its string with COLORIZE_COLOR.
         */
        @java.lang.Deprecated
        const val INK_COLOR = "$CLASS.SpriteLayer.COLORIZE_COLOR"
        const val COLORIZE_COLOR = "$CLASS.SpriteLayer.COLORIZE_COLOR"
        const val PLACEMENT_INVALID = "$CLASS.SpriteLayer.PLACEMENT_INVALID"

        const val FLIP_HORIZONTAL = "$CLASS.SpriteLayer.FLIP_HORIZONTAL"
        const val FLIP_VERTICAL = "$CLASS.SpriteLayer.FLIP_VERTICAL"
        const val START_TIME = "$CLASS.SpriteLayer.START_TIME"

        const val SOLID_COLOR = "$CLASS.SpriteLayer.SOLID_COLOR"
        const val POSITION = "$CLASS.SpriteLayer.POSITION"

        const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
        const val EDIT_MODE = "$CLASS.EDIT_MODE"

        const val REMOVE_BACKGROUND = "$CLASS.REMOVE_BACKGROUND"
        const val BG_REMOVAL_SUPPORTED = "$CLASS.BG_REMOVAL_SUPPORTED"
        const val BG_REMOVAL_UNSUPPORTED = "$CLASS.BG_REMOVAL_UNSUPPORTED"
    }

    /**
     * Switches to the next variant of the sticker
     */
    fun nextVariant() {
        val count = variantCount
        // Wraps around, e.g. variant 2 of 3 becomes 0. With variantCount 1 it always stays at 0.
        variant = (variant + 1) % count
        dispatchEvent(Event.CONFIG)
    }

    fun refreshContent() {
        dispatchEvent(Event.CONFIG)
    }

    /**
     * the tint mode of the sticker tinting
     */
    enum class TintMode(val id: String) {
        NONE("none"),
        SOLID("solid"),
        COLORIZED("colorized")
    }
}
