/*
 * Wraps the artist header model and the detail view model as a single detail list item.
 */
package app.productdetail.artist

import androidx.camera.core.impl.o_2
import app.productdetail.handler.ArtistInfoItem
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

data class ArtistProfileContainerItemViewModel(
    val productDetailArtistProfileViewModel: ArtistInfoItem,
    val eventNotifier: ProductDetailViewModel
) : DetailViewItem {

    /**
     * Both view type getters call o_2.f on every read; viewType is the ordinal of that result.
     */
    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int
        get() = o_2.f(this).ordinal

    /**
     * Computed once at construction: the view type name followed by the header model's string
     * form. Being a body property, it is left out of the data class's equals and hashCode.
     */
    override val itemId = viewType2.name + productDetailArtistProfileViewModel
}
