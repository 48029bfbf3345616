package home

import app.result5.BaseEvent

/**
 * Impressions of the home tab's templates, sent to the home template logger: a banner of a
 * showroom (once per showroom until the screen pauses), and the item at [position] of a template's
 * list (products, articles, live sales, anniversaries), which the logger caches in that template's
 * impression list.
 */
sealed class HomeImpression : BaseEvent() {

    class Banner(val showroomId: Int, val position: Int) : HomeImpression()

    sealed class ListItem(val position: Int) : HomeImpression()

    class RecommendProducts(position: Int) : ListItem(position)
    class FavoriteProducts(position: Int) : ListItem(position)
    class GiftProducts(position: Int) : ListItem(position)
    class MagazineArticles(position: Int) : ListItem(position)
    class MireTecProducts(position: Int) : ListItem(position)
    class KeywordProducts(position: Int) : ListItem(position)

    /** Impressions of the templates that share or add trackers: live sales and anniversaries. */
    sealed class Extra(position: Int) : ListItem(position) {
        class LiveProducts(position: Int) : Extra(position)
        class LiveUsers(position: Int) : Extra(position)
        class Anniversaries(position: Int) : Extra(position)
    }
}
