package relatedrecommend;

import app.event3.EntityEventListener;
import app.ui.list2.ViewTypedItem;
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.RelatedRecommendProductViewType;

/**
 * One related-recommendation tile of the product detail (ItemBinding2 / ProductImageBinding4, the
 * TYPE_ITEM row of app.review.list2.DynamicViewHolder): the tile shows {@link #imageUrl} and
 * {@link #title}; a click reports the item and its section (DetailSection.SectionData: itemId as
 * the uuid, position, sectionType as the code, sectionId as the name, sectionTitle) to
 * {@link #eventNotifier}, the detail view model. The related-products container's impression log reads
 * {@link #adType} and {@link #productLogDetail}.
 */
public final class RelatedRecommendViewModel implements ViewTypedItem<RelatedRecommendProductViewType> {
    public final EntityEventListener eventNotifier;
    public final String itemId;
    public final int position;
    public final String sectionType;
    public final String sectionId;
    public final String sectionTitle;
    public final String title;
    public final String imageUrl;
    public final String adType;
    public final String productLogDetail;

    public RelatedRecommendViewModel(EntityEventListener eventNotifier, String itemId, int position, String sectionType, String sectionId, String sectionTitle, String title, String imageUrl, String adType, String productLogDetail) {
        this.eventNotifier = eventNotifier;
        this.itemId = itemId;
        this.position = position;
        this.sectionType = sectionType;
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.title = title;
        this.imageUrl = imageUrl;
        this.adType = adType;
        this.productLogDetail = productLogDetail;
    }

    @Override
    public int getViewType() {
        return RelatedRecommendProductViewType.RELATED_PRODUCT_ITEM.ordinal();
    }
}
