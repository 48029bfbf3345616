/*
 * Routes one-shot events from observed LiveData to screen-specific UI work, with the integer kind
 * choosing both the event family and the concrete class that target is cast to. Every numbered
 * branch casts the emitted value to a nullable ConsumableEvent, unwraps it with
 * getContentIfNotHandled and returns early on null, then casts the content to BaseState, UiEvent
 * or ArtistFollowAction before dispatching. Some branches act on the screen directly (adapters,
 * intents, dialogs, toasts), and others hand the event to a method on the screen itself. Because
 * every cast is unchecked, pairing a kind with the wrong target or event type throws
 * ClassCastException on the first emission rather than at construction.
 */
package app.observer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import artist.ArtistMainLauncher
import banner.BannerEvent
import app.productdetail.bundle.BundleDiscountBottomSheetItem
import app.productdetail.bundle.ProductDetailBundleDiscountContainerItemViewModel
import app.categoryshop.view.CategoryShopFragment
import category.shop.action.ShopAction
import app.dialog3.ErrorDialogs
import coupon.CouponEvent
import customengraving.CustomEngravingEvent
import app.detail.event.DetailEvent
import app.collect.DialogUtils
import dratarex.DrataRexEvent
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListViewType
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.daltara.DaltaRaFragment
import photoreviewlist.PhotoReviewListEvent
import app.product.ui.ProductEvent
import refundaccount.RefundAccountEvent
import sale2.SaleFragment
import app.feature.events.ScreenEvent
import searchresult2.SearchResultFragment
import searchresultevent.SearchResultEvent
import app.coupon.sent.SentCouponFragment
import app.lantevik.apply.ApplyEvent
import app.result5.ArtistFollowAction
import uievent.BaseState
import uievent.UiEvent
import keyboard.KeyboardUtils
import app.model.ToastPresenter
import app.model.showMessageDialog
import app.util3.ConsumableEvent

class UiStateObserver(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Observer<Any?> {
    /**
     * Event subtypes that a branch's inner when does not list fall through silently, because each
     * when is used as a statement with no else.
     */
    override fun onChanged(value: Any?) {
        // kind tells which screen target is and which events it handles.
        when (kind) {
            0 -> {
                // The nullable cast lets a null emission through to the early return below, while
                // any non-ConsumableEvent value throws here.
                val observed = value as ConsumableEvent<*>?
                val activity = target as ProductDetailActivity
                // A null result ends the call before the target is touched further, so no UI work
                // happens for it.
                val content = observed?.getContentIfNotHandled() ?: return
                // Content that is not a BaseState throws here instead of reaching the when.
                when (val event = content as BaseState) {
                    // DetailEvent.ShowRecommendBottomSheet: not handled; nothing posts it (the shared view model posts ProductDetailViewEvent.ShowRecommendBottomSheet) and nothing builds kind 0.
                    is DetailEvent.ShowToast -> {
                        // The same activity is passed in both constructor positions of the
                        // presenter.
                        ToastPresenter(activity, activity).showToast(event.message)
                    }
                    is DetailEvent.ShowCouponDialog -> {
                        // The section presenter is read only to supply the product uuid for the
                        // log entry below.
                        val sectionPresenter = activity.getSectionPresenter()
                        // Records a BG event for the add_to_favorite_popup section of the
                        // product_detail page, keyed by the product uuid.
                        KinesisLogger.log(
                            pageName = PageName.product_detail,
                            section = Section.add_to_favorite_popup,
                            eventName = EventName.BG,
                            stringProps = mapOf(PropertyKey.product_uuid to sectionPresenter.productUuid)
                        )
                        // No coupon dialog is shown: ShowCouponDialog carries no coupon.
                    }
                    is DetailEvent.CreateBundleDiscountNudgingBottomSheet -> {
                        // The bundle-discount row is looked up in the live view adapter, so this
                        // only works once that row has been bound into the list.
                        val productDetailViewModel = activity.productDetailViewModel
                        // The safe cast yields null when no row of that type exists or it has
                        // another class, and then nothing is posted.
                        val viewModel = productDetailViewModel.viewAdapter
                            .findByType(DetailViewType.PRODUCT_BUNDLE_DISCOUNT) as? ProductDetailBundleDiscountContainerItemViewModel
                        if (viewModel != null) {
                            // Rather than showing a sheet here, the data is re-posted as a
                            // ShowVoucher event through the same view model, so its observers
                            // decide how to present it.
                            productDetailViewModel.postEvent(
                                DetailEvent.ShowVoucher(
                                    BundleDiscountBottomSheetItem(
                                        bundleDiscountId = viewModel.bundleDiscountId,
                                        bundleDiscountTitle = viewModel.bundleDiscountNudgingTitle,
                                        bundleDiscountImageUrl = viewModel.bundleDiscountImageUrl,
                                        bundleDiscountItemViewModels = ArrayList(viewModel.bundleDiscountItemViewModels.filterIsInstance<app.productdetail.bundle.BundleDiscountItemViewModel>()),
                                        nudgingBundleDiscountItemViewModels = viewModel.nudgingBundleDiscountItemViewModels,
                                        bundleDiscountBannerItemViewModel = viewModel.bundleDiscountBannerItemViewModel
                                            .copy(section = Section.bottomsheet_bundle_benefit),
                                        hasMore = viewModel.hasMoreNudging,
                                        eventNotifier = viewModel.eventNotifier
                                    )
                                )
                            )
                        }
                    }
                }
            }
            1 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                val activity = target as CustomEngravingListActivity
                val footerAdapter = activity.footerAdapter
                val headerAdapter = activity.headerAdapter
                val productAdapter = activity.productAdapter
                when (event) {
                    is CustomEngravingEvent.ShowProducts -> {
                        // The scroll listener is reset before the list is replaced, so its paging
                        // state starts over with the new rows.
                        activity.scrollListener.reset()
                        // Clearing first makes ShowProducts a full replacement, not an append.
                        productAdapter.clearItems()
                        // The unchecked cast is needed because the rows arrive as List<Any>; an
                        // element of another type fails only when the adapter uses it.
                        productAdapter.addItems(event.items as List<app.ui.list2.ViewTypedItem<CustomEngravingListViewType>>) // the event carries the rows as List<Any>
                    }
                    is CustomEngravingEvent.ShowHeader -> {
                        // Header and footer lists are likewise fully replaced on each event.
                        headerAdapter.clearItems()
                        headerAdapter.addItems(event.items)
                    }
                    is CustomEngravingEvent.ShowFooter -> {
                        footerAdapter.clearItems()
                        footerAdapter.addItems(event.items)
                    }
                    is CustomEngravingEvent.NavigateToLogin -> {
                        activity.startActivity(
                            Intent(activity, LogInActivity::class.java).apply {
                                // The explicit String? cast picks the String overload of putExtra,
                                // so the login screen receives the key with a null value.
                                putExtra("key_invite_code", null as String?)
                            }
                        )
                    }
                    is CustomEngravingEvent.ScrollToTop -> activity.binding.rvProducts.scrollToPosition(0) // the product list (the screen's fab scrolls the same view)
                }
            }
            // Kind 2: handled by FindIdPasswordFragment.onFindEvent
            3 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                val activity = target as LanteVikApplyActivity
                when (event) {
                    is ApplyEvent.NavigateToApplyComplete -> {
                        activity.startActivity(
                            Intent(activity, LanteVikApplyCompleteActivity::class.java).apply {
                                // These three extra keys must match the ones
                                // LanteVikApplyCompleteActivity reads.
                                putExtra("extra_announcement_date", event.announcementDate)
                                // Copying into an ArrayList gives putExtra a concrete Serializable
                                // list type.
                                putExtra("extra_recommend_campaigns", ArrayList(event.recommendTrialCampaigns))
                                putExtra("extra_consent_notice_message", event.consentNoticeMessage)
                            }
                        )
                    }
                }
            }
            4 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                val activity = target as RefundAccountChangeActivity
                when (event) {
                    is RefundAccountEvent.ShowBankList -> {
                        // Presents the bank names from the event as a tappable list dialog.
                        AlertDialog.Builder(activity)
                            .apply {
                                // The index which maps straight into bankNames; for example
                                // tapping the second row stores bankNames[1] into the form's
                                // bankName field.
                                setItems(event.bankNames.toTypedArray()) { _, which ->
                                    activity.viewModel.form.bankName.set(event.bankNames[which])
                                }
                                // The positive button carries the cancel label and an empty
                                // listener, so pressing it only dismisses the dialog without
                                // changing the form.
                                setPositiveButton(R.string.cancel) { _, _ -> }
                                create()
                            }
                            .show()
                    }
                    is RefundAccountEvent.ShowToast -> {
                        // A short toast shows the message text as it is.
                        Toast.makeText(
                            activity,
                            event.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    is RefundAccountEvent.ShowMessage -> {
                        showMessageDialog(activity, event.message)
                    }
                    is RefundAccountEvent.Finish -> {
                        // The result is set before finish so the calling screen receives
                        // RESULT_FIRST_USER (value 1) in its activity result.
                        activity.setResult(Activity.RESULT_FIRST_USER)
                        activity.finish()
                    }
                }
            }
            // Kind 5: handled by InputShippingAddressActivity.onAddressEvent
            6 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                // The content must be an ArtistFollowAction; it is passed whole to the shared
                // error dialog helper.
                val event = content as ArtistFollowAction
                val fragment = target as androidx.fragment.app.Fragment // ArtistProfileFragment (nothing builds kind 6; only requireContext is read)
                // requireContext throws if the fragment is not attached when the event arrives.
                ErrorDialogs.showError(fragment.requireContext(), event)
            }
            // Kind 7: handled by ReviewDetailActivity.onReviewDetailState
            // 8: not handled; nothing builds it (SendCouponActivity's sendCoupon; its view model is a StatusViewModel).
            9 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                val fragment = target as CategoryShopFragment
                val adapter = fragment.adapter
                val tabItems = fragment.tabItems
                when (event) {
                    // ShopAction.ProductListAction / RefreshAction: not handled (CategoryTab has no displayOrder; RefreshAction is an object with no items).
                    is ShopAction.ShopItemsAction -> {
                        // Stopping any fling first keeps the list from moving after the jump to
                        // the top.
                        fragment.binding.list.stopScroll()
                        // The scroll to the top runs 100 ms later as a message posted on the list
                        // view, so it executes after the current event handling has returned.
                        fragment.binding.list.postDelayed({ fragment.scrollTopContents() }, 100L)
                    }
                    is ShopAction.NavigateAction -> {
                        // With a null link nothing is attached.
                        event.link?.attach(fragment.binding.list, null) // the tracker the action carries, on the fragment's list
                    }
                }
            }
            10 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                val activity = target as PhotoReviewListActivity
                val adapter = activity.adapter
                when (event) {
                    is PhotoReviewListEvent.ShowPhotoReviews -> {
                        // Resetting the scroll listener before replacing reviews restarts its
                        // paging from the new first page.
                        activity.scrollListener.reset()
                        // Clear followed by add makes each ShowPhotoReviews a full replacement of
                        // the grid.
                        adapter.clearItems()
                        adapter.addItems(event.photoReviews)
                    }
                }
            }
            11 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as ArtistFollowAction
                // The target itself is cast to Context, so it must be a Context subclass.
                ErrorDialogs.showError(target as Context, event) // ShortsPlayerActivity
            }
            // Kind 12: handled by ReviewListActivity.onReviewListEvent
            13 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                // Kind 13 expects UiEvent content, not BaseState, so events from the product,
                // banner and search-result families can all arrive here.
                val event = content as UiEvent
                val fragment = target as SearchResultFragment
                when (event) {
                    is ProductEvent.ShowDetails -> {
                        // Product cards and gift recommendations both open the detail screen
                        // through the fragment's openProductDetail.
                        fragment.openProductDetail(event.item.data.uuid) // the card state's product response uuid
                    }
                    is SearchResultEvent.GiftRecommendClick -> {
                        fragment.openProductDetail(event.item.data.uuid) // the card state's product response uuid
                    }
                    is SearchResultEvent.AiReviewProductClick -> {
                        fragment.openProductDetail(event.productItem.data.uuid)
                    }
                    is SearchResultEvent.ShortcutClick -> {
                        // context is null when the fragment is detached, and then the link is
                        // dropped.
                        fragment.context?.let { context ->
                            DeepLinkHandler.openUri(context, event.link)
                        }
                    }
                    is BannerEvent.OpenLink -> {
                        fragment.context?.let { context ->
                            DeepLinkHandler.openUri(context, event.link)
                        }
                    }
                    is SearchResultEvent.DrataRexSeeAll -> {
                        fragment.context?.let { context ->
                            DeepLinkHandler.openUri(context, event.link)
                        }
                    }
                    is SearchResultEvent.CalleRelSeeAll -> {
                        fragment.context?.let { context ->
                            DeepLinkHandler.openUri(context, event.link)
                        }
                    }
                    is SearchResultEvent.RisingArtistClick -> {
                        // The uuid may be null; in that case no screen is started.
                        val productUuid = event.item.data.uuid
                        // Both the host activity and the uuid must be present before the detail
                        // screen is launched.
                        fragment.activity?.let { activity ->
                            productUuid?.let { productUuid ->
                                ProductDetailActivity.start(
                                    activity,
                                    productUuid
                                ) // start() takes no log properties or referrer
                            }
                        }
                    }
                    is SearchResultEvent.RisingArtistCardAction -> {
                        val userUuid = event.userUuid
                        fragment.context?.let { context ->
                            ArtistMainLauncher.launchArtistMain(context, userUuid, ArtistMainTabs.PRODUCT)
                        }
                    }
                    // SearchResultEvent.HelpClick: not handled (the fragment has no search-history tooltip).
                }
            }
            14 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                (target as SentCouponFragment).onEvent(event)
            }
            15 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                (target as SaleFragment).handleEffect(event)
            }
            16 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as ArtistFollowAction
                val fragment = target as SignUpFragment
                // requireContext throws if the sign-up fragment is detached when the error
                // arrives.
                ErrorDialogs.showError(fragment.requireContext(), event)
            }
            17 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as ArtistFollowAction
                val fragment = target as DaltaRaFragment
                // As with kind 16, the error dialog uses the fragment's required context.
                ErrorDialogs.showError(fragment.requireContext(), event)
            }
            // 18: handled by SimilarProductBottomSheet.onItemEvent, which the sheet observes itself.
            19 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as ArtistFollowAction
                // The activity itself serves as the Context for the error dialog.
                ErrorDialogs.showError(target as ArtistMainActivity, event)
            }
            // 20: not handled; nothing builds it (TrendKeywordActivity.setViewState shows the loaded keywords).
            // Kind 21: handled by FriendInviteActivity.onInviteEvent
            // Kind 22: handled by WritableReviewFragment.onWritableState
            // 23: handled by FilterActivity.onViewEvent, which the activity observes itself.
            24 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                val activity = target as CouponActivity
                when (event) {
                    is CouponEvent.ShowKeyboard -> {
                        // The keyboard opens for the coupon code input view in the activity's
                        // binding.
                        KeyboardUtils.showKeyboard(activity, activity.binding.couponCodeInput)
                    }
                }
            }
            // Kind 25: handled by SurveyUserGroupFragment.onUserGroupState
            26 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                val activity = target as RecommendationListActivity
                when (event) {
                    is ProductEvent.ShowDetails -> {
                        // Uses the item's productResponse uuid, unlike kind 13, which reads
                        // data.uuid.
                        ProductDetailActivity.start(activity, event.item.productResponse.uuid)
                    }
                }
            }
            27 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                (target as BrireToActivity).handleEvent(event)
            }
            28 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                // The target is cast only to Activity, so any activity can pair with kind 28.
                val activity = target as Activity
                when (event) {
                    is ProductEvent.ShowDetails -> {
                        ProductDetailActivity.start(activity, event.item.productResponse.uuid)
                    }
                    is ScreenEvent.Close -> {
                        activity.finish()
                    }
                    is DrataRexEvent.OpenLink -> {
                        DeepLinkHandler.openUri(activity, event.url)
                    }
                    is DrataRexEvent.GoToGiftRecommend -> {
                        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front
                        // and drops the activities above it rather than creating a new one.
                        Intent(activity, MainActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }.also { activity.startActivity(it) }
                        // After MainActivity is started, the gift-recommend menu is selected
                        // through mainScreen; when mainScreen is null the call is skipped and only
                        // the start takes effect.
                        AppNavigator.mainScreen?.invoke(R.id.menu_gift_recommend, null)
                    }
                }
            }
            else -> {
                // Nothing builds any other kind.
                Unit
            }
        }
    }
}
