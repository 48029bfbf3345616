package app.product

import androidx.databinding.ObservableBoolean

/**
 * A list item that holds one product: the product's uuid and the observable checked (favourite)
 * state that its view binds.
 */
interface ProductItemHolder {
    fun uuid(): String

    fun checkedState(): ObservableBoolean
}
