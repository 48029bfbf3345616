/*
 * Four cart list kinds: List, Direct, Private and Gift.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.model

enum class CartListType {
    List, Direct, Private, Gift
}
