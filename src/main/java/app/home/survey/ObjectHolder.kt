package app.home.survey

import androidx.databinding.ObservableBoolean
import app.apis.holder.ApisHolderCopy as GetCategoryList
import app.flow.StateFlowFactory
import app.home.discovery.GetNewDiscoveryList
import product.holder.ProductApisHolder as GetShortcutItems
import app.wiring2.WishlistController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

// Shared holder: what each slot contains depends on the constructor used.
class ObjectHolder {
    // Play-services-ads / -measurement callbacks R8 merged into this class are not implemented here, nor the supertypes
    // only they implemented (RemoteResultListener, ka0_2, i0_2): B0 (ad web view load result), a (measurement event
    // recorder), onResult (ad remote result) and the (measurement scope, name) constructor; the served libraries run
    // their own.

    val first: Any?
    val second: Any?

    constructor(type: Int, unused: Boolean) {
        // Type 9 holds two observable flags that start false; the one builder (PaymentCardListViewModel) passes 9.
        // The other types (play-services-ads' registry oi1 and its ll1 wrapper, merged in by R8) have no constructor here.
        first = ObservableBoolean(false)
        second = ObservableBoolean(false)
    }

    fun emit(data: Any) {
        val stateFlow = first as MutableStateFlow<Pair<Int, Any?>>
        // The counter goes up on every emit, so equal data still produce a new state value. The
        // first emit after construction gives Int.MIN_VALUE + 1.
        stateFlow.value = Pair((stateFlow.value.first as Number).toInt() + 1, data)
    }

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    constructor(getShortcutItems: GetShortcutItems, getCategoryList: GetCategoryList) {
        first = getShortcutItems
        second = getCategoryList
    }

    constructor(getNewDiscoveryList: GetNewDiscoveryList, updateFavorite: WishlistController) {
        first = getNewDiscoveryList
        second = updateFavorite
    }

    constructor(type: Int) {
        // The counter starts at Int.MIN_VALUE with no data. The second slot wraps this same flow
        // object.
        first = StateFlowFactory.create(Pair<Int, Any?>(Int.MIN_VALUE, null))
        // The same flow's read-only view.
        second = (first as MutableStateFlow<Pair<Int, Any?>>).asStateFlow()
    }
}
