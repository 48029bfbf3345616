/*
 * Pairs an artist UUID with a product UUID as a Serializable value whose equality and hash use
 * both strings.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.data

import java.io.Serializable

class FirstAddCartUuidInfo(val artistUuid: String,
                           val productUuid: String) : Serializable {
    override fun toString(): String {
        return "FirstAddCartUuidInfo(artistUuid=$artistUuid, productUuid=$productUuid)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirstAddCartUuidInfo) return false

        if (artistUuid != other.artistUuid) return false
        if (productUuid != other.productUuid) return false

        return true
    }

    /**
     * Computes 31 times the artist hash plus the product hash, so swapping the two strings usually
     * changes the result.
     */
    override fun hashCode(): Int {
        var result = artistUuid.hashCode()
        result = 31 * result + productUuid.hashCode()
        return result
    }

    companion object {
        private const val serialVersionUID = -90025835L
    }
}
