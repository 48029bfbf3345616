/*
 * Holds the state of the single overlay layer: which overlay asset is shown, how it is blended,
 * and how strongly. Intensity is kept in a private delegated field behind a public property that
 * clamps it. Reset and license checks go through the OVERLAY feature. The settings build the
 * OverlayGlLayer that draws them. The CREATOR companion rebuilds an instance from a Parcel through
 * the internal constructor.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.layer.OverlayGlLayer
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.constant.BlendMode
import ly.img.android.pesdk.utils.MathUtils

open class OverlaySettings @JvmOverloads internal constructor(
    parcel: Parcel? = null
) : AbsLayerSettings(parcel) {

    /**
     * Event names are built as "OverlaySettings." plus a suffix. BACKDROP, INTENSITY and
     * BLEND_MODE are the ones passed to the value delegates below.
     */
    @ImglyEvents
    object Event {
        private const val CLASS = "OverlaySettings"

        const val PLACEMENT_INVALID = "$CLASS.PLACEMENT_INVALID"
        const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
        const val POSITION = "$CLASS.POSITION"

        const val BACKDROP = "$CLASS.BACKDROP"
        const val INTENSITY = "$CLASS.INTENSITY"
        const val BLEND_MODE = "$CLASS.BLEND_MODE"
    }

    /**
     * Any written value is clamped into 0..1 before it is stored. For example, 1.4 is stored as
     * 1.0 and -0.2 as 0.0.
     */
    var intensity: Float
        get() = overlayIntensity
        set(intensity) {
            this.overlayIntensity = MathUtils.clamp(intensity, 0f, 1f)
        }

    override val scaleDownFactor: Float
        get() = 1f

    override val layerToolId: String?
        get() = null

    var overlayAsset: OverlayAsset by ValueImp(initial = OverlayAsset.NONE_BACKDROP, changeAbleImportantOn = arrayOf(OverlaySettings.Event.BACKDROP))

    var blendMode: BlendMode by ValueImp(initial = BlendMode.NORMAL, changeAbleImportantOn = arrayOf(OverlaySettings.Event.BLEND_MODE))

    /**
     * Starts at 0.5, but reset sets intensity to 0 rather than back to this initial value.
     */
    private var overlayIntensity by ValueImp(initial = 0.5f, changeAbleImportantOn = arrayOf(OverlaySettings.Event.INTENSITY))

    override fun reset() {
        super.reset()
        // super.reset() always runs, but the overlay fields are only cleared when the OVERLAY
        // feature is available. Without it, the asset, blend mode and intensity keep their current
        // values.
        if (isAllowedWithLicensed()) {
            intensity = 0f
            blendMode = BlendMode.NORMAL
            overlayAsset = OverlayAsset.NONE_BACKDROP
        }
    }

    override fun layerCanvasMode(): Int? {
        return EditorShowState.DEFAULT_CANVAS_MODE
    }

    override val isSingleton: Boolean
        get() = true

    public override fun createLayer(): OverlayGlLayer {
        // settingsHandler!! throws if these settings are not yet attached to a handler, so only
        // call this after attachment.
        return OverlayGlLayer(settingsHandler!!, this)
    }

    override fun bringToFront() {
        // Do Nothing!
    }

    public override fun clone(): Any = super.clone()

    final override fun isAllowedWithLicensed() = hasFeature(Feature.OVERLAY)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OverlaySettings> = object : Parcelable.Creator<OverlaySettings> {
            override fun createFromParcel(source: Parcel): OverlaySettings {
                return OverlaySettings(source)
            }

            override fun newArray(size: Int): Array<OverlaySettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
