package receipt;

import app.args.NoticeItem;

/**
 * Creates the receipt web screen's view model (NoticeItem: title, notice and url of the receipt page)
 * for each call; ReceiptDetailActivityMembersInjector holds it as the activity's view-model factory.
 */
public final class ReceiptDetailPresenterFactory implements NoticeItem.Factory {
    @Override
    public final NoticeItem create(String title, String notice, String url) {
        return new NoticeItem(title, notice, url);
    }
}
