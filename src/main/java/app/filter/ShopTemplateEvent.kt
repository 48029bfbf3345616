/*
 * Defines the closed set of UI events that the gift shop screens raise, as a sealed hierarchy
 * rooted in UiEvent. Nested sealed classes group the events by screen unit, so the compiler can
 * check a when over one group for completeness. Each event is an immutable holder of the
 * positions, counts, timestamps, ids and log fields its handler needs. Some events hold a
 * TemplateState or a product object instead of copying its fields. These are plain classes, not
 * data classes, so two events are equal only when they are the same instance.
 */
package app.filter

import gift.template.GiftTemplateItem
import app.product.ui.ProductItemState
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaType
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.ShowroomType
import app.product.ProductItemHolder
import app.event.UiEvent

/**
 * The class is sealed, so its direct subclasses must sit in this package and module. A when over
 * ShopTemplateEvent can then cover every case without an else branch.
 */
sealed class ShopTemplateEvent : UiEvent() {

    /**
     * PageLoaded carries the page count, the occasion, the title and the subtitle. PageSelected
     * and PageRefreshed carry only the page position.
     */
    sealed class PageAction : ShopTemplateEvent() {
        class PageSelected(val position: Int) : PageAction()
        class PageRefreshed(val position: Int) : PageAction()
        class PageLoaded(
            val position: Int,
            val pageCount: Int,
            val timestamp: Long,
            val occasionId: Long?,
            val title: String?,
            val subtitle: String?
        ) : PageAction()
    }

    sealed class TemplateAction : ShopTemplateEvent() {
        /**
         * Being internal, this class can only be created or matched by code in the same module. It
         * carries both the template state and the GiftTemplateItem tied to it.
         */
        internal class TemplateSelected(
            val template: TemplateState,
            val viewModel: GiftTemplateItem
        ) : TemplateAction()

        /**
         * Unlike most events here, occasionId is non-null and count is a nullable Long, so a
         * sender must have an occasion in hand before raising it.
         */
        class TemplateOpened(
            val position: Int,
            val timestamp: Long,
            val occasionId: Long,
            val template: TemplateState,
            val count: Long?
        ) : TemplateAction()

        // template is required here but not kept as a property
        class ProductClicked(
            template: TemplateState,
            val occasionId: Long?,
            val position: Int,
            val count: Int,
            val timestamp: Long,
            val productUuid: String,
            val title: String?,
            val subtitle: String?
        ) : TemplateAction()


        /**
         * The shared fields sit in the sealed base, so a handler can read the timestamp, occasion,
         * label and position from any OptionAction. It only needs to branch on OptionFirst or
         * OptionSecond where the two cases must be handled differently.
         */
        sealed class OptionAction(
            val timestamp: Long,
            val occasionId: Long?,
            val label: String?,
            val position: Int
        ) : TemplateAction() {

            class OptionFirst(
                timestamp: Long,
                occasionId: Long?,
                label: String?,
                position: Int
            ) : OptionAction(timestamp, occasionId, label, position)

            class OptionSecond(
                timestamp: Long,
                occasionId: Long?,
                label: String?,
                position: Int
            ) : OptionAction(timestamp, occasionId, label, position)
        }
    }

    sealed class ProductAction : ShopTemplateEvent() {
        class ProductOpened(
            val position: Int,
            val productUuid: String?,
            val count: Int,
            val timestamp: Long,
            val title: String?,
            val subtitle: String?,
            val occasionId: Long?
        ) : ProductAction()
    }


    sealed class GiftAction : ShopTemplateEvent() {

        /**
         * Here label is a nullable Long, not a String as in OptionAction. The two subtypes add no
         * fields of their own, so only their type tells them apart.
         */
        sealed class GiftThird(
            val timestamp: Long,
            val occasionId: Long?,
            val label: Long?,
            val title: String?,
            val position: Int
        ) :
            GiftAction() {

            class GiftThirdFirst(
                timestamp: Long,
                occasionId: Long?,
                label: Long?,
                title: String?,
                position: Int
            ) : GiftThird(timestamp, occasionId, label, title, position)

            class GiftThirdSecond(
                timestamp: Long,
                occasionId: Long?,
                label: Long?,
                title: String?,
                position: Int
            ) : GiftThird(timestamp, occasionId, label, title, position)
        }

        /**
         * count is a Long in GiftFirst but an Int in GiftSecond, so code that handles both must
         * convert one of them.
         */
        class GiftFirst(
            val position: Int,
            val timestamp: Long,
            val count: Long,
            val template: TemplateState,
            val occasionId: Long?
        ) : GiftAction()

        class GiftSecond(
            val position: Int,
            val count: Int,
            val timestamp: Long,
            val occasionId: Long?,
            val productUuid: String,
            val title: String?
        ) : GiftAction()
    }

    /**
     * This event sits at the top level, outside any group, so a when over a narrower group such as
     * PageAction never receives it.
     */
    class SearchResult2(val query: String?, val count: Int) : ShopTemplateEvent()
    
    /**
     * Survey events split into answers and steps. SurveySubmitted also carries the SelvaZaType of
     * the survey, while SurveyPicked carries a timestamp instead.
     */
    sealed class SurveyAction : ShopTemplateEvent() {
        sealed class SurveyAnswer : SurveyAction() {
            class SurveyPicked(
                val position: Int,
                val count: Int,
                val timestamp: Long,
                val title: String?
            ) :
                SurveyAnswer()

            class SurveySubmitted(
                val position: Int,
                val count: Int,
                val title: String?,
                val subtitle: String?,
                val type: SelvaZaType
            ) : SurveyAnswer()
        }

        sealed class SurveyStep : SurveyAction() {
            /**
             * The two subtypes have identical fields in the base. Only a type check distinguishes
             * step A from step B.
             */
            sealed class SurveyStepBase(val position: Int, val timestamp: Long) : SurveyStep() {

                class SurveyStepA(position: Int, timestamp: Long) : SurveyStepBase(position, timestamp)
                class SurveyStepB(position: Int, timestamp: Long) : SurveyStepBase(position, timestamp)
            }

            /**
             * SurveyStepFirst is not under SurveyStepBase, so a branch on SurveyStepBase does not
             * match it.
             */
            class SurveyStepFirst(
                val title: String?,
                val timestamp: Long,
                val position: Int,
                val count: Int,
                val subtitle: String?
            ) : SurveyStep()
        }
    }

    /**
     * CartAdded carries the product uuid and title. The CartBase subtypes carry only a position.
     */
    sealed class CartAction() : ShopTemplateEvent() {
        class CartAdded(
            val productUuid: String,
            val position: Int,
            val count: Int,
            val title: String?
        ) : CartAction()

        sealed class CartBase(val position: Int) : CartAction() {

            class CartFirst(position: Int) : CartBase(position)
            class CartSecond(position: Int) : CartBase(position)
        }
    }

    /**
     * Here and in ShowroomLog the template is nullable, so a handler must cope with an event that
     * has no TemplateState.
     */
    class GiftShowroomAction(
        val template: TemplateState?,
        val timestamp: Long,
        val title: String?,
        val position: Int,
        val count: Int,
        val subtitle: String?
    ) : ShopTemplateEvent()

    /**
     * impressionLog is a nullable ProductItemState rather than a list of JSON objects.
     */
    class ShowroomLog(
        val template: TemplateState?,
        val timestamp: Long,
        val position: Int,
        val count: Int,
        val title: String?,
        val impressionLog: ProductItemState?
    ) : ShopTemplateEvent()

    /**
     * The template type and product live in the base, so any ShopItemAction can be handled by type
     * and product without knowing its subtype. ShopItemFourth alone demands a non-null product,
     * yet reading it through the base still gives a nullable value.
     */
    sealed class ShopItemAction(
        val templateType: ZalnoTraTemplateType,
        val product: ProductItemHolder?
    ) : ShopTemplateEvent() {

        class ShopItemFirst(
            type: ZalnoTraTemplateType,
            val occasionId: Long?,
            val position: Int,
            val count: Int,
            val timestamp: Long,
            val title: String?,
            product: ProductItemHolder?,
            val subtitle: String?
        ) : ShopItemAction(type, product)

        class ShopItemSecond(
            type: ZalnoTraTemplateType,
            val timestamp: Long,
            val occasionId: Long?,
            val position: Int,
            val count: Int,
            product: ProductItemHolder?,
            val title: String?
        ) : ShopItemAction(type, product)

        /**
         * ShopItemThird carries no timestamp or occasion, unlike the first two.
         */
        class ShopItemThird(
            type: ZalnoTraTemplateType,
            product: ProductItemHolder?,
            val position: Int,
            val count: Int,
            val title: String?
        ) : ShopItemAction(type, product)

        class ShopItemFourth(
            type: ZalnoTraTemplateType,
            val timestamp: Long,
            val position: Int,
            val count: Int,
            product: ProductItemHolder,
            val title: String?,
            val subtitle: String?
        ) : ShopItemAction(type, product)
    
        /**
         * ShowroomItem adds the showroom id, type and rank, plus a page that is nullable.
         */
        class ShowroomItem(
            type: ZalnoTraTemplateType,
            product: ProductItemHolder?,
            val showroomId: String,
            val showroomType: ShowroomType,
            val position: Int,
            val count: Int,
            val rank: Int,
            val page: Int?,
            val title: String?
        ) : ShopItemAction(type, product)
        
    }

    sealed class ShowroomSelection : ShopTemplateEvent() {
        /**
         * Here timestamp is an Int while most other events use Long, and rank is nullable.
         */
        class ShowroomSelected(
            val productUuid: String,
            val showroomId: String,
            val showroomType: ShowroomType,
            val position: Int,
            val count: Int,
            val timestamp: Int,
            val rank: Int?,
            val title: String?
        ) : ShowroomSelection()
    
        /**
         * showroomType is nullable in the base. Code that reads it through ShowroomBase must
         * handle null, even for a ShowroomFirst, which requires a non-null type.
         */
        sealed class ShowroomBase(
            val title: String?,
            val showroomType: ShowroomType?,
            val position: Int,
            val count: Int
        ) : ShowroomSelection() {
        
            class ShowroomFirst(
                showroomId: String,
                showroomType: ShowroomType,
                position: Int,
                count: Int, 
            ) : ShowroomBase(showroomId, showroomType, position, count)
            
            class ShowroomSecond(
                title: String?,
                type: ShowroomType?,
                position: Int,
                count: Int,
            ): ShowroomBase(title, type, position, count)
        }
    }

    /**
     * ShowroomCount carries only a count. The other two events carry a title and a position.
     */
    sealed class ShowroomEvent : ShopTemplateEvent() {
        class ShowroomOpened(
            val title: String?,
            val position: Int
        ) : ShowroomEvent()
        
        class ShowroomClicked(
            val title: String?,
            val productUuid: String,
            val subtitle: String?,
            val position: Int,
            val count: Int
        ) : ShowroomEvent()
        
        class ShowroomCount(
            val count : Int
        ) : ShowroomEvent()
    }


    // Gift shop list events: clicks the tracker logs and the view model handles. Positions are
    // zero-based; the tracker logs them one-based.

    /** A favourite toggle on a gift shop product; [product] holds the uuid and the state. */
    sealed class Favorite(val product: FavoriteProduct) : ShopTemplateEvent() {
        /**
         * pagePosition is a nullable Long, while the other positions are Int. The same shape
         * appears in Showroom.ProductClick.
         */
        class ShowroomProduct(
            product: FavoriteProduct,
            val showroomId: String?,
            val showroomType: ShowroomType,
            val position: Int,
            val unitPosition: Int,
            val sameUnitPosition: Int,
            val pagePosition: Long?,
            val logDetail: String?
        ) : Favorite(product)

        /**
         * Each Favorite subtype adds its unit's own context next to the positions and log detail:
         * a showroom, an order list, a review keyword, an engraving category or a best gift
         * filter.
         */
        class OrderListProduct(
            product: FavoriteProduct,
            val position: Int,
            val unitPosition: Int,
            val logDetail: String?
        ) : Favorite(product)

        class AiReviewProduct(
            product: FavoriteProduct,
            val templateType: ZalnoTraTemplateType,
            val keyword: String?,
            val occasionId: Long?,
            val position: Int,
            val unitPosition: Int,
            val logDetail: String?
        ) : Favorite(product)

        class CustomEngravingProduct(
            product: FavoriteProduct,
            val displayCategoryId: Long?,
            val occasionId: Long?,
            val position: Int,
            val unitPosition: Int,
            val logDetail: String?
        ) : Favorite(product)

        class BestObviRia(
            product: FavoriteProduct,
            val filter: String?,
            val displayCategoryId: Long?,
            val occasionId: Long?,
            val position: Int,
            val unitPosition: Int,
            val logDetail: String?
        ) : Favorite(product)
    }

    /** The product of a favourite event: its uuid and its favourite state after the toggle. */
    class FavoriteProduct(val uuid: String?, val state: State) {
        /**
         * The favourite flag is wrapped in its own class, so a handler reads it as
         * product.state.favorite.
         */
        class State(val favorite: Boolean)
    }

    sealed class Showroom : ShopTemplateEvent() {
        /**
         * Both the product uuid and the showroom id are nullable here.
         */
        class ProductClick(
            val productUuid: String?,
            val showroomId: String?,
            val showroomType: ShowroomType,
            val position: Int,
            val unitPosition: Int,
            val sameUnitPosition: Int,
            val pagePosition: Long?,
            val logDetail: String?
        ) : Showroom()

        /** The bottom see-all button; [ScrollEnd] is the same click reached by scrolling. */
        open class SeeAll(
            val showroomId: String?,
            val showroomType: ShowroomType,
            val unitPosition: Int,
            val sameUnitPosition: Int
        ) : Showroom() {
            /**
             * ScrollEnd extends SeeAll, so an is SeeAll check also matches it. A when that must
             * tell the two apart has to test ScrollEnd first.
             */
            class ScrollEnd(
                showroomId: String?,
                showroomType: ShowroomType,
                unitPosition: Int,
                sameUnitPosition: Int
            ) : SeeAll(showroomId, showroomType, unitPosition, sameUnitPosition)
        }
    }

    /**
     * deeplink may be null, as in ShopEvent.EventBanner.
     */
    class EventBannerClick(val deeplink: String?, val unitPosition: Int) : ShopTemplateEvent()

    sealed class OrderList : ShopTemplateEvent() {
        class ProductClick(
            val productUuid: String?,
            val position: Int,
            val unitPosition: Int,
            val logDetail: String?
        ) : OrderList()

        /**
         * Same pattern as Showroom.SeeAll: ScrollEnd is a SeeAll, so it must be tested before
         * SeeAll.
         */
        open class SeeAll(val unitPosition: Int) : OrderList() {
            class ScrollEnd(unitPosition: Int) : SeeAll(unitPosition)
        }
    }

    sealed class GiftSent : ShopTemplateEvent() {
        class ProductClick(
            val productUuid: String?,
            val orderNum: String?,
            val position: Int,
            val unitPosition: Int,
            val logDetail: String?
        ) : GiftSent()

        /**
         * Unlike the other units, GiftSent has a final SeeAll with no scroll-end subtype.
         */
        class SeeAll(val unitPosition: Int) : GiftSent()

        /**
         * DetailClick carries only the order number, which may be null, and the unit position.
         */
        class DetailClick(val orderNum: String?, val unitPosition: Int) : GiftSent()
    }

    sealed class GiftGuide : ShopTemplateEvent() {
        sealed class Occasion : GiftGuide() {
            class ThemeClick(
                val themeId: Long?,
                val keyword: String?,
                val occasionId: Long?,
                val position: Int,
                val unitPosition: Int
            ) : Occasion()

            /**
             * This SeeAll is sealed, so it cannot be created directly. The click arrives as Bottom
             * or ScrollEnd, and an is SeeAll branch catches both. occasionId is non-null here,
             * unlike in ThemeClick.
             */
            sealed class SeeAll(val occasionId: Long, val unitPosition: Int) : Occasion() {
                class Bottom(occasionId: Long, unitPosition: Int) : SeeAll(occasionId, unitPosition)
                class ScrollEnd(occasionId: Long, unitPosition: Int) : SeeAll(occasionId, unitPosition)
            }
        }

        sealed class Survey : GiftGuide() {
            /**
             * The option id, survey type and image URL are all nullable.
             */
            class OptionClick(
                val optionId: String?,
                val surveyType: SelvaZaType?,
                val imageUrl: String?,
                val position: Int,
                val unitPosition: Int
            ) : Survey()

            /**
             * OccasionClick carries a nullable occasion id with the option's position.
             */
            class OccasionClick(
                val occasionId: Long?,
                val position: Int,
                val unitPosition: Int
            ) : Survey()
        }
    }

    /**
     * Holds the whole TemplateState with the keyword and occasion, so a handler can reach the
     * template's other fields.
     */
    class AiReviewKeywordClick(
        val template: TemplateState,
        val keyword: String?,
        val occasionId: Long?,
        val position: Int,
        val unitPosition: Int
    ) : ShopTemplateEvent()

    /**
     * The product arrives as a ReviewProduct wrapping a Response, so its uuid is read as
     * item.response.productUuid.
     */
    class AiReviewProductClick(
        val template: TemplateState,
        val item: ReviewProduct,
        val keyword: String?,
        val occasionId: Long?,
        val position: Int,
        val unitPosition: Int
    ) : ShopTemplateEvent()

    /** A product of the review keyword unit: [response] carries its uuid and log detail. */
    class ReviewProduct(val response: Response) {
        class Response(val productUuid: String?, val productLogDetail: String?)
    }

    sealed class CustomEngraving : ShopTemplateEvent() {
        /**
         * The category and occasion ids are nullable, as are the uuid and log detail.
         */
        class ProductClick(
            val productUuid: String?,
            val displayCategoryId: Long?,
            val occasionId: Long?,
            val position: Int,
            val unitPosition: Int,
            val logDetail: String?
        ) : CustomEngraving()

        open class SeeAll(
            val displayCategoryId: Long?,
            val occasionId: Long?,
            val unitPosition: Int
        ) : CustomEngraving() {
            /**
             * ScrollEnd passes all three fields unchanged to SeeAll and is matched by an is SeeAll
             * check.
             */
            class ScrollEnd(displayCategoryId: Long?, occasionId: Long?, unitPosition: Int) :
                SeeAll(displayCategoryId, occasionId, unitPosition)
        }

        /**
         * CategoryClick carries both a categoryId and a displayCategoryId.
         */
        class CategoryClick(
            val categoryId: Long?,
            val displayCategoryId: Long?,
            val occasionId: Long?,
            val unitPosition: Int
        ) : CustomEngraving()
    }

    sealed class BestGift : ShopTemplateEvent() {
        /**
         * The best gift product click adds the active filter to the category and occasion context.
         */
        class ProductClick(
            val productUuid: String?,
            val filter: String?,
            val displayCategoryId: Long?,
            val occasionId: Long?,
            val position: Int,
            val unitPosition: Int,
            val logDetail: String?
        ) : BestGift()

        open class SeeAll(
            val filter: String?,
            val displayCategoryId: Long?,
            val occasionId: Long?,
            val unitPosition: Int
        ) : BestGift() {
            /**
             * As with the other units, a when must test ScrollEnd before SeeAll to tell them
             * apart.
             */
            class ScrollEnd(filter: String?, displayCategoryId: Long?, occasionId: Long?, unitPosition: Int) :
                SeeAll(filter, displayCategoryId, occasionId, unitPosition)
        }

        class CategoryClick(
            val categoryId: Long?,
            val displayCategoryId: Long?,
            val occasionId: Long?,
            val unitPosition: Int
        ) : BestGift()

        /**
         * QuickFilterClick wraps a QuickFilter. Its selected.enabled flag gives the chip's state
         * after the click.
         */
        class QuickFilterClick(val quickFilter: QuickFilter) : BestGift()

        /** A quick filter chip of the best gift unit; [selected] tells whether it is now on. */
        class QuickFilter(
            val title: String?,
            val position: Int,
            val displayCategoryId: Long?,
            val occasionId: Long?,
            val selected: Selection
        ) {
            /**
             * The selection state sits in its own class, so a handler reads it as
             * quickFilter.selected.enabled.
             */
            class Selection(val enabled: Boolean)
        }
    }

    sealed class ComingAnniversary : ShopTemplateEvent() {
        /**
         * GiftFindClick carries the same nullable reference fields as ShopEvent.ChatbotImpression
         * and Chatbot.SuggestionClick.
         */
        class GiftFindClick(
            val referenceId: Long?,
            val referenceType: String?,
            val displayDate: String?,
            val occasionId: Long?,
            val position: Int,
            val unitPosition: Int
        ) : ComingAnniversary()

        /**
         * ListClick and AddClick carry only the unit position.
         */
        class ListClick(val unitPosition: Int) : ComingAnniversary()

        class AddClick(val unitPosition: Int) : ComingAnniversary()
    }

    sealed class Chatbot : ShopTemplateEvent() {
        /**
         * suggestionPosition is kept apart from unitPosition.
         */
        class SuggestionClick(
            val referenceId: Long?,
            val referenceType: String?,
            val displayDate: String?,
            val occasionId: Long?,
            val suggestionPosition: Int,
            val unitPosition: Int
        ) : Chatbot()
    }

    /** A like on a product row; the view model flips [LikeableProduct.isLiked] at once. */
    class LikeClicked(val product: LikeableProduct) : ShopTemplateEvent()

    /** A product that can be liked from the gift shop list. */
    interface LikeableProduct {
        val uuid: String
        /**
         * isLiked is a val, but the ObservableBoolean it holds is mutable. The like state can
         * therefore change and notify bound views without replacing the product.
         */
        val isLiked: androidx.databinding.ObservableBoolean
    }

    /**
     * Unlike the review events, the keyword here is non-null.
     */
    class KeywordSelected(val template: TemplateState, val keyword: String) : ShopTemplateEvent()

    sealed class GiftList : ShopTemplateEvent() {
        /**
         * cursor is nullable and travels with the template whose list is being loaded.
         */
        class LoadMore(val template: TemplateState, val cursor: Long?) : GiftList()
    }

    sealed class ProductList : ShopTemplateEvent() {
        class CategorySelected(val template: TemplateState, val categoryId: Long?) : ProductList()
        /**
         * Both events carry the template they apply to. CategorySelected allows a null category
         * id.
         */
        class FilterSelected(val template: TemplateState, val filter: productlist.ProductFilter) : ProductList()
    }

    sealed class Anniversary : ShopTemplateEvent() {
        /**
         * Carries the same three fields as SelectedAnniversary, with the same nullability.
         */
        class Selected(val referenceType: String, val referenceId: Long, val userOccasionId: Long?) : Anniversary()
    }

    sealed class Header : ShopTemplateEvent() {
        sealed class Reference : Header() {
            /**
             * Closed is an object: a single instance with no data, so it can be matched with is or
             * ==.
             */
            object Closed : Reference()
        }
    }
}
