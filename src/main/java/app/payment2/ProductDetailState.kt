/*
 * Three product detail states. Each constructor is private, so each state exists as one instance
 * reached through its companion, and a state can be checked by identity or with is.
 */
package app.payment2

import base.BaseState

sealed class ProductDetailState: BaseState() {
    class Idle private constructor() : ProductDetailState() {
        companion object {
            val instance = Idle()
        }
    }
    class Pending private constructor(): ProductDetailState() {
        companion object {
            val instance = Pending()
        }
    }
    class Ready private constructor(): ProductDetailState() {
        companion object {
            val instance = Ready()
        }
    }
}
