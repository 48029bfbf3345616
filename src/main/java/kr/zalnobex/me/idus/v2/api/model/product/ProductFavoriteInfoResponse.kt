package kr.zalnobex.me.idus.v2.api.model.product

import moshi.Json
import moshi.JsonClass

//상품 찜 상태 정보 response
@JsonClass(generateAdapter = true)
data class ProductFavoriteInfoResponse(

    @Json(name = "is_favorite")
    val isFavoriteInt: Int?,

    @Json(name = "product_uuid")
    val product_uuid: String?
) {
    /**
     * Only the value 1 counts as favorited; null, 0 or any other number gives false. Because this
     * is declared in the body, it is not part of equals.
     */
    val isFavorite: Boolean = isFavoriteInt != null && isFavoriteInt == 1

    // uuid comes first here, unlike the constructor order
    override fun hashCode(): Int =
        (product_uuid?.hashCode() ?: 0) * 31 + (isFavoriteInt?.hashCode() ?: 0)

    /**
     * isFavorite is left out, since it is derived from isFavoriteInt.
     */
    override fun toString(): String =
        "ProductFavoriteInfoResponse(product_uuid=$product_uuid, isFavoriteInt=$isFavoriteInt)"
}
