/*
 * Serializable wrapper around a list of FirstAddCartUuidInfo entries, with a fixed
 * serialVersionUID.
 */
package kr.zalnobex.me.idus.presentation.product.detail.data

import java.io.Serializable

data class TempCartAddData(
    val cartList: List<FirstAddCartUuidInfo>,
) : Serializable {
    companion object {
        private const val serialVersionUID = -90005831L
    }
}
