/*
 * Routes LiveData emissions to screen handlers, picking the handler by an integer kind fixed at
 * construction. Each observer holds a kind and a target screen. onChanged switches on kind, casts
 * the emitted value to the wrapper that kind expects, and unwraps it. It then casts target to the
 * concrete activity or fragment and calls into it. Most branches unwrap through
 * getContentIfNotHandled and stop when it yields null, while kind 16 reads content directly. Kinds
 * without a branch fall to the else case and are ignored.
 */
package app.observer

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import articles.ArticleNavigation
import app.cart.action.CartEvent
import apirequests.KeyedFetchRequests
import callback.PushStateCallback
import app.categoryshop.view.CategoryShopFragment
import databinding.LayoutLimitedCouponInfoDialogBinding
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import app.result5.BaseState
import event.UiEvent
import feedstate.FeedStateEvent
import app.daltara.CouponDialog
import daltara.GuideClickListener
import app.daltara.DaltaRaFragment
import app.listitem.ListItemType
import app.model.setThrottledClickListener
import notification.NotificationStateJson
import app.product.ui.ProductEvent
import sale2.SaleFragment
import app.sale.event.SaleEvent
import searchresult2.SearchResultFragment
import app.coupon.sent.SentCouponFragment
import session.UserSession
import app.share.event.ShareEvent
import app.share.info.ShareSendCouponInfo
import app.lantevik.event.LanteVikEvent
import app.util3.ConsumableEvent
import app.util3.setVisible
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.magazine.ArticleType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

/**
 * Kind and target form a contract: target must be exactly the type that kind's branch casts it to.
 * Otherwise onChanged throws ClassCastException once a non-null event reaches that cast, since
 * target is only cast inside the let blocks.
 */
class UiEventObserver(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {
    /**
     * A null value, or a wrapper whose unwrap returns null, skips the branch through the safe
     * calls. The casts to generic wrappers are unchecked, so a payload of the wrong element type
     * fails only where its content is used, not at the cast.
     */
    override fun onChanged(value: Any?) {
        // Branches are chosen only by the constructor kind, never by the runtime type of value, so
        // one observer instance always takes the same path.
        when (kind) {
            // kind 0: not handled; nothing builds it (ProductDetailActivity's AddToFavorite image event).
            // Kind 1: handled by RecentlyViewedProductListActivity.onRecentEvent
            2 -> (value as ConsumableEvent<UiEvent>?)
                ?.getContentIfNotHandled()
                ?.let { event ->
                    val activity = target as Activity // CustomEngravingListActivity
                    // Only ProductEvent.ShowDetails is acted on here; any other UiEvent ends the
                    // lambda with no effect.
                    when (event) {
                        is ProductEvent.ShowDetails -> {
                            // The product uuid comes from the event item's productResponse, and
                            // the activity serves as the starting context.
                            ProductDetailActivity.start(
                                activity, event.item.productResponse.uuid
                            )
                        }
                        else -> return@let
                    }
                }
            // kind 3: handled by app/photoreview/PhotoReviewDetailSheet.onPhotoReviewState
            // Kind 4: handled by FindIdPasswordFragment.onFindState
            5 -> (value as ConsumableEvent<ArtistFollowAction>?)
                ?.getContentIfNotHandled()
                ?.let {
                    // Kinds 5, 7, 9, 10, 11, 12 and 25 share this shape: an ArtistFollowAction
                    // goes to ErrorDialogs.showError together with a context taken from the
                    // target.
                    ErrorDialogs.showError(target as LanteVikApplyActivity, it)
                }
            // Kind 6: handled by InputShippingAddressActivity.onAddressState
            7 -> (value as ConsumableEvent<ArtistFollowAction>?)
                ?.getContentIfNotHandled()
                ?.let {
                    ErrorDialogs.showError(
                        target as ReviewDetailActivity, it
                    )
                }
            // Kind 8: handled by SendCouponActivity.setActionEvent
            9 -> (value as ConsumableEvent<ArtistFollowAction>?)
                ?.getContentIfNotHandled()
                ?.let {
                    // Fragment targets pass requireContext(), which throws IllegalStateException
                    // if the fragment is not attached when the event arrives.
                    ErrorDialogs.showError(
                        (target as CategoryShopFragment).requireContext(), it
                    )
                }
            10 -> (value as ConsumableEvent<ArtistFollowAction>?)
                ?.getContentIfNotHandled()
                ?.let {
                    ErrorDialogs.showError(
                        target as PhotoReviewListActivity, it
                    )
                }
            11 -> (value as ConsumableEvent<ArtistFollowAction>?)
                ?.getContentIfNotHandled()
                ?.let {
                    ErrorDialogs.showError(
                        target as PritaNixListActivity, it
                    )
                }
            12 -> (value as ConsumableEvent<ArtistFollowAction>?)
                ?.getContentIfNotHandled()
                ?.let {
                    // Same requireContext() rule as kind 9: a detached HomeRecommendFragment makes
                    // this throw.
                    ErrorDialogs.showError(
                        (target as HomeRecommendFragment).requireContext(), it
                    )
                }
            // Kind 13: handled by ReviewListActivity.onReviewListState
            14 -> (value as ConsumableEvent<BaseState>?)
                ?.getContentIfNotHandled()
                ?.let {
                    (target as SearchResultFragment).handleEvent(it)
                }
            // kind 15: not handled; nothing builds it (FeedHomeFragment observes its state stream itself).
            16 -> (value as ConsumableEvent<BaseState>?)
                ?.content
                ?.let {
                    (target as SentCouponFragment).onEvent(it)
                }
            // Kind 17: handled by FaqCsWebViewActivity.onFaqState
            // Kind 18: handled by SelvaZaActivity.onSurveyEvent
            // Kind 19: handled by OrderQualaVikDetailActivity.onQualaVikEvent, which the activity observes itself.
            20 -> (value as ConsumableEvent<UiEvent>?)
                ?.getContentIfNotHandled()
                ?.let { event ->
                    val fragment = target as SaleFragment
                    // Four SaleEvent product types and ProductEvent.ShowDetails all end in
                    // MoveToProductDetailExt with a product uuid. Any other UiEvent besides
                    // FilterButtonClick is dropped.
                    when (event) {
                        is SaleEvent.BradaRoProduct -> {
                            fragment.MoveToProductDetailExt(
                                event.productUuid
                            )
                        }
                        is SaleEvent.BestDealProduct -> {
                            fragment.MoveToProductDetailExt(
                                event.productUuid
                            )
                        }
                        is SaleEvent.PersonalSaleProduct -> {
                            fragment.MoveToProductDetailExt(
                                event.productUuid
                            )
                        }
                        is SaleEvent.MembershipDiscountProduct -> {
                            fragment.MoveToProductDetailExt(
                                event.productUuid
                            )
                        }
                        is ProductEvent.ShowDetails -> {
                            fragment.MoveToProductDetailExt(
                                event.item.productResponse.uuid
                            )
                        }
                        is SaleEvent.FilterButtonClick -> {
                            // The filter button passes the literal key "FILTER" to
                            // showSortOrFilter.
                            fragment.showSortOrFilter("FILTER")
                        }
                        else -> return@let
                    }
                }
            // The unwrapped BaseState is forwarded unchanged; SignUpFragment.handleEvent decides
            // what it means.
            21 -> (value as ConsumableEvent<BaseState>?)
                ?.getContentIfNotHandled()
                ?.let {
                    (target as SignUpFragment).handleEvent(it)
                }
            22 -> (value as ConsumableEvent<UiEvent>?)
                ?.getContentIfNotHandled()
                ?.let { event ->
                    val fragment = target as DaltaRaFragment
                    // Each branch below ends with a bare return, which exits onChanged itself
                    // because let is inline. Nothing follows the when, so the effect matches
                    // return@let.
                    when (event) {
                        is CartEvent.ListEvent -> {
                            // ListEvent and OrderSummary behave identically: a null subtitle
                            // becomes an empty title, and the event's options pass through to
                            // openArtistMainTab.
                            val title = event.subtitle.orEmpty()
                            fragment.openArtistMainTab(title, event.options)
                            return
                        }
                        is CartEvent.ClickEvent -> {
                            val userUuid = UserSession.getInstance().userInfo?.uuid
                            // The flag is true when the session uuid is null, empty or equal to
                            // the fixed uuid literal. It is also true when reading the session
                            // throws. In every such case the click does nothing at all.
                            val isAutomationTest = try {
                                if (userUuid != null && "" != userUuid) {
                                    "00000000-0000-0000-0000-000000000000" == userUuid
                                } else {
                                    true
                                }
                            } catch (e: Exception) {
                                true
                            }
                            if (!isAutomationTest) {
                                // A fragment with no context drops the click silently.
                                fragment.context?.let {
                                    // With notifications enabled per NotificationStateJson, the
                                    // push state is fetched under the key pushstate_idusevent. The
                                    // call passes the view model's compositeDisposable, and the
                                    // result goes to PushStateCallback built with 4 and the view
                                    // model.
                                    if (NotificationStateJson(it).isEnabled()) {
                                        val viewModel = fragment.viewModel
                                        (viewModel.useCase.pushStateUseCase as KeyedFetchRequests).loadWithKey(
                                            viewModel.compositeDisposable,
                                            "pushstate_idusevent",
                                            PushStateCallback(4, viewModel),
                                            true
                                        )
                                    } else {
                                        // Without notifications enabled, the settings screen opens
                                        // through the fragment's activity launcher, so any result
                                        // comes back to whatever callback that launcher was
                                        // registered with.
                                        fragment.activityLauncher.launch(
                                            Intent(
                                                fragment.context,
                                                NotificationSettingActivity::class.java
                                            )
                                        )
                                    }
                                }
                            }
                            return
                        }
                        is CartEvent.NoticeEvent -> {
                            // The notice's primary text becomes the dialog title and its secondary
                            // text the guide url, which may be null or empty.
                            val title = event.primary
                            val guideUrl = event.secondary
                            // Unlike the other branches here, which check a nullable context, this
                            // one uses requireContext and throws if the fragment is detached.
                            val context = fragment.requireContext()
                            // The dialog uses the transparent dialog theme, and its content view
                            // is the inflated binding's root, set inside apply before show.
                            CouponDialog(context, R.style.DialogTheme_Transparent).run {
                                LayoutLimitedCouponInfoDialogBinding
                                    .inflate(layoutInflater)
                                    .apply {
                                        // Assigns the notice title to the binding's text variable.
                                        text = title
                                        setContentView(root)
                                        titleText.run {
                                            // Clicking the title text is the dialog's close
                                            // action.
                                            setOnClickListener { dismiss() }
                                        }
                                        with(subtitleText) {
                                            // The subtitle is visible only for a non-empty guide
                                            // url. Its throttled click hands the context, the url
                                            // and the dialog (this@run) to GuideClickListener.
                                            setVisible(!guideUrl.isNullOrEmpty())
                                            setThrottledClickListener(
                                                GuideClickListener(context, guideUrl, this@run)
                                            )
                                        }
                                    }
                                // show() runs only after the content view and both listeners are
                                // in place.
                                show()
                            }
                            return
                        }
                        is CartEvent.ResetEvent -> {
                            // ResetEvent delegates entirely to checkLoginAndOpenCoupon on the
                            // fragment.
                            fragment.checkLoginAndOpenCoupon()
                            return
                        }
                        is CartEvent.OrderSummary -> {
                            val title = event.subtitle.orEmpty()
                            fragment.openArtistMainTab(title, event.options)
                            return
                        }
                        is CartEvent.ProductEvent -> {
                            val productUuid = event.productUuid
                            val context = fragment.context
                            // Without a context, the product uuid is discarded and no screen
                            // opens.
                            if (context != null) {
                                ProductDetailActivity.start(context, productUuid)
                                return
                            }
                            return
                        }
                        is CartEvent.OptionEvent -> {
                            val url = event.url
                            val context = fragment.context
                            if (context != null) {
                                // OptionEvent's url and SelectEvent's value both go to
                                // DeepLinkHandler.openUri. A null context drops either one.
                                DeepLinkHandler.openUri(context, url)
                                return
                            }
                            return
                        }
                        is CartEvent.SelectEvent -> {
                            val text = event.value
                            val context = fragment.context
                            if (context != null) {
                                DeepLinkHandler.openUri(context, text)
                                return
                            }
                            return
                        }
                        else -> return@let
                    }
                }
            // 23: handled by SimilarProductBottomSheet.onStateEvent, which the sheet observes itself.
            24 -> (value as ConsumableEvent<Long>?)
                ?.getContentIfNotHandled()
                ?.let { it ->
                    val activity = target as ArtistMainActivity
                    // Kind 24 only records the emitted Long in the activity's lastLoadedId;
                    // nothing else is triggered here.
                    activity.lastLoadedId = it
                }
            25 -> (value as ConsumableEvent<ArtistFollowAction>?)
                ?.getContentIfNotHandled()
                ?.let {
                    // Same error-dialog path as kind 5, with TrendKeywordActivity serving as the
                    // context.
                    ErrorDialogs.showError(
                        target as TrendKeywordActivity, it
                    )
                }
            // Kind 26: handled by FriendInviteActivity.onInviteState
            // Kind 27: handled by WritableReviewFragment.onWritableEvent
            // Kind 28: handled by AccountRecoveryActivity.onRecoveryState
            // Kind 29 (FilterActivity's view actions): handled by FilterActivity.onViewAction, which the activity
            // observes itself.
            else -> Unit
        }
    }
}
