package app.coupon.my

import android.view.ViewGroup
import androidx.compose.ui.Modifier
import app.card.ComposeCardModel
import app.compose.item.CampaignBannerItem
import app.compose.lambda.ComposableLambdas
import app.compose.runtime.ComposerScope
import app.compose.util.ComposeFlags
import app.coupon.compose.CouponTypeAlertViews
import app.coupon.model.CouponItem2
import app.coupon.ui.CouponComponents
import app.delegate.ComposeSurface
import app.gift.card.GiftDetailItem
import gift.card.BriviBexEditorViewModel
import app.order.detail.OrderDetailViewModel
import app.order.virtualaccount.VirtualAccountViewModel
import theme.AppColors
import app.wiring.SwitchLambda
import kotlin.Function2
import kr.zalnobex.me.idus.presentation.common.chatbot.SystemText
import kr.zalnobex.me.idus.presentation.gift.checkout.item.giftcard.BriviBexComponent
import kr.zalnobex.me.idus.presentation.gift.common.compose.messagecard.BriviBexEditor
import kr.zalnobex.me.idus.presentation.gift.detail.compose.GiftDetailContent
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailScreen
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.renderOrderDetail
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity

/**
 * Runs one of several composable or callback bodies, chosen by [caseId].
 */
class ComposeScreenSwitchLambda(
    val caseId: Int,
    val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading argument is ignored, so both constructors produce the same lambda for a given
     * caseId and captured value.
     */
    constructor(marker: Int, caseId: Int, captured: Any?) : this(caseId, captured)

    /**
     * Each case casts captured and the two arguments to its own expected types. A mismatch throws
     * ClassCastException. Case 7 returns a color; every other case returns Unit.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val skipped = false
        // Any caseId other than 0 to 11 reaches the else branch, which requires a
        // ComposeCardModel.
        when (caseId) {
            0 -> {
                val captured0 = captured as List<*>
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                // Compose only when the inputs changed or the group can't be skipped.
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    // The alert views receive 0 as their flags, not a value derived from changed.
                    CouponTypeAlertViews.showAlerts(captured0, composer, 0)
                } else {
                    composer.skipToEnd()
                }
                return Unit
            }
            1 -> {
                val captured0 = captured as VirtualAccountViewModel
                val composer = arg1 as ComposerScope
                arg2 as Int
                renderOrderDetail(captured0, composer, ComposeFlags.updateChanged(1))
                return Unit
            }
            2 -> {
                val captured0 = captured as String
                val composer = arg1 as ComposerScope
                arg2 as Int
                SystemText(captured0, composer, ComposeFlags.updateChanged(1))
                return Unit
            }
            3 -> {
                val captured0 = captured as CouponItem2
                val composer = arg1 as ComposerScope
                arg2 as Int
                CouponComponents.CouponInfo(captured0, composer, ComposeFlags.updateChanged(1))
                return Unit
            }
            4 -> {
                val captured0 = captured as GiftDetailItem
                val composer = arg1 as ComposerScope
                arg2 as Int
                // The flags are computed once, before the run block, and passed unchanged to
                // GiftDetailContent.
                val flags = ComposeFlags.updateChanged(1)
                run {
                    val modifier = Modifier
                    GiftDetailContent(modifier, captured0, composer, flags)
                    Unit
                }
                return Unit
            }
            5 -> {
                val captured0 = captured as OrderDetailViewModel
                val composer = arg1 as ComposerScope
                arg2 as Int
                OrderDetailScreen(captured0, composer, ComposeFlags.updateChanged(1))
                return Unit
            }
            6 -> {
                val captured0 = captured as LanteVikApplyCompleteActivity
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                val key = LanteVikApplyCompleteActivity.REQUEST_CODE
                // Because skipped is false, this condition is the same as (changed and 3) != 2.
                // For example, changed = 2 skips and changed = 3 composes.
                if (composer.shouldCompose(changed and 1, if ((changed and 3) != 2) true else skipped)) {
                    ComposeSurface.render(
                        null,
                        ComposableLambdas.remember(-1238426119, SwitchLambda(6, captured0), composer),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToEnd()
                }
                return Unit
            }
            7 -> {
                val colors = captured as AppColors
                val composer = arg1 as ComposerScope
                arg2 as Int
                // The color read must stay between startGroup and endGroup so the group is
                // balanced before the value is returned.
                composer.startGroup(-1507594909)
                val color = colors.accentColor
                composer.endGroup()
                return color
            }
            8 -> {
                val captured0 = captured as LanteVikApplyResultActivity
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                val key = LanteVikApplyResultActivity.REQUEST_CODE
                if (composer.shouldCompose(changed and 1, if ((changed and 3) != 2) true else skipped)) {
                    ComposeSurface.render(
                        null,
                        ComposableLambdas.remember(1586305757, SwitchLambda(12, captured0), composer),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToEnd()
                }
                return Unit
            }
            9 -> {
                val captured0 = captured as CampaignBannerItem
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                if (composer.shouldCompose(changed and 1, if ((changed and 3) != 2) true else skipped)) {
                    ComposeSurface.render(
                        null,
                        ComposableLambdas.remember(1233540230, SwitchLambda(15, captured0), composer),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToEnd()
                }
                return Unit
            }
            10 -> {
                val captured0 = captured as BriviBexEditorViewModel
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                val defaultValue = BriviBexComponent.defaultValue
                // The editor gets null as its first argument and 0 as its flags, whatever changed
                // holds.
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    BriviBexEditor(null, captured0, composer, 0)
                } else {
                    composer.skipToEnd()
                }
                return Unit
            }
            11 -> {
                val captured0 = captured as IntroActivity
                // In this case both arguments are Ints used as margins in pixels. arg1 becomes the
                // top margin of tvServer and arg2 the bottom margin of the root view.
                arg1 as Int
                arg2 as Int
                val t = IntroActivity.RESERVED_CODE
                run {
                    val binding = captured0.binding
                    val root = binding.root
                    // This cast throws ClassCastException if the root view's layout params are not
                    // MarginLayoutParams, so its parent must support margins.
                    val lp = root.layoutParams as ViewGroup.MarginLayoutParams
                    lp.bottomMargin = arg2
                    // The params are assigned back to the view so it requests a new layout.
                    // Changing the field alone would leave the old margin on screen until some
                    // other layout pass.
                    root.layoutParams = lp
                    val tv = captured0.binding.tvServer
                    // The same margin-params requirement applies to tvServer's parent.
                    val lp2 = tv.layoutParams as ViewGroup.MarginLayoutParams
                    lp2.topMargin = arg1
                    tv.layoutParams = lp2
                    Unit
                }
                return Unit
            }
            else -> {
                val captured0 = captured as ComposeCardModel
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                if (composer.shouldCompose(changed and 1, if ((changed and 3) != 2) true else skipped)) {
                    ComposeSurface.render(
                        null,
                        ComposableLambdas.remember(495173760, app.scroll.SwitchLambda(8, captured0), composer),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToEnd()
                }
                return Unit
            }
        }
    }
}
