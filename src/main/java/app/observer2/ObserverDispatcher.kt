package app.observer2

import accountquestion.QuestionEvent
import app.dispatch.TaggedAction
import android.content.Intent
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import busevents.MembershipJoinedEvent
import app.util3.ConsumableEvent
import app.ui.creditcard.creditCardList
import app.dialog3.CommonDialog
import common.handleCommonEvent
import sale.bus.EventBus
import app.follow.artist.FollowArtistFragment
import followevents.FollowEvent
import app.favorite3.FollowArtistItem
import giftcardpointevents.DorveZoEvent
import gift.list.ui.GiftListFragment
import giftlistevents.GiftListEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordConfigureType
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListActivity
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType
import kr.zalnobex.me.idus.presentation.giftcard.point.view.DorveZoActivity
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import kr.zalnobex.me.idus.scheme.AppNavigator
import app.ui.creditcard.DPlusJoinBottomSheet
import membershipstate.MembershipEvent
import brireto.CyneRenFragment
import app.dispatch2.ActionRunnable
import app.search.event.SearchEffect
import app.search.home2.SearchHomeFragment
import searchhomeevents.SearchHomeEvent
import app.filter.listener.SortBottomSheet
import common.CommonEvent
import app.result5.UiEvent
import app.result5.BaseState
import action.ViewAction
import surveyevent.SurveyParentEvent
import app.survey.ui.SurveyKeywordFragment
import app.survey2.SurveyFragment
import trialcompleteevents.ApplyCompleteEvent
import app.lantevik.event.LanteVikEvent
import app.lantevik.apply.ApplyAction
import app.product.ui.ProductEvent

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
                    val action = it as BaseState
                    (target as CyneRenFragment).handleEffect(action)
                }
            }
            2 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as UiEvent
                    with(target as SurveyKeywordFragment) {
                        when (event) {
                            is SurveyParentEvent.MovePrevious -> navigate(MoveType.PREVIOUS)
                            is SurveyParentEvent.MoveNext -> navigate(MoveType.NEXT)
                            else -> Unit
                        }
                    }
                }
            }
            // Kind 3 (CheckoutActivity's coupon/payment actions: PaymentRequestListener, CouponConfirmListener and CheckoutSubmitCallback exist in no version) is built by nothing; dropped.
            // Kind 4 (FeedListFragment's story and tag-product events: the fragment, TagSheetDismissListener and feedevents.FeedEvent exist in no version) is built by nothing; dropped.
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
                                AppNavigator.mainScreen?.invoke(R.id.menu_gift_recommend, null)
                            }
                        }
                    }
                }
            }
            // Kind 6 (FavoriteFilterBottomSheetFragment's filter confirm: FilterSheetEvent and FavoriteEvent.ApplyFilter exist in no version) is built by nothing; dropped.
            7 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as SearchHomeFragment) {
                    when (event) {
                        is SearchHomeEvent.RecommendArtistClick -> {
                            stateViewModel
                            // the artist id is always missing here, so this branch always fails
                            SearchEffect.ShowArtistDetail(null!!)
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
                            val shared = stateViewModel
                            // Clicking a keyword resets the shared search state first: query,
                            // channel, reference, filter and sort. Every recommended keyword
                            // therefore starts an unfiltered search; the keyword and its channel
                            // are written only after the reset.
                            shared.searchTextField.set("")
                            shared.keywordChannel = KeywordChannel.user
                            shared.selectedReference = null
                            shared.selectedFilter = null
                            shared.selectedSort = null
                            shared.searchTextField.set(keyword)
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
                            val shared = stateViewModel
                            shared.searchTextField.set("")
                            shared.keywordChannel = KeywordChannel.user
                            shared.selectedReference = null
                            shared.selectedFilter = null
                            shared.selectedSort = null
                            shared.searchTextField.set(keyword)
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
                                    val shared = stateViewModel
                                    // Same reset-then-set order as for the recommended and trend
                                    // keywords, with the channel recorded as recent.
                                    shared.searchTextField.set("")
                                    shared.keywordChannel = KeywordChannel.user
                                    shared.selectedReference = null
                                    shared.selectedFilter = null
                                    shared.selectedSort = null
                                    shared.searchTextField.set(keyword)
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
                                    cancelable = false,
                                    contentTitle = title,
                                    showFirstFlag = true,
                                    fourthLabel = cancelText,
                                    fifthLabel = deleteText,
                                    thirdAction = { onDelete.invoke(); Unit }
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
            // Kind 9 (ZalnoTraFragment's list actions: ListSorting, IndexedComparator and ZalnoTraSubmitCallback exist in no version) is built by nothing; dropped.
            // Kind 10 (SurveyActivity's cancel dialog: SurveyEvent.ShowCancelDialog, SurveyClickAction, DismissDialogAction and ViewClickExtensions exist in no version) is built by nothing; dropped.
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
                            membershipInfo.eventListener.onEntityUpdated(MembershipEvent.Joined)
                            dismiss()
                        }
                        is MembershipEvent.ShowContent -> {
                            // The sheet's content (what ComposeLambdaHolder kind 6 draws), given as a
                            // composable lambda.
                            binding.composeView.setContent { creditCardList(viewModel) }
                        }
                        is MembershipEvent.OpenUrl -> {
                            val url = action.url
                            // The sheet holds no page title: the page opens under its own title.
                            if (url != null) context?.let {
                                WebViewClientActivity.Navigator.start(it, url)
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
            // Kind 14 (SignInFragment's actions: no version holds a public handleAction, only the private handleState) is built by nothing; dropped.
            15 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as UpSellProductListActivity) {
                    when (event) {
                        is ProductEvent.ShowDetails -> {
                            val product = event.item.productResponse
                            val link = product.uuid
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
            // Kind 16 (SearchActivity's search effects: KeywordRepository and SearchLoadCallback exist in no version) is built by nothing; dropped.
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
                        is SurveyParentEvent.MovePrevious -> moveTo(MoveType.PREVIOUS)
                        is SurveyParentEvent.MoveNext -> moveTo(MoveType.NEXT)
                    }
                }
            }
            // Kind 19 (ExhibitionDetailActivity's actions: no version holds handleAction, only the companion's private handleEvent) is built by nothing; dropped.
            // Kind 20 (OrderCancelInfoActivity's cancel events: CancelRequestListener and OrderStatusChangedEvent exist in no version) is built by nothing; dropped.
            // Kind 21 (NotificationListActivity's list events: InformationPopupContent exists in no version) is built by nothing; dropped.
            // Kind 22 (PaymentWebActivity's payment events: PaymentWebEvent and PaymentResult exist in no version) is built by nothing; dropped.
            23 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as CommonEvent
                    handleCommonEvent(target as LogInActivity, event)
                }
            }
            // Kind 24 (HomeBannerListActivity's banner click: no BannerEvent version holds Click(banner)) is built by nothing; dropped.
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
                // Built by CommentListActivity only: the event is consumed here; the line that cast
                // its target to LanteVikMainActivity was a misjoin and is dropped.
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()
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
            val adapter = this.adapter
            when (state) {
                is FollowEvent.Update -> {
                    adapter.clearItems()
                    adapter.addItems(state.items as List<FollowArtistItem>)
                }
                is FollowEvent.Reload -> {
                    // A headerPosition of -1 makes the decoration forget the recommend header it
                    // tracked before the list is rebuilt.
                    followDecoration.headerPosition = -1
                    binding.list.scrollToPosition(0)
                    // Posted so that it runs after the scroll to position 0 has been applied.
                    binding.list.post(ActionRunnable(16, this))

                    adapter.clearItems()
                    adapter.addItems(state.items as List<FollowArtistItem>)
                }
            }
        }
    }
}
