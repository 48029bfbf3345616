/*
 * Dispatches on caseIndex to handle one result value, with first and second holding the captured
 * objects whose types depend on the case. Case 0 runs an action for a text context menu session
 * and then may close it. Case 5 applies a coupon-cancel result to a StatusViewModel, and case 6
 * settles a comment like request. Every index other than 0, 3, 5, 6 and 7 reaches the last branch.
 * That branch copies menu configuration into preferences, stores product home tabs as JSON, and
 * then passes notice info to a handler.
 */
package app.ui.common

import app.coupon.model.CouponItem2
import app.coupon.shared.CouponSharedEvent
import coupon2.CouponState
import app.util3.toBooleanOrFalse
import app.util3.toggle
import app.gift.recommend.RecommendHandler
import app.intro.AppDependencies
import app.intro.UserConfigurationResponseModel
import app.logging2.AppLog
import app.text.contextmenu.TextContextMenuSession
import app.util.Result2
import app.prefs.PreferenceStore
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel
import itemmodels.ItemInfoModel
import kotlin.Function0
import kr.zalnobex.me.idus.api.model.coupon.SentStatus
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import network.state.StatusViewModel

/**
 * first, second and arg are cast per case. A value of the wrong type throws ClassCastException
 * instead of being ignored.
 */
class ErrorObserver(val first: Any, val caseIndex: Int, val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val action = first as Function0<*>
                val closeCondition = second as Function0<*>?
                val session = arg as TextContextMenuSession
                // The action always runs before the close decision, so it runs even when the
                // session stays open.
                action.invoke()
                // A null closeCondition means close. Otherwise the session closes only if the
                // condition returns true.
                val shouldClose = if (closeCondition != null) closeCondition.invoke() as Boolean else true
                if (shouldClose) session.close()
                Unit
            }
            // kind 1: handled by CheckoutOrderViewModel.onOrderValidated
            // Kind 2 (a compose view tracker registration): not handled; nothing builds it.
            // 3: not handled (kotlinx-coroutines-android's own HandlerContext resume-after-delay lambda).
            3 -> Unit
            // Kind 4 (a home banner section's rows): not handled; nothing builds it.
            5 -> {
                val viewModel = first as StatusViewModel
                val coupon = second as CouponItem2
                val response = arg as Result2<*>
                // Network status becomes SUCCESS for every result, including Empty, before the
                // result is inspected.
                viewModel.networkStatus.set(NetworkStatus.SUCCESS)
                when (response) {
                    is Result2.Success -> {
                        // Only a successful result toggles the loading flag.
                        viewModel.eventQueue.loading.toggle()
                        // The coupon is marked CANCEL before the shared view model hears of it.
                        // Then the view model moves to Idle.
                        coupon.sentStatus.set(SentStatus.CANCEL)
                        viewModel.sharedViewModel.onEntityUpdated(CouponSharedEvent.TabEvent.CouponCanceled)
                        viewModel.onEntityAdded(CouponState.Idle)
                    }
                    is Result2.Failure -> {
                        val error = response.error
                        // The safe cast gives null for any error that is not a
                        // NewInternalServerException, and that null then falls through to
                        // handleError.
                        val type = (error as? NewInternalServerException)?.exceptionType
                        if (type == ExceptionType.ExceedsCouponLimitedException) {
                            // Only the limit-exceeded error becomes a Message2. A null message is
                            // shown as an empty string.
                            val message = (error as NewInternalServerException).message.orEmpty()
                            viewModel.onEntityAdded(CouponState.Message2(message))
                        } else {
                            viewModel.handleError(error, false)
                        }
                    }
                    is Result2.Empty -> {}
                }
                Unit
            }
            6 -> {
                val viewModel = first as CommentBottomSheetViewModel
                val item = second as ItemInfoModel
                val response = arg as Result2<*>
                // The like subscription is disposed for every result, including Empty.
                viewModel.likeDisposable?.dispose()
                if (response is Result2.Success) {
                    // A success posts the default event through the class, not through this view
                    // model instance.
                    CommentBottomSheetViewModel.postDefaultEvent()
                } else if (response is Result2.Failure) {
                    // A failure lowers the item's count by one, for example from 5 to 4, and
                    // passes false. The error is then handled.
                    item.updateCount(item.count - 1, false)
                    viewModel.handleError(response.error, false)
                }
                Unit
            }
            // 7: not handled (compose foundation's own TextLinkScope annotator lambda).
            7 -> Unit
            else -> {
                val dependencies = first as AppDependencies
                val handler = second as RecommendHandler
                val configurationResult = arg as UserConfigurationResponseModel

                // The whole preference block, including the order key, is skipped when
                // configuration is null.
                configurationResult.configuration?.let { config ->
                    with (dependencies.myInfoMenuManager) {
                        val preferenceStore = preferences
                        // Each enabled flag goes through toBooleanOrFalse before it is stored. The
                        // matching date strings are stored as they are and may be null.
                        preferenceStore.putBoolean("enable_idus_referral_icon", config.referralIcon?.enabled.toBooleanOrFalse())
                        preferenceStore.putString("date_idus_referral_icon", config.referralIcon?.dateString)
                        preferenceStore.putBoolean("enable_idus_event_icon", config.eventIcon?.enabled.toBooleanOrFalse())
                        preferenceStore.putString("date_idus_event_icon", config.eventIcon?.dateString)
                        preferenceStore.putBoolean("enable_idus_notice_icon", config.noticeIcon?.enabled.toBooleanOrFalse())
                        preferenceStore.putString("date_idus_notice_icon", config.noticeIcon?.dateString)
                        preferenceStore.putBoolean("is_show_share_menu", config.isShowShareMenu.toBooleanOrFalse())
                        preferenceStore.putBoolean("enable_idus_share_icon", config.shareIcon?.enabled.toBooleanOrFalse())
                        preferenceStore.putString("date_idus_share_icon", config.shareIcon?.dateString)
                        // Scheme values default to an empty string, so these keys never receive
                        // null.
                        val shareMenuScheme = config.shareMenuScheme ?: ""
                        preferenceStore.putString("idus_share_menu_scheme", shareMenuScheme)
                        preferenceStore.putBoolean("is_show_gift_point_menu", config.isShowBrireToMenu.toBooleanOrFalse())
                        preferenceStore.putBoolean("enable_idus_gift_point_icon", config.brireToIcon?.enabled.toBooleanOrFalse())
                        preferenceStore.putString("date_idus_gift_point_icon", config.brireToIcon?.dateString)
                        preferenceStore.putBoolean("is_show_attendance_event_menu", config.isShowAttendanceEventMenu.toBooleanOrFalse())
                        preferenceStore.putBoolean("enable_idus_attendance_event_icon", config.attendanceEventIcon?.enabled.toBooleanOrFalse())
                        preferenceStore.putString("date_idus_attendance_event_icon", config.attendanceEventIcon?.dateString)
                        val attendanceEventScheme = config.attendanceEventScheme ?: ""
                        preferenceStore.putString("attendance_event_menu_scheme", attendanceEventScheme)
                        preferenceStore.putBoolean("is_show_artist_cat_menu", config.isShowArtistCatMenu.toBooleanOrFalse())
                        preferenceStore.putBoolean("enable_idus_artist_cat_club_icon", config.artistCatIcon?.enabled.toBooleanOrFalse())
                        val artistCatMenuScheme = config.artistCatScheme ?: ""
                        preferenceStore.putString("artist_cat_menu_scheme", artistCatMenuScheme)
                        // The gift and gift card flags are converted directly, not read from an
                        // enabled field like the other icons.
                        preferenceStore.putBoolean("enable_idus_gift_icon", config.giftIcon.toBooleanOrFalse())
                        preferenceStore.putBoolean("enable_idus_gift_card_icon", config.giftCardIcon.toBooleanOrFalse())
                        preferenceStore.putBoolean("is_show_dplus_membership_menu", config.isShowDPlusMembershipMenu.toBooleanOrFalse())
                        preferenceStore.putBoolean("enable_dplus_membership", config.dPlusMembershipIcon?.enabled.toBooleanOrFalse())
                        preferenceStore.putString("date_dplus_membership_icon", config.dPlusMembershipIcon?.dateString)
                        // orEmpty gives the same empty-string default as the elvis checks on the
                        // other schemes.
                        val dPlusMembershipMenuScheme = config.dPlusMembershipMenuScheme.orEmpty()
                        preferenceStore.putString("dplus_membership_scheme", dPlusMembershipMenuScheme)
                        preferenceStore.putBoolean("is_show_anniversary_menu", config.isShowAnniversaryMenu.toBooleanOrFalse())
                        preferenceStore.putBoolean("enable_anniversary", config.anniversaryIcon?.enabled.toBooleanOrFalse())
                        preferenceStore.putString("date_anniversary_icon", config.anniversaryIcon?.dateString)
                        preferenceStore.putBoolean("is_show_trial_campaign_menu", config.isShowLanteVikMenu.toBooleanOrFalse())
                        preferenceStore.putBoolean("enable_trial_campaign", config.lanteVikIcon?.enabled.toBooleanOrFalse())
                        preferenceStore.putString("date_trial_campaign_icon", config.lanteVikIcon?.dateString)
                        (dependencies.orderKeyManager.target as PreferenceStore).putString("idus_configuration_order_key", configurationResult.configuration?.orderKey)
                    }
                }
                // This block runs whether or not configuration was present.
                configurationResult.introData.unitInfo?.let { unitInfo ->
                    with (dependencies.myInfoMenuManager) {
                        val productHome = unitInfo.productHome
                        // Tabs are saved only when productHome and its tabs are both non-null.
                        // Otherwise the stored value is left untouched.
                        if (productHome != null && productHome.tabs != null) {
                            // If serialization throws, the error is logged and null is written.
                            // This overwrites any earlier tabs value.
                            val json = try {
                                productHomeAdapter.toJson(productHome)
                            } catch (e: Exception) {
                                AppLog.logError(e)
                                null
                            }
                            preferences.putString("product_home_tabs", json)
                        }
                    }
                }
                // The handler is always called last with a Success wrapping noticeInfo, even when
                // both blocks above were skipped.
                handler.invoke(Result2.Success(configurationResult.noticeInfo))
                Unit
            }
        }
    }
}
