// Stands for the photo editor SDK's piece of the same name (written from the callers in this tree).
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * A layer list entry that stands for one of the holder's single settings layers (for example the
 * frame or the focus); it is what a parceled layer list keeps in place of such a layer, and it is
 * swapped for the holder's live instance of [staticClass] when the list is bound again.
 */
abstract class AbsStaticLayerReferance @JvmOverloads constructor(parcel: Parcel? = null) : AbsLayerSettings(parcel) {

    /** The settings class of the layer this entry stands for. */
    protected abstract val staticClass: Class<out AbsLayerSettings>

    /** The holder's instance of the referenced layer. */
    fun getStatic(holder: SettingsHolderInterface): AbsLayerSettings = holder.getSettingsModel(staticClass)

    /** The handler's instance of the referenced layer. */
    fun getStatic(handler: StateHandler): AbsLayerSettings = handler.getSettingsModel(staticClass)
}
