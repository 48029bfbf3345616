/*
 * Wraps a list of artist and product UUID pairs in a Serializable holder whose equality, hash and
 * text all come from that list.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.data

import java.io.Serializable

class TempCartAddData(val cartList: List<FirstAddCartUuidInfo>) : Serializable {
    /**
     * Lists compare element by element in order using each pair's equality, so the same pairs in a
     * different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TempCartAddData) return false

        if (cartList != other.cartList) return false

        return true
    }

    override fun hashCode(): Int {
        return cartList.hashCode()
    }

    override fun toString(): String {
        return "TempCartAddData(cartList=$cartList)"
    }

    companion object {
        private const val serialVersionUID = -90005831L
    }
}
