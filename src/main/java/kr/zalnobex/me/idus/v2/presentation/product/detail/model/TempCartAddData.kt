/*
 * Serializable wrapper around a list of FirstAddCartUuidInfo pairs, whose equality, hash and text
 * form all come straight from that list.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.model

import java.io.Serializable

class TempCartAddData(
    /** 장바구니에 담은 상품 리스트 */
    val cartList: List<FirstAddCartUuidInfo>
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -90005831
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TempCartAddData) return false

        // List equality is element-wise and ordered, so the same pairs in a different order are
        // not equal.
        if (cartList != other.cartList) return false

        return true
    }

    override fun hashCode(): Int {
        return cartList.hashCode()
    }

    override fun toString(): String {
        return "TempCartAddData(cartList=$cartList)"
    }
}
