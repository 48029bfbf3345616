package app.artist.product

import kr.zalnobex.me.idus.api.model.artist.bundle.BundleDiscountResponse
import kr.zalnobex.me.idus.api.model.artist.video.ArtistVideoResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.product.ProductListResponse

/**
 * The zipper of the artist product list's three requests (kind 0, the one kind any file builds:
 * app.artist4.ArtistProductViewModel.loadProducts hands it to Single.zip through
 * DelegatingCallback's Function3): the product search's wrapped page, the clips and the bundle
 * discounts become one [ArtistProductInfo]. A product search answer without its item fails the
 * combined load, as a failed product search does.
 */
class ProductInfoCombiner(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any {
    override fun invoke(products: Any?, clips: Any?, discounts: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val page = products as Item<ProductListResponse>
        return ArtistProductInfo(
            checkNotNull(page.item) { "product search answered without an item" },
            clips as ArtistVideoResponse,
            discounts as BundleDiscountResponse
        )
    }
}
