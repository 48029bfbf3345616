/*
 * Turns each DetailViewType on the product detail screen into an inflated layout and a view
 * holder, on top of a sorted list adapter. While the adapter is attached to a RecyclerView, it
 * keeps the lifecycle of that view's context. It hands that lifecycle to every bound holder that
 * is a LifecycleBoundView, and releases the holder when its view is recycled. Attaching must
 * therefore come before binding for holders to receive a lifecycle, and after detaching they
 * receive none. The nested diff callback matches items by itemId and compares their contents with
 * equals.
 */
package product.detail.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import app.ui.list2.AdapterUpdateCallback
import app.ui.list2.BindingViewHolder
import androidx.databinding.ViewDataBinding
import app.ui.list2.LifecycleBoundView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import app.util3.performClickOnTap
import app.binding2.CommentHeaderBinding
import app.ui.productdetail.ProductDetailViewHolder
import app.ui.productdetail.ProductTextViewHolder
import app.ui.productdetail.CommentInputViewHolder
import app.ui.productdetail.CommentListViewHolder
import privilia.MultiTypeViewHolder
import app.product.review.ReviewItemHolder
import app.product.review.ReviewVisibilityHolder
import reviewfilter.ProductDetailReviewFilterViewHolder
import app.product.section2.ProductSectionViewHolder
import app.productdetail.artist.ArtistProfileViewHolder
import app.product.discount.ProductDiscountContainerViewHolder
import app.product.tab.ProductTabViewHolder
import app.product.trial.LanteVikViewHolder
import app.productimages.ProductImagesViewHolder
import app.productdetail.bundle.BundleDiscountListViewHolder
import app.productdetail.showroom.DetailSectionViewHolder
import app.relatedproducts.RelatedProductsViewHolder
import cyrenix.CyreNixViewHolder
import detail.DetailItemViewHolder
import detailtype.DetailViewItem
import product.coupon.ProductCouponViewHolder
import product.detail.delivery.DeliveryViewHolder
import app.product.description.DescriptionViewHolder
import app.product.description.MoreViewHolder
import app.product.description.ProductInfoViewHolder
import productdetail.carousel.ProductImageViewHolder
import review.preview.ReviewPreviewHolder
import sale.ProductSaleViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.item.detail.descriptionwebview.DescriptionWebViewItemViewHolder
import kr.zalnobex.me.idus.presentation.product.detail.item.stamp.StampRollingBannerViewHolder
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil

/**
 * The type parameters pair the view type enum, which onCreateViewHolder switches on, with the
 * DetailViewItem class that the holders bind.
 */
class ProductDetailAdapter : SortedListAdapter<DetailViewType, DetailViewItem>() {
    /**
     * Delegated lazy, so the differ is built on first access, not at construction.
     */
    private val lazyBinder = lazy {
        // The differ posts its list updates to this adapter (moved here from ActionDispatcher kind 6).
        AsyncListDiffer(AdapterUpdateCallback(this), AsyncDifferConfig.Builder(ProductDetailDiffCallback()).build())
    }
    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView. It stays null
     * while detached, or when the RecyclerView's context is not a LifecycleOwner.
     */
    private var lifecycle: Lifecycle? = null

    override fun onBindViewHolder(viewHolder: BindingViewHolder<DetailViewItem, ViewDataBinding>, position: Int) {
        // The base class binds the item first, so a holder gets its lifecycle only after its data
        // is set.
        super.onBindViewHolder(viewHolder, position)

        if (viewHolder is LifecycleBoundView) {
            // With a null lifecycle, bindLifecycle is not called and the holder is bound without
            // one.
            lifecycle?.let { viewHolder.bindLifecycle(it) }
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder<DetailViewItem, ViewDataBinding>) {
        // The safe cast skips holders that are not LifecycleBoundView. Lifecycle-bound ones get
        // release() before their view can be bound to another item.
        super.onViewRecycled(holder)
        (holder as? LifecycleBoundView)?.release()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Only a context that owns a lifecycle can supply one to the view holders.
        lifecycle = (recyclerView.context as? LifecycleOwner)?.lifecycle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is used as an index into DetailViewType.entries, so it must be a valid ordinal.
        // For example, a value equal to entries.size throws IndexOutOfBoundsException. The when is
        // an expression with no else, so it must be exhaustive: every added enum constant needs a
        // branch here.
        return when (DetailViewType.entries[viewType]) {
            // Several holder classes are built with different leading integers, each next to its
            // own layout. DescriptionViewHolder takes 0, 1 and 2 for info, promotion and
            // recommend, and ProductSaleViewHolder, ProductTextViewHolder and
            // ProductInfoViewHolder do the same. When editing a branch, keep each integer with the
            // layout it is inflated beside.
            DetailViewType.PRODUCT_INFO -> DescriptionViewHolder(0, parent.inflateView(R.layout.item_product_detail_description))
            DetailViewType.PRODUCT_SALE_DESCRIPTION ->
                ProductSaleViewHolder(
                    0,
                    parent.inflateView(R.layout.item_product_detail_sale_description)
                )
            DetailViewType.PRODUCT_DELIVERY -> DeliveryViewHolder(parent.inflateView(R.layout.item_product_detail_delivery_policy))
            DetailViewType.PRODUCT_COUPON -> ProductCouponViewHolder(parent.inflateView(R.layout.item_product_detail_coupon))
            DetailViewType.PRODUCT_PROMOTION -> DescriptionViewHolder(1, parent.inflateView(R.layout.item_product_detail_promotion))
            DetailViewType.PRODUCT_REVIEW_PREVIEW -> ReviewPreviewHolder(parent.inflateView(R.layout.item_product_detail_review_preview))
            // This MultiTypeViewHolder is the one from the privilia package. Its integers 0
            // through 5 appear across six branches: artist top, description line, divider, special
            // notice, offer banner and this provision container, each with its own layout.
            DetailViewType.PRODUCT_EXPANDABLE_PROVISION -> MultiTypeViewHolder(5, parent.inflateView(R.layout.item_product_provision_container))
            DetailViewType.PRODUCT_EXPANDABLE_PROPERTY -> ProductTextViewHolder(
                2,
                parent.inflateView(R.layout.item_product_detail_expandable_property)
            )
            // DetailItemViewHolder appears with 0 to 3 across four branches: artist story, trust
            // center, description space and the review container.
            DetailViewType.PRODUCT_TRUST_CENTER -> DetailItemViewHolder(
                1,
                parent.inflateView(R.layout.item_product_trust_center)
            )
            DetailViewType.PRODUCT_REVIEW -> DetailItemViewHolder(
                3,
                parent.inflateView(R.layout.container_product_detail_review)
            )
            // apply runs once, when the holder is created, so the tap forwarding is set up per
            // holder rather than on every bind. A null binding skips it through let.
            DetailViewType.PRODUCT_REVIEW_ITEM -> ReviewItemHolder(parent.inflateView(R.layout.item_product_detail_review)).apply {
                // The image list hands its taps on to the whole review item.
                (binding as CommentHeaderBinding?)?.let { it.headerView.recyclerView.performClickOnTap(it.root) }
            }
            DetailViewType.PRODUCT_REVIEW_MORE -> ProductInfoViewHolder(
                2,
                parent.inflateView(R.layout.item_product_detail_review_more)
            )
            DetailViewType.PRODUCT_KEYWORD -> ProductInfoViewHolder(
                1,
                parent.inflateView(R.layout.item_product_detail_keyword)
            )
            DetailViewType.PRODUCT_COMMENT -> ProductTextViewHolder(0, parent.inflateView(R.layout.container_product_detail_comment))
            DetailViewType.PRODUCT_COMMENT_ITEM -> CommentListViewHolder(0, parent.inflateView(R.layout.item_product_detail_comment))
            // This ProductDetailViewHolder comes from app.ui.productdetail and is also used with 1
            // for description images. It is not the app.factory class that the sibling layout
            // items use.
            DetailViewType.PRODUCT_COMMENT_ITEM_REPLY ->
                ProductDetailViewHolder(
                    0,
                    parent.inflateView(R.layout.item_product_detail_comment_reply)
                )
            DetailViewType.PRODUCT_COMMENT_INPUT -> CommentInputViewHolder(parent.inflateView(R.layout.item_product_detail_comment_input))
            DetailViewType.PRODUCT_COMMENT_BUTTON -> ProductSaleViewHolder(
                1,
                parent.inflateView(R.layout.container_product_detail_comment_button)
            )
            DetailViewType.PRODUCT_SHOWROOM -> DetailSectionViewHolder(parent.inflateView(R.layout.container_product_detail_showrooms))
            DetailViewType.PRODUCT_RELATED -> RelatedProductsViewHolder(parent.inflateView(R.layout.container_product_detail_related))
            DetailViewType.PRODUCT_TAB -> ProductTabViewHolder(parent.inflateView(R.layout.item_product_detail_tabs))
            DetailViewType.PRODUCT_OTHERS -> ProductSectionViewHolder(parent.inflateView(R.layout.container_product_detail_others))
            DetailViewType.STAMP_ROLLING_BANNER -> StampRollingBannerViewHolder(parent.inflateView(R.layout.item_stamp_rolling_banner))
            DetailViewType.PRODUCT_ARTIST_PROFILE -> ArtistProfileViewHolder(parent.inflateView(R.layout.layout_product_detail_artist_profile))
            DetailViewType.PRODUCT_ARTIST_STORY -> DetailItemViewHolder(0, parent.inflateView(R.layout.layout_artist_profile_story_item))
            DetailViewType.PRODUCT_UNDISCOVERED -> ProductImageViewHolder(parent.inflateView(R.layout.container_product_detail_undiscovered))
            DetailViewType.PRODUCT_DIVIDER -> MultiTypeViewHolder(2, parent.inflateView(R.layout.item_product_detail_divider))
            // MoreViewHolder takes 1 here and 0 for the description "more" row; the two branches
            // inflate different layouts.
            DetailViewType.PRODUCT_LAST_DIVIDER -> MoreViewHolder(1, parent.inflateView(R.layout.item_product_detail_last_divider))
            DetailViewType.PRODUCT_FOOD_BADGE -> CommentListViewHolder(2, parent.inflateView(R.layout.item_product_detail_food_badge))
            DetailViewType.PRODUCT_IDUS_SPECIAL_NOTICE ->
                MultiTypeViewHolder(3, parent.inflateView(R.layout.layout_product_detail_monopoly_notice))
            DetailViewType.PRODUCT_ARTIST_NOTICE -> CyreNixViewHolder(parent.inflateView(R.layout.layout_product_detail_artist_notice))
            DetailViewType.PRODUCT_DESCRIPTION_WEB_VIEW -> DescriptionWebViewItemViewHolder(parent.inflateView(R.layout.item_product_detail_description_webview))
            DetailViewType.PRODUCT_DESCRIPTION_SUBJECT -> ProductSaleViewHolder(2, parent.inflateView(R.layout.item_description_subject))
            DetailViewType.PRODUCT_DESCRIPTION_TEXT -> ProductTextViewHolder(1, parent.inflateView(R.layout.item_description_text))
            DetailViewType.PRODUCT_DESCRIPTION_SPACE -> DetailItemViewHolder(2, parent.inflateView(R.layout.item_description_space))
            DetailViewType.PRODUCT_DESCRIPTION_LINE -> MultiTypeViewHolder(1, parent.inflateView(R.layout.item_description_line))
            DetailViewType.PRODUCT_DESCRIPTION_QUOTE -> ProductInfoViewHolder(0, parent.inflateView(R.layout.item_description_quote))
            DetailViewType.PRODUCT_DESCRIPTION_IMAGE -> ProductDetailViewHolder(1, parent.inflateView(R.layout.item_description_image))
            DetailViewType.PRODUCT_DESCRIPTION_MORE -> MoreViewHolder(0, parent.inflateView(R.layout.item_description_more))
            DetailViewType.PRODUCT_OFFER_BANNER -> MultiTypeViewHolder(4, parent.inflateView(R.layout.item_product_detail_offer_banner))
            DetailViewType.PRODUCT_IMAGES ->
                ProductImagesViewHolder(parent.inflateView(R.layout.item_product_detail_images))
            DetailViewType.PRODUCT_ARTIST_TOP -> MultiTypeViewHolder(0, parent.inflateView(R.layout.item_product_detail_artist_top))
            // CommentListViewHolder is shared by comment items (0), the title and price row (1)
            // and the food badge (2).
            DetailViewType.PRODUCT_TITLE_PRICE -> CommentListViewHolder(1, parent.inflateView(R.layout.item_product_title_price))
            DetailViewType.PRODUCT_DISCOUNT -> ProductDiscountContainerViewHolder(
                parent.inflateView(R.layout.item_product_detail_discount_container)
            )
            DetailViewType.PRODUCT_RECOMMEND -> DescriptionViewHolder(
                2,
                parent.inflateView(R.layout.container_empty_recommend),
            )
            DetailViewType.PRODUCT_BUNDLE_DISCOUNT -> BundleDiscountListViewHolder(
                parent.inflateView(R.layout.container_product_detail_bundle_discount)
            )
            DetailViewType.TRIAL_CAMPAIGN_BANNER -> LanteVikViewHolder(parent.inflateView(R.layout.item_product_detail_trial_campaign_banner))
            DetailViewType.PRODUCT_REVIEW_SUMMARY -> ReviewVisibilityHolder(parent.inflateView(R.layout.layout_review_summary_item))
            DetailViewType.PRODUCT_REVIEW_FILTER -> ProductDetailReviewFilterViewHolder(parent.inflateView(R.layout.item_product_detail_review_filter))
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Any bind after this sees a null lifecycle and skips bindLifecycle until the adapter is
        // attached again.
        lifecycle = null
    }

    class ProductDetailDiffCallback : DiffUtil.ItemCallback<DetailViewItem>() {
        override fun areItemsTheSame(oldItem: DetailViewItem, newItem: DetailViewItem): Boolean {
            // Identity rests only on itemId. For example, an item whose itemId stays the same
            // while its text changes counts as the same item, so the differ reports a change at
            // its position instead of a removal plus an insertion.
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(oldItem: DetailViewItem, newItem: DetailViewItem): Boolean {
            // Only consulted once areItemsTheSame is true. Equal items, judged by DetailViewItem's
            // equals, are not rebound, and unequal ones trigger a change for that position.
            return oldItem == newItem
        }
    }
}
