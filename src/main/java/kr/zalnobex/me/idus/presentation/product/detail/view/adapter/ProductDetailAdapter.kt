/*
 * Creates the list's view holders and reacts to their recycling. onCreateViewHolder turns an
 * integer view type into a DetailViewType constant by ordinal, then builds the matching holder
 * around the view that parent.inflate returns for a fixed layout resource id. A lazily built
 * AsyncListDiffer holds the diff machinery: it sends updates through AdapterUpdateCallback bound
 * to this adapter and compares items with DiffItemCallback. StampRollingBannerViewHolder is the
 * one holder handled apart: recycling stops its rolling here, and the separate activity action
 * objects named by the companion's static hooks set its paused state.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.adapter

import views.inflate

import recycler.AdapterUpdateCallback
import recycler.BaseDetailAdapter
import recycler.BaseDetailViewHolder

import viewholder.BaseItemViewHolder

import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer

import cyrenix.CyreNixViewHolder
import artistprofile.ArtistProfileViewHolder
import prinelor.PrineLorViewHolder
import artisttop.ArtistTopViewHolder

import bundlediscount.BundleDiscountViewHolder

import comment.CommentInputViewHolder
import comment.CommentItemViewHolder
import comment.CommentReplyViewHolder
import comment.CommentViewHolder

import coupon.CouponViewHolder

import description.DescriptionImageViewHolder
import description.DescriptionLineViewHolder
import description.DescriptionMoreViewHolder
import description.DescriptionQuoteViewHolder
import description.DescriptionSpaceViewHolder
import description.DescriptionSubjectViewHolder
import description.DescriptionTextViewHolder
import description.ProductInfoViewHolder

import discount.DiscountViewHolder
import divider.DividerViewHolder
import divider.LastDividerViewHolder
import foodbadge.FoodBadgeViewHolder
import keyword.KeywordViewHolder
import offerbanner.OfferBannerViewHolder
import otherproducts.OthersViewHolder
import productproperty.ExpandablePropertyViewHolder
import promotion.PromotionViewHolder
import provision.ExpandableProvisionViewHolder
import recommend.RecommendViewHolder
import relatedproducts.RelatedViewHolder
import reviewpreview.ReviewPreviewViewHolder
import saledescription.SaleDescriptionViewHolder
import showroom.ShowroomViewHolder
import specialnotice.IdusSpecialNoticeViewHolder
import titleprice.TitlePriceViewHolder
import trustcenter.TrustCenterViewHolder
import undiscovered.UndiscoveredHolder

import kr.zalnobex.me.idus.presentation.product.detail.item.detail.delivery.DeliveryViewHolder
import kr.zalnobex.me.idus.presentation.product.detail.item.detail.descriptionwebview.DescriptionWebViewItemViewHolder
import kr.zalnobex.me.idus.presentation.product.detail.item.detail.images.ImagesViewHolder
import kr.zalnobex.me.idus.presentation.product.detail.item.detail.tab.TabViewHolder
import kr.zalnobex.me.idus.presentation.product.detail.item.stamp.StampRollingBannerViewHolder

import review.ReviewHeaderViewHolder
import review.ReviewItemViewHolder
import review.ReviewMoreViewHolder
import review.ReviewSummaryViewHolder

class ProductDetailAdapter : BaseDetailAdapter() {

    /**
     * Built on first access; Kotlin's default lazy guards that creation with a lock, so each
     * adapter gets a single AsyncListDiffer. AsyncListDiffer computes list differences off the
     * main thread and then passes the resulting insert, remove, move and change events to the
     * given callback.
     */
    private val differ by lazy {
        AsyncListDiffer(AdapterUpdateCallback(this), DiffItemCallback())
    }

    companion object {
        // These only load the action objects; none of them is applied to a holder here.
        @JvmStatic
        fun onActivityPause() {
            ActivityPauseAction
        }

        @JvmStatic
        fun onActivityResume() {
            ActivityResumeAction
        }

        @JvmStatic
        fun onActivityStop() {
            ActivityStopAction
        }

        @JvmStatic
        fun onActivityDestroy() {
            ActivityDestroyAction
        }
    }

    /**
     * RecyclerView calls this when it recycles a holder for reuse; the base implementation runs
     * first. Only rolling is stopped here: unlike the activity action objects, this leaves
     * isActivityPaused unchanged.
     */
    override fun onViewRecycled(holder: BaseDetailViewHolder) {
        super.onViewRecycled(holder)

        // Holders of every other type pass through the when with nothing done.
        when (holder) {
            is StampRollingBannerViewHolder -> holder.stopRolling()
        }
    }

    /**
     * viewType is used as an index into DetailViewType.values(), so it must be a constant's
     * ordinal. For example, 0 gives the first declared constant, while a value below 0 or at least
     * values().size throws ArrayIndexOutOfBoundsException. Reordering the enum therefore changes
     * which holder each number produces. values() also builds a fresh array on every call.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder =
        when (DetailViewType.values()[viewType]) {
            // Each branch passes the view from parent.inflate, called with a fixed layout resource
            // id, to one holder's constructor.
            DetailViewType.PRODUCT_TITLE_PRICE -> TitlePriceViewHolder(parent.inflate(2131558814))
            DetailViewType.PRODUCT_INFO -> ProductInfoViewHolder(parent.inflate(2131558790))
            DetailViewType.PRODUCT_FOOD_BADGE -> FoodBadgeViewHolder(
                parent.inflate(2131558795)
            )
            DetailViewType.PRODUCT_EXPANDABLE_PROVISION -> {
                ExpandableProvisionViewHolder(
                    parent.inflate(2131558811)
                )
            }
            DetailViewType.PRODUCT_EXPANDABLE_PROPERTY -> ExpandablePropertyViewHolder(
                parent.inflate(2131558794)
            )
            DetailViewType.PRODUCT_DELIVERY -> DeliveryViewHolder(
                parent.inflate(2131558789)
            )
            DetailViewType.PRODUCT_COUPON -> CouponViewHolder(parent.inflate(2131558788))
            DetailViewType.PRODUCT_DISCOUNT -> DiscountViewHolder(
                parent.inflate(2131558792)
            )
            DetailViewType.PRODUCT_KEYWORD -> KeywordViewHolder(
                parent.inflate(2131558797)
            )
            DetailViewType.PRODUCT_IMAGES -> ImagesViewHolder(parent.inflate(2131558796))
            // The description is split into subject, text, line, quote, space, more and image
            // constants, and each of them gets its own holder and layout.
            DetailViewType.PRODUCT_DESCRIPTION_SUBJECT -> DescriptionSubjectViewHolder(
                parent.inflate(2131558741)
            )
            DetailViewType.PRODUCT_DESCRIPTION_TEXT -> DescriptionTextViewHolder(
                parent.inflate(2131558742)
            )
            DetailViewType.PRODUCT_DESCRIPTION_LINE -> DescriptionLineViewHolder(
                parent.inflate(2131558737)
            )
            DetailViewType.PRODUCT_DESCRIPTION_QUOTE -> DescriptionQuoteViewHolder(
                parent.inflate(2131558739)
            )
            DetailViewType.PRODUCT_DESCRIPTION_SPACE -> DescriptionSpaceViewHolder(
                parent.inflate(2131558740)
            )
            DetailViewType.PRODUCT_DESCRIPTION_MORE -> DescriptionMoreViewHolder(
                parent.inflate(2131558738)
            )
            DetailViewType.PRODUCT_DESCRIPTION_IMAGE -> DescriptionImageViewHolder(
                parent.inflate(2131558736)
            )
            // PRODUCT_REVIEW maps to a header holder. Review items, the more row, the summary and
            // the preview each have their own constant and holder.
            DetailViewType.PRODUCT_REVIEW -> ReviewHeaderViewHolder(parent.inflate(2131558569))
            DetailViewType.PRODUCT_REVIEW_ITEM -> ReviewItemViewHolder(
                parent.inflate(2131558804)
            )
            DetailViewType.PRODUCT_REVIEW_MORE -> ReviewMoreViewHolder(parent.inflate(2131558805))
            DetailViewType.PRODUCT_ARTIST_TOP -> ArtistTopViewHolder(parent.inflate(2131558780))
            DetailViewType.PRODUCT_ARTIST_PROFILE -> ArtistProfileViewHolder(
                parent.inflate(2131559321)
            )
            DetailViewType.PRODUCT_ARTIST_STORY -> PrineLorViewHolder(
                parent.inflate(2131558884)
            )
            DetailViewType.PRODUCT_ARTIST_NOTICE -> CyreNixViewHolder(
                parent.inflate(2131559320)
            )
            DetailViewType.PRODUCT_TRUST_CENTER -> TrustCenterViewHolder(
                parent.inflate(2131558815)
            )
            DetailViewType.PRODUCT_SHOWROOM -> ShowroomViewHolder(parent.inflate(2131558570))
            DetailViewType.PRODUCT_PROMOTION -> PromotionViewHolder(parent.inflate(2131558801))
            DetailViewType.PRODUCT_BUNDLE_DISCOUNT -> BundleDiscountViewHolder(parent.inflate(2131558565))
            DetailViewType.PRODUCT_OTHERS -> OthersViewHolder(parent.inflate(2131558567))
            DetailViewType.PRODUCT_RELATED -> RelatedViewHolder(parent.inflate(2131558568))
            DetailViewType.PRODUCT_DESCRIPTION_WEB_VIEW -> DescriptionWebViewItemViewHolder(
                parent.inflate(2131558791)
            )
            DetailViewType.PRODUCT_COMMENT -> CommentViewHolder(
                parent.inflate(2131558566)
            )
            DetailViewType.PRODUCT_COMMENT_ITEM -> CommentItemViewHolder(
                parent.inflate(2131558785)
            )
            DetailViewType.PRODUCT_COMMENT_ITEM_REPLY -> CommentReplyViewHolder(
                parent.inflate(2131558787)
            )
            DetailViewType.PRODUCT_COMMENT_INPUT -> CommentInputViewHolder(
                parent.inflate(2131558786)
            )
            DetailViewType.PRODUCT_UNDISCOVERED -> UndiscoveredHolder(parent.inflate(2131558571))
            DetailViewType.PRODUCT_DIVIDER -> DividerViewHolder(parent.inflate(2131558793))
            DetailViewType.PRODUCT_LAST_DIVIDER -> LastDividerViewHolder(
                parent.inflate(2131558798)
            )
            DetailViewType.PRODUCT_IDUS_SPECIAL_NOTICE -> IdusSpecialNoticeViewHolder(
                parent.inflate(2131559328)
            )
            DetailViewType.PRODUCT_OFFER_BANNER -> OfferBannerViewHolder(parent.inflate(2131558799))
            // This is the only holder created here that onViewRecycled and the activity action
            // objects treat specially.
            DetailViewType.STAMP_ROLLING_BANNER -> StampRollingBannerViewHolder(parent.inflate(2131558843))
            DetailViewType.PRODUCT_SALE_DESCRIPTION -> SaleDescriptionViewHolder(parent.inflate(2131558807))
            DetailViewType.PRODUCT_REVIEW_SUMMARY -> ReviewSummaryViewHolder(parent.inflate(2131559358))
            DetailViewType.PRODUCT_REVIEW_PREVIEW -> ReviewPreviewViewHolder(parent.inflate(2131558806))
            DetailViewType.PRODUCT_TAB -> TabViewHolder(parent.inflate(2131558808))
            // The when has no else branch, so it must list every DetailViewType constant; a new
            // constant fails to compile until it is given a holder here.
            DetailViewType.PRODUCT_RECOMMEND -> RecommendViewHolder(
                parent.inflate(2131558561)
            )
        }
}
