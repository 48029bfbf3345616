// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.activity

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/** Something (an activity, a view context) that owns a [StateHandler]. */
interface StateHandlerAware {
    val stateHandler: StateHandler
}
