/*
 * Combines three results into one ArtistProductList: the product list taken out of its Item
 * wrapper, the video response and the bundle-discount response. The constructor receives these
 * three values in that same order.
 */
package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.artist.bundle.BundleDiscountResponse
import kr.zalnobex.me.idus.api.model.artist.video.ArtistVideoResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import product.ArtistProductList

internal object GetArtistProductListCombiner : (Item<ProductListResponse>, ArtistVideoResponse, BundleDiscountResponse) -> ArtistProductList {

    override fun invoke(data: Item<ProductListResponse>, data2: ArtistVideoResponse, data3: BundleDiscountResponse): ArtistProductList =
        ArtistProductList(data.item, data2, data3)
}
