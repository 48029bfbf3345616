/*
 * Routes one-shot events from an observed stream to one of many screens, choosing the behaviour
 * from the integer kind fixed at construction. Each onChanged call first unwraps the value with
 * getContentIfNotHandled and returns at once when that yields nothing, then casts target to the
 * screen type its kind expects and acts on it. Depending on the kind, the event is forwarded to
 * handleCommonEvent, replaces an adapter's items, shows an AlertDialog, starts an activity or
 * drives a WebView. kind and target must be paired correctly, because a wrong pairing fails with
 * ClassCastException at the cast. Any kind not matched by a branch falls to the final else, which
 * treats target as ShippingAddressListActivity.
 */
package app.observer

import accountcheck.CheckAccountEvent
import app.dispatch.DialogClickDispatcher
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import sale.bus.EventBus
import busevent.OrderChangedEvent
import app.callbacks.ComposeContentLambda
import app.userinfo.ui.DialogActionListener
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.model.vibrate
import common.handleCommonEvent
import component.CommonViewEvent
import app.dialog3.CommonDialog
import component.ModelPopup
import coupon.CouponMasterEvent
import datepicker.DateSelectFragment
import datepickerevent.DatePickerEvent
import app.category.recent.DismissClickListener
import common.CommonEvent
import viewevent.ViewEvent as ScreenEvent
import viewevent.ViewEvent
import ext.DatePickerExt
import app.collect.DialogUtils
import favorite.FavoriteProductEvent
import favorite.product.list2.FavoriteProductFragment
import feedaction.FeedAction
import feedevent.FeedEventListEvent
import app.filter.listener.FilterIntentModel
import filter.state.FilterEvent
import giftcardrecommend.GiftCardRecommendEvent
import giftcheckout.GiftCheckoutEvent
import giftcheckoutview.ConfirmMessageClickListener
import giftcheckoutview.CouponDismissListener
import giftcheckoutview.PaymentConfirmClickListener
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.artist.follow.view.ArtistFollowBottomSheet
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.cart.option.view.OptionSelectorActivity
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteFilterBottomSheetFragment
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity
import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.MembershipNudgingBottomSheet
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import notificationsetting.NotificationSettingEvent
import orderexchange.OrderExchangeEvent
import orderexchangeview.ReasonSelectListener
import orderlist.OrderListEvent
import search.SearchEvent
import searchdialog.ErrorDialogModel
import shippingaddress.ShippingAddressEvent
import tasks.ListCommitRunnable
import transition.LayoutEvent
import app.util3.ConsumableEvent
import app.util3.setTrue
import app.util3.setFalse
import keyboard.KeyboardUtils
import app.util3.WebViewUtils
import webview.WebEvent
import solvevia.SolveViaEvent

/**
 * Observes one-shot screen events; [kind] selects which screen [target] is and how its events are handled.
 */
class ActivityEventObserver(@JvmField val kind: Int, @JvmField val target: Any) : Observer<Any?> {

    /**
     * value is expected to be a ConsumableEvent or null. A null value ends the call through the
     * safe call, while a value of any other type throws at the cast. Each branch below repeats the
     * same unwrap-then-cast preamble and then switches on the event's subtype; subtypes a branch
     * does not list are silently ignored.
     */
    override fun onChanged(value: Any?) {
        var description = ""
        when (kind) {
            0 -> {
                // The early return covers a null value and also any case where
                // getContentIfNotHandled yields null, so nothing is dispatched or cast in those
                // cases.
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as CommonEvent
                // requireContext throws IllegalStateException if the sheet is not attached to a
                // context when the event arrives.
                val context = (target as MembershipNudgingBottomSheet).requireContext()
                handleCommonEvent(context, event)
            }
            1 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as CommonEvent
                // The activity itself serves as the context for handleCommonEvent, unlike kind 0,
                // which has to fetch one from its fragment.
                handleCommonEvent(target as PointActivity, event)
            }
            // Kind 2 has no branch: RegisterAnniversaryActivity.onRegisterEvent handles it.
            3 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as ViewEvent
                val activity = target as SolveViaDetailActivity
                when (event) {
                    is SolveViaEvent.Login, is WebEvent.Login -> {
                        val intent = Intent(activity, LogInActivity::class.java)
                        // Casting null to String? picks the putExtra(String, String) overload,
                        // which the bare null literal would leave ambiguous. The extra is present
                        // but holds no invite code.
                        intent.putExtra("key_invite_code", null as String?)
                        activity.startActivity(intent)
                    }
                    is SolveViaEvent.LoadUrl -> {
                        val url = event.url
                        // The headers are built for this specific URL, so each LoadUrl event gets
                        // its own header map rather than one reused for every page.
                        activity.binding.webView.loadUrl(url, WebViewUtils.createHeaders(activity, url))
                    }
                    is WebEvent.Apply.Favorite -> {
                        val uuid = event.uuid
                        val isFavorite = event.isFavorite
                        // The flag is written as a bare boolean literal and the uuid in single
                        // quotes. For example, uuid abc with isFavorite true becomes
                        // applyFavoriteProduct('abc',true) on the page object.
                        val script = "window.IdusApp.applyFavoriteProduct('$uuid',$isFavorite)"
                        // The javascript: scheme runs the script inside the currently loaded page
                        // rather than navigating away from it.
                        activity.binding.webView.loadUrl("javascript:$script")
                    }
                    is WebEvent.Apply.Follow -> {
                        val uuid = event.uuid
                        val isFollowing = event.isFollowing
                        val script = "window.IdusApp.applyFollowArtist('$uuid',$isFollowing)"
                        // Same shape as the favourite script. For example, uuid abc with
                        // isFollowing false yields applyFollowArtist('abc',false).
                        activity.binding.webView.loadUrl("javascript:$script")
                    }
                    is SolveViaEvent.OpenLink -> {
                        // deepLinkHandler is nullable, and the safe call drops the link without
                        // any feedback when no handler is set.
                        activity.deepLinkHandler?.handle(event.link)
                    }
                    is SolveViaEvent.ShowFollowSheet -> {
                        // A new sheet is created for every event, so repeated events each show a
                        // fresh instance.
                        val sheet = ArtistFollowBottomSheet()
                        val followInfo = event.followInfo
                        val supportFragmentManager = activity.supportFragmentManager
                        sheet.showSheet(followInfo, supportFragmentManager)
                    }
                    is SolveViaEvent.Vibrate -> {
                        // The argument passed to vibrate is a fixed literal shared with the
                        // Vibrate case of kind 25.
                        activity.vibrate(70L)
                    }
                }
            }
            4 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as ViewEvent
                val activity = target as GiftCheckoutActivity
                // Each adapter update below clears the adapter before adding the event's items, so
                // the event's list fully replaces what was shown rather than appending to it.
                when (event) {
                    is GiftCheckoutEvent.UpdateProducts -> {
                        val items = event.items
                        val adapter = activity.productAdapter
                        adapter.clearItems()
                        adapter.addItems(items)
                    }
                    is GiftCheckoutEvent.UpdatePayments -> {
                        val items = event.items
                        val adapter = activity.paymentAdapter
                        adapter.clearItems()
                        adapter.addItems(items)
                    }
                    is GiftCheckoutEvent.ChangeLayout, is LayoutEvent.Animate -> {
                        // beginDelayedTransition only animates layout changes applied after this
                        // call within the scroll view, so it runs when the layout is about to
                        // change, not after the change.
                        TransitionManager.beginDelayedTransition(activity.binding.scrollView)
                    }
                    is GiftCheckoutEvent.ScrollToPayment -> {
                        val binding = activity.binding
                        // The payment section's root top is its offset inside its parent, read at
                        // the moment the event is handled.
                        binding.scrollView.w(binding.layoutPayment.root.top)
                    }
                    is GiftCheckoutEvent.ShowMessage -> {
                        val message = event.message
                        val builder = AlertDialog.Builder(activity)
                        // The empty title leaves the dialog showing only the message and the
                        // button.
                        builder.setTitle("")
                        builder.setMessage(message)
                        builder.setPositiveButton(activity.getString(R.string.id_000_ok1), DismissClickListener(1))
                        builder.create()
                        builder.show()
                    }
                    is GiftCheckoutEvent.ConfirmCancelPoints -> {
                        val coupon = event.coupon
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle("")
                        val message = activity.getString(R.string.cancel_applied_points)
                        builder.setMessage(message)
                        builder.setPositiveButton(activity.getString(R.string.id_000_ok1), DismissClickListener(0))
                        // The dismiss listener runs on every way the dialog closes, button or back
                        // press, and receives both the activity and the coupon taken from the
                        // event.
                        builder.setOnDismissListener(CouponDismissListener(activity, coupon))
                        builder.create()
                        builder.show()
                    }
                    is GiftCheckoutEvent.ShowConfirm -> {
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle("")
                        val message = event.data.message
                        builder.setMessage(message)
                        builder.setPositiveButton(
                            activity.getString(R.string.id_000_ok1),
                            ConfirmMessageClickListener(0, event)
                        )
                        builder.setNegativeButton(activity.getString(R.string.id_001_cancle1), DismissClickListener(0))
                        builder.create()
                        builder.show()
                    }
                    is GiftCheckoutEvent.ConfirmPayment -> {
                        val amount = event.amount
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle("")
                        // The amount is formatted into the string resource as a format argument.
                        val message = activity.getString(R.string.format_payment_confirm, amount)
                        builder.setMessage(message)
                        builder.setPositiveButton(
                            activity.getString(R.string.id_000_ok1),
                            PaymentConfirmClickListener(0, activity)
                        )
                        builder.setNegativeButton(activity.getString(R.string.id_001_cancle1), DismissClickListener(0))
                        builder.create()
                        builder.show()
                    }
                    is GiftCheckoutEvent.StartPayment -> {
                        val paymentId = event.paymentId
                        val request = event.request
                        val method = event.method
                        // The method's code and the method object are both passed, alongside the
                        // activity's checkoutType, the payment id and the request from the event.
                        // The remaining literals and nulls are fixed arguments of this call.
                        PaymentWebActivity.start(
                            activity, activity.checkoutType, method.code, paymentId, 0, null, request, method, null,
                            1248
                        )
                    }
                }
            }
            5 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as ViewEvent
                val activity = target as OrderListActivity
                val adapter = activity.orderAdapter
                when (event) {
                    is OrderListEvent.UpdateList -> {
                        // The load-more listener is reset together with the full list replacement,
                        // so paging bookkeeping is not carried over from the previous list.
                        activity.loadMoreListener.reset()
                        adapter.clearItems()
                        adapter.addItems(event.items)
                        // hasFilter is read as an ObservableBoolean, and the filter view is
                        // refreshed only while it is true. With no filter, the list is replaced
                        // but the filter view is left untouched.
                        if ((activity.viewModel.state.hasFilter as ObservableBoolean).get()) {
                            OrderListActivity.updateFilterView(activity)
                        }
                    }
                    is OrderListEvent.ScrollToTop -> {
                        // Scrolls straight to the first row without animation.
                        activity.binding.resultList.scrollToPosition(0)
                    }
                }
            }
            // kind 6 has no branch: kr/zalnobex/me/idus/presentation/giftcard/recommend/view/GiftCardRecommendationActivity.onRecommendationAction handles it.
            7 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as CommonEvent
                handleCommonEvent(target as OptionSelectorActivity, event)
            }
            // Kind 8 has no branch: kr.zalnobex.me.idus.presentation.login.content.find.content.check.view.CheckMyAccountFragment.onCheckAccountEvent handles it.
            9 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as CommonEvent
                handleCommonEvent(target as OrderCancelResultActivity, event)
            }
            10 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as ViewEvent
                val fragment = target as FavoriteProductFragment
                val filterAdapter = fragment.filterAdapter
                val recommendAdapter = fragment.recommendAdapter
                val productAdapter = fragment.productAdapter
                // All three adapters are read before the switch, but each case touches only the
                // one its event concerns.
                when (event) {
                    is FavoriteProductEvent.Refresh -> {
                        // The order matters here: the view scrolls to the top, the old products
                        // are cleared, and only then is the reload started.
                        fragment.scrollToTop()
                        fragment.viewModel.clearProducts()
                        fragment.viewModel.refresh()
                    }
                    is FavoriteProductEvent.UpdateProducts -> {
                        productAdapter.clearItems()
                        productAdapter.addItems(event.items)
                    }
                    is FavoriteProductEvent.UpdateRecommends -> {
                        recommendAdapter.clearItems()
                        recommendAdapter.addItems(event.items)
                    }
                    is FavoriteProductEvent.ShowFilter -> {
                        val queryString = event.queryString
                        val filter = event.filter
                        // Only the first argument, the FAVORITE source label, and the ninth, the
                        // event's filter, carry values. Every other slot is passed as null.
                        val filterModel = FilterIntentModel(
                            "FAVORITE", null, null, null, null, null, null, null, filter, null,
                            null, null, null
                        )
                        val sheet = FavoriteFilterBottomSheetFragment()
                        val bundle = Bundle()
                        bundle.putString("query_string", queryString)
                        bundle.putParcelable("filter_intent_model", filterModel)
                        // The arguments bundle is attached before the sheet is shown, so it is in
                        // place when the sheet reads query_string and filter_intent_model.
                        sheet.arguments = bundle
                        val childFragmentManager = fragment.childFragmentManager
                        // The sheet goes to the fragment's own child manager under a fixed tag,
                        // which ties its lifetime to this fragment rather than the activity.
                        DialogUtils.showSafely(sheet, childFragmentManager, "FAVORITE_FILTER_BOTTOM_SHEET_FRAGMENT")
                    }
                    is FavoriteProductEvent.OpenLink -> {
                        val context = fragment.requireContext()
                        // Links are opened through the static openUri with the fragment's context,
                        // not through an instance handler as in kinds 3 and 25.
                        DeepLinkHandler.openUri(context, event.link)
                    }
                    is FilterEvent.UpdateFilters -> {
                        val filters = event.filters
                        filterAdapter.clearItems()
                        filterAdapter.addItems(filters)
                    }
                }
            }
            // kinds 11 (EventHostFragment), 12 (LoginRequiredFragment) and 13 (ScreenEventHost) have no branch: nothing builds them.
            14 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as ViewEvent
                val activity = target as OrderExchangeActivity
                when (event) {
                    is OrderExchangeEvent.SelectReason -> {
                        val reason = event.reason
                        // The order of these six strings defines the indices the dialog shows and
                        // reports, so reordering them shifts which reason each index means.
                        val reasons = listOf(*
                            arrayOf(
                                activity.getString(R.string.id_202_RequestSelect_1),
                                activity.getString(R.string.id_203_RequestSelect_2),
                                activity.getString(R.string.id_204_RequestSelect_3),
                                activity.getString(R.string.id_205_RequestSelect_4),
                                activity.getString(R.string.id_206_RequestSelect_5),
                                activity.getString(R.string.id_207_RequestSelect_6)
                            )
                        )
                        // The same IntRef is handed to ReasonSelectListener below, so the listener
                        // and this code share one mutable selected index.
                        val checkedItem = Ref.IntRef()
                        // indexOf returns -1 when the event's reason is not one of the six
                        // strings, and -1 makes the dialog open with no item checked. For example,
                        // a reason equal to the third string gives index 2.
                        checkedItem.element = reasons.indexOf(reason)
                        val builder = AlertDialog.Builder(activity, R.style.SingleChoiceDialog)
                        builder.setTitle(activity.getString(R.string.id_143_RequestSelect))
                        builder.setSingleChoiceItems(
                            reasons.toTypedArray(), checkedItem.element,
                            ReasonSelectListener(checkedItem, activity, reasons)
                        )
                        // With cancelable false, back presses and outside taps do not close the
                        // dialog, so it stays open until a choice closes it.
                        builder.setCancelable(false)
                        builder.create()
                        builder.show()
                    }
                    is OrderExchangeEvent.ConfirmExchange -> {
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage(R.string.id_209_AlertSendToExchange)
                        // The positive button hands the activity to DialogActionListener, while
                        // the negative button only gets a DismissClickListener.
                        builder.setPositiveButton(R.string.id_136_OrderCancleOk, DialogActionListener(1, activity))
                        builder.setNegativeButton(R.string.not_request, DismissClickListener(2))
                        builder.create()
                        builder.show()
                    }
                    is OrderExchangeEvent.ShowMessage -> {
                        val builder = AlertDialog.Builder(activity)
                        val message = event.message
                        builder.setMessage(message)
                        builder.setPositiveButton(R.string.id_000_ok1, DismissClickListener(2))
                        builder.create()
                        builder.show()
                    }
                    is OrderExchangeEvent.SendError -> {
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage(R.string.idEr_014_sendError1)
                        builder.setPositiveButton(R.string.id_000_ok1, DialogClickDispatcher(4, activity))
                        // Like the reason picker, this error dialog can only be closed through its
                        // button.
                        builder.setCancelable(false)
                        builder.create()
                        builder.show()
                    }
                    is OrderExchangeEvent.Complete -> {
                        // The toast is shown from the activity before finish, and the
                        // order-changed event is posted after finish so other listeners learn of
                        // the exchange.
                        Toast.makeText(activity, R.string.id_185_exchangeSuccess, Toast.LENGTH_SHORT).show()
                        activity.setResult(1)
                        activity.finish()
                        EventBus.post(OrderChangedEvent())
                    }
                }
            }
            15 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as CommonEvent
                handleCommonEvent(target as CategoryProductListActivity, event)
            }
            // Kind 16 has no branch: GiftCardListFragment.onGiftCardEvent handles it.
            // kind 17 has no branch: kr/zalnobex/me/idus/presentation/login/content/find/content/complete/view/AccountFindCompleteFragment.onAccountFindEvent handles it.
            18 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as ScreenEvent
                val activity = target as NotificationSettingActivity
                // Only OpenSystemSetting is handled; any other event is consumed and ignored.
                if (event is NotificationSettingEvent.OpenSystemSetting) {
                    // The flag is set before the settings screen starts, so it is already true
                    // while the user is away.
                    activity.isSettingOpened = true
                    val intent = Intent()
                    // API 26 and later use the platform's package extra key, while older releases
                    // pass the package name and app uid under plain keys on the same action.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                    } else {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                        intent.putExtra("app_package", activity.packageName)
                        intent.putExtra("app_uid", activity.applicationInfo.uid)
                    }
                    activity.startActivity(intent)
                }
            }
            19 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as ViewEvent
                val activity = target as SearchActivity
                val adapter = activity.adapter
                when (event) {
                    is SearchEvent.UpdateList -> {
                        // The list scrolls to the top before its items are replaced.
                        activity.binding.list.scrollToPosition(0)
                        adapter.clearItems()
                        adapter.addItems(event.items)
                    }
                    is SearchEvent.Clear -> {
                        activity.clearSearch()
                    }
                    is SearchEvent.Submit -> {
                        val keyword = activity.viewModel.keyword.get()
                        // Only a null or zero-length keyword shows the error popup. A keyword of
                        // just spaces is not empty, so it still goes to search.
                        if (keyword != null && keyword.length != 0) {
                            SearchActivity.search(activity)
                        } else {
                            val message = activity.getString(R.string.id_247_insertErrorDesc)
                            val listener = activity.dialogListener()
                            val model = ErrorDialogModel(message, listener)
                            // The popup is built from the error message and the activity's dialog
                            // listener wrapped in ErrorDialogModel, plus a fixed numeric argument.
                            ModelPopup(activity, model, 126).show()
                        }
                    }
                    is SearchEvent.ShowBanner -> {
                        val composeView = activity.binding.compose
                        // The content lambda captures the activity and this event, so the banner
                        // it renders comes from the event's data.
                        val contentLambda = ComposeContentLambda(activity, 4, event)
                        @Suppress("UNCHECKED_CAST")
                        composeView.setContent(
                            composableLambdaInstance(-1978063866, true, contentLambda) as @Composable () -> Unit
                        )
                        // The banner flag is set after the content is attached and before
                        // updateBannerLayout runs.
                        activity.isBannerShown = true
                        activity.updateBannerLayout()
                    }
                    is CommonViewEvent.ShowKeyboard -> {
                        val edtInput = activity.binding.input
                        // Shows the soft keyboard for the search input field.
                        KeyboardUtils.show(edtInput)
                    }
                }
            }
            20 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as CommonEvent
                handleCommonEvent(target as DralaZaDetailActivity, event)
            }
            // Kind 21 has no branch: CommentBottomSheet.onCommentEvent handles it.
            22 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as CommonEvent
                handleCommonEvent(target as AnniversaryListActivity, event)
            }
            23 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as ScreenEvent
                val activity = target as CouponMasterActivity
                when (event) {
                    is CouponMasterEvent.ScrollTo -> {
                        // event.target here is the event's own field, not this observer's target.
                        // Its position becomes the scroll destination.
                        val position = event.target.position
                        // The activity's single smoothScroller is reused, so its target position
                        // must be set before it is started.
                        activity.smoothScroller.targetPosition = position
                        val layoutManager = activity.binding.recyclerView.layoutManager
                        // The layout manager is null when none is attached, and in that case the
                        // scroll is skipped.
                        if (layoutManager != null) {
                            layoutManager.startSmoothScroll(activity.smoothScroller)
                        }
                    }
                    is CouponMasterEvent.Finish -> {
                        val intent = Intent()
                        intent.putExtra("key_result_cart_condition", event.condition)
                        // -1 is Activity.RESULT_OK, returned with the cart condition under
                        // key_result_cart_condition.
                        activity.setResult(-1, intent)
                        activity.finish()
                    }
                }
            }
            // Kind 24 has no branch: ReviewWriteActivity.onReviewScreenEvent handles it.
            25 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as ViewEvent
                val activity = target as FeedEventListActivity
                val adapter = activity.eventAdapter
                when (event) {
                    is FeedEventListEvent.UpdateList -> {
                        adapter.clearItems()
                        adapter.addItems(event.items)
                    }
                    is FeedEventListEvent.Refresh -> {
                        val viewModel = activity.viewModel
                        (viewModel.state.isRefreshing as ObservableBoolean).setTrue()
                        viewModel.refresh()
                        val recyclerView = activity.binding.recyclerView
                        recyclerView.scrollToPosition(0)
                        // The posted runnable runs on a later pass of the main loop, after the
                        // jump to position 0 has been requested.
                        recyclerView.post(androidx.activity.j(7, activity))
                    }
                    is FeedEventListEvent.Login -> {
                        val intent = Intent(activity, LogInActivity::class.java)
                        intent.putExtra("key_invite_code", null as String?)
                        activity.startActivity(intent)
                    }
                    is FeedEventListEvent.OpenLink -> {
                        activity.deepLinkHandler?.handle(event.link)
                    }
                    is FeedEventListEvent.ShowFollowSheet -> {
                        val sheet = ArtistFollowBottomSheet()
                        val followInfo = event.followInfo
                        val supportFragmentManager = activity.supportFragmentManager
                        sheet.showSheet(followInfo, supportFragmentManager)
                    }
                    is FeedAction.Vibrate -> {
                        // Vibrates with the same fixed argument used in kind 3.
                        activity.vibrate(70L)
                    }
                    is FeedAction.ScrollTop -> {
                        val state = activity.viewModel.state
                        val scrollToTop = state.scrollToTop as ObservableBoolean
                        // Reset first so that setting it again notifies observers
                        if (scrollToTop.get()) {
                            (scrollToTop).setFalse()
                        }
                        (state.scrollToTop as ObservableBoolean).setTrue()
                    }
                }
            }
            26 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as CommonEvent
                handleCommonEvent(target as TelriRoActivity, event)
            }
            27 -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as ViewEvent
                val fragment = target as DateSelectFragment
                when (event) {
                    is DatePickerEvent.OpenLink -> {
                        val link = event.link
                        // An empty link skips opening, but the dialog is dismissed either way.
                        if (link.length > 0) {
                            val context = fragment.requireContext()
                            DeepLinkHandler.openUri(context, link)
                        }
                        DialogUtils.dismissSafely(fragment)
                    }
                    is DatePickerEvent.SetDate -> {
                        val pattern = event.pattern
                        val date = event.date
                        // The date is applied only when both the date and the pattern are
                        // non-empty; otherwise the picker keeps its current value.
                        if (date.length > 0 && pattern.length > 0) {
                            val datePicker = fragment.binding.datePicker
                            DatePickerExt.setDate(datePicker, date, pattern)
                        }
                    }
                }
            }
            else -> {
                val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
                val event = content as ViewEvent
                val activity = target as ShippingAddressListActivity
                when (event) {
                    is ShippingAddressEvent.UpdateList -> {
                        val adapter = activity.addressAdapter
                        // The addresses are copied into a List before being submitted.
                        val addresses = (event.addresses as Iterable<*>).toList()
                        // An empty result is submitted as null, not as an empty list.
                        // ListCommitRunnable receives the adapter and the full address list, so
                        // for zero addresses the list is null while the runnable still gets the
                        // empty list.
                        adapter.differ.submitList(
                            if (addresses.isNotEmpty()) addresses else null,
                            ListCommitRunnable(adapter, 13, addresses)
                        )
                    }
                    is ShippingAddressEvent.ExceedMaxCount -> {
                        val title = activity.getString(R.string.shipping_address_notice_max_count_title)
                        // The number 30 is formatted into the message string.
                        val message = activity.getString(R.string.shipping_address_notice_max_count_message, 30)
                        CommonDialog(context = activity, contentTitle = title, contentBody = message).show()
                    }
                    is ShippingAddressEvent.AddAddress -> {
                        // Passing null to openAddressForm means no existing address is supplied to
                        // the form.
                        activity.openAddressForm(null)
                    }
                    is ShippingAddressEvent.SelectAddress -> {
                        // The address carried by the event is handed to the activity's
                        // selectAddress.
                        activity.selectAddress(event.address)
                    }
                }
            }
        }
    }
}
