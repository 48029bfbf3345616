// Used by the text design tool panels.
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/**
 * The text design layout and color last chosen in the text design tools; a new text design starts
 * with them. Values never chosen fall back to the defaults of [UiConfigTextDesign].
 */
class UiStateTextDesign : ImglyState() {

    private val textDesignConfig: UiConfigTextDesign by lazy { getStateModel(UiConfigTextDesign::class.java) }

    /** The id of the layout last chosen, null until one is chosen. */
    var layoutId: String? = null

    /** The text color last chosen, null until one is chosen. */
    var textColor: Int? = null

    val latestUsedLayoutId: String
        get() = layoutId ?: textDesignConfig.getDefaultLayout()

    val latestUsedTextColor: Int
        get() = textColor ?: textDesignConfig.getDefaultTextColor()
}
