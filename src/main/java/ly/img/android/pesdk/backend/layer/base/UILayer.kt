// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.layer.base

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * A layer that only shows UI on the stage canvas (for example the color pipette); it draws
 * nothing into the image.
 */
abstract class UILayer(stateHandler: StateHandler) : LayerBase(stateHandler)
