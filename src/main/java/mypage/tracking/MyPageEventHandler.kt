/*
 * Turns My Page lifecycle callbacks and user actions into analytics events, all tagged with the
 * my_page page name. onCreateWork logs VIEW and onResumeWork logs RESUME. onBaseEvent forwards
 * product counts to one of two lazily built impression holders, one per section. onEvent matches
 * each UI action type to a CLICK event with its own object name, section and properties. Both
 * holders take the owner's lifecycle and are built on the first count that needs them, so a screen
 * that never reports counts never builds them. Event types that neither when block matches are
 * dropped without logging.
 */
package mypage.tracking

import actions.NavAction
import actions.ProductAction
import analytics.logEvent
import androidx.lifecycle.x_2
import analytics.KinesisEvent
import app.event.banner.EventBannerItem
import app.logging2.BaseLogObserver
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import lifecycle.json.JsonListHolder
import org.json.JSONArray
import org.json.JSONObject
import app.result5.BaseEvent
import app.result5.UiEvent

class MyPageEventHandler(owner: x_2) : BaseLogObserver(owner) {

    /**
     * 마이페이지
     */

    val hasTopBar: Boolean = true
    val hasBottomBar: Boolean = true

    /**
     * Impression holder for the recent_viewed section, fed by ProductAddAction counts. The
     * IMPRESSION event built here is handed to it together with the owner's lifecycle, and lazy
     * delays reading owner.lifecycle until the first such count arrives.
     */
    private val dialogHandler: Lazy<JsonListHolder> = lazy {
        // The recent_viewed impression holder (moved here from app.observer.ResultDispatcher kind 11); the owner
        // supplies the lifecycle.
        val lifecycle = owner.lifecycle
        val builder = KinesisEvent.Builder()
        builder.pageName(PageName.my_page)
        builder.section = Section.recent_viewed
        val eventLog = builder.setEventName(EventName.IMPRESSION).build()
        JsonListHolder(lifecycle, eventLog)
    }

    /**
     * Built the same way as dialogHandler but for the ad_recent_viewed section, and fed by
     * ProductCountAction counts.
     */
    private val cartHandler: Lazy<JsonListHolder> = lazy {
        // The ad_recent_viewed impression holder (moved here from app.dispatch.ComponentProvider kind 14).
        val lifecycle = owner.lifecycle
        val builder = KinesisEvent.Builder()
        builder.setPageName(PageName.my_page)
        builder.section = Section.ad_recent_viewed
        val event = builder.setEventName(EventName.IMPRESSION).build()
        JsonListHolder(lifecycle, event)
    }

    /**
     * Logged on each resume callback, separately from the VIEW event that onCreateWork logs.
     */
    override fun onResumeWork() {
        logEvent(eventName = EventName.RESUME, pageName = PageName.my_page)
    }

    override fun onCreateWork() {
        logEvent(eventName = EventName.VIEW, pageName = PageName.my_page)
    }

    /**
     * Only the two product count actions are handled here. Reading value on the Lazy builds the
     * holder on first access, later calls reuse it, and any other BaseEvent is ignored.
     */
    override fun onBaseEvent(event: BaseEvent) {
        when (event) {
            is ProductAction.ProductCountAction -> {
                // The ad section holder takes ProductCountAction counts, while the plain
                // recent_viewed holder below takes ProductAddAction counts.
                cartHandler.value.cacheAt(event.count)
            }
            is ProductAction.ProductAddAction -> {
                dialogHandler.value.cacheAt(event.count)
            }
        }
    }

    /**
     * Each branch logs at most one CLICK event; action types with no branch fall through the when
     * without logging anything.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            /**
             * 최근본상품
             */
            is NavAction.ViewAction.ProductViewAction -> {
                with(event) {
                    // The product UUID is the clicked object, while productId is stored under the
                    // artist_id key.
                    val productArtistUuid = productUuid
                    var eventLabels: JSONArray? = null
                    val mapping = mutableListOf<Pair<PropertyKey, Any?>>()
                    mapping.add(PropertyKey.artist_id to productId)
                    mapping.add(PropertyKey.ad_type to adType)
                    mapping.add(PropertyKey.product_log_detail to productLogDetail)

                    // items carries a one-element array such as [{ad_type: value}] only for ads.
                    // For non-ad products it stays null, and ad_type is still sent as a null
                    // string property.
                    if (adType != null) {
                        eventLabels = JSONArray().apply {
                            put(
                                JSONObject().apply {
                                    put("ad_type", adType)
                                }
                            )
                        }
                    }

                    // Positions arrive zero-based, so the first item (position 0) is logged as
                    // position 1.
                    logEvent(
                        eventName = EventName.CLICK,
                        objectName = productArtistUuid,
                        objectType = ObjectType.product_uuid,
                        items = eventLabels,
                        stringProps = mapping.toMap(),
                        numberProps = mapOf(PropertyKey.position to position + 1),
                        pageName = PageName.my_page,
                        section = Section.ad_recent_viewed
                    )
                }
            }

            /**
             * 최근본상품
             */
            is NavAction.ViewAction.ViewDataAction -> {
                // A null item returns from onEvent, so nothing is logged for this click.
                with(event.item ?: return) {
                    // The favorite state is read when the event is handled: true gives action on,
                    // false gives off.
                    val isChecked = isEnabled().get()
                    val selectedText = if (isChecked) "on" else "off"
                    val productArtistUuid = productUuid
                    val mapping = mutableMapOf<PropertyKey, Any?>()
                    mapping[PropertyKey.action] = selectedText
                    mapping[PropertyKey.product_uuid] = productArtistUuid
                    mapping[PropertyKey.ad_type] = adType
                    // The item's label fills product_log_detail, and the product UUID travels in
                    // the properties because the object name is the fixed add_to_favorite.
                    mapping[PropertyKey.product_log_detail] = label

                    logEvent(
                        eventName = EventName.CLICK,
                        objectName = "add_to_favorite",
                        numberProps = mapOf(PropertyKey.position to position + 1),
                        stringProps = mapping,
                        pageName = PageName.my_page,
                        section = Section.ad_recent_viewed
                    )
                }
            }

            /**
             * 모두보기
             */
            is NavAction.SeeAllAction -> {
                logEvent(
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    pageName = PageName.my_page,
                    section = Section.recent_viewed
                )
            }

            /**
             * 최근본상품
             */
            is NavAction.UuidAction.UuidPositionAction -> {
                // Same one-based position as the ad click, e.g. index 2 logs position 3, but under
                // the recent_viewed section.
                val productArtistUuid = event.uuid
                logEvent(
                    eventName = EventName.CLICK,
                    objectName = productArtistUuid,
                    objectType = ObjectType.product_uuid,
                    numberProps = mapOf(PropertyKey.position to event.position.plus(1)),
                    pageName = PageName.my_page,
                    section = Section.recent_viewed
                )
            }

            /**
             * (B2C)
             * 프리퀀시 이벤트 클릭
             * 오퍼
             */
            is NavAction.ViewModelAction -> {
                with(event.viewModel) {
                    when (eventType) {
                        // FREQUENCY ids pass through toInt before formatting, while OFFER ids
                        // below are formatted as they are, so the two object names may differ in
                        // form for the same numeric value.
                        UserEventType.FREQUENCY -> {
                            logEvent(
                                eventName = EventName.CLICK,
                                objectName = "${eventId.toInt()}",
                                objectType = ObjectType.freq_event_id,
                                pageName = PageName.my_page,
                                section = Section.freq_event
                            )
                        }
                        // Inside this branch eventType is always OFFER, so offer_type is always
                        // the enum name OFFER.
                        UserEventType.OFFER -> {
                            logEvent(
                                eventName = EventName.CLICK,
                                objectName = "$eventId",
                                objectType = ObjectType.offer_id,
                                pageName = PageName.my_page,
                                section = Section.offer_banner,
                                stringProps = mapOf(PropertyKey.offer_type to eventType.name)
                            )
                        }
                        else -> {}
                    }
                }
            }

            /**
             * (B2C)
             * 주문 리스트 클릭
             */
            is NavAction.OrderListAction -> {
                // Order-list and review clicks carry no section, only the page name.
                logEvent(
                    eventName = EventName.CLICK,
                    objectName = "order_list",
                    pageName = PageName.my_page
                )
            }

            /**
             * (B2C)
             * 등록하기 클릭
             */
            is NavAction.ReviewReviewableAction -> {
                logEvent(
                    eventName = EventName.CLICK,
                    objectName = "review_reviewable",
                    pageName = PageName.my_page
                )
            }

            /**
             * 기념일 관리, 선물이력, 쏜선물이력, 특정 프리퀀시 클릭,
             * 아티스트 경매 클릭, 아이디어스 공유하기, 친구 초대하기, 이벤트에서 선물카드 받은사람 보기, 이벤트에서 선물카드 포인트로 바꾸기
             * 디플러스 멤버십 클릭
             */
            is NavAction.BackAction, is NavAction.GiftGivenAction, is NavAction.PointSendAction,
            is NavAction.FrequencyAction, is NavAction.ArtistCatAction,
            is NavAction.IdusShareAction, is NavAction.InviteFriendsAction,
            is NavAction.DorveZoAction, is NavAction.GiftCardGivenAction,
            is NavAction.DplusMembershipAction,
            -> {
                // Each grouped action maps to a fixed object name, e.g. BackAction logs
                // anniversary_list and DorveZoAction logs gift_card_point.
                val actionName = when (event) {
                    is NavAction.BackAction -> "anniversary_list"
                    is NavAction.GiftGivenAction -> "gift_given"
                    is NavAction.PointSendAction -> "point_send"
                    is NavAction.FrequencyAction -> "frequency"
                    is NavAction.ArtistCatAction -> "artist_cat"
                    is NavAction.IdusShareAction -> "idus_share"
                    is NavAction.InviteFriendsAction -> "invite_friends"
                    is NavAction.GiftCardGivenAction -> "gift_card_given"
                    is NavAction.DorveZoAction -> "gift_card_point"
                    is NavAction.DplusMembershipAction -> "dplus_membership"
                    else -> null
                }
                actionName?.let {
                    // Logged without a section, like the other page-level clicks.
                    logEvent(
                        eventName = EventName.CLICK,
                        objectName = it,
                        pageName = PageName.my_page
                    )
                }
            }

            /**
             * (B2C)
             * 등급정보 클릭
             */
            is NavAction.TitleAction -> {
                logEvent(
                    eventName = EventName.CLICK,
                    objectName = "my_grade",
                    pageName = PageName.my_page
                )
            }

            /**
             * (B2C)
             * 제품체험 클릭
             */
            is NavAction.LanteVikListAction -> {
                logEvent(
                    eventName = EventName.CLICK,
                    objectName = "trial_campaign_list",
                    pageName = PageName.my_page
                )
            }

            /**
             * (B2C)
             * 디플러스 배너 클릭
             */
            is EventBannerItem.EventBannerLink -> {
                // Banner links come from EventBannerItem rather than NavAction, but they reach
                // onEvent as a UiEvent and so share this when.
                logEvent(
                    eventName = EventName.CLICK,
                    objectName = "dplus_banner",
                    pageName = PageName.my_page
                )
            }

            /**
             * (B2C)
             * 디플러스 멤버십 클릭
             */
            is NavAction.UrlAction -> {
                // Uses the same dplus_membership object name as DplusMembershipAction; only the
                // mid_banner log label sets this click apart.
                logEvent(
                    eventName = EventName.CLICK,
                    objectName = "dplus_membership",
                    pageName = PageName.my_page,
                    logLabel = LogLabel.mid_banner
                )
            }
        }
    }

    /**
     * Creates a handler for a given owner. Each instance keeps its own impression holders, built
     * from that owner's lifecycle.
     */
    interface Factory {
        fun create(owner: x_2): MyPageEventHandler
    }

}
