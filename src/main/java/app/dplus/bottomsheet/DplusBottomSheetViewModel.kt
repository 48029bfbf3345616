/*
 * Holds the observable UI state for a bottom sheet: the selected PromotionInfo, key-value items,
 * notice links, payment methods, and two state flows (an integer state and a query string). When
 * events are observed, it attaches itself to the log service, copies the selected option's footer
 * text into pool, and logs a view event.
 */
package app.dplus.bottomsheet

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.dplus.domain.DplusUseCase
import app.flow.StateFlowFactory
import app.log.page.CartViewModel2
import app.payment.NoticeLinkItem
import app.payment.PaymentMethodItem
import app.payment.PromotionInfo
import app.resources.ResourceStringProvider
import analytics.logEvent
import app.event3.BaseEventViewModel
import com.google.android.gms.internal.ads.dn1_2
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import payloads.KeyValuePair

class DplusBottomSheetViewModel(
    val stringProvider: ResourceStringProvider,
    val useCase: DplusUseCase,
    val logService: CartViewModel2
) : BaseEventViewModel() {

    /**
     * Built with the argument 3; observeEvents writes the selected option's footer text into its d
     * field.
     */
    val pool: dn1_2 = dn1_2(3)

    val disposables = CompositeDisposable()

    interface Factory {
        fun create(logService: CartViewModel2): DplusBottomSheetViewModel;
    }

    /**
     * Read in observeEvents; if no option is set at that point, null is written into pool.d.
     */
    val selectedOption = ObservableField<PromotionInfo>()
    val items = ObservableArrayList<KeyValuePair>()
    /** The promotion's notice links, refilled each time the join sheet shows a promotion. */
    val notices = ObservableArrayList<NoticeLinkItem>()
    /** The payment methods offered (the promotion's paymentOptions); the list shows them, index 0 is the add-card row. */
    val pendingItems = mutableListOf<PaymentMethodItem>()

    /**
     * Starts as null until updateState runs; uiState is this same flow typed as a read-only
     * StateFlow.
     */
    val stateFlow: MutableStateFlow<Int?> = StateFlowFactory.create(null)
    val uiState: StateFlow<Int?> = stateFlow

    /**
     * queryState is this same flow, typed as a read-only StateFlow.
     */
    val queryFlow: MutableStateFlow<String> = StateFlowFactory.create("")
    val queryState: StateFlow<String> = queryFlow

    /**
     * Disposes every subscription added to disposables; the container can still accept new ones
     * after clear.
     */
    override fun onCleared() {
        disposables.clear()
    }

    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
        (pool.d as ObservableField<Any?>).set(selectedOption.get()?.footerText)

        // Logs a BG event for the bottomsheet_dplus section on each call, using the log service's
        // label and page name.
        logEvent(
            logLabel = logService.logLabel,
            pageName = logService.pageName,
            section = Section.bottomsheet_dplus,
            eventName = EventName.BG,
        )
    }

    fun updateState(state: Int) {
        val stateFlow = this.stateFlow
        // Reads the current value and retries until compareAndSet succeeds, so the new state
        // always replaces the current value. Example: if another thread changes the value from 1
        // to 2 between the read and the swap, the compare fails and the loop retries against 2.
        do { val value = stateFlow.value }
        while (!stateFlow.compareAndSet(value, state))
    }
}
