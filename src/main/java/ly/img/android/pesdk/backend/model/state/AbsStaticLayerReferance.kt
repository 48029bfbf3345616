// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * A layer list entry that stands for one of the holder's single settings layers (for example the
 * frame or the focus); it is what a parceled layer list keeps in place of such a layer, and it is
 * swapped for the holder's live instance of [staticClass] when the list is bound again.
 */
class AbsStaticLayerReferance : AbsLayerSettings {

    /** The settings class of the layer this entry stands for. */
    val staticClass: Class<out AbsLayerSettings>

    /** An entry standing for [layerSettings], a single settings layer of the holder. */
    constructor(layerSettings: AbsLayerSettings) : super() {
        staticClass = layerSettings.javaClass
    }

    /** Reads the entry back; the class was written after the settings values by [writeToParcel]. */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        staticClass = parcel.readSerializable() as Class<out AbsLayerSettings>
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeSerializable(staticClass)
    }

    /** The holder's instance of the referenced layer. */
    fun getStatic(holder: SettingsHolderInterface): AbsLayerSettings = holder.getSettingsModel(staticClass)

    /** The handler's instance of the referenced layer. */
    fun getStatic(handler: StateHandler): AbsLayerSettings = handler.getSettingsModel(staticClass)

    /** The canvas mode of the referenced layer once bound; the default mode (null) before. */
    override fun layerCanvasMode(): Int? = settingsHolder?.let { getStatic(it).layerCanvasMode() }

    /** The entry draws as the referenced layer; it needs the holder that owns that layer. */
    override fun createLayer(): LayerI = getStatic(settingsHolder!!).getLayer()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AbsStaticLayerReferance> {
            override fun createFromParcel(parcel: Parcel) = AbsStaticLayerReferance(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AbsStaticLayerReferance>(size)
        }
    }
}
