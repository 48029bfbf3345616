package app.observer

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.transition.TransitionManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.ui.ShortsLambda
import articles.ArticleNavigation
import app.visibility2.ProviderFunction
import app.cart.action.CartEvent
import app.categoryshop.view.CategoryShopFragment
import databinding.LayoutLimitedCouponInfoDialogBinding
import databinding.LayoutOrderTimedealWarningContentBinding
import app.dialog3.CommonDialog
import app.dialog3.ErrorDialogs
import app.dialog3.InformationPopupDialog
import app.result5.ArtistFollowAction
import app.result5.BaseState
import app.result5.UiEvent
import webevent.WebViewEvent.Bridge.AnniversaryUrlEvent
import feedstate.FeedStateEvent
import app.friendinvite.FriendInviteDialogAction
import screen.ViewState
import norvevel.GiftState
import inputaddress.InputAddressState
import kakao.share.KakaoShareHelper
import app.daltara.CouponDialog
import daltara.GuideClickListener
import app.daltara.DaltaRaFragment
import app.listitem.ListItemType
import app.logging2.AppLog
import app.anniversary.ui.ComposeAction2
import app.model.ToastPresenter
import app.model.setThrottledClickListener
import notification.NotificationStateJson
import app.order.refund.OrderRefundAction
import orderreview.model.OrderReviewState
import app.photoreview.PhotoReviewDetailSheet
import photoreviewevent.PhotoReviewState
import app.product.ui.ProductEvent
import app.event2.Event2
import app.review.write2.ReviewWriteBaseModel
import sale2.SaleFragment
import app.sale.event.SaleEvent
import ui.search.SearchInputEvent
import searchresult2.SearchResultFragment
import app.coupon.sent.SentCouponFragment
import user.session.UserSession
import app.share.event.ShareEvent
import app.share.info.ShareSendCouponInfo
import app.tracking.SwitchSupplier
import app.lantevik.event.LanteVikEvent
import provider.factory.AuthTokenStore
import app.util3.ConsumableEvent
import app.util3.setVisible
import api.wrapper.DispatchingLambda
import app.review.writable.WritableReviewFragment
import writablereviewevent.ReviewWritableEvent
import java.util.regex.Pattern
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.magazine.ArticleType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.domain.ab.AbFeatureKeyUseCase
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity
import kr.zalnobex.me.idus.presentation.coupon.send.view.SendCouponActivity
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.myinfo.faq.view.FaqCsWebViewActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view.FriendInviteActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.viewmodel.FriendInviteDialogViewType
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

/**
 * Routes one LiveData value to a screen handler chosen by kind. target is cast to the screen type
 * that kind expects, so a target of the wrong type throws ClassCastException when the first event
 * arrives.
 */
class UiEventObserver(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {
    /**
     * A null value skips every branch. Most branches read contentIfNotHandled, which returns
     * nothing for an event that was already taken. Kind 16 reads content instead, so it can act on
     * the same event more than once.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // kind 0 dropped: nothing builds it; ProductDetailActivity's ImageItemEvents.AddToFavorite and EventNameLogger are in no version.
            1 -> (value as ConsumableEvent<UiEvent>?)
                ?.getContentIfNotHandled()
                ?.let { event ->
                    val activity = (target as RecentlyViewedProductListActivity)
                    when (event) {
                        is SearchInputEvent.Cancel -> {
                            activity.binding.recyclerView.scrollToPosition(
                                0
                            )
                        }
                        is ProductEvent.ShowDetails -> {
                            ProductDetailActivity.start(
                                activity, event.item.productResponse.uuid
                            )
                        }
                        else -> return@let
                    }
                }
            2 -> (value as ConsumableEvent<UiEvent>?)
                ?.getContentIfNotHandled()
                ?.let { event ->
                    val activity = (target as CustomEngravingListActivity)
                    when (event) {
                        is ProductEvent.ShowDetails -> {
                            ProductDetailActivity.start(
                                activity, event.item.productResponse.uuid
                            )
                        }
                        else -> return@let
                    }
                }
            3 -> (value as ConsumableEvent<BaseState>?)
                ?.getContentIfNotHandled()
                ?.let { state ->
                    val sheet = target as PhotoReviewDetailSheet
                    val adapter = sheet.adapter
                    when (state) {
                        is PhotoReviewState.Loaded -> {
                            adapter.clearItems()
                            adapter.addItems(
                               state.photos
                            )
                            // Jumps straight to the requested page without smooth scrolling, so
                            // opening the sheet does not animate through earlier photos.
                            sheet.binding.photoPager.setCurrentItem(
                               state.position, false
                            )
                        }
                        is PhotoReviewState.PageSelected -> {
                            // Uses the default smooth scroll for page changes after the sheet is
                            // open.
                            sheet.binding.photoPager.setCurrentItem(
                                state.position
                            )
                        }
                        is PhotoReviewState.ScrollReset -> {
                            sheet.binding.scrollView.scrollY = 0
                        }
                    }
                }
            4 -> (value as ConsumableEvent<BaseState>?)
                ?.getContentIfNotHandled()
                ?.let {
                    target as FindIdPasswordFragment
                }
            5 -> (value as ConsumableEvent<ArtistFollowAction>?)
                ?.getContentIfNotHandled()
                ?.let {
                    ErrorDialogs.showError(target as LanteVikApplyActivity, it)
                }
            6 -> (value as ConsumableEvent<BaseState>?)
                ?.getContentIfNotHandled()
                ?.let {
                    val activity = target as InputShippingAddressActivity
                    when (it) {
                        is InputAddressState.Selected -> {
                            val addressData = it.address
                            val intent = Intent().apply {
                                // Selected and Saved return the same result key. The caller reads
                                // the address the same way whichever path produced it.
                                putExtra("result_key_address_data", addressData)
                            }
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                            return
                        }
                        is InputAddressState.Saved -> {
                            val addressData = it.address
                            val intent = Intent().apply {
                                putExtra("result_key_address_data", addressData)
                            }
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                        is InputAddressState.ShowCancelDialog -> {
                            val message: String = activity.getString(R.string.save_without_detail_address)
                            val negativeButtonText: String = activity.getString(R.string.id_001_cancle1)
                            val positiveButtonText: String = activity.getString(R.string.id_000_ok1)
                            // The confirm button runs action 8 on this activity. Cancel only
                            // closes the dialog.
                            val positiveButtonClickListener = SwitchSupplier(8, activity)
                            CommonDialog(
                                context = activity,
                                contentBody = message,
                                showFirstFlag = true,
                                fourthLabel = negativeButtonText,
                                fifthLabel = positiveButtonText,
                                thirdAction = positiveButtonClickListener as () -> Unit?
                            ).show()
                            return
                        }
                        is InputAddressState.LayoutChanged -> {
                            // Animates the next layout change inside the scroll container. It must
                            // run before the views change, or nothing is animated.
                            TransitionManager.beginDelayedTransition(activity.binding.scroll)
                            return
                        }
                        else -> {
                            return
                        }
                    }
                }
            7 -> (value as ConsumableEvent<ArtistFollowAction>?)
                ?.getContentIfNotHandled()
                ?.let {
                    ErrorDialogs.showError(
                        target as ReviewDetailActivity, it
                    )
                }
            8 -> (value as ConsumableEvent<BaseState>?)
                ?.getContentIfNotHandled()
                ?.let {
                    val activity = target as SendCouponActivity
                    when (it) {
                        is LanteVikEvent.LanteVikTabEvent -> {
                            val couponUuid = it.title
                            val couponId = it.position
                            val couponName = it.subtitle
                            val context = activity.resources
                            val shareSendCouponInfo = ShareSendCouponInfo(
                                couponSentUuid = couponUuid,
                                couponId = couponId,
                                dialogTitle = context.getString(R.string.send_coupon),
                                dialogDescription = context
                                    .getString(R.string.send_coupon_share_dialog_description),
                                shareDescription = context.getString(R.string.sent_coupon_share_message,
                                    UserSession.getInstance().userInfo?.name ?: "",
                                couponName)
                            )
                            val shareEvent =
                                ShareEvent(ShareType.SEND_COUPON,
                                    shareSendCouponInfo, PageName.coupon_send, Section.send_popup)
                            val intentLauncher = activity.intentLauncher
                            val intent = Intent(activity, ShareSnsActivity::class.java).apply {
                                putExtra("intent_key_share_event", shareEvent)
                            }
                            intentLauncher.launch(intent)
                            return
                        }
                        else -> {
                            return
                        }
                    }
                }
            9 -> (value as ConsumableEvent<ArtistFollowAction>?)
                ?.getContentIfNotHandled()
                ?.let {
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
                    ErrorDialogs.showError(
                        (target as HomeRecommendFragment).requireContext(), it
                    )
                }
            13 -> (value as ConsumableEvent<BaseState>?)
                ?.getContentIfNotHandled()
                ?.let { state ->
                    val activity = target as ReviewListActivity
                    val adapter = activity.reviewAdapter
                    when (state) {
                        is OrderReviewState.Empty -> {
                            // The posted action runs after the app bar's next layout pass, not
                            // immediately.
                            activity.binding.appbar
                                .post(androidx.activity.l_2(8, activity))
                        }
                        is OrderReviewState.Idle -> {
                            val intent = Intent(activity, LogInActivity::class.java).apply {
                                putExtra(
                                    "key_invite_code", null as String?
                                )
                            }
                            activity.startActivity(intent)
                            return
                        }
                        is OrderReviewState.Loaded -> {
                            (activity.scrollListener as ReviewListActivity.LoadMoreListener).reset()
                            adapter.clearItems()
                            adapter.addItems(state.items)
                            return
                        }
                        else -> return@let
                    }
                }
            14 -> (value as ConsumableEvent<BaseState>?)
                ?.getContentIfNotHandled()
                ?.let {
                    (target as SearchResultFragment).handleEvent(it)
                }
            // kind 15 dropped: nothing builds it (FeedHomeFragment observes its state stream itself); its FeedEvent.PdpTagEvent.tagInfo and TagLinkedProductDismissListener are in no version.
            16 -> (value as ConsumableEvent<BaseState>?)
                ?.content
                ?.let {
                    (target as SentCouponFragment).onEvent(it)
                }
            17 -> (value as ConsumableEvent<BaseState>?)
                ?.getContentIfNotHandled()
                ?.let {
                    val activity = target as FaqCsWebViewActivity
                    when (it) {
                        is AnniversaryUrlEvent -> {
                            ((activity.lazyViewModel
                                .value) as ToastPresenter?)
                                ?.showToast(it.url)
                            return
                        }
                        else -> {
                            return
                        }
                    }
                }
            18 -> (value as ConsumableEvent<UiEvent>?)
                ?.getContentIfNotHandled()
                ?.let { event ->
                    val activity = (target as SelvaZaActivity)
                    val targetId = activity.targetId
                    val themeId = activity.themeId
                    when (event) {
                        is GiftState.Empty -> {
                            // Reloads the survey with the current values of themeId and targetId,
                            // read when the event arrives.
                            activity.viewModel.loadSurvey(
                                themeId.orEmpty(), targetId.orEmpty()
                            )
                            return
                        }
                        is GiftState.Failure -> {
                            val err_msg = event.message
                            // A non-empty themeId takes precedence. targetId is passed only when
                            // themeId is empty. With both empty, only the message is forwarded.
                            if (themeId.isNullOrEmpty()) {
                                if (targetId.isNullOrEmpty()) {
                                    GiftRecommendActivity.Launcher.launchForTarget(
                                        activity, err_msg
                                    )
                                } else {
                                    GiftRecommendActivity.Launcher.launchForTarget(
                                        activity,
                                        err_msg,
                                    targetId
                                    )
                                }
                            } else {
                                GiftRecommendActivity.Launcher.launchForTarget(
                                    activity,
                                    themeId, err_msg
                                )
                            }
                            // Finishing after the launch removes the survey from the back stack.
                            activity.finish()
                            return
                        }
                        else -> return@let
                    }
                }
            19 -> (value as ConsumableEvent<UiEvent>?)
                ?.getContentIfNotHandled()
                ?.let { event ->
                    val activity = (target as OrderQualaVikDetailActivity)
                    when (event) {
                        is OrderRefundAction.ClickQualaVikOrderRefund -> {
                            val message: String = activity.getString(R.string.qualavik_refund_confirm)
                            val inflater = activity.layoutInflater
                            val customView = LayoutOrderTimedealWarningContentBinding
                                .inflate(inflater)
                                .root
                            val negativeText: String = activity.getString(R.string.id_003_close1)
                            val positiveText: String = activity.getString(R.string.do_refund)
                            val negativeAction = ShortsLambda(6, activity)
                            val positiveAction = ProviderFunction(3, activity)
                            // The dialog is not cancelable, so it can only be closed through one
                            // of the two buttons.
                            CommonDialog(
                                context = activity,
                                cancelable = false,
                                contentBody = message,
                                contentView = customView,
                                showFirstFlag = true,
                                fourthLabel = negativeText,
                                fifthLabel = positiveText,
                                secondAction = negativeAction as () -> Unit?,
                                thirdAction = positiveAction as () -> Unit?
                            ).show()
                        }
                        is OrderRefundAction.ClickShowReceipt -> {
                            val receiptInfo = event.receiptInfo
                            // Missing receipt fields are sent as empty strings, never null extras.
                            val title = receiptInfo.title ?: ""
                            val notice = receiptInfo.notice ?: ""
                            val url = receiptInfo.receiptUrl ?: ""
                            val intent = Intent(activity, ReceiptDetailActivity::class.java).apply {
                                putExtra("KEY_TITLE", title)
                                putExtra("KEY_NOTICE", notice)
                                putExtra("KEY_URL", url)
                            }
                            activity.startActivity(intent)
                        }
                    }
                }
            20 -> (value as ConsumableEvent<UiEvent>?)
                ?.getContentIfNotHandled()
                ?.let { event ->
                    val fragment = target as SaleFragment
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
                            // The filter button always opens the filter view, never the sort view.
                            fragment.showSortOrFilter("FILTER")
                        }
                        else -> return@let
                    }
                }
            21 -> (value as ConsumableEvent<BaseState>?)
                ?.getContentIfNotHandled()
                ?.let {
                    (target as SignUpFragment).handleEvent(it)
                }
            22 -> (value as ConsumableEvent<UiEvent>?)
                ?.getContentIfNotHandled()
                ?.let { event ->
                    val fragment = target as DaltaRaFragment
                    when (event) {
                        is CartEvent.ListEvent -> {
                            val title = event.subtitle.orEmpty()
                            fragment.openArtistMainTab(title, event.options)
                            return
                        }
                        is CartEvent.ClickEvent -> {
                            val userUuid = UserSession.getInstance().userInfo?.uuid
                            // A null or empty uuid, the literal all-zero uuid, or any exception
                            // counts as an automation run, and then the click does nothing.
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
                                // If the fragment is detached, context is null and the click is
                                // dropped.
                                fragment.context?.let {
                                    // With notifications enabled, the push-state flag is updated.
                                    // With them disabled, the notification settings screen is
                                    // opened instead, so the user can turn them on.
                                    if (NotificationStateJson(it).isEnabled()) {
                                        // The push-state update (viewModel.useCases.pushStateUseCase / scope, PushStateCallback) dropped (h): in no version.
                                    } else {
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
                            val title = event.primary
                            val guideUrl = event.secondary
                            val context = fragment.requireContext()
                            CouponDialog(context, R.style.DialogTheme_Transparent).run {
                                // The title and guide link come from the event. The guide label is
                                // hidden when the URL is empty.
                                LayoutLimitedCouponInfoDialogBinding
                                    .inflate(layoutInflater)
                                    .apply {
                                        text = title
                                        setContentView(root)
                                        titleText.run {
                                            setOnClickListener { dismiss() }
                                        }
                                        with(subtitleText) {
                                            // The click listener is still attached when the label
                                            // is hidden, but a hidden view gets no clicks.
                                            setVisible(!guideUrl.isNullOrEmpty())
                                            setThrottledClickListener(
                                                GuideClickListener(context, guideUrl, this@run)
                                            )
                                        }
                                    }
                                show()
                            }
                            return
                        }
                        is CartEvent.ResetEvent -> {
                            fragment.checkLoginAndOpenCoupon()
                            return
                        }
                        is CartEvent.OrderSummary -> {
                            val title = event.subtitle.orEmpty()
                            fragment.openArtistMainTab(title, event.options)
                            return
                        }
                        // CartEvent.ProductClickEvent (product detail by productUuid) dropped (h): the event class is in no version.
                        is CartEvent.OptionEvent -> {
                            val url = event.url
                            val context = fragment.context
                            if (context != null) {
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
            // 23 moved: its body is SimilarProductBottomSheet.onStateEvent, which the sheet now observes with itself.
            24 -> (value as ConsumableEvent<Long>?)
                ?.getContentIfNotHandled()
                ?.let { it ->
                    val activity = target as ArtistMainActivity
                    // Stores the latest artist id on the activity. The value is not checked.
                    activity.lastLoadedId = it // the activity's only Long holder (artistId in no version)
                }
            25 -> (value as ConsumableEvent<ArtistFollowAction>?)
                ?.getContentIfNotHandled()
                ?.let {
                    ErrorDialogs.showError(
                        target as TrendKeywordActivity, it
                    )
                }
            26 -> (value as ConsumableEvent<BaseState>?)
                ?.getContentIfNotHandled()
                ?.let {
                    val activity = target as FriendInviteActivity
                    // Only ErrorState carries the share payload: code, message and detail. Every
                    // other state is ignored.
                    if (it !is ViewState.ErrorState) {
                        return
                    }
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                    }
                    val resInfo: List<ResolveInfo> =
                        activity.packageManager.queryIntentActivities(sendIntent, 0)
                    // If no app can take a plain-text ACTION_SEND, nothing is shown at all, not
                    // even the missing-app dialog below.
                    if (resInfo.isNotEmpty()) {
                        // First activity whose package or class name mentions KakaoTalk
                        val info = resInfo.firstOrNull { resolveInfo ->
                            val packageName = resolveInfo.activityInfo.packageName.lowercase()
                            if (packageName.contains("com.kakao.talk")) return@firstOrNull true
                            val className = resolveInfo.activityInfo.name.lowercase()
                            className.contains("com.kakao.talk")
                        }
                        if (info != null) {
                            sendIntent.putExtra(Intent.EXTRA_TEXT, it.code)
                            sendIntent.setPackage(info.activityInfo.packageName)
                            val shortLinkUrl = it.message
                            val inviteCode = it.detail
                            // The invite code is compiled as a regex and used to split the short
                            // link. The text after the last match, minus its first character,
                            // becomes the URL. For example, "host/ABC/x1" split on "ABC" gives
                            // "/x1", which becomes "x1". If the code does not occur, the whole
                            // link minus its first character is used. An empty link throws
                            // StringIndexOutOfBoundsException at substring.
                            val mobileParts = Pattern.compile(inviteCode).split(shortLinkUrl)
                            val webParts = Pattern.compile(inviteCode).split(shortLinkUrl)
                            val extras = hashMapOf(
                                "title" to String.format(
                                    activity.resources.getString(R.string.idCl_referralKakoShareTitle), UserSession.getInstance().userInfo?.name ?: ""),
                                "description" to activity.resources.getString(R.string.idCl_referralKakoShareDesc),
                                "image_url" to "http://images.example/static/ogimg-kakaotalk.jpg",
                                "mobile_url" to mobileParts.last().substring(1,
                                mobileParts.last().length),
                                "web_url" to webParts.last().substring(1,
                                webParts.last().length)
                            )
                            KakaoShareHelper(activity).share("10820".toLong(), extras)
                        } else {
                            val title = activity.resources.getString(R.string.idEr_031_noneApp)
                            val type = FriendInviteDialogViewType.PLAY_STORE
                            val positiveButtonText = activity.resources.getString(R.string.id_257_goMarket)
                            val negativeButtonText = activity.resources.getString(R.string.id_003_close1)
                            InformationPopupDialog(
                                activity,
                                FriendInviteDialogAction(
                                    title, positiveButtonText, negativeButtonText, true,
                                    type, activity.viewModel),
                                0 // the listed dialog's style bits; the first commit's dialog took none
                            ).show()
                        }
                    }
                }
            27 -> (value as ConsumableEvent<UiEvent>?)
                ?.getContentIfNotHandled()
                ?.let { event ->
                    val fragment = target as WritableReviewFragment
                    val activityLauncher = fragment.activityResultLauncher
                    when (event) {
                        is ReviewWritableEvent.OpenProductDetail -> {
                                val productUuid = event.productUuid
                                val context = fragment.requireContext()
                                ProductDetailActivity.launch(
                                    activityLauncher,
                                    context
                                , productUuid)
                            return
                        }
                        is ReviewWritableEvent.OpenReviewWrite -> {
                            val productId = event.productUuid
                            val orderId = event.orderUuid
                            val context = fragment.requireContext()
                            val reviewWriteModel =
                                ReviewWriteBaseModel(productId, orderId, null)
                            val intent = Intent(context, ReviewWriteActivity::class.java)
                                .apply {
                                    putExtra("review_write_base",
                                    reviewWriteModel)
                                }
                            activityLauncher.launch(intent)
                            return
                        }
                        else -> return@let
                    }
                }
            28 -> (value as ConsumableEvent<BaseState>?)
                ?.getContentIfNotHandled()
                ?.let {
                    val activity = target as AccountRecoveryActivity
                    when (it) {
                        is Event2.Cancelled -> {
                            try {
                                val signUpMethod = SignUpMethod.valueOf(null as String)
                                val snsManager = activity.snsManager
                                snsManager.login(activity, signUpMethod, ComposeAction2(activity, 5, signUpMethod))
                            } catch (e: Exception) {
                                AppLog.logError(e)
                                val snsManager: SnsManager = activity.snsManager
                                snsManager.logout()
                            }
                        }
                        is Event2.Refreshing -> {
                            activity.setResult(231)
                            activity.finish()
                        }
                        is Event2.Back -> {
                            // In debug mode, feature keys are fetched and the user is refreshed
                            // instead of leaving the screen.
                            if (IDusCommonUtil.isDebugMode(activity)) {
                                val viewModel = activity.viewModel
                                val useCases = viewModel.useCase
                                (useCases.abGroup as AbFeatureKeyUseCase).refreshAbFeatures(
                                    callback = { DispatchingLambda(11, viewModel).invoke(null) })
                                (useCases.postSignIn as AuthTokenStore).refreshFcmToken()
                                return
                            }
                            // Outside debug mode, the flags set below are applied before the intro
                            // screen starts, and this activity finishes after it.
                            val intent = (
                                Intent(activity, IntroActivity::class.java)).apply {
                                setFlags(268468224)
                            }
                            activity.startActivity(intent)
                            activity.finish()
                        }
                        is Event2.Retry -> {
                            // Logs out of the SNS session before asking for authentication again,
                            // so the dialog starts from a clean sign-in.
                            activity.snsManager.logout()
                            activity.showSnsAuthPrompt()
                        }
                        is Event2.Dismissed -> {
                            val builder = AlertDialog.Builder(activity).apply {
                                setTitle(null as CharSequence?)
                                setMessage(null as CharSequence?)
                                val spannable = SpannableStringBuilder()
                                val span = StyleSpan(1)
                                val length = spannable.length
                                spannable.append(activity.getString(R.string.id_lostPasswordFwcs_title))
                                // The style span covers exactly the title text just appended, from
                                // the length before the append to the length after it.
                                spannable.setSpan(span, length, spannable.length, 17)
                                val message = SpannedString(spannable)
                                setNegativeButton(
                                    message,
                                { _, _ -> activity.finish() })
                            }
                            val alertDialog = builder.create()
                            if (!alertDialog.isShowing) {
                                builder.show()
                                return
                            }
                            return
                        }
                        is Event2.Idle -> {
                            // `activity.moveToResult(null, null)` dropped - no AccountRecoveryActivity version holds it and
                            // nothing posts Event2.Idle (1 line).
                        }
                    }
                }
            // else (kind 29, FilterActivity's view actions) moved: its body is FilterActivity.onViewAction, which the
            // activity now observes with itself; any other kind failed the FilterActivity cast there.
            else -> Unit
        }
    }
}
