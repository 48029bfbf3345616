/*
 * Routes the content of consumable events to one of many screens, picking the handler by an
 * integer kind that is fixed when the dispatcher is built. Each instance pairs a kind with a
 * target object. onChanged casts the incoming value to a consumable event and takes its content.
 * It then casts that content to the event type expected for the kind and casts the target to the
 * screen class tied to that kind. Finally it calls back into the screen, or starts an activity,
 * dialog or clipboard copy for it. The only state is the two constructor values, and a kind paired
 * with the wrong target class fails at the cast with ClassCastException.
 */
package app.observer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.common.config.DirectUrl
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusActivity
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.cart.option.view.OptionSelectorActivity
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.common.filter.views.FilterActivity
import kr.zalnobex.me.idus.presentation.developer.view.DeveloperModeActivity
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikActivity
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.login.content.main.view.SignInMainFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.myinfo.faq.view.FaqCsWebViewActivity
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
import kr.zalnobex.me.idus.presentation.order.refund.view.OrderRefundActivity
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.MembershipNudgingBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.RecommendBottomSheet
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

import alert.ChoiceDialogBuilder
import app.notification.AnniversaryBanner
import app.notification.Message2
import app.viewstate.ViewState
import anniversarylist.AnniversaryListEvent
import anniversary.AnniversaryDetailBottomSheet
import app.bindings.AppBarUtils
import app.collect.ArrayUtils
import artist.ArtistMainLauncher
import app.fragment.lazy.ArtistProductFragment
import sale.bus.EventBus
import app.event4.GoToWorksFragment
import ju.CasualGiftState
import viewutils.ClipboardUtils
import app.util3.ConsumableEvent as Event
import observable.ObservableUtils
import core.ViewUtils
import app.ui.dialog4.CountPickerDialog
import databinding.LayoutBankAccountNoticeDialogBinding
import app.binding2.TextBooleanBinding
import detail.DetailFragment
import app.dialog3.CommonDialog
import app.dialog3.ErrorDialogs
import app.collect.DialogUtils
import favorite.product.list2.FavoriteProductFragment
import filter.state.FilterEvent
import app.filter.listener.FilterIntentModel
import filterquery.buildQuery
import evlavik.CheckoutState
import callerel.CalleRelState
import app.gift.contact.BrireToSendFragment
import myinformation.MyInformationFragment
import actions.NavAction
import myreview.MyReviewState
import app.productdetail.state.IntSize
import app.productdetail.state.OptionSelection
import ordercancelresult.OrderCancelResultEvent
import orderdetail.OrderCardEvent
import orderdetail.OrderDetailAction
import ordersummary.OrderSummaryInput
import app.product.ui.ProductEvent
import app.sheet.model.SheetEvent
import app.review.write2.ReviewWriteBaseModel
import schemeevent.SchemeEvent
import app.search.event.SearchEffect
import app.callbacks2.SearchKeywordLoader
import searchresult2.SearchResultFragment
import session.UserSession
import app.result5.ArtistFollowAction
import uievent.BaseState
import uievent.UiEvent
import app.payment2.ProductDetailAction
import webviewevent.WebBridgeEvent
import webbridge.WebViewAction
import app.model.RecyclerViewScrollUtils

/**
 * Implements the androidx.lifecycle Observer interface so an instance can be registered on an
 * observable source. kind selects one branch of onChanged, and target is the object that branch
 * casts to its own screen class, so the two must be chosen together. Any kind that has no branch
 * of its own goes to the else branch, which expects a ShippingAddressListActivity target and an
 * ArtistFollowAction content.
 */
class ResultDispatcher2(val kind: Int, val target: Any) : Observer<Any?> {
    /**
     * Every branch follows the same steps. It casts value to the consumable event and returns on
     * null, takes the content with getContentIfNotHandled and returns if that is null, casts the
     * content and the target, and then acts. Kind 17 is the exception: it casts the target before
     * checking the event for null.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The cast to a nullable type lets a null value through to the elvis return, but a
                // non-null value of any other class throws ClassCastException.
                val event = value as Event<*>? ?: return
                // The inner value shadows the parameter. When getContentIfNotHandled yields null,
                // nothing further runs for this change.
                val value = event.getContentIfNotHandled() ?: return
                // Content that is not a BaseState throws here, and a target of another class
                // throws on the next cast.
                value as BaseState

                // The event is consumed without further handling.
                target as MembershipNudgingBottomSheet
            }
            1 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                // Unlike the BaseState and UiEvent branches, this kind expects the content to be
                // an ArtistFollowAction.
                val action = value as ArtistFollowAction

                // Shows an error dialog for the action in the sheet's context. requireContext
                // throws IllegalStateException if the bottom sheet is not attached to a context
                // when the event arrives.
                ErrorDialogs.showError((target as RecommendBottomSheet).requireContext(), action)

            }
            // kind 2 moved: its body is MyCouponFragment.onCouponEvent, its only builder.
            3 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                // The when below is a statement with no else, so a UiEvent of any subtype it does
                // not list is taken from the event and silently dropped.
                val action = value as UiEvent

                // Every case needs the activity, both as the context for starting screens and for
                // its shippingAddressLauncher.
                val activity = target as VirtualAccountOrderActivity

                // DepositInput opens product detail with an empty product id. The Ship case passes
                // the activity's shippingAddressLauncher, the route model built from
                // ShippingAddressRoute.order_detail, and null to the address list screen.
                when (action) {
                    is ProductDetailAction.DepositInput -> ProductDetailActivity.start(activity, "")
                    is ProductDetailAction.ProductDetailInput.TextInput -> {
                        // Copies the text carried by the action to the clipboard through
                        // ClipboardUtils, with the activity as context.
                        ClipboardUtils.copy(activity, action.text)
                    }
                    is ProductDetailAction.ProductDetailInput.DepositInfoInput -> {
                        // Copies the deposit information string, so the user can paste the account
                        // details elsewhere.
                        ClipboardUtils.copy(activity, action.depositInfo)
                    }
                    is OrderCardEvent.ProductDetailInput -> {
                        // Opens the artist main screen for the action's item with the PRODUCT tab
                        // chosen.
                        ArtistMainLauncher.launchArtistMain(activity, action.item, ArtistMainTabs.PRODUCT)
                    }
                    is OrderCardEvent.ProductDetailInput2 -> {
                        // ProductDetailInput2 passes its item straight to
                        // ProductDetailActivity.start, while the Click case below passes only the
                        // item's productUuid.
                        ProductDetailActivity.start(activity, action.item)
                    }
                    is OrderCardEvent.ItemEvent.Click -> {
                        // Only the product UUID of the clicked item is forwarded to the detail
                        // screen.
                        ProductDetailActivity.start(activity, action.item.productUuid)
                    }
                    is OrderCardEvent.Ship -> ShippingAddressListActivity.start(
                        activity.shippingAddressLauncher,
                        activity,
                        DialogUtils.toRouteModel(ShippingAddressRoute.order_detail),
                        null
                    )
                }

            }
            4 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as ArtistFollowAction

                // Same error-dialog handling as kind 1, but shown from a DetailFragment context,
                // with the same requireContext requirement.
                ErrorDialogs.showError((target as DetailFragment).requireContext(), action)

            }
            // kind 5 moved: its body is BriveLorFragment.onListEvent, its only builder.
            6 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return

                // This kind carries web view and web bridge events, all typed as BaseState.
                val action = value as BaseState
                // The activity supplies the web view navigator, toast helper, payment flag and
                // storedValue that the cases below read or write.
                val activity = target as ReceiptDetailActivity

                // GoBack steps the web view back through webViewNavigator. ShowToast only shows
                // when toastHelper.value is non-null, and StringEvent overwrites
                // activity.storedValue with the event's value.
                when (action) {
                    is WebViewAction.GoBack -> activity.webViewNavigator.goBack()
                    is WebBridgeEvent.Action.ShowToast -> activity.toastHelper.value?.showToast(action.message)
                    is WebBridgeEvent.Action.PaymentResult -> {
                        // The flag is stored on the activity first, and the extra below reads it
                        // back from there, so both always hold the same outcome.
                        activity.isPaymentSuccess = action.isSuccess
                        // RESULT_OK is set whether or not the payment succeeded, and the outcome
                        // travels only in KEY_PAYMENT_IS_SUCCESS. For example, isSuccess false
                        // yields RESULT_OK with the extra set to false.
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().apply {
                                putExtra("KEY_PAYMENT_IS_SUCCESS", activity.isPaymentSuccess)
                            }
                        )
                        // setResult must come before finish so that the caller receives the result
                        // when this activity closes.
                        activity.finish()
                    }
                    is WebBridgeEvent.Action.StringEvent -> activity.storedValue = action.value
                }

            }
            7 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as UiEvent

                // Option and count selection events both open dialogs owned by this activity.
                val activity = target as OptionSelectorActivity

                when (action) {
                    is OptionSelection -> {
                        // The option object supplies the dialog's title, labels, current selection
                        // and selection callback.
                        val option = action.option
                        val builder = ChoiceDialogBuilder(activity, 0)

                        with(builder) {
                            setTitle(option.title)
                            // The labels become a CharSequence array, and the checked index is the
                            // selected option's position, or -1 when no option is selected. For
                            // example, with labels S, M, L and a selectedOption at position 1, M
                            // starts checked, and tapping L calls onSelectedOption(2).
                            setSingleChoiceItems(
                                option.labels.toTypedArray<CharSequence>(),
                                option.selectedOption?.position ?: -1
                            ) { _, which ->
                                option.onSelectedOption(which)
                            }
                            show()
                        }
                    }
                    is IntSize -> {
                        // Opens the count picker with the width and height carried by the IntSize
                        // event. The count the user picks is handed to activity.onCountSelected.
                        CountPickerDialog.show(activity, action.width, action.height) { count ->
                            activity.onCountSelected(count)
                        }
                    }
                }

            }
            8 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                // All handling for this kind is delegated to the sign-in fragment's runAction.
                val actin1 = value as BaseState

                (target as SignInMainFragment).runAction(actin1)
            }
            9 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as UiEvent

                // Go home, close and retry all act on this activity.
                val activity = target as OrderCancelResultActivity

                when (action) {
                    is OrderCancelResultEvent.GoHome -> {
                        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front,
                        // finishing the activities above it, instead of stacking a new one.
                        activity.startActivity(
                            Intent(activity, MainActivity::class.java).apply {
                                flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            }
                        )

                        // Posts GoToWorksFragment on the EventBus after MainActivity is requested,
                        // so a subscriber can switch to that screen.
                        EventBus.post(GoToWorksFragment())

                        // Closes the cancel result screen so it does not stay behind the main
                        // screen.
                        activity.finish()
                    }
                    is OrderCancelResultEvent.Close -> {
                        // Sets result code 1 before finishing, so the caller can tell a plain
                        // close from other outcomes.
                        activity.setResult(1)
                        activity.finish()
                    }
                    is OrderCancelResultEvent.Retry -> {
                        // Retry repeats the cancel request with the values the activity currently
                        // holds.
                        val viewModel = activity.orderCancelResultViewModel
                        val orderNumber = activity.orderNumber
                        // orderedProductUuidList.value, content.value and mUuid.value are read at
                        // this moment and may be null. They are passed through unchanged to
                        // requestCancel.
                        val orderedProductUuidList = activity.orderedProductUuidList.value
                        viewModel.requestCancel(
                            orderNumber,
                            activity.content.value,
                            activity.mUuid.value,
                            orderedProductUuidList
                        )
                    }
                }

            }
            10 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as UiEvent

                val fragment = target as FavoriteProductFragment

                (fragment)._handleUiEvent(action)
            }
            11 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as UiEvent

                // Each NavAction case either forwards a link to openScheme or starts a screen from
                // this fragment's context.
                val fragment = target as MyInformationFragment

                when (action) {
                    is NavAction.TitleAction -> {
                        // Launches UserInfoActivity through userInfoLauncher, so its result is
                        // delivered to the callback registered with that launcher.
                        val launcher = fragment.userInfoLauncher
                        launcher.launch(Intent(fragment.requireContext(), UserInfoActivity::class.java))
                    }
                    is NavAction.CashAndProfile -> fragment.openScheme(action.link)
                    is NavAction.PurchaseHistory -> {
                        // Purchase history, gift card, point shop and My Q&A run their navigation
                        // inside the block given to requireLogin. Reviews checks sign-in state
                        // itself below.
                        fragment.requireLogin {
                            fragment.intentPurchaseHistory()
                        }
                    }
                    is NavAction.GiftCard -> {
                        fragment.requireLogin {
                            fragment.intentGiftCard()
                        }
                    }
                    is NavAction.PointShop -> {
                        fragment.requireLogin {
                            fragment.intentPointShop()
                        }
                    }

                    is NavAction.Reviews -> {
                        // Reuses the shared session, or creates one and stores it in
                        // UserSession.instance so that later reads see the same object.
                        var session = UserSession.instance
                        if (session == null) {
                            session = UserSession()
                            UserSession.instance = session
                        }
                        // With no user info, uuid is null and the user is treated as a guest.
                        val info: UserInfo? = session.getUserInfo()
                        val uuid = info?.uuid

                        // A missing UUID or the shared guest UUID means the user is not signed in
                        var isGuest = true
                        // Example: a null or empty uuid leaves isGuest true and opens the login
                        // screen. Any uuid other than the fixed one opens MyReviewActivity. Any
                        // exception is swallowed and leaves isGuest at its last value.
                        try {
                            if (uuid != null && "" != uuid) {
                                isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                            }
                        } catch (e: Exception) {
                        }

                        if (isGuest) {
                            LogInActivity.start(fragment.requireContext(), null)
                        } else {
                            fragment.startActivity(Intent(fragment.requireContext(), MyReviewActivity::class.java))
                        }
                    }
                    is NavAction.MyReviewList -> fragment.openScheme(action.link)
                    is NavAction.BrireToSend -> {
                        val context = fragment.requireContext()
                        // The SEND type is what goes into the gift_point_type extra.
                        val type = BrireToType.SEND
                        val intent = Intent(context, BrireToActivity::class.java)
                        // The extra tells BrireToActivity to open in send mode.
                        intent.putExtra("gift_point_type", type)
                        context.startActivity(intent)
                    }
                    is NavAction.MyQna -> {
                        fragment.requireLogin {
                            fragment.intentMyQna()
                        }
                    }
                    is NavAction.ShippingAddress -> fragment.openScheme(action.link)
                    is NavAction.QnaResolved -> fragment.openScheme(action.link)
                    is NavAction.FaqCs -> {
                        fragment.startActivity(Intent(fragment.requireContext(), FaqCsWebViewActivity::class.java))
                    }
                    is NavAction.HomeAction -> {
                        fragment.startActivity(Intent(fragment.requireContext(), AboutIDusActivity::class.java))
                    }
                    is NavAction.ViewModelAction -> {
                        val record = action.viewModel
                        // Only an OFFER event consumed by CLICK sends a log event. The record that
                        // is sent comes from offerState, not from the clicked action.
                        if (record.eventType == UserEventType.OFFER && record.consumeType == ConsumeType.CLICK) {
                            val viewModel = fragment.viewModel
                            val offerRecord = viewModel.offerState.eventRecord
                            // When offerState holds no record, nothing is sent, but the link below
                            // still opens.
                            if (offerRecord != null) {
                                // The empty trailing lambda ignores whatever sendEvent reports
                                // back.
                                viewModel.eventLogger.repository.sendEvent(
                                    offerRecord.id,
                                    offerRecord.eventType,
                                    offerRecord.consumeType
                                ) {}
                            }
                        }
                        // The clicked record's link is opened in every case, logged or not.
                        fragment.openScheme(record.link)
                    }
                    is NavAction.UuidAction.UuidPositionAction -> {
                        ProductDetailActivity.start(fragment.requireContext(), action.productUuid)
                    }
                    is NavAction.RecentAction -> {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), RecentlyViewedProductListActivity::class.java)
                        )
                    }
                    is NavAction.Notice -> fragment.openScheme(action.link)
                    is NavAction.Setting -> fragment.openScheme(action.link)
                    is NavAction.UseTerm -> {
                        // Both legal pages open their fixed DirectUrl in the fragment's web view.
                        val directUrl = DirectUrl.DIRECT_TERMS_USE
                        val url = directUrl.url
                        val context = fragment.context
                        // The title is resolved from titleId only while the fragment has a
                        // context. Otherwise a null title is passed and the URL still opens.
                        fragment.openWebView(url, if (context != null) context.getString(directUrl.titleId) else null)
                    }
                    is NavAction.PrivacyPolicy -> {
                        val directUrl = DirectUrl.DIRECT_TERMS_PRIVACY
                        val url = directUrl.url
                        val context = fragment.context
                        // Same as the terms-of-use case, but with the privacy URL and title.
                        fragment.openWebView(url, if (context != null) context.getString(directUrl.titleId) else null)
                    }
                    is NavAction.Delivery -> fragment.openScheme(action.link)
                    is NavAction.DeveloperMode -> {
                        val context = fragment.requireContext()
                        // Starts the developer mode screen from the fragment's context.
                        context.startActivity(Intent(context, DeveloperModeActivity::class.java))
                    }
                    is NavAction.BackAction -> AnniversaryListActivity.start(fragment.requireContext(), false)
                    is NavAction.ViewAction.ProductViewAction -> {
                        // Opens product detail for the product UUID carried by the action.
                        ProductDetailActivity.start(fragment.requireContext(), action.productUuid)
                    }
                    is NavAction.LanteVik -> LanteVikMainActivity.start(fragment.requireContext(), null, null)
                }

            }
            12 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as BaseState

                val activity = target as OrderDetailActivity
                // Cancel selection, cancel info, refund and exchange all start through this
                // launcher, so their results return to the order detail screen.
                val orderDetailLauncher = activity.orderDetailLauncher
                when (action) {
                    is OrderDetailAction.ShowRefundAccount -> {
                        // The account data fills the bank account notice layout shown inside the
                        // dialog.
                        val accountData = action.accountData

                        // This lambda goes to the register screen with the whole action. The
                        // modify lambda below goes to the plain register screen.
                        val onRegisterListener = {
                            activity.navigateToBankInfoRegisterWidthAccount(action)
                        }

                        val title = activity.getString(R.string.refund_account)
                        val layoutInflater = activity.layoutInflater
                        // The layout is inflated and bound with the account before the dialog is
                        // built, so it is passed in already populated.
                        val contentBinding = LayoutBankAccountNoticeDialogBinding.inflate(layoutInflater)
                        contentBinding.setAccount(accountData)
                        val contentView = contentBinding.root
                        val nextText = activity.getString(R.string.next)
                        val modifyText = activity.getString(R.string.modify)
                        val onModifyListener = {
                            activity.navigateToBankInfoRegister()
                        }

                        // The arguments are positional. The modify and next texts are given in
                        // that order, and the two listeners follow in the same order at the end.
                        CommonDialog(
                            activity,
                            true,
                            title,
                            null,
                            null,
                            0,
                            contentView,
                            modifyText,
                            nextText,
                            null,
                            null,
                            onModifyListener,
                            onRegisterListener
                        ).show()
                    }
                    is OrderDetailAction.Reload -> activity.loadOrderDetail(false)
                    is OrderDetailAction.OpenReview -> {
                        // Opens the review by its UUID with the four boolean extras and the
                        // product detail button flag all set to false.
                        activity.startActivity(
                            Intent(activity, ReviewDetailActivity::class.java).apply {
                                putExtra("review_uuid", action.reviewUuid)
                                putExtra("TYPE", false)
                                putExtra("option", false)
                                putExtra("VPDT", false)
                                putExtra("intent_key_is_show_product_detail_button", false)
                            }
                        )
                    }
                    is OrderDetailAction.WriteReview -> {
                        // Starts review writing through reviewWriteLauncher, so the result returns
                        // to the activity. The base model carries the product and order UUIDs and
                        // null as its third value.
                        activity.reviewWriteLauncher.launch(
                            Intent(activity, ReviewWriteActivity::class.java).apply {
                                putExtra(
                                    "review_write_base",
                                    ReviewWriteBaseModel(action.productUuid, action.orderUuid, null)
                                )
                            }
                        )
                    }
                    is OrderDetailAction.Message.Order -> {
                        // The whole-order thread passes null as the item key. The item thread
                        // below passes action.itemKey instead.
                        MessageListActivity.start(activity, action.orderNumber, null)
                    }
                    is OrderDetailAction.Message.OrderItem -> {
                        MessageListActivity.start(activity, action.orderNumber, action.itemKey)
                    }
                    is OrderDetailAction.CancelSelection -> orderDetailLauncher.launch(
                        Intent(activity, OrderCancelSelectionActivity::class.java).apply {
                            // The cancel selection screen receives the order number and the
                            // ordered item UUID under these keys.
                            putExtra("KEY_ORDER_NUMBER", action.orderNumber)
                            putExtra("KEY_ORDERED_PRODUCT_UUID", action.orderItemUuid)
                        }
                    )
                    is OrderDetailAction.CancelInfo -> orderDetailLauncher.launch(
                        Intent(activity, OrderCancelInfoActivity::class.java).apply {
                            putExtra(
                                "KEY_ORDER_STATUS_INFO",
                                InfoOrderSummary.ResponseMapper.fromResponse(action.order.run {
                                    OrderSummaryInput(this, ArrayUtils.elementOrNull(history))
                                })
                            )
                        }
                    )
                    is OrderDetailAction.Refund -> orderDetailLauncher.launch(
                        Intent(activity, OrderRefundActivity::class.java).apply {
                            putExtra(
                                "KEY_ORDER_STATUS_INFO",
                                InfoOrderSummary.ResponseMapper.fromResponse(action.order.run {
                                    // Refund builds its summary the same way as cancel info.
                                    OrderSummaryInput(this, ArrayUtils.elementOrNull(history))
                                })
                            )
                        }
                    )
                    is OrderDetailAction.Exchange -> {
                        // Exchange computes the same summary first and then puts it into the
                        // intent.
                        val temp = InfoOrderSummary.ResponseMapper.fromResponse(action.order.run {
                            OrderSummaryInput(
                                this,
                                ArrayUtils.elementOrNull(history)
                            )
                        })

                        orderDetailLauncher.launch(
                            Intent(activity, OrderExchangeActivity::class.java).apply {
                                putExtra("KEY_ORDER_STATUS_INFO", temp)
                            }
                        )
                    }
                }
            }
            13 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as BaseState

                // Handling for this kind is delegated to the home fragment's handleActionEvent.
                val home = target as HomeRecommendFragment

                home.handleActionEvent(action)
            }
            // kind 14 moved: its body is LanbeTecFragment.onReviewEvent, its only builder.
            15 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as BaseState

                val fragment = target as BrireToSendFragment

                (fragment)._handleSendState(action)
            }
            16 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as UiEvent

                val activity = target as CategoryProductListActivity

                // The product update, full and message events all lead to a product reload.
                when (action) {
                    is CasualGiftState.ProductUpdate,
                    is CasualGiftState.Full,
                    is SheetEvent.MessageEvent -> {
                        activity.reloadProducts()
                    }
                    is ProductEvent.ShowDetails -> {
                        // The UUID comes from the item's detail object.
                        ProductDetailActivity.start(activity, action.item.detail.productUuid)
                    }
                    is FilterEvent.ListItemClick -> {
                        val code = action.item.code
                        // The sort field carries the clicked item's code. Example: a code of
                        // "SORT" opens the sort bottom sheet, and any other code opens
                        // FilterActivity with the same model.
                        val data = FilterIntentModel(
                            pageType = "CATEGORY",
                            filterQueryString = activity.listViewModel.filterQueryString,
                            sort = code,
                            sortQueryString = activity.sortQuery.value
                        )
                        if (code == "SORT") {
                            // The sort view model gets the current filter query and the intent
                            // model before the sheet is shown, so the sheet opens with them
                            // already set.
                            activity.sortViewModel.setQuery(activity.listViewModel.filterState.buildQuery())

                            activity.sortViewModel.filterIntentModel.set(data)

                            val sortBottomSheet = activity.sortBottomSheet.value
                            // Shows the sheet through DialogUtils.showSafely under the tag
                            // SORT_BOTTOM_SHEET_FRAGMENT.
                            DialogUtils.showSafely(
                                sortBottomSheet,
                                activity.supportFragmentManager,
                                "SORT_BOTTOM_SHEET_FRAGMENT"
                            )
                        } else {
                            // FilterActivity starts through filterLauncher, so its result returns
                            // to the activity, and it receives both the query string and the
                            // intent model.
                            val launcher = activity.filterLauncher
                            val query = activity.listViewModel.filterState.buildQuery()
                            val intent = Intent(activity, FilterActivity::class.java)
                            intent.putExtra("query_string", query)
                            intent.putExtra("filter_intent_model", data)
                            launcher.launch(intent)
                        }
                    }
                    is SchemeEvent.Open -> DeepLinkHandler.openUri(
                        activity,
                        action.scheme
                    )
                    is SheetEvent.CloseEvent -> ArtistMainLauncher.launchArtistMain(activity, null, ArtistMainTabs.PRODUCT)
                    is SheetEvent.BackEvent2 -> ProductDetailActivity.start(activity, null)
                }

            }
            17 -> {
                // This branch does not return early. The target is cast on the next line even when
                // the value is null.
                val event = value as Event<*>?

                val search = target as SearchResultFragment

                if (event != null) {
                    val action = event.getContentIfNotHandled()
                    // Any content other than ShowCategoryList is taken from the event and then
                    // ignored.
                    if (action != null && (action as BaseState) is SearchEffect.ShowCategoryList) {
                        val resultViewModel = search.resultViewModel
                        // Selected keywords, the success state and the selected filters are
                        // cleared before the new search is requested.
                        resultViewModel.selectedKeywords.clear()
                        resultViewModel.successState.set(null)
                        resultViewModel.filterState.selectedFilters.clear()

                        val keyword = search.searchArgs.keyword
                        // A null keyword in the search args is replaced with an empty string.
                        search.searchWordViewModel.setKeyword(keyword ?: "")

                        resultViewModel.requestSearch()

                        // After the request, the app bar is expanded, the filter list is scrolled
                        // back to its first position and the sort view is reset.
                        AppBarUtils.expand(search.binding.appBar)

                        val filterBar = search.binding.filterBar
                        filterBar.filterList.scrollToPosition(0)
                        filterBar.sortView.reset()

                        search.hideKeyboard()

                        // Both adapters are emptied and the result list is scrolled to the top, so
                        // stale rows do not stay on screen.
                        search.productAdapter.clearItems()
                        search.obviRiaAdapter.clearItems()

                        search.binding.rvResult.scrollToPosition(0)

                        // Reset the list state before loading the keywords again
                        val viewModel = search.resultViewModel
                        val listState = viewModel.listState
                        (listState.a as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
                        (listState.b as ObservableBoolean).set(false)
                        (listState.c as ObservableBoolean).set(false)
                        (listState.d as ObservableBoolean).set(false)
                        (listState.e as ObservableBoolean).set(false)
                        // With the cursor cleared and the product and gift lists emptied, the next
                        // load starts from the beginning rather than appending.
                        viewModel.nextCursor = null
                        viewModel.products.clear()
                        viewModel.giftProducts.clear()
                        val filterUiState = viewModel.filterUiState
                        // The selected category and options are reset, and isFilterApplied is set
                        // to false.
                        ObservableUtils.reset(filterUiState.selectedCategory)
                        ObservableUtils.reset(filterUiState.selectedOptions)
                        filterUiState.isFilterApplied.set(false)
                        (viewModel.useCases.keywordLoader as SearchKeywordLoader).load(viewModel.searchQuery) {
                            viewModel.onKeywordsLoaded(it)
                        }

                        // setLoadingBar runs through ViewUtils.postAction on rvSearch rather than
                        // immediately.
                        ViewUtils.postAction(search.binding.rvSearch) {
                            search.setLoadingBar()
                        }
                    }
                }
            }
            18 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as BaseState

                val checkout = target as EvlaVikActivity
                // All three adapters are read up front, although each case uses at most one of
                // them.
                val summaryAdapter = checkout.summaryAdapter
                val agreementAdapter = checkout.agreementAdapter
                val paymentMethodAdapter = checkout.paymentMethodAdapter

                when (action) {
                    is CheckoutState.ShowPaymentMethods -> {
                        // Each Show case clears its adapter before adding the new items, so the
                        // list is replaced rather than appended.
                        paymentMethodAdapter.clearItems()
                        paymentMethodAdapter.addItems(action.items)
                    }
                    is CheckoutState.ShowAgreements -> {
                        agreementAdapter.clearItems()
                        agreementAdapter.addItems(action.items)
                    }
                    is CheckoutState.ShowSummary -> {
                        summaryAdapter.clearItems()
                        summaryAdapter.addItems(action.items)
                    }
                    is CheckoutState.AnimateLayout -> {
                        // Starts a delayed transition on the scroll view, so layout changes made
                        // next in that view are animated.
                        TransitionManager.beginDelayedTransition(checkout.binding.scrollView)
                    }
                    is CheckoutState.ScrollToPayment -> {
                        val binding = checkout.binding
                        // Scrolls to the top position of the payment section's container.
                        binding.scrollView.scrollToY(binding.paymentSection.container.top)
                    }
                    is CheckoutState.NoPhoneNumber -> {
                        val builder = AlertDialog.Builder(checkout)
                        builder.setTitle("")
                        builder.setMessage(checkout.getString(R.string.id_shpListNonePhoneAlertDesc))
                        // OK opens the user info screen so a phone number can be added. Cancel
                        // only dismisses the dialog.
                        builder.setPositiveButton(checkout.getString(R.string.id_000_ok1)) { _, _ ->
                            checkout.openUserInfo()
                        }
                        builder.setNegativeButton(checkout.getString(R.string.id_001_cancle1)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        builder.create()
                        builder.show()
                    }
                    is CheckoutState.StartPayment -> {
                        // Starts the payment web page with the action's URL and payment info.
                        // paymentResultLauncher is passed in, so the outcome returns to the
                        // checkout activity.
                        PaymentWebActivity.start(
                            checkout,
                            checkout.paymentResultLauncher,
                            "",
                            action.url,
                            0,
                            null,
                            null,
                            null,
                            action.paymentInfo
                        )
                    }
                }
            }
            19 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as BaseState

                val myReview = target as MyReviewActivity

                when (action) {
                    is MyReviewState.WritableCount -> {
                        // The count decides whether a number follows the tab label.
                        val count = action.count

                        val tabLayout = myReview.binding.tlBase
                        // Only the first tab is updated, and nothing happens if that tab does not
                        // exist.
                        val tab = tabLayout.getTabAt(0)
                        if (tab != null) {
                            val builder = StringBuilder()
                            builder.append(myReview.getString(R.string.writable_reviews))
                            // Example: a count of 3 gives the writable reviews label, a space and
                            // 3. A count of 0 or less gives the label alone.
                            if (count > 0) {
                                builder.append(" ")
                                builder.append(count.toString())
                            }
                            val tabTitle = builder.toString()

                            // The binding is null when the tab has no custom view or the lookup
                            // throws, and then the title is left unchanged.
                            val titleBinding: TextBooleanBinding? = try {
                                val customView = tab.customView
                                if (customView != null) DataBindingUtil.getBinding<TextBooleanBinding>(customView) else null
                            } catch (e: Exception) {
                                null
                            }
                            titleBinding?.setTitle(tabTitle)

                            // The flag is true only while the first tab is the selected one.
                            val isSelected = tabLayout.selectedTabPosition == 0
                            val flagBinding: TextBooleanBinding? = try {
                                val customView = tab.customView
                                if (customView != null) DataBindingUtil.getBinding<TextBooleanBinding>(customView) else null
                            } catch (e: Exception) {
                                null
                            }
                            flagBinding?.setFlag(isSelected)
                        }
                    }
                }

            }
            20 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as BaseState

                (target as ProductReportActivity).apply {
                    when (action) {
                        is WebBridgeEvent.Action.ShowToast -> {
                            // The toast is shown only when toastHelper.value is non-null. Other
                            // BaseState types are ignored.
                            toastHelper.value?.showToast(action.message)
                        }
                    }
                }
            }
            21 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as ArtistFollowAction

                // Only an Activity context is needed to show the error dialog, so the target is
                // cast no further.
                val productDetail = target as Activity // FrequentlyPurchasedProductDetailActivity

                ErrorDialogs.showError(productDetail, action)
            }
            22 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as BaseState

                (target as CalleRelActivity).apply {
                    when (action) {
                        is CalleRelState.RequireLogin -> {
                            // Opens the login screen with a null invite code extra.
                            val intent = Intent(this, LogInActivity::class.java)
                            intent.putExtra("key_invite_code", null as String?)
                            startActivity(intent)
                        }
                        is CalleRelState.ScrollToTop -> {
                            // Smoothly scrolls the product list back to position 0, using the
                            // offset helper.
                            RecyclerViewScrollUtils.smoothScrollToPositionWithOffset(binding.rvProducts, 0, 3)
                        }
                        is CalleRelState.ShowOccasions -> {
                            // The scroll listener is reset before the occasion list is replaced.
                            scrollListener.reset()
                            occasionAdapter.clearItems()
                            occasionAdapter.addItems(action.items)
                        }
                        is CalleRelState.ShowProducts -> {
                            // Clears the product adapter and adds the new items.
                            productAdapter.clearItems()
                            productAdapter.addItems(action.items)
                        }
                        is CalleRelState.TrackImpression -> action.tracker.attach(binding.rvOccasions, null)
                        is CalleRelState.ShowBanner -> {
                            // The banner is rendered by setting the action's content as the
                            // compose view's content.
                            binding.composeView.setContent {
                                action.content()
                            }
                        }
                    }
                }
            }
            23 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as UiEvent

                // Despite its name, fragment holds an AnniversaryListActivity and serves as the
                // context for every case.
                val fragment = target as AnniversaryListActivity

                when (action) {
                    is AnniversaryListEvent.Back -> {
                        // Back opens the login screen with a null invite code extra, the same way
                        // kind 22 does.
                        val intent = Intent(fragment, LogInActivity::class.java)
                        intent.putExtra("key_invite_code", null as String?)
                        fragment.startActivity(intent)
                    }
                    is AnniversaryListEvent.Dismiss -> {
                        fragment.startActivity(Intent(fragment, AnniversaryFriendsActivity::class.java))
                    }
                    is AnniversaryListEvent.Close -> {
                        // Close and Message2.Empty both call loadFont.
                        fragment.loadFont()
                    }
                    is AnniversaryListEvent.Navigate -> {
                        val bottomSheet = AnniversaryDetailBottomSheet()
                        val supportFragmentManager = fragment.supportFragmentManager
                        // The banner takes the action's id and name, two empty strings and the
                        // activity's view model before the sheet is shown.
                        bottomSheet.banner =
                            AnniversaryBanner(
                                action.id,
                                action.name,
                                "",
                                "",
                                fragment.viewModel
                            )
                        // Shows the sheet through DialogUtils.showSafely under the tag
                        // AnniversaryDetailBottomSheetFragment.
                        DialogUtils.showSafely(
                            bottomSheet,
                            supportFragmentManager,
                            "AnniversaryDetailBottomSheetFragment"
                        )
                    }
                    is AnniversaryListEvent.Confirm -> {
                        // occasion_id falls back to -1 when amount is null. Example: id 5, name
                        // "X" and amount null give reference_id 5, reference_type "X" and
                        // occasion_id -1.
                        val extras = Bundle().apply {
                            putLong("reference_id", action.id)
                            putString("reference_type", action.name)
                            putLong(
                                "occasion_id",
                                action.amount ?: -1L
                            )
                        }

                        // Brings MainActivity forward with CLEAR_TOP and SINGLE_TOP before the
                        // main screen is asked to switch menus.
                        fragment.startActivity(
                            Intent(fragment, MainActivity::class.java).apply {
                                flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            }
                        )
                        // When AppNavigator.mainScreen is null, the safe call skips the switch to
                        // menu_gift_recommend and the extras are not delivered.
                        AppNavigator.mainScreen?.invoke(R.id.menu_gift_recommend, extras)
                    }
                    is ViewState.MessageState -> {
                        // Message states open their link through DeepLinkHandler, with the
                        // activity as context.
                        DeepLinkHandler.openUri(
                            fragment,
                            action.link
                        )
                    }
                    is Message2.Empty -> fragment.loadFont()
                    is AnniversaryListEvent.Select -> {
                        // Select opens the URI held in the action's value.
                        DeepLinkHandler.openUri(
                            fragment,
                            action.value
                        )
                    }
                }


            }
            24 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as ArtistFollowAction

                // Shows the error dialog with the share activity as its context.
                ErrorDialogs.showError(target as ShareSnsActivity, action)
            }
            25 -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as BaseState

                // Hands the target and the state to the fragment's static handleState.
                ArtistProductFragment.handleState(target as ArtistProductFragment, action)
            }
            // kind 26 moved: its body is CommentListActivity.onStateEvent, its only builder.
            // kind 27 moved: its body is TelriRoActivity.onViewAction, its only builder.
            else -> {
                val event = value as Event<*>? ?: return
                val value = event.getContentIfNotHandled() ?: return
                val action = value as ArtistFollowAction

                // Reached by every kind not matched above. The target must be a
                // ShippingAddressListActivity, and the dialog is shown in its context.
                ErrorDialogs.showError(target as ShippingAddressListActivity, action)
            }
        }
    }
}
