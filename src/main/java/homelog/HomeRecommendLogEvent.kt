package homelog

import app.result5.UiEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.api.model.magazine.ArticleType
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.highlight.HighlightType
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import logevent.LogEvent
import org.json.JSONObject
import product.FavoriteTarget

/**
 * Taps on the home recommend tab. The items post them to the tab's view model as entities and the
 * tab's log service turns each into a click log of its template's section.
 *
 * Positions are 0-based here; the log service adds one when it logs them. [isScrollEnd] tells a
 * see-all tap at the end of a scrolled row (true) from one on the bottom button (false).
 */
sealed class HomeRecommendLogEvent : UiEvent(), LogEvent {

    class BannerItemLogEvent(val showroomId: Int, val position: Int) : HomeRecommendLogEvent()

    object BannerSeeAllLogEvent : HomeRecommendLogEvent()

    class ShortcutLogEvent(
        val shortcutName: String?,
        val bannerItemId: String?,
        val bannerSetId: String?,
        val deeplinkUri: String?
    ) : HomeRecommendLogEvent()

    class RecentRecommendSubHeaderLogEvent(val productUuid: String?) : HomeRecommendLogEvent()

    class RecentRecommendProductLogEvent(
        val productUuid: String,
        val position: Int,
        val unitPosition: Int,
        val baseProductUuid: String?,
        val modelType: String?,
        val isSurvey: String?
    ) : HomeRecommendLogEvent()

    class RecentRecommendSeeAllLogEvent(
        val isScrollEnd: Boolean,
        val unitPosition: Int,
        val modelType: String?,
        val isSurvey: String?
    ) : HomeRecommendLogEvent()

    class ShowroomProductLogEvent(
        val productUuid: String,
        val showroomId: Int,
        val position: Int,
        val unitPosition: Int,
        val bigItemPosition: Int?
    ) : HomeRecommendLogEvent()

    class ShowroomSeeAllLogEvent(
        val showroomId: Int,
        val isScrollEnd: Boolean,
        val unitPosition: Int,
        val bigItemPosition: Int?
    ) : HomeRecommendLogEvent()

    /** The see-more tap of the user recommend row; [logger] then logs the impressions of [items]. */
    class UserRecommendLogEvent(
        val categoryName: String?,
        val modelType: String,
        val isSurvey: String,
        val pagePosition: Int,
        val unitPosition: Int,
        val logger: ListImpressionLogger,
        val items: List<JSONObject>
    ) : HomeRecommendLogEvent()

    class UserRecommendProductLogEvent(
        val productUuid: String?,
        val categoryName: String?,
        val modelType: String?,
        val isSurvey: String?,
        val position: Int,
        val pagePosition: Int,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    class SessionProductLogEvent(
        val productUuid: String,
        val position: Int,
        val unitPosition: Int,
        val modelType: String?,
        val isSurvey: String?
    ) : HomeRecommendLogEvent()

    class SessionSeeAllLogEvent(
        val isScrollEnd: Boolean,
        val unitPosition: Int,
        val modelType: String?,
        val isSurvey: String?
    ) : HomeRecommendLogEvent()

    class AdSessionProductLogEvent(
        val productUuid: String,
        val position: Int,
        val unitPosition: Int,
        val artistId: String?,
        val adType: String?,
        val productLogDetail: String?
    ) : HomeRecommendLogEvent()

    class AdSessionSeeAllLogEvent(val isScrollEnd: Boolean, val unitPosition: Int) : HomeRecommendLogEvent()

    class OfferBannerLogEvent(val offerId: Long, val todayBannerType: UserEventType) : HomeRecommendLogEvent()

    class FavoriteProductLogEvent(
        val productUuid: String,
        val position: Int,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    class FavoriteSeeAllLogEvent(val isScrollEnd: Boolean, val unitPosition: Int) : HomeRecommendLogEvent()

    class ShowroomTimeProductLogEvent(
        val productUuid: String,
        val showroomId: Int,
        val position: Int,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    class ShowroomTimeSeeAllLogEvent(
        val showroomId: Int,
        val isScrollEnd: Boolean,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    /** A magazine cell; [objectName] is the weekly artist id or the article id, by [magazineType]. */
    class MagazineLogEvent(
        val magazineType: ArticleType,
        val objectName: String?,
        val position: Int,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    class MagazineSeeAllLogEvent(val isScrollEnd: Boolean, val unitPosition: Int) : HomeRecommendLogEvent()

    class NewProductLogEvent(
        val productUuid: String,
        val position: Int,
        val unitPosition: Int,
        val modelType: String?,
        val isSurvey: String?
    ) : HomeRecommendLogEvent()

    class NewProductSeeAllLogEvent(
        val isScrollEnd: Boolean,
        val unitPosition: Int,
        val modelType: String?,
        val isSurvey: String?
    ) : HomeRecommendLogEvent()

    class AdNewProductLogEvent(
        val productUuid: String,
        val position: Int,
        val unitPosition: Int,
        val modelType: String?,
        val isSurvey: String?,
        val artistId: String?,
        val adType: String?
    ) : HomeRecommendLogEvent()

    class AdNewProductSeeAllLogEvent(
        val isScrollEnd: Boolean,
        val unitPosition: Int,
        val modelType: String?,
        val isSurvey: String?
    ) : HomeRecommendLogEvent()

    class MireTecProductLogEvent(
        val productUuid: String?,
        val displayCategoryId: String?,
        val modelType: String?,
        val isSurvey: String?,
        val productLogDetail: String?,
        val position: Int,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    class MireTecSeeAllLogEvent(
        val isScrollEnd: Boolean,
        val displayCategoryId: String?,
        val modelType: String?,
        val isSurvey: String?,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    class MireTecCategoryLogEvent(
        val categoryId: String?,
        val displayCategoryId: String?,
        val modelType: String?,
        val isSurvey: String?,
        val productLogDetail: String?,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    class TumblbugProductLogEvent(
        val projectId: String?,
        val position: Int,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    class TumblbugSeeAllLogEvent(val isScrollEnd: Boolean, val unitPosition: Int) : HomeRecommendLogEvent()

    class KeywordLogEvent(
        val keywordValue: String?,
        val keywordChannel: KeywordChannel?,
        val keywordName: String?,
        val modelType: String?,
        val isSurvey: String?,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    class KeywordRecommendProductLogEvent(
        val productUuid: String?,
        val keywordChannel: KeywordChannel,
        val keywordName: String?,
        val modelType: String?,
        val isSurvey: String?,
        val position: Int,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    class KeywordSeeAllLogEvent(
        val isScrollEnd: Boolean,
        val keywordChannel: KeywordChannel,
        val keywordName: String?,
        val modelType: String?,
        val isSurvey: String?,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    /** The favorite button of a product in any template; the positions a template lacks are null. */
    class FavoriteButtonLogEvent(
        val product: FavoriteTarget,
        val templateType: TemplateType,
        val showroomId: Int? = null,
        val position: Int? = null,
        val unitPosition: Int? = null,
        val bigItemPosition: Int? = null,
        val pagePosition: Int? = null,
        val displayCategoryId: String? = null,
        val baseProductUuid: String? = null,
        val modelType: String? = null,
        val isSurvey: String? = null,
        val adType: String? = null,
        val productLogDetail: String? = null
    ) : HomeRecommendLogEvent()

    class SalesProductClickEvent(
        val productUuid: String,
        val position: Int,
        val unitPosition: Int,
        val productLogDetail: String?
    ) : HomeRecommendLogEvent()

    /** The see-all tap of the sale row, at the end of the scrolled row or on the bottom button. */
    sealed class SaleSeeAllClickEvent(val unitPosition: Int, val unitLogDetail: String?) : HomeRecommendLogEvent() {
        class ScrollEnd(unitPosition: Int, unitLogDetail: String?) : SaleSeeAllClickEvent(unitPosition, unitLogDetail)

        class Bottom(unitPosition: Int, unitLogDetail: String?) : SaleSeeAllClickEvent(unitPosition, unitLogDetail)
    }

    class UndiscoveredProductClickEvent(
        val productUuid: String?,
        val baseProductUuid: String?,
        val productLogDetail: String?,
        val position: Int,
        val pagePosition: Int,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    /** The see-more tap of the undiscovered row; [logger] then logs the impressions of [items]. */
    class UndiscoveredSeeMoreClickEvent(
        val unitPosition: Int,
        val unitLogDetail: String?,
        val pagePosition: Int,
        val recentlyProductUuid: String,
        val logger: ListImpressionLogger,
        val items: List<JSONObject>
    ) : HomeRecommendLogEvent()

    class AdProductClickLogEvent(
        val productUuid: String?,
        val productLogDetail: String?,
        val adType: String?,
        val artistId: String?,
        val position: Int,
        val pagePosition: Int,
        val unitPosition: Int
    ) : HomeRecommendLogEvent()

    /** The see-more tap of the ad undiscovered row; [logger] then logs the impressions of [items]. */
    class AdUndiscoveredSeeMoreClickEvent(
        val unitPosition: Int,
        val unitLogDetail: String?,
        val pagePosition: Int,
        val logger: ListImpressionLogger,
        val items: List<JSONObject>
    ) : HomeRecommendLogEvent()

    class HighlightClickLogEvent(val type: HighlightType?, val position: Int) : HomeRecommendLogEvent()
}
