package app.cart.usecase

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData

/**
 * Screen state of the cart that the cart layout binds (loading, checkout button, title, empty
 * view, edit mode) and that the cart screen reads (login, select-all mode, item count).
 * Written by the cart view model after each cart load.
 */
class CartState {
    val loading = ObservableBoolean()
    val checkoutEnabled = ObservableBoolean()
    val checkoutVisible = ObservableBoolean()
    val empty = ObservableBoolean()
    val isEditMode = ObservableBoolean()
    val title = ObservableField<String>("")
    val itemCount = ObservableInt()
    val isLoggedIn = ObservableBoolean()
    val selectAll = ObservableBoolean()

    /**
     * Number of selected products whose artist's minimum order amount is not met; sent with the
     * checkout log.
     */
    val summary = MutableLiveData(0)
}
