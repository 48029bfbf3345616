package ly.img.android.serializer._3._0._0

import java.util.LinkedHashMap

/**
 * PESDK Resolvable Asset
 */
class PESDKResolvableAsset {

    /**
     * The identifier of the asset.
     */
    lateinit var identifier: String

    /**
     * The ID of the resolver responsible for resolving this asset
     */
    lateinit var resolverId: String

    /**
     * An optional set of key-value pairs with additional data.
     */
    var data: Array<PESDKResolvableAssetData>? = null

    /**
     * Entries are inserted in array order, so a repeated key keeps its last value while keeping
     * the position of its first occurrence. A null data array gives an empty map.
     */
    fun getDataAsMap(): Map<String, String?> = LinkedHashMap<String, String?>().also {
        data?.forEach { entry ->
            it[entry.key] = entry.value
        }
    }

    /**
     * The data array prints as an array reference, not its entries.
     */
    override fun toString(): String = "PESDKResolvableAsset(identifier='$identifier', resolverId='$resolverId', data=$data)"

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (PESDKResolvableAsset::class.java != other?.javaClass)
            return false

        other as PESDKResolvableAsset

        if (identifier != other.identifier)
            return false
        if (resolverId != other.resolverId)
            return false
        // Arrays compare by identity here, not by content, so two assets with equal but separate
        // data arrays are not equal.
        if (data != other.data)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + resolverId.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

}
