/*
 * Turns taps and list impressions on the home recommendation screen into analytics records sent
 * through KinesisLogger. The lifecycle-aware base class is given page-level VIEW and RESUME logs
 * through the overridden hooks. The host passes click events to logEvent and impression events to
 * logRecommendImpression, and logEvent forwards any ImpressionLog that no earlier branch matched
 * to logRecommendImpression. Most click branches go through logProductClick, logSeeAllWithDetail
 * or logTemplateSeeAllClick, which build the property and position maps and end in logClickEvent
 * or logSeeAllClick, where toSection turns each TemplateType into a Section. The log*Impression
 * builders return KinesisEvent templates instead of sending them, and positions that arrive
 * zero-based are logged one-based.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.log

import androidx.lifecycle.LifecycleOwner
import homelog.HomeRecommendImpressionEvent
import homelog.HomeRecommendLogEvent
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.highlight.HighlightType
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import ok.ImpressionLog
import logevent.LogEvent
import org.json.JSONArray
import org.json.JSONObject
import session.UserSession

/**
 * One instance holds the showroom de-duplication list below, so every screen that shares an
 * instance also shares which big banners count as already seen.
 */
class HomeRecommendLogService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    interface HomeRecommendLogMarker

    /**
     * Returning true opts into the base class's create-time log, whose content comes from
     * logOnCreate.
     */
    override fun isCreateLogEnabled() = true

    /**
     * Returning true opts into the base class's resume-time log, whose content comes from
     * logOnResume.
     */
    override fun isResumeLogEnabled() = true

    /**
     * Showroom ids whose big-banner impression was already sent since the last onResumeCompleted.
     * It never holds duplicates, because logRecommendImpression checks contains before it calls
     * add. It is a list, so each check is a linear scan.
     */
    private val shownShowroomIds = arrayListOf<Int>()

    /**
     * Emptying the list here lets every big banner log one impression again after each completed
     * resume. For example, banner 12 is seen, the app is resumed, and banner 12 is seen again:
     * that produces a second impression.
     */
    override fun onResumeCompleted() {
        shownShowroomIds.clear()
    }

    /**
     * Sends only the home page name and VIEW, with no section, object or properties.
     */
    override fun logOnCreate() {
        KinesisLogger.logKinesis(
            pageName = PageName.home,
            eventName = EventName.VIEW
        )
    }

    /**
     * Same shape as logOnCreate but with RESUME, so the two page-level events differ only in event
     * name.
     */
    override fun logOnResume() {
        KinesisLogger.logKinesis(
            pageName = PageName.home,
            eventName = EventName.RESUME
        )
    }

    /**
     * Only two impression kinds are logged. Any other ImpressionLog falls into the empty else and
     * is dropped without a record.
     */
    fun logRecommendImpression(event: ImpressionLog) {
        when (event) {
            is HomeRecommendImpressionEvent.BigBannerImpressionEvent -> {
                // A repeat impression of the same showroom in the same resume cycle returns here
                // before anything is sent.
                if (shownShowroomIds.contains(event.showroomId)) return

                // The id is recorded before the send, so it stays marked as shown even if
                // logKinesis throws.
                shownShowroomIds.add(event.showroomId)

                // position is zero-based on the event and sent one-based: the first banner,
                // position 0, is logged as position 1. stringProps is passed as an explicit null.
                KinesisLogger.logKinesis(
                    pageName = PageName.home,
                    section = toSection(TemplateType.BANNER),
                    eventName = EventName.IMPRESSION,
                    objectName = event.showroomId.toString(),
                    objectType = ObjectType.showroom_id,
                    stringProps = null,
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }

            is HomeRecommendImpressionEvent.TemplateImpressionEvent -> {
                // Template impressions carry no section or object. The template is identified only
                // by template_id, segment_id and the enum name of unitType, and unit_position is
                // shifted by one.
                KinesisLogger.logKinesis(
                    pageName = PageName.home,
                    eventName = EventName.IMPRESSION,
                    stringProps = mapOf(
                        PropertyKey.template_id to event.templateId,
                        PropertyKey.segment_id to event.segmentId,
                        PropertyKey.unit_type to event.unitType.name
                    ),
                    numberProps = mapOf(PropertyKey.unit_position to event.unitPosition + 1)
                )
            }

            else -> {
            }
        }
    }

    /**
     * Picks a branch by the concrete event class, testing the branches from top to bottom. An
     * event that matches an earlier HomeRecommendLogEvent branch never reaches the ImpressionLog
     * branch near the end, even if it also implements ImpressionLog. Events matching no branch are
     * ignored by the empty else.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is HomeRecommendLogEvent.BannerItemLogEvent -> {
                // The showroom id is used as the object name. Only a one-based position is sent,
                // and there are no string properties.
                logClickEvent(
                    type = TemplateType.BANNER,
                    productUuid = event.showroomId.toString(),
                    displayIdType = ObjectType.showroom_id,
                    positionMap = mapOf(PropertyKey.position to event.position + 1)
                )
            }

            is HomeRecommendLogEvent.BannerSeeAllLogEvent -> {
                // With every other argument left at its default, model_type and is_survey are sent
                // as keys with null values. The label is omitted, and buildPositionMap returns
                // null, so no numberProps are sent.
                logSeeAllWithDetail(type = TemplateType.BANNER)
            }

            is HomeRecommendLogEvent.ShortcutLogEvent -> {
                // The shortcut name, not a numeric id, is the object name. The banner ids and the
                // deeplink go as string properties, and no position map is sent at all.
                logClickEvent(
                    type = TemplateType.SHORT_CUT,
                    productUuid = event.shortcutName,
                    displayIdType = ObjectType.shortcut_name,
                    propertyMap = mapOf(
                        PropertyKey.banner_item_id to event.bannerItemId,
                        PropertyKey.banner_set_id to event.bannerSetId,
                        PropertyKey.deeplink_uri to event.deeplinkUri
                    )
                )
            }

            is HomeRecommendLogEvent.RecentRecommendSubHeaderLogEvent -> {
                // Logged directly instead of through logClickEvent, because the sub_header label
                // needs the logLabel argument, which logClickEvent has no parameter for.
                KinesisLogger.logKinesis(
                    logLabel = LogLabel.sub_header,
                    pageName = PageName.home,
                    section = toSection(TemplateType.RECENT_RECOMMEND),
                    eventName = EventName.CLICK,
                    objectName = event.productUuid,
                    objectType = ObjectType.product_uuid
                )
            }

            is HomeRecommendLogEvent.RecentRecommendProductLogEvent -> {
                // Adds the event's baseProductUuid as base_product_uuid, next to model_type and
                // is_survey. Those three keys are always present in logProductClick's map, even
                // when their values are null.
                logProductClick(
                    type = TemplateType.RECENT_RECOMMEND,
                    productUuid = event.productUuid,
                    position = event.position,
                    unitPosition = event.unitPosition,
                    baseProductUuid = event.baseProductUuid,
                    modelType = event.modelType,
                    isSurvey = event.isSurvey
                )
            }

            is HomeRecommendLogEvent.RecentRecommendSeeAllLogEvent -> {
                // isScrollEnd chooses the label in logSeeAllClick: true gives scroll_end and false
                // gives bottom. unitPosition becomes a one-based unit_position.
                logSeeAllWithDetail(
                    type = TemplateType.RECENT_RECOMMEND,
                    sectionPosition = event.isScrollEnd,
                    position = event.unitPosition,
                    modelType = event.modelType,
                    isSurvey = event.isSurvey
                )
            }

            is HomeRecommendLogEvent.ShowroomProductLogEvent -> {
                // The showroom id goes into the position map unshifted, as showroom_id.
                // bigItemPosition is shifted by one and logged under the key same_unit_position.
                logProductClick(
                    type = TemplateType.SHOWROOM,
                    productUuid = event.productUuid,
                    showroomId = event.showroomId,
                    position = event.position,
                    unitPosition = event.unitPosition,
                    bigItemPosition = event.bigItemPosition
                )
            }

            is HomeRecommendLogEvent.ShowroomSeeAllLogEvent -> {
                // Positional arguments follow logTemplateSeeAllClick's parameter order: type,
                // showroomId, then isScrollEnd as sectionPosition, then unitPosition, then
                // bigItemPosition.
                logTemplateSeeAllClick(
                    TemplateType.SHOWROOM,
                    event.showroomId,
                    event.isScrollEnd,
                    event.unitPosition,
                    event.bigItemPosition
                )
            }

            is HomeRecommendLogEvent.UserRecommendLogEvent -> {
                // The see-more tap is logged as a click in the user_recommend section, with
                // unit_position one-based. An impression template is then built for the items the
                // event carries.
                KinesisLogger.logKinesis(
                    pageName = PageName.home,
                    section = Section.user_recommend,
                    eventName = EventName.CLICK,
                    objectName = Object.see_more.name,
                    stringProps = mapOf(
                        PropertyKey.product_category_name to event.categoryName,
                        PropertyKey.model_type to event.modelType,
                        PropertyKey.is_survey to event.isSurvey
                    ),
                    numberProps = mapOf(PropertyKey.unit_position to event.unitPosition + 1)
                )
                // Builds the template without sending it. Inside the builder, pagePosition and
                // unitPosition are each shifted by one.
                val kinesisEvent = logUserRecommendImpression(
                    pagePosition = event.pagePosition,
                    unitPosition = event.unitPosition,
                    categoryName = event.categoryName,
                    modelType = event.modelType,
                    isSurvey = event.isSurvey
                )
                // Hands the items and the template to the logger carried by the event. This method
                // sends none of those impressions itself.
                event.logger.logImpressions(event.items, kinesisEvent)
            }

            is HomeRecommendLogEvent.UserRecommendProductLogEvent -> {
                // All three positions are shifted here by hand instead of through
                // buildPositionMap. For example, position 2, pagePosition 1 and unitPosition 4 are
                // logged as 3, 2 and 5.
                logClickEvent(
                    type = TemplateType.USER_RECOMMEND,
                    productUuid = event.productUuid,
                    displayIdType = ObjectType.product_uuid,
                    propertyMap = mapOf(
                        PropertyKey.product_category_name to event.categoryName,
                        PropertyKey.model_type to event.modelType,
                        PropertyKey.is_survey to event.isSurvey
                    ),
                    positionMap = mapOf(
                        PropertyKey.position to event.position + 1,
                        PropertyKey.page_position to event.pagePosition + 1,
                        PropertyKey.unit_position to event.unitPosition + 1
                    )
                )
            }

            is HomeRecommendLogEvent.SessionProductLogEvent -> {
                // Unlike the ad variant below, this passes no adType, so logProductClick sends no
                // items array and no ad_type key.
                logProductClick(
                    type = TemplateType.SESSION_BASED_RECOMMEND,
                    productUuid = event.productUuid,
                    position = event.position,
                    unitPosition = event.unitPosition,
                    modelType = event.modelType,
                    isSurvey = event.isSurvey
                )
            }

            is HomeRecommendLogEvent.SessionSeeAllLogEvent -> {
                logSeeAllWithDetail(
                    type = TemplateType.SESSION_BASED_RECOMMEND,
                    sectionPosition = event.isScrollEnd,
                    position = event.unitPosition,
                    modelType = event.modelType,
                    isSurvey = event.isSurvey
                )
            }

            is HomeRecommendLogEvent.AdSessionProductLogEvent -> {
                // Passing adType makes logProductClick add ad_type twice: once as a string
                // property and once inside a one-element JSON items array. artistId and the
                // product log detail are added because they are non-null.
                logProductClick(
                    type = TemplateType.AD_SESSION_BASED_RECOMMEND,
                    productUuid = event.productUuid,
                    position = event.position,
                    unitPosition = event.unitPosition,
                    artistId = event.artistId,
                    adType = event.adType,
                    logDetail = event.productLogDetail
                )
            }

            is HomeRecommendLogEvent.AdSessionSeeAllLogEvent -> {
                // No model or survey values are passed, so logSeeAllWithDetail still sends the
                // model_type and is_survey keys, each with a null value.
                logSeeAllWithDetail(
                    type = TemplateType.AD_SESSION_BASED_RECOMMEND,
                    sectionPosition = event.isScrollEnd,
                    position = event.unitPosition
                )
            }

            is HomeRecommendLogEvent.OfferBannerLogEvent -> {
                // The offer id becomes the object name, and the enum name of todayBannerType
                // becomes offer_type. No position of any kind is recorded for offer banners.
                KinesisLogger.logKinesis(
                    pageName = PageName.home,
                    section = Section.offer_banner,
                    eventName = EventName.CLICK,
                    objectName = event.offerId.toString(),
                    objectType = ObjectType.offer_id,
                    stringProps = mapOf(PropertyKey.offer_type to event.todayBannerType.name)
                )
            }

            is HomeRecommendLogEvent.FavoriteProductLogEvent -> {
                // Only the product and its two positions are sent. The base_product_uuid,
                // model_type and is_survey keys are still present, with null values.
                logProductClick(
                    type = TemplateType.FAVORITE,
                    productUuid = event.productUuid,
                    position = event.position,
                    unitPosition = event.unitPosition
                )
            }

            is HomeRecommendLogEvent.FavoriteSeeAllLogEvent -> {
                // Like the other plain see-all branches, this sends null model_type and is_survey
                // keys and, at most, unit_position.
                logSeeAllWithDetail(
                    type = TemplateType.FAVORITE,
                    sectionPosition = event.isScrollEnd,
                    position = event.unitPosition
                )
            }

            is HomeRecommendLogEvent.ShowroomTimeProductLogEvent -> {
                // The showroom id is logged unshifted beside the shifted positions. No
                // bigItemPosition is passed, so same_unit_position is absent.
                logProductClick(
                    type = TemplateType.SHOWROOM_TIME,
                    productUuid = event.productUuid,
                    showroomId = event.showroomId,
                    position = event.position,
                    unitPosition = event.unitPosition
                )
            }

            is HomeRecommendLogEvent.ShowroomTimeSeeAllLogEvent -> {
                // The trailing null is bigItemPosition, so buildPositionMap leaves out
                // same_unit_position for this template.
                logTemplateSeeAllClick(
                    TemplateType.SHOWROOM_TIME,
                    event.showroomId,
                    event.isScrollEnd,
                    event.unitPosition,
                    null
                )
            }

            is HomeRecommendLogEvent.MagazineLogEvent -> {
                // ordinal 1 is logged as a weekly artist, ordinal 2 as an article; other types are not logged
                val displayIdType = when (event.magazineType.ordinal) {
                    // The branch is chosen by ordinal, not by enum constant, so reordering
                    // magazineType's enum changes which object type each magazine entry is logged
                    // under.
                    1 -> ObjectType.weekly_artist_id
                    2 -> ObjectType.article_id
                    else -> return
                }
                // Sent directly instead of through logClickEvent, because the section is fixed to
                // magazine while the object type varies with the magazine type. buildPositionMap
                // shifts both positions by one.
                KinesisLogger.logKinesis(
                    pageName = PageName.home,
                    section = Section.magazine,
                    eventName = EventName.CLICK,
                    objectName = event.objectName,
                    objectType = displayIdType,
                    numberProps = buildPositionMap(position = event.position, unitPosition = event.unitPosition)
                )
            }

            is HomeRecommendLogEvent.MagazineSeeAllLogEvent -> {
                // Plain see-all: an optional scroll label, null model and survey keys, and a
                // one-based unit_position.
                logSeeAllWithDetail(
                    type = TemplateType.MAGAZINE,
                    sectionPosition = event.isScrollEnd,
                    position = event.unitPosition
                )
            }

            is HomeRecommendLogEvent.NewProductLogEvent -> {
                // Same shape as the session-based product click, but under the
                // NEWPRODUCT_RECOMMEND section.
                logProductClick(
                    type = TemplateType.NEWPRODUCT_RECOMMEND,
                    productUuid = event.productUuid,
                    position = event.position,
                    unitPosition = event.unitPosition,
                    modelType = event.modelType,
                    isSurvey = event.isSurvey
                )
            }

            is HomeRecommendLogEvent.NewProductSeeAllLogEvent -> {
                // Passes model and survey values, so unlike the plain see-all branches, those keys
                // carry real values here.
                logSeeAllWithDetail(
                    type = TemplateType.NEWPRODUCT_RECOMMEND,
                    sectionPosition = event.isScrollEnd,
                    position = event.unitPosition,
                    modelType = event.modelType,
                    isSurvey = event.isSurvey
                )
            }

            is HomeRecommendLogEvent.AdNewProductLogEvent -> {
                // Ad variant of the new-product click: adType also produces the one-element items
                // array in logProductClick.
                logProductClick(
                    type = TemplateType.AD_NEWPRODUCT_RECOMMEND,
                    productUuid = event.productUuid,
                    position = event.position,
                    unitPosition = event.unitPosition,
                    modelType = event.modelType,
                    isSurvey = event.isSurvey,
                    artistId = event.artistId,
                    adType = event.adType
                )
            }

            is HomeRecommendLogEvent.AdNewProductSeeAllLogEvent -> {
                // Same arguments as the non-ad new-product see-all; only the section differs,
                // through toSection.
                logSeeAllWithDetail(
                    type = TemplateType.AD_NEWPRODUCT_RECOMMEND,
                    sectionPosition = event.isScrollEnd,
                    position = event.unitPosition,
                    modelType = event.modelType,
                    isSurvey = event.isSurvey
                )
            }

            is HomeRecommendLogEvent.MireTecProductLogEvent -> {
                // A mutable map, so product_log_detail can be added only when it is non-null. The
                // three keys listed here are always present.
                val propertyMap = mutableMapOf<PropertyKey, Any?>(
                    PropertyKey.display_category_id to event.displayCategoryId,
                    PropertyKey.model_type to event.modelType,
                    PropertyKey.is_survey to event.isSurvey
                )
                val productLogDetail = event.productLogDetail
                if (productLogDetail != null) {
                    propertyMap[PropertyKey.product_log_detail] = productLogDetail
                }
                // This click is logged under CATEGORY_BEST, which toSection maps to
                // Section.category_best. Both positions are shifted by one.
                logClickEvent(
                    type = TemplateType.CATEGORY_BEST,
                    productUuid = event.productUuid,
                    displayIdType = ObjectType.product_uuid,
                    propertyMap = propertyMap,
                    positionMap = buildPositionMap(position = event.position, unitPosition = event.unitPosition)
                )
            }

            is HomeRecommendLogEvent.MireTecSeeAllLogEvent -> {
                // Calls logSeeAllClick directly because it needs display_category_id, which
                // logSeeAllWithDetail has no parameter for.
                logSeeAllClick(
                    type = TemplateType.CATEGORY_BEST,
                    sectionPosition = event.isScrollEnd,
                    propertyMap = mapOf(
                        PropertyKey.display_category_id to event.displayCategoryId,
                        PropertyKey.model_type to event.modelType,
                        PropertyKey.is_survey to event.isSurvey
                    ),
                    positionMap = buildPositionMap(unitPosition = event.unitPosition)
                )
            }

            is HomeRecommendLogEvent.MireTecCategoryLogEvent -> {
                // categoryId is the object name, with the object type display_category_id, while
                // displayCategoryId also travels as a property. Here product_log_detail is always
                // a key, even when its value is null.
                logClickEvent(
                    type = TemplateType.CATEGORY_BEST,
                    productUuid = event.categoryId,
                    displayIdType = ObjectType.display_category_id,
                    propertyMap = mapOf(
                        PropertyKey.display_category_id to event.displayCategoryId,
                        PropertyKey.model_type to event.modelType,
                        PropertyKey.is_survey to event.isSurvey,
                        PropertyKey.product_log_detail to event.productLogDetail
                    ),
                    positionMap = buildPositionMap(unitPosition = event.unitPosition)
                )
            }

            is HomeRecommendLogEvent.TumblbugProductLogEvent -> {
                // The event's projectId is the object name. No string properties are sent, only
                // the two shifted positions.
                logClickEvent(
                    type = TemplateType.TUMBLBUG,
                    productUuid = event.projectId,
                    displayIdType = ObjectType.project_id,
                    positionMap = buildPositionMap(position = event.position, unitPosition = event.unitPosition)
                )
            }

            is HomeRecommendLogEvent.TumblbugSeeAllLogEvent -> {
                // With a null propertyMap, only the label, the see_all object and a one-based
                // unit_position are sent.
                logSeeAllClick(
                    type = TemplateType.TUMBLBUG,
                    sectionPosition = event.isScrollEnd,
                    propertyMap = null,
                    positionMap = buildPositionMap(unitPosition = event.unitPosition)
                )
            }

            is HomeRecommendLogEvent.KeywordLogEvent -> {
                // keywordChannel is nullable on this event, so keyword_channel may be sent as
                // null. The keyword value, not the keyword name, becomes the object name.
                logClickEvent(
                    type = TemplateType.KEYWORD_RECOMMEND_V2,
                    productUuid = event.keywordValue,
                    displayIdType = ObjectType.keyword_name,
                    propertyMap = mapOf(
                        PropertyKey.keyword_channel to event.keywordChannel?.name,
                        PropertyKey.keyword_name to event.keywordName,
                        PropertyKey.model_type to event.modelType,
                        PropertyKey.is_survey to event.isSurvey
                    ),
                    positionMap = buildPositionMap(unitPosition = event.unitPosition)
                )
            }

            is HomeRecommendLogEvent.KeywordRecommendProductLogEvent -> {
                // Here keywordChannel is read without a safe call, unlike the keyword tap branch
                // above, and the product uuid is the object name.
                logClickEvent(
                    type = TemplateType.KEYWORD_RECOMMEND_V2,
                    productUuid = event.productUuid,
                    displayIdType = ObjectType.product_uuid,
                    propertyMap = mapOf(
                        PropertyKey.keyword_channel to event.keywordChannel.name,
                        PropertyKey.keyword_name to event.keywordName,
                        PropertyKey.model_type to event.modelType,
                        PropertyKey.is_survey to event.isSurvey
                    ),
                    positionMap = buildPositionMap(position = event.position, unitPosition = event.unitPosition)
                )
            }

            is HomeRecommendLogEvent.KeywordSeeAllLogEvent -> {
                // Same keyword properties as the two branches above, with only unit_position as
                // the position.
                logSeeAllClick(
                    type = TemplateType.KEYWORD_RECOMMEND_V2,
                    sectionPosition = event.isScrollEnd,
                    propertyMap = mapOf(
                        PropertyKey.keyword_channel to event.keywordChannel.name,
                        PropertyKey.keyword_name to event.keywordName,
                        PropertyKey.model_type to event.modelType,
                        PropertyKey.is_survey to event.isSurvey
                    ),
                    positionMap = buildPositionMap(unitPosition = event.unitPosition)
                )
            }

            is HomeRecommendLogEvent.FavoriteButtonLogEvent -> {
                // Builds one add_to_favorite click from the product wrapper. The product uuid
                // travels as a string property, while objectName is the fixed add_to_favorite
                // name.
                val product = event.product
                val productUuid = product.product.uuid
                val isFavorite = product.isFavorite.get()
                // When no UserSession exists yet, one is created and stored in
                // UserSession.instance before it is used. This leaves a global side effect, and it
                // means getUserInfo below always receives a non-null session.
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                // getUserInfo may return null, and that null user id is handled by the check
                // below.
                val userId = UserSession.getUserInfo(session)?.uuid
                // without a user id, or with this fixed id, the action is always logged as on
                val useActiveOn = try {
                    if (userId != null && "" != userId) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // When useActiveOn is false, the action reflects the favorite value read above,
                // converted by KinesisLogger.toActiveType. name turns the resulting enum into the
                // logged string.
                val action = (if (useActiveOn) ActiveType.on else KinesisLogger.toActiveType(isFavorite)).name
                // product_uuid and action are always keys. Each optional field below is added only
                // when non-null, so a missing value leaves no key at all.
                val propertyMap = mutableMapOf<PropertyKey, Any?>(
                    PropertyKey.product_uuid to productUuid,
                    PropertyKey.action to action
                )
                val displayCategoryId = event.displayCategoryId
                if (displayCategoryId != null) {
                    propertyMap[PropertyKey.display_category_id] = displayCategoryId
                }
                val baseProductUuid = event.baseProductUuid
                if (baseProductUuid != null) {
                    propertyMap[PropertyKey.base_product_uuid] = baseProductUuid
                }
                val modelType = event.modelType
                if (modelType != null) {
                    propertyMap[PropertyKey.model_type] = modelType
                }
                val isSurvey = event.isSurvey
                if (isSurvey != null) {
                    propertyMap[PropertyKey.is_survey] = isSurvey
                }
                val adType = event.adType
                if (adType != null) {
                    propertyMap[PropertyKey.ad_type] = adType
                }
                val productLogDetail = event.productLogDetail
                if (productLogDetail != null) {
                    propertyMap[PropertyKey.product_log_detail] = productLogDetail
                }
                // The section comes from the event's own templateType, so this one branch serves
                // favorite buttons in every template. buildPositionMap drops the position fields
                // that are null and shifts the rest, except showroomId.
                KinesisLogger.logKinesis(
                    pageName = PageName.home,
                    section = toSection(event.templateType),
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = propertyMap,
                    numberProps = buildPositionMap(
                        showroomId = event.showroomId,
                        position = event.position,
                        unitPosition = event.unitPosition,
                        bigItemPosition = event.bigItemPosition,
                        pagePosition = event.pagePosition
                    )
                )
            }

            is HomeRecommendLogEvent.SalesProductClickEvent -> {
                // Passes the event's productLogDetail as logDetail, so product_log_detail is added
                // only when it is non-null.
                logProductClick(
                    type = TemplateType.SALE_RECOMMEND,
                    productUuid = event.productUuid,
                    position = event.position,
                    unitPosition = event.unitPosition,
                    logDetail = event.productLogDetail
                )
            }

            is HomeRecommendLogEvent.SaleSeeAllClickEvent -> {
                // The label depends on the event's subtype: ScrollEnd gives scroll_end, and every
                // other SaleSeeAllClickEvent gives bottom, never a missing label.
                logSeeAllWithDetail(
                    type = TemplateType.SALE_RECOMMEND,
                    sectionPosition = event is HomeRecommendLogEvent.SaleSeeAllClickEvent.ScrollEnd,
                    position = event.unitPosition,
                    unitLogDetail = event.unitLogDetail
                )
            }

            is HomeRecommendLogEvent.UndiscoveredProductClickEvent -> {
                // productUuid is passed as the label, which logUndiscoveredProductClick uses as
                // the object name.
                logUndiscoveredProductClick(
                    position = event.position,
                    pagePosition = event.pagePosition,
                    unitPosition = event.unitPosition,
                    label = event.productUuid,
                    baseProductUuid = event.baseProductUuid,
                    productLogDetail = event.productLogDetail
                )
            }

            is HomeRecommendLogEvent.UndiscoveredSeeMoreClickEvent -> {
                // The click comes first, then an impression template carrying the page, the unit
                // and the event's recentlyProductUuid (as base_product_uuid) is handed to
                // event.logger with the items.
                logUndiscoveredSeeMoreClick(
                    cellPosition = event.unitPosition,
                    unitLogDetail = event.unitLogDetail
                )
                val kinesisEvent = logUndiscoveredImpression(
                    pagePosition = event.pagePosition,
                    recentlyProductUuid = event.recentlyProductUuid,
                    unitPosition = event.unitPosition
                )
                event.logger.logImpressions(event.items, kinesisEvent)
            }

            is HomeRecommendLogEvent.AdProductClickLogEvent -> {
                // pagePosition and unitPosition are passed as sectionPosition and adPosition,
                // which logAdProductClick logs as page_position and unit_position.
                logAdProductClick(
                    position = event.position,
                    sectionPosition = event.pagePosition,
                    adPosition = event.unitPosition,
                    label = event.productUuid,
                    productLogDetail = event.productLogDetail,
                    adType = event.adType,
                    artistId = event.artistId
                )
            }

            is HomeRecommendLogEvent.AdUndiscoveredSeeMoreClickEvent -> {
                // Same click-then-impressions order as the undiscovered see-more, but in the ad
                // section and without a base product in the template.
                logAdUndiscoveredSeeMoreClick(
                    cellPosition = event.unitPosition,
                    unitLogDetail = event.unitLogDetail
                )
                val kinesisEvent = logAdUndiscoveredImpression(
                    pagePosition = event.pagePosition,
                    unitPosition = event.unitPosition
                )
                event.logger.logImpressions(event.items, kinesisEvent)
            }

            is HomeRecommendLogEvent.HighlightClickLogEvent -> {
                // A null type gives a null object name, and the position is logged one-based.
                logHighlightClick(
                    type = event.type,
                    position = event.position
                )
            }

            is ImpressionLog -> logRecommendImpression(event)

            else -> {
            }
        }
    }

    /**
     * Gives list code a logger whose base event already holds the home page, the template's
     * section and IMPRESSION, and binds it to the owner's lifecycle.
     */
    fun createImpressionLogger(type: TemplateType): ListImpressionLogger {
        // The constructor accepts a LifecycleOwner (the HomeRecommendFragment), so this cast to LifecycleOwner holds
        // for the owner passed in.
        val lifecycle = (lifecycleOwner as LifecycleOwner).lifecycle
        // section is set as a property, while page and event name go through setters. The filled
        // builder is passed whole to the KinesisEvent constructor.
        val builder = KinesisEvent.Builder().apply {
            setPageName(PageName.home)
            section = toSection(type)
            setEventName(EventName.IMPRESSION)
        }
        return ListImpressionLogger(lifecycle, KinesisEvent(builder))
    }

    /**
     * Shared path for product taps: every call logs the object type product_uuid under the section
     * that toSection gives for type. Optional arguments default to null and are dropped or sent as
     * null, as set out below.
     */
    fun logProductClick(
        type: TemplateType,
        productUuid: String,
        showroomId: Int? = null,
        position: Int? = null,
        unitPosition: Int? = null,
        bigItemPosition: Int? = null,
        baseProductUuid: String? = null,
        modelType: String? = null,
        isSurvey: String? = null,
        artistId: String? = null,
        adType: String? = null,
        logDetail: String? = null
    ) {
        // Only ad clicks get an items array: one JSON object of the form {ad_type: adType}. Clicks
        // without an adType pass null.
        val jsonArray = if (adType != null) {
            JSONArray().apply {
                put(JSONObject().apply {
                    put(PropertyKey.ad_type.name, adType)
                })
            }
        } else null

        // base_product_uuid, model_type and is_survey are always keys, even with null values.
        // artist_id, ad_type and product_log_detail are added only when non-null.
        val propertyMap = mutableMapOf<PropertyKey, String?>(
            PropertyKey.base_product_uuid to baseProductUuid,
            PropertyKey.model_type to modelType,
            PropertyKey.is_survey to isSurvey
        ).apply {
            if (artistId != null) put(PropertyKey.artist_id, artistId)
            if (adType != null) put(PropertyKey.ad_type, adType)
            if (logDetail != null) put(PropertyKey.product_log_detail, logDetail)
        }

        // The position map may be null when every position argument is null, and logClickEvent
        // then sends no numberProps.
        logClickEvent(
            type = type,
            productUuid = productUuid,
            displayIdType = ObjectType.product_uuid,
            displayIds = jsonArray,
            propertyMap = propertyMap,
            positionMap = buildPositionMap(
                showroomId = showroomId,
                position = position,
                unitPosition = unitPosition,
                bigItemPosition = bigItemPosition
            )
        )
    }

    /**
     * Common sink for clicks: every argument is forwarded unchanged except type, which toSection
     * turns into a Section. Null maps or arrays are passed through as null.
     */
    fun logClickEvent(
        type: TemplateType,
        productUuid: String? = null,
        displayIdType: ObjectType? = null,
        displayIds: JSONArray? = null,
        propertyMap: Map<PropertyKey, Any?>? = null,
        positionMap: Map<PropertyKey, Int>? = null
    ) {
        KinesisLogger.logKinesis(
            pageName = PageName.home,
            section = toSection(type),
            eventName = EventName.CLICK,
            objectName = productUuid,
            objectType = displayIdType,
            items = displayIds,
            stringProps = propertyMap,
            numberProps = positionMap
        )
    }

    /**
     * The enum name of type is the object name, under the fixed highlight section. The position is
     * shifted to a one-based unit_position.
     */
    fun logHighlightClick(type: HighlightType?, position: Int) {
        KinesisLogger.logKinesis(
            pageName = PageName.home,
            section = Section.highlight,
            eventName = EventName.CLICK,
            objectName = type?.name,
            objectType = ObjectType.quick_menu,
            numberProps = mapOf(PropertyKey.unit_position to position + 1)
        )
    }

    /**
     * Always logs under AD_UNDISCOVERED_RECOMMEND, whatever the caller's context. Its three
     * positions are required, not optional.
     */
    fun logAdProductClick(
        position: Int,
        sectionPosition: Int,
        adPosition: Int,
        label: String?,
        productLogDetail: String?,
        adType: String?,
        artistId: String?
    ) {

        // Built the same way as in logProductClick: a single-element array holding ad_type, or
        // null when there is no adType.
        val jsonArray = if (adType != null) {
            JSONArray().apply {
                put(JSONObject().apply {
                    put(PropertyKey.ad_type.name, adType)
                })
            }
        } else null

        // product_log_detail is always a key, even when null. ad_type and artist_id are added only
        // when present.
        val propertyMap = mutableMapOf<PropertyKey, String?>().apply {
            put(PropertyKey.product_log_detail, productLogDetail)
            if (adType != null) put(PropertyKey.ad_type, adType)
            if (artistId != null) put(PropertyKey.artist_id, artistId)
        }

        // For example, position 0, sectionPosition 1 and adPosition 3 are logged as position 1,
        // page_position 2 and unit_position 4.
        val positionMap = mapOf<PropertyKey, Int>(
            PropertyKey.position to position + 1,
            PropertyKey.page_position to sectionPosition + 1,
            PropertyKey.unit_position to adPosition + 1
        )

        logClickEvent(
            type = TemplateType.AD_UNDISCOVERED_RECOMMEND,
            productUuid = label,
            displayIdType = ObjectType.product_uuid,
            displayIds = jsonArray,
            propertyMap = propertyMap,
            positionMap = positionMap
        )
    }

    /**
     * Every see-all click goes through here. The object is always see_all, and the caller's maps
     * are passed through unchanged.
     */
    fun logSeeAllClick(
        type: TemplateType,
        sectionPosition: Boolean?,
        propertyMap: Map<PropertyKey, Any?>?,
        positionMap: Map<PropertyKey, Int>?
    ) {
        KinesisLogger.logKinesis(
            logLabel = when (sectionPosition) {
                true -> LogLabel.scroll_end
                false -> LogLabel.bottom
                else -> null
            },
            pageName = PageName.home,
            section = toSection(type),
            eventName = EventName.CLICK,
            objectName = Object.see_all.name,
            stringProps = propertyMap,
            numberProps = positionMap
        )
    }

    /**
     * Sends nothing: it returns an impression template for an impression logger to attach to
     * items. categoryName may be null and is stored as it is.
     */
    fun logUserRecommendImpression(
        pagePosition: Int,
        unitPosition: Int,
        categoryName: String?,
        modelType: String,
        isSurvey: String
    ): KinesisEvent {
        // Both positions are stored one-based through putPosition, and the names go in through
        // putProperty.
        return KinesisEvent(KinesisEvent.Builder().apply {
            setPageName(PageName.home)
            section = Section.user_recommend
            setEventName(EventName.IMPRESSION)
            putPosition(PropertyKey.page_position, pagePosition + 1)
            putProperty(PropertyKey.product_category_name, categoryName)
            putPosition(PropertyKey.unit_position, unitPosition + 1)
            putProperty(PropertyKey.model_type, modelType)
            putProperty(PropertyKey.is_survey, isSurvey)
        })
    }

    /**
     * Builds the keyword template's impression base. The enum name of keywordChannel is stored,
     * and position becomes a one-based unit_position.
     */
    fun logKeywordImpression(
        keywordName: String?,
        keywordChannel: KeywordChannel,
        position: Int,
        modelType: String?,
        isSurvey: String?
    ): KinesisEvent {
        return KinesisEvent(KinesisEvent.Builder().apply {
            setPageName(PageName.home)
            section = toSection(TemplateType.KEYWORD_RECOMMEND_V2)
            setEventName(EventName.IMPRESSION)
            putProperty(PropertyKey.keyword_name, keywordName)
            putProperty(PropertyKey.keyword_channel, keywordChannel.name)
            putPosition(PropertyKey.unit_position, position + 1)
            putProperty(PropertyKey.model_type, modelType)
            putProperty(PropertyKey.is_survey, isSurvey)
        })
    }

    /**
     * Minimal impression template: page, the section for type, IMPRESSION and a one-based
     * unit_position.
     */
    fun logTemplateImpression(type: TemplateType, position: Int): KinesisEvent {
        return KinesisEvent(KinesisEvent.Builder().apply {
            setPageName(PageName.home)
            section = toSection(type)
            setEventName(EventName.IMPRESSION)
            putPosition(PropertyKey.unit_position, position + 1)
        })
    }

    /**
     * The template for undiscovered items: recentlyProductUuid is stored as base_product_uuid, and
     * both positions are shifted by one.
     */
    fun logUndiscoveredImpression(
        pagePosition: Int,
        recentlyProductUuid: String,
        unitPosition: Int
    ): KinesisEvent {
        return KinesisEvent(KinesisEvent.Builder().apply {
            setPageName(PageName.home)
            section = Section.undiscovered_recommend
            setEventName(EventName.IMPRESSION)
            putPosition(PropertyKey.page_position, pagePosition + 1)
            putPosition(PropertyKey.unit_position, unitPosition + 1)
            putProperty(PropertyKey.base_product_uuid, recentlyProductUuid)
        })
    }

    /**
     * Ad counterpart of logUndiscoveredImpression, with no base product.
     */
    fun logAdUndiscoveredImpression(pagePosition: Int, unitPosition: Int): KinesisEvent {
        return KinesisEvent(KinesisEvent.Builder().apply {
            setPageName(PageName.home)
            section = Section.ad_undiscovered_recommend
            setEventName(EventName.IMPRESSION)
            putPosition(PropertyKey.page_position, pagePosition + 1)
            putPosition(PropertyKey.unit_position, unitPosition + 1)
        })
    }

    /**
     * categoryId is stored as display_category_id, beside a one-based unit_position and the model
     * and survey values.
     */
    fun logMireTecImpression(
        categoryId: String,
        position: Int,
        modelType: String,
        isSurvey: String
    ): KinesisEvent {
        return KinesisEvent(KinesisEvent.Builder().apply {
            setPageName(PageName.home)
            section = Section.category_best
            setEventName(EventName.IMPRESSION)
            putProperty(PropertyKey.display_category_id, categoryId)
            putPosition(PropertyKey.unit_position, position + 1)
            putProperty(PropertyKey.model_type, modelType)
            putProperty(PropertyKey.is_survey, isSurvey)
        })
    }

    /**
     * The resulting event holds only the page, the section for type, IMPRESSION and a one-based
     * unit_position.
     */
    fun logTypeImpression(
        position: Int,
        idValue: String?,
        displayIdType: String?,
        type: TemplateType
    ): KinesisEvent {
        return KinesisEvent(KinesisEvent.Builder().apply {
            setPageName(PageName.home)
            section = toSection(type)
            setEventName(EventName.IMPRESSION)
            putPosition(PropertyKey.unit_position, position + 1)
        })
    }

    /**
     * Despite its name, sortCriteriaList holds product_log_detail and base_product_uuid, and both
     * are always present as keys, possibly null.
     */
    fun logUndiscoveredProductClick(
        position: Int,
        pagePosition: Int,
        unitPosition: Int,
        label: String?,
        baseProductUuid: String?,
        productLogDetail: String?
    ) {
        val type = TemplateType.UNDISCOVERED_RECOMMEND
        val itemIdType = ObjectType.product_uuid
        val sortCriteriaList = mapOf<PropertyKey, Any?>(
            PropertyKey.product_log_detail to productLogDetail,
            PropertyKey.base_product_uuid to baseProductUuid
        )
        // For example, position 4, pagePosition 0 and unitPosition 6 are logged as 5, 1 and 7.
        val positionMap = mapOf<PropertyKey, Int>(
            PropertyKey.position to position + 1,
            PropertyKey.page_position to pagePosition + 1,
            PropertyKey.unit_position to unitPosition + 1
        )
        logClickEvent(
            type = type,
            productUuid = label,
            displayIdType = itemIdType,
            propertyMap = sortCriteriaList,
            positionMap = positionMap
        )
    }

    /**
     * Identical to logUndiscoveredSeeMoreClick except for the ad section. unit_log_detail is
     * always a key, even when null.
     */
    fun logAdUndiscoveredSeeMoreClick(cellPosition: Int, unitLogDetail: String?) {
        KinesisLogger.logKinesis(
            pageName = PageName.home,
            section = Section.ad_undiscovered_recommend,
            eventName = EventName.CLICK,
            objectName = Object.see_more.name,
            stringProps = mapOf(PropertyKey.unit_log_detail to unitLogDetail),
            numberProps = mapOf(PropertyKey.unit_position to cellPosition + 1)
        )
    }

    /**
     * see_more click in the undiscovered section, with a one-based unit_position.
     */
    fun logUndiscoveredSeeMoreClick(cellPosition: Int, unitLogDetail: String?) {
        KinesisLogger.logKinesis(
            pageName = PageName.home,
            section = Section.undiscovered_recommend,
            eventName = EventName.CLICK,
            objectName = Object.see_more.name,
            stringProps = mapOf(PropertyKey.unit_log_detail to unitLogDetail),
            numberProps = mapOf(PropertyKey.unit_position to cellPosition + 1)
        )
    }

    /**
     * All positions are shifted by one except showroomId, and bigItemPosition is stored under
     * same_unit_position. For example, showroomId 57, position 0 and bigItemPosition 2 give
     * {showroom_id=57, position=1, same_unit_position=3}.
     */
    fun buildPositionMap(
        showroomId: Int? = null,
        position: Int? = null,
        unitPosition: Int? = null,
        bigItemPosition: Int? = null,
        pagePosition: Int? = null
    ): MutableMap<PropertyKey, Int>? {
        return mutableMapOf<PropertyKey, Int>().apply {
            showroomId?.run { put(PropertyKey.showroom_id, this) }
            position?.run { put(PropertyKey.position, this + 1) }
            unitPosition?.run { put(PropertyKey.unit_position, this + 1) }
            bigItemPosition?.run { put(PropertyKey.same_unit_position, this + 1) }
            pagePosition?.run { put(PropertyKey.page_position, this + 1) }
        }.takeIf {
            it.isNotEmpty()
        }
    }

    /**
     * model_type and is_survey are always keys, null when not given. unit_log_detail is added only
     * when present, and position becomes unit_position.
     */
    fun logSeeAllWithDetail(
        type: TemplateType,
        sectionPosition: Boolean? = null,
        position: Int? = null,
        modelType: String? = null,
        isSurvey: String? = null,
        unitLogDetail: String? = null
    ) {
        val propertyMap = mutableMapOf<PropertyKey, String?>(
            PropertyKey.model_type to modelType,
            PropertyKey.is_survey to isSurvey
        )
        if (unitLogDetail != null) {
            propertyMap[PropertyKey.unit_log_detail] = unitLogDetail
        }
        logSeeAllClick(
            type = type,
            sectionPosition = sectionPosition,
            propertyMap = propertyMap,
            positionMap = buildPositionMap(unitPosition = position)
        )
    }

    /**
     * showroomId is logged unshifted. position and bigItemPosition are shifted by one, and
     * sectionPosition here is non-null, so a label is always sent.
     */
    fun logTemplateSeeAllClick(
        type: TemplateType,
        showroomId: Int,
        sectionPosition: Boolean,
        position: Int,
        bigItemPosition: Int?
    ) {
        logSeeAllClick(
            type = type,
            sectionPosition = sectionPosition,
            propertyMap = null,
            positionMap = buildPositionMap(
                showroomId = showroomId,
                unitPosition = position,
                bigItemPosition = bigItemPosition
            )
        )
    }

    /**
     * Several template and section names differ: for example, RECENT_RECOMMEND maps to
     * relative_recommend and SHOWROOM_TIME to today_hotdeal. Any type without its own branch falls
     * through to unknown, so a new TemplateType logs under unknown until a branch is added.
     */
    fun toSection(type: TemplateType): Section = when (type) {
        TemplateType.BANNER -> Section.main_banner
        TemplateType.SHORT_CUT -> Section.shortcut
        TemplateType.SESSION_BASED_RECOMMEND -> Section.session_recommend
        TemplateType.AD_SESSION_BASED_RECOMMEND -> Section.ad_session_based_recommend
        TemplateType.RECENT_RECOMMEND -> Section.relative_recommend
        TemplateType.SHOWROOM_TIME -> Section.today_hotdeal
        TemplateType.FAVORITE -> Section.favorite_list
        TemplateType.SHOWROOM -> Section.showroom
        TemplateType.USER_RECOMMEND -> Section.user_recommend
        TemplateType.MAGAZINE -> Section.magazine
        TemplateType.TODAY_BANNER -> Section.offer_banner
        TemplateType.NEWPRODUCT_RECOMMEND -> Section.newproduct_recommend
        TemplateType.AD_NEWPRODUCT_RECOMMEND -> Section.ad_newproduct_recommend
        TemplateType.CATEGORY_BEST -> Section.category_best
        TemplateType.KEYWORD_RECOMMEND_V2 -> Section.keyword_recommend_v2
        TemplateType.UNKNOWN -> Section.unknown
        TemplateType.TUMBLBUG -> Section.tumblbug
        TemplateType.SALE_RECOMMEND -> Section.onsale_recommend
        TemplateType.UNDISCOVERED_RECOMMEND -> Section.undiscovered_recommend
        TemplateType.AD_UNDISCOVERED_RECOMMEND -> Section.ad_undiscovered_recommend
        TemplateType.HIGHLIGHT -> Section.highlight
        else -> Section.unknown
    }
}
