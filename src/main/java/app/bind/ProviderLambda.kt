/*
 * A single Function0 whose invoke switches on type to run one of 30 unrelated small providers,
 * types 0 to 28 plus a final branch for any other value. Each branch casts data to the class it
 * expects, so type and data must be paired correctly or the cast throws. Branches either construct
 * and return an object, return a value read from an intent, arguments, state or display metrics,
 * or perform an action and return Unit. Branch 24 alone loops, delivering collected changes to
 * observers under a lock until draining reports nothing further.
 */
package app.bind

import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticsModifierNode
import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.LifecycleOwner
import artistflag.ArtistMainAnalyticsFlag
import player.audio.AudioFocusPlayerManager
import app.binding2.LabelBinding
import app.ui.magazine.DimensionUtils
import app.state.factory.FavoriteAdTracker
import home.best.HomeBestFragment
import imageinfo.ImageInfoViewHolder
import imagemodel.ImageInfoModel
import impression.ImpressionLogger
import kotlin.Pair
import kotlin.Function0
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.myinfo.notification.view.NotificationListActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import lazydata.LazyPairHolder
import lifecycleholder.LifecycleHolder
import app.daltara.DaltaRaFragment
import analytics.KinesisEvent as LogEvent
import discovery.newproduct.NewDiscoveryFragment
import pagelog.PageImpressionLogger
import realtime.discovery.ui.RealTimeDiscoveryFragment
import runtime.StateHolder
import app.sale.event.SaleEvent
import app.observer.StateObserver
import app.survey2.SurveyFragment
import uiutil.DisplayMetricsUtil
import app.model.ToastPresenter

/** Runs one of several small providers, picked by [type], against [data]. */
class ProviderLambda(
    val type: Int,
    val data: Any?
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (type) {
            // The builder runs the held lambda in its constructor, so the returned LazyListBuilder
            // already holds every interval that lambda adds.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val value = (data as StateHolder<*>).value as (LazyListBuilderScope) -> Unit
                LazyListBuilder(value)
            }

            1 -> {
                NewDiscoveryFragment.ScrollListener(data as NewDiscoveryFragment)
            }

            // Builds through the activity's trackerFactory, passing the activity and its resultId.
            2 -> {
                val activity = data as LanteVikApplyResultActivity
                activity.trackerFactory.create(activity, activity.resultId)
            }

            // Builds an impression event for the favorite list page, with the ad bottom-sheet
            // section and the product UUID property. An ImpressionLogger is then tied to the
            // lifecycle of the tracker's owner.
            3 -> {
                val adTracker = data as FavoriteAdTracker
                val lifecycle = (adTracker.lifecycleOwner as LifecycleOwner).lifecycle
                val builder = LogEvent.Builder()
                builder.pageName(PageName.favorite_list)
                builder.eventName(EventName.IMPRESSION)
                builder.section = Section.ad_bottomsheet_recommend
                // builder is passed both as the first and as the last argument of a_2.q, and its
                // return value is the event handed to the logger.
                val logEvent = android.support.v4.media.session.a_2.q(
                    builder,
                    PropertyKey.product_uuid,
                    adTracker.productUuid,
                    builder
                )
                ImpressionLogger(lifecycle, logEvent)
            }

            // Half the display height from display metrics, using integer division: 2400 gives
            // 1200 and 2401 also gives 1200. A fragment without a context yields 0.
            4 -> {
                val fragment = data as HomeBestFragment
                val context = fragment.context
                val heightPixels: Int? = if (context != null) {
                    DisplayMetricsUtil.getDisplayMetrics(context).heightPixels
                } else {
                    null
                }
                (heightPixels ?: 0) / 2
            }

            5 -> {
                val layoutNode = (data as LazyLayoutSemanticsModifierNode).p
                layoutNode.f()
            }

            // Reading value forces the lazy pair to initialize. A null pair yields null; otherwise
            // its second element is returned, cast to String?.
            6 -> {
                val value = ((data as LazyPairHolder).lazyPair as Lazy<*>).value as Pair<*, *>?
                if (value != null) value.second as String? else null
            }

            // Uses the fragment's view lifecycle owner rather than the fragment itself, so the
            // fragment's view must exist when this runs.
            7 -> {
                val surveyFragment = data as SurveyFragment
                surveyFragment.logServiceFactory.create(surveyFragment.viewLifecycleOwner)
            }

            // Returns the email argument, or an empty string when the arguments are missing or
            // hold no email entry.
            8 -> {
                val fragment = data as SignUpFragment
                val email = fragment.arguments?.getString("email") ?: ""
                email
            }

            9 -> {
                val pagerState = data as PagerState
                pagerState.o()
            }

            // Builds through the fragment's trackerFactory with the fragment as its only argument.
            10 -> {
                val fragment = data as DaltaRaFragment
                fragment.trackerFactory.create(fragment)
            }

            // True only once the list has moved past its first item. At index 0 it is false
            // whatever the pixel offset.
            11 -> {
                (data as LazyListState).firstVisibleItemIndex > 0
            }

            // Bundle.getBoolean gives false for a missing key, so isAllCoupon is null only when
            // the intent carries no extras at all.
            12 -> {
                val activity = data as ArtistMainActivity
                val arguments = activity.intent.extras
                val isAllCoupon: Boolean? = arguments?.getBoolean("key_is_all_coupon")
                ArtistMainAnalyticsFlag.isAllCoupon(isAllCoupon)
            }

            13 -> {
                val audioFocusPlayerManager = data as AudioFocusPlayerManager
                audioFocusPlayerManager.muteAll()
                Unit
            }

            // Like branches 16 and 18, this builds through a factory on the activity with the
            // activity as the only argument.
            14 -> {
                val activity = data as NotificationListActivity
                activity.listFactory.create(activity)
            }

            // Missing extras and a missing artist UUID both give an empty string.
            15 -> {
                val activity = data as PaymentWebActivity
                val arguments = activity.intent.extras
                val artistUuid = arguments?.getString("key_artist_uuid") ?: ""
                artistUuid
            }

            16 -> {
                val activity = data as LogInActivity
                activity.loginArgsFactory.create(activity)
            }

            // Unlike the branches that default to an empty string, a missing title yields null.
            17 -> {
                val activity = data as WebViewClientActivity
                val extras = activity.intent.extras
                extras?.getString("TITLE")
            }

            18 -> {
                val activity = data as MireTecActivity
                activity.logServiceFactory.create(activity)
            }

            // Inflates the toast layout with no parent and without attaching it, then casts the
            // binding to LabelBinding. The binding is returned, not shown.
            19 -> {
                val toastPresenter = data as ToastPresenter
                val context = toastPresenter.context
                val layoutInflater = LayoutInflater.from(context)
                val viewDataBinding = androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
                    layoutInflater,
                    R.layout.layout_toast,
                    null,
                    false,
                    null
                ) as LabelBinding
                viewDataBinding
            }

            // Reads the uuid string extra. A null intent and a missing extra both give an empty
            // string.
            20 -> {
                val activity = data as RecommendationListActivity
                val intent = activity.intent
                val departmentUuid = intent?.getStringExtra("uuid") ?: ""
                departmentUuid
            }

            // Same half-height rule as branch 4, here for RealTimeDiscoveryFragment.
            21 -> {
                val fragment = data as RealTimeDiscoveryFragment
                val context = fragment.context
                val heightPixels: Int? = if (context != null) {
                    DisplayMetricsUtil.getDisplayMetrics(context).heightPixels
                } else {
                    null
                }
                (heightPixels ?: 0) / 2
            }

            // Sends the unit's eventNotifier a BradaRoSeeMoreBottom event carrying its
            // sourceUnitType, then returns Unit.
            22 -> {
                val bradaRoUnit = data as SaleUnit.BradaRoUnit
                bradaRoUnit.eventNotifier.onEntityUpdated(
                    SaleEvent.BradaRoSeeMoreBottom(
                        bradaRoUnit.sourceUnitType
                    )
                )
                Unit
            }

            // The activity is passed as both constructor arguments of ToastPresenter.
            23 -> {
                val activity = data as AnniversaryMissionWebActivity
                ToastPresenter(activity, activity)
            }

            // Each pass holds observer.lock and sets isNotifying, so a nested entry on the same
            // thread skips delivery while other threads wait on the lock. The finally block clears
            // the flag even if a callback throws, and the outer loop repeats while drainChanges
            // returns true.
            24 -> {
                val observer = data as StateObserver
                do {
                    synchronized(observer.lock) {
                        if (!observer.isNotifying) {
                            observer.isNotifying = true
                            try {
                                val observations = observer.observations
                                val content = observations.content
                                val size = observations.size
                                // Every observation hands each stored changed value to its
                                // onChanged, then clears its changed set.
                                for (i in 0 until size) {
                                    val observation = content[i] as StateObserver.Observation
                                    val changedValues = observation.changedValues
                                    val onChanged = observation.onChanged
                                    val elements = changedValues.elements
                                    val metadata = changedValues.metadata
                                    // lastGroup is metadata.size - 2, so a metadata array shorter
                                    // than two words delivers nothing for this observation, though
                                    // its set is still cleared.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // Each metadata word holds eight slot bytes; a byte below 0x80 marks a stored element.
                                            if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                                                // Evaluates to 8 for every group before lastGroup
                                                // and to 7 for lastGroup itself. Only a zero
                                                // difference inverts to a negative number, whose top
                                                // bit shifts down to 1. After that shorter last
                                                // group the walk stops.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    if ((slots and 0xffL) < 128L) {
                                                        // The element position is group * 8 + slot; for
                                                        // example, slot 3 of group 2 reads elements[19].
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // Shifting brings the next slot byte into the low
                                                    // eight bits tested above.
                                                    slots = slots shr 8
                                                }
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            // Also reached when a group fails the mask test, so
                                            // the walk still ends at lastGroup even if that group
                                            // is skipped.
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    changedValues.clear()
                                }
                            } finally {
                                observer.isNotifying = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                Unit
            }

            // Returns null when the intent has no target id extra.
            25 -> {
                val activity = data as DrataRexActivity
                activity.intent.getStringExtra("INTENT_KEY_TARGET_ID")
            }

            26 -> {
                val view = data as View
                DimensionUtils.dpToPx(view.context, 6)
            }

            27 -> {
                val imageInfoViewHolder = data as ImageInfoViewHolder
                ImageInfoModel.Companion.of(imageInfoViewHolder.imageInfo)
            }

            28 -> {
                val activity = data as GiftRecommendActivity
                activity.intent.getStringExtra("key_target_id")
            }

            else -> {
                // Every type not matched above, negatives included, lands here. It builds an
                // impression event for the recent viewed page and ties a PageImpressionLogger to
                // the holder's lifecycle.
                val lifecycle = ((data as LifecycleHolder).lifecycleOwner as LifecycleOwner).lifecycle
                val builder = LogEvent.Builder()
                builder.pageName(PageName.recent_viewed)
                // builder is passed as both the first and the last argument of f_2.n, together
                // with the event name, and its return value is the logged event.
                val logEvent = androidx.recyclerview.widget.f_2.n(builder, EventName.IMPRESSION, builder)
                PageImpressionLogger(lifecycle, logEvent)
            }
        }
    }
}
