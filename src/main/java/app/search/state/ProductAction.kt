/*
 * Defines the UI events that search product sections emit, such as taps, impressions, favourites
 * and see-all links. Each event is a class or a singleton object under the sealed ProductAction,
 * so a when over it can be exhaustive. Most events carry what a receiver needs to act on the tap:
 * product state, position, link, label or price range.
 */
package app.search.state

import app.product.ui.ProductItemState
import base.UiEvent

sealed class ProductAction : UiEvent() {
    class ShortcutClick(
      val productId: String?,
      val name: String?,
      val imageUrl: String?,
      val price: String?,
      val brand: String?,
      val position: Int
    ) : ProductAction()

    /**
     * A singleton object because it carries no data; match it by identity or with is.
     */
    object ClearAll : ProductAction()

    /** The spell-correction header's icon was clicked (app.binding2.ProductHeaderBinding, layout_search_spell_correction). */
    object IconClicked : ProductAction()
    /**
     * Abstract, so only its two nested subclasses are created. A handler can match either one
     * through this type and read the shared id, position and timestamp.
     */
    abstract class RisingArtistCardAction(val id: String?, val position: Int, val timestamp: Long) :
        ProductAction() {
        class RisingArtistCardImpression(id: String?, position: Int, timestamp: Long) :
            RisingArtistCardAction(id, position, timestamp)

        class RisingArtistSeeAll(
          id: String?,
          position: Int,
          timestamp: Long
        ) :
            RisingArtistCardAction(id, position, timestamp)
    }

    class GiftRecommendClick(val item: ProductItemState?, val label: String?, val url: String?) :
        ProductAction()

    class GiftRecommendFavoriteClick(
      val item: ProductItemState?,
      val label: String?,
      val url: String?
    ) : ProductAction()

    class DrataRexSeeAll(val title: String?, val url: String?) : ProductAction()

    class CalleRelSeeAll(val occasion: String?) : ProductAction()

    class AiReviewKeywordClick(val position: Int, val keyword: String) : ProductAction()

    class AiReviewProductClick(val reviewKeyword: String, val item: ProductItemState?) :
        ProductAction()

    class AiReviewFavoriteClick(val reviewKeyword: String, val item: ProductItemState?) :
        ProductAction()

    /**
     * source is only a constructor parameter and is not stored, so receivers of this event cannot
     * read it.
     */
    class RisingArtistClick(
      val item: ProductItemState?,
      val timestamp: Long,
      source: String?,
      val minPrice: Int,
      val maxPrice: Int,
      val sort: String?
    ) : ProductAction()

    /**
     * Carries the same fields as RisingArtistClick except the source argument.
     */
    class RisingArtistFavoriteClick(
      val item: ProductItemState?,
      val timestamp: Long,
      val minPrice: Int,
      val maxPrice: Int,
      val sort: String?
    ) : ProductAction()
}
