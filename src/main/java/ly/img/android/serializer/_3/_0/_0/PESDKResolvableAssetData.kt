/*
 * Holds one key and an optional value from an asset's extra data; equality and hashing use both,
 * and a null value hashes as 0.
 */
package ly.img.android.serializer._3._0._0

class PESDKResolvableAssetData {

    /**
     * Must be set before toString, equals or hashCode run, since reading an unset lateinit
     * property throws.
     */
    lateinit var key: String

    var value: String? = null

    override fun toString(): String = "PESDKResolvableAssetData(key='$key', value=$value)"

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (PESDKResolvableAssetData::class.java != other?.javaClass)
            return false

        other as PESDKResolvableAssetData

        if (key != other.key)
            return false
        if (value != other.value)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

}
