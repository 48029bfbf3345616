package app.productdetail.handler

import androidx.databinding.ObservableField
import app.productlog.ProductActionLogger
import app.factory.PriviLia
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel

/**
 * The logger is passed in per instance instead of injected from the graph, so each screen supplies
 * its own.
 */
class ProductLogViewModel @AssistedInject constructor(
    @Assisted private val logService: ProductActionLogger,
) : BaseEventViewModel() {
    private val items = mutableListOf<PriviLia>()

    @JvmField val observedItem = ObservableField<PriviLia>()

    override fun observeEvents() {
        super.observeEvents()
        // Attaches only after the base class has set up its event observation.
        logService.attach(this)
    }

    @AssistedFactory
    interface Factory {
        fun create(
            logService: ProductActionLogger,
        ): ProductLogViewModel
    }

}
