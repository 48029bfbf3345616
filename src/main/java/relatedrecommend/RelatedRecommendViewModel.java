package relatedrecommend;

import app.event3.EntityEventListener;

/**
 * One related-recommendation tile of the product detail (ItemBinding2 / ProductImageBinding4, the
 * TYPE_ITEM row of app.review.list2.DynamicViewHolder): the tile shows {@link #imageUrl} and
 * {@link #title}; a click reports the item and its section (DetailSection.SectionData: itemId as
 * the uuid, position, sectionType as the code, sectionId as the name, sectionTitle) to
 * {@link #eventNotifier}, the detail view model.
 */
public final class RelatedRecommendViewModel {
    public final EntityEventListener eventNotifier;
    public final String itemId;
    public final int position;
    public final String sectionType;
    public final String sectionId;
    public final String sectionTitle;
    public final String title;
    public final String imageUrl;

    public RelatedRecommendViewModel(EntityEventListener eventNotifier, String itemId, int position, String sectionType, String sectionId, String sectionTitle, String title, String imageUrl) {
        this.eventNotifier = eventNotifier;
        this.itemId = itemId;
        this.position = position;
        this.sectionType = sectionType;
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
