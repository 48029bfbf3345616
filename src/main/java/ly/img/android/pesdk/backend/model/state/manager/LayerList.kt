// Stands for the photo editor SDK's piece of the same name (used by LayerListSettings).
package ly.img.android.pesdk.backend.model.state.manager

import ly.img.android.pesdk.backend.model.state.AbsLayerSettings
import ly.img.android.pesdk.backend.model.state.LayerListSettings

/**
 * The ordered layers of [settings], bottom first: a layer added without a position goes on top.
 * The list itself is not synchronized; [LayerListSettings] guards it with its layer lock.
 */
class LayerList(val settings: LayerListSettings) : ArrayList<AbsLayerSettings>() {

    /** Index of the layer drawn on top, -1 when there is no layer. */
    fun topLayerIndex(): Int = size - 1
}
