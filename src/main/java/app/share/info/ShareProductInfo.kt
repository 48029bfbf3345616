/*
 * Holds a product's share data as a Parcelable and builds the ordered parameter map for sharing
 * it. Fixed product keys come first, then images keyed by their zero-based position. The web and
 * mobile URLs both take subDomain. Parcel writing and ProductInfoCreator share one field order.
 * The image list is the only field that may be null, and it keeps its null through a parcel round
 * trip.
 */
package app.share.info

import android.os.Parcel
import android.os.Parcelable

data class ShareProductInfo(
    val productUuid: String,
    val productName: String,
    val productMainImage: String,
    val productDesc: String,
    val artistName: String,
    val productImages: List<String>?
) : ShareInfo, Parcelable {
    override val title: String get() = productName

    override val uuid: String get() = productUuid

    override val imageUrl: String get() = productMainImage

    override val id: String get() = productUuid

    override val productParams: List<Map<String, String>> get() = listOf()

    override val description: String get() = productDesc

    override fun describeContents(): Int = 0

    override fun buildShareParams(
        formatScheme: String,
        domain: String,
        subDomain: String,
        querySuffix: String
    ): LinkedHashMap<String, String> {
        // A null productImages leaves this map empty. Otherwise keys start at 0: [a, b] gives
        // product_image_url_0 → a and product_image_url_1 → b.
        val imgMap = LinkedHashMap<String, String>().apply {
            productImages?.forEachIndexed { idx, str ->
                put(String.format("product_image_url_%d", idx), str)
            }
        }

        val schemeUrl = StringBuilder(String.format(formatScheme, productUuid)).apply {
            if (querySuffix.isNotEmpty()) {
                append("&")
                append(querySuffix)
            }
        }.toString()

        // Descriptions longer than 50 characters are cut to their first 50, so a 120-character
        // text keeps characters 0 to 49. Text of 50 characters or fewer passes through unchanged.
        return linkedMapOf<String, String>(
            "product_name" to productName,
            "product_description" to if (productDesc.length > 50) productDesc.substring(
                0,
                50
            ) else productDesc,
            "product_uuid" to productUuid,
            "scheme_and" to schemeUrl,
            "scheme_ios" to schemeUrl,
            "mobile_url" to subDomain,
            "web_url" to subDomain
        ).apply {
            putAll(imgMap)
        }
    }

    class ProductInfoCreator : Parcelable.Creator<ShareProductInfo> {
        /**
         * The last argument stays nullable. A null list written by writeStringList comes back as
         * null from createStringArrayList, while the five strings are forced non-null with !!.
         */
        override fun createFromParcel(parcel: Parcel) = ShareProductInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<ShareProductInfo?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productUuid)
        dest.writeString(productName)
        dest.writeString(productMainImage)
        dest.writeString(productDesc)
        dest.writeString(artistName)
        dest.writeStringList(productImages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareProductInfo> = ProductInfoCreator()
    }
}
