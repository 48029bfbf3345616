package app.observer

import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import java.text.SimpleDateFormat
import java.util.Locale

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.loyalty.LoyalType
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.artist.follow.view.ArtistFollowBottomSheet
import kr.zalnobex.me.idus.presentation.artist.main.notice.CyreNixBottomSheet
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity
import kr.zalnobex.me.idus.presentation.common.dialog.fullimage.FullImageDialog
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity
import kr.zalnobex.me.idus.presentation.common.shipping.ShippingDateCalendarDialog
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.email.view.FindEmailFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view.FriendInviteRankActivity
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.order.refund.view.OrderRefundActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.AffiliateCouponBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActionRunnable
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.push.inappmessaging.InAppMessageType
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import kr.zalnobex.me.idus.presentation.signout.view.SignOutActivity
import kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

import app.artist.main.ArtistMainEvent
import sale.bus.EventBus
import app.event4.GoToWorksFragment
import catchevent.CatchEventViewModel
import app.category.recent.DismissClickListener
import androidx.core.content.ContextCompat
import constraint.applyToLayout
import content.ContentFragment
import coupon.CouponEvent
import databinding.LayoutCatchEventViewBinding
import app.detail.event.DetailEvent
import app.detail.event.PriceAction
import app.detail.event.PurchaseEvent
import app.dialog3.CommonDialog
import app.dialog3.DialogState
import app.dialog3.InformationPopupDialog
import common.handleCommonEvent
import checkout.ui.DialogClickListener
import app.result5.BaseState
import common.CommonEvent
import app.result5.UiEvent
import eventbanner.ActionInvoker
import eventbanner.AlertSucceedTask
import eventbanner.EventBannerController
import app.collect.DialogUtils
import app.filter.listener.FilterIntentModel
import app.filter.listener.SortBottomSheet
import filter.state.FilterEvent
import account.find.model.MessageBase
import giftcard.SentCardEvent
import giftcarddetail.SentGiftCardEvent
import dratarex.DrataRexEvent
import inappmessage.InAppMessageViewModel
import kakao.share.KakaoShareHelper
import landing.LandingPageEvent
import app.logging2.AppLog
import kr.zalnobex.me.idus.presentation.artist.follow.view.ArtistFollowCouponDialog
import imageitem.ImageItemViewModel
import filterquery.buildQuery
import app.state.ViewState
import app.review.write2.ReviewWriteBaseModel
import app.coupon.sent.SentCouponFragment
import user.session.UserSession
import app.share2.ShareAction
import app.feed.event2.FeedEvent
import signout.SignOutEvent
import account.signin.SignInAction
import story.StoryEvent
import app.survey.ui2.SurveyUserGroupFragment
import surveyevent.SurveyParentEvent
import app.tab.SubTitleTabFactory
import app.bindings.CountDownTimerCompat
import toolbar.setReviewTabCount
import app.ui.magazine.DimensionUtils
import app.util3.ConsumableEvent
import extensions.orDefault
import app.util3.setInvisible
import app.util3.setVisible
import app.util3.toBooleanOrFalse
import app.model.IntentLauncher
import app.model.ToastPresenter
import app.model.vibrate
import solvevia.SolveViaEvent

/**
 * Common Observer class handling component state changes.
 * Some is currently Activity, fragment and viewmodel-related observer integrated.
 **/
@Suppress("UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
class StateObserver(
    val caseType: Int,
    val target: Any
) : Observer<Any?> {
    /**
     * Each caseType is tied to one target type, and target is cast without a check. A mismatched
     * pair throws ClassCastException on the first event. Most branches read the event through
     * getContentIfNotHandled, so each event is handled at most once even if the observer is
     * attached again.
     */
    override fun onChanged(o: Any?) {
        // caseType selects the screen whose one-shot events this observer handles.
        when (caseType) {
            0 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as BaseState
                    (target as ProductDetailActivity).apply {
                        when (output) {
                            is DetailEvent.ShowFilterSheet -> {
                                InformationPopupDialog(this, output.filter, 106).show()
                            }
                            is DetailEvent.MoveToLogin -> {
                                val intent = Intent(this, LogInActivity::class.java)
                                // The invite code extra is put explicitly as null.
                                intent.putExtra("key_invite_code", null as String?)
                                startActivity(intent)
                            }
                            is DetailEvent.ShowMessage -> {
                                reviewLauncher.launch(
                                    Intent(this, ReviewWriteActivity::class.java)
                                        .putExtra(
                                            "review_write_base",
                                            ReviewWriteBaseModel(productUuid, output.message, null)
                                        )
                                )
                            }
                            is DetailEvent.ShowAdPayload -> {
                                ArtistFollowBottomSheet().show(output.adPayload, supportFragmentManager)
                            }
                            is DetailEvent.Dismiss -> {
                                Toast.makeText(this, null as CharSequence?, Toast.LENGTH_SHORT).show()
                            }
                            is DetailEvent.SelectPurchaseOption -> {
                                (supportFragmentManager.findFragmentById(R.id.fragment_option_sheet)
                                    as? PurchaseOptionBottomSheet)?.selectPurchaseType(output.purchaseType)
                            }
                            is DetailEvent.ProductItemsLoaded -> {
                                this.submitItems(output.priviLiaViewModels)
                            }
                            is DetailEvent.ProductListLoaded -> {
                                // While more pages are coming, the first visible row is saved
                                // before each partial submit. On the last page the list is
                                // scrolled back to that row, offset by the header height. This
                                // keeps the reader in place while the list fills in.
                                if (output.hasMore) {
                                    val linearLayoutManager = binding.rvProductInfo.layoutManager as? LinearLayoutManager
                                    savedScrollPosition = linearLayoutManager?.findFirstVisibleItemPosition() ?: -1
                                    submitItems(output.priviLiaViewModels)
                                } else {
                                    submitItems(output.priviLiaViewModels)

                                    // -1 is the sentinel for "no position saved". When it is set,
                                    // the final submit keeps whatever scroll position the list
                                    // has.
                                    if (savedScrollPosition != -1) {
                                        val linearLayoutManager = binding.rvProductInfo.layoutManager as? LinearLayoutManager
                                        linearLayoutManager?.scrollToPositionWithOffset(savedScrollPosition, headerHeight)
                                        // Cleared after use so a later final load does not jump
                                        // back to a stale position.
                                        savedScrollPosition = -1
                                    }
                                }
                            }
                            is DetailEvent.SetEnabled -> {
                                val enabled = output.enabled
                                fixedToolbar = enabled

                                // Both listeners are removed before exactly one is added back.
                                // Repeated SetEnabled events therefore never leave two scroll
                                // listeners on the list.
                                binding.rvProductInfo.removeOnScrollListener(fixedToolbarScrollListener)
                                binding.rvProductInfo.removeOnScrollListener(defaultScrollListener)

                                // 48dp is added to both top margins below when the toolbar is
                                // fixed. Enabled gives the welcome message 10dp + 48dp and the
                                // bound view 40dp + 48dp. Disabled gives 10dp and 40dp.
                                val act = DimensionUtils.dpToPx(this, 48)
                                when (enabled) {
                                    true -> {
                                        // The top offset is 0 with a fixed toolbar and 55dp
                                        // otherwise.
                                        topOffset = DimensionUtils.dpToPx(this, 0)
                                        binding.rvProductInfo.addOnScrollListener(fixedToolbarScrollListener)
                                        this.showOpaqueToolbar()
                                        binding.ctProductDetail.applyToLayout(R.id.rv_product_info, R.id.include_toolbar)
                                    }
                                    else -> {
                                        topOffset = DimensionUtils.dpToPx(this, 55)
                                        val recyclerView = binding.rvProductInfo
                                        recyclerView.addOnScrollListener(defaultScrollListener)
                                        // Without a fixed toolbar, the starting toolbar style
                                        // follows the current scroll. Past the header height it is
                                        // opaque, otherwise transparent.
                                        if (recyclerView.computeVerticalScrollOffset() > this.headerHeight) {
                                            this.showOpaqueToolbar()
                                        } else {
                                            this.showTransparentToolbar()
                                        }
                                        binding.ctProductDetail.let {
                                            val constraintSet = ConstraintSet()
                                            constraintSet.clone(it)
                                            constraintSet.connect(R.id.rv_product_info, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                                            constraintSet.applyTo(it)
                                        }
                                    }
                                }
                                binding.ctProductDetail.let {
                                    val constraintSet = ConstraintSet()
                                    constraintSet.clone(it)
                                    // Drops the welcome message's top constraint and margins.
                                    constraintSet.clear(R.id.compose_welcome_message, ConstraintSet.TOP)
                                    constraintSet.applyTo(it)

                                    // After the old constraints are cleared, the welcome message
                                    // is anchored under the toolbar when fixed and under the top
                                    // line otherwise.
                                    when (enabled) {
                                        true -> {
                                            it.applyToLayout(
                                                R.id.compose_welcome_message,
                                                R.id.include_toolbar
                                            )
                                        }
                                        else -> {
                                            it.applyToLayout(
                                                R.id.compose_welcome_message,
                                                R.id.v_top_line
                                            )
                                        }
                                    }
                                }
                                var topMargin = DimensionUtils.dpToPx(this, 10)
                                if (enabled) {
                                    topMargin += act
                                }
                                val welcomeMessage = binding.composeWelcomeMessage
                                val welcomeParams = welcomeMessage.layoutParams as ConstraintLayout.LayoutParams
                                welcomeParams.topMargin = topMargin
                                // The params are assigned back so the view requests a new layout.
                                // Changing the field alone does not trigger one.
                                welcomeMessage.layoutParams = welcomeParams
                                topMargin = DimensionUtils.dpToPx(this, 40)
                                if (enabled) {
                                    topMargin += act
                                }
                                val boundView = binding.vBound
                                val boundParams = boundView.layoutParams as ConstraintLayout.LayoutParams
                                boundParams.topMargin = topMargin
                                boundView.layoutParams = boundParams
                            }

                            is DetailEvent.ShowToast -> {
                                ToastPresenter(this, this).apply {
                                    showToast(output.toastMessage)
                                }
                            }

                            is DialogState.EmptyCouponState -> finish()

                            is DetailEvent.ShowOptionPicker -> {
                                affiliateCouponSheet = AffiliateCouponBottomSheet(this, output.option)
                                if (affiliateCouponSheet?.isShowing == false) affiliateCouponSheet?.show()
                            }

                            is CouponEvent.ShowVoucher -> {
                                // The sheet is dismissed only while the activity is not finishing
                                // and the sheet is showing. A null sheet counts as not showing.
                                if (!this.isFinishing && affiliateCouponSheet?.isShowing.toBooleanOrFalse()) {
                                    affiliateCouponSheet?.dismiss()
                                }
                                // The reference is dropped whether or not a dismiss happened, so
                                // the next ShowOptionPicker builds a new sheet.
                                affiliateCouponSheet = null
                                // The session singleton is created and stored on first use if none
                                // exists yet.
                                val session = UserSession.instance ?: UserSession().also { UserSession.instance = it }
                                val bearerToken = UserSession.getUserInfo(session)?.bearerToken
                                // The affiliate code is kept by default. It is removed only when a
                                // non-empty token differs from the fixed value.
                                var keepAffiliateCode = true
                                try {
                                    if (bearerToken != null && "" != bearerToken) {
                                        keepAffiliateCode = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == bearerToken
                                    }
                                } catch (e: Exception) {
                                }
                                if (!keepAffiliateCode) {
                                    // Removing the extra from the activity's own intent means
                                    // later reads of that intent no longer see the code.
                                    intent.removeExtra("affiliate_code")
                                }
                            }

                            is DetailEvent.ShowDelayedShareTooltipMessage -> {
                                binding.rvProductInfo.postDelayed(ProductDetailActionRunnable(this),
                                    500L)
                            }

                            is DetailEvent.ProductLoaded -> {
                                // Tabs are rebuilt on every ProductLoaded, one view per entry in
                                // tabInfo.tabs, in list order.
                                val tabLayout = binding.layoutTab.tabLayout
                                tabLayout.removeAllTabs()
                                tabLayout.removeOnTabSelectedListener(tabSelectedListener)

                                for (subTabModel in productDetailViewModel.tabViewModel.tabs) {
                                    val view = SubTitleTabFactory.createTabView(tabLayout, subTabModel.type.getTitle())
                                    tabLayout.addTab(view)
                                }

                                // The review count is applied only when the selected tab index is
                                // above 0.
                                if (productDetailViewModel.tabViewModel.selectedPosition.get() > 0) {
                                    tabLayout.setReviewTabCount(productDetailViewModel.tabViewModel.tabs, productDetailViewModel.tabViewModel.selectedPosition.get())
                                }

                                tabLayout.addOnTabSelectedListener(tabSelectedListener)
                                // The purchase sheet gets its data only through this event. It
                                // carries the current coupon and keyword values at the moment the
                                // product loads.
                                purchaseEvents().sendEvent(PurchaseEvent.PurchaseFlow(
                                    output.productData,
                                    output.userUuid,
                                    output.checkoutConfig,
                                    output.referrer,
                                    productUuid,
                                    coupons.value,
                                    keywordSection.value))

                                val adapter = productDetailViewModel.impressionAdapter.get()
                                adapter?.boundView = binding.vBound
                            }

                            is DetailEvent.SelectTab -> {
                                productDetailViewModel.tabViewModel.selectedPosition.set(output.tabIndex)
                            }
                            is DetailEvent.ToggleFlag -> {
                                // A null flag is treated like false and clears the title.
                                if (output.enabled == true) {
                                    binding.includeToolbar.toolbar.title =
                                        productDetailViewModel.productInfo?.productInfo?.productName ?: ""
                                } else {
                                    binding.includeToolbar.toolbar.title = null
                                }
                            }
                            is DetailEvent.ShowEmptyCommentDialog -> {
                                val itemViewModel = output.itemViewModel
                                val fragmentManager = supportFragmentManager
                                if (fragmentManager.isStateSaved) return@let

                                val bottomSheet = fragmentManager.findFragmentByTag("BUNDLE_DISCOUNT_NUDGING_BOTTOM_SHEET") as? ProductDetailBottomSheet
                                // If a sheet exists under the tag and is added, its selection is
                                // updated in place. If none exists, a new sheet is shown. If one
                                // exists but is not added, nothing happens.
                                when {
                                    bottomSheet?.isAdded == true -> {
                                        if (bottomSheet.isAdded) {
                                            val priceViewModel = bottomSheet.viewModel()
                                            priceViewModel.selectedItem.set(itemViewModel)
                                            priceViewModel.sendEvent(PriceAction.ItemSelected(itemViewModel))
                                        } else {
                                            bottomSheet.itemViewModel = itemViewModel
                                        }
                                    }
                                    bottomSheet == null -> {
                                        val nudgingBottomSheet = ProductDetailBottomSheet()
                                        nudgingBottomSheet.itemViewModel = itemViewModel
                                        DialogUtils.show(nudgingBottomSheet, fragmentManager, "BUNDLE_DISCOUNT_NUDGING_BOTTOM_SHEET")
                                    }
                                }
                            }
                            is DetailEvent.EventInfoLoaded -> {
                                val eventInfo = output.eventInfo
                                // The banner and its scroll listener are set up only once. Later
                                // EventInfoLoaded events are ignored while a banner exists.
                                if (eventBanner == null) {
                                    eventBanner = EventBannerController(binding.vCatchEventBound, eventInfo)
                                    binding.rvProductInfo.addOnScrollListener(catchEventScrollListener)
                                }
                            }
                            is DetailEvent.EventVerified -> {
                                val verifyEvent = output.verifyEvent
                                // Nothing happens if no banner has been created yet.
                                eventBanner?.let { banner ->
                                    val catchEventViewModel = CatchEventViewModel(verifyEvent.title ?: "", verifyEvent, productDetailViewModel)
                                    val container = banner.container
                                    try {
                                        val catchEventBinding =
                                            LayoutCatchEventViewBinding.inflate(LayoutInflater.from(container.context))
                                        catchEventBinding.setViewModel(catchEventViewModel)
                                        banner.binding = catchEventBinding
                                        container.setVisible(true)
                                        TransitionManager.beginDelayedTransition(container, Fade())
                                        val eventView = banner.binding?.root
                                        val gravities = banner.gravities
                                        // The event view appears at a randomly chosen gravity.
                                        val gravity = gravities[gravities.indices.random()]
                                        // -2 is WRAP_CONTENT for both width and height.
                                        container.addView(eventView, FrameLayout.LayoutParams(-2, -2, gravity))
                                        banner.binding?.root?.let { root ->
                                            root.setInvisible(false)
                                            // The view starts fully transparent. The task posted
                                            // on the root runs after the view is attached and laid
                                            // out.
                                            root.alpha = 0.0f
                                            root.post(AlertSucceedTask(0, root))
                                        }
                                        container.context.vibrate(500L)
                                        val timer = CountDownTimerCompat(20L, ActionInvoker(0, banner), 6)
                                        timer.start()
                                        banner.timer = timer
                                    } catch (e: Exception) {
                                        // Any failure while inflating, adding or starting the
                                        // timer is only logged, and the event is otherwise
                                        // dropped.
                                        AppLog.logException(e)
                                    }
                                }
                            }
                            is DetailEvent.EventRewardReceived -> {
                                val rewardEvent = output.rewardEvent
                                val imageItemViewModel = ImageItemViewModel(vo = rewardEvent.eventInfo?.name ?: "",
                                                                            photoUrl = rewardEvent.imageUrl ?: "",
                                                                            contentUrl = rewardEvent.linkUrl ?: "",
                                                                            productDetailViewModel = productDetailViewModel)
                                FullImageDialog(this, imageItemViewModel, showReviewTab = false, eventBanner = true).show()
                            }
                            is DetailEvent.CreateLoyaltyWelcomeMessage -> {
                                productDetailViewModel.loyaltyInfo.loyalType.get()?.let { loyalType ->
                                    if (loyalType == LoyalType.LOYAL_POTENTIAL || loyalType == LoyalType.LOYAL_PATRON) {
                                        binding.composeWelcomeMessage.setContent {
                                            WelcomeMessage(loyalType = loyalType, activity = this)
                                        }
                                    }
                                }
                            }
                            is DetailEvent.ShowMessage2 -> {
                                IntentLauncher.showMessage(this, getString(R.string.idEr_018_insertError1))
                            }
                            is DetailEvent.WriteCommentSucceed -> {
                                onCommentPosted()
                                ToastPresenter(this, this).showToast(getString(R.string.posted_comment))
                            }
                            is DetailEvent.ScrollToCommentSection -> {
                                scrollToSection(DetailViewType.PRODUCT_COMMENT)
                            }
                            is DetailEvent.FailedWriteComment -> {
                                CommonDialog(
                                    this,
                                    cancelable = false,
                                    contentBody = getString(R.string.idEr_App_Failure),
                                    showFirstFlag = true,
                                    fifthLabel = getString(R.string.id_000_ok1),
                                    showSecondFlag = false
                                ).show()
                            }
                            is DetailEvent.ResultMessageReceived -> {
                                val inAppMessageViewModel = InAppMessageViewModel(
                                    type = InAppMessageType.SHORT_SIMPLE,
                                    title = output.resultMessage.title ?: "",
                                    body = output.resultMessage.message ?: "",
                                    imageUrl = "",
                                    scheme = "",
                                    crmId = "",
                                )
                                inAppMessagingDisplay.display(inAppMessageViewModel)
                            }
                            is DetailEvent.LoadedActivityMission -> {
                                // The mission scroll listener is added on every
                                // LoadedActivityMission event, along with a new global layout
                                // listener.
                                binding.rvProductInfo.addOnScrollListener(missionScrollListener)
                                binding.ctProductDetail.let {
                                    it.viewTreeObserver.addOnGlobalLayoutListener(ScrollListenerLayout(it, this))
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                (o as ConsumableEvent<*>?)?.let {
                    (target as PurchaseOptionBottomSheet).apply {
                        // Unlike the other branches, this one reads content without consuming it.
                        // An event that is delivered again, for example on re-observation, runs
                        // its action again.
                        it.content?.let { _output ->
                            val output = (_output as BaseState)
                            when (output) {
                                is PurchaseEvent.PurchaseFlow -> {
                                    viewModel.setPurchaseData(
                                        output.productData,
                                        output.userUuid,
                                        output.checkoutConfig,
                                        output.referrer,
                                        output.productUuid,
                                        output.searchWord,
                                        output.keywordChannel
                                    )
                                }
                                PurchaseEvent.ConfirmPurchase -> {
                                    this.proceedPurchase()
                                }
                                PurchaseEvent.ClearOptions -> {
                                    binding.clDepth2.rvPurchaseOption.also { rvOption ->
                                        rvOption.viewTreeObserver.addOnGlobalLayoutListener(ClearOptionsLayoutListener(rvOption, this))
                                    }
                                    viewModel.updateOptionState(false)
                                }
                                PurchaseEvent.ShowPurchaseSheet -> {
                                    viewModel.updateOptionState(false)
                                }
                                is PurchaseEvent.SetPurchaseFlag -> {
                                    val purchaseViewModel = viewModel
                                    if (!output.flag) {
                                        purchaseViewModel.needsOptionReset = true
                                    }
                                }
                                is PurchaseEvent.SetDeliveryDate -> {
                                    shippingViewModel().shippingDateArgs?.let {
                                        it.selectedDate = output.date
                                        it.calendarModel.selectedDate = output.date
                                        ShippingDateCalendarDialog().show(it, parentFragmentManager)
                                    }
                                    logger().logDeliveryDateClicked(output.productUuid, output.memo)
                                }
                                is PurchaseEvent.SetDeliveryInfo -> {
                                    val deliveryLogger = logger()
                                    // The date is formatted as yyyy-MM-dd with the Korean locale.
                                    // A null date or a formatting failure is logged as an empty
                                    // string.
                                    val dateText = output.date?.let { date ->
                                        try {
                                            SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(date)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }
                                    deliveryLogger.logDeliveryDateConfirmed(date = dateText ?: "",
                                                                            defaultDate = output.productUuid,
                                                                            productUuid = output.memo,
                                                                            artistUuid = output.address)
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as UiEvent
                    (target as LandingPageActivity).apply {
                        when (output) {
                            is LandingPageEvent.Close -> {
                                viewModel.apply {
                                    isLandingPageClosed = true
                                    // The closed state is also written to preferences so it
                                    // outlives this screen.
                                    preferences.setBooleanValue("IDCE_sNNV2", true)
                                }
                                this.finish()
                            }
                            is LandingPageEvent.ResultAction -> {
                                finish()
                            }
                        }
                    }
                }
            }
            3 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent((target as ContentFragment).requireContext(), output)
                }
            }
            4 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent(target as PrineLorDetailActivity, output)
                }
            }
            5 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as UiEvent
                    (target as SentGiftCardDetailActivity).apply {
                        when (output) {
                            is SentCardEvent.OpenProduct -> ProductDetailActivity.start(this, output.productUuid)
                            is SentGiftCardEvent.ShareGift -> {
                                val giftShareInfo = output.giftShareInfo
                                // These keys are passed as template arguments, so they must match
                                // the names the share template expects.
                                val templateArgs = HashMap<String, String>()
                                templateArgs["title"] = giftShareInfo.title
                                templateArgs["description"] = giftShareInfo.description
                                templateArgs["image_url"] = giftShareInfo.imageUrl
                                templateArgs["web_domain"] = giftShareInfo.webDomain
                                templateArgs["web_path"] = giftShareInfo.webPath
                                KakaoShareHelper(this).sendTemplate(102268L, templateArgs)
                            }
                            is SentGiftCardEvent.CancelGiftOrder -> {
                                val textClose: String = getString(R.string.gift_order_cancel_header_title)
                                val textDescription = getString(R.string.gift_card_cancel_message)
                                val okButtonLabel = getString(R.string.cancel_order)
                                val cancelButtonLabel = getString(R.string.id_003_close1)
                                CommonDialog(
                                        this,
                                        contentTitle = textClose,
                                        contentBody = textDescription,
                                        showFirstFlag = true,
                                        fifthLabel = okButtonLabel,
                                        fourthLabel = cancelButtonLabel,
                                        thirdAction = { ThunkFunction0(8, this@apply).invoke(); Unit }
                                ).run {
                                    // Showing a dialog on a destroyed activity would fail, so the
                                    // dialog is skipped then.
                                    if (!this@apply.isDestroyed)
                                        show()
                                }
                            }
                            is SentCardEvent.ShowError -> {
                                CommonDialog(
                                        this,
                                        contentBody = output.message,
                                        gravity = Gravity.CENTER,
                                        showFirstFlag = true,
                                        fifthLabel = getString(R.string.id_000_ok1),
                                        drawable = ContextCompat.getDrawable(this, R.drawable.selector_ids_rectangle_button_primary),
                                        textColor = resources.getColor(R.color.white, null)
                                ).show()
                            }
                        }
                    }
                }
            }
            6 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as UiEvent
                    (target as ArtistFollowCouponDialog).apply {
                        when (output) {
                            is StoryEvent.OpenScheme -> {
                                this.context?.let { DeepLinkHandler.openUri(it, output.uri) }
                            }
                            is StoryEvent.OpenComments -> {
                                val targetUuid = output.targetUuid
                                activity?.let {
                                    val intent = Intent(it, CommentListActivity::class.java)
                                    intent.putExtra("KEY_TARGET_UUID", targetUuid)
                                    intent.putExtra("KEY_ARTIST_UUID", artistUuid.value)
                                    intent.putExtra("KEY_STYLE", 2)
                                    it.startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as BaseState
                    (target as SolveViaListActivity).apply {
                        when (output) {
                            is SolveViaEvent.LoginRequired -> {
                                val intent = Intent(this, LogInActivity::class.java)
                                intent.putExtra("key_invite_code", null as String?)
                                startActivity(intent)
                            }
                            is SolveViaEvent.ListLoaded -> {
                                // On refresh, endless-scroll paging state and the scroll position
                                // are reset before the items are replaced.
                                if (output.isRefresh) {
                                    endlessScrollListener.value.reset()
                                    binding.list.scrollToPosition(0)
                                }
                                // The adapter is cleared and refilled, so each ListLoaded replaces
                                // the whole list rather than appending.
                                solveViaInfoAdapter.clear()
                                solveViaInfoAdapter.addItems(output.items)
                            }
                        }
                    }
                }
            }
            8 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent(target as OrderRefundActivity, output)
                }
            }
            9 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent(target as SmsAuthActivity, output)
                }
            }
            10 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as BaseState
                    (target as ShortsPlayerActivity).apply {
                        when (output) {
                            is FeedEvent.Idle -> {
                                val intent = Intent(this, LogInActivity::class.java)
                                intent.putExtra("key_invite_code", null as String?)
                                startActivity(intent)
                            }
                            is FeedEvent.ErrorEvent -> {
                                toastPresenter.value?.showToast(output.message)
                            }
                            is FeedEvent.HashTagEvent -> {
                                ArtistFollowBottomSheet().show(output.followInfo, supportFragmentManager)
                            }
                            is FeedEvent.MessageEvent -> {
                                SearchActivity.start(this, output.keyword)
                            }
                        }
                    }
                }
            }
            11 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent((target as SentCouponFragment).requireContext(), output)
                }
            }
            12 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as BaseState
                    (target as SignOutActivity).apply {
                        when (output) {
                            is SignOutEvent.Reset ->{
                                AlertDialog.Builder(this).run {
                                    setMessage(R.string.idCl_SignOutDialog1Desc)
                                    setPositiveButton(R.string.id_000_ok1,
                                                      DialogClickListener(3, this@apply))
                                    create()
                                    show()
                                }
                            }
                            is SignOutEvent.Text ->{
                                AlertDialog.Builder(this).run {
                                    setMessage(output.message)
                                    setPositiveButton(R.string.id_000_ok1, DismissClickListener(1))
                                    create()
                                    show()
                                }
                            }
                            is SignOutEvent.Initial -> {
                                AlertDialog.Builder(this).run {
                                    setMessage(R.string.idCl_SignOutDialogDesc)
                                    setPositiveButton(R.string.idCl_SignOutDialogOK,
                                                      DialogClickListener(3, this@apply))
                                    setNegativeButton(R.string.idCl_SignOutDialogCancle,
                                                      DismissClickListener(2))
                                    create()
                                    show()
                                }
                            }
                        }
                    }
                }
            }
            13 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as UiEvent
                    (target as SignUpFragment).apply {
                        when (output) {
                            is SignInAction.Close -> {
                                this.context?.let {
                                    SmsAuthActivity.launch(
                                        launcher = smsAuthLauncher,
                                        context = it,
                                        entryPoint = "SignUp",
                                        phoneNumber = phoneNumber.value
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The when matches on value, so the order of these branches does not matter.
            20 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent(target as FriendInviteRankActivity, output)
                }
            }
            19 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as UiEvent
                    (target as SurveyUserGroupFragment).apply {
                        when (output) {
                            is SurveyParentEvent.MovePrevious -> navigate(MoveType.PREVIOUS)
                            is SurveyParentEvent.MoveNext -> navigate(MoveType.NEXT)
                        }
                    }
                }
            }
            18 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as BaseState
                    (target as RecommendationListSchemeActivity).apply {
                        val infoAdapter = adapter
                        when (output) {
                            is ViewState.Items -> {
                                infoAdapter.clear()
                                infoAdapter.addItems(output.items)
                            }
                            is ViewState.Loading -> {
                                Intent(this, LogInActivity::class.java).apply {
                                    putExtra("key_invite_code", null as String?)
                                }.also { startActivity(it) }
                            }
                            is ViewState.Failed.Other -> {
                                val recyclerView = binding.list
                                // The list is scrolled to the top before the posted task runs and
                                // the view model refreshes.
                                recyclerView.scrollToPosition(0)
                                recyclerView.post(androidx.fragment.app.i_2(11, this))
                                viewModel.refresh()
                            }
                        }
                    }
                }
            }
            17 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent(target as ArtistSponsorActivity, output)
                }
            }
            16 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent(target as OrderCancelSelectionActivity, output)
                }
            }
            15 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as UiEvent
                    (target as ArtistMainActivity).apply {
                        when (output) {
                            is ArtistMainEvent.HomeClick -> {
                                // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the
                                // front and closes the activities above it. The bus event then
                                // asks it to switch to the works fragment.
                                startActivity(Intent(this, MainActivity::class.java)
                                                  .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                                EventBus.post(GoToWorksFragment())
                            }
                            is ArtistMainEvent.CartClick -> {
                                CartActivity.CartNavigator.startDefault(this)
                            }
                            is ArtistMainEvent.SupportClick -> {
                                val artistUuid = this.artistUuid
                                val artistName = mainViewModel.artistInfo.get().name
                                val intent = Intent(this, ArtistSponsorActivity::class.java).apply {
                                    putExtra("artistUuid", artistUuid)
                                    putExtra("artistName", artistName)
                                }
                                startActivity(intent)
                            }
                            is ArtistMainEvent.MessageClick -> {
                                MessageListActivity.start(this, artistUuid, null)
                            }
                            is ShareAction.Requested2 -> {
                                val shareEvent = output.shareEvent
                                val intent = Intent(this, ShareSnsActivity::class.java)
                                intent.putExtra("intent_key_share_event", shareEvent)
                                startActivity(intent)
                            }
                            ArtistMainEvent.OpenDefaultScheme -> {
                                DeepLinkHandler.openUri(this, null)
                            }
                            is ArtistMainEvent.OpenScheme -> {
                                DeepLinkHandler.openUri(this, output.uri)
                            }
                            is ArtistMainEvent.NoticeClick -> {
                                val artistUserInfoBase = mainViewModel.headerViewModel.get()

                                artistUserInfoBase?.let { data ->
                                    val notice = data.notice
                                    // A missing notice gives empty strings for every key, so the
                                    // sheet still opens with blank fields.
                                    val args = Bundle().apply {
                                        putString("key_badge_label", notice?.badgeLabel ?: "")
                                        putString("key_title", notice?.title ?: "")
                                        putString("key_content", notice?.content ?: "")
                                        putString("key_image_url", notice?.imageUrl ?: "")
                                    }

                                    DialogUtils.show(CyreNixBottomSheet().apply {
                                        arguments = args
                                    }, supportFragmentManager, "CyreNixBottomSheet")
                                }
                            }
                        }
                    }
                }
            }
            14 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as BaseState
                    (target as FindEmailFragment).apply {
                        when (output) {
                            is MessageBase.TextMessage -> {
                                showMessage(output.text)
                            }
                            is MessageBase.TaggedMessage -> {
                                showMessage(output.text.orDefault(getString(R.string.idEr_Default_Error)))
                            }
                        }
                    }
                }
            }
            else -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as UiEvent
                    (target as GiftRecommendActivity).apply {
                        when (output) {
                            is DrataRexEvent.ProductClicked -> {
                                ProductDetailActivity.start(this, output.item.product.uuid)
                            }
                            is FilterEvent.FilterClicked -> {
                                val filterType = output.filter.type
                                val giftTarget = viewModel.giftTarget
                                val calleRel = viewModel.calleRel
                                val uuid = surveyUuid.value
                                val filterIntentModel = FilterIntentModel(
                                    "GIFT_SURVEY",
                                    filterType = filterType,
                                    surveyUuid = uuid,
                                    giftTarget = giftTarget,
                                    calleRel = calleRel
                                )
                                // SORT opens a sort bottom sheet over this screen. Any other
                                // filter type launches FilterActivity through the result launcher.
                                if (filterType == "SORT") {
                                    val sortViewModel = sortSharedViewModel.value
                                    val giftViewModel = viewModel
                                    // The selected filters are copied before base filters are
                                    // removed, so the view model's own set is left unchanged. The
                                    // query then holds only user-chosen filters.
                                    val filters = giftViewModel.selectedFilters.toMutableSet()
                                    filters.removeAll(giftViewModel.baseFilters.items())
                                    sortViewModel.setQuery(filters.buildQuery())
                                    sortSharedViewModel.value.filterModel.set(filterIntentModel)
                                    DialogUtils.show(SortBottomSheet(), supportFragmentManager, "SORT_BOTTOM_SHEET_FRAGMENT")
                                } else {
                                    val launcher = filterLauncher
                                    val giftViewModel = viewModel
                                    val filters = giftViewModel.selectedFilters.toMutableSet()
                                    filters.removeAll(giftViewModel.baseFilters.items())
                                    val queryString = filters.buildQuery()
                                    val intent = Intent(this, FilterActivity::class.java)
                                    intent.putExtra("query_string", queryString)
                                    intent.putExtra("filter_intent_model", filterIntentModel)
                                    launcher.launch(intent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
