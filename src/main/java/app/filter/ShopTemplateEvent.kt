package app.filter

import gift.template.GiftTemplateItem
import app.product.ui.ProductItemState
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaType
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.ShowroomType
import app.product.ProductItemHolder
import app.result5.UiEvent

sealed class ShopTemplateEvent : UiEvent() {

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
        internal class TemplateSelected(
            val template: TemplateState,
            val viewModel: GiftTemplateItem
        ) : TemplateAction()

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
         * OptionFirst and OptionSecond carry identical fields; handlers can tell them apart only
         * by their subclass, so a when over OptionAction must branch on the type.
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
         * GiftThirdFirst and GiftThirdSecond differ only by subclass. The label here is a Long,
         * while OptionAction's label is a String, so values cannot be passed between them
         * unconverted.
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

    class SearchResult2(val query: String?, val count: Int) : ShopTemplateEvent()
    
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
             * SurveyStepA and SurveyStepB share one shape; only the subclass tells the step apart.
             */
            sealed class SurveyStepBase(val position: Int, val timestamp: Long) : SurveyStep() {

                class SurveyStepA(position: Int, timestamp: Long) : SurveyStepBase(position, timestamp)
                class SurveyStepB(position: Int, timestamp: Long) : SurveyStepBase(position, timestamp)
            }

            class SurveyStepFirst(
                val title: String?,
                val timestamp: Long,
                val position: Int,
                val count: Int,
                val subtitle: String?
            ) : SurveyStep()
        }
    }

    sealed class CartAction() : ShopTemplateEvent() {
        class CartAdded(
            val productUuid: String,
            val position: Int,
            val count: Int,
            val title: String?
        ) : CartAction()

        /**
         * CartFirst and CartSecond carry only a position, so the subclass alone identifies the
         * action.
         */
        sealed class CartBase(val position: Int) : CartAction() {

            class CartFirst(position: Int) : CartBase(position)
            class CartSecond(position: Int) : CartBase(position)
        }
    }

    class GiftShowroomAction(
        val template: TemplateState?,
        val timestamp: Long,
        val title: String?,
        val position: Int,
        val count: Int,
        val subtitle: String?
    ) : ShopTemplateEvent()

    /**
     * impressionLog is nullable, so a showroom log may arrive without product impression data.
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
     * templateType and product are kept on the base class, so code holding any ShopItemAction can
     * read them without matching on the subclass.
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

        class ShopItemThird(
            type: ZalnoTraTemplateType,
            product: ProductItemHolder?,
            val position: Int,
            val count: Int,
            val title: String?
        ) : ShopItemAction(type, product)

        /**
         * Unlike the other ShopItemAction subclasses, ShopItemFourth takes a non-null product, so
         * the inherited nullable product is never null for this subclass.
         */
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
         * page is nullable while rank is not; a handler has to cope with a missing page.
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
         * timestamp is an Int here, while every other event in this file holds it as a Long; a
         * Long value must be narrowed before it fits.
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
    
        sealed class ShowroomBase(
            val title: String?,
            val showroomType: ShowroomType?,
            val position: Int,
            val count: Int
        ) : ShowroomSelection() {
        
            /**
             * showroomId is passed up as the base title, so ShowroomFirst exposes its showroom id
             * through the title property and keeps no separate id.
             */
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
        
        /**
         * Carries only a count, with no position or title.
         */
        class ShowroomCount(
            val count : Int
        ) : ShowroomEvent()
    }
}
