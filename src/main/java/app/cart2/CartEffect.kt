package app.cart2

import app.ui.artist.ArtistItem
import base.UiEvent
import cart.item.CartItemViewModel
import app.cart.model.CartListState
import app.cart.item.CartItemViewModel as CartOptionItem
import app.product.args.ProductDetailArgs
import app.compose.form.StringProvider
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import app.payment.PromotionInfo
import product.card.ProductItemState
import product.card.binding.ProductCardState
import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest as CartRequest
import app.cart.shipping.CartShippingDepartureDateItem

/**
 * One-off UI events emitted by the cart logic, as opposed to the persistent state in CartAction.
 */
sealed class CartEffect : UiEvent() {
    class SetLoading(val flag: Boolean) : CartEffect()
    class ShowOption(val option: CartOptionItem) : CartEffect()
    class DeleteOption(val option: CartOptionItem) : CartEffect()
    class ChangeOption(val option: CartOptionItem) : CartEffect()
    /**
     * Finish and Unavailable are classes, not objects, so each emission is a distinct instance and
     * equality checks never merge two of them.
     */
    class Finish : CartEffect()
    /**
     * position is the tapped product's place in the bought-together list and productCount the
     * number of products that list holds (the row's RelatedProductItem.position, which
     * CartResponseHandler sets to the list size); data is the tapped product.
     */
    class AddToCartAction(val position: Int, val productCount: Int, val data: ProductsResponse) : CartEffect()
    object Close : CartEffect()
    /** The artist header's share tap (ArtistHeaderBinding): [thumbnailUrl] is the artist image it shares. */
    class ShareClicked(val thumbnailUrl: String) : CartEffect()
    /** The artist header's follow tap (ArtistHeaderBinding) on [item]. */
    class FollowClicked(val item: ArtistItem) : CartEffect()
    class ShowText(val text: String?) : CartEffect()
    class ShowStringProvider(val provider: StringProvider?) : CartEffect()

    /**
     * The items list is untyped, and the meaning of the flag depends on the collector.
     */
    class ShowProductList(val items: ArrayList<*>?, val flag: Boolean) : CartEffect()
    /**
     * The page and pageSize values arrive unvalidated; the collector must handle a zero or
     * negative page size.
     */
    class ShowPaging(val flag: Boolean, val page: Int, val pageSize: Int) : CartEffect()
    object ShowFilter : CartEffect()
    class ShowProduct(val product: CartItemViewModel) : CartEffect()
    class ShowProductStatus(val position: Int, val productUuid: String, val strSaleStatus: String, val flag: Boolean) : CartEffect()
    class ShowProductCard(val request: CartRequest) : CartEffect()
    class ShowProductDetail(val position: Int, val productUuid: String) : CartEffect()
    object ShowHome : CartEffect()
    class ShowProductOption(val position: Int, val name: String?, val productUuid: String, val code: String?) : CartEffect()

    class NavigateToProduct(val productCartUuid: String, val productUuid: String) : CartEffect()
    object ResetCart : CartEffect()
    class ShowCartList(val state: CartListState?) : CartEffect()
    class ShowBundle(val position: Int, val productItemState: ProductItemState?, val bundleInfo: ProductCardState) : CartEffect()
    /**
     * Category updates form one sealed family, so a when over ShowCategory must cover all four
     * cases.
     */
    sealed class ShowCategory: CartEffect() {
        class CategoryItem2(val name: String?) : ShowCategory()
        class CategoryItemTitle(val title: String?) : ShowCategory()
        class CategoryItemList(val items: ArrayList<*>?) : ShowCategory()
        class CategoryItemId(val id: String?) : ShowCategory()
        /** The not-purchasable section's products ([productUuids], in list order), sent by its header button. */
        class SelectedProducts(val productUuids: List<String>) : ShowCategory()
        /** A not-purchasable cart product's own row (ProductDetailBinding11): its picture and name open the product [id]'s detail. */
        class Cart(val id: String?) : ShowCategory()
        /** The same row's delete icon: the product [id] leaves the cart. */
        class Review(val id: String?) : ShowCategory()
    }
    /** The same row's alternatives title: all alternatives of the product [id], whose sale status is [openType]. */
    class Chat(val id: String?, val openType: String?) : CartEffect()
    /**
     * The coupon list is mutable and is handed over by reference, so a later change by the sender
     * is visible to the collector.
     */
    class ShowCouponList(val artistId: String, val artistUuid: String, val coupons: MutableList<ProductDetailArgs>, val pageSize: Int, val pageIndex: Int) : CartEffect()

    /**
     * Snackbar fields live on the sealed parent, so a collector can read them without knowing
     * which length was chosen.
     */
    sealed class ShowSnackbar(
            val title: String?,
            val link: String?,
            val message: CharSequence?,
            val iconRes: Int?,
            val tag: String?
    ) : CartEffect() {
        class ShortSnackbar(title: String?, link: String?, message: CharSequence?, iconRes: Int?, tag: String?)
            : ShowSnackbar(title, link, message, iconRes, tag)
        class LongSnackbar(title: String?, link: String?, message: CharSequence?, iconRes: Int?, tag: String?)
            : ShowSnackbar(title, link, message, iconRes, tag)
    }
    class SetFlag(val flag: Boolean) : CartEffect()
    class ShowDeeplink(val title: String?, val url: String?) : CartEffect()

    /**
     * Only BundleDetailWithFlag guarantees a non-null bundleInfo, but the parent exposes it as
     * nullable either way.
     */
    sealed class ShowBundleDetail(val bundleInfo: ProductCardState?) :
            CartEffect() {
        class BundleDetail(bundleInfo: ProductCardState?) : ShowBundleDetail(bundleInfo)
        class BundleDetailWithFlag(bundleInfo: ProductCardState, val flag: Boolean) : ShowBundleDetail(bundleInfo)
    }

    class ToggleArtistItem(val flag: Boolean, val artistItem: ArtistItem?) : CartEffect()
    class ShowArtistItem(val artistItem: ArtistItem?) : CartEffect()
    class ShowShippingDate(val shippingDate: CartShippingDepartureDateItem?) : CartEffect()
    class ShowMembership(val membershipInfo: PromotionInfo) : CartEffect()
    class ShowArtistDetail(val artist: ArtistItem) : CartEffect()
    class OpenArtistPage(val artistUuid: String) : CartEffect()
    class ShowArtist(val artistUuid: String) : CartEffect()
    class ShowError(val message: String) : CartEffect()
    class Unavailable : CartEffect()

    // Click events that the cart screen posts only for its log service (CartLogService).

    /** The select-all check box was set to [isChecked]. */
    class ToggleAll(val isChecked: Boolean) : CartEffect()

    /** The total price was tapped. */
    object TotalPriceClick : CartEffect()

    /** The product summary was tapped. */
    object ProductClick : CartEffect()

    /** Bundle benefit rows of an artist group; [item] is the bundle benefit shown. */
    sealed class BundleEffect(val item: ProductItemState) : CartEffect() {
        class BundleItemClick(item: ProductItemState) : BundleEffect(item)
        /** [isSeeAll] tells the "see all" link from the benefit row itself. */
        class BundleMoreClick(item: ProductItemState, val isSeeAll: Boolean) : BundleEffect(item)
    }

    /** A bundle benefit of the product [productItem] at [position] was tapped. */
    class BundleBenefitClick(
        val productItem: app.product.ui.ProductItemState,
        val position: Int,
        val item: ProductItemState,
    ) : CartEffect()

    /** Up-sell links of the artist [artistUuid]'s group. */
    sealed class UpsellBundle(val artistUuid: String) : CartEffect() {
        class ArtistProductBundleClick(artistUuid: String) : UpsellBundle(artistUuid)
        /** [freeShippingPrice] is the order amount from which shipping is free, when there is one. */
        class FreeShippingUpsell(artistUuid: String, val freeShippingPrice: Long?) : UpsellBundle(artistUuid)
    }

    /** "See all" of the recommendations shown for the inactive product [baseProductUuid]. */
    class InactiveRecommendAll(val baseProductUuid: String, val baseProductStatus: String) : CartEffect()

    /** A recommended product ([eventValue] is its uuid) at [position] for an inactive product. */
    class InactiveRecommendProduct(
        val eventValue: String,
        val position: Int,
        val baseProductUuid: String,
        val baseProductStatus: String,
    ) : CartEffect()

    /** The membership join banner was closed. */
    object DplusJoinBannerDismiss : CartEffect()

    /** The nudge about products below the artist's minimum order was tapped. */
    object UnmetProductNudgeClick : CartEffect()

    /** The minimum-order nudge of the artist group [artistItem] was tapped. */
    class UnmetProductNudge(val artistItem: ArtistItem) : CartEffect()

    /** The list of products below their minimum order was opened; [isStopper] for the order stopper. */
    class UnmetProductsSheet(val isStopper: Boolean) : CartEffect()
}
