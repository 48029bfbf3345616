package frameviewdata;

import app.event3.EntityEventListener;

/**
 * The data of a home "show more" footer (FrameAppBarBinding / HomeFooterBinding3): the app bar's subtitle, and the
 * category that a tap on the frame opens (posted to {@code eventListener} as ListEvents.CategoryProductEvent(categoryId,
 * categoryName)).
 */
public final class FrameViewData {
    public final String subtitle;
    public final String categoryId;
    public final String categoryName;
    public final EntityEventListener eventListener;

    public FrameViewData(String subtitle, String categoryId, String categoryName, EntityEventListener eventListener) {
        this.subtitle = subtitle;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.eventListener = eventListener;
    }
}
