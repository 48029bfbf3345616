/*
 * Creates the view holder for each row of the product detail list, pairing every DetailViewType
 * with one holder class and one inflated layout. Items are DetailItem values whose list changes
 * are diffed by an AsyncListDiffer using DetailItemDiffCallback, and the differ reports inserts,
 * removals, moves and changes back to this adapter through AdapterListUpdateCallback. The view
 * type Int given to onCreateViewHolder is read as a DetailViewType ordinal, so whatever reports
 * item view types must return ordinals of that same enum.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.detail.event.DetailItem
import description.DescriptionImageViewHolder
import description.DescriptionLineViewHolder
import description.DescriptionMoreViewHolder
import description.DescriptionQuoteViewHolder
import description.DescriptionSpaceViewHolder
import description.DescriptionSubjectViewHolder
import description.DescriptionTextViewHolder
import app.product.description.ProductInfoViewHolder
import inflater.ViewInflater
import kr.zalnobex.me.idus.R
import listadapter.AdapterListUpdateCallback
import listadapter.BaseDiffListAdapter
import cyrenix.CyreNixViewHolder
import app.productdetail.artist.ArtistProfileViewHolder
import reviewcomment.CommentViewHolder
import divider.DividerViewHolder
import property.ExpandablePropertyViewHolder
import foodbadge.FoodBadgeViewHolder
import exhibition.detail.keyword.KeywordViewHolder
import notice.SpecialNoticeViewHolder
import others.OthersViewHolder
import provision.ProvisionViewHolder
import related.RelatedViewHolder
import review.ReviewViewHolder
import showroom.ShowroomViewHolder
import trustcenter.TrustCenterViewHolder
import undiscovered.UndiscoveredViewHolder
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

/**
 * The type arguments give the base class the view-type enum and the item type; this class supplies
 * only the differ and holder creation.
 */
class ProductDetailAdapter : BaseDiffListAdapter<DetailViewType, DetailItem>() {

    /**
     * Held as Lazy, so the differ and its callback bound to this adapter are built on first access
     * rather than while the adapter is being constructed.
     */
    override val differ: Lazy<AsyncListDiffer<DetailItem>> = lazy {
        // A config built from only a diff callback computes diffs on the library's default
        // background executor and delivers results on the main thread; DetailItemDiffCallback
        // decides which items and contents count as the same.
        AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(DetailItemDiffCallback()).build())
    }

    /**
     * Each call inflates a new view for the requested row kind and wraps it in the matching
     * holder; RecyclerView then reuses that holder for later rows of the same type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when covers 23 constants with no else, so the enum has ordinals 0 to 22 and adding a
        // constant without a branch will not compile. A viewType of 23 or a negative value throws
        // ArrayIndexOutOfBoundsException here. values() builds a new array on every call.
        return when (DetailViewType.values()[viewType]) {
            // The product info row is inflated from the product detail description layout.
            DetailViewType.PRODUCT_INFO -> ProductInfoViewHolder(ViewInflater.inflate(parent, R.layout.item_product_detail_description))
            DetailViewType.PRODUCT_EXPANDABLE_PROVISION -> ProvisionViewHolder(ViewInflater.inflate(parent, R.layout.item_product_provision_container))
            DetailViewType.PRODUCT_EXPANDABLE_PROPERTY -> ExpandablePropertyViewHolder(ViewInflater.inflate(parent, R.layout.item_product_detail_expandable_property))
            DetailViewType.PRODUCT_TRUST_CENTER -> TrustCenterViewHolder(ViewInflater.inflate(parent, R.layout.item_product_trust_center))
            DetailViewType.PRODUCT_REVIEW -> ReviewViewHolder(ViewInflater.inflate(parent, R.layout.container_product_detail_review))
            DetailViewType.PRODUCT_KEYWORD -> KeywordViewHolder(ViewInflater.inflate(parent, R.layout.item_product_detail_keyword))
            DetailViewType.PRODUCT_COMMENT -> CommentViewHolder(ViewInflater.inflate(parent, R.layout.container_product_detail_comment))
            DetailViewType.PRODUCT_SHOWROOM -> ShowroomViewHolder(ViewInflater.inflate(parent, R.layout.container_product_detail_showrooms))
            DetailViewType.PRODUCT_ARTIST_PROFILE -> ArtistProfileViewHolder(ViewInflater.inflate(parent, R.layout.layout_product_detail_artist_profile))
            DetailViewType.PRODUCT_OTHERS -> OthersViewHolder(ViewInflater.inflate(parent, R.layout.container_product_detail_others))
            DetailViewType.PRODUCT_RELATED -> RelatedViewHolder(ViewInflater.inflate(parent, R.layout.container_product_detail_related))
            DetailViewType.PRODUCT_UNDISCOVERED -> UndiscoveredViewHolder(ViewInflater.inflate(parent, R.layout.container_product_detail_undiscovered))
            DetailViewType.PRODUCT_DIVIDER -> DividerViewHolder(ViewInflater.inflate(parent, R.layout.item_product_detail_divider))
            DetailViewType.PRODUCT_FOOD_BADGE -> FoodBadgeViewHolder(ViewInflater.inflate(parent, R.layout.item_product_detail_food_badge))
            // The special notice row uses the monopoly notice layout.
            DetailViewType.PRODUCT_IDUS_SPECIAL_NOTICE -> SpecialNoticeViewHolder(ViewInflater.inflate(parent, R.layout.layout_product_detail_monopoly_notice))
            // The artist notice row is the one branch whose holder name does not follow its
            // constant's name.
            DetailViewType.PRODUCT_ARTIST_NOTICE -> CyreNixViewHolder(ViewInflater.inflate(parent, R.layout.layout_product_detail_artist_notice))
            // From here the seven description block types map one to one onto the item_description
            // layouts.
            DetailViewType.PRODUCT_DESCRIPTION_SUBJECT -> DescriptionSubjectViewHolder(ViewInflater.inflate(parent, R.layout.item_description_subject))
            DetailViewType.PRODUCT_DESCRIPTION_TEXT -> DescriptionTextViewHolder(ViewInflater.inflate(parent, R.layout.item_description_text))
            DetailViewType.PRODUCT_DESCRIPTION_SPACE -> DescriptionSpaceViewHolder(ViewInflater.inflate(parent, R.layout.item_description_space))
            DetailViewType.PRODUCT_DESCRIPTION_LINE -> DescriptionLineViewHolder(ViewInflater.inflate(parent, R.layout.item_description_line))
            DetailViewType.PRODUCT_DESCRIPTION_QUOTE -> DescriptionQuoteViewHolder(ViewInflater.inflate(parent, R.layout.item_description_quote))
            DetailViewType.PRODUCT_DESCRIPTION_IMAGE -> DescriptionImageViewHolder(ViewInflater.inflate(parent, R.layout.item_description_image))
            DetailViewType.PRODUCT_DESCRIPTION_MORE -> DescriptionMoreViewHolder(ViewInflater.inflate(parent, R.layout.item_description_more))
        }
    }
}
