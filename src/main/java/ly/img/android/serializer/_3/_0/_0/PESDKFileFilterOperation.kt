// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** The filter applied to the image and its intensity. */
class PESDKFileFilterOperation : PESDKFileOperation() {

    @Required
    override var type: String = "filter"

    @Required
    var options: Options = Options()

    class Options : PESDKFileOperation.Options {
        lateinit var identifier: String

        var intensity: Float = 1f

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Options
            return identifier == other.identifier && intensity == other.intensity
        }

        override fun hashCode(): Int = 31 * identifier.hashCode() + intensity.hashCode()

        override fun toString(): String = "Options(identifier='$identifier', intensity=$intensity)"
    }

    override fun toString(): String = "PESDKFileFilterOperation(type='$type', options=$options)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PESDKFileFilterOperation
        return type == other.type && options == other.options
    }

    override fun hashCode(): Int = 31 * type.hashCode() + options.hashCode()
}
