/*
 * Carries an artist profile and its products as share data and flattens it into an ordered string
 * map of share parameters. buildShareParams reads the two message fields when it runs, so they can
 * be set on the instance beforehand. It then merges the product image entries from productParams
 * after the fixed keys.
 */
package app.share.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareArtistInfo(
    val artistUuid: String,
    val artistImage: String,
    val artistProfileName: String,
    val artistProfileImage: String,
    val artistProducts: List<ShareProductInfo>,
    var promotionMessage: String = "",
    var buttonMessage: String = ""
) : ShareInfo, Parcelable {


    override val title: String get() = artistProfileName
    override val uuid: String get() = artistUuid
    override val imageUrl: String get() = artistProfileImage
    override val id: String get() = artistUuid
    /**
     * Returns a one-element list holding a single map keyed from 0, so two products give
     * product_image_url_0 and product_image_url_1; with no products the list still holds one empty
     * map.
     */
    override val productParams: List<Map<String, String>>
        get() = listOf(
            artistProducts.mapIndexed { index, shareProduct ->
                String.format("product_image_url_%d", index) to shareProduct.productMainImage
            }.toMap()
        )
    override val description: String get() = ""

    override fun buildShareParams(
        formatScheme: String,
        webDomain: String,
        webPath: String,
        schemeQueryParams: String
    ): LinkedHashMap<String, String> {
        val schemeUrl = StringBuilder().apply {
            // For example, pattern "x?id=%s" with query "a=1" gives "x?id=<artistUuid>&a=1"; an
            // empty query adds nothing.
            append(String.format(formatScheme, artistUuid))
            if (schemeQueryParams.isNotEmpty()) {
                append("&")
                append(schemeQueryParams)
            }
        }.toString()

        // Both the mobile and the web keys get the same webPath value.
        val result = linkedMapOf(
            "artist_name" to artistProfileName,
            "artist_profile_image" to artistProfileImage,
            "promotion_message_txt" to promotionMessage,
            "button_message_txt" to buttonMessage,
            "scheme_and" to schemeUrl,
            "scheme_ios" to schemeUrl,
            "mobile_url" to webPath,
            "web_url" to webPath
        )

        productParams.forEach { params ->
            result.putAll(params)
        }

        return result
    }
}
