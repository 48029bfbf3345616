// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * An asset embedded in the file: its mime type and its content as base64 text.
 */
class PESDKFileAssetData(
    mimeType: String = "",
    data: String = ""
) {

    @Required
    var mimeType: String = mimeType

    @Required
    var data: String = data

    override fun toString(): String = "PESDKFileAssetData(mimeType='$mimeType', data=${data.length} chars)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (PESDKFileAssetData::class.java != other?.javaClass) return false

        other as PESDKFileAssetData

        return mimeType == other.mimeType && data == other.data
    }

    override fun hashCode(): Int = 31 * mimeType.hashCode() + data.hashCode()
}
