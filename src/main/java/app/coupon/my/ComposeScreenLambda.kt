package app.coupon.my

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import app.anniversary4.AnniversaryComponents
import app.callbacks.ComposeContentLambda2
import app.callbacks.ComposeLambdaHolder
import app.compose.color.ComposeColorValue
import app.compose.content.ComposeThemeWrapper
import app.compose.data.ComposeDataHolder
import app.compose.lambda.ComposableLambdas
import app.compose.runtime.ComposerScope
import app.compose.util.ComposeFlags
import app.delegate.ComposeSurface
import app.gift.banner.GiftBoxBanner
import app.gift.card.BriviBexItem
import theme.AppColors
import kotlin.Function2
import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedFilterType
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.cart.main.dialog.CartCheckShippingDepartureDialog
import kr.zalnobex.me.idus.presentation.gift.common.compose.messagecard.BriviBex
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.personalsale.EmptyState
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import ui.compose.actions.ColumnLayout
import ui.compose.actions.ComposeSizeModifiers
import ui.subcompose.ComposeContentSlot

/**
 * Runs one of several composable or callback bodies, chosen by [caseId].
 */
class ComposeScreenLambda(
    val caseId: Int,
    val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading argument is ignored, so both constructors build the same lambda for a given
     * caseId and captured value.
     */
    constructor(marker: Int, caseId: Int, captured: Any?) : this(caseId, captured)

    /**
     * Each branch casts captured, arg1 and arg2 to the types its case expects. A wrong type throws
     * ClassCastException instead of falling through to another case. Every case except 4 returns
     * Unit.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val skipped = false
        // Any caseId other than 0 to 9, including negatives, reaches the else branch, so it must
        // come with a CartCheckShippingDepartureDialog.
        when (caseId) {
            0 -> {
                val captured0 = captured as MyCouponFragment
                val composer = arg1 as ComposerScope
                // Only the low two bits of changed decide the second argument. For changed = 2 it
                // is false; for 0, 1 or 3 it is true.
                val changed = arg2 as Int
                // Compose only when the inputs changed or the group can't be skipped.
                if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                    ComposeSurface.render(
                        null,
                        ComposableLambdas.remember(313491948, ScreenContentLambda(0, captured0), composer),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToEnd()
                }
                return Unit
            }
            1 -> {
                val captured0 = captured as BriviBexItem
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                // Because skipped is false, this condition is the same as in case 0: (changed and
                // 3) != 2.
                if (composer.shouldCompose(changed and 1, if ((changed and 3) != 2) true else skipped)) {
                    run {
                        val modifier = Modifier
                        val m = ComposeSizeModifiers.fillWidth(modifier, 1f)
                        val banner = captured0.banner
                        val budget = captured0.budget
                        val colorValue = ComposeColorValue(captured0.content, 6, 0L)
                        BriviBex(m, banner, colorValue, false, true, budget, null, composer, 6, 72)
                        Unit
                    }
                } else {
                    composer.skipToEnd()
                }
                return Unit
            }
            2 -> {
                val content = captured as Function2<*, *, *>
                val composer = arg1 as ComposerScope
                // This cast only checks that arg2 is an Int. The value is not forwarded; the flags
                // come from updateChanged(1) instead.
                arg2 as Int
                ComposeThemeWrapper.wrap(content, composer, ComposeFlags.updateChanged(1))
                return Unit
            }
            3 -> {
                val captured0 = captured as ComposeDataHolder
                val composer = arg1 as ComposerScope
                arg2 as Int
                GiftBoxBanner(Modifier, captured0, composer, ComposeFlags.updateChanged(1))
                return Unit
            }
            4 -> {
                val colors = captured as AppColors
                val composer = arg1 as ComposerScope
                arg2 as Int
                // This case returns the color rather than Unit, so callers use its result. The
                // group opened here must be closed before returning.
                composer.startGroup(1703090019)
                val color = colors.surfaceColor
                composer.endGroup()
                return color
            }
            5 -> {
                val captured0 = captured as ReceivedGiftDetailActivity
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                val key = ReceivedGiftDetailActivity.REQUEST_CODE
                if (composer.shouldCompose(changed and 1, if ((changed and 3) != 2) true else skipped)) {
                    ComposeSurface.render(
                        null,
                        ComposableLambdas.remember(1811425830, ComposeLambdaHolder(5, captured0), composer),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToEnd()
                }
                return Unit
            }
            6 -> {
                val captured0 = captured as ComposableLambdaImpl
                val composer = arg1 as ComposerScope
                arg2 as Int
                // The flags are built from 7 here, not from 1 as in the other direct calls.
                ComposeContentSlot.show(captured0, composer, ComposeFlags.updateChanged(7))
                return Unit
            }
            7 -> {
                val captured0 = captured as AnniversaryListActivity
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                val m = AnniversaryListActivity.DEFAULT_STATE
                if (composer.shouldCompose(changed and 1, if ((changed and 3) != 2) true else skipped)) {
                    run {
                        val modifier = Modifier
                        val m = ColumnLayout.withPadding(modifier, 16, 0f, 2)
                        val state = captured0.viewModel.uiState
                        // The list gets the view model's uiState as it is each time this body
                        // runs.
                        AnniversaryComponents.AnniversaryList(m, state, composer, 6)
                        Unit
                    }
                } else {
                    composer.skipToEnd()
                }
                return Unit
            }
            8 -> {
                val captured0 = captured as ReviewWriteActivity
                val flag = arg1 as Boolean
                arg2 as Int
                // Here arg1 is a flag, not a composer, and arg2 is only type-checked.
                if (flag) {
                    val focus = captured0.binding.inputField.isFocused
                    // A focused input field takes priority over any saved scroll position.
                    if (focus) {
                        captured0.scrollToFocusedField()
                    } else {
                        val y = captured0.pendingScroll
                        if (y != null) {
                            captured0.scrollTo(y, false)
                            // The saved position is cleared after it is applied, so it is used at
                            // most once.
                            captured0.pendingScroll = null
                        }
                    }
                } else {
                    // A false flag drops any pending position. A later true call with no focused
                    // field then scrolls nowhere.
                    captured0.pendingScroll = null
                }
                return Unit
            }
            9 -> {
                val captured0 = captured as SalePersonalizedFilterType
                val composer = arg1 as ComposerScope
                arg2 as Int
                EmptyState(captured0, composer, ComposeFlags.updateChanged(1))
                return Unit
            }
            else -> {
                val captured0 = captured as CartCheckShippingDepartureDialog
                val composer = arg1 as ComposerScope
                val changed = arg2 as Int
                if (composer.shouldCompose(changed and 1, if ((changed and 3) != 2) true else skipped)) {
                    ComposeSurface.render(
                        null,
                        ComposableLambdas.remember(-1641947980, ComposeContentLambda2(19, captured0), composer),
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
