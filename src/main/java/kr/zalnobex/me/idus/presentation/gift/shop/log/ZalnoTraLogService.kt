/*
 * Turns gift shop user actions and on-screen impressions into analytics events sent through
 * KinesisLogger, all under the gift_shop page. logEvent matches each action on its concrete type,
 * picks a section, object name and object type, and fills a string map and a number map, often
 * through the shared companion helpers logProductClick, logOccasionSeeAll and
 * resolveFavoriteAction. logImpression sends each impression at most once per service instance,
 * using in-memory lists and a flag, or hands it to impression loggers built lazily from the
 * owner's lifecycle. The public anniversaryInfo field is read at the moment best gift and custom
 * engraving events are logged, so callers must assign it before those events if they should carry
 * anniversary data. Zero-based indexes are turned into one-based positions before logging.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.log

import params.LogParams

import eventhelper.EmptyResultHelper

import zalnotra.AnniversaryReference
import zalnotra.ZalnoTraAction
import zalnotra.ZalnoTraImpression

import props.PropertyMaps

import androidx.lifecycle.LifecycleOwner

import logservice.BaseLogService

import actions.Action
import actions.ActionSink

import sectionlog.ImpressionLogger as SectionImpressionLogger
import impressionlog.ImpressionLogger

import user.session.UserSession as UserInfoManager

import extras.CreationExtrasHelper

import maputil.MapUtils

import chipnav.ChipNavigationAction

import app.util3.getAnalyticsFlag

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaType
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo

import org.json.JSONArray

/**
 * Takes the lifecycle owner only to pass it to BaseLogService. The impression logger factories
 * below later read it back through the inherited owner and cast it to LifecycleOwner.
 */
class ZalnoTraLogService(
    lifecycleOwner: LifecycleOwner,
) : BaseLogService(lifecycleOwner) {

    /**
     * Backed by the private loggingEnabled field declared further down, which this class never
     * reassigns.
     */
    override fun isLoggingEnabled(): Boolean = loggingEnabled

    /**
     * Page-level resume event: no section, object or properties, only the gift_shop page and the
     * RESUME event name.
     */
    override fun logResume() {
        KinesisLogger.log(pageName = PageName.gift_shop, eventName = EventName.RESUME)
    }

    /**
     * Page-level view event, built the same way as the resume event apart from the event name.
     */
    override fun logView() {
        KinesisLogger.log(pageName = PageName.gift_shop, eventName = EventName.VIEW)
    }

    /**
     * This service never asks the base class to suppress logs.
     */
    override fun isLogSuppressed(): Boolean = false

    /**
     * Each click-like action becomes one KinesisLogger event. The when below is a statement over
     * the base Action type, so an action that matches no branch is dropped without any log and
     * without an error. Sealed sub-groups such as GiftSent or BestGift are split again by nested
     * when blocks. Every zero-based index (position, unitPosition, sameUnitPosition, pagePosition,
     * suggestionPosition) is shifted by one, so an item in the first slot, position 0, is reported
     * as position 1.
     */
    override fun logEvent(action: Action) {
        // Branch order matters only where a type could match two branches; the Favorite subtypes
        // are matched one by one, so a new Favorite subtype needs its own branch or it is silently
        // skipped.
        when (action) {
            is ZalnoTraAction.Showroom.ProductClick -> logProductClick(
                section = Section.showroom,
                productUuid = action.productUuid,
                properties = mapOf(
                    PropertyKey.showroom_id to action.showroomId,
                    PropertyKey.showroom_type to action.showroomType.name,
                    PropertyKey.product_log_detail to action.productLogDetail,
                ),
                positions = mutableMapOf<PropertyKey, Any?>(
                    PropertyKey.position to action.position + 1,
                    PropertyKey.unit_position to action.unitPosition + 1,
                    PropertyKey.same_unit_position to action.sameUnitPosition + 1,
                ).apply {
                    // page_position is optional: it is added only when pagePosition is non-null,
                    // which is why this map is built as a mutable map. For example pagePosition 2
                    // becomes page_position 3, and a null pagePosition leaves the key out entirely
                    // rather than sending null.
                    action.pagePosition?.let { put(PropertyKey.page_position, it + 1) }
                },
            )

            is ZalnoTraAction.Showroom.SeeAll -> KinesisLogger.log(
                logLabel = if (action is ZalnoTraAction.Showroom.SeeAll.ScrollEnd) LogLabel.scroll_end else LogLabel.bottom,
                pageName = PageName.gift_shop,
                section = Section.showroom,
                eventName = EventName.CLICK,
                objectName = "see_all",
                stringProps = mapOf(
                    PropertyKey.showroom_id to action.showroomId,
                    PropertyKey.showroom_type to action.showroomType.name,
                ),
                numberProps = mapOf(
                    PropertyKey.unit_position to action.unitPosition + 1,
                    PropertyKey.same_unit_position to action.sameUnitPosition + 1,
                ),
            )

            is ZalnoTraAction.Favorite.ShowroomProduct -> {
                // The product is read once here because both its favorite state and its uuid go
                // into the event.
                val product = action.product
                // Favorite toggle inside a showroom. The action key holds the name returned by
                // resolveFavoriteAction for the product's current isFavorite value, or null when
                // the user has no usable id. The event's string props carry the showroom identity,
                // while the number map uses the same optional page_position rule as showroom
                // product clicks.
                KinesisLogger.log(
                    pageName = PageName.gift_shop,
                    section = Section.showroom,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.showroom_id to action.showroomId,
                        PropertyKey.showroom_type to action.showroomType.name,
                        PropertyKey.action to resolveFavoriteAction(product.favoriteState().isFavorite),
                        PropertyKey.product_uuid to product.uuid(),
                        PropertyKey.product_log_detail to action.productLogDetail,
                    ),
                    numberProps = mutableMapOf<PropertyKey, Any?>(
                        PropertyKey.position to action.position + 1,
                        PropertyKey.unit_position to action.unitPosition + 1,
                        PropertyKey.same_unit_position to action.sameUnitPosition + 1,
                    ).apply {
                        // Same optional page_position rule as the showroom product click above: a
                        // null pagePosition leaves the key out, and pagePosition 0 is sent as 1.
                        action.pagePosition?.let { put(PropertyKey.page_position, it + 1) }
                    },
                )
            }

            is ZalnoTraAction.GiftSent -> when (action) {
                is ZalnoTraAction.GiftSent.ProductClick -> logProductClick(
                    section = Section.gift_sent,
                    productUuid = action.productUuid,
                    properties = mapOf(
                        PropertyKey.order_num to action.orderNum,
                        PropertyKey.product_log_detail to action.productLogDetail,
                    ),
                    positions = mapOf(
                        PropertyKey.position to action.position + 1,
                        PropertyKey.unit_position to action.unitPosition + 1,
                    ),
                )

                is ZalnoTraAction.GiftSent.SeeAll -> KinesisLogger.log(
                    logLabel = LogLabel.bottom,
                    pageName = PageName.gift_shop,
                    section = Section.gift_sent,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = CreationExtrasHelper.mapOfInt(PropertyKey.unit_position, action.unitPosition + 1),
                )

                is ZalnoTraAction.GiftSent.Detail -> KinesisLogger.log(
                    pageName = PageName.gift_shop,
                    section = Section.gift_sent,
                    eventName = EventName.CLICK,
                    objectName = "gift_sent_detail",
                    stringProps = MapUtils.mapOfPair(PropertyKey.order_num to action.orderNum),
                    numberProps = CreationExtrasHelper.mapOfInt(PropertyKey.unit_position, action.unitPosition + 1),
                )
            }

            is ZalnoTraAction.OrderList -> when (action) {
                is ZalnoTraAction.OrderList.ProductClick -> logProductClick(
                    section = Section.order_list,
                    productUuid = action.productUuid,
                    properties = MapUtils.mapOfPair(PropertyKey.product_log_detail to action.productLogDetail),
                    positions = mapOf(
                        PropertyKey.position to action.position + 1,
                        PropertyKey.unit_position to action.unitPosition + 1,
                    ),
                )

                is ZalnoTraAction.OrderList.SeeAll -> KinesisLogger.log(
                    logLabel = if (action is ZalnoTraAction.OrderList.SeeAll.ScrollEnd) LogLabel.scroll_end else LogLabel.bottom,
                    pageName = PageName.gift_shop,
                    section = Section.order_list,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = CreationExtrasHelper.mapOfInt(PropertyKey.unit_position, action.unitPosition + 1),
                )
            }

            is ZalnoTraAction.Favorite.OrderListProduct -> {
                // Product captured once for its favorite state and uuid.
                val product = action.product
                // Favorite toggle in the order list. Unlike the showroom variant, there are no
                // showroom ids and no page_position, so both maps are fixed immutable maps.
                KinesisLogger.log(
                    pageName = PageName.gift_shop,
                    section = Section.order_list,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.action to resolveFavoriteAction(product.favoriteState().isFavorite),
                        PropertyKey.product_uuid to product.uuid(),
                        PropertyKey.product_log_detail to action.productLogDetail,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to action.position + 1,
                        PropertyKey.unit_position to action.unitPosition + 1,
                    ),
                )
            }

            is ZalnoTraAction.ComingAnniversary -> when (action) {
                is ZalnoTraAction.ComingAnniversary.GiftFind -> KinesisLogger.log(
                    pageName = PageName.gift_shop,
                    section = Section.coming_anniversary,
                    eventName = EventName.CLICK,
                    objectName = "gift_find",
                    stringProps = mapOf(
                        PropertyKey.anniversary_reference_type to action.anniversaryReferenceType,
                        PropertyKey.anniversary_display_date to action.anniversaryDisplayDate,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to action.position + 1,
                        PropertyKey.unit_position to action.unitPosition + 1,
                        PropertyKey.anniversary_reference_id to action.anniversaryReferenceId,
                        PropertyKey.gift_occasion_id to action.calleRelId,
                    ),
                )

                is ZalnoTraAction.ComingAnniversary.ListClick -> KinesisLogger.log(
                    pageName = PageName.gift_shop,
                    section = Section.coming_anniversary,
                    eventName = EventName.CLICK,
                    objectName = "anniversary_list",
                    stringProps = CreationExtrasHelper.mapOfInt(PropertyKey.unit_position, action.unitPosition + 1),
                )

                is ZalnoTraAction.ComingAnniversary.AddClick -> KinesisLogger.log(
                    pageName = PageName.gift_shop,
                    section = Section.coming_anniversary,
                    eventName = EventName.CLICK,
                    objectName = "anniversary_add",
                    stringProps = CreationExtrasHelper.mapOfInt(PropertyKey.unit_position, action.unitPosition + 1),
                )
            }

            is ZalnoTraAction.BestGift -> when (action) {
                is ZalnoTraAction.BestGift.CategoryClick -> {
                    // Best gift category chip. The object name is categoryId turned into text,
                    // while display_category_id carries displayCategoryId as a separate number.
                    // gift_occasion_id goes through nullIfMinusOne, so -1 is logged as null. The
                    // anniversary type and id come from anniversaryInfo as it stands now, and are
                    // null when it is unset.
                    KinesisLogger.log(
                        pageName = PageName.gift_shop,
                        section = Section.best_gift,
                        eventName = EventName.CLICK,
                        objectName = action.categoryId.toString(),
                        objectType = ObjectType.display_category_id,
                        stringProps = LogParams.of(PropertyKey.anniversary_reference_type, anniversaryInfo?.type),
                        numberProps = mapOf(
                            PropertyKey.gift_occasion_id to action.calleRelId.nullIfMinusOne(),
                            PropertyKey.display_category_id to action.displayCategoryId,
                            PropertyKey.unit_position to action.unitPosition + 1,
                            PropertyKey.anniversary_reference_id to anniversaryInfo?.id,
                        ),
                    )
                }

                is ZalnoTraAction.BestGift.QuickFilterClick -> {
                    // Everything logged for this branch comes from the quick filter object itself,
                    // including its own position, not from the action's unitPosition.
                    val quickFilter = action.quickFilter
                    // The filter name is the object name. The action key reflects whether the
                    // filter is now selected, through getAnalyticsFlag. unit_position is
                    // quickFilter.position plus one, so a filter at index 3 is logged as 4.
                    // gift_occasion_id is -1 filtered, and the anniversary fields come from
                    // anniversaryInfo.
                    KinesisLogger.log(
                        pageName = PageName.gift_shop,
                        section = Section.best_gift,
                        eventName = EventName.CLICK,
                        objectName = quickFilter.name,
                        objectType = ObjectType.quick_filter,
                        stringProps = mapOf(
                            PropertyKey.action to quickFilter.selection.isSelected.getAnalyticsFlag(),
                            PropertyKey.anniversary_reference_type to anniversaryInfo?.type,
                        ),
                        numberProps = mapOf(
                            PropertyKey.gift_occasion_id to quickFilter.calleRelId.nullIfMinusOne(),
                            PropertyKey.display_category_id to quickFilter.displayCategoryId,
                            PropertyKey.unit_position to quickFilter.position + 1,
                            PropertyKey.anniversary_reference_id to anniversaryInfo?.id,
                        ),
                    )
                }

                is ZalnoTraAction.BestGift.ProductClick -> logProductClick(
                    section = Section.best_gift,
                    productUuid = action.productUuid,
                    properties = mapOf(
                        PropertyKey.filter to action.filter,
                        PropertyKey.anniversary_reference_type to anniversaryInfo?.type,
                        PropertyKey.product_log_detail to action.productLogDetail,
                    ),
                    positions = linkedMapOf(
                        PropertyKey.unit_position to action.unitPosition + 1,
                        PropertyKey.position to action.position + 1,
                        PropertyKey.display_category_id to action.displayCategoryId,
                        PropertyKey.gift_occasion_id to action.calleRelId,
                        PropertyKey.anniversary_reference_id to anniversaryInfo?.id,
                    ),
                )

                is ZalnoTraAction.BestGift.SeeAll -> KinesisLogger.log(
                    pageName = PageName.gift_shop,
                    section = Section.best_gift,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    logLabel = if (action is ZalnoTraAction.BestGift.SeeAll.ScrollEnd) LogLabel.scroll_end else LogLabel.bottom,
                    stringProps = mapOf(
                        PropertyKey.filter to action.filter,
                        PropertyKey.anniversary_reference_type to anniversaryInfo?.type,
                    ),
                    numberProps = mapOf(
                        PropertyKey.gift_occasion_id to action.calleRelId.nullIfMinusOne(),
                        PropertyKey.display_category_id to action.displayCategoryId,
                        PropertyKey.unit_position to action.unitPosition + 1,
                        PropertyKey.anniversary_reference_id to anniversaryInfo?.id,
                    ),
                )
            }

            is ZalnoTraAction.Favorite.BestObviRia -> {
                // Product captured once for its favorite state and uuid.
                val product = action.product
                // Favorite toggle in the best gift unit. It carries the same filter, category,
                // occasion and anniversary context as a best gift product click, plus the resolved
                // favorite action and product uuid. The occasion id is -1 filtered here as in the
                // other best gift events.
                KinesisLogger.log(
                    pageName = PageName.gift_shop,
                    section = Section.best_gift,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.action to resolveFavoriteAction(product.favoriteState().isFavorite),
                        PropertyKey.product_uuid to product.uuid(),
                        PropertyKey.filter to action.filter,
                        PropertyKey.anniversary_reference_type to anniversaryInfo?.type,
                        PropertyKey.product_log_detail to action.productLogDetail,
                    ),
                    numberProps = mapOf(
                        PropertyKey.gift_occasion_id to action.calleRelId.nullIfMinusOne(),
                        PropertyKey.display_category_id to action.displayCategoryId,
                        PropertyKey.position to action.position + 1,
                        PropertyKey.unit_position to action.unitPosition + 1,
                        PropertyKey.anniversary_reference_id to anniversaryInfo?.id,
                    ),
                )
            }

            is ZalnoTraAction.Chatbot -> when (action) {
                is ZalnoTraAction.Chatbot.Suggestion -> KinesisLogger.log(
                    pageName = PageName.gift_shop,
                    section = Section.gift_chatbot,
                    eventName = EventName.CLICK,
                    objectName = "suggestion",
                    stringProps = mapOf(
                        PropertyKey.anniversary_reference_type to action.anniversaryReferenceType,
                        PropertyKey.anniversary_display_date to action.anniversaryDisplayDate,
                    ),
                    numberProps = mapOf(
                        PropertyKey.unit_position to action.unitPosition + 1,
                        PropertyKey.suggestion_position to action.suggestionPosition + 1,
                        PropertyKey.anniversary_reference_id to action.anniversaryReferenceId,
                        PropertyKey.gift_occasion_id to action.calleRelId,
                    ),
                )
            }

            is ZalnoTraAction.CustomEngraving -> when (action) {
                is ZalnoTraAction.CustomEngraving.CategoryClick -> KinesisLogger.log(
                    pageName = PageName.gift_shop,
                    section = Section.custom_engraving,
                    eventName = EventName.CLICK,
                    objectName = action.categoryId.toString(),
                    objectType = ObjectType.display_category_id,
                    stringProps = LogParams.of(PropertyKey.anniversary_reference_type, anniversaryInfo?.type),
                    numberProps = mapOf(
                        PropertyKey.display_category_id to action.displayCategoryId,
                        PropertyKey.unit_position to action.unitPosition + 1,
                        PropertyKey.anniversary_reference_id to anniversaryInfo?.id,
                        PropertyKey.gift_occasion_id to action.calleRelId,
                    ),
                )

                is ZalnoTraAction.CustomEngraving.ProductClick -> logProductClick(
                    section = Section.custom_engraving,
                    productUuid = action.productUuid,
                    properties = mapOf(
                        PropertyKey.anniversary_reference_type to anniversaryInfo?.type,
                        PropertyKey.product_log_detail to action.productLogDetail,
                    ),
                    positions = mapOf(
                        PropertyKey.display_category_id to action.displayCategoryId,
                        PropertyKey.position to action.position + 1,
                        PropertyKey.unit_position to action.unitPosition + 1,
                        PropertyKey.anniversary_reference_id to anniversaryInfo?.id,
                        PropertyKey.gift_occasion_id to action.calleRelId,
                    ),
                )

                is ZalnoTraAction.CustomEngraving.SeeAll -> KinesisLogger.log(
                    logLabel = if (action is ZalnoTraAction.CustomEngraving.SeeAll.ScrollEnd) LogLabel.scroll_end else LogLabel.bottom,
                    pageName = PageName.gift_shop,
                    section = Section.custom_engraving,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = LogParams.of(PropertyKey.anniversary_reference_type, anniversaryInfo?.type),
                    numberProps = mapOf(
                        PropertyKey.display_category_id to action.displayCategoryId,
                        PropertyKey.unit_position to action.unitPosition + 1,
                        PropertyKey.anniversary_reference_id to anniversaryInfo?.id,
                        PropertyKey.gift_occasion_id to action.calleRelId,
                    ),
                )
            }

            is ZalnoTraAction.Favorite.CustomEngravingProduct -> {
                // Product captured once for its favorite state and uuid.
                val product = action.product
                // Favorite toggle in the custom engraving unit. Like the other custom engraving
                // events, calleRelId is passed as is without nullIfMinusOne, and the anniversary
                // fields come from anniversaryInfo.
                KinesisLogger.log(
                    pageName = PageName.gift_shop,
                    section = Section.custom_engraving,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.action to resolveFavoriteAction(product.favoriteState().isFavorite),
                        PropertyKey.product_uuid to product.uuid(),
                        PropertyKey.product_log_detail to action.productLogDetail,
                        PropertyKey.anniversary_reference_type to anniversaryInfo?.type,
                    ),
                    numberProps = mapOf(
                        PropertyKey.display_category_id to action.displayCategoryId,
                        PropertyKey.position to action.position + 1,
                        PropertyKey.unit_position to action.unitPosition + 1,
                        PropertyKey.anniversary_reference_id to anniversaryInfo?.id,
                        PropertyKey.gift_occasion_id to action.calleRelId,
                    ),
                )
            }

            is ZalnoTraAction.Event -> KinesisLogger.log(
                pageName = PageName.gift_shop,
                section = Section.event,
                eventName = EventName.CLICK,
                objectName = action.deeplinkUri,
                objectType = ObjectType.deeplink_uri,
                stringProps = CreationExtrasHelper.mapOfInt(PropertyKey.unit_position, action.unitPosition + 1),
            )

            is ZalnoTraAction.GiftFinder -> when (action) {
                is ZalnoTraAction.GiftFinder.Survey -> when (action) {
                    is ZalnoTraAction.GiftFinder.Survey.OccasionOption -> KinesisLogger.log(
                        pageName = PageName.gift_shop,
                        section = Section.gift_survey,
                        eventName = EventName.CLICK,
                        objectName = action.calleRelId.toString(),
                        objectType = ObjectType.gift_occasion_id,
                        stringProps = mapOf(
                            PropertyKey.position to action.position + 1,
                            PropertyKey.unit_position to action.unitPosition + 1,
                        ),
                    )

                    is ZalnoTraAction.GiftFinder.Survey.TypeOption -> KinesisLogger.log(
                        pageName = PageName.gift_shop,
                        section = Section.gift_survey,
                        eventName = EventName.CLICK,
                        objectName = action.optionId,
                        objectType = if (action.surveyType == SelvaZaType.THEME) ObjectType.gift_survey_theme_id else ObjectType.gift_survey_target_id,
                        stringProps = MapUtils.mapOfPair(PropertyKey.image_url to action.imageUrl),
                        numberProps = mapOf(
                            PropertyKey.position to action.position + 1,
                            PropertyKey.unit_position to action.unitPosition + 1,
                        ),
                    )
                }

                is ZalnoTraAction.GiftFinder.Occasion -> when (action) {
                    is ZalnoTraAction.GiftFinder.Occasion.ThemeKeyword -> KinesisLogger.log(
                        pageName = PageName.gift_shop,
                        section = Section.gift_occasion,
                        eventName = EventName.CLICK,
                        objectName = action.keyword,
                        objectType = ObjectType.theme_keyword,
                        stringProps = MapUtils.mapOfPair(PropertyKey.gift_theme_id to action.drataRexId),
                        numberProps = mapOf(
                            PropertyKey.gift_occasion_id to action.calleRelId,
                            PropertyKey.unit_position to action.unitPosition + 1,
                            PropertyKey.position to action.position + 1,
                        ),
                    )

                    is ZalnoTraAction.GiftFinder.Occasion.SeeAll -> when (action) {
                        is ZalnoTraAction.GiftFinder.Occasion.SeeAll.ScrollEnd -> logOccasionSeeAll(
                            section = Section.gift_occasion,
                            label = LogLabel.scroll_end,
                            calleRelId = action.calleRelId,
                            index = action.unitPosition,
                        )

                        is ZalnoTraAction.GiftFinder.Occasion.SeeAll.Bottom -> logOccasionSeeAll(
                            section = Section.gift_occasion,
                            label = LogLabel.bottom,
                            calleRelId = action.calleRelId,
                            index = action.unitPosition,
                        )
                    }
                }
            }

            is ZalnoTraAction.AiReviewKeyword -> KinesisLogger.log(
                pageName = PageName.gift_shop,
                section = Section.ai_review_unit,
                eventName = EventName.CLICK,
                objectName = action.keyword,
                objectType = ObjectType.ai_review_keyword,
                stringProps = LogParams.of(PropertyKey.review_keyword, reviewKeywordLabel(action.template.templateType)),
                numberProps = mapOf(
                    PropertyKey.gift_occasion_id to action.calleRelId,
                    PropertyKey.position to action.position + 1,
                    PropertyKey.unit_position to action.unitPosition + 1,
                ),
            )

            is ZalnoTraAction.AiReviewProduct -> {
                // The uuid and log detail for this click are taken from the wrapped
                // ProductsResponse, not from fields on the action.
                val product: ProductsResponse = action.productItem.response
                // The review keyword label depends only on the template type, while
                // ai_review_keyword is the keyword the product was listed under. Both go into the
                // string props next to the product log detail.
                logProductClick(
                    section = Section.ai_review_unit,
                    productUuid = product.productUuid,
                    properties = mapOf(
                        PropertyKey.review_keyword to reviewKeywordLabel(action.template.templateType),
                        PropertyKey.ai_review_keyword to action.aiReviewKeyword,
                        PropertyKey.product_log_detail to product.productLogDetail,
                    ),
                    positions = mapOf(
                        PropertyKey.gift_occasion_id to action.calleRelId,
                        PropertyKey.position to action.position + 1,
                        PropertyKey.unit_position to action.unitPosition + 1,
                    ),
                )
            }

            is ZalnoTraAction.Favorite.AiReviewProduct -> {
                // Product captured once for its favorite state and uuid.
                val product = action.product
                // Favorite toggle in the AI review unit. The template type is read directly from
                // the action here, while the product branch reads it through action.template, and
                // both pass through reviewKeywordLabel.
                KinesisLogger.log(
                    pageName = PageName.gift_shop,
                    section = Section.ai_review_unit,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.action to resolveFavoriteAction(product.favoriteState().isFavorite),
                        PropertyKey.review_keyword to reviewKeywordLabel(action.templateType),
                        PropertyKey.ai_review_keyword to action.aiReviewKeyword,
                        PropertyKey.product_uuid to product.uuid(),
                        PropertyKey.product_log_detail to action.productLogDetail,
                    ),
                    numberProps = mapOf(
                        PropertyKey.gift_occasion_id to action.calleRelId,
                        PropertyKey.position to action.position + 1,
                        PropertyKey.unit_position to action.unitPosition + 1,
                    ),
                )
            }

            is ChipNavigationAction.OccasionClick -> KinesisLogger.log(
                pageName = PageName.gift_shop,
                section = Section.chip_navigation,
                eventName = EventName.CLICK,
                objectName = action.occasion.id.nullIfMinusOne().toString(),
                objectType = ObjectType.gift_occasion_id,
                stringProps = PropertyMaps.mapOfLong(
                    PropertyKey.gift_occasion_id,
                    (action.selectedOccasion?.id).nullIfMinusOne(),
                ),
            )

            is ChipNavigationAction.AnniversaryClick -> KinesisLogger.log(
                pageName = PageName.gift_shop,
                section = Section.chip_navigation,
                eventName = EventName.CLICK,
                objectName = "anniversary",
                stringProps = PropertyMaps.mapOfLong(PropertyKey.gift_occasion_id, action.calleRelId),
            )

            is ChipNavigationAction.AnniversaryGiftFind -> KinesisLogger.log(
                logLabel = LogLabel.anniversary,
                pageName = PageName.gift_shop,
                section = Section.chip_navigation,
                eventName = EventName.CLICK,
                objectName = "gift_find",
                stringProps = mapOf(
                    PropertyKey.anniversary_reference_type to action.anniversaryReferenceType,
                    PropertyKey.anniversary_display_date to action.anniversaryDisplayDate,
                ),
                numberProps = mapOf(
                    PropertyKey.position to action.position + 1,
                    PropertyKey.anniversary_reference_id to action.anniversaryReferenceId,
                    PropertyKey.gift_occasion_id to action.calleRelId,
                ),
            )

            is ChipNavigationAction.AnniversaryClose -> KinesisLogger.log(
                logLabel = LogLabel.anniversary,
                pageName = PageName.gift_shop,
                section = Section.chip_navigation,
                eventName = EventName.CLICK,
                objectName = "close",
                stringProps = mapOf(
                    PropertyKey.anniversary_reference_type to action.anniversaryReferenceType,
                    PropertyKey.anniversary_display_date to action.anniversaryDisplayDate,
                ),
                numberProps = mapOf(
                    PropertyKey.anniversary_reference_id to action.anniversaryReferenceId,
                    PropertyKey.gift_occasion_id to action.calleRelId,
                ),
            )
        }
    }

    /**
     * Only null is ever added to this list, so it works as a once-per-instance marker for the main
     * banner impression.
     */
    private val bannerImpressions = mutableListOf<String?>()
    /**
     * Showroom impressions already sent, keyed by showroom id and page index. Entries are never
     * removed, so a key is logged once for the life of this service.
     */
    private val showroomImpressions = mutableListOf<Pair<String?, Int>>()
    /**
     * Unit positions of event banners whose impression was already sent, also kept for the life of
     * this service.
     */
    private val eventImpressions = mutableListOf<Int>()

    /**
     * Built on the first best gift impression, not at construction, because creating it reads the
     * owner's lifecycle through createImpressionLogger.
     */
    private val mireTecImprLogger by lazy {
        createImpressionLogger(Section.best_gift)
    }

    /**
     * Built lazily on the first anniversary impression, for the same reason as the best gift
     * logger.
     */
    private val anniversaryImprLogger by lazy {
        createImpressionLogger(Section.coming_anniversary)
    }

    /**
     * Each impression sink either goes through a send-once check held in this instance or is
     * forwarded to a section impression logger. The when is a statement over ActionSink, so sinks
     * that match no branch are ignored.
     */
    override fun logImpression(sink: ActionSink) {
        // The send-once checks use linear contains on small lists, and their state lives only in
        // memory, so a new service instance sends every impression again.
        when (sink) {
            is ZalnoTraImpression.MainBanner -> {
                // The banner check passes only the first time; every later MainBanner sink is
                // ignored.
                if (!bannerImpressions.contains(null)) {
                    bannerImpressions.add(null)
                    // The banner impression carries no object name, null banner set and deeplink
                    // values, and a fixed position of 1.
                    KinesisLogger.log(
                        pageName = PageName.gift_shop,
                        section = Section.main_banner,
                        eventName = EventName.IMPRESSION,
                        objectName = null,
                        objectType = ObjectType.banner_item_id,
                        stringProps = mapOf(
                            PropertyKey.banner_set_id to null,
                            PropertyKey.deeplink_uri to null,
                        ),
                        numberProps = CreationExtrasHelper.mapOfInt(PropertyKey.position, 1),
                    )
                }
            }

            is ZalnoTraImpression.Showroom -> {
                // Pair compares by value, so the same showroom on the same page is a duplicate,
                // while a new page is not. For example ("s1", 0) and ("s1", 1) are both logged,
                // but a second ("s1", 0) is skipped.
                val uniqueKey = sink.showroomId to sink.pageIndex
                // The key is recorded before the event is built, so a second call with the same
                // key is skipped.
                if (!showroomImpressions.contains(uniqueKey)) {
                    showroomImpressions.add(uniqueKey)
                    // One impression event per showroom page. showroom_type is always the literal
                    // "grid" here, while the click events use the action's showroomType name.
                    KinesisLogger.log(
                        pageName = PageName.gift_shop,
                        section = Section.showroom,
                        eventName = EventName.IMPRESSION,
                        items = JSONArray().apply {
                            // Product uuids are added in the sink's order; an empty list gives an
                            // empty items array.
                            sink.productUuids.forEach { put(it) }
                        },
                        stringProps = mapOf(
                            PropertyKey.showroom_id to sink.showroomId,
                            PropertyKey.showroom_type to "grid",
                        ),
                        numberProps = mapOf(
                            PropertyKey.unit_position to sink.unitPosition + 1,
                            PropertyKey.same_unit_position to sink.sameUnitPosition + 1,
                            PropertyKey.page_position to sink.pageIndex + 1,
                        ),
                    )
                }
            }

            is ZalnoTraImpression.Event -> {
                // Event banners are deduped by unitPosition alone, so a different deeplink at an
                // already logged position does not produce a new impression.
                if (!eventImpressions.contains(sink.unitPosition)) {
                    eventImpressions.add(sink.unitPosition)
                    KinesisLogger.log(
                        pageName = PageName.gift_shop,
                        section = Section.event,
                        eventName = EventName.IMPRESSION,
                        objectName = sink.deeplinkUri,
                        objectType = ObjectType.deeplink_uri,
                        stringProps = CreationExtrasHelper.mapOfInt(PropertyKey.unit_position, sink.unitPosition + 1),
                    )
                }
            }

            is ZalnoTraImpression.BestGift -> {
                // Dedup and timing for best gift impressions are left to the lazily built
                // ImpressionLogger.
                mireTecImprLogger.log(sink.item)
            }

            is ZalnoTraImpression.Anniversary -> {
                // Anniversary impressions go through their own lazily built logger, keyed to the
                // coming_anniversary section.
                anniversaryImprLogger.log(sink.item)
            }

            is ZalnoTraImpression.Chatbot -> {
                // The chatbot impression is sent at most once per instance, whatever its position
                // or anniversary data.
                if (!chatbotImpressionLogged) {
                    // The flag is set before logging, so even a repeated call during logging
                    // cannot send a second event.
                    chatbotImpressionLogged = true
                    KinesisLogger.log(
                        pageName = PageName.gift_shop,
                        section = Section.gift_chatbot,
                        eventName = EventName.IMPRESSION,
                        stringProps = mapOf(
                            PropertyKey.anniversary_reference_type to sink.anniversaryReferenceType,
                            PropertyKey.anniversary_display_date to sink.anniversaryDisplayDate,
                        ),
                        numberProps = mapOf(
                            PropertyKey.unit_position to sink.unitPosition + 1,
                            PropertyKey.anniversary_reference_id to sink.anniversaryReferenceId,
                            PropertyKey.gift_occasion_id to sink.calleRelId,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Presets a LogEvent builder with the gift_shop page and the given section, then passes it
     * with the IMPRESSION event name to EmptyResultHelper.buildEvent. Its result and the owner's
     * lifecycle seed a section impression logger. The as cast throws a ClassCastException if owner
     * is not a LifecycleOwner.
     */
    fun createSectionLogger(section: Section): SectionImpressionLogger {
        val builder = LogEvent.Builder().apply {
            pageName(PageName.gift_shop)
            this.section = section
        }
        return SectionImpressionLogger(
            (owner as LifecycleOwner).lifecycle,
            EmptyResultHelper.buildEvent(builder, EventName.IMPRESSION, builder),
        )
    }

    /**
     * Same construction as createSectionLogger but returns the plain ImpressionLogger. The two
     * lazy impression loggers above are built through this method, one per section.
     */
    fun createImpressionLogger(section: Section): ImpressionLogger {
        val builder = LogEvent.Builder().apply {
            pageName(PageName.gift_shop)
            this.section = section
        }
        return ImpressionLogger(
            (owner as LifecycleOwner).lifecycle,
            EmptyResultHelper.buildEvent(builder, EventName.IMPRESSION, builder),
        )
    }

    /**
     * Fixed to true; isLoggingEnabled returns this value.
     */
    private val loggingEnabled = true
    /**
     * Send-once marker for the chatbot impression, never reset by this class.
     */
    private var chatbotImpressionLogged = false
    /**
     * Current anniversary context. Best gift and custom engraving events read its type and id at
     * log time, and send null for both while it is null.
     */
    var anniversaryInfo: AnniversaryReference? = null

    /**
     * These helpers use no instance state, so they can be called without a service instance. The
     * member helpers above call them unqualified.
     */
    companion object {
        /**
         * Builds a finished impression event for a section with unit_position shifted by one, so
         * position 0 is logged as unit_position 1.
         */
        fun createImpressionLog(section: Section, position: Int): LogEvent {
            return LogEvent(
                LogEvent.Builder().apply {
                    pageName(PageName.gift_shop)
                    this.section = section
                    eventName(EventName.IMPRESSION)
                    property(PropertyKey.unit_position, position + 1)
                },
            )
        }

        // -1 is treated as no value
        fun Long?.nullIfMinusOne(): Long? {
            // For example -1L gives null, 5L stays 5, and null stays null.
            return this?.takeIf { it != -1L }
        }

        /**
         * Shared by the scroll-end and bottom "see all" clicks of the gift occasion unit, which
         * differ only in the label passed in.
         */
        fun logOccasionSeeAll(
            section: Section,
            label: LogLabel,
            calleRelId: Long,
            index: Int,
        ) {
            // Both the occasion id and the shifted index go into the string props, and no number
            // map is passed. For example index 2 is logged as unit_position 3.
            KinesisLogger.log(
                logLabel = label,
                pageName = PageName.gift_shop,
                section = section,
                eventName = EventName.CLICK,
                objectName = "see_all",
                stringProps = mapOf(
                    PropertyKey.gift_occasion_id to calleRelId,
                    PropertyKey.unit_position to index + 1,
                ),
            )
        }

        // No action is reported when the user id is missing, empty or the fixed default id
        fun resolveFavoriteAction(isAdd: Boolean): String? {
            // Creates and stores the shared session instance if none exists yet, so the lookup
            // below always has a manager.
            var manager = UserInfoManager.instance
            if (manager == null) {
                manager = UserInfoManager()
                UserInfoManager.instance = manager
            }
            // The user info can still be null, and then userUuid is null and the result is null.
            val info: UserInfo? = UserInfoManager.userInfoOf(manager)
            val userUuid = info?.uuid
            // The user starts out as the default user; only a non-empty uuid different from the
            // fixed id below can clear this.
            var isDefaultUser = true
            if (userUuid != null) {
                try {
                    if ("" != userUuid) {
                        // For example an ordinary account uuid sets this to false and the action
                        // name is returned, while the fixed id keeps it true.
                        isDefaultUser = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    }
                } catch (e: Exception) {
                }
            }
            // Returns the name of the value KinesisLogger.favoriteAction gives for isAdd, or null
            // for a default user.
            return if (!isDefaultUser) KinesisLogger.favoriteAction(isAdd).name else null
        }

        /**
         * Common shape of every product click in this class: the object type is product_uuid, the
         * uuid is the object name, properties go into the string props and positions into the
         * number props. A null uuid is passed through as the object name.
         */
        fun logProductClick(
            section: Section,
            productUuid: String?,
            properties: Map<PropertyKey, Any?>,
            positions: Map<PropertyKey, Any?>,
        ) {
            KinesisLogger.log(
                pageName = PageName.gift_shop,
                section = section,
                eventName = EventName.CLICK,
                objectName = productUuid,
                objectType = ObjectType.product_uuid,
                stringProps = properties,
                numberProps = positions,
            )
        }

        /**
         * Only the two review template types listed have a label; every other template type gives
         * null, which then becomes a null review_keyword value in the event.
         */
        fun reviewKeywordLabel(type: ZalnoTraTemplateType): String? {
            return when (type) {
                ZalnoTraTemplateType.RECOMMEND_OCCASION_REVIEW_DESIGN -> "\uB514\uC790\uC778"
                ZalnoTraTemplateType.RECOMMEND_OCCASION_REVIEW_PACKAGING -> "\uD3EC\uC7A5"
                else -> null
            }
        }
    }
}
