package app.ui.compose

import action.ActionLambda
import app.compose.content.IconButtons
import androidx.compose.runtime.Composer
import com.kakao.sdk.user.model.User
import entrylist.EntryList
import app.filterstate.FilterPanelState
import recompose.ChangedFlags
import callback.Callback
import giftcontent.ActivityContentLambda
import holder.ComposeDataHolder
import icons.IconContents
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import kr.zalnobex.me.idus.presentation.gift.detail.compose.GiftDetailContent
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.review.write.compose.ReviewWriteContent
import label.LabelItem
import lambdas.ComposableLambdas
import listing.ListingState
import kakao.share.KakaoLoginHelper
import order.detail.viewmodel2.OrderDetailViewModel
import theme.AppColors
import payment.ui.PaymentInfoContent
import app.detail.event.ScreenState
import section.SectionContent
import section.SectionLambda
import app.product.section2.SectionState
import theme.AppTheme

// Shared two-argument lambda; `kind` selects the body.
class DispatchLambda(
    val kind: Int,
    val content: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * The first argument is ignored; only kind and content are kept.
     */
    constructor(unused: Int, kind: Int, content: Any?) : this(kind, content)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val holder = content as ComposeDataHolder
            val composer = p1 as Composer
            // Flag 1 is passed so the called content always runs and does not skip.
            val flags = ChangedFlags.update(1)
            GiftDetailContent(androidx.compose.ui.b_2.a_2.a, holder, composer, flags)
            Unit
        }
        1 -> {
            val section = content as SectionState
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                SectionContent.show(section, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val state = content as ScreenState
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                AppTheme.wrap(null, ComposableLambdas.remember(-385492887, SectionLambda(1, state), composer), composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val state = content as ListingState
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val items = state.items
                // The callback is rebuilt only when state is a different instance or nothing has
                // been remembered yet, so recompositions reuse one callback.
                val stateChanged = composer.changedInstance(state)
                var callback = composer.rememberedValue()
                if (stateChanged || callback === Composer.Companion.Empty) {
                    callback = ActionLambda(14, state)
                    composer.updateRememberedValue(callback)
                }
                EntryList.show(0, null, composer, items, callback as Callback<*, *>)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Dropped: kind 4 was compose runtime's own composition value-observer lambda (tracked values, recompose scopes, remember releases).
        5 -> {
            val colors = content as AppColors
            val composer = p1 as Composer
            // The replace group brackets the read so the call keeps a stable slot in composition;
            // the returned style is the result of this kind.
            composer.startReplaceGroup(-1700526110)
            val style = colors.textStyle
            composer.endReplaceGroup()
            style
        }
        6 -> {
            val state = content as FilterPanelState
            val composer = p1 as Composer
            ReviewWriteContent(state, composer, ChangedFlags.update(1))
            Unit
        }
        7 -> {
            val activity = content as ReceivedGiftDetailActivity
            val composer = p1 as Composer
            val changed = p2 as Int
            // This read has no effect on the rest of the branch.
            ReceivedGiftDetailActivity.REQUEST_CODE
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                AppTheme.wrap(null, ComposableLambdas.remember(461015720, ActivityContentLambda(4, activity), composer), composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        8 -> {
            val onClick = content as Function0<*>
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                IconButtons.button(onClick, null, false, null, null, IconContents.icon, composer, 1572864, 62)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        9 -> {
            val helper = content as KakaoLoginHelper
            val user = p1 as User?
            val error = p2 as Throwable?
            if (error != null) {
                helper.handleError(error)
            } else if (user != null) {
                // Result is optional; when it is null a success is silently dropped.
                helper.result?.invoke(SnsManager.State.SUCCESS, user)
            } else {
                helper.handleError(Exception("kakao user is null"))
            }
            Unit
        }
        10 -> {
            val viewModel = content as OrderDetailViewModel
            val composer = p1 as Composer
            PaymentInfoContent(viewModel, composer, ChangedFlags.update(1))
            Unit
        }
        else -> {
            val item = content as LabelItem
            val composer = p1 as Composer
            // Same replace-group bracket as kind 5; the label itself is returned.
            composer.startReplaceGroup(666084174)
            val label = item.label
            composer.endReplaceGroup()
            label
        }
    }
}
