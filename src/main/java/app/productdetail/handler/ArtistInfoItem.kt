/*
 * Wraps a quick-profile header view model and an event listener as a product-detail info item, and
 * fixes its detail type to ArtistInfo when it is built.
 */
package app.productdetail.handler

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.data.product.IDusPdtInfo
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel

class ArtistInfoItem(
    val viewModel: QuickProfileHeaderViewModel,
    val events: EntityEventListener
) : IDusPdtInfo() {
    /**
     * Starts true, and nothing in this class changes it.
     */
    var visible: Boolean = true

    init {
        detailType = IDusPdtInfo.ProductDetailType.ArtistInfo
    }
}
