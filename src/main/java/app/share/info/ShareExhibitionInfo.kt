/*
 * Carries an exhibition with its products as share data and flattens it into an ordered string map
 * of share parameters. productParams is rebuilt on every read as four maps, one each for images,
 * names, shortened descriptions and uuids, all keyed by 0-based product index. buildShareParams
 * reads it once and merges the four maps after the header, scheme and web keys.
 */
package app.share.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareExhibitionInfo(
    val showRoomId: Int,
    val showRoomUuid: String,
    val showRoomBgImage: String,
    val showRoomTitle: String,
    val showRoomProducts: List<ShareProductInfo>
) : ShareInfo, Parcelable {

    override val title: String get() = showRoomTitle
    override val uuid: String get() = showRoomUuid
    override val imageUrl: String get() = showRoomBgImage
    override val id: String get() = showRoomUuid
    override val productParams: List<Map<String, String>>
        get() = buildList<Map<String, String>> {
            // Each map holds one kind of field, so four products give four entries in each map,
            // keyed _0 through _3.
            val productImages: MutableMap<String, String> = mutableMapOf()
            val productNames: MutableMap<String, String> = mutableMapOf()
            val productDescriptions: MutableMap<String, String> = mutableMapOf()
            val productUuids: MutableMap<String, String> = mutableMapOf()

            showRoomProducts.forEachIndexed { index, product ->
                productImages[String.format("product_image_url_%d", index)] =
                    product.productMainImage
                productNames[String.format("product_name_%d", index)] = product.productName
                // The space-trimmed length decides, but the untrimmed text is the one cut to 30 chars.
                productDescriptions[String.format(
                    "product_description_%d",
                    index
                )] = product.productDesc.let {
                    // A 31-character text without spaces is cut to its first 30 characters, while
                    // 29 characters with 3 leading spaces stay whole at 32. The cut cannot go out
                    // of range because the untrimmed text is at least as long as the trimmed one.
                    if (it.trim(' ').length > 30) it.substring(0, 30) else it
                }
                productUuids[String.format("product_uuid_%d", index)] = product.productUuid
            }

            addAll(
                listOf(
                    productImages,
                    productNames,
                    productDescriptions,
                    productUuids
                )
            )
        }
    override val description: String get() = ""

    override fun buildShareParams(
        formatScheme: String,
        webDomain: String,
        webPath: String,
        schemeQueryParams: String
    ): LinkedHashMap<String, String> {
        // Read once into a local because each read of the getter builds all four maps anew.
        val productParams = productParams
        val schemeUrl = StringBuilder().apply {
            // Formatted with the numeric showRoomId rather than the uuid, so the pattern's
            // placeholder must accept an Int, such as %d or %s.
            append(String.format(formatScheme, showRoomId))
            if (schemeQueryParams.isNotEmpty()) {
                append("&")
                append(schemeQueryParams)
            }
        }.toString()

        return linkedMapOf(
            "header_name" to showRoomTitle,
            "header_image_url" to showRoomBgImage,
            "scheme_and" to schemeUrl,
            "scheme_ios" to schemeUrl,
            "mobile_url" to webPath,
            "web_url" to webPath
        ).apply {
            // Maps are merged in the order images, names, descriptions, uuids; their key prefixes
            // differ, so no entry overwrites another.
            productParams.forEach { product ->
                putAll(product)
            }
        }
    }

}
