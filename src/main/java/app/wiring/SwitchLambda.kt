package app.wiring

import alignment.AxisAlignment
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import app.badge2.BadgeItem
import app.bulletlist.BulletListKt
import app.campaign.result.ComposeScreensKt
import chat.Chat1Screen
import androidx.compose.runtime.Composer
import content.ImageComposer
import app.coupon.ui.CouponComponents
import delivery.progress.DeliveryProgressKt
import app.compose3.DescriptionItem
import app.ui.compose2.EventHandler
import app.coupon9.ExhibitionRepository
import filter.ValueFilter
import filter.ValueFilters
import gift.card.BriviBexEditorViewModel
import app.gift.contact.BrireToSendFragment
import app.model.HideKeyboardOnTouchListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.gift.common.compose.messagecard.BriviBexComposableKt
import kr.zalnobex.me.idus.presentation.gift.detail.sent.compose.SentGiftComposableKt
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.SaleScreenKt
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity
import kr.zalnobex.me.idus.presentation.order.common.component.delivery.DeliveryStatus
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderCompoablesKt
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.compose.LanteVikApplyCompleteScreenKt
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity
import lambdas.ComposableLambdas
import app.binding2.ContainerBinding
import app.loyalty.stamp.LoyaltyStampScreen
import ui.compose.actions.ComposeSizeModifiers
import modifiers.PaddingModifiers
import opengraph.OpenGraphItem
import app.payment.ui.PaymentSectionKt
import ui.compose.ProductBadgesKt
import recompose.ChangedFlags
import record.RecordCallback
import resources.ColorResource
import androidx.compose.runtime.collection.ScopeMap
import app.scroll.SwitchLambda as ScrollSwitchLambda
import app.ui.ShortsLambda
import textstyle.TextStyleCopy
import typography.AppTypography
import theme.ThemeLocals
import app.lantevik.LanteVikViewModel
import units.PackedOffset
import androidx.compose.ui.unit.IntSize
import virtualaccount.VirtualAccountNotice

/**
 * Dispatches one of many two-argument bodies by kind, each reading its own state from captured.
 * The meaning and types of arg0 and arg1 change per kind, and a wrong pairing of kind and captured
 * fails with a ClassCastException at the first cast.
 */
class SwitchLambda(
    @JvmField val kind: Int, @JvmField val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * The leading argument is dropped, so kind and captured are the only state kept.
     */
    constructor(ignored: Int, kind: Int, captured: Any?) : this(kind, captured)

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        var result: Any? = null
        when (this.kind) {
            0 -> {
                val virtualAccountNotice = captured as VirtualAccountNotice
                val composer = arg0 as Composer
                val notUsed = (arg1 as Int).toInt()
                VirtualAccountOrderCompoablesKt.renderNoticeSection(virtualAccountNotice, composer, ChangedFlags.update(1))
                result = Unit
            }
            1 -> {
                val form = captured as BadgeItem
                val composer = arg0 as Composer
                val notUsed = (arg1 as Int).toInt()
                CouponComponents.render(form, composer, ChangedFlags.update(1))
                result = Unit
            }
            2 -> {
                val text = captured as androidx.compose.ui.text.b_2
                val composer = arg0 as Composer
                val notUsed = (arg1 as Int).toInt()
                PaymentSectionKt.render(text, composer, ChangedFlags.update(1))
                result = Unit
            }
            3 -> {
                val chars = captured as CharArray
                val text = arg0 as CharSequence
                // A negative startIndex or one past the end is handed unchanged to indexOfAny, so
                // how out-of-range input behaves is up to that call.
                val startIndex = (arg1 as Int).toInt()
                val hit = text.indexOfAny(chars, startIndex, false)
                // A miss leaves result null, so callers get null rather than a pair. A hit always
                // reports a match length of 1 because each candidate is a single char.
                if (hit >= 0) {
                    result = Pair<Int, Int>(hit, 1)
                }
            }
            4 -> {
                val lambdaImpl = captured as ComposableLambdaImpl
                val composer = arg0 as Composer
                val notUsed = (arg1 as Int).toInt()
                ImageComposer.render(lambdaImpl, composer, ChangedFlags.update(55))
                result = Unit
            }
            5 -> {
                val unused = captured as Function0<*>
                val composer = arg0 as Composer
                val notUsed = (arg1 as Int).toInt()
                ProductBadgesKt.render(unused, composer, ChangedFlags.update(1))
                result = Unit
            }
            6 -> {
                val activity = captured as LanteVikApplyCompleteActivity
                val composer = arg0 as Composer
                val changed = (arg1 as Int).toInt()
                val tag = LanteVikApplyCompleteActivity.REQUEST_CODE
                // Bit 0 of changed is passed through, and the body runs unless the low two bits
                // equal 2. When they equal 2 the group is skipped and nothing is recomposed.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The lazy view model is first resolved here inside composition, so a skipped
                    // pass never forces its creation.
                    val vm = (activity.viewModelLazy as Lazy<*>).value as LanteVikViewModel
                    LanteVikApplyCompleteScreenKt.render(vm, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                result = Unit
            }
            7 -> {
                val unused = captured as EventHandler
                val unitArg = arg1 as Unit
                unused.invoke(arg0)
                result = Unit
            }
            8 -> {
                val unused = captured as AxisAlignment.Horizontal
                val subcomposeSlotReused = arg0 as IntSize
                val compositeKeyHash = arg1 as LayoutDirection
                // Only the high 32 bits of the packed input feed the alignment, with a start of 0.
                // The aligned value becomes the high half of the result and the low half is always
                // 0. For an input width of 100 and a result of 40, the output is 40 shl 32.
                val packed = (unused.align(
                    0, subcomposeSlotReused.width, compositeKeyHash)
                ).toLong() shl 32 or (0L and 0xFFFFFFFFL)
                result = PackedOffset(packed)
            }
            9 -> {
                val screenObj = captured as ContainerBinding
                val composer = arg0 as Composer
                val notUsed = (arg1 as Int).toInt()
                val holder = LoyaltyStampScreen.render(screenObj, composer, ChangedFlags.update(1))
                result = Unit
            }
            10 -> {
                val fragment = captured as BrireToSendFragment
                val hasFocus = arg0 as Boolean
                val wdither = (arg1 as Int).toInt()
                if (!hasFocus) {
                    val binding = fragment.binding
                        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                    binding.container.etSearch.clearFocus() // the container's one input field (BaseSendBrireToBinding.Container)
                }
                result = Unit
            }
            11 -> {
                val editorVm = captured as BriviBexEditorViewModel
                val composer = arg0 as Composer
                val notUsed = (arg1 as Int).toInt()
                // The modifier handed in is always the bare Modifier companion, so no outside
                // modifier reaches this content.
                val out = BriviBexComposableKt.render(Modifier.Companion, editorVm, composer, ChangedFlags.update(1))
                result = Unit
            }
            12 -> {
                val unused = captured as LanteVikApplyResultActivity
                val composer = arg0 as Composer
                val changed = (arg1 as Int).toInt()
                val tag = LanteVikApplyResultActivity.REQUEST_CODE
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val vmRef = unused.viewModel
                    // This must be read on every executing pass, even when a remembered value
                    // exists, so the composer keeps a consistent slot order.
                    val changene = composer.changedInstance(unused)
                    var holder = composer.rememberedValue()
                    // Reuse the remembered callback unless the activity instance changed.
                    if (changene || holder === Composer.Companion.Empty) {
                        val lhs = ShortsLambda(5, unused)
                        composer.updateRememberedValue(lhs)
                        holder = lhs
                    }
                    val render2 = holder as Function0<*>
                    ComposeScreensKt.render(vmRef, render2, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                result = Unit
            }
            13 -> {
                val unused = captured as OpenGraphItem
                val composer = arg0 as Composer
                val changed = (arg1 as Int).toInt()
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    Chat1Screen.render(
                        null,
                        ComposableLambdas.remember(1633576047, ScrollSwitchLambda(5, unused), composer),
                        composer,
                        48
                    )
                }
                result = Unit
            }
            14 -> {
                val unused = captured as SaleViewModel
                val composer = arg0 as Composer
                val notUsed = (arg1 as Int).toInt()
                SaleScreenKt.render(unused, composer, ChangedFlags.update(1))
                result = Unit
            }
            15 -> {
                val handled = captured as RecordCallback
                val composer = arg0 as Composer
                val counterPart = (arg1 as Int).toInt()
                if (composer.shouldExecute((counterPart and 3) != 2, counterPart and 1)) {
                    val tag = SentGiftComposableKt.render(null, handled, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                result = Unit
            }
            16 -> {
                val unused = captured as DescriptionItem
                val composer = arg0 as Composer
                val changed = (arg1 as Int).toInt()
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    Chat1Screen.render(
                        null,
                        ComposableLambdas.remember(-926397427, ScrollSwitchLambda(6, unused), composer),
                        composer,
                        48
                    )
                }
                result = Unit
            }
            17 -> {
                val unused = captured as ValueFilter
                val sizeMode = arg0 as ScopeMap<*, *>
                val payloadBytes = arg1 as Long
                // A rejected value maps to null rather than being clamped or replaced. The
                // ScopeMap argument is not consulted.
                result = if (ValueFilters.accepts(unused, payloadBytes)) payloadBytes else null
            }
            18 -> {
                val activity = captured as CouponActivity
                val composer = arg0 as Composer
                val changed = (arg1 as Int).toInt()
                val tag = CouponActivity.INITIAL_VALUE
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The caution text is split on newlines into one bullet per line, so an empty
                    // resource string yields whatever split returns for empty input.
                    val holder = BulletListKt.render(activity.getString(R.string.caution_coupon).split("\n"), PaddingModifiers.padding(ComposeSizeModifiers.fillWidth(Modifier.Companion), 8, 0f, 0f, 0f, 14), 3, 0, null, TextStyleCopy.copy((composer.consume(ThemeLocals.LocalTypography) as AppTypography).textStyle, ColorResource.colorOf(composer, R.color.gray_666), 0L, null, null, 0L, 0L, null, null, 16777214), composer, 3504, 16)
                } else {
                    composer.skipToGroupEnd()
                }
                result = Unit
            }
            19 -> {
                val v = captured as View
                val flag = arg0 as Boolean
                val wdither = (arg1 as Int).toInt()
                // A true flag installs a listener that hides the keyboard on touch, and a false
                // flag removes any touch listener from the view.
                if (flag) {
                    v.setOnTouchListener(HideKeyboardOnTouchListener(v))
                } else {
                    if (flag) {
                        throw NoWhenBranchMatchedException()
                    }
                    v.setOnTouchListener(null)
                }
                result = Unit
            }
            20 -> {
                val cancelActivity = captured as OrderCancelRequestActivity
                val hasFocus = arg0 as Boolean
                val tileW = (arg1 as Int).toInt()
                // On losing focus the field is overwritten with the reason held in view model
                // state and the cursor is moved to the end. Gaining focus changes nothing.
                if (!hasFocus) {
                    val root = cancelActivity.binding
                        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                    val input = root.inputField
                    input.setText(cancelActivity.viewModel.state.reason.text)
                    val cursorRaw = input.text
                    // A null text falls back to position 0, so setSelection is never given a
                    // missing length.
                    input.setSelection(cursorRaw?.length ?: 0)
                    cancelActivity.refreshInput()
                } else {
                    val finishCode = OrderCancelRequestActivity.REQUEST_CODE
                }
                result = Unit
            }
            21 -> {
                val showroomResp = captured as EventShowRoomResponse
                val couponResp = arg0 as CouponExhibitionsDownloadableResponse
                val productsWrapper = arg1 as Item<*>
                // An Item whose data is not a ProductListResponse fails here before the combined
                // response is built.
                val products = productsWrapper.data as ProductListResponse
                result = ExhibitionRepository.ExhibitionDataResponse(showroomResp, couponResp, products)
            }
            22 -> {
                val stage = captured as DeliveryStatus
                val composer = arg0 as Composer
                val changed = (arg1 as Int).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val singleStage = DeliveryProgressKt.render(stage, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                result = Unit
            }
            else -> {
                // Any kind not listed above lands here, so an unknown kind is treated as the inset
                // callback. The first int becomes the top padding of the top container and the
                // second becomes the bottom margin of the root view.
                val talkActivity = captured as TelriRoActivity
                val spanLeft = (arg0 as Int).toInt()
                val spanRight = (arg1 as Int).toInt()
                val tid = TelriRoActivity.REQUEST_CODE
                val topPadding = talkActivity.binding.rootView
                val lp = topPadding.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = spanRight
                // Reassigning the layout params is what makes the view pick up the changed margin.
                topPadding.layoutParams = lp
                val padded = talkActivity.binding.topContainer
                val systemOffset = padded.setPadding(0, spanLeft, 0, 0)
                result = Unit
            }
        }
        val rv = result
        return rv
    }
}
