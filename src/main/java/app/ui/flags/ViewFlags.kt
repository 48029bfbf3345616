package app.ui.flags

import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.result5.UiEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Both flags are fixed at true, so any view consulting this observer stays clickable and shows its
 * banner.
 */
class ViewFlags @AssistedInject constructor(
    @Assisted owner: x_2
) : BaseLogObserver(owner) {

    @AssistedFactory
    interface Factory {
        fun create(owner: x_2): ViewFlags
    }

    /**
     * Intentionally ignores every UI event; only the two flags matter here.
     */
    override fun onEvent(event: UiEvent) {}

    public override val isClickEnabled: Boolean
        get() = _clickable

    public override val isHeaderVisible: Boolean
        get() = _showBanner

    val _showBanner = true
    val _clickable = true
}
