package app.observer2

import accountquestion.QuestionEvent
import app.dispatch.DialogClickDispatcher
import app.dispatch.TaggedAction
import activitylisteners.CancelRequestListener
import activitylisteners.PaymentRequestListener
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bannerevents.BannerEvent
import bindings.DialogSurveyCancelBinding
import busevents.MembershipJoinedEvent
import busevents.OrderStatusChangedEvent
import app.context.IdProvider
import app.checkout.order.CouponAction
import app.core.lambdas.ActionFunction
import app.task.CancelListener
import checkoutui.CouponConfirmListener
import app.category.recent.DismissClickListener
import app.response.SimpleDialogListener
import com.google.firebase.analytics.FirebaseAnalytics
import app.util3.ConsumableEvent
import app.util3.TextUtils2 as TextUtils
import comparators.IndexedComparator
import app.callbacks.ComposeLambdaHolder
import dialogactions.DismissDialogAction
import app.dialog3.CommonDialog
import common.handleCommonEvent
import dialogs.InformationPopupContent
import app.dialog3.InformationPopupDialog
import diffcallbacks.CheckoutSubmitCallback
import app.ui.magazine.DimensionUtils
import sale.bus.EventBus
import favoriteevents.FavoriteEvent
import feed.FeedListFragment
import feed.TagSheetDismissListener
import feedevents.FeedEvent
import filterevents.FilterSheetEvent
import app.follow.artist.FollowArtistFragment
import followevents.FollowEvent
import giftcardpointevents.DorveZoEvent
import gift.list.ui.GiftListFragment
import giftlistevents.GiftListEvent
import giftshopevents.ZalnoTraAction
import java.text.NumberFormat
import java.util.Locale
import keywords.KeywordRepository
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordConfigureType
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.bannerlist.view.HomeBannerListActivity
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteFilterBottomSheetFragment
import kr.zalnobex.me.idus.presentation.feed.bottomsheet.view.TagLinkedProductBottomSheet
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListActivity
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType
import kr.zalnobex.me.idus.presentation.giftcard.point.view.DorveZoActivity
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.view.SurveyActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment
import kr.zalnobex.me.idus.presentation.login.content.signin.view.SignInFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.myinfo.notification.view.NotificationListActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity
import kr.zalnobex.me.idus.presentation.payment.BasePaymentWebActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import kr.zalnobex.me.idus.scheme.MainMenuNavigator
import listutils.ListSorting
import app.logging2.AppLog
import app.ui.creditcard.DPlusJoinBottomSheet
import membershipstate.MembershipEvent
import notificationevents.NotificationAction
import ordercancel.CancelEvent
import ordercancel.OrderCancelReasonClickListener
import app.userinfo.ui.DialogActionListener
import payment.PaymentResult
import app.factory3.ArgFunction
import paymentwebevents.PaymentWebEvent
import brireto.CyneRenFragment
import app.dispatch2.ActionRunnable
import searchcallbacks.SearchLoadCallback
import app.search.event.SearchEffect
import app.search.home2.SearchHomeFragment
import searchhomeevents.SearchHomeEvent
import shopcallbacks.ZalnoTraSubmitCallback
import app.ui.snackbar.CustomSnackbar
import app.filter.listener.SortBottomSheet
import common.CommonEvent
import app.result5.UiEvent
import action.ViewAction
import surveyactions.SurveyClickAction
import app.home.action.SurveyEvent
import app.survey.ui.SurveyKeywordFragment
import app.survey2.SurveyFragment
import app.tagging.TagProductEvent
import trialcompleteevents.ApplyCompleteEvent
import app.lantevik.event.LanteVikEvent
import app.lantevik.apply.ApplyAction
import app.product.ui.ProductEvent
import urls.UrlUtils
import app.state.ViewState
import viewutils.ClipboardUtils
import app.model.IntentLauncher
import keyboard.KeyboardUtils
import app.model.RecyclerViewScrollUtils
import app.model.SmoothScrollRunnable
import app.model.ToastPresenter
import app.model.ViewClickExtensions

/**
 * Routes one observed value to a screen-specific handler chosen by `type`; `target` must be the
 * screen type that the matching branch casts to, or the cast throws ClassCastException. Any `type`
 * outside 0..28 falls through to the DorveZoActivity branch, so a wrong number there fails
 * with a cast error rather than being ignored.
 */
class ObserverDispatcher(val type: Int, val target: Any) : Observer<Any?> {
    /**
     * Most branches unwrap a ConsumableEvent, so each event is handled at most once even if the
     * LiveData redelivers it, for example after a configuration change. A null value or an
     * already-consumed event does nothing.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as CommonEvent
                    handleCommonEvent(target as BundleDiscountActivity, event)
                }
            }
            1 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val action = it as ViewAction
                    (target as CyneRenFragment).handleEffect(action)
                }
            }
            2 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as UiEvent
                    with(target as SurveyKeywordFragment) {
                        when (event) {
                            is SurveyEvent.MovePrevious -> navigate(MoveType.PREVIOUS)
                            is SurveyEvent.MoveNext -> navigate(MoveType.NEXT)
                            else -> Unit
                        }
                    }
                }
            }
            3 -> {
                // A consumed or null event returns early; a non-null payload that is not a
                // ViewAction throws on the cast instead of being skipped.
                val action = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as ViewAction? ?: return
                with(target as CheckoutActivity) {
                    when (action) {
                        is CouponAction.CouponCodeAction -> {
                            ClipboardUtils.copy(this, action.code)
                        }
                        is CouponAction.TitleAction -> {
                            IntentLauncher.launch(this, action.title)
                        }
                        is CouponAction.MessageAction -> {
                            val message = action.message
                            CustomSnackbar(
                                binding.root,
                                message,
                                binding.snackbarAnchor
                            ).show()
                        }
                        is CouponAction.CouponListAction -> {
                            val adapter = checkoutAdapter
                            val list = action.items.toList()
                            // An empty list is submitted as null, so the differ clears the adapter
                            // instead of diffing against an empty list.
                            adapter.differ.submitList(
                                list.takeIf { it.isNotEmpty() },
                                CheckoutSubmitCallback(adapter, 1, list)
                            )
                        }
                        is ViewState.Loading -> {
                            // Starts an animated transition on the content container so the layout
                            // changes that follow the loading state animate rather than jump.
                            TransitionManager.beginDelayedTransition(binding.contentContainer)
                        }
                        is CouponAction.DiscountRateAction -> {
                            val price: Double = action.price
                            // An analytics failure is only logged, so a logging problem can never
                            // break the checkout flow.
                            try {
                                FirebaseAnalytics.getInstance(this).logEvent(
                                    "begin_checkout",
                                    Bundle().apply {
                                        // "price" and "value" carry the same amount, and the
                                        // currency is fixed to KRW.
                                        putDouble("price", price)
                                        putDouble("value", price)
                                        putString("currency", "KRW")
                                    }
                                )
                            } catch (e: Exception) {
                                AppLog.error(e)
                            }
                        }
                        is CouponAction.SafetyNumberAction -> {
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage(R.string.notice_safety_number)
                            builder.setNegativeButton(
                                R.string.id_ClSafePhoneNumberCancle,
                                DialogClickDispatcher(2, this)
                            )
                            builder.setPositiveButton(R.string.use_safety_number, SimpleDialogListener(1))
                            builder.create()
                            builder.show()
                        }
                        is CouponAction.CouponItemAction -> {
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage(action.couponItem.message)
                            builder.setNegativeButton(R.string.id_001_cancle1, CancelListener(0))
                            builder.setPositiveButton(R.string.id_000_ok1, CouponConfirmListener(0, action))
                            builder.create()
                            builder.show()
                        }
                        is CouponAction.CouponSelectedAction -> {
                            val coupon = action.coupon
                            showConfirmDialog(
                                getString(R.string.cancel_applied_points_with_gift_card),
                                ActionFunction(this, 1, coupon)
                            )
                        }
                        is CouponAction.AmountAction -> {
                            val payAmountPrice = action.amount
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage(getString(
                                R.string.id_217_paymentRequest,
                                NumberFormat.getInstance(Locale.US).format(payAmountPrice)
                            ))
                            builder.setNegativeButton(R.string.id_001_cancle1, DismissClickListener(0))
                            builder.setPositiveButton(R.string.id_000_ok1, PaymentRequestListener(1, this))
                            builder.create()
                            builder.show()
                        }
                        is CouponAction.ApplyCouponAction -> {
                            val path = action.path
                            val paymentMethod = action.paymentMethod
                            val paymentInfo = action.paymentInfo
                            // The payment page URL is the configured web base URL joined with the
                            // action's path; the order number comes from the payment info.
                            PaymentWebActivity.start(
                                this,
                                paymentTitle,
                                paymentInfo.orderNumber,
                                UrlUtils.join(IDusConfig.webBaseUrl, path),
                                0,
                                null,
                                paymentMethod,
                                paymentInfo,
                                null,
                                1264
                            )
                        }
                        else -> Unit
                    }
                }
            }
            4 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as FeedListFragment) {
                    when (event) {
                        is FeedEvent.ShowStoryDetail -> {
                            // The fragment may already be detached; with no activity the story is
                            // not opened.
                            activity?.let {
                                val storyUuid = event.storyUuid
                                val isShowComment = event.isShowComment
                                it.startActivity(
                                    Intent(
                                        it,
                                        PrineLorDetailActivity::class.java
                                    ).putExtra(
                                        "story_uuid",
                                        storyUuid
                                    )
                                        .putExtra("is_show_comment", isShowComment)
                                )
                            }
                        }
                        is FeedEvent.ShowTagProducts -> {
                            val tagInfo = event.tagInfo
                            val sheet = TagLinkedProductBottomSheet(requireContext(), tagInfo)
                            // The sheet is kept in a field before it is shown so that the dismiss
                            // listener and later code can reach the instance that is currently
                            // open.
                            tagProductSheet = sheet
                            sheet.setOnDismissListener(TagSheetDismissListener(this))
                            tagProductSheet?.show()
                        }
                        is TagProductEvent.TagProductClick -> {
                            ProductDetailActivity.start(
                                requireContext(),
                                event.product.productUuid,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null
                            )
                        }
                        else -> Unit
                    }
                }
            }
            5 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as GiftListFragment) {
                    when (event) {
                        is GiftListEvent.OpenScheme -> {
                            // With a null context, which means the fragment is detached, the
                            // scheme and URL events are dropped silently.
                            context?.let { DeepLinkHandler.openUri(it, event.url) }
                        }
                        is GiftListEvent.OpenUrl -> {
                            context?.let { DeepLinkHandler.openUri(it, event.url) }
                        }
                        is GiftListEvent.OpenDetail -> {
                            val orderNumber = event.orderNumber
                            // Received gifts open their detail through an explicit intent carrying
                            // "order_number"; every other list type goes to the sent-gift detail.
                            if (event.listType == GiftListType.RECEIVED) {
                                requireContext().let {
                                    it.startActivity(
                                        Intent(
                                            it,
                                            ReceivedGiftDetailActivity::class.java
                                        ).putExtra("order_number", orderNumber)
                                    )
                                }
                            } else {
                                requireContext().let { context ->
                                    PrilaRenActivity.Launcher.start(context, orderNumber)
                                }
                            }
                        }
                        is GiftListEvent.OpenProduct -> {
                            val productUuid = event.productUuid
                            requireContext().let { context ->
                                ProductDetailActivity.start(
                                    context,
                                    productUuid,
                                    null,
                                    null,
                                    false,
                                    null,
                                    null,
                                    null
                                )
                            }
                        }
                        is GiftListEvent.ShowRecommend -> {
                            requireContext().let { context ->
                                context.startActivity(
                                    Intent(
                                        context,
                                        MainActivity::class.java
                                    ).apply {
                                        // CLEAR_TOP with SINGLE_TOP reuses an existing
                                        // MainActivity and drops the activities above it instead
                                        // of stacking a new main screen.
                                        flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    }
                                )
                                // The menu is switched only if a selector is registered; otherwise
                                // MainActivity is brought forward without changing tabs.
                                MainMenuNavigator.menuSelector?.invoke(R.id.menu_gift_recommend, null)
                            }
                        }
                    }
                }
            }
            6 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as FavoriteFilterBottomSheetFragment) {
                    when (event) {
                        is FilterSheetEvent.Confirm -> {
                            // A zero result count keeps the sheet open and only shows the message;
                            // the filter is applied and the sheet dismissed only when there are
                            // results.
                            if (event.resultCount == 0) {
                                ToastPresenter(
                                    requireContext(),
                                    this
                                ).show(event.message)
                            } else {
                                val viewModel = parentViewModel
                                val querySet = event.querySet
                                viewModel.dispatch(FavoriteEvent.ApplyFilter(querySet))
                                dismiss()
                            }
                        }
                        else -> Unit
                    }
                }
            }
            7 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as SearchHomeFragment) {
                    when (event) {
                        is SearchHomeEvent.RecommendArtistClick -> {
                            stateViewModel
                            // the artist id is always missing here, so this branch always fails
                            SearchEffect.ShowArtistDetail(null)
                            throw NullPointerException()
                        }
                        is SearchHomeEvent.ArtistClick -> {
                            val viewModel = stateViewModel
                            viewModel.emit(SearchEffect.ShowArtistDetail(event.item.uuid))
                        }
                        is SearchHomeEvent.BannerClick -> openLink(event.item.link)
                        is SearchHomeEvent.EventBannerClick -> openLink(event.item.link)
                        is SearchHomeEvent.CurationClick -> openLink(event.item.link)
                        is SearchHomeEvent.CollectionClick -> openLink(event.item.link)
                        is SearchHomeEvent.ProductClick -> {
                            val link = event.item.product.productInfo.uuid

                            // Opening the product and closing search both run only while a context
                            // exists, so a detached fragment does neither.
                            context?.let {
                                ProductDetailActivity.start(
                                    it,
                                    link,
                                    null,
                                    null,
                                    false,
                                    null,
                                    null,
                                    null
                                )
                                stateViewModel.emit(
                                    SearchEffect.Close
                                )
                            }
                        }
                        is SearchHomeEvent.RecentlyViewedClick -> {
                            context?.let {
                                RecentlyViewedProductListActivity.RecentlyViewedLauncher.start(it)
                                stateViewModel.emit(
                                    SearchEffect.Close
                                )
                            }
                        }
                        is SearchHomeEvent.RecommendKeywordClick -> {
                            val keyword = event.item.keyword
                            val channel = KeywordChannel.search_keywordrecommend
                            val shared = sharedViewModel
                            // Clicking a keyword resets the shared search state first: query,
                            // channel, reference, filter and sort. Every recommended keyword
                            // therefore starts an unfiltered search; the keyword and its channel
                            // are written only after the reset.
                            shared.query.h("")
                            shared.keywordChannel = KeywordChannel.user
                            shared.selectedReference = null
                            shared.selectedFilter = null
                            shared.selectedSort = null
                            shared.query.h(keyword)
                            shared.keywordChannel = channel
                            stateViewModel.emit(SearchEffect.ShowProductList)
                        }
                        is SearchHomeEvent.TrendKeywordClick -> {
                            val trendKeyword = event.item
                            // POPULAR trend keywords are tagged with the hot channel; every other
                            // configure type is tagged live_hot.
                            val channel = when (trendKeyword.configureType) {
                                TrendKeywordConfigureType.POPULAR -> KeywordChannel.hot
                                else -> KeywordChannel.live_hot
                            }
                            val keyword = trendKeyword.keyword
                            val shared = sharedViewModel
                            shared.query.h("")
                            shared.keywordChannel = KeywordChannel.user
                            shared.selectedReference = null
                            shared.selectedFilter = null
                            shared.selectedSort = null
                            shared.query.h(keyword)
                            shared.keywordChannel = channel
                            stateViewModel.emit(SearchEffect.ShowProductList)
                        }
                        is SearchHomeEvent.RecentSearchClick -> {
                            val recentSearch = event.item

                            // Only ARTIST and KEYWORD recent searches are handled; any other
                            // reference type throws NoWhenBranchMatchedException.
                            when (recentSearch.referenceType) {
                                SearchReferenceType.ARTIST -> {
                                    val viewModel = stateViewModel
                                    val key = recentSearch.artistUuid
                                    viewModel.emit(
                                        SearchEffect.ShowArtistDetail(key)
                                    )
                                }
                                SearchReferenceType.KEYWORD -> {
                                    val keyword = recentSearch.keyword
                                    val channel = KeywordChannel.recent
                                    val shared = sharedViewModel
                                    // Same reset-then-set order as for the recommended and trend
                                    // keywords, with the channel recorded as recent.
                                    shared.query.h("")
                                    shared.keywordChannel = KeywordChannel.user
                                    shared.selectedReference = null
                                    shared.selectedFilter = null
                                    shared.selectedSort = null
                                    shared.query.h(keyword)
                                    shared.keywordChannel = channel
                                    stateViewModel.emit(SearchEffect.ShowProductList)
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        is SearchHomeEvent.DeleteAllClick -> {
                            context?.let {
                                val title = getString(R.string.delete_all_search_history)
                                val cancelText = getString(R.string.do_not_delete)
                                val deleteText = getString(R.string.str_delete)
                                val onDelete = TaggedAction(25, this)
                                // This is a non-cancelable confirm dialog; only the delete button
                                // runs the TaggedAction that clears the history.
                                CommonDialog(
                                    it,
                                    false,
                                    null,
                                    title,
                                    null,
                                    0,
                                    null,
                                    cancelText,
                                    deleteText,
                                    null,
                                    null,
                                    null,
                                    onDelete,
                                    457846
                                ).show()
                            }
                        }
                        else -> Unit
                    }
                }
            }
            8 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as LanteVikApplyCompleteActivity) {
                    when (event) {
                        is ApplyCompleteEvent.ShowMyActivity -> {
                            startActivity(
                                Intent(
                                    this,
                                    LanteVikMainActivity::class.java
                                ).apply {
                                    // "myactivity" selects the tab that LanteVikMainActivity
                                    // opens on; ShowMain starts the same activity without that
                                    // extra.
                                    putExtra("extra_tab", "myactivity")
                                }
                            )
                        }
                        is ApplyAction.ViewProduct -> {
                            // The recruiting card's click (RecruitingItem.navigateToProduct); no
                            // LanteVikEvent.OpenApply exists or is posted on this screen.
                            if (event.productUuid.isNotEmpty()) ProductDetailActivity.start(this, event.productUuid)
                        }
                        is ApplyCompleteEvent.ShowMain -> {
                            startActivity(
                                Intent(
                                    this,
                                    LanteVikMainActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
            9 -> {
                val state = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as ViewAction? ?: return
                with(target as ZalnoTraFragment) {
                    val adapter = categoryAdapter
                    when (state) {
                        is ZalnoTraAction.UpdateList -> {
                            val list = state.items.toMutableList()
                            // The items are sorted into a copy before submission, so the caller's
                            // list keeps its order.
                            ListSorting.sortWith(list, IndexedComparator(14))
                            val shopAdapter = zalnoTraAdapter
                            shopAdapter.differ.submitList(
                                list.takeIf { it.isNotEmpty() },
                                ZalnoTraSubmitCallback(shopAdapter, 4, list)
                            )
                        }
                        is ZalnoTraAction.RequireLogin -> {
                            requireContext().let {
                                LogInActivity.start(it, null)
                            }
                        }
                        is ZalnoTraAction.BindImpressionLogger -> {
                            val logger = state.logger
                            logger.attach(binding.rvBanner, null)
                        }
                        is ZalnoTraAction.ShowCategories -> {
                            // The category adapter is attached before it is filled. A null
                            // category list leaves the existing items in place instead of clearing
                            // them.
                            binding.layoutCategory.rvCategory.adapter = adapter
                            state.categories?.items?.let {
                                adapter.clearItems()
                                adapter.addItems(it)
                            }
                        }
                        is ZalnoTraAction.ScrollToSection -> {
                            val rv: RecyclerView = binding.rvZalnoTra
                            val scrollTop = currentSectionPosition()
                            val offset = context
                                ?.let {
                                    // The 52dp offset is converted to pixels, for example 52 × 3.0
                                    // density = 156px. Without a context the offset is 0.
                                    DimensionUtils.dpToPx(it, 52)
                                }
                                ?: 0
                            val linearLayoutManager = rv
                                .layoutManager as? LinearLayoutManager
                                ?: return

                            val firstVisibleItemPosition =
                                linearLayoutManager.findFirstVisibleItemPosition()
                            val diff = firstVisibleItemPosition - scrollTop

                            // A far jump is clamped to within 3 items of the target first, so the
                            // smooth scroll posted next only travels a short distance. For
                            // example, with the first visible item at 20 and a target of 5, the
                            // diff is 15 and the list jumps to 8; with a diff of 2 it stays where
                            // it is.
                            val scrollPosition = when {
                                diff > 3 -> {
                                    scrollTop + 3
                                }
                                diff < -3 -> {
                                    scrollTop - 3
                                }
                                else -> {
                                    firstVisibleItemPosition
                                }
                            }
                            if (scrollPosition != firstVisibleItemPosition) {
                                linearLayoutManager.scrollToPosition(scrollPosition)
                            }
                            // The smooth scroll is posted so that it runs after the jump above has
                            // been laid out, landing `offset` pixels below the section start.
                            rv.post(
                                SmoothScrollRunnable(
                                    rv,
                                    offset,
                                    linearLayoutManager,
                                    scrollTop,
                                ),
                            )
                        }
                        is ZalnoTraAction.SelectTab -> {
                            selectTab(state.tab)
                            // The tab is selected in the UI before the field is updated.
                            selectedTab = state.tab
                        }
                        is ZalnoTraAction.ScrollToTop -> {
                            RecyclerViewScrollUtils.scrollToTop(binding.rvZalnoTra, 0, 3)
                        }
                    }
                }
            }
            10 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as SurveyActivity) {
                    if (event is SurveyEvent.ShowCancelDialog) {
                        val dialogBinding = DialogSurveyCancelBinding.inflate(layoutInflater)
                        // The cancel dialog is full width and wrap height; the window size is set
                        // only after setContentView, when `window` is usable.
                        displayWidth()
                        val dialog = Dialog(this)
                        dialog.setContentView(dialogBinding.root)
                        val window = dialog.window
                        window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        // Not cancelable, so back or an outside tap cannot close it; the user must
                        // choose cancel or resume.
                        dialog.setCancelable(false)
                        dialog.show()

                        // Cancel is throttled so that repeated taps cannot fire the cancel action
                        // more than once in quick succession.
                        ViewClickExtensions.setThrottledClickListener(
                            dialogBinding.cancel,
                            SurveyClickAction(4, this)
                        )
                        dialogBinding.resume.setOnClickListener(DismissDialogAction(3, dialog))
                    }
                }
            }
            11 -> {
                val action = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as ViewAction? ?: return
                with(target as DPlusJoinBottomSheet) {
                    when (action) {
                        is MembershipEvent.Expand -> {
                            val sheet = dialog?.findViewById<View>(
                                R.id.design_bottom_sheet
                            ) as? ViewGroup
                            // The expansion is animated only when the bottom-sheet container is
                            // found; otherwise the change happens without a transition.
                            sheet?.let {
                                TransitionManager.beginDelayedTransition(it)
                            }
                        }
                        is MembershipEvent.Joined -> {
                            // The join is broadcast on the bus and on the membership event stream
                            // before the sheet is dismissed.
                            EventBus.post(
                                MembershipJoinedEvent
                            )
                            membershipInfo.events.emit(MembershipEvent.Joined)
                            dismiss()
                        }
                        is MembershipEvent.ShowContent -> {
                            binding.composeView.setContent(
                                composableLambdaInstance(
                                    -1160450024,
                                    true,
                                    ComposeLambdaHolder(6, this)
                                )
                            )
                        }
                        is MembershipEvent.OpenUrl -> {
                            val url = action.url
                            context?.let {
                                WebViewClientActivity.Navigator.start(it, url, pageTitle)
                            }
                        }
                    }
                }
            }
            12 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as CommonEvent
                    handleCommonEvent(target as AnniversaryFriendsActivity, event)
                }
            }
            13 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as CommonEvent
                    handleCommonEvent(target as UserInfoActivity, event)
                }
            }
            14 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { state ->
                    val action = state as ViewAction
                    (target as SignInFragment).handleAction(action)
                }
            }
            15 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as UpSellProductListActivity) {
                    when (event) {
                        is ProductEvent.ShowDetails -> {
                            val product = event.product
                            val link = product.productInfo.uuid
                            ProductDetailActivity.start(
                                this,
                                link,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null
                            )
                        }
                    }
                }
            }
            16 -> {
                val consumable = t as ConsumableEvent<*>?
                with(target as SearchActivity) {
                    // Unlike most branches, a null or consumed event does not return early here;
                    // it reaches `else` and does nothing.
                    val event = consumable?.getContentIfNotHandled() as ViewAction?
                    when (event) {
                        is SearchEffect.ShowSearchHome -> {
                            showSearchHome()
                        }
                        is SearchEffect.ShowProductList -> {
                            showSearchResult()
                        }
                        is SearchEffect.ShowSearch -> {
                            // The focus and keyboard are requested only while the search home
                            // fragment is showing.
                            when (currentFragmentType) {
                                SearchActivity.FragmentType.SEARCH_HOME -> {
                                    binding.input.requestFocus()

                                    KeyboardUtils.showKeyboard(this, binding.input)
                                }
                                else -> Unit
                            }
                        }
                        is SearchEffect.ShowArtistDetail -> {
                            openArtist(event.artistUuid, true)
                        }

                        is SearchEffect.ShowEmpty -> {
                            showEmpty()
                        }
                        is SearchEffect.Close -> {
                            finish()
                        }

                        is SearchEffect.Reload -> {
                            val viewModel = searchViewModel
                            (viewModel.searchUseCase.repository as KeywordRepository).load(
                                viewModel.searchRequest,
                                SearchLoadCallback(17, viewModel)
                            )
                        }
                        else -> Unit
                    }
                }
            }
            17 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as CommonEvent
                    handleCommonEvent(target as PaymentCardRegisterActivity, event)
                }
            }
            18 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as SurveyFragment) {
                    when (event) {
                        is SurveyEvent.MovePrevious -> navigate(MoveType.PREVIOUS)
                        is SurveyEvent.MoveNext -> navigate(MoveType.NEXT)
                    }
                }
            }
            19 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val action = it as ViewAction
                    (target as ExhibitionDetailActivity).handleAction(action)
                }
            }
            20 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as ViewAction? ?: return
                with(target as OrderCancelInfoActivity) {
                    when (event) {
                        is CancelEvent.ReasonDetailEvent -> {
                            val orderReason = event.reason
                            val reasons = listOf(*
                                arrayOf(
                                    this.getString(R.string.id_127_OrderCancleMsg1),
                                    this.getString(R.string.id_128_OrderCancleMsg2),
                                    this.getString(R.string.id_129_OrderCancleMsg3),
                                    this.getString(R.string.id_130_OrderCancleMsg4),
                                    this.getString(R.string.id_131_OrderCancleMsg5)
                                )
                            )
                            val checkedItem = Ref.IntRef()
                            // indexOf returns -1 when the current reason is not one of the five,
                            // and -1 leaves the list with no item preselected.
                            checkedItem.element = reasons.indexOf(orderReason)
                            val dialogBuilder = AlertDialog.Builder(this, R.style.SingleChoiceDialog)
                            dialogBuilder.setTitle(this.getString(R.string.id_143_RequestSelect))
                            dialogBuilder.setSingleChoiceItems(
                                reasons.toTypedArray(),
                                checkedItem.element,
                                OrderCancelReasonClickListener(
                                    checkedItem,
                                    this,
                                    reasons
                                )
                            )
                            // The reason dialog cannot be cancelled by back or an outside tap.
                            dialogBuilder.a.k = false
                            dialogBuilder.create()
                            dialogBuilder.show()
                        }
                        is CancelEvent.ErrorMessageEvent -> {
                            val builder = AlertDialog.Builder(this)
                            val message = event.message
                            builder.setMessage(message)
                            builder.setPositiveButton(R.string.id_000_ok1, SimpleDialogListener(5))
                            builder.create()
                            builder.show()
                        }
                        is CancelEvent.ReasonErrorEvent -> {
                            val message = event.message
                            val title = this.getString(R.string.order_cancel_error_title)
                            // A null or empty message falls back to the generic send-error text.
                            val text = TextUtils.orDefault(
                                message,
                                getString(R.string.idEr_014_sendError1)
                            )
                            val onConfirm = IdProvider(11, this)
                            CommonDialog(
                                this,
                                true,
                                title,
                                null,
                                text,
                                0,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                onConfirm,
                                196456
                            ).show()
                        }
                        is CancelEvent.SendFailedEvent -> {
                            val message = event.message
                            val builder = AlertDialog.Builder(this)
                            val text = TextUtils.orDefault(message, getString(R.string.idEr_014_sendError1))
                            builder.setMessage(text)
                            // Non-cancelable, so the OK button's DialogActionListener is the only
                            // way out.
                            builder.setCancelable(false)
                            builder.setPositiveButton(R.string.id_000_ok1, DialogActionListener(4, this))
                            builder.create()
                            builder.show()
                        }
                        is CancelEvent.ConfirmEvent -> {
                            val errorMessage = event.message
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage(errorMessage)
                            builder.setPositiveButton(R.string.id_136_OrderCancleOk, CancelRequestListener(2, this))
                            builder.setNegativeButton(R.string.not_request, DismissClickListener(5))
                            builder.create()
                            builder.show()
                        }
                        is CancelEvent.RefundEvent -> {
                            val windowTitle = getString(R.string.id_137_refundBnkAccountReg)
                            val refundBottomText =
                                getString(R.string.id_138_requestOk)
                            val infoOrderSummary = orderSummary
                            val cause = event.cause
                            val causeMessage = event.causeMessage
                            // The order state is sent as the ordinal of CANCEL_REQUEST converted
                            // to a string, so reordering that enum changes the value that is sent.
                            val orderState = OrderStateType.CANCEL_REQUEST.ordinal.toString()
                            startActivity(
                                Intent(this, RefundAccountChangeActivity::class.java).apply {
                                    putExtra("title", windowTitle)
                                    putExtra("bottom", refundBottomText)
                                    putExtra(
                                        "KEY_INFO_ORDER_SUMMARY",
                                        infoOrderSummary
                                    )
                                    putExtra("oh_info_cause", cause)
                                    putExtra("oh_info_cause_message", causeMessage)
                                    putExtra(
                                        "oh_state",
                                        orderState
                                    )
                                    putExtra("style", "14")
                                }
                            )
                        }
                        is CancelEvent.Done -> {
                            Toast.makeText(
                                this,
                                getString(R.string.id_140_OrderCancleMsg),
                                Toast.LENGTH_SHORT
                            ).show()
                            // The result is set before finish so the caller receives it. The
                            // status event is posted after finish, which is fine because finish
                            // does not stop the code that follows it.
                            setResult(1)
                            finish()

                            EventBus.post(OrderStatusChangedEvent(0))
                        }
                    }
                }
            }
            21 -> {
                val state = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as ViewAction? ?: return
                with(target as NotificationListActivity) {
                    val listItemAdapter = listAdapter
                    when (state) {
                        is NotificationAction.ShowHeader -> {
                            // The scroll listener is reset whenever a new header arrives, so
                            // paging starts again from the fresh list.
                            scrollListener.reset()
                            headerAdapter.clearItems()
                            headerAdapter.addItems(state.items)
                        }
                        is NotificationAction.ShowList -> {
                            listItemAdapter.clearItems()
                            listItemAdapter.addItems(state.items)
                        }
                        is NotificationAction.ScrollToTop -> {
                            binding.list.scrollToPosition(0)
                        }

                        is NotificationAction.OpenScheme -> {
                            DeepLinkHandler.openUri(this, state.url)
                        }
                        is NotificationAction.ShowExpired -> {
                            // The expiry date is filled into the expired-notice format string.
                            val message = String.format(
                                getString(R.string.expired_notice),
                                state.date
                            )
                            val content = InformationPopupContent(126, message, null, null, null, false)
                            InformationPopupDialog(
                                this,
                                content,
                                124
                            ).show()
                        }
                    }
                }
            }
            22 -> {
                val state = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as ViewAction? ?: return
                with(target as PaymentWebActivity) {
                    when (state) {
                        is PaymentWebEvent.Common.ShowToast -> {
                            val message = state.message
                            toastPresenter?.show(message)
                        }
                        is PaymentResult.PostForm -> {
                            val formData = state.formData
                            // Empty form data shows an error dialog instead of posting an empty
                            // body to the payment URL.
                            if (formData.isEmpty()) {
                                val errorMsg = this.getString(R.string.idEr_App_Failure)
                                BasePaymentWebActivity.showErrorDialog(
                                    this,
                                    null,
                                    errorMsg,
                                    ArgFunction(3, this),
                                    1
                                )
                            } else {
                                binding.webView.postUrl(paymentViewModel.paymentUrl, formData.toByteArray())
                            }
                        }
                    }
                }
            }
            23 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as CommonEvent
                    handleCommonEvent(target as LogInActivity, event)
                }
            }
            24 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as HomeBannerListActivity) {
                    when (event) {
                        is BannerEvent.Click -> {
                            val banner = event.banner
                            // Link type 1 opens an exhibition and 2 opens a URL; any other value
                            // does nothing.
                            when (banner.linkType) {
                                1 -> {
                                    ExhibitionDetailActivity.start(
                                        this,
                                        banner.exhibitionId
                                    )
                                }
                                2 -> {
                                    DeepLinkHandler.openUri(this, banner.linkUrl)
                                }
                            }
                        }
                    }
                }
            }
            25 -> {
                val consumable = t as ConsumableEvent<*>?
                with(target as SortBottomSheet) {
                    val event =
                        consumable?.getContentIfNotHandled() as CommonEvent?
                            ?: return
                    // The sheet is dismissed before the common event is handled, with the context
                    // taken while the fragment is still attached.
                    dismiss()
                    handleCommonEvent(requireContext(), event)
                }
            }
            26 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { state ->
                    val event = state as UiEvent
                    (target as LanteVikMainActivity).handleEvent(event)
                }
            }
            27 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as CheckMyAccountQuestionFragment) {
                    // The only event handled here is OpenFenvaTro, matched by equality; it
                    // opens the embedded channel-talk path.
                    if (event == QuestionEvent.OpenFenvaTro) {
                        context?.let {
                            FenvaTroActivity.Launcher.start(
                                it,
                                "v2/_embed/app/channel-talk"
                            )
                        }
                    }
                }
            }
            28 -> {
                handleFollowState(t)
            }
            else -> {
                val state = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as DorveZoActivity) {
                    when (state) {
                        is DorveZoEvent.OpenUrl -> {
                            DeepLinkHandler.openUri(this, state.url)
                        }
                        is DorveZoEvent.OpenReceivedList -> {
                            val listType = GiftCardListType.RECEIVED
                            startActivity(
                                Intent(this, GiftCardListActivity::class.java).putExtra(
                                    "gift_card_list_type",
                                    listType
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles type 28. Update only replaces the items; Reload also resets the decoration and
     * scrolls to the top before replacing them.
     */
    private fun handleFollowState(t: Any?) {
        val state = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as ViewAction? ?: return

        with(target as FollowArtistFragment) {
            val adapter = followAdapter
            when (state) {
                is FollowEvent.Update -> {
                    adapter.clearItems()
                    adapter.addItems(state.items)
                }
                is FollowEvent.Reload -> {
                    // A lastPosition of -1 makes the decoration forget the last item it tracked
                    // before the list is rebuilt.
                    followDecoration.lastPosition = -1
                    binding.rvFollow.scrollToPosition(0)
                    // Posted so that it runs after the scroll to position 0 has been applied.
                    binding.rvFollow.post(ActionRunnable(16, this))

                    adapter.clearItems()
                    adapter.addItems(state.items)
                }
            }
        }
    }
}
