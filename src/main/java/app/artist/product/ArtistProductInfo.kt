package app.artist.product

import kr.zalnobex.me.idus.api.model.artist.bundle.BundleDiscountResponse
import kr.zalnobex.me.idus.api.model.artist.video.ArtistVideoResponse
import kr.zalnobex.me.idus.api.model.product.ProductListResponse

/**
 * One load of the artist product list (app.artist4.ArtistProductViewModel.loadProducts): the
 * searched product page with its filters and pagination, the artist's clips and the artist's
 * bundle discounts, zipped by [ProductInfoCombiner] and read by the load result handler
 * (LambdaDispatcher kind 11). A failed clip or discount request arrives here as an empty response.
 */
class ArtistProductInfo(
    val productList: ProductListResponse,
    val video: ArtistVideoResponse,
    val bundleDiscount: BundleDiscountResponse
)
