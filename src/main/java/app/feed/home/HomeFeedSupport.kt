package app.feed.home

import androidx.databinding.ObservableBoolean
import app.artist.item.ArtistItemModel
import app.event3.BaseEventViewModel
import app.home.action.HomeAction
import app.home.recommend.RecommendItemModel
import app.home.action.ImpressionLoggers
import app.home.action.TemplateItem2
import app.product.impression.HomeTemplateLogger
import app.survey.template.TemplateFilter
import app.template.list.FilterTemplateItem
import home.gift.occasion.GiftOccasionItem
import app.ui.singleitem.ItemState
import home.gift.survey.GiftSurveyHeader
import home.miretec.MireTecSection
import home.recommend.keyword.KeywordRecommendGroupItem
import home.mapper.SectionItem
import home.survey.SurveyViewModel
import jt0.BaseItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import productcard.ProductCardItem
import search.keyword.SearchKeywordItem
import user.session.LoginStateStore

// The names under which the home feed view model reads its section rows, products and helpers.

/** The home template unit this row shows; null for a unit's slot that waits for its answer ([PendingUnit]). */
fun SectionItem.data(): TemplateItem2? = if (this is PendingUnit) null else template

/** A product's wish (favourite) state, the observable its heart is bound to. */
fun BaseItem.likeState(): ObservableBoolean = selectedState

fun BaseItem.productUuid(): String = productUuid

/** Starts logging the view model's ui and log events through this logger. */
fun HomeTemplateLogger.bind(viewModel: BaseEventViewModel) = observeLogs(viewModel)

/** False once the user chose to hide the content [id] for today ("stop watching"). */
fun LoginStateStore.isWatching(id: String): Boolean = shouldShow(id)

/** The impression trackers of the shown units; cleared, they are built again and log anew. */
val ImpressionLoggers.loggedImpressions: MutableMap<TemplateItem2, ListImpressionLogger>
    get() = exposureLoggerByItem

/** The shared home loading flag, shown while the home template loads. */
val SurveyViewModel.isHomeLoading: ObservableBoolean get() = loading

/** The selected filter of a casual gift section. */
fun FilterTemplateItem.selectedOption(): TemplateFilter? = findSelectedFilter()

/** The selected occasion of a gift survey gateway section. */
fun GiftSurveyHeader.selectedAnswer(): GiftOccasionItem? = givenOccasions.firstOrNull { it.occasionId == selectedOccasionId }

val GiftOccasionItem.answerId: Long get() = occasionId

/** A feed card's position among the feed cards. */
val ProductCardItem.position: Int get() = index

/** The category tabs of a category best section. */
val MireTecSection.tabs: List<ItemState> get() = categoryList

val ItemState.isSelected: ObservableBoolean get() = selected

val ItemState.title: String get() = name

val ItemState.content: String get() = subtitle

/** The gift box tabs of a gift box section: name and title are the tab's title, content its text. */
val RecommendItemModel.tabs: List<ArtistItemModel> get() = keywordList

val ArtistItemModel.isSelected: ObservableBoolean get() = selected

val ArtistItemModel.name: String? get() = title

val ArtistItemModel.content: String? get() = description

/** The keywords of a keyword recommend section. */
val KeywordRecommendGroupItem.keywords: List<SearchKeywordItem> get() = keywordList

val SearchKeywordItem.isSelected: ObservableBoolean get() = selected

/** The category tab a category search action selects. */
val HomeAction.SearchAction.categoryId: String? get() = category

/** The product whose heart was tapped in a template. */
val HomeAction.TemplateAction.item: BaseItem get() = product

/** The keyword a keyword channel action selects (the tapped keyword's title). */
val HomeAction.KeywordChannelAction.keyword: String? get() = title

/** The gift box tab a keyword click selects (the clicked tab's name, sent as the action's category). */
val HomeAction.KeywordClickAction.giftBoxName: String? get() = category

/** The impression tracker of the favorite unit (the FAVORITE tracker of createImpressionLoggers). */
val ImpressionLoggers.favoriteLogger: ListImpressionLogger get() = bannerLogger!!

/** The impression tracker of the category best (MireTec) unit (the CATEGORY_BEST tracker). */
val ImpressionLoggers.mireTecLogger: ListImpressionLogger get() = headerLogger!!

/** The impression tracker of the ad session based recommend unit (the AD_SESSION_BASED_RECOMMEND tracker). */
val ImpressionLoggers.weldaTroLogger: ListImpressionLogger get() = viewLogger!!
