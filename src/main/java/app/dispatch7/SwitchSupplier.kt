/*
 * Implements a no-argument function whose result depends on kind: each branch casts target to one
 * expected type, then reads an intent extra, builds a logger or tracker, or runs an action.
 * Callers must pair each kind with a target of the matching type, because a mismatch throws
 * ClassCastException when invoked. The secondary constructor fixes kind 9 with a KinesisEvent as
 * target, so invoking it serializes that event to JSON and sends it. Kinds without their own
 * branch fall through to the final branch.
 */
package app.dispatch7

import analytics.KinesisEvent
import analytics.KinesisEventLogger
import androidx.lifecycle.LifecycleOwner
import app.analytics.model.AnalyticsPayment
import ui.sync.ContactsSyncViewModel
import app.feed.FeedHomeFragment
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.product.repurchase.RepurchaseListPage
import app.signout.SignOutViewModel
import signout.SignOutEvent
import app.collect.ArrayUtils
import app.util3.toBooleanOrTrue
import player.audio.AudioFocusPlayerManager
import realtime.discovery.ui.RealTimeDiscoveryFragment
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.CreateBy
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.v2.presentation.auth.sms.log.SmsAuthLogService
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendScrollRunnable
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import org.json.JSONObject

class SwitchSupplier(val kind: Int, val target: Any?) : Function0<Any?> {

    /**
     * The logger argument is not stored; only the event becomes the target.
     */
    constructor(switchProvider: KinesisEventLogger, richData: KinesisEvent) : this(9, richData)

    override fun invoke(): Any? {
        // The when expression is the return value, so a branch that ends in a call returns that
        // call's result.
        return when (kind) {
            0 -> {
                (target as HomeRecommendFragment).apply {
                    // Posts a scroll to the pending section onto rvHome's message queue so it runs
                    // after pending layout; with no pending section nothing is posted, and Unit is
                    // returned either way.
                    pendingSection?.let { section ->
                        binding.rvHome.post(
                            HomeRecommendScrollRunnable(this, section)
                        )
                    }
                }
                Unit
            }
            1 -> {
                (target as SmsAuthActivity).run {
                    // A missing sign-method extra becomes an empty string, so the log service
                    // never receives null.
                    SmsAuthLogService(this, intent.getStringExtra("key_sign_method").orEmpty())
                }
            }
            2 -> {
                val activity = (target as ShortsPlayerActivity)
                // Defaults to false when the extra is absent.
                activity.intent.getBooleanExtra("single_player", false)
            }
            3 -> {
                val activity = (target as ReviewListActivity)
                activity.intent.getStringExtra("artist_uuid").orEmpty()
            }
            4 -> {
                (target as FeedHomeFragment).run {
                    // Builds a feed tracker for the story_all page, bound to this fragment.
                    feedTrackerFactory.create(
                        this,
                        PageName.story_all
                    )
                }
            }
            // 5 (no branch): ProductReviewViewModel's photo review handler calls its own requestNextPage().
            // 6 (no branch): compose-foundation's LazyLayoutSemanticsModifierNode lambda (a private node class), merged in by R8.
            7 -> {
                (target as RepurchaseListPage)
                    .run {
                        // The tracker follows the owner's lifecycle; owner must be a
                        // LifecycleOwner or the cast throws.
                        RecyclerImpressionTracker(
                            (owner as LifecycleOwner).lifecycle,
                            KinesisEvent.Builder().run {
                                // The base event carries page repurchase_list and the IMPRESSION
                                // event name.
                                setPageName(PageName.repurchase_list)
                                setEventName(EventName.IMPRESSION)
                                build()
                            }
                        )
                    }
            }
            // 8 (no branch; nothing builds it): an app.deeplink.DeepLinkPattern (regexPattern).
            9 -> {
                // Kinesis로 로그 데이터를 전송
                val event = target as KinesisEvent
                // Top-level keys are added only for non-null event fields, so an event with
                // everything null sends just an empty object plus any properties.
                val logJson = JSONObject()

                // parameter 1
                val logLabel = event.logLabel
                val numberProps = event.numberProps
                val boolProps = event.booleanProps
                val objectProps = event.objectProps
                val stringProps = event.stringProps
                logLabel?.let { logJson.put("log_label", it.name) }

                // parameter 2
                val pageName = event.pageName
                pageName?.let { logJson.put("page_name", it.name) }

                // parameter 3
                val section = event.section
                section?.let { logJson.put("section", it.name) }

                // parameter 3-1
                val section2 = event.section2
                // JSONObject.put replaces an existing key, so when both are set, section2's raw
                // value overwrites section's name under "section".
                section2?.let { logJson.put("section", it) }

                // parameter 4
                val eventName = event.eventName
                // The event name is written by its key, unlike the other enum-like fields, which
                // use name.
                eventName?.let { logJson.put("event_name", it.key) }

                // parameter 5
                val eventValue = event.eventValue
                eventValue?.let { logJson.put("object", it) }

                // parameter 6
                val objectType = event.objectType
                objectType?.let { logJson.put("object_type", it.name) }

                // parameter 7
                val objects = event.items
                objects?.let { logJson.put("objects", it) }

                // make json object
                if (stringProps.isNotEmpty() || objectProps.isNotEmpty() || numberProps.isNotEmpty() || boolProps.isNotEmpty() || event.listProps.isNotEmpty()) {
                    val jsonObject = JSONObject()

                    // Maps are copied in a fixed order: booleans, numbers, strings, lists,
                    // objects. If a key repeats across maps, the later put wins, so an objectProps
                    // value replaces a boolean with the same key.
                    for ((key, value) in boolProps) {
                        jsonObject.put(key, value)
                    }
                    for ((key, value) in numberProps) {
                        jsonObject.put(key, value)
                    }
                    for ((key, value) in stringProps) {
                        jsonObject.put(key, value)
                    }
                    for ((key, value) in event.listProps) {
                        jsonObject.put(key, value)
                    }
                    for ((key, value) in objectProps) {
                        jsonObject.put(key, value)
                    }

                    // parameter 8
                    logJson.put("property", jsonObject)
                }

                // parameter 9
                val extra = event.extra
                extra?.let { logJson.put("extra_dev", it) }

                // The result of sendLog becomes this supplier's return value.
                KinesisEventLogger.sendLog(logJson, CreateBy.Android)
            }
            10 -> {
                (target as SignUpFragment).arguments?.getString("name") ?: ""
            }
            11 -> {
                val viewModel = target as SignOutViewModel
                // The status is set to SUCCESS before the Reset event is sent, so observers
                // handling Reset already see SUCCESS.
                viewModel.networkStatus.set(NetworkStatus.SUCCESS)
                viewModel.sendEvent(SignOutEvent.Reset)
            }
            // 12 (no branch; nothing builds it): a LanteVikViewModel page load.
            // 13 (no branch; nothing builds it): ExhibitionDetailActivity's log service.
            14 -> {
                // Missing extras or a missing array both yield a new empty ArrayList, so callers
                // always get a mutable list.
                val activity = target as ArtistMainActivity
                (
                    activity.intent.extras?.getStringArray("key_coupon_list") ?: emptyArray()
                ).toCollection(ArrayList())
            }
            15 -> {
                val activity = target as OrderCancelSelectionActivity
                activity.intent.getStringExtra("KEY_ORDER_NUMBER").orEmpty()
            }
            16 -> {
                val activity = target as ArtistSponsorActivity
                // Null extras or an absent key give an empty string.
                val uuid = activity.intent.extras?.getString("artistUuid") ?: ""
                uuid
            }
            17 -> {
                val audioFocusPlayerManager = target as AudioFocusPlayerManager
                // Returns whatever muteAll returns.
                audioFocusPlayerManager.muteAll()
            }
            // 18 (no branch; nothing builds it): a SimpleListAdapter.ItemDiffCallback.
            // 19 (no branch; nothing builds it): an app.deeplink.DeepLinkPattern.
            // 20 (no branch; nothing builds it): NotificationListActivity's load-more listener.
            // Returns null when extras or the parcelable are absent.
            21 -> {
                (target as PaymentWebActivity)
                    .intent
                    .extras
                    ?.getParcelable<AnalyticsPayment>("key_analytics_info")
            }
            22 -> {
                // The intent is treated as nullable; a null intent or missing extra yields an
                // empty string.
                val intent = (target as RecommendationListSchemeActivity).intent
                intent?.getStringExtra("product_uuid").orEmpty()
            }
            // 23 (no branch; nothing builds it): LogInActivity's sign-in args.
            24 -> {
                (target as WebViewClientActivity)
                    .intent
                    .extras
                    ?.getBoolean("BACK", true)
                    .toBooleanOrTrue()
            }
            // 25 (no branch; nothing builds it): a ThumbnailTextBinding inflate.
            26 -> {
                (target as RecommendationListActivity)
                    .intent
                    ?.getStringArrayListExtra("uuid_list")
                    .orEmpty()
            }
            // 27 (no branch; nothing builds it): a business.crm.shorts.adapter.ShortsThumbnailListAdapter.
            28 -> {
                val activity = target as RealTimeDiscoveryFragment
                // Creates a new inner listener bound to this fragment on every invoke, so repeated
                // calls do not share one instance.
                activity.LoadMoreScrollListener()
            }
            else -> {
                // Every kind not matched above lands here, including numbers that have no branch
                // of their own. The target must then be an AnniversaryMissionWebActivity, or the
                // cast throws.
                val activity = target as AnniversaryMissionWebActivity
                ContactsSyncViewModel(activity)
            }
        }
    }
}
