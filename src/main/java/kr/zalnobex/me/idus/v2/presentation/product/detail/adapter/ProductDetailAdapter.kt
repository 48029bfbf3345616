/*
 * Creates the view holders for the product detail list, pairing each DetailViewType constant with
 * one holder class and one layout. onCreateViewHolder turns the integer viewType back into a
 * DetailViewType by ordinal, picks the matching holder and inflates its layout through
 * parent.inflate. Items are PriviLia values, and a lazily created AsyncListDiffer combines
 * ProductDetailDiffCallback with AdapterListCallback(this) to diff them. Every row kind shown here
 * is created in this one method, so adding a row kind means touching the enum and this when
 * together.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import cr.inflate
import app.factory.PriviLia
import cyrenix.CyreNixViewHolder
import app.productdetail.artist.ArtistProfileViewHolder
import reviewcomment.CommentViewHolder
import hp0.DescriptionImageViewHolder
import hp0.DescriptionLineViewHolder
import hp0.DescriptionMoreViewHolder
import hp0.DescriptionQuoteViewHolder
import hp0.DescriptionSpaceViewHolder
import hp0.DescriptionSubjectViewHolder
import hp0.DescriptionTextViewHolder
import app.product.description.ProductInfoViewHolder
import ip0.DividerViewHolder
import jp0.ExpandablePropertyViewHolder
import kp0.FoodBadgeViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.product.detail.item.detail.undiscovered.UndiscoveredViewHolder
import exhibition.detail.keyword.KeywordViewHolder
import mp0.IdusSpecialNoticeViewHolder
import ms.AdapterListCallback
import ms.BaseListAdapter
import np0.OthersViewHolder
import op0.ProvisionContainerViewHolder
import pp0.RelatedViewHolder
import qp0.ReviewViewHolder
import rp0.ShowroomViewHolder
import sp0.TrustCenterViewHolder

class ProductDetailAdapter : BaseListAdapter<DetailViewType, PriviLia>() {

    /**
     * Created on first access; AsyncListDiffer runs ProductDetailDiffCallback on a background
     * thread and hands the resulting insert, remove, move and change events to
     * AdapterListCallback, which is given this adapter.
     */
    private val differ: AsyncListDiffer<PriviLia> by lazy {
        AsyncListDiffer(
            AdapterListCallback(this),
            AsyncDifferConfig.Builder(ProductDetailDiffCallback()).build()
        )
    }

    override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Reads viewType as a DetailViewType ordinal, so the int must follow that enum's declared
        // order; reordering or inserting constants shifts every later mapping, and a value outside
        // 0 until values().size throws ArrayIndexOutOfBoundsException.
        val type = DetailViewType.values()[viewType]

        // The when has no else branch, so it covers every DetailViewType constant; a new constant
        // will not compile until it gets a holder and layout here.
        return when (type) {
            // PRODUCT_INFO uses the layout item_product_detail_description, not one of the
            // item_description_ layouts used by the description rows further down.
            DetailViewType.PRODUCT_INFO -> ProductInfoViewHolder(
                parent.inflate(R.layout.item_product_detail_description)
            )
            // The special-notice holder is inflated from layout_product_detail_monopoly_notice;
            // the type name and layout name differ, so look up the pairing here when changing
            // either.
            DetailViewType.PRODUCT_IDUS_SPECIAL_NOTICE -> IdusSpecialNoticeViewHolder(
                parent.inflate(R.layout.layout_product_detail_monopoly_notice)
            )
            DetailViewType.PRODUCT_ARTIST_NOTICE -> CyreNixViewHolder(
                parent.inflate(R.layout.layout_product_detail_artist_notice)
            )
            DetailViewType.PRODUCT_FOOD_BADGE -> FoodBadgeViewHolder(
                parent.inflate(R.layout.item_product_detail_food_badge)
            )
            DetailViewType.PRODUCT_EXPANDABLE_PROVISION -> ProvisionContainerViewHolder(
                parent.inflate(R.layout.item_product_provision_container)
            )
            DetailViewType.PRODUCT_EXPANDABLE_PROPERTY -> ExpandablePropertyViewHolder(
                parent.inflate(R.layout.item_product_detail_expandable_property)
            )
            DetailViewType.PRODUCT_TRUST_CENTER -> TrustCenterViewHolder(
                parent.inflate(R.layout.item_product_trust_center)
            )
            // REVIEW, COMMENT, SHOWROOM, OTHERS, RELATED and UNDISCOVERED all inflate container_
            // layouts, unlike the item_ and layout_ files of the other rows.
            DetailViewType.PRODUCT_REVIEW -> ReviewViewHolder(
                parent.inflate(R.layout.container_product_detail_review)
            )
            DetailViewType.PRODUCT_KEYWORD -> KeywordViewHolder(
                parent.inflate(R.layout.item_product_detail_keyword)
            )
            DetailViewType.PRODUCT_COMMENT -> CommentViewHolder(
                parent.inflate(R.layout.container_product_detail_comment)
            )
            DetailViewType.PRODUCT_SHOWROOM -> ShowroomViewHolder(
                parent.inflate(R.layout.container_product_detail_showrooms)
            )
            DetailViewType.PRODUCT_ARTIST_PROFILE -> ArtistProfileViewHolder(
                parent.inflate(R.layout.layout_product_detail_artist_profile)
            )
            DetailViewType.PRODUCT_OTHERS -> OthersViewHolder(
                parent.inflate(R.layout.container_product_detail_others)
            )
            DetailViewType.PRODUCT_RELATED -> RelatedViewHolder(
                parent.inflate(R.layout.container_product_detail_related)
            )
            DetailViewType.PRODUCT_UNDISCOVERED -> UndiscoveredViewHolder(
                parent.inflate(R.layout.container_product_detail_undiscovered)
            )
            DetailViewType.PRODUCT_DIVIDER -> DividerViewHolder(
                parent.inflate(R.layout.item_product_detail_divider)
            )
            // The seven PRODUCT_DESCRIPTION_ types, SUBJECT through MORE, each map to an
            // item_description_ layout with the same suffix and a holder imported from hp0.
            DetailViewType.PRODUCT_DESCRIPTION_SUBJECT -> DescriptionSubjectViewHolder(
                parent.inflate(R.layout.item_description_subject)
            )
            DetailViewType.PRODUCT_DESCRIPTION_TEXT -> DescriptionTextViewHolder(
                parent.inflate(R.layout.item_description_text)
            )
            DetailViewType.PRODUCT_DESCRIPTION_SPACE -> DescriptionSpaceViewHolder(
                parent.inflate(R.layout.item_description_space)
            )
            DetailViewType.PRODUCT_DESCRIPTION_LINE -> DescriptionLineViewHolder(
                parent.inflate(R.layout.item_description_line)
            )
            DetailViewType.PRODUCT_DESCRIPTION_QUOTE -> DescriptionQuoteViewHolder(
                parent.inflate(R.layout.item_description_quote)
            )
            DetailViewType.PRODUCT_DESCRIPTION_IMAGE -> DescriptionImageViewHolder(
                parent.inflate(R.layout.item_description_image)
            )
            DetailViewType.PRODUCT_DESCRIPTION_MORE -> DescriptionMoreViewHolder(
                parent.inflate(R.layout.item_description_more)
            )
        }
    }
}
