// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel

/**
 * A layer that only shows a tool on the stage (for example the color pipette) and is not part of
 * the edited image. While it is edited it is the active layer of the layer list; the selected
 * layer stays selected.
 */
abstract class AbsUILayerState @JvmOverloads constructor(parcel: Parcel? = null) : AbsLayerSettings(parcel) {

    override fun excludeInParcel(): Boolean = true

    override fun updateLayerList(layerList: LayerListSettings, inEditMode: Boolean) {
        if (inEditMode) {
            layerList.setActive(this)
        } else {
            layerList.deselect(this)
        }
    }
}
