package app.camera.session

import app.event3.EntityEventListener
import dorvezo.Selectable

class ProcessorSessionItem(
    val code: Int,
    val label: String?,
    val mode: EntityEventListener?,
    val enabled: Boolean
) : Selectable {
    init {
        // resolves the view type once on creation
        androidx.camera.extensions.internal.sessionprocessor.MappingHelper.toDorveZoViewType(this).name
    }

    /**
     * Recomputed on every read from the same call as init; its ordinal is the view type the
     * adapter sees.
     */
    override val viewType: Int
        get() = androidx.camera.extensions.internal.sessionprocessor.MappingHelper.toDorveZoViewType(this).ordinal
}
