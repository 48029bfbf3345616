package app.giftsection

import app.form.state.ShippingFormViewModel
import app.result5.BaseState
import gift.list.GiftListModel

/**
 * What the gift list view model posts through onEntityAdded: the whole list loaded so far
 * ([ListSection], replacing the adapter's items) and the banners of the first page
 * ([BannerSection]).
 */
sealed class HomeSection : BaseState() {

    class ListSection(val value: List<GiftListModel>) : HomeSection()

    class BannerSection(val banners: List<ShippingFormViewModel>) : HomeSection()
}
