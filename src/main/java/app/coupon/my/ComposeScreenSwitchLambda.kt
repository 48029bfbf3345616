/*
 * Chooses a body by caseId and runs it, with captured as that body's input, arg1 as the Compose
 * Composer and arg2 as the changed-flags Int. Cases 0, 10 and the default branch read arg2 and let
 * the composer skip when nothing changed. Cases 1, 3, 4 and 5 ignore arg2 and call their content
 * with updateChangedFlags(1). Case 7 returns a color read from AppColors, while every other case
 * returns Unit. A captured value of the wrong type throws ClassCastException in the cast that
 * starts its branch.
 */
package app.coupon.my

import androidx.compose.ui.Modifier
import option.OptionHolder as ComposeCardModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composer as ComposerScope
import androidx.compose.runtime.updateChangedFlags
import app.coupon.compose.CouponTypeAlertViews
import app.coupon.model.CouponItem2
import app.coupon.ui.CouponInfo
import kr.zalnobex.me.idus.api.model.coupon.CouponTypeAlert
import app.delegate.ComposeSurface
import giftdetail.GiftDetailItem
import gift.card.BriviBexEditorViewModel
import app.order.detail.OrderDetailViewModel
import app.theme.AppColors
import kotlin.Function2
import kr.zalnobex.me.idus.presentation.gift.common.compose.messagecard.BriviBexEditorCompose as BriviBexEditor
import kr.zalnobex.me.idus.presentation.gift.detail.compose.GiftDetailPage as GiftDetailContent
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailScreen
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.renderOrderDetail

/**
 * Runs one of several composable or callback bodies, chosen by [caseId].
 */
class ComposeScreenSwitchLambda(
    val caseId: Int,
    val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * marker is dropped, so both constructors build the same object.
     */
    constructor(marker: Int, caseId: Int, captured: Any?) : this(caseId, captured)

    /**
     * The low two bits of changed decide skipping, e.g. changed = 2 gives (2 and 3) == 2, so
     * shouldExecute gets false and the group can be skipped, while changed = 0 gives true and the
     * body runs.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val skipped = false
        when (caseId) {
            0 -> {
                val captured0 = captured as List<*>
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                // Compose only when the inputs changed or the group can't be skipped.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // filterIsInstance keeps only CouponTypeAlert elements, so a list with other
                    // items or an empty list passes just the matching alerts, possibly none.
                    val content: @Composable () -> Unit = { CouponTypeAlertViews.showAlerts(captured0.filterIsInstance<CouponTypeAlert>()) }
                    (content as (ComposerScope, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val captured0 = captured as OrderDetailViewModel
                val composer = arg1 as ComposerScope
                arg2 as Int
                val content: @Composable () -> Unit = { renderOrderDetail(captured0) }
                (content as (ComposerScope, Int) -> Unit)(composer, updateChangedFlags(1))
                return Unit
            }
            // Case 2 (the restart lambda of chatbot's private SystemMessageItem(text)): not handled; the Compose compiler writes its own.
            3 -> {
                val captured0 = captured as CouponItem2
                val composer = arg1 as ComposerScope
                arg2 as Int
                val content: @Composable () -> Unit = { CouponInfo(captured0) }
                (content as (ComposerScope, Int) -> Unit)(composer, updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val captured0 = captured as GiftDetailItem
                val composer = arg1 as ComposerScope
                arg2 as Int
                // flags is computed once before the run block, and the bare Modifier companion
                // passes an empty modifier to the page.
                val flags = updateChangedFlags(1)
                run {
                    val modifier = Modifier
                    val content: @Composable () -> Unit = { GiftDetailContent(modifier, captured0) }
                    (content as (ComposerScope, Int) -> Unit)(composer, flags)
                    Unit
                }
                return Unit
            }
            5 -> {
                // This OrderDetailViewModel comes from a different package than the one in case 1,
                // so passing case 1's view model here throws ClassCastException.
                val captured0 = captured as order.detail.viewmodel.OrderDetailViewModel
                val composer = arg1 as ComposerScope
                arg2 as Int
                val content: @Composable () -> Unit = { OrderDetailScreen(captured0) }
                (content as (ComposerScope, Int) -> Unit)(composer, updateChangedFlags(1))
                return Unit
            }
            // 6: not handled: nothing builds this kind (the LanteVikApplyComplete surface).
            7 -> {
                val colors = captured as AppColors
                val composer = arg1 as ComposerScope
                arg2 as Int
                // The replace group brackets the read of accentColor so the composer's group start
                // and end stay paired.
                composer.startReplaceGroup(-1507594909)
                val color = colors.accentColor
                composer.endReplaceGroup()
                // Unlike the other cases, this returns the color itself, so a caller using case 7
                // gets a value rather than Unit.
                return color
            }
            // 8: not handled: nothing builds this kind (the LanteVikApplyResult surface).
            // 9: not handled: nothing builds this kind (the campaign banner surface).
            10 -> {
                val captured0 = captured as BriviBexEditorViewModel
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val content: @Composable () -> Unit = { BriviBexEditor(Modifier, viewModel = captured0) }
                    (content as (ComposerScope, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // 11: not handled: IntroActivity.applyInsetMargins sets the intro's inset margins itself.
            else -> {
                // Any caseId not matched above lands here, so an unexpected id still needs an
                // OptionHolder as captured or the cast throws.
                val captured0 = captured as ComposeCardModel
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                // skipped is always false, so this condition works the same as in cases 0 and 10.
                if (composer.shouldExecute(if ((changed and 3) != 2) true else skipped, changed and 1)) {
                    // The content is wrapped with composableLambda using a fixed key and tracking
                    // on, around a SwitchLambda built with case 8 and the captured model.
                    ComposeSurface.render(
                        null,
                        composableLambda(composer, 495173760, true, app.scroll.SwitchLambda(8, captured0)),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
