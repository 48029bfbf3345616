package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Binding of layout/exo_playback_control_view, the player's own controls: back and the buttons
 * that enter and leave full screen. It has no variables.
 */
class ExoPlaybackControlViewBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val backButton: ImageView = checkNotNull(root.findViewById<ImageView>(kr.zalnobex.me.idus.R.id.back_button))
    val fullscreenButton: ImageView = checkNotNull(root.findViewById<ImageView>(kr.zalnobex.me.idus.R.id.fullscreen_button))
    val exitFullscreenButton: ImageView = checkNotNull(root.findViewById<ImageView>(kr.zalnobex.me.idus.R.id.exit_fullscreen_button))

    /** Used by kr.jalveren.clazz.online.client.DataBinderMapperImpl, which passes the view first; the
     * binding keeps no component, like the one built by inflate. */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(root)

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    companion object {
        /** Binds the controls already inflated inside the player view; they must be there. */
        @JvmStatic
        fun bind(view: View?): ExoPlaybackControlViewBinding =
            ExoPlaybackControlViewBinding(requireNotNull(view) { "exo_playback_control_view is missing" })
    }
}
