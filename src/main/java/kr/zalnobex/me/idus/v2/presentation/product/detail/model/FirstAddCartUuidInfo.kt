/*
 * Serializable value pair of an artist UUID and a product UUID, with hand-written equals, hashCode
 * and toString that compare, hash and print both fields, so instances behave as values in lists
 * and hash-based collections.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.model

import java.io.Serializable

class FirstAddCartUuidInfo(
    val artistUuid: String,
    val productUuid: String
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -90025835
    }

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
     * Hashes as 31 * artistUuid hash + productUuid hash, consistent with equals, so equal pairs
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = artistUuid.hashCode()
        result = 31 * result + productUuid.hashCode()
        return result
    }
}
