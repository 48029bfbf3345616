package app.observer

import androidx.compose.animation.core.Transition
import androidx.lifecycle.LifecycleOwner
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode as LocalReaderNode
import androidx.compose.material3.RippleDefaults
import androidx.compose.material3.LocalRippleConfiguration
import app.bindings.CountDownTimerCompat as DelayedTask
import impression.ImpressionLogger
import itemholder.ItemSourceHolder
import lifecycle.json.ItemSource
import kotlin.Function0
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.material3.internal.AnchoredDraggableState
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventLogger
import analytics.KinesisEvent as LogEvent
import loyalty.LoyaltyViewModel
import loyaltyevent.LoyaltyEvent
import loyaltyscreen.LoyaltyScreen
import androidx.compose.ui.node.DelegatableNode as ModifierNode
import androidx.compose.ui.text.ParagraphIntrinsicInfo as ParagraphEntry
import app.ui.compose2.ProgressSource
import ui.home.recommend.RecommendSection
import timeraction.TimerAction
import timersource.TimerSource
import toggle.ToggleController

// Lazy action shared by several screens; kind selects what is done with target.
class ActionFunction(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Function0<Any?> {

    /**
     * This constructor always uses kind 8. The section argument is not stored.
     */
    constructor(owner: LifecycleOwner, section: RecommendSection) : this(8, owner)

    override fun invoke(): Any? {
        return when (kind) {
            // 0: not handled: nothing builds this kind (MembershipNudgingBottomSheet's behavior collapse).
            // 1: not handled: RegisterAnniversaryActivity builds its logger lazy itself (logServiceFactory.create).

            2 -> {
                val node = (target as ModifierNode).requireLayoutNode()
                // Relayout is requested from the owner only when the node takes remeasure requests.
                node.requestRelayout()
                Unit
            }

            3 -> ItemSourceHolder(target as ItemSource)

            4 -> (target as Transition<*>).totalDurationNanos

            // 5: not handled: nothing builds this kind (BundleDiscountActivity's bundle discount id extra lazy).
            // 6: not handled: nothing builds this kind (SolveViaDetailActivity's screen log service lazy).
            // 7: not handled: nothing builds this kind (GiftCheckoutActivity's string provider lazy).
            8 -> {
                val lifecycle = (target as LifecycleOwner).lifecycle
                val builder = LogEvent.Builder()
                builder.pageName(PageName.discovery_recommend)
                // The impression event is built for the discovery_recommend page. The
                // ImpressionLogger is then created with the flag true and 12.
                val event: LogEvent = builder.eventName(EventName.IMPRESSION).build()
                ImpressionLogger(lifecycle, event, objectIndexMode = true)
            }

            // 9: not handled: nothing builds this kind (GiftCardRecommendationActivity's giftCardSecondProduct extra lazy).
            // 10: not handled: nothing builds this kind (a SectionItem row click posting ListEvent.Section.ItemClicked).

            11 -> {
                val rippleConfiguration = (target as LocalReaderNode).currentValueOf(LocalRippleConfiguration)
                rippleConfiguration?.rippleAlpha ?: RippleDefaults.RippleAlpha
            }

            // 12: not handled: nothing builds this kind (ReceiptDetailActivity's finish).
            // 13: not handled: nothing builds this kind (OptionSelectorActivity's log service; the activity builds it in its own lazy).

            // 14: not handled: nothing builds this kind (ReviewDetailActivity's review fetch).
            15 -> {
                val state = target as AnchoredDraggableState<*>
                // A non-null target value is returned as is. Otherwise the value is derived from
                // the offset, or the current value is used when the offset is NaN.
                state.targetValue
            }

            16 -> {
                // Widest paragraph by max intrinsic width, or 0 when there are none.
                val infos = (target as androidx.compose.ui.text.MultiParagraphIntrinsics).infoList
                var widest: ParagraphEntry? = null
                if (!infos.isEmpty()) {
                    widest = infos[0] as ParagraphEntry
                    var maxWidth = widest.intrinsics.maxIntrinsicWidth
                    // The scan starts at index 1 because the first entry is the starting
                    // candidate. With widths 10, 30 and 20 the result is 30.
                    for (index in 1..infos.lastIndex) {
                        val candidate = infos[index] as ParagraphEntry
                        val width = candidate.intrinsics.maxIntrinsicWidth
                        // A strict less-than keeps the earliest entry when widths are equal.
                        // compareTo also places NaN above every number, so a NaN width wins.
                        if (maxWidth.compareTo(width) < 0) {
                            widest = candidate
                            maxWidth = width
                        }
                    }
                }
                // An empty list yields 0.0f rather than null.
                widest?.intrinsics?.maxIntrinsicWidth ?: 0.0f
            }

            17 -> {
                val source = target as TimerSource
                // The delayed task wraps TimerAction kind 18 over the same source.
                DelayedTask(3L, TimerAction(18, source), 6)
            }

            // 18: not handled: nothing builds this kind (OrderCancelResultActivity's KEY_CANCEL_DETAIL_REASON extra lazy).
            // The result is 1.0 once progress reaches 1 and 0.3 at every point before it.
            19 -> if ((target as ProgressSource).invoke() >= 1.0f) 1.0f else 0.3f

            // 20: not handled: nothing builds this kind (CategoryShopActivity's category_shop_id extra lazy).
            // 21: not handled: nothing builds this kind (FavoriteFilterBottomSheetFragment's query_string argument lazy).
            // 22: not handled: nothing builds this kind (a gift card entry that opens the gift card point screen).

            // 23: not handled: nothing builds this kind (LanteVikApplyCompleteActivity's extra_announcement_date extra lazy).
            // 24: not handled: nothing builds this kind (AnniversaryFriendsActivity's tracker lazy).
            25 -> {
                (target as ToggleController).setShowing(false)
                Unit
            }

            26 -> {
                (target as LoyaltyViewModel).events.emit(LoyaltyEvent.Close)
                Unit
            }

            27 -> {
                val state = (target as LoyaltyScreen).loyaltyState
                EventLogger.log(
                    pageName = PageName.artist_loyalty, eventName = EventName.VIEW,
                    stringProps = mapOf(PropertyKey.artist_uuid to state.artistUuid)
                )
                Unit
            }

            // 28: not handled: nothing builds this kind (SmsAuthActivity's auth type extra lazy).
            // An unknown kind is rejected (nothing builds the default kind, ShortsPlayerActivity's adapter refresh).
            else -> throw IllegalArgumentException("ActionFunction kind $kind")
        }
    }
}
