/*
 * Sends search page analytics through logEvent: clicks arrive as UiEvents in onEvent, impressions
 * as BaseEvents in onBaseEvent, and page view and resume events come from the lifecycle hooks of
 * BaseLogObserver. onEvent maps each HomeItem kind to a section, object name, object type and
 * extra properties, and turns zero-based indexes into one-based positions. Seven instance flags
 * make each section's impression fire at most once; onPause clears them all, so impressions are
 * sent again after the screen pauses and comes back. trendKeywordAge is state that callers set,
 * and it is read by the age range click and by popular trend keyword clicks.
 */
package app.search.log

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import app.result5.BaseEvent
import app.result5.UiEvent
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordConfigureType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import ui.home.items.HomeItem
import ui.home.items.SpacingItem

/**
 * Built through the assisted factory below; the owner is the only argument, and it is passed
 * straight to BaseLogObserver.
 */
class SearchLogTracker @AssistedInject constructor(
    @Assisted owner: x_2
) : BaseLogObserver(
    owner
) {

    /**
     * AssistedInject generates this factory, so callers supply the owner at creation time instead
     * of having it injected.
     */
    @AssistedInject.Factory
    interface SearchLogTrackerFactory {
        fun create(owner: x_2): SearchLogTracker
    }

    /**
     * One guard per impression section, set when that section's impression is first logged and
     * reset only in onPause; zalnoTraLogged guards the gift_shop section.
     */
    private var recentLogged = false
    private var keywordRecommendLogged = false
    private var trendKeywordLogged = false
    private var showroomLogged = false
    private var categoryRecommendLogged = false
    private var categoryShopLogged = false
    private var zalnoTraLogged = false

    /**
     * Not reset in onPause, so it keeps the last assigned age label until a caller changes it.
     */
    var trendKeywordAge: String = ""

    /**
     * Both base class flags are answered with true; onResumeWork and onCreateWork below are the
     * work those hooks run.
     */
    override fun isResumeTracked(): Boolean = true
    override fun isViewTracked(): Boolean = true

    /**
     * Each HomeItem kind below becomes one click event on the search page; UiEvents of any other
     * type log nothing.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is HomeItem.ThumbnailItem -> {
                with(event.itemViewModel) {
                    // Only KEYWORD and ARTIST references are logged; both go to the recent
                    // section.
                    when (searchReferenceType) {
                        SearchReferenceType.KEYWORD -> {
                            logEvent(
                                pageName = PageName.search,
                                section = Section.recent,
                                eventName = EventName.CLICK,
                                objectName = keyword,
                                objectType = ObjectType.search_word
                            )
                        }
                        // For an artist entry, the artist_uuid object is taken from the imageUrl
                        // field.
                        SearchReferenceType.ARTIST -> {
                            logEvent(
                                pageName = PageName.search,
                                section = Section.recent,
                                eventName = EventName.CLICK,
                                objectName = imageUrl,
                                objectType = ObjectType.artist_uuid
                            )
                        }
                    }
                }
            }
            is HomeItem.ImageItem -> {
                // Deleting one recent entry sends no object type; both keyword and imageUrl travel
                // as properties, so either kind of entry is identified.
                logEvent(
                    pageName = PageName.search,
                    section = Section.recent,
                    eventName = EventName.CLICK,
                    objectName = "delete",
                    stringProps = mapOf(
                        PropertyKey.search_word to event.itemViewModel.keyword,
                        PropertyKey.artist_uuid to event.itemViewModel.imageUrl
                    )
                )
            }
            is HomeItem.DividerItem -> {
                // Clearing all recent entries has no object or properties beyond its fixed name.
                logEvent(
                    pageName = PageName.search,
                    section = Section.recent,
                    eventName = EventName.CLICK,
                    objectName = "delete_all"
                )
            }
            is HomeItem.CollectionItem -> {
                with(event.itemViewModel) {
                    // Rank is zero-based, so a keyword with rank 0 is logged at position 1.
                    logEvent(
                        pageName = PageName.search,
                        section = Section.keyword_recommend,
                        eventName = EventName.CLICK,
                        objectName = keyword,
                        objectType = ObjectType.search_word,
                        stringProps = mapOf(PropertyKey.position to (rank + 1))
                    )
                }
            }
            is HomeItem.WideItem -> {
                with(event.itemViewModel) {
                    // The recommended artist's index is shifted the same way: index 4 is logged as
                    // position 5.
                    logEvent(
                        pageName = PageName.search,
                        section = Section.artist_recommend,
                        eventName = EventName.CLICK,
                        objectName = uuid,
                        objectType = ObjectType.artist_uuid,
                        stringProps = mapOf(PropertyKey.position to (index + 1))
                    )
                }
            }
            is HomeItem.TrendKeywordItem -> {
                // Only POPULAR maps to hot; every other configure type, HOTKEYWORD included, maps
                // to live_hot, and the enum constant's name is sent as the object.
                val targetObj = if (event.trendKeywordConfigureType == TrendKeywordConfigureType.POPULAR) {
                    Object.hot
                } else {
                    Object.live_hot
                }
                logEvent(
                    pageName = PageName.search,
                    section = Section.trend_keyword,
                    eventName = EventName.CLICK,
                    objectName = targetObj.name
                )
            }
            is HomeItem.AgeRangeItem -> {
                // The event itself carries nothing used here; the object name is whatever
                // trendKeywordAge holds at click time.
                logEvent(
                    pageName = PageName.search,
                    section = Section.hot,
                    eventName = EventName.CLICK,
                    objectName = trendKeywordAge,
                    logLabel = LogLabel.trend_keyword,
                    objectType = ObjectType.trend_keyword_age_label
                )
            }
            is HomeItem.TrendRankItem -> {
                with(event.trendRankItemViewModel) {
                    // The two trend types log differently. POPULAR goes to the hot section, with
                    // the age label as a string property and the position as a number property.
                    // HOTKEYWORD goes to live_hot, with no age label and the position among the
                    // string properties. With rank 2, both log position 3.
                    when (trendKeywordConfigureType) {
                        TrendKeywordConfigureType.POPULAR -> {
                            val mapOfData = mapOf(
                                PropertyKey.trend_keyword_age_label to
                                trendKeywordAge
                            )

                            logEvent(
                                pageName = PageName.search,
                                section = Section.hot,
                                eventName = EventName.CLICK,
                                objectName = keyword,
                                objectType = ObjectType.search_word,
                                logLabel = LogLabel.trend_keyword,
                                stringProps = mapOfData,
                                numberProps = mapOf(PropertyKey.position to (rank + 1))
                            )
                        }
                        TrendKeywordConfigureType.HOTKEYWORD -> {
                            logEvent(
                                pageName = PageName.search,
                                section = Section.live_hot,
                                eventName = EventName.CLICK,
                                objectName = keyword,
                                objectType = ObjectType.search_word,
                                logLabel = LogLabel.trend_keyword,
                                stringProps = mapOf(PropertyKey.position to (rank + 1))
                            )
                        }
                    }
                }
            }
            is HomeItem.BrandItem -> {
                // The showroom id is sent as text, and the position comes from viewType plus one.
                with(event.itemViewModel) {
                    logEvent(
                        pageName = PageName.search,
                        section = Section.showroom,
                        eventName = EventName.CLICK,
                        objectName = id.toString(),
                        objectType = ObjectType.showroom_id,
                        stringProps = mapOf(PropertyKey.position to (viewType + 1))
                    )
                }
            }
            is HomeItem.ProductItem2 -> {
                // The category id is sent as text as the display_category_id object, and the
                // position is index plus one.
                with(event.itemViewModel) {
                    logEvent(
                        pageName = PageName.search,
                        section = Section.category_recommend,
                        eventName = EventName.CLICK,
                        objectName = categoryId.toString(),
                        objectType = ObjectType.display_category_id,
                        stringProps = mapOf(PropertyKey.position to (index + 1))
                    )
                }
            }
            is HomeItem.BannerItem -> {
                // Here the position comes from the event's own position, not from the item view
                // model.
                with(event.itemViewModel) {
                    logEvent(
                        pageName = PageName.search,
                        section = Section.category_shop,
                        eventName = EventName.CLICK,
                        objectName = id.toString(),
                        objectType = ObjectType.category_shop_id,
                        stringProps = mapOf(PropertyKey.position to (event.position + 1))
                    )
                }
            }
            is HomeItem.ChipItem -> {
                // The chip's title is the object, its hint is sent as the deeplink_uri property,
                // and kind plus one is the position among the number properties.
                with(event.itemViewModel) {
                    logEvent(
                        pageName = PageName.search,
                        section = Section.gift_shop,
                        eventName = EventName.CLICK,
                        objectName = title,
                        objectType = ObjectType.shortcut_name,
                        stringProps = mapOf(
                            PropertyKey.deeplink_uri to
                            hint
                        ),
                        numberProps = mapOf(PropertyKey.position to (kind + 1))
                    )
                }
            }
            is HomeItem.StoreItem -> {
                // The product uuid is read through product.productResponse, and the position is
                // position plus one.
                with(event.itemViewModel) {
                    logEvent(
                        pageName = PageName.search,
                        section = Section.recent_viewed,
                        eventName = EventName.CLICK,
                        objectName = product.productResponse.uuid,
                        objectType = ObjectType.product_uuid,
                        stringProps = mapOf(PropertyKey.position to (position + 1))
                    )
                }
            }
            is HomeItem.HeaderItem -> {
                // The see-all tap in the recently viewed section carries only its fixed object
                // name.
                logEvent(
                    pageName = PageName.search,
                    section = Section.recent_viewed,
                    eventName = EventName.CLICK,
                    objectName = "see_all"
                )
            }
        }
    }

    // Each section's impression is logged once until the next pause
    override fun onBaseEvent(event: BaseEvent) {
        // Each SpacingItem gap type stands for one section, and the event's gap value is passed on
        // as the impression position; BaseEvents of other types are ignored.
        when (event) {
            is SpacingItem.XLargeGap -> {
                // The flag is set before logging, so a second XLargeGap that arrives before
                // onPause sends nothing.
                if (recentLogged.not()) {
                    recentLogged = true

                    // A gap of 0 becomes unit_position 1 inside logImpression.
                    logImpression(Section.recent, event.gap)
                }
            }
            is SpacingItem.BottomGap -> {
                if (keywordRecommendLogged.not()) {
                    keywordRecommendLogged = true

                    logImpression(Section.keyword_recommend, event.gap)
                }
            }
            is SpacingItem.SideGap -> {
                if (trendKeywordLogged.not()) {
                    trendKeywordLogged = true

                    logImpression(Section.trend_keyword, event.gap)
                }
            }
            is SpacingItem.LargeGap -> {
                if (showroomLogged.not()) {
                    showroomLogged = true

                    logImpression(Section.showroom, event.gap)
                }
            }
            is SpacingItem.TopGap -> {
                if (categoryRecommendLogged.not()) {
                    categoryRecommendLogged = true

                    logImpression(Section.category_recommend, event.gap)
                }
            }
            is SpacingItem.SmallGap -> {
                if (categoryShopLogged.not()) {
                    categoryShopLogged = true

                    logImpression(Section.category_shop, event.gap)
                }
            }
            is SpacingItem.MediumGap -> {
                if (zalnoTraLogged.not()) {
                    zalnoTraLogged = true

                    // This case is guarded by zalnoTraLogged but is reported under the gift_shop
                    // section.
                    logImpression(Section.gift_shop, event.gap)
                }
            }
        }
    }

    /**
     * logImpression reads no instance state, so it can live in the companion object; all
     * once-per-pause checks stay with the callers in onBaseEvent.
     */
    companion object {
        private fun logImpression(
            page: Section,
            position: Int
        ) {
            // Each impression carries the page, the section, the IMPRESSION event and a one-based
            // unit_position, with no object name or type.
            logEvent(
                pageName = PageName.search,
                section = page,
                eventName = EventName.IMPRESSION,
                numberProps = mapOf(PropertyKey.unit_position to (position + 1))
            )
        }
    }

    /**
     * Sends a RESUME event for the search page with no section or object.
     */
    override fun onResumeWork() {
        logEvent(
            pageName = PageName.search,
            eventName = EventName.RESUME
        )
    }

    /**
     * Sends a VIEW event for the search page with no section or object.
     */
    override fun onCreateWork() {
        logEvent(
            pageName = PageName.search,
            eventName = EventName.VIEW
        )
    }

    /**
     * Clearing all seven guards lets every section log one new impression after the next resume;
     * trendKeywordAge is left as it is.
     */
    override fun onPause() {
        recentLogged = false
        keywordRecommendLogged = false
        trendKeywordLogged = false
        showroomLogged = false
        categoryRecommendLogged = false
        categoryShopLogged = false
        zalnoTraLogged = false
    }
}
