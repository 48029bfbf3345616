package product

import kr.zalnobex.me.idus.api.model.artist.bundle.BundleDiscountResponse
import kr.zalnobex.me.idus.api.model.artist.video.ArtistVideoResponse
import kr.zalnobex.me.idus.api.model.product.ProductListResponse

/**
 * An artist's product tab data, loaded together: the product page (null when the response carried
 * none), the artist's videos and the bundle discounts.
 */
data class ArtistProductList(
    val productList: ProductListResponse?,
    val videos: ArtistVideoResponse,
    val bundleDiscount: BundleDiscountResponse
)
