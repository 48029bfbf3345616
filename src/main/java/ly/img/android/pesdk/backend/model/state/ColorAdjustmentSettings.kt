// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * The color adjustments of the image. Every value is neutral at its default (gamma 1, all others
 * 0); a change dispatches its own event and PREVIEW_DIRTY, so the preview is rendered again.
 */
open class ColorAdjustmentSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    @ImglyEvents
    object Event {
        const val PREVIEW_DIRTY = "ColorAdjustmentSettings.PREVIEW_DIRTY"
        const val BRIGHTNESS = "ColorAdjustmentSettings.BRIGHTNESS"
        const val CONTRAST = "ColorAdjustmentSettings.CONTRAST"
        const val SATURATION = "ColorAdjustmentSettings.SATURATION"
        const val EXPOSURE = "ColorAdjustmentSettings.EXPOSURE"
        const val GAMMA = "ColorAdjustmentSettings.GAMMA"
        const val HIGHLIGHT = "ColorAdjustmentSettings.HIGHLIGHT"
        const val SHADOW = "ColorAdjustmentSettings.SHADOW"
        const val BLACKS = "ColorAdjustmentSettings.BLACKS"
        const val WHITES = "ColorAdjustmentSettings.WHITES"
        const val TEMPERATURE = "ColorAdjustmentSettings.TEMPERATURE"
        const val CLARITY = "ColorAdjustmentSettings.CLARITY"
        const val SHARPNESS = "ColorAdjustmentSettings.SHARPNESS"
    }

    var brightness: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.BRIGHTNESS, Event.PREVIEW_DIRTY),
        null, null, null, null, null
    )

    var contrast: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.CONTRAST, Event.PREVIEW_DIRTY),
        null, null, null, null, null
    )

    var saturation: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.SATURATION, Event.PREVIEW_DIRTY),
        null, null, null, null, null
    )

    var exposure: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.EXPOSURE, Event.PREVIEW_DIRTY),
        null, null, null, null, null
    )

    var gamma: Float by ValueImp(
        1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.GAMMA, Event.PREVIEW_DIRTY),
        null, null, null, null, null
    )

    var highlight: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.HIGHLIGHT, Event.PREVIEW_DIRTY),
        null, null, null, null, null
    )

    var shadow: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.SHADOW, Event.PREVIEW_DIRTY),
        null, null, null, null, null
    )

    var blacks: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.BLACKS, Event.PREVIEW_DIRTY),
        null, null, null, null, null
    )

    var whites: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.WHITES, Event.PREVIEW_DIRTY),
        null, null, null, null, null
    )

    var temperature: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.TEMPERATURE, Event.PREVIEW_DIRTY),
        null, null, null, null, null
    )

    var clarity: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.CLARITY, Event.PREVIEW_DIRTY),
        null, null, null, null, null
    )

    var sharpness: Float by ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.SHARPNESS, Event.PREVIEW_DIRTY),
        null, null, null, null, null
    )

    /** True when any value differs from its neutral default. */
    override fun hasNonDefaults(): Boolean =
        brightness != 0f ||
            contrast != 0f ||
            saturation != 0f ||
            exposure != 0f ||
            gamma != 1f ||
            highlight != 0f ||
            shadow != 0f ||
            blacks != 0f ||
            whites != 0f ||
            temperature != 0f ||
            clarity != 0f ||
            sharpness != 0f

    final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.ADJUSTMENTS)

    public override fun clone(): Any = super.clone()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorAdjustmentSettings> = object : Parcelable.Creator<ColorAdjustmentSettings> {
            override fun createFromParcel(source: Parcel): ColorAdjustmentSettings = ColorAdjustmentSettings(source)

            override fun newArray(size: Int): Array<ColorAdjustmentSettings?> = arrayOfNulls(size)
        }
    }
}
