/*
 * Routes one-shot events from LiveData observers to the screen that owns each observer. One class
 * serves many screens: the integer kind, fixed at construction, picks a branch in onChanged, and
 * that branch casts receiver to the one screen type it expects. Most branches take the payload
 * through getContentIfNotHandled and return when it yields null. They then start an Intent, show
 * an error dialog through ErrorDialogs, or hand the state to a handler on the screen. Kind 0 reads
 * content directly instead, and a kind that doesn't match its receiver's type throws
 * ClassCastException.
 */
package app.observer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import artist.ArtistMainLauncher
import birthday.UpdateBirthdayDialogFragment
import sale.bus.EventBus
import app.event4.GoToWorksFragment
import app.cart.state.CartState
import developermode.DeveloperEvent
import app.dialog3.ErrorDialogs
import favorite.product.list2.FavoriteProductFragment
import giftcardrecommend.GiftCardRecommendEvent
import gift.list.ui.GiftListFragment
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotWebActivity
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.order.frequently.view.FrequentlyPurchasedProductDetailActivity
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity
import kr.zalnobex.me.idus.presentation.order.total.view.OrderTotalActivity
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.MembershipNudgingBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.logging2.AppLog
import orderlist.OrderEvents
import app.detail.event.PurchaseEvent
import app.review.write2.ReviewWriteBaseModel
import app.filter.listener.SortBottomSheet
import app.result5.ArtistFollowAction
import uievent.BaseState
import uievent.UiEvent
import userinfo.UserInfoEvent
import app.util3.ConsumableEvent
import webevent.WebViewEvent

// Handles one-time events of a screen; kind selects which screen receiver is.
class EventObserver2(
    val kind: Int,
    val receiver: Any,
) : Observer<ConsumableEvent<*>?> {
    /**
     * A null value is ignored. The kind never changes for an instance, so every call reaches the
     * same branch, and the cast of receiver there must agree with the screen that built the
     * observer.
     */
    override fun onChanged(value: ConsumableEvent<*>?) {
        val event = value ?: return
        when (kind) {
            0 -> {
                // Peeks at the content without consuming it
                val content = event.content
                // The content is cast to UiEvent before the type test, so non-null content of
                // another type throws rather than being skipped. Only OpenPurchaseOptions hides
                // the sheet, with true passed to hideSheet.
                if (content != null && (content as UiEvent) is PurchaseEvent.OpenPurchaseOptions) {
                    (receiver as MembershipNudgingBottomSheet).hideSheet(true)
                }
            }
            // Kind 1 (PointActivity's list updates; the activity handles them in its own handleViewEvent/pageEvents observers) has no branch: nothing builds kind 1.
            // Kind 2 has no branch: RegisterAnniversaryActivity.onErrorEvent handles it.
            3 -> {
                // The payload is cast to UiEvent and then matched against CartState. States other
                // than Loaded and Empty do nothing.
                val state = (event.getContentIfNotHandled() ?: return) as UiEvent
                val activity2 = receiver as BundleDiscountActivity
                val adapter = activity2.adapter
                if (state is CartState.Loaded) {
                    // Clearing before adding replaces the rows rather than appending, so a
                    // repeated Loaded state doesn't duplicate them.
                    adapter.clearItems()
                    adapter.addItems(state.list)
                } else if (state is CartState.Empty) {
                    // An Empty cart state opens the login screen. The invite code extra is put as
                    // a typed null String, so the key is present but carries no code.
                    val intent = Intent(activity2, LogInActivity::class.java)
                    intent.putExtra("key_invite_code", null as String?)
                    activity2.startActivity(intent)
                }
            }
            4 -> {
                val action = (event.getContentIfNotHandled() ?: return) as ArtistFollowAction
                // Kinds 4, 5, 16, 18 and 26 pass the activity itself to ErrorDialogs.showError,
                // while kinds 8, 9 and the fallback pass a fragment's context.
                ErrorDialogs.showError(receiver as SolveViaDetailActivity, action)
            }
            5 -> {
                val action = (event.getContentIfNotHandled() ?: return) as ArtistFollowAction
                ErrorDialogs.showError(receiver as GiftCheckoutActivity, action)
            }
            6 -> {
                // Kind 6 routes order list events. The type tests run in order and the first match
                // wins; a state matching none of them is dropped.
                val state = (event.getContentIfNotHandled() ?: return) as BaseState
                val activity = receiver as OrderListActivity
                // Virtual account, order detail, QualaVik and review screens go through
                // resultLauncher, so their results come back to the list activity. The other
                // destinations use startActivity or static start helpers and return nothing.
                val resultLauncher = activity.resultLauncher
                if (state is OrderEvents.VirtualAccountEvent) {
                    val intent = Intent(activity, VirtualAccountOrderActivity::class.java)
                    intent.putExtra("KEY_ORDER_NUMBER", state.orderNumber)
                    resultLauncher.launch(intent)
                } else if (state is OrderEvents.Navigation.OpenOrderTotal) {
                    val intent = Intent(activity, OrderTotalActivity::class.java)
                    intent.putExtra("KEY_ORDER_NUMBER", state.orderNumber)
                    activity.startActivity(intent)
                } else if (state is OrderEvents.Navigation.OpenOrderDetail) {
                    val intent = Intent(activity, OrderDetailActivity::class.java)
                    intent.putExtra("order_uuid", state.orderUuid)
                    resultLauncher.launch(intent)
                } else if (state is OrderEvents.Navigation.OpenMessage) {
                    val text = state.text
                    val product = state.product
                    // Empty message text opens nothing. Non-empty text opens the message list,
                    // with the product passed when one is present.
                    if (text.length != 0) {
                        if (product == null) {
                            MessageListActivity.start(activity, text, null)
                        } else {
                            MessageListActivity.start(activity, text, product)
                        }
                    }
                } else if (state is OrderEvents.Navigation.OpenArtist) {
                    // Artist pages open on the product tab.
                    ArtistMainLauncher.launchArtistMain(activity, state.artistUuid, ArtistMainTabs.PRODUCT)
                } else if (state is OrderEvents.Navigation.OpenProductDetail) {
                    ProductDetailActivity.start(activity, state.productUuid)
                } else if (state is OrderEvents.Navigation.OpenSentGift) {
                    val intent = Intent(activity, PrilaRenActivity::class.java)
                    intent.putExtra("order_number", state.orderNumber)
                    activity.startActivity(intent)
                } else if (state is OrderEvents.Navigation.OpenQualaVik) {
                    val intent = Intent(activity, OrderQualaVikDetailActivity::class.java)
                    intent.putExtra("key_order_id", state.orderId)
                    resultLauncher.launch(intent)
                } else if (state !is OrderEvents.ClearSearch && state !is OrderEvents.ClearSearchAlt) {
                    if (state is OrderEvents.YearSelected) {
                        val spinnerAdapter = activity.spinnerAdapter
                        // The year is formatted with the format_year string resource and looked up
                        // as a spinner label, so it matches only labels built with the same
                        // format.
                        val position = spinnerAdapter.getPosition(
                            String.format(activity.getString(R.string.format_year), state.year),
                        )
                        // A label that isn't found gives a negative position, and the selection is
                        // left as it was. The search on the next line still runs either way.
                        if (position >= 0) {
                            activity.binding.sortSpinner.setSelection(position)
                        }
                        activity.search()
                    } else if (state is OrderEvents.ProductNavigation.OpenProductDetail) {
                        // Unlike Navigation.OpenProductDetail above, this event carries an item,
                        // and the product UUID is read from it.
                        ProductDetailActivity.start(activity, state.item.productUuid)
                    } else if (state is OrderEvents.GoHome) {
                        val intent = Intent(activity, MainActivity::class.java)
                        // CLEAR_TOP together with SINGLE_TOP returns to an existing MainActivity
                        // and closes the screens above it, rather than stacking a new one. The bus
                        // post that follows asks the main screen to switch to the works fragment.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        activity.startActivity(intent)
                        EventBus.post(GoToWorksFragment())
                    } else if (state is OrderEvents.OpenDeepLink) {
                        // OpenDeepLink and OpenScheme take the same path: state.uri goes to
                        // DeepLinkHandler with the activity as context.
                        DeepLinkHandler.openUri(activity, state.uri)
                    } else if (state is OrderEvents.OpenFrequentlyPurchased) {
                        activity.startActivity(Intent(activity, FrequentlyPurchasedProductDetailActivity::class.java))
                    } else if (state is OrderEvents.WriteReview) {
                        val pickerLauncher = activity.resultLauncher
                        // The review base holds the product and order UUIDs, with null as its
                        // third argument.
                        val reviewWriteBase = ReviewWriteBaseModel(state.productUuid, state.orderUuid, null)
                        val intent = Intent(activity, ReviewWriteActivity::class.java)
                        intent.putExtra("review_write_base", reviewWriteBase)
                        // The review screen is started through resultLauncher, so a written review
                        // marks the list for reload.
                        pickerLauncher.launch(intent)
                    } else if (state is OrderEvents.OpenScheme) {
                        DeepLinkHandler.openUri(activity, state.uri)
                    }
                } else {
                    // Only ClearSearch and ClearSearchAlt reach here.
                    OrderListActivity.clearSearchFocus(activity)
                }
            }
            7 -> {
                val state = (event.getContentIfNotHandled() ?: return) as BaseState
                val activity = receiver as GiftCardRecommendationActivity
                // Only a Selected result closes the screen; other states are ignored.
                if (state is GiftCardRecommendEvent.Result.Selected) {
                    val intent = Intent()
                    intent.putExtra("giftCardFirstProduct", state.first)
                    intent.putExtra("giftCardSecondProduct", state.second)
                    // -1 is Activity.RESULT_OK. Both chosen products ride in the result Intent,
                    // and finish then returns to the caller.
                    activity.setResult(-1, intent)
                    activity.finish()
                }
            }
            8 -> {
                val action = (event.getContentIfNotHandled() ?: return) as ArtistFollowAction
                // requireContext throws when the fragment isn't attached, so the event must arrive
                // while it is.
                val context = (receiver as GiftListFragment).requireContext()
                ErrorDialogs.showError(context, action)
            }
            9 -> {
                val action = (event.getContentIfNotHandled() ?: return) as ArtistFollowAction
                val context = (receiver as FavoriteProductFragment).requireContext()
                ErrorDialogs.showError(context, action)
            }
            // Kind 10 (a loyalty stamp fragment's error dialog) has no branch: nothing builds kind 10.
            11 -> {
                val state = (event.getContentIfNotHandled() ?: return) as BaseState
                val activity = receiver as UserInfoActivity
                if (state is UserInfoEvent.MessageState) {
                    // The message text is treated as a URI and opened through DeepLinkHandler, not
                    // shown as text.
                    DeepLinkHandler.openUri(activity, state.text)
                }
            }
            // Kind 12 (BrireToSendFragment's send state) has no branch: nothing builds kind 12.
            13 -> {
                val state = (event.getContentIfNotHandled() ?: return) as BaseState
                // The whole state goes to the activity's Handler, which decides what to do with
                // each type.
                CategoryProductListActivity.Handler.handleState(receiver as CategoryProductListActivity, state)
            }
            // Kind 14 has no branch: GiftCardListFragment.onGiftCardState handles it.
            15 -> {
                // The fragment receives every handled state unfiltered.
                val state = (event.getContentIfNotHandled() ?: return) as BaseState
                (receiver as AccountFindCompleteFragment).handleEvent(state)
            }
            16 -> {
                val action = (event.getContentIfNotHandled() ?: return) as ArtistFollowAction
                ErrorDialogs.showError(receiver as NotificationSettingActivity, action)
            }
            17 -> {
                val state = (event.getContentIfNotHandled() ?: return) as UiEvent
                val activity = receiver as ChatbotWebActivity
                if (state is WebViewEvent.Bridge.AnniversaryUrlEvent) {
                    // A null webConfig skips the toast silently. Otherwise the event's url is what
                    // the toast shows.
                    activity.webConfig?.showToast(state.url)
                }
            }
            18 -> {
                val action = (event.getContentIfNotHandled() ?: return) as ArtistFollowAction
                ErrorDialogs.showError(receiver as SearchActivity, action)
            }
            // Kind 19 has no branch: DralaZaDetailActivity.onLoginEvent handles it.
            // Kind 20 has no branch: CommentBottomSheet.onCommentState handles it.
            // Kind 21 (CouponMasterActivity's coupon list/message states; the activity observes its tab states itself) has no branch: nothing builds kind 21.
            // Kind 22 has no branch: ReviewWriteActivity.onReviewWriteEvent handles it.
            23 -> {
                val state = (event.getContentIfNotHandled() ?: return) as BaseState
                // Like kind 13, every state is delegated, here to SortBottomSheet's static handler
                // with the sheet as target.
                SortBottomSheet.handleState(receiver as SortBottomSheet, state)
            }
            // Kind 24 (WebViewFragment's bridge toast/loading flag) has no branch: nothing builds kind 24.
            // Kind 25 (LanteVikMainActivity's effects) has no branch: nothing builds kind 25.
            26 -> {
                val action = (event.getContentIfNotHandled() ?: return) as ArtistFollowAction
                ErrorDialogs.showError(receiver as FeedEventListActivity, action)
            }
            // Kind 27 has no branch: kr.zalnobex.me.idus.presentation.developer.view.DeveloperModeActivity.onDeveloperEvent handles it.
            else -> {
                // Any kind with no branch above, including the numbers noted as unhandled, lands
                // here. The receiver must then be an UpdateBirthdayDialogFragment, or the cast
                // throws.
                val action = (event.getContentIfNotHandled() ?: return) as ArtistFollowAction
                val context = (receiver as UpdateBirthdayDialogFragment).requireContext()
                ErrorDialogs.showError(context, action)
            }
        }
    }
}
