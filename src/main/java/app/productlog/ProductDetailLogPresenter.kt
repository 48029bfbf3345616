/*
 * Turns product detail screen activity into analytics log calls through logEvent. Lifecycle hooks
 * log a page VIEW on create and a RESUME on each resume. onBaseEvent logs impressions, each once
 * per visible period: one Boolean flag per banner, plus a list of seen keys for the loyalty
 * banner, and onPause clears all of them. onEvent maps UI actions to CLICK logs. Two lazily built
 * list impression trackers serve the recommendation sections, and the SeeMore branch reseeds one
 * of them. Every log is tagged with the presenter's productUuid, except the bundle item favorite
 * branch, which logs it as base_product_uuid.
 */
package app.productlog

import analytics.KinesisEvent
import analytics.logEvent
import analytics.toActiveType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.banner3.BannerItem
import app.bundlebenefit.BundleBenefit
import app.coupon10.CouponResult
import app.coupon10.CouponStatus
import app.detail.event.WeldaTroAction
import app.detail.event.DetailAction
import app.detail.event.DetailItem
import app.detail.event.DetailNavigation
import app.detail.event.DetailSection
import app.detail.event.DetailState
import app.detail.event.QuantityAction
import app.detail.event.RelativeRecommendAction
import app.detail.event.ReviewInfo2
import app.paging.StringProvider
import app.detail.event.ClickStampBanner
import app.event.BaseEvent
import app.event.UiEvent
import app.event.banner.EventBannerItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.joinbanner.JoinBannerEvent
import product.keyword.KeywordEvent
import app.logging2.BaseLogObserver
import app.measurement.ValueProducer
import app.detail.event.StampBanner
import app.photo.review.PhotoReviewSummaryItem
import app.product.section2.SectionState
import app.product.ui.ProductEvent
import app.productlist.ProductListItem
import app.recommend.toProductLogJson
import app.session.UserSession
import app.share2.ShareAction
import product.detail.delivery.DeliveryState
import app.util3.toYesNo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.banner.item.BannerType
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds per-screen values: the assisted arguments come from the caller, and lifecycleOwner is
 * passed to BaseLogObserver and reused by the lazy section trackers. searchWord is non-null, and
 * an empty value means the visit did not come from search, so the search properties are left out
 * of the page and like logs.
 */
class ProductDetailLogPresenter @AssistedInject constructor(
    @Assisted("productUuid") val productUuid: String,
    @Assisted("searchWord") val searchWord: String,
    @Assisted("keywordChannel") val keywordChannel: KeywordChannel?,
    @Assisted("affiliateCode") private val affiliateCode: String?,
    lifecycleOwner: LifecycleOwner
) : BaseLogObserver(lifecycleOwner) {

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("productUuid") productUuid: String,
            @Assisted("searchWord") searchWord: String,
            @Assisted("keywordChannel") keywordChannel: KeywordChannel?,
            @Assisted("affiliateCode") affiliateCode: String?,
            lifecycleOwner: LifecycleOwner
        ): ProductDetailLogPresenter
    }

    /**
     * Assigned from outside this class; it is read only by the SetLiked branch, which adds it as
     * product_log_detail when it is non-null.
     */
    var productLogDetail: String? = null
    var bundleBenefitId: Long? = null

    /** Starts logging the events that [viewModel] publishes. */
    fun bind(viewModel: app.event3.BaseEventViewModel) = observeLogs(viewModel)

    /**
     * Each of these flags lets its impression log fire only once until the next onPause resets it,
     * so repeated base events of the same type during one visible period produce a single log.
     */
    private var dplusJoinBannerSent = false
    private var aiReviewSent = false
    private var artistImpressionSent = false
    private var clipImpressionSent = false
    private var campaignImpressionSent = false
    /**
     * Holds the minPrice values of PriceRange events already logged in this visible period; unlike
     * the single-shot flags, one loyalty impression may be logged per distinct value.
     */
    private val loyaltyBannerIndexes = mutableListOf<Int>()
    /**
     * A Lazy, not a delegated property, so callers must read .value; the first read builds the
     * tracker for the ad_undiscovered_recommend section from the current lifecycle, and the
     * SeeMore branch is its only reader in this class.
     */
    val weldaTroPresenter = lazy {
        createSectionPresenter(this, lifecycleOwner.lifecycle, Section.ad_undiscovered_recommend, productUuid)
    }
    /**
     * Built on first .value access, like the tracker above, but for the relative_recommend
     * section; no branch in this class reads it.
     */
    val relativeRecommendPresenter = lazy {
        createSectionPresenter(this, lifecycleOwner.lifecycle, Section.relative_recommend, productUuid)
    }

    override val isHeaderVisible: Boolean = true
    override val isFloatingVisible: Boolean = true

    /**
     * Logs RESUME each time the inherited resume hook runs, so a screen that returns to the
     * foreground is counted again.
     */
    override fun onResumeWork() {
        onResumeWork(EventName.RESUME)
    }

    /**
     * The create hook reuses the same property builder but logs VIEW instead of RESUME.
     */
    override fun onCreateWork() {
        onResumeWork(EventName.VIEW)
    }

    /**
     * Shared builder for the page view and resume logs; product_uuid and affiliate_code are always
     * set, while the search properties depend on searchWord.
     */
    private fun onResumeWork(eventName: EventName) {
        logEvent(
            pageName = PageName.product_detail,
            eventName = eventName,
            stringProps = mutableMapOf<PropertyKey, Any?>().apply {
                this[PropertyKey.product_uuid] = productUuid
                // For example, with searchWord "bag" and keywordChannel null, the log gets
                // search_word "bag" and keyword_channel ""; with searchWord "", neither key is
                // added.
                if (searchWord.isNotEmpty()) {
                    this[PropertyKey.search_word] = searchWord
                    this[PropertyKey.keyword_channel] = keywordChannel?.name ?: ""
                }
                // An empty affiliate code is stored as null, the same value as a missing code, so
                // the map holds one form for "none".
                this[PropertyKey.affiliate_code] = affiliateCode?.takeIf { it.isNotEmpty() }
            }
        )
    }

    /**
     * Clearing the flags and the index list here is what allows impressions to be logged again
     * after the screen pauses and resumes; without it, each impression could fire only once per
     * presenter instance.
     */
    override fun onPause() {
        dplusJoinBannerSent = false
        aiReviewSent = false
        artistImpressionSent = false
        clipImpressionSent = false
        campaignImpressionSent = false
        loyaltyBannerIndexes.clear()
    }

    /**
     * Dispatches on the concrete event type; every branch except CouponCount is guarded by the
     * once-per-visible-period state, and types not matched are ignored.
     */
    override fun onBaseEvent(event: BaseEvent) {
        // The local copy shadows the property with the same value, so every branch below reads one
        // snapshot.
        val productUuid = productUuid
        when (event) {
            is CouponStatus.CouponCount -> {
                logEvent(
                    pageName = PageName.product_detail,
                    logLabel = LogLabel.share_payback,
                    section = Section.bottomsheet,
                    eventName = EventName.IMPRESSION,
                    objectName = "share_payback",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.coupon_id to event.count.toString()
                    )
                )
            }

            is DetailState.ViewedAt -> {
                // Set the flag before logging so a second ViewedAt in the same visible period is
                // skipped; the event's timestamp is logged as deeplink_uri.
                if (!dplusJoinBannerSent) {
                    dplusJoinBannerSent = true
                    logEvent(
                        pageName = PageName.product_detail,
                        eventName = EventName.IMPRESSION,
                        objectName = "dplus_join_banner",
                        stringProps = mapOf(
                            PropertyKey.product_uuid to productUuid,
                            PropertyKey.deeplink_uri to event.timestamp
                        )
                    )
                }
            }

            is DetailState.Idle -> {
                // Logs the ai_review impression for the review section on the first Idle event
                // after a resume, then suppresses the rest.
                if (!aiReviewSent) {
                    aiReviewSent = true
                    logEvent(
                        pageName = PageName.product_detail,
                        section = Section.review_section,
                        eventName = EventName.IMPRESSION,
                        objectName = "ai_review",
                        stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                    )
                }
            }

            is DetailState.LoadingMessage -> {
                // The event's message becomes the object name with object type artist_uuid, logged
                // once per visible period.
                if (!artistImpressionSent) {
                    artistImpressionSent = true
                    logEvent(
                        pageName = PageName.product_detail,
                        section = Section.artist_profile,
                        eventName = EventName.IMPRESSION,
                        objectType = ObjectType.artist_uuid,
                        objectName = event.message,
                        stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                    )
                }
            }

            is DetailState.ErrorMessage -> {
                // message is converted with toString, so the object name is its text form; the
                // impression is logged under the clip_id object type.
                if (!clipImpressionSent) {
                    clipImpressionSent = true
                    logEvent(
                        pageName = PageName.product_detail,
                        section = Section.thumbnail_section,
                        eventName = EventName.IMPRESSION,
                        objectType = ObjectType.clip_id,
                        objectName = event.message.toString(),
                        stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                    )
                }
            }

            is DetailState.PriceRange -> {
                // The key is minPrice, so deduplication is per value: for example, events with
                // minPrice 3, 3 and 5 produce two logs, and after onPause a 3 logs again.
                val bannerIndex = event.minPrice
                if (!loyaltyBannerIndexes.contains(bannerIndex)) {
                    loyaltyBannerIndexes.add(bannerIndex)
                    // maxPrice and currency are logged under artist_uuid and deeplink_uri
                    // respectively.
                    logEvent(
                        pageName = PageName.product_detail,
                        section = Section.artist_profile,
                        eventName = EventName.IMPRESSION,
                        objectName = "loyalty_banner",
                        stringProps = mapOf(
                            PropertyKey.product_uuid to productUuid,
                            PropertyKey.artist_uuid to event.maxPrice,
                            PropertyKey.deeplink_uri to event.currency
                        )
                    )
                }
            }

            is DetailState.ViewedAt2 -> {
                // Only the first ViewedAt2 per visible period is logged; its timestamp goes into
                // numberProps as campaign_id rather than as a string property.
                if (!campaignImpressionSent) {
                    campaignImpressionSent = true
                    logEvent(
                        pageName = PageName.product_detail,
                        eventName = EventName.IMPRESSION,
                        objectName = "trial_campaign_banner",
                        stringProps = mapOf(PropertyKey.product_uuid to productUuid),
                        numberProps = mapOf(PropertyKey.campaign_id to event.timestamp)
                    )
                }
            }
        }
    }

    /**
     * Maps each UI event type to one click log. Types not listed, and `FirstOpen`, are ignored.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is DetailAction.ClickArtist -> {
                // Logged from the main section with the tapped artist's uuid alongside the page's
                // productUuid.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.main_section,
                    eventName = EventName.CLICK,
                    objectName = "artist_home",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to event.artistUuid
                    )
                )
            }

            is DetailAction.ClickBack -> {
                // Unlike the other branches, product_uuid here takes the event's artistUuid rather
                // than the presenter's productUuid.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.main_section,
                    eventName = EventName.CLICK,
                    objectName = "see_all_reviews",
                    stringProps = mapOf(PropertyKey.product_uuid to event.artistUuid)
                )
            }

            is ReviewInfo2.SeeAllClick.SeeAll -> {
                // SeeAll and SeeAllBottom produce the same review log; only the sub_header label
                // on the bottom variant separates them.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.review_section,
                    eventName = EventName.CLICK,
                    objectName = "see_all_reviews",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ReviewInfo2.SeeAllClick.SeeAllBottom -> {
                logEvent(
                    logLabel = LogLabel.sub_header,
                    pageName = PageName.product_detail,
                    section = Section.review_section,
                    eventName = EventName.CLICK,
                    objectName = "see_all_reviews",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ReviewInfo2.WriteReview -> {
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.review_section,
                    eventName = EventName.CLICK,
                    objectName = "artist_purchase_review",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ProductListItem.ItemSelected -> {
                // The selected item's thumbnailUrl is used as the object name in the review
                // section.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.review_section,
                    eventName = EventName.CLICK,
                    objectName = event.item.thumbnailUrl,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is DetailAction.ClickEvent -> {
                // The third argument is the Boolean that picks option_handler over pdp_coupon as
                // the section, and eventId is logged as artist_uuid.
                sendCouponDownloadClick(productUuid, event.eventId, event.eventUrl)
            }

            is BannerItem.TypedBanner -> {
                // The banner position is turned into a string and logged as a showroom_id object.
                val item = event.position
                // Only the two showroom banner types are logged; any other bannerType leaves this
                // when statement without a log call.
                when (event.bannerType) {
                    BannerType.SHOWROOM -> logEvent(
                        pageName = PageName.product_detail,
                        section = Section.showroom,
                        eventName = EventName.CLICK,
                        objectType = ObjectType.showroom_id,
                        objectName = item.toString(),
                        stringProps = mapOf(PropertyKey.product_uuid to (productUuid ?: ""))
                    )

                    // Same log as SHOWROOM except for the pdp_coupon section, so the two banner
                    // kinds can be told apart in the data.
                    BannerType.SHOWROOM_COUPON -> logEvent(
                        pageName = PageName.product_detail,
                        section = Section.pdp_coupon,
                        eventName = EventName.CLICK,
                        objectType = ObjectType.showroom_id,
                        objectName = item.toString(),
                        stringProps = mapOf(PropertyKey.product_uuid to (productUuid ?: ""))
                    )
                }
            }

            is DetailNavigation.OpenLink -> {
                // OpenLink and OpenUrl log the same artist_home click and differ only by label,
                // top or bottom, and by which event field fills artist_uuid.
                logEvent(
                    logLabel = LogLabel.top,
                    pageName = PageName.product_detail,
                    section = Section.artist_profile,
                    eventName = EventName.CLICK,
                    objectName = "artist_home",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to event.option
                    )
                )
            }

            is DetailNavigation.OpenUrl -> {
                logEvent(
                    logLabel = LogLabel.bottom,
                    pageName = PageName.product_detail,
                    section = Section.artist_profile,
                    eventName = EventName.CLICK,
                    objectName = "artist_home",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to event.url
                    )
                )
            }

            is EventBannerItem.EventBannerLink -> {
                // A null url is sent as an empty artist_uuid instead of a missing key.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.artist_profile,
                    eventName = EventName.CLICK,
                    objectName = "weekly_artist_detail",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to (event.url ?: "")
                    )
                )
            }

            is RelativeRecommendAction.ItemClick -> {
                // Builds the items payload only when adType is present, as a one-element array
                // such as [{"ad_type": X}]; without it, items stays null.
                var adTypeArray: JSONArray? = null
                if (event.adType != null) {
                    adTypeArray = JSONArray().apply {
                        val obj = JSONObject()
                        obj.put("ad_type", event.adType)
                        put(obj)
                    }
                }
                // The clicked product is the object and the page's product is product_uuid;
                // position is shifted to one-based, so a tap on index 0 logs position 1.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.relative_recommend,
                    eventName = EventName.CLICK,
                    objectName = event.productUuid,
                    objectType = ObjectType.product_uuid,
                    items = adTypeArray,
                    stringProps = mutableMapOf<PropertyKey, Any?>(PropertyKey.product_uuid to productUuid).apply {
                        // Each optional field is added only when non-null, so absent values leave
                        // out the key instead of logging null.
                        event.adType?.let { this[PropertyKey.ad_type] = it }
                        event.productLogDetail?.let { this[PropertyKey.product_log_detail] = it }
                        event.artistId?.let { this[PropertyKey.artist_id] = it }
                    },
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }

            is RelativeRecommendAction.SeeAll -> {
                // The object name comes from the see_all constant of the log model's Object enum
                // rather than from a literal.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.relative_recommend,
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.see_all.toString(),
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is DetailAction.ClickProductVideo -> {
                // A null artistUuid is logged as an empty string; the object name is
                // artist_message in the floating section.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.floating,
                    eventName = EventName.CLICK,
                    objectName = "artist_message",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to (event.artistUuid ?: "")
                    )
                )
            }

            is DetailAction.SetLiked -> {
                // Logs the favorite toggle from the call-to-action section, with the same search
                // and product log extras as the page view when they exist.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.cta_section,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mutableMapOf<PropertyKey, Any?>().apply {
                        this[PropertyKey.product_uuid] = productUuid
                        // A null liked value leads to a null action; otherwise the Boolean is
                        // turned into an active type name.
                        this[PropertyKey.action] = event.liked?.toActiveType()?.name
                        // Unlike the page view log, a null keywordChannel is stored here as null
                        // rather than "".
                        if (searchWord.isNotEmpty()) {
                            this[PropertyKey.search_word] = searchWord
                            this[PropertyKey.keyword_channel] = keywordChannel?.name
                        }
                        productLogDetail?.let {
                            this[PropertyKey.product_log_detail] = it
                        }
                    }
                )
            }

            is ShareAction.Requested -> {
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.main_section,
                    eventName = EventName.CLICK,
                    objectName = "share",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is DetailItem.ItemWithInfo -> {
                // info may be null, in which case object name and review_type are null and badges
                // is an empty array.
                val review = event.info
                // Badges whose logValue is null are dropped by mapNotNull, so for example three
                // badges with one null logValue produce a two-element array.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.review_preview,
                    eventName = EventName.CLICK,
                    objectName = review?.reviewUuid,
                    objectType = ObjectType.review_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.review_type to review?.reviewType
                    ),
                    numberProps = mapOf(
                        PropertyKey.badges to JSONArray(
                            review?.info?.badges.orEmpty().mapNotNull { it.logValue }
                        )
                    )
                )
            }

            is DetailItem.ItemWithProduct -> {
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.review_preview,
                    eventName = EventName.CLICK,
                    objectName = "see_all_reviews",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            // The review section posts no click event with a position and no like event; DetailItem's two events are the
            // review preview's, logged above.

            is PhotoReviewSummaryItem.ReviewSelected -> {
                // The click position is state shifted by one, and the photo review's badges go
                // into objectProps instead of numberProps.
                val review = event.review
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.photo_review,
                    eventName = EventName.CLICK,
                    objectName = review.review.reviewUuid,
                    objectType = ObjectType.review_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid
                        // (No review_type: the v2 PhotoReview holds no type.)
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to review.state + 1
                    ),
                    objectProps = mapOf(
                        PropertyKey.badges to JSONArray(
                            review.review.badges.orEmpty().mapNotNull { it.logValue }
                        )
                    )
                )
            }

            is PhotoReviewSummaryItem.MoreClicked -> {
                // Photo review and artist item see_all clicks share the object name and differ
                // only by section.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.photo_review,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is SectionState.SectionMessage -> {
                // The event's message is logged as artist_uuid.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.artist_moreitems,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to event.message
                    )
                )
            }

            is KeywordEvent.KeywordQuery -> {
                // The keyword text is the object, typed as search_word.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.keyword_recommend,
                    eventName = EventName.CLICK,
                    objectName = event.value,
                    objectType = ObjectType.search_word,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is DetailAction.ClickVideo -> {
                // videoId is turned into a string and logged as an offer_id object in the
                // main_image section.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.main_image,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.offer_id,
                    objectName = event.videoId.toString(),
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ReviewInfo2.Toggled -> {
                // enabled is turned into yes or no for is_point.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.review_section,
                    eventName = EventName.CLICK,
                    objectName = "review_register",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.is_point to event.enabled.toYesNo()
                    )
                )
            }

            is DetailAction.FirstOpen -> {
                // This event is not logged.
            }

            is CouponResult.AffiliateCouponResult -> {
                // The coupon's text is turned into a string and used as the coupon_id object under
                // the share_payback label.
                logEvent(
                    logLabel = LogLabel.share_payback,
                    pageName = PageName.product_detail,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.coupon_id,
                    objectName = event.affiliateCoupon.text.toString(),
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            // No product-info notice unfold is logged: the generated ImpressionCardBinding posts only
            // StampBanner(bannerId, landingUrl).
            is WeldaTroAction.OpenUrl2 -> {
                // Same one-element ad_type array as in the relative recommendation branch, and
                // null when adType is null.
                var arrayLabel: JSONArray? = null
                if (event.adType != null) {
                    arrayLabel = JSONArray().apply {
                        val obj = JSONObject()
                        obj.put("ad_type", event.adType)
                        put(obj)
                    }
                }
                // Both position and page_position are zero-based in the event and logged
                // one-based, for example position 2 on page 0 logs 3 and 1; eventUrl is sent as
                // product_log_detail.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.ad_undiscovered_recommend,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = event.title,
                    items = arrayLabel,
                    stringProps = mapOf(
                        PropertyKey.artist_id to event.artistId,
                        PropertyKey.ad_type to event.adType,
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.product_log_detail to event.eventUrl
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.position + 1,
                        PropertyKey.page_position to event.pageIndex + 1
                    )
                )
            }

            is WeldaTroAction.SeeMore -> {
                // Logs the see_more click before touching the tracker.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.ad_undiscovered_recommend,
                    eventName = EventName.CLICK,
                    objectName = "see_more",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
                // Reading .value builds the tracker if needed; its objects are then replaced by
                // the event's items as product log JSON, and its impression template by one whose
                // page_position is event.id plus one.
                weldaTroPresenter.value.replaceObjects(
                    event.items.toProductLogJson(),
                    buildWeldaTroImpression(event.id)
                )
            }

            is DetailAction.ButtonPressed -> {
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.main_section,
                    eventName = EventName.CLICK,
                    objectName = "discount_popup",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is JoinBannerEvent.Click -> {
                // The banner url is logged as deeplink_uri, matching the key used by the dplus
                // banner impression.
                logEvent(
                    pageName = PageName.product_detail,
                    eventName = EventName.CLICK,
                    objectName = "dplus_join_banner",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.deeplink_uri to event.url
                    )
                )
            }

            is QuantityAction.ItemAdded -> {
                // Logs a bundle item click with the item as the object, its bundle discount id and
                // its one-based index.
                val item = event.item
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.bundle_benefit,
                    eventName = EventName.CLICK,
                    objectName = item.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid
                    ),
                    numberProps = mapOf(
                        PropertyKey.bundle_benefit_id to item.bundleDiscountId,
                        PropertyKey.position to item.index + 1
                    )
                )
            }

            is QuantityAction.QuantityChange.QuantityChangeDefault -> {
                // Marked with the scroll_end label; event.value is logged as bundle_benefit_id.
                logEvent(
                    logLabel = LogLabel.scroll_end,
                    pageName = PageName.product_detail,
                    section = Section.bundle_benefit,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid),
                    numberProps = mapOf(PropertyKey.bundle_benefit_id to event.value)
                )
            }

            is QuantityAction.QuantityChange.QuantityChangeWithFlag -> {
                // flag picks both section and label: true gives the bottom-sheet section with no
                // label, false gives bundle_benefit with the bottom label.
                val section = if (event.flag) Section.bottomsheet_bundle_benefit else Section.bundle_benefit
                val logLabel = if (event.flag) null else LogLabel.bottom
                logEvent(
                    pageName = PageName.product_detail,
                    section = section,
                    logLabel = logLabel,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid),
                    numberProps = mapOf(PropertyKey.bundle_benefit_id to event.value)
                )
            }

            is QuantityAction.ItemRemoved -> {
                val item = event.item
                // Inverts the item's current favorite flag, so the log carries the state the tap
                // will produce.
                val willBeFavorite = !item.isFavorite.get()
                val userUuid = UserSession.instance.userInfo?.uuid
                // Counts as a guest when there is no user uuid, when it is empty, or when it
                // equals one fixed uuid; any exception during the check also counts as guest.
                val isGuest = try {
                    userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                } catch (e: Exception) {
                    true
                }
                val bundleBenefitId2 = item.bundleDiscountId
                val baseProductUuid = item.productUuid
                // Here product_uuid is the bundle item's uuid and base_product_uuid is the page's
                // product; action is null for guests, since they cannot set a favorite.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.bundle_benefit,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to baseProductUuid,
                        PropertyKey.base_product_uuid to productUuid,
                        PropertyKey.action to if (!isGuest) willBeFavorite.toActiveType().name else null
                    ),
                    numberProps = mapOf(
                        PropertyKey.bundle_benefit_id to bundleBenefitId2,
                        PropertyKey.position to item.index + 1
                    )
                )
            }

            is BundleBenefit.Bundle -> {
                // The section comes from the event, so the same object can be logged under
                // different sections.
                logEvent(
                    pageName = PageName.product_detail,
                    section = event.section,
                    eventName = EventName.CLICK,
                    objectName = "bundle_benefit",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid),
                    numberProps = mapOf(PropertyKey.bundle_benefit_id to event.id)
                )
            }

            is ValueProducer.Loaded -> {
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.point_popup,
                    eventName = EventName.CLICK,
                    objectName = "point_receive",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is DetailAction.ChangeViewType -> {
                // Maps the current tab to a log name; any other view type yields a null object
                // name, and the click is still logged.
                val tabName = when (event.currentType) {
                    DetailViewType.PRODUCT_TAB -> "information"
                    DetailViewType.PRODUCT_REVIEW -> "review"
                    DetailViewType.PRODUCT_COMMENT -> "comment"
                    DetailViewType.PRODUCT_RECOMMEND -> "recommendation"
                    else -> null
                }
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.tab,
                    eventName = EventName.CLICK,
                    objectName = tabName,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is DeliveryState.Toggle -> {
                // The toggle state is logged as "on" or "off" under action.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.shipping_info,
                    eventName = EventName.CLICK,
                    objectName = "shipping_info_toggle",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.action to if (event.enabled) "on" else "off"
                    )
                )
            }

            is DeliveryState.PackagingImages -> {
                // packagingCount shifted by one is logged as position.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.gift_box,
                    eventName = EventName.CLICK,
                    objectName = "gift_box_image",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid),
                    numberProps = mapOf(PropertyKey.position to event.packagingCount + 1)
                )
            }

            is ProductEvent.Coupon -> {
                // The event message becomes artist_uuid, or an empty string when null.
                logEvent(
                    logLabel = LogLabel.pdp_coupon,
                    pageName = PageName.product_detail,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    objectName = "dplus_join_banner",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to (event.message ?: "")
                    )
                )
            }

            is DetailAction.Clip -> {
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.floating,
                    eventName = EventName.CLICK,
                    objectName = "clip",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid)
                )
            }

            is ClickStampBanner -> {
                // The artist uuid and scheme go into the log unchanged, under the same object name
                // as the loyalty banner impression.
                logEvent(
                    pageName = PageName.product_detail,
                    section = Section.artist_profile,
                    eventName = EventName.CLICK,
                    objectName = "loyalty_banner",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.deeplink_uri to event.scheme
                    )
                )
            }

            is DetailAction.LanteVik -> {
                // The click counterpart of the trial campaign impression; campaignId goes into
                // numberProps.
                logEvent(
                    pageName = PageName.product_detail,
                    eventName = EventName.CLICK,
                    objectName = "trial_campaign_banner",
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid),
                    numberProps = mapOf(PropertyKey.campaign_id to event.campaignId)
                )
            }
        }
    }

    /**
     * Builds the impression template for the ad recommendation tracker; position is zero-based, so
     * for example 2 becomes page_position 3.
     */
    fun buildWeldaTroImpression(position: Int): KinesisEvent {
        val builder = KinesisEvent.Builder()
            .setPageName(PageName.product_detail)
            .apply { section = Section.ad_undiscovered_recommend }
            .setEventName(EventName.IMPRESSION)
            .putString(PropertyKey.product_uuid, productUuid)
            .putNumber(PropertyKey.page_position, position + 1)
        return KinesisEvent(builder)
    }

    /**
     * Not reached through onEvent and must be called directly; a logged-out user gets a null
     * action, and a null artistUuid is sent as "".
     */
    fun sendFollowArtistClick(isLoggedIn: Boolean, liked: Boolean, artistUuid: String?) {
        logEvent(
            pageName = PageName.product_detail,
            section = Section.artist_profile,
            eventName = EventName.CLICK,
            objectName = "follow_artist",
            stringProps = mapOf(
                PropertyKey.product_uuid to productUuid,
                PropertyKey.artist_uuid to (artistUuid ?: ""),
                PropertyKey.action to if (isLoggedIn) liked.toActiveType().name else null
            )
        )
    }

    companion object {
        /**
         * Builds a product-detail IMPRESSION template for the given section and product, then
         * wraps it in a list impression tracker bound to the given lifecycle.
         */
        fun createSectionPresenter(
            presenter: ProductDetailLogPresenter,
            lifecycle: Lifecycle,
            section: Section,
            productUuid: String
        ): RecyclerImpressionTracker {
            val builder = KinesisEvent.Builder()
                .setPageName(PageName.product_detail)
                .apply {
                    this.section = section
                }
                .setEventName(EventName.IMPRESSION)
                .putString(PropertyKey.product_uuid, productUuid)
            return RecyclerImpressionTracker(
                lifecycle,
                KinesisEvent(builder)
            )
        }

        /**
         * Placed in the companion object so it can be called without a presenter; null product or
         * artist uuids are sent as empty strings.
         */
        fun sendCouponDownloadClick(productUuid: String?, artistUuid: String?, inOptionHandler: Boolean) {
            logEvent(
                pageName = PageName.product_detail,
                section = if (inOptionHandler) Section.option_handler else Section.pdp_coupon,
                eventName = EventName.CLICK,
                objectName = "coupon_download",
                stringProps = mapOf(
                    PropertyKey.product_uuid to (productUuid ?: ""),
                    PropertyKey.artist_uuid to (artistUuid ?: "")
                )
            )
        }
    }
}
