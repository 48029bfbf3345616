/*
 * Holds the state of an order-button selection and two nudging menus, and works out a
 * call-to-action label from them. Once event observation starts, the click logger is attached to
 * this instance. updateDisplayText reads the bundle's second slot as an ObservableBoolean and
 * writes into its fourth slot as an ObservableField. Those slots must hold those types before it
 * is called, or the casts throw.
 */
package app.productdetail.handler

import app.event3.BaseEventViewModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.productdetail.NudgingMenu
import app.productlog.OrderButtonClickLogger
import app.ui.state.StateBundle

class ArtistSelectionViewModel constructor(
    val logService: OrderButtonClickLogger,
    val sharedViewModel: ProductOrderStateViewModel
) : BaseEventViewModel() {

    val selectionState = StateBundle(4)

    var title: String? = null
    var subtitle: String? = null

    val defaultInfo = ObservableField<NudgingMenu>()
    val alternateInfo = ObservableField<NudgingMenu>()

    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
    }

    fun updateDisplayText() {
        // selectionState에서 displayText 업데이트
        val currentVisibility = (selectionState.second as ObservableBoolean).get()
        // True picks alternateInfo and false picks defaultInfo. A missing menu or a null ctaLabel
        // gives an empty string, so the field is never set to null.
        val displayText = if (currentVisibility) {
            alternateInfo.get()?.ctaLabel ?: ""
        } else {
            defaultInfo.get()?.ctaLabel ?: ""
        }
        @Suppress("UNCHECKED_CAST")
        (selectionState.fourth as ObservableField<Any>).set(displayText)
    }

    interface Factory {
        fun create(
            logService: OrderButtonClickLogger,
            sharedViewModel: ProductOrderStateViewModel
        ): ArtistSelectionViewModel
    }
}
