/*
 * Handles three inputs for the product detail screen, picked by the constructor's type. Type 0
 * forwards a flag's value as a toggle event. Type 1 syncs a favorite change to the main product or
 * to the matching bundle-discount item. Any other type turns an offer-banner result into an
 * optional header row at the top of the detail adapter and reports whether a banner exists. Each
 * branch casts its input and throws on the wrong kind.
 */
package app.productdetail.handler

import androidx.databinding.ObservableBoolean
import app.common.callback.Callback
import app.detail.event.DetailEvent
import app.event4.FavoriteStatusChanged
import app.model.resizeImageUrl
import app.productdetail.bundle.BundleDiscountItemViewModel
import app.productdetail.bundle.ProductDetailBundleDiscountContainerItemViewModel
import app.util.Result2
import app.util3.TextUtils2
import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.EventViewStyle
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.api.model.product.ProductOfferBannerResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import product.offer.ProductOfferBannerItem

class ProductOfferHandler(private val viewModel: ProductDetailViewModel, private val type: Int) : Callback<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val observable = p1 as ObservableBoolean
                viewModel.sendEvent(DetailEvent.ToggleFlag(observable.get()))
            }
            1 -> {
                val event = p1 as FavoriteStatusChanged
                if (viewModel.productUuid == event.uuid) {
                    val observable = viewModel.uiState.isFavorite
                    // Returning when the flag already matches skips a redundant set.
                    if (observable.get() == event.isFavorite) {
                        return
                    }
                    observable.set(event.isFavorite)
                } else {
                    // The changed product may be one of the bundle discount items
                    (viewModel.viewAdapter.findByType(DetailViewType.PRODUCT_BUNDLE_DISCOUNT)
                            as? ProductDetailBundleDiscountContainerItemViewModel)?.let {
                        // Only the first bundle item with the same UUID is touched, and only when
                        // its flag differs from the event.
                        it.bundleDiscountItemViewModels
                                .filterIsInstance<BundleDiscountItemViewModel>()
                                .firstOrNull { bundle -> event.uuid == bundle.productUuid }
                                ?.let { bundle ->
                                    if (bundle.isFavorite.get() != event.isFavorite) {
                                        bundle.isFavorite.set(event.isFavorite)
                                    }
                                }
                    }
                }
            }
            else -> {
                val observable = viewModel.uiState
                val response = p1 as Result2<*>
                // A failure counts as having no banner: the flag goes false and no row is built.
                val offerBanner: ProductOfferBannerResponse?
                if (response is Result2.Success<*>) {
                    offerBanner = response.value as ProductOfferBannerResponse
                    observable.hasOfferBanner.set(true)
                } else {
                    offerBanner = null
                    observable.hasOfferBanner.set(false)
                }
                val adapter = viewModel.viewAdapter
                val banner = offerBanner
                val owner = adapter.viewModel
                var item: ProductOfferBannerItem? = null
                // A row is built only when the response has both an id and a style. Otherwise item
                // stays null, and the old banner row is still removed below.
                if (banner != null) {
                    val id = banner.id
                    if (id != null) {
                        val viewStyle = banner.style
                        if (viewStyle != null) {
                            // HTML banners get a black text color
                            val textColor = if (viewStyle == EventViewStyle.HTML) "#000000" else null
                            // A missing image, HTML, scheme or enum value falls back to an empty
                            // string or to UNKNOWN/NONE, so a partial response still yields a row.
                            item = ProductOfferBannerItem(
                                id,
                                viewStyle,
                                resizeImageUrl(banner.imageUrl ?: "", ImageResolution.NORMAL_720) ?: "",
                                TextUtils2.withTextColor(banner.htmlContent ?: "", textColor),
                                TextUtils2.parseColor(banner.backgroundColor, null),
                                banner.linkAppScheme ?: "",
                                banner.actionType ?: ActionType.UNKNOWN,
                                banner.eventType ?: UserEventType.UNKNOWN,
                                banner.consumeType ?: ConsumeType.NONE,
                                owner
                            )
                        }
                    }
                }
                // The old banner row is removed by type before the new header is put at position
                // 0. With no header, nothing is inserted.
                adapter.header = item
                adapter.removeType(DetailViewType.PRODUCT_OFFER_BANNER)
                adapter.header?.let { adapter.items.add(0, it) }
                adapter.notifyChanged()
                // hasOfferBanner follows the result, not whether a row was built. A success
                // lacking an id or style still reports true.
                viewModel.sendEvent(DetailEvent.SetEnabled(observable.hasOfferBanner.get()))
            }
        }
    }
}
