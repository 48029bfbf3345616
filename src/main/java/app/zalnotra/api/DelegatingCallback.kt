package app.zalnotra.api

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import animation.ProductListLambda
import app.callbacks.CategoryResultMapper
import cart.ResponseHandler
import app.dispatch.MultiCaseLambda
import app.gift.shop.TaggedResponseHandler
import holders.CallbackDispatcher
import app.home.dispatch.ResultDispatcher
import invokable.Invokable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikActivity
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import ly.img.android.pesdk.ui.panels.MenuToolPanel
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.utils.FilteredDataSourceList
import app.util.Result2
import reviewevents.ReviewSavedEvent
import user.session.UserSession
import stateholder.StateHolder
import lantevik.LanteVikResponseHandler
import app.util3.setTrue
import app.review.writable.WritableReviewFragment

/**
 * One class serves many callback interfaces; kind picks the behaviour and fixes which type target
 * must be. A kind paired with the wrong target type fails with ClassCastException when the
 * callback fires.
 */
class DelegatingCallback(val kind: Int, val target: Any?) : Consumer<Any?>, e7.m_2.a_2<Any?>,
    FilteredDataSourceList.Filter<Any?>, ActivityResultCallback<Any?>, Function<Any, Any>, Action, Invokable {

    /**
     * This constructor ignores event and extra and always uses kind 5.
     */
    constructor(event: l7.b_2.a_2?, target: Any?, extra: Long) : this(5, target)

    override fun accept(p0: Any?) {
        // Each kind casts target to a set handler type. Any kind not listed, including 5, falls to
        // CategoryResultMapper.
        when (kind) {
            2 -> (target as CategoryResultMapper).invoke(p0)
            3 -> (target as TaggedResponseHandler).invoke(p0)
            4 -> (target as TaggedResponseHandler).invoke(p0)
            10 -> (target as TaggedResponseHandler).invoke(p0)
            11 -> (target as CategoryResultMapper).invoke(p0)
            12 -> (target as TaggedResponseHandler).invoke(p0)
            14 -> (target as TaggedResponseHandler).invoke(p0)
            15 -> (target as TaggedResponseHandler).invoke(p0)
            16 -> (target as TaggedResponseHandler).invoke(p0)
            17 -> (target as TaggedResponseHandler).invoke(p0)
            21 -> (target as LanteVikResponseHandler).invoke(p0)
            27 -> (target as LanteVikResponseHandler).invoke(p0)
            18 -> (target as TaggedResponseHandler).invoke(p0)
            22 -> (target as CategoryResultMapper).invoke(p0)
            20 -> (target as TaggedResponseHandler).invoke(p0)
            0 -> (target as TaggedResponseHandler).invoke(p0)
            1 -> (target as TaggedResponseHandler).invoke(p0)
            6 -> (target as CallbackDispatcher).invoke(p0)
            else -> (target as CategoryResultMapper).invoke(p0)
        }
    }

    override fun apply(p0: Any): Any {
        // Kinds 9 and 19 expect a ProductListLambda target; every other kind expects a
        // ResponseHandler. The result must be the cast reactive type or the call throws.
        when (kind) {
            9 -> {
                return (target as ProductListLambda).invoke(p0) as io.reactivex.j<*>
            }
            19 -> {
                return (target as ProductListLambda).invoke(p0) as io.reactivex.SingleSource<*>
            }
            else -> {
                return (target as ResponseHandler).invoke(p0) as io.reactivex.SingleSource<*>
            }
        }
    }

    override fun onActivityResult(p0: Any?) {
        when (kind) {
            // Kind 13 finishes the host activity only for result code 231; other codes are
            // ignored.
            13 -> {
                val fragment = target as SignUpFragment
                val result = p0 as ActivityResult
                if (result.resultCode == 231) {
                    fragment.activity?.finish()
                }

            }
            // Kind 8 acts only on RESULT_OK with extras present; a missing or empty phone_number
            // does nothing.
            8 -> {
                val evlaVikActivity = target as EvlaVikActivity
                val result = p0 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.extras?.let { extras ->
                        val phoneNumber: String = extras.getString("phone_number", "")!!
                        // The loading flag is set only here, just before the user lookup starts.
                        if (phoneNumber.length > 0) {
                            val checkoutViewModel = evlaVikActivity.viewModel
                            checkoutViewModel.viewState.isLoading.setTrue()
                            // A missing user session sends an empty uuid rather than skipping the
                            // lookup.
                            checkoutViewModel.useCases.phoneUseCase.loadUser(
                                UserSession.instance.userInfo?.uuid ?: "",
                                IDusCommonUtil.strPhoneNumber(phoneNumber),
                                MultiCaseLambda(checkoutViewModel, 7, phoneNumber)
                            )
                        }
                    }
                }
            }
            else -> {
                val writableReviewFragment = target as WritableReviewFragment
                val result = p0 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    writableReviewFragment.parentViewModel.value.run {
                        events.value.emit(ReviewSavedEvent)
                    }
                }
            }
        }
    }

    override fun invoke(p0: Any?) {
        p0 as l7.b_2
    }

    override fun itemShouldBeInList(p0: Any?): Boolean {
        // The filter decision is delegated to MenuToolPanel with the target panel and the item.
        return MenuToolPanel.s(target as MenuToolPanel, p0 as OptionItem)
    }

    override fun run() {
        (target as ResultDispatcher).invoke(Result2.Success(Unit))
    }

    override fun onSaveInstanceState(p0: Bundle?) {
        (target as StateHolder).state.saveInstanceState(p0)
    }
}
