/*
 * Requires each item to expose a product identifier and observable selection state.
 */
package jt0

import androidx.databinding.ObservableBoolean

interface Item2 {

    val productUuid: String
    val selectedState: ObservableBoolean
}
