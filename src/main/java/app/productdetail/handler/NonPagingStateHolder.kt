package app.productdetail.handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.util3.ConsumableEvent

/**
 * The streams a sheet without paging observes on its [ProductLogViewModel]:
 * [event] carries the view model's one-shot events (the section list update of applyComponent) and the
 * updates of its items (a product or the cart link clicked); [error] its one-shot errors.
 * [loading] stays false: the view model requests nothing itself, the sheet shows a response the
 * screen's view model already holds.
 */
class NonPagingStateHolder(viewModel: ProductLogViewModel) {
    val loading: LiveData<Boolean> = MutableLiveData(false)

    val event: LiveData<ConsumableEvent<Any>> = MediatorLiveData<ConsumableEvent<Any>>().apply {
        addSource(viewModel.viewEvents.event()) { value = it }
        // The log service consumes the item updates, so each reaches the sheet in a wrapper of its own; the
        // update held from before this holder was made (a click seen by an earlier view) is not handed on again.
        val earlier = viewModel.entityEvents.uiEvent.value
        addSource(viewModel.entityEvents.uiEvent) { if (it !== earlier) value = ConsumableEvent(it.content as Any) }
    }

    val error: LiveData<ConsumableEvent<Pair<Throwable, Boolean>>> = viewModel.errorEvents
}

/** A fresh holder over the same streams on each read; the sheet reads it once per stream. */
val ProductLogViewModel.stateHolder: NonPagingStateHolder get() = NonPagingStateHolder(this)
