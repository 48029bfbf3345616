/*
 * HomeAction is the closed set of events the home screen emits as UiEvent values. Each subtype
 * only holds positions, ids, uuids and text for one kind of interaction; most do nothing else.
 * Abstract parents (TabAction, VideoAction, ContentAction, ViralAction) and sealed parents
 * (AnniversaryClick, DiscoveryClick) group related events so a handler can match a whole group
 * with one is-check. Only ClickVideoAction and DralaZaItemAction override equals, hashCode and
 * toString; every other subtype is a plain holder that is built once and read by a handler.
 */
package app.home.action

import jt0.BaseItem
import kr.zalnobex.me.idus.api.model.magazine.ArticleType
import kr.zalnobex.me.idus.api.model.main.BannerType
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.home.recommend.item.highlight.HighlightType
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import app.home.action.TemplateItem2
import relatedproduct.RelatedProductItem
import kr.zalnobex.me.idus.api.model.main.Product
import base.UiEvent

/**
 * Because the class is sealed, a when over HomeAction can be exhaustive, and adding a subtype
 * makes such whens fail to compile until they handle it. Only ClickVideoAction and
 * DralaZaItemAction define value equality. Every other class here compares by identity.
 */
sealed class HomeAction : UiEvent() {

    /**
     * As an object it has one instance, so every ReviewAction equals every other and carries no
     * data.
     */
    object ReviewAction : HomeAction()

    object NoneAction : HomeAction()

    /**
     * Unlike the objects above, this is a class, so each construction is a new instance and two
     * EmptyActions never compare equal.
     */
    class EmptyAction : HomeAction()

    /**
     * ScrollAction, ToggleAction and FlagAction have the same fields, so a handler can tell them
     * apart only by their type.
     */
    class ScrollAction(val index: Int, val enabled: Boolean) : HomeAction()

    class ToggleAction(val index: Int, val enabled: Boolean) : HomeAction()

    class FlagAction(val index: Int, val enabled: Boolean) : HomeAction()

    // The title is only checked, not kept.
    class TitleAction(title: String, val index: Int, val enabled: Boolean) : HomeAction()

    class PairIndexAction(val index: Int, val count: Int) : HomeAction()

    class PairAction(val first: String?, val second: String?) : HomeAction()

    class TimeAction(val index: Int, val count: Int, val time: Long, val label: String?) : HomeAction()

    /**
     * Like EmptyAction, each instance is distinct and carries no data.
     */
    class EmptyStateAction : HomeAction()

    class QuadAction(val first: String?, val second: String?, val third: String?, val fourth: String?) : HomeAction()

    class FilterAction(val index: Int, val count: Int, val id: Int, val enabled: Boolean, val text: Boolean) : HomeAction()

    class ArticleAction(val id: String?, val articleType: ArticleType, val index: Int, val count: Int) : HomeAction()

    /**
     * ProductCartAction and ProductSelectAction share the same fields; only the type separates a
     * cart event from a select event.
     */
    class ProductCartAction(val productUuid: String, val count: Int, val index: Int, val title: String?, val subtitle: String?, val url: String?) : HomeAction()

    class ProductSelectAction(val productUuid: String, val count: Int, val index: Int, val title: String?, val subtitle: String?, val url: String?) : HomeAction()

    /**
     * Carries both index and position as separate Ints, so callers must fill each on its own.
     */
    class BannerClickAction(
        val index: Int,
        val type: BannerType,
        val url: String?,
        val position: Int,
    ) : HomeAction()

    abstract class TabAction(
        val index: Int,
        val count: Int,
        val id: Long,
        val title: String?,
        val tabs: ArtistMainTabs?,
        val subtitle: String?,
    ) : HomeAction() {
        // Forwards all six values unchanged to TabAction and adds nothing. DrateViaSwitchAction
        // below has the same shape.
        class DrateViaAction(
            index: Int,
            count: Int,
            id: Long,
            title: String?,
            tabs: ArtistMainTabs?,
            subtitle: String?,
        ) : TabAction(index, count, id, title, tabs, subtitle)

        class DrateViaSwitchAction(
            index: Int,
            count: Int,
            id: Long,
            title: String?,
            tabs: ArtistMainTabs?,
            subtitle: String?,
        ) : TabAction(index, count, id, title, tabs, subtitle)
    }

    /**
     * Only type, product, index and position are required, and every other field defaults to null.
     * Because position comes after defaulted parameters, a call that skips any of those defaults
     * must pass position by name. A null field cannot show whether a value was absent or simply
     * not supplied.
     */
    class TemplateAction(
        val type: TemplateType,
        val product: BaseItem,
        val index: Int,
        val count: Int? = null,
        val title: String? = null,
        val subTitle: String? = null,
        val url: String? = null,
        val position: Int,
        val indexByHomeUnit: Int? = null,
        val flag: Boolean? = null,
        val length: Int? = null,
        val landing: String? = null,
        val category: String? = null,
        val query: String? = null,
        val content: String? = null,
        val tag: String? = null,
        val uuid: String? = null,
        val liked: Int? = null,
        val time: Long? = null,
        val user: String? = null,
        val hashTag: String? = null,
        val id: Long? = null,
    ) : HomeAction()

    /**
     * Defines value equality over all four fields, so two clicks on the same video at the same
     * slots compare equal.
     */
    class ClickVideoAction(
        val index: Int,
        val indexByHomeUnit: Int,
        val videoId: Long,
        val recommendId: String?,
    ) : HomeAction() {

        /**
         * Since the class is final, the is-check accepts only ClickVideoAction. The != on
         * recommendId is null-safe, so two null ids count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ClickVideoAction) {
                return false
            }
            if (index != other.index) {
                return false
            }
            if (indexByHomeUnit != other.indexByHomeUnit) {
                return false
            }
            if (recommendId != other.recommendId) {
                return false
            }
            return videoId == other.videoId
        }

        /**
         * Hashes the same four fields that equals compares, so equal actions get equal hashes. For
         * example, index 1, indexByHomeUnit 2, recommendId null and videoId 5 give 1, then 33,
         * then 1023, then 31*1023+5 = 31718.
         */
        override fun hashCode(): Int {
            var result = index
            result = 31 * result + indexByHomeUnit
            result = 31 * result + (recommendId?.hashCode() ?: 0)
            // Folds the 64-bit videoId into 32 bits by xoring its high half into its low half, as
            // Long.hashCode does. For example, 4294967297 xor 1 is 4294967296, whose low 32 bits
            // are 0.
            result = 31 * result + (videoId xor (videoId ushr 32)).toInt()
            return result
        }

        /**
         * The label is "ClickVideo", not the class name, and recommendId is printed before
         * videoId, unlike the constructor order.
         */
        override fun toString(): String =
            "ClickVideo(index=$index, indexByHomeUnit=$indexByHomeUnit, recommendId=$recommendId, videoId=$videoId)"
    }

    /**
     * Groups playback events so a handler can catch any of them with one check on VideoAction.
     */
    abstract class VideoAction : HomeAction() {
        class VideoPlayAction(val index: Int) : VideoAction()
        class VideoPauseAction(val index: Int) : VideoAction()
        class VideoEndAction(val index: Int) : VideoAction()
        /**
         * videoId is a String? here but a Long in ClickVideoAction, so matching progress to a
         * click requires a conversion. duration may be null.
         */
        class VideoProgressAction(
            val index: Int,
            val indexByHomeUnit: Int,
            val progress: Long,
            val duration: Long?,
            val videoId: String?,
            val recommendId: String?,
        ) : VideoAction()
    }

    // The title is only checked, not kept.
    class ProductListAction(title: String, val enabled: Boolean, val index: Int, val modelType: String, val isSurvey: String, val productUuids: List<String>) : HomeAction()

    /**
     * type is nullable, so handlers must cope with a highlight event that has no HighlightType.
     */
    class HighlightAction(val type: HighlightType?, val index: Int) : HomeAction()

    class KeywordChannelAction(val title: String?, val landing: KeywordChannel?, val header: String?, val index: Int, val subTitle: String?, val url: String?) : HomeAction()
    class KeywordChannelSearchAction(val keyword: String, val keywordChannel: KeywordChannel, val enabled: Boolean, val index: Int, val modelType: String, val isSurvey: String) : HomeAction()
    /**
     * Unlike KeywordChannelAction, keywordChannel is non-null here, and so it is in
     * KeywordChannelSearchAction too.
     */
    class KeywordChannelProductAction(val productUuid: String, val landing: String?, val keywordChannel: KeywordChannel, val index: Int, val header: String?, val title: String?, val categoryId: Int) : HomeAction()

    // The title is only checked, not kept.
    class KeywordSuggestAction(val index: Int, val keywordId: String, val keywordName: String, title: String, val scheme: String, val enabled: Boolean) : HomeAction()
    // The title is accepted but not kept.
    class KeywordSearchAction(val productUuid: String, val sort: Int, val position: Int, val keywordId: String, val keywordName: String, title: String?) : HomeAction()

    // The title is only checked, not kept.
    class CategoryAction(title: String, val enabled: Boolean, val categoryId: String, val id: String?, val modelType: String, val isSurvey: String, val length: Int) : HomeAction()
    class SearchAction(val id: Int, val query: String?, val category: String?, val enabled: Int, val title: String?, val name: String?, val subTitle: String?, val url: String?) : HomeAction()
    class KeywordClickAction(val id: Int, val index: Int, val category: String?, val query: String?) : HomeAction()

    /**
     * ProductDetailAction, like the product events after it, keeps productUuid as a non-null
     * String, so each of them must be built with a uuid.
     */
    class ProductDetailAction(val id: Int, val count: Int, val productUuid: String, val category: String?, val title: String?, val price: String?, val url: String?) : HomeAction()
    // The title is accepted but not kept.
    class ProductOrderAction(val productUuid: String, val orderId: Long, title: String?, val position: Int, val index: Int, val indexByHomeUnit: Int, val price: String?, val url: String?) : HomeAction()
    class ProductCommentAction(val id: String?, val time: Int, val count: Int, val productUuid: String, val subTitle: String?, val url: String?) : HomeAction()
    class ProductAction(val productUuid: String, val count: Int, val length: Int) : HomeAction()
    class ProductFilterAction(val productUuid: String, val category: Int, val flag: Boolean, val length: Int, val sort: Int, val position: Int, val text: String?) : HomeAction()
    class ProductViewAction(val productUuid: String, val length: Int, val index: Int, val title: String?) : HomeAction()
    class ProductIndexAction(val indexByHomeUnit: Int, val index: Int, val flag: Int, val productUuid: String, val title: String?) : HomeAction()
    class ProductIndexTextAction(val productUuid: String, val length: Int, val index: Int, val title: String?, val subTitle: String?, val url: String?) : HomeAction()
    /**
     * categoryId is a String here, while KeywordChannelProductAction holds it as an Int.
     */
    class ProductOptionAction(
        val index: Int,
        val count: Int,
        val productUuid: String,
        val categoryId: String,
        val subtitle: String?,
        val image: String?,
        val uuid: String?,
    ) : HomeAction()


    class SortAction(val sort: String?, val category: Int, val title: Int, val enabled: Boolean, val flag: Boolean, val position: Int) : HomeAction()
    class UrlAction(val url: String, val title: Int, val enabled: Boolean) : HomeAction()
    class UrlTabAction(val url: String, val index: Int, val enabled: Boolean) : HomeAction()
    class StringIndexAction(val title: String?, val length: Int, val index: Int, val subTitle: String?) : HomeAction()

    /**
     * Unlike ProductListAction, this class keeps title as a non-null property.
     */
    class ModelSurveyAction(val index: Int, val title: String, val productUuid: String, val modelType: String, val isSurvey: String, val enabled: Boolean) : HomeAction()

    /**
     * These wrap whole model objects and compare by identity, so wrapping the same product twice
     * gives two unequal actions.
     */
    abstract class ContentAction : HomeAction() {
        class ContentCardAction(val content: TemplateItem2) : ContentAction()
        class ProductCardAction(val product: Product) : ContentAction()
        class ProductTagAction(val product: Product) : ContentAction()
        class ProductLinkAction(val product: RelatedProductItem) : ContentAction()
        class ProductSaveAction(val product: RelatedProductItem) : ContentAction()
    }

    /**
     * Grouping viral events under one abstract parent lets a handler match them together.
     * DralaZaItemAction is declared outside this group, so it does not match ViralAction.
     */
    abstract class ViralAction : HomeAction() {
        // The item is accepted but not kept.
        class ViralIndexAction(item: HomeUnitItem?, val index: Int, val indexByHomeUnit: Int, val index2: Long, val label: String?) : ViralAction()
        /**
         * index2 is nullable here but a non-null Long in ViralIndexAction.
         */
        class ViralBannerAction(val index: Int, val name: String?, val index2: Long?, val url: String?) : ViralAction()
        /**
         * As a ViralAction subtype it matches a ViralAction check, unlike DralaZaItemAction.
         */
        class DralaZaDetailAction(val index: Int, val productUuid: String, val indexByHomeUnit: Int, val id: Long, val title: String?, val subTitle: String?) : ViralAction()
    }

    /**
     * Defines value equality over id, index and indexByHomeUnit.
     */
    class DralaZaItemAction(val id: Long, val index: Int, val indexByHomeUnit: Int) : HomeAction() {

        /**
         * Checks index, then id, then indexByHomeUnit, and returns false at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DralaZaItemAction) {
                return false
            }
            if (index != other.index) {
                return false
            }
            if (id != other.id) {
                return false
            }
            return indexByHomeUnit == other.indexByHomeUnit
        }

        /**
         * Equal to 31*(31*index + fold(id)) + indexByHomeUnit, with the Long folded as in
         * ClickVideoAction. For example, index 1, id 5 and indexByHomeUnit 2 give 31, then 36,
         * then 36*31+2 = 1118.
         */
        override fun hashCode(): Int {
            val result = index * 31
            return (result + (id xor (id ushr 32)).toInt()) * 31 + indexByHomeUnit
        }

        /**
         * Prints the label "DralaZa" rather than the class name.
         */
        override fun toString(): String =
            "DralaZa(index=$index, id=$id, indexByHomeUnit=$indexByHomeUnit)"
    }

    /** The refresh button of the recently-purchased (real-time) template. */
    object RecentlyPurchasedRefreshClick : HomeAction()

    /**
     * Clicks in the anniversary template of the unit at unitPosition: an anniversary item (its
     * reference, type and display date, at position), the list, close and add buttons.
     */
    sealed class AnniversaryClick(val unitPosition: Int) : HomeAction() {
        /**
         * Passes unitPosition to the parent, so any AnniversaryClick exposes it without a cast.
         * referenceId is the only non-null identifier.
         */
        class Item(
            val referenceId: Long,
            val referenceType: String?,
            val displayDate: String?,
            val position: Int,
            unitPosition: Int,
        ) : AnniversaryClick(unitPosition)

        /**
         * Inside AnniversaryClick, List names this class and hides kotlin.collections.List, so
         * code in this scope that needs a collection must use the qualified name.
         */
        class List(unitPosition: Int) : AnniversaryClick(unitPosition)
        class Close(unitPosition: Int) : AnniversaryClick(unitPosition)
        class Add(unitPosition: Int) : AnniversaryClick(unitPosition)
    }

    /**
     * Clicks in the discovery feed of the home tab: a product card (its uuid and feed position),
     * the product's favorite heart (with the state before the toggle) and a content card.
     */
    sealed class DiscoveryClick : HomeAction() {
        /**
         * Inside DiscoveryClick, Product names this class and hides the imported Product model
         * that ContentAction uses.
         */
        class Product(val uuid: String?, val position: Int) : DiscoveryClick()
        class Favorite(val uuid: String?, val position: Int, val isFavorite: Boolean) : DiscoveryClick()
        /**
         * contentId and contentType are both nullable, so a handler may receive a content click
         * with neither one set.
         */
        class Content(val contentId: String?, val contentType: String?, val position: Int) : DiscoveryClick()
    }


}
