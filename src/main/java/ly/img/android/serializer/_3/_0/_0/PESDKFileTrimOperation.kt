/*
 * Holds a trim operation for serialization as a fixed type tag plus a nested options object, both
 * marked @Required. Equality and hashing combine the type and the options, so two operations match
 * only when their options match too.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * PESDK File Trim Operations
 */
class PESDKFileTrimOperation : PESDKFileOperation() {

    @Required
    override var type: String = "trim"

    @Required
    var options: PESDKFileTrimOptions = PESDKFileTrimOptions()

    override fun toString(): String = "PESDKFileTrimOperation(type='$type', options=$options)"

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // The exact runtime classes are compared, so an instance of a subclass never equals an
        // instance of this class.
        if (PESDKFileTrimOperation::class.java != other?.javaClass)
            return false

        other as PESDKFileTrimOperation

        if (type != other.type)
            return false
        if (options != other.options)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

}
