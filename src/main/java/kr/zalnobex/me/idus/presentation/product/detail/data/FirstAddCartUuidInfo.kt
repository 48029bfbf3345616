/*
 * Serializable pair of artist and product UUIDs, with a fixed serialVersionUID for stable
 * serialization.
 */
package kr.zalnobex.me.idus.presentation.product.detail.data

import java.io.Serializable

data class FirstAddCartUuidInfo(
    val artistUuid: String,
    val productUuid: String,
) : Serializable {
    companion object {
        private const val serialVersionUID = -90025835L
    }
}
