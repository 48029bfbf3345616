/*
 * Sends product detail page analytics through KinesisLogger. handleAction turns each click event
 * type into one log call with this page's name, a section and an object name, handleImpression
 * does the same for the coupon share bottom sheet impression, and logOnCreate/logOnResume send the
 * VIEW and RESUME page events through logPageEvent. Every log carries the constructor's
 * productUuid, while searchWord, keywordChannel and shareId only shape the page entry and favorite
 * logs. Impressions of the undiscovered recommendation ad list go through a lazily created
 * ListImpressionLogger, whose event is rebuilt per page and swapped in on each see-more click.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.log

import androidx.lifecycle.Lifecycle

import artistmoreitems.ArtistMoreItemsLog
import couponshare.CouponShareImpressionLog
import couponshare.CouponShareLog
import impression.impressionItemsOf
import keywordrecommend.KeywordRecommendLog
import logevent.ImpressionEventImpl
import logevent.LogTarget
import logvalue.logValueOf
import photoreview.PhotoReviewEvent
import product.list.event.AdEvent
import artistevent.ArtistEvent
import productdetail.ProductEvent
import productdetail.ProductPageEvent
import productdetail.RelativeRecommendEvent
import productevent.ReviewEvent
import productdetail.ReviewPreviewEvent
import productdetail.ReviewSectionEvent
import productinfonotice.ProductInfoNoticeLog
import session.UserSession
import showroom.ShowroomBannerLog
import topnavigation.TopNavEvent
import solvevia.SolveViaEvent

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
import kr.jalveren.iduscommon.v2.presentation.common.banner.item.BannerType
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel

import org.json.JSONArray
import org.json.JSONObject

/**
 * 상품 상세페이지의 로그 기록을 담당하는 [ProductDetailLogService] 입니다.
 *
 * @property productUuid 상품코드
 * @property searchWord 검색어
 * @property keywordChannel 검색타입
 * @property shareId 제휴 코드 (affiliate_code)
 */
class ProductDetailLogService(
    val productUuid: String,
    val searchWord: String,
    val keywordChannel: KeywordChannel?,
    val shareId: String?,
    lifecycleOwner: ProductDetailActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /** 찜하기 클릭 로그에 product_log_detail 로 함께 전송되는 값 */
    var productLogDetail: String? = null

    /**
     * Returning true opts this page into resume logging; logOnResume below supplies the RESUME
     * event that is sent.
     */
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Returning true opts this page into create logging; logOnCreate below supplies the VIEW event
     * that is sent.
     */
    override fun isCreateLogEnabled(): Boolean = true

    /**
     * Built on first access, which in this class happens only in the AdEvent.SeeMore branch, so no
     * logger exists until the first see-more click.
     */
    private val undiscoveredImpressionLogger: ListImpressionLogger by lazy {
        // Starts with the event for page 0, so the first page's impressions carry page_position 1
        // until update swaps in a later page's event.
        ListImpressionLogger(
            lifecycleOwner.lifecycle,
            buildUndiscoveredImpression(0)
        )
    }

    interface ProductDetailPageEvent

    /**
     * Dispatches on the concrete event type, and each branch sends at most one click log; any type
     * not listed falls through the when without logging.
     */
    override fun handleAction(model: LogTarget) {
        when (model) {
            is ProductPageEvent.MainClick -> logArtistHomeClick(
                artistUuid = model.curatorUuid,
                section = Section.main_section
            )

            is ProductPageEvent.ReviewsClick -> {
                // Unlike the review section branches below, this one takes the product uuid from
                // the event itself rather than from the productUuid field.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.main_section,
                    eventName = EventName.CLICK,
                    objectName = Object.see_all_reviews.name,
                    stringProps = mapOf(PropertyKey.product_uuid to model.productUuid)
                )
            }

            is ReviewSectionEvent.SeeAllClick.SeeAllReviews -> {
                // Same object name as the main section and review preview see-all clicks; only the
                // section value tells them apart.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.review_section,
                    eventName = EventName.CLICK,
                    objectName = Object.see_all_reviews.name,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ReviewSectionEvent.SeeAllClick.SubHeaderSeeAll -> {
                // Identical to the plain see-all branch above except for the sub_header label,
                // which separates the two entry points.
                KinesisLogger.log(
                    logLabel = LogLabel.sub_header,
                    pageName = PageName.product_detail,
                    section = Section.review_section,
                    eventName = EventName.CLICK,
                    objectName = Object.see_all_reviews.name,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ReviewSectionEvent.ArtistPurchaseReview -> {
                // Logs a click on the artist purchase review entry of the review section, keyed
                // only by this page's product uuid.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.review_section,
                    eventName = EventName.CLICK,
                    objectName = Object.artist_purchase_review.name,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ProductEvent.CouponDownload -> {
                // A missing artist uuid is sent as an empty string, so the artist_uuid key is
                // always present in this log.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.pdp_coupon,
                    eventName = EventName.CLICK,
                    objectName = Object.coupon_download.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to (model.artistUuid ?: "")
                    )
                )
            }

            is ShowroomBannerLog.ShowroomBanner -> {
                // Only showroom and showroom coupon banners are logged; every other banner type
                // falls into the empty else branch.
                when (model.type) {
                    // The banner id becomes the object name, typed as a showroom id, under the
                    // showroom section.
                    BannerType.SHOWROOM -> {
                        KinesisLogger.log(
                            pageName = PageName.product_detail,
                            section = Section.showroom,
                            eventName = EventName.CLICK,
                            objectName = model.id.toString(),
                            objectType = ObjectType.showroom_id,
                            stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                        )
                    }

                    // A coupon banner is logged under the pdp_coupon section, the same section as
                    // the coupon download click, rather than under showroom.
                    BannerType.SHOWROOM_COUPON -> {
                        // Same payload as the showroom case; only the section differs.
                        KinesisLogger.log(
                            pageName = PageName.product_detail,
                            section = Section.pdp_coupon,
                            eventName = EventName.CLICK,
                            objectName = model.id.toString(),
                            objectType = ObjectType.showroom_id,
                            stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                        )
                    }

                    else -> Unit
                }
            }

            is ArtistEvent.Profile -> {
                // Shares logArtistHomeClick with the main section click; only the section argument
                // differs.
                logArtistHomeClick(
                    artistUuid = model.artistUuid,
                    section = Section.artist_profile
                )
            }

            is ArtistEvent.Story -> {
                // The artist story click sits in the artist_profile section, with a null artist
                // uuid sent as an empty string.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.artist_profile,
                    eventName = EventName.CLICK,
                    objectName = Object.artist_story.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to (model.artistUuid ?: "")
                    )
                )
            }

            is SolveViaEvent.Detail -> {
                // Also logged in the artist_profile section, as a weekly_artist_detail click, with
                // the same null-to-empty artist uuid rule.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.artist_profile,
                    eventName = EventName.CLICK,
                    objectName = Object.weekly_artist_detail.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to (model.artistUuid ?: "")
                    )
                )
            }

            is RelativeRecommendEvent.Item -> {
                // The array exists only when the event has an ad type; for a non-ad item
                // adProperty stays null and is passed on as the string properties.
                val adProperty = model.adType?.let { JSONArray() }
                // Adds a single object holding the ad type, so an ad item sends a one-element
                // array under the ad_type key.
                model.adType?.let { type -> adProperty?.put(JSONObject().apply { put(PropertyKey.ad_type.name, type) }) }
                // The clicked item's uuid is the object name, while this page's uuid goes into the
                // object properties.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.relative_recommend,
                    eventName = EventName.CLICK,
                    objectName = model.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = adProperty,
                    objectProps = buildMap {
                        // This page's uuid is always put; each ad key below is added only when its
                        // value is non-null, so non-ad items carry only this key.
                        put(PropertyKey.product_uuid, productUuid)
                        model.adType?.let { put(PropertyKey.ad_type, it) }
                        model.adArtistUuid?.let { put(PropertyKey.product_log_detail, it) }
                        // Each remaining key is skipped when its source value is null.
                        model.adProductUuid?.let { put(PropertyKey.artist_id, it) }
                    },
                    numberProps = mapOf(PropertyKey.position to model.position + 1)
                )
            }

            is RelativeRecommendEvent.SeeAll -> {
                // Logs the related recommendation see-all click with only this page's product
                // uuid.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.relative_recommend,
                    eventName = EventName.CLICK,
                    objectName = Object.see_all.toString(),
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ProductEvent.Floating -> {
                // Logs the floating button as an artist_message click, with a null artist uuid
                // sent as an empty string.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.floating,
                    eventName = EventName.CLICK,
                    objectName = Object.artist_message.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to (model.artistUuid ?: "")
                    )
                )
            }

            is ProductEvent.AddToFavorite -> {
                // action is null when favorites is null; otherwise it is the name of the active
                // type that KinesisLogger derives from the favorite state.
                val properties = mutableMapOf<PropertyKey, Any?>(
                    PropertyKey.product_uuid to productUuid,
                    PropertyKey.action to model.favorites?.let { KinesisLogger.toActiveType(it) }?.name
                )
                // Search context is added only when the page was opened with a non-empty search
                // word; keyword_channel may then still be null.
                if (searchWord.isNotEmpty()) {
                    // Search word and channel go in together, so a log never carries one without
                    // the other.
                    properties[PropertyKey.search_word] = searchWord
                    properties[PropertyKey.keyword_channel] = keywordChannel?.name
                }
                // productLogDetail is read at click time, so whatever value the owner last
                // assigned is attached; when it is null the key is left out.
                productLogDetail?.let { value -> properties[PropertyKey.product_log_detail] = value }

                // The map built above is passed whole as the string properties of the
                // add_to_favorite click.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.cta_section,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = properties
                )
            }

            is TopNavEvent.ShareClick -> {
                // Logs the top navigation share button under the main section.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.main_section,
                    eventName = EventName.CLICK,
                    objectName = Object.share.name,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ReviewPreviewEvent.Item -> {
                // The clicked preview review's uuid is the object name, typed as a review uuid.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.review_preview,
                    eventName = EventName.CLICK,
                    objectName = model.itemWrapper.reviewUuid,
                    objectType = ObjectType.review_uuid,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ReviewPreviewEvent.SeeAll -> {
                // Logs the review preview see-all click with only this page's product uuid.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.review_preview,
                    eventName = EventName.CLICK,
                    objectName = Object.see_all_reviews.name,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ReviewEvent.Click -> {
                // Same shape as the preview item click, but logged under review_section with the
                // review uuid taken from the event's item.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.review_section,
                    eventName = EventName.CLICK,
                    objectName = model.item.reviewUuid,
                    objectType = ObjectType.review_uuid,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ReviewEvent.Like -> {
                // 사용자 uuid 가 없거나 기본 uuid 인 경우 action 값을 남기지 않음
                val session = UserSession.instance ?: UserSession().also { UserSession.instance = it }
                // Null when there is no session user info, which then counts as no user below.
                val userUuid = session.getUserInfo()?.uuid
                // A null or empty uuid, the one fixed uuid value, or any exception thrown while
                // checking all mark the user as not identified.
                val isFakeUser = try {
                    userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                } catch (e: Exception) {
                    true
                }
                // For a user who is not identified action stays null while the like click itself
                // is still logged.
                val action = if (!isFakeUser) KinesisLogger.toActiveType(model.isLiked).name else null

                // Each like click is logged with the review uuid and the nullable action.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.review_section,
                    eventName = EventName.CLICK,
                    objectName = Object.like.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.review_uuid to model.reviewUuid,
                        PropertyKey.action to action
                    )
                )
            }

            is PhotoReviewEvent.Item -> {
                // position is zero-based in the event, so the first photo, position 0, is logged
                // as 1.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.photo_review,
                    eventName = EventName.CLICK,
                    objectName = model.item.photoReview,
                    objectType = ObjectType.review_uuid,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid),
                    numberProps = mapOf(PropertyKey.position to model.item.position + 1)
                )
            }

            is PhotoReviewEvent.SeeAll -> {
                // Logs the photo review see-all click with only this page's product uuid.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.photo_review,
                    eventName = EventName.CLICK,
                    objectName = Object.see_all.name,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ArtistMoreItemsLog.ArtistMoreItemsEvent -> {
                // Logged as a see_all click with the event's artist uuid passed as is, without the
                // empty-string substitution used elsewhere.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.artist_moreitems,
                    eventName = EventName.CLICK,
                    objectName = Object.see_all.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to model.artistUuid
                    )
                )
            }

            is KeywordRecommendLog.KeywordRecommendEvent -> {
                // The recommended keyword's label is the object name, typed as a search word.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.keyword_recommend,
                    eventName = EventName.CLICK,
                    objectName = model.label,
                    objectType = ObjectType.search_word,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ProductEvent.MainImage -> {
                // The event's product uuid is turned into text by the string template, so a null
                // value would be sent as the text null.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.main_image,
                    eventName = EventName.CLICK,
                    objectName = "${model.productUuid}",
                    objectType = ObjectType.offer_id,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ReviewSectionEvent.RegisterReview -> {
                // Sends whether points apply to the review through logValueOf under the is_point
                // key.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.review_section,
                    eventName = EventName.CLICK,
                    objectName = Object.review_register.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.is_point to logValueOf(model.hasPoint)
                    )
                )
            }

            is ProductEvent.Dummy -> {
                // Dummy 이벤트는 로그를 남기지 않고 예외를 던짐
                throw NullPointerException()
            }

            is CouponShareLog.CouponShareEvent -> {
                // The coupon id becomes the object name under the share_payback label, matching
                // the bottom sheet impression log in handleImpression.
                KinesisLogger.log(
                    logLabel = LogLabel.share_payback,
                    pageName = PageName.product_detail,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    objectName = "${model.item.couponId}",
                    objectType = ObjectType.coupon_id,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid
                    )
                )
            }

            is ProductInfoNoticeLog.ProductInfoNoticeEvent -> {
                // Only the unfold action is logged; an event with viewUnfold false sends nothing.
                if (model.viewUnfold) {
                    // Logs the product info notice unfold click with only this page's product
                    // uuid.
                    KinesisLogger.log(
                        pageName = PageName.product_detail,
                        section = Section.product_info_notice,
                        eventName = EventName.CLICK,
                        objectName = Object.unfold.name,
                        stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                    )
                }
            }

            is AdEvent.Item -> {
                // As in the related recommendation branch, the array is created only when the ad
                // type is non-null.
                val adProperty = model.adType?.let { JSONArray() }
                // The safe call skips this step when adProperty is null, so a missing ad type
                // sends no string properties.
                adProperty?.put(JSONObject().apply { put(PropertyKey.ad_type.name, model.adType) })

                // Unlike the related recommendation branch, this map always holds all four keys,
                // and null ad values are passed on as null.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.ad_undiscovered_recommend,
                    eventName = EventName.CLICK,
                    objectName = model.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = adProperty,
                    objectProps = mapOf(
                        PropertyKey.artist_id to model.adProductUuid,
                        PropertyKey.ad_type to model.adType,
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.product_log_detail to model.adArtistUuid
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to model.position + 1,
                        PropertyKey.page_position to model.page + 1
                    )
                )
            }

            is AdEvent.SeeMore -> {
                // The see-more click is logged before the impression logger is updated, so the
                // click is sent even on the first, lazily creating access.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.ad_undiscovered_recommend,
                    eventName = EventName.CLICK,
                    objectName = Object.see_more.name,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
                // Replaces the tracked items and event with the next page's: nextPage 1 gives
                // page_position 2, so later impressions report the new page.
                undiscoveredImpressionLogger.update(
                    impressionItemsOf(model.items),
                    buildUndiscoveredImpression(model.nextPage)
                )
            }
        }
    }

    /**
     * Only the coupon share bottom sheet impression is handled; any other impression event is
     * ignored.
     */
    override fun handleImpression(event: ImpressionEventImpl) {
        when (event) {
            is CouponShareImpressionLog.BottomSheetImpression -> {
                // The coupon id is sent as text under coupon_id alongside the page's product uuid,
                // with the same share_payback label as the coupon share click.
                KinesisLogger.log(
                    logLabel = LogLabel.share_payback,
                    pageName = PageName.product_detail,
                    section = Section.bottomsheet,
                    eventName = EventName.IMPRESSION,
                    objectName = Object.share_payback.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.coupon_id to "${event.couponId}"
                    )
                )
            }
        }
    }

    /**
     * [ListImpressionLogger]를 사용하기 위하여 사용하는 [KinesisEvent] 를 지정합니다.
     * 미발굴 추천상품에서 사용됩니다.
     *
     * @param page 0부터 시작하는 페이지 번호이며 page_position 에는 1을 더한 값이 들어갑니다.
     * @return [KinesisEvent]
     */
    fun buildUndiscoveredImpression(page: Int): KinesisEvent {
        // Each call builds a new event; it does not change the event held by the existing
        // impression logger until update is called with it.
        return KinesisEvent(KinesisEvent.Builder().apply {
            setPage(PageName.product_detail)
            section = Section.ad_undiscovered_recommend
            setEvent(EventName.IMPRESSION)
            addProperty(PropertyKey.product_uuid, productUuid)
            // page is zero-based, so page 0 is sent as page_position 1 and page 2 as 3.
            addProperty(PropertyKey.page_position, page + 1)
        })
    }

    /**
     * Used for both the main section and the artist profile clicks; artistUuid is passed on as is,
     * so a null value is not replaced with an empty string here.
     */
    fun logArtistHomeClick(artistUuid: String?, section: Section) {
        KinesisLogger.log(
            pageName = PageName.product_detail,
            section = section,
            eventName = EventName.CLICK,
            objectName = Object.artist_home.name,
            stringProps = mapOf(
                PropertyKey.product_uuid to productUuid,
                PropertyKey.artist_uuid to artistUuid
            )
        )
    }

    /**
     * Sends the follow-artist click in the artist_profile section; a null artist uuid is sent as
     * an empty string.
     */
    fun logFollowArtist(isFollowing: Boolean, isActive: Boolean, artistUuid: String?) {
        // action is sent only when isFollowing is true, mapped from isActive; otherwise the follow
        // click is logged with a null action.
        val action = if (isFollowing) KinesisLogger.toActiveType(isActive).name else null

        KinesisLogger.log(
            pageName = PageName.product_detail,
            section = Section.artist_profile,
            eventName = EventName.CLICK,
            objectName = Object.follow_artist.name,
            stringProps = mapOf(
                PropertyKey.product_uuid to productUuid,
                PropertyKey.artist_uuid to (artistUuid ?: ""),
                PropertyKey.action to action
            )
        )
    }

    /**
     * 상품 상세 페이지 진입/재진입 로그를 전송합니다.
     *
     * @param name 전송할 [EventName]
     */
    fun logPageEvent(name: EventName) {
        // The map is rebuilt on each call, so a VIEW and a later RESUME carry the same search and
        // affiliate values from the constructor.
        val properties = buildMap {
            put(PropertyKey.product_uuid, productUuid)
            // Search context is added only for a non-empty search word; here a null keywordChannel
            // becomes an empty string, unlike the favorite log, which passes null.
            if (searchWord.isNotEmpty()) {
                put(PropertyKey.search_word, searchWord)
                put(PropertyKey.keyword_channel, keywordChannel?.name ?: "")
            }
            // The affiliate_code key is always present; a null or empty shareId both end up as
            // null.
            put(PropertyKey.affiliate_code, shareId?.takeIf { it.isNotEmpty() })
        }

        // No section or object is given, so this is a page-level event distinguished only by the
        // event name.
        KinesisLogger.log(
            pageName = PageName.product_detail,
            eventName = name,
            stringProps = properties
        )
    }

    /**
     * Sends RESUME with the same properties as the entry event.
     */
    override fun logOnResume() = logPageEvent(name = EventName.RESUME)

    /**
     * Sends VIEW as the page entry event.
     */
    override fun logOnCreate() = logPageEvent(name = EventName.VIEW)

    /**
     * Lets other views of this page build impression loggers without holding a
     * ProductDetailLogService instance.
     */
    companion object {
        /** 상품 상세 페이지의 [section] 노출 로그를 위한 [ListImpressionLogger] 를 생성합니다. */
        @JvmStatic
        fun createImpressionLogger(
            lifecycle: Lifecycle,
            section: Section,
            productUuid: String
        ): ListImpressionLogger {
            // Same event shape as buildUndiscoveredImpression but for a caller-chosen section and
            // with no page_position property.
            val event = KinesisEvent(KinesisEvent.Builder().apply {
                setPage(PageName.product_detail)
                this.section = section
                setEvent(EventName.IMPRESSION)
                addProperty(PropertyKey.product_uuid, productUuid)
            })
            // The returned logger is tied to the given lifecycle; the caller holds it and feeds it
            // the section's items.
            return ListImpressionLogger(lifecycle, event)
        }
    }
}
