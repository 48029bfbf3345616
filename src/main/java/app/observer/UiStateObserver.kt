package app.observer

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.transition.TransitionManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import artist.ArtistMainLauncher
import artistprofile.ArtistProfileFragment
import banner.BannerEvent
import app.productdetail.bundle.BundleDiscountBottomSheetItem
import app.productdetail.bundle.ProductDetailBundleDiscountContainerItemViewModel
import app.categoryshop.view.CategoryShopFragment
import category.shop.action.ShopAction
import app.dialog3.InformationPopupDialog
import app.dialog3.ErrorDialogs
import coupon.CouponEvent
import customengraving.CustomEngravingEvent
import app.detail.event.DetailEvent
import app.collect.DialogUtils
import filter.state.FilterEvent
import app.filter.listener.FilterIntentModel
import filterquery.buildQuery
import findidpassword.FindIdPasswordEvent
import friendinvite.FriendInviteEvent
import app.friendinvite.FriendInviteDialogAction
import dratarex.DrataRexEvent
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.common.dialog.fullimage.FullImageDialog
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity
import kr.zalnobex.me.idus.presentation.common.review.sort.ReviewSortBottomSheet
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.coupon.send.view.SendCouponActivity
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view.FriendInviteActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view.FriendInviteRankActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.RecommendBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.daltara.DaltaRaFragment
import ordercancel.OrderCancelEvent
import photoreview.PhotoReviewEvent
import app.photo.review.PhotoReviewSummaryItem
import kr.zalnobex.me.idus.presentation.review.photo.detail.view.PhotoReviewDetailBottomSheet
import photoreviewlist.PhotoReviewListEvent
import app.product.ui.ProductEvent
import refundaccount.RefundAccountEvent
import reviewcomment.ReviewCommentEvent
import reviewdetail.ReviewDetailEvent
import reviewimage.ReviewImageEvent
import reviewlist.ReviewListEvent
import orderreview.model.OrderReviewEvent
import reviewsort.ReviewSortEvent
import app.review.write2.ReviewWriteBaseModel
import sale2.SaleFragment
import app.feature.events.ScreenEvent
import app.search.event.SearchEffect
import searchresult2.SearchResultFragment
import product.list.event.AdEvent
import product.keyword.KeywordEvent
import searchresultevent.SearchResultEvent
import sendcoupon.SendCouponEvent
import app.coupon.sent.SentCouponFragment
import shippingaddress.ShippingAddressEvent
import app.survey.ui2.SurveyUserGroupFragment
import app.talk.trend.TrendKeywordEvent
import app.lantevik.apply.ApplyEvent
import app.result5.ArtistFollowAction
import app.result5.BaseState
import app.result5.UiEvent
import app.model.IntentLauncher
import keyboard.KeyboardUtils
import app.model.ToastPresenter
import app.model.showMessageDialog
import app.util3.ConsumableEvent
import app.util3.hideKeyboard
import app.util3.navigateToDestination
import app.review.writable.WritableReviewFragment
import writablereviewevent.WritableReviewEvent

/**
 * Single LiveData observer shared by many screens. kind picks the branch, and target must be the
 * screen type that branch casts to, or the cast throws ClassCastException.
 */
class UiStateObserver(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Observer<Any?> {
    /**
     * A null value returns without action in every branch, through the safe call on the event
     * wrapper.
     */
    override fun onChanged(value: Any?) {
        // kind tells which screen target is and which events it handles.
        when (kind) {
            0 -> {
                val observed = value as ConsumableEvent<*>?
                val activity = target as ProductDetailActivity
                // getContentIfNotHandled gives the content only once, so an event replayed after a
                // configuration change is not handled twice. A null result ends the call here.
                val content = observed?.getContentIfNotHandled() ?: return
                when (val event = content as BaseState) {
                    is DetailEvent.ShowRecommendBottomSheet -> {
                        // An existing sheet under the same tag is reused, so repeated events do
                        // not stack a second RecommendBottomSheet.
                        val recommendBottomSheet = activity.supportFragmentManager
                            .findFragmentByTag("RecommendBottomSheet") as? RecommendBottomSheet
                        if (recommendBottomSheet == null) {
                            val baseProductUuid = activity.productUuid
                            RecommendBottomSheet()
                                .apply {
                                    arguments = Bundle().apply {
                                        // The sheet reads the base product from its arguments, so
                                        // the uuid survives the fragment being recreated.
                                        putString("base_product_uuid", baseProductUuid)
                                    }
                                }
                                .let { sheet ->
                                    DialogUtils.showDialogFragment(
                                        sheet,
                                        activity.supportFragmentManager,
                                        "RecommendBottomSheet"
                                    )
                                }
                        } else {
                            (activity.supportFragmentManager
                                .findFragmentByTag("RecommendBottomSheet") as? RecommendBottomSheet)
                                ?.let { sheet ->
                                    DialogUtils.showDialogFragment(
                                        sheet,
                                        activity.supportFragmentManager,
                                        "RecommendBottomSheet"
                                    )
                                }
                        }
                    }
                    is DetailEvent.ShowToast -> {
                        ToastPresenter(activity, activity).showToast(event.toastMessage)
                    }
                    is DetailEvent.ShowCouponDialog -> {
                        val sectionPresenter = activity.getSectionPresenter()
                        // The popup is logged before it is shown, keyed by the current product
                        // uuid.
                        KinesisLogger.log(
                            pageName = PageName.product_detail,
                            section = Section.add_to_favorite_popup,
                            eventName = EventName.BG,
                            stringProps = mapOf(PropertyKey.product_uuid to sectionPresenter.productUuid)
                        )
                        DialogUtils.showDialog(FullImageDialog(activity, event.coupon, true, false))
                    }
                    is DetailEvent.CreateBundleDiscountNudgingBottomSheet -> {
                        val productDetailViewModel = activity.productDetailViewModel
                        // The sheet data comes from the bundle-discount section already in the
                        // adapter. When that section is absent, the event is ignored.
                        val viewModel = productDetailViewModel.viewAdapter
                            .findByType(DetailViewType.PRODUCT_BUNDLE_DISCOUNT) as? ProductDetailBundleDiscountContainerItemViewModel
                        if (viewModel != null) {
                            // This handler does not open the sheet itself. It posts ShowVoucher
                            // back through the view model with the section data.
                            productDetailViewModel.postEvent(
                                DetailEvent.ShowVoucher(
                                    BundleDiscountBottomSheetItem(
                                        bundleDiscountId = viewModel.bundleDiscountId,
                                        bundleDiscountTitle = viewModel.bundleDiscountNudgingTitle,
                                        bundleDiscountImageUrl = viewModel.bundleDiscountImageUrl,
                                        bundleDiscountItemViewModels = viewModel.bundleDiscountItemViewModels,
                                        nudgingBundleDiscountItemViewModels = viewModel.nudgingBundleDiscountItemViewModels,
                                        bundleDiscountBannerItemViewModel = viewModel.bundleDiscountBannerItemViewModel
                                            .copy(section = Section.bottomsheet_bundle_benefit),
                                        hasMoreNudging = viewModel.hasMoreNudging,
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
                        // The paging listener is reset with the list replacement, so loading more
                        // starts again from the new first page.
                        activity.scrollListener.reset()
                        productAdapter.clearItems()
                        productAdapter.addItems(event.items)
                    }
                    is CustomEngravingEvent.ShowHeader -> {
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
                                // The invite code extra is explicitly null, because this login is
                                // not started from an invite.
                                putExtra("key_invite_code", null as String?)
                            }
                        )
                    }
                    is CustomEngravingEvent.ScrollToTop -> activity.binding.recyclerView.scrollToPosition(0)
                }
            }
            2 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                val fragment = target as FindIdPasswordFragment
                when (event) {
                    is FindIdPasswordEvent.PassCertify -> {
                        fragment.context?.let { context ->
                            SmsAuthActivity.SmsAuthLauncher.start(
                                fragment.activityLauncher,
                                context,
                                "PassCertify"
                            )
                        }
                    }
                    is FindIdPasswordEvent.FindEmail -> fragment.navigateToDestination(R.id.action_find_email, null)
                    is FindIdPasswordEvent.ContactSupport -> {
                        fragment.context?.let { context ->
                            FenvaTroActivity.Launcher.start(
                                context,
                                "v2/_embed/app/channel-talk"
                            )
                        }
                    }
                }
            }
            3 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                val activity = target as LanteVikApplyActivity
                when (event) {
                    is ApplyEvent.NavigateToLogin -> {
                        activity.startActivity(
                            Intent(activity, LogInActivity::class.java).apply {
                                putExtra("key_invite_code", null as String?)
                            }
                        )
                    }
                    is ApplyEvent.NavigateToApplyComplete -> {
                        activity.startActivity(
                            Intent(activity, LanteVikApplyCompleteActivity::class.java).apply {
                                putExtra("extra_announcement_date", event.announcementDate)
                                // The list is copied into an ArrayList so it fits the putExtra
                                // overload that takes a Serializable value.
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
                        AlertDialog.Builder(activity)
                            .apply {
                                // which is the tapped row index, and it maps straight into
                                // bankNames because the rows are built from that same list.
                                setItems(event.bankNames.toTypedArray()) { _, which ->
                                    activity.viewModel.form.bankName.set(event.bankNames[which])
                                }
                                // The positive button only closes the dialog, so it acts as
                                // cancel.
                                setPositiveButton(R.string.cancel) { _, _ -> }
                                create()
                            }
                            .show()
                    }
                    is RefundAccountEvent.ShowToast -> {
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
                        // RESULT_FIRST_USER, not RESULT_OK, is what the caller has to test for
                        // after an account change.
                        activity.setResult(Activity.RESULT_FIRST_USER)
                        activity.finish()
                    }
                }
            }
            5 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                val activity = target as InputShippingAddressActivity
                when (event) {
                    is ShippingAddressEvent.SearchAddress -> {
                        activity.launchAddressSearch()
                    }
                }
            }
            6 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as ArtistFollowAction
                val fragment = target as ArtistProfileFragment
                ErrorDialogs.showError(fragment.requireContext(), event)
            }
            7 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                val activity = target as ReviewDetailActivity
                val commentAdapter = activity.commentAdapter
                val imagePagerAdapter = activity.imagePagerAdapter
                when (event) {
                    is ReviewDetailEvent.HideKeyboard -> {
                        activity.binding.etComment.hideKeyboard()
                    }
                    is ReviewDetailEvent.ClearComment -> {
                        activity.binding.etComment.text?.clear()
                    }
                    is ReviewImageEvent.ShowImages -> {
                        val images = event.images
                        // The indicator is sized from the real image count, not from the adapter's
                        // item count.
                        activity.binding.pageIndicator.setIndicator(images.size)
                        imagePagerAdapter.clearItems()
                        imagePagerAdapter.addItems(images)
                        val pager = activity.binding.imagePager
                        // The pager loops, so start from the middle, on the first image.
                        val position = try {
                            // % binds tighter than -, so this is half the count minus (half the
                            // count mod the image count). This is the largest index at or below
                            // the middle that is a multiple of the image count, so the pager opens
                            // on the first image. For example, 1000 items and 3 images give 500 -
                            // 500 % 3 = 498, and 498 % 3 = 0.
                            imagePagerAdapter.itemCount / 2 -
                                imagePagerAdapter.itemCount / 2 % imagePagerAdapter.items.size
                        } catch (e: Exception) {
                            // With no images, the modulo divides by zero and the pager falls back
                            // to position 0.
                            0
                        }
                        // Jumping without animation keeps the pager from scrolling visibly through
                        // hundreds of pages to reach the middle.
                        pager.setCurrentItem(position, false)
                    }
                    is ReviewCommentEvent.ShowComments -> {
                        commentAdapter.clearItems()
                        commentAdapter.addItems(event.comments)
                    }
                    is ReviewDetailEvent.NavigateToLogin -> {
                        activity.startActivity(
                            Intent(activity, LogInActivity::class.java).apply {
                                putExtra("key_invite_code", null as String?)
                            }
                        )
                    }
                    is ReviewDetailEvent.ShowToast -> {
                        Toast.makeText(
                            activity,
                            event.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    is ReviewDetailEvent.UpdateReview -> {
                        activity.reviewData = event.review
                    }
                    is ReviewDetailEvent.Delete.Success -> {
                        ToastPresenter(activity, activity).showToast(activity.getString(R.string.id_053_deleteOk1))
                        // RESULT_OK is set before finish so the caller can see the review was
                        // deleted.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    is ReviewDetailEvent.Delete.Failure -> {
                        AlertDialog.Builder(activity)
                            .apply {
                                setMessage(R.string.idCl_reveiwDeleteFail)
                                setPositiveButton(R.string.id_000_ok1) { _, _ -> }
                                create()
                            }
                            .show()
                    }
                }
            }
            8 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                val activity = target as SendCouponActivity
                when (event) {
                    is SendCouponEvent.ShowSendDialog -> {
                        AlertDialog.Builder(activity).apply {
                            setTitle(activity.getString(R.string.send_coupon_dialog_title))
                            setMessage(activity.getString(R.string.send_coupon_dialog_message))
                            setPositiveButton(activity.getString(R.string.send)) { _, _ ->
                                activity.sendCoupon()
                            }
                            setNegativeButton(activity.getString(R.string.cancel)) { _, _ -> }
                        }.show()
                    }
                }
            }
            9 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                val fragment = target as CategoryShopFragment
                val adapter = fragment.adapter
                val tabItems = fragment.tabItems
                when (event) {
                    // ShopAction.ProductListAction / RefreshAction: (dropped) they read CategoryTab.displayOrder and RefreshAction.items (an object), in no version.
                    is ShopAction.ShopItemsAction -> {
                        // Scrolling is stopped first, and the scroll to top waits 100 ms, so a
                        // running fling does not override it.
                        fragment.binding.list.stopScroll()
                        fragment.binding.list.postDelayed({ fragment.scrollTopContents() }, 100L)
                    }
                    is ShopAction.NavigateAction -> {
                        // Impressions are tracked against the fragment's current content list
                        // view.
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
                        // The scroll listener is reset along with the list, so pagination restarts
                        // for the new reviews.
                        activity.scrollListener.reset()
                        adapter.clearItems()
                        adapter.addItems(event.photoReviews)
                    }
                }
            }
            11 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as ArtistFollowAction
                ErrorDialogs.showError(target as ShortsPlayerActivity, event)
            }
            12 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                val activity = target as ReviewListActivity
                when (event) {
                    is OrderReviewEvent.ReviewSelected -> {
                        Intent(activity, ReviewDetailActivity::class.java).apply {
                            putExtra("review_uuid", event.review.reviewUuid)
                            // These flags tell ReviewDetailActivity how it was opened. The
                            // product-detail button is hidden because the screen was opened from a
                            // product's reviews.
                            putExtra("TYPE", true)
                            putExtra("option", true)
                            putExtra("VPDT", false)
                            putExtra("intent_key_is_show_product_detail_button", false)
                        }.let { intent ->
                            activity.resultLauncher.launch(intent)
                        }
                    }
                    is PhotoReviewSummaryItem.ReviewSelected -> {
                        // The like state is bound before the sheet opens, so the sheet shows the
                        // selected list's likes.
                        activity.likeViewModel.load(event.listInfo)
                        val productUuid = activity.productId
                        PhotoReviewDetailBottomSheet()
                            .apply {
                                arguments = Bundle().apply {
                                    putString("key_product_uuid", productUuid)
                                }
                            }
                            .let { sheet ->
                                DialogUtils.showDialogFragment(
                                    sheet,
                                    activity.supportFragmentManager,
                                    "PhotoReviewDetailBottomSheet"
                                )
                            }
                    }
                    is PhotoReviewEvent.MoreClick -> {
                        Intent(activity, PhotoReviewListActivity::class.java).apply {
                            putExtra("product_uuid", activity.productId)
                        }.let(activity::startActivity)
                    }
                    is ReviewListEvent.WriteReview -> {
                        // A review written from this list is tied to this product and the event's
                        // order. The third field is null here.
                        ReviewWriteBaseModel(activity.productId.orEmpty(), event.orderUuid, null).let { model ->
                            Intent(activity, ReviewWriteActivity::class.java).apply {
                                putExtra("review_write_base", model)
                            }.let { intent ->
                                activity.resultLauncher.launch(intent)
                            }
                        }
                    }
                    // Dropped: ReviewInfoEvent.ShowInfoTooltip (activity.emptyTooltip, a Balloon, and the header's ivInfo are in no version; nothing posts it).
                    is ReviewSortEvent.SortItems -> {
                        DialogUtils.showDialog(
                            ReviewSortBottomSheet(
                                activity,
                                event.sortItems,
                                activity.viewModel,
                            )
                        )
                    }
                }
            }
            13 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                val fragment = target as SearchResultFragment
                when (event) {
                    is ProductEvent.ShowDetails -> {
                        fragment.openProductDetail(event.item.product.productUuid)
                    }
                    is SearchResultEvent.GiftRecommendClick -> {
                        fragment.openProductDetail(event.item.product.productUuid)
                    }
                    is SearchResultEvent.AiReviewProductClick -> {
                        fragment.openProductDetail(event.productItem.product.productUuid)
                    }
                    is ProductEvent.AdInfoClick -> {
                        // fragment.context is null once the fragment is detached. Events that
                        // arrive then are dropped in these branches.
                        fragment.context?.let { context ->
                            ToastPresenter(context, fragment).showToast(
                                fragment.getString(R.string.srp_ad_toast_message)
                            )
                        }
                    }
                    is KeywordEvent.RelatedKeywordClick -> {
                        val keyword = event.keyword
                        val searchState = fragment.searchState
                        // The field is cleared and the channel reset to user before the new
                        // keyword goes in. Whatever watches these values sees a reset first, then
                        // the keyword with the relate channel. Keep this order so the final
                        // channel is relate.
                        searchState.searchTextField.set("")
                        searchState.keywordChannel = KeywordChannel.user
                        // Earlier keyword selection and reference are dropped so the related
                        // keyword is searched on its own.
                        searchState.selectedKeyword = null
                        searchState.selectedKeywordId = null
                        searchState.selectedReference = null
                        searchState.searchTextField.set(keyword)
                        searchState.keywordChannel = KeywordChannel.relate
                        fragment.sharedViewModel.sendEffect(SearchEffect.ShowCategoryList)
                    }
                    is ScreenEvent.Reset -> {
                        fragment.sharedViewModel.sendEffect(SearchEffect.ShowProductList)
                    }
                    is FilterEvent.FilterClick -> {
                        val filterKey = event.filter.key
                        val searchInputText = fragment.searchState.searchTextField.get()
                        val keywordChannelName = fragment.searchState.keywordChannel.name
                        val selectedReference = fragment.searchState.selectedReference

                        val filterIntentModel = FilterIntentModel(
                            screenName = "SEARCH",
                            keyword = searchInputText,
                            keywordChannel = keywordChannelName,
                            filterKey = filterKey,
                            reference = selectedReference
                        )

                        // The "SORT" key opens the sort bottom sheet in place. Every other key
                        // opens FilterActivity and returns through filterLauncher.
                        if (filterKey == "SORT") {
                            fragment.activity?.let { activity ->
                                fragment.sortViewModel.applyQuery(
                                    fragment.filterViewModel.selectedFilters.buildQuery()
                                )
                                fragment.sortViewModel.filterIntentModel.set(filterIntentModel)
                                val sortBottomSheet = fragment.sortBottomSheet
                                DialogUtils.showDialogFragment(
                                    sortBottomSheet,
                                    activity.supportFragmentManager,
                                    "SORT_BOTTOM_SHEET_FRAGMENT"
                                )
                            }
                        } else {
                            fragment.context?.let { context ->
                                FilterActivity.Starter.start(
                                    fragment.filterLauncher,
                                    filterIntentModel,
                                    fragment.filterViewModel.selectedFilters.buildQuery(),
                                    context
                                )
                            }
                        }
                    }
                    is AdEvent.AdBrandingClick -> {
                        val userUuid = event.userUuid
                        fragment.context?.let { context ->
                            ArtistMainLauncher.start(context, userUuid, ArtistMainTabs.PRODUCT)
                        }
                    }
                    is AdEvent.ShowToast -> {
                        fragment.context?.let { context ->
                            ToastPresenter(context, fragment).showToast(event.message)
                        }
                    }
                    is SearchResultEvent.ShortcutClick -> {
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
                        val productUuid = event.item.product.productUuid
                        // A missing activity or a null product uuid drops the click.
                        fragment.activity?.let { activity ->
                            productUuid?.let { productUuid ->
                                ProductDetailActivity.start(
                                    activity,
                                    productUuid,
                                    logProperties = null,
                                    referrer = null
                                )
                            }
                        }
                    }
                    is SearchResultEvent.RisingArtistCardAction -> {
                        val userUuid = event.userUuid
                        fragment.context?.let { context ->
                            ArtistMainLauncher.start(context, userUuid, ArtistMainTabs.PRODUCT)
                        }
                    }
                    is SearchResultEvent.HelpClick -> {
                        fragment.searchHistoryTooltip.l(fragment.binding.searchHeader.ivHelp)
                    }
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
                // requireContext throws if the fragment is no longer attached when the event
                // arrives.
                ErrorDialogs.showError(fragment.requireContext(), event)
            }
            17 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as ArtistFollowAction
                val fragment = target as DaltaRaFragment
                ErrorDialogs.showError(fragment.requireContext(), event)
            }
            // 18 moved: its body is SimilarProductBottomSheet.onItemEvent, which the sheet now observes with itself.
            19 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as ArtistFollowAction
                ErrorDialogs.showError(target as ArtistMainActivity, event)
            }
            20 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                val activity = target as TrendKeywordActivity
                val productAdapter = activity.productAdapter
                val keywordAdapter = activity.keywordAdapter
                when (event) {
                    is TrendKeywordEvent.Loaded -> {
                        keywordAdapter.clearItems()
                        val data = event.data
                        keywordAdapter.addItems(data.trendKeywords)
                        productAdapter.clearItems()
                        productAdapter.addItems(data.trendKeywordProducts)
                    }
                    is TrendKeywordEvent.ScrollToTop -> {
                        // The app bar collapses and both scroll offsets go to 0, so the grid
                        // returns to its top-left origin.
                        activity.binding.appbar.setExpanded(false)
                        activity.binding.scrollLayout.setVerticalOffset(0)
                        activity.binding.scrollLayout.setHorizontalOffset(0)
                    }
                    is TrendKeywordEvent.NavigateToLogin -> {
                        activity.startActivity(
                            Intent(activity, LogInActivity::class.java).apply {
                                putExtra("key_invite_code", null as String?)
                            }
                        )
                    }
                }
            }
            21 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                val activity = target as FriendInviteActivity
                when (event) {
                    is FriendInviteEvent.ShowRank -> {
                        activity.startActivity(
                            Intent(
                                activity,
                                FriendInviteRankActivity::class.java
                            )
                        )
                    }
                    is FriendInviteEvent.ShareCode -> {
                        val shareText = event.shareText
                        val intents = ArrayList<Intent>()
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, shareText)
                        }
                        val resultList = activity.packageManager.queryIntentActivities(intent, 0)
                        // With no activity able to take the text share, the event is dropped
                        // without feedback.
                        if (resultList.isNotEmpty()) {
                            // Kakao Talk is left out of the chooser targets.
                            val filteredResultList =
                                resultList.filter { info ->
                                    !info.activityInfo.packageName.startsWith(
                                        "com.kakao.talk",
                                        false
                                    )
                                }
                            filteredResultList.forEach { info ->
                                intents.add(
                                    Intent().apply {
                                        // Each target is named by explicit component and package,
                                        // so only the filtered activities appear.
                                        component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
                                        action = Intent.ACTION_SEND
                                        type = "text/plain"
                                        putExtra(Intent.EXTRA_TEXT, shareText)
                                        `package` = info.activityInfo.packageName
                                    }
                                )
                            }
                            if (intents.isNotEmpty()) {
                                // The first filtered target becomes the chooser's main intent, and
                                // the rest are passed as extra initial intents. When every target
                                // is filtered out, no chooser is started and nothing is shown.
                                val chooserIntent = Intent.createChooser(intents.removeAt(0), "추천인코드")
                                chooserIntent.putExtra(
                                    Intent.EXTRA_INITIAL_INTENTS,
                                    intents.toArray(arrayOf<Parcelable>())
                                )
                                activity.startActivity(chooserIntent)
                            }
                        }
                    }
                    is FriendInviteEvent.CopyCode -> {
                        event.code.let { code ->
                            if (code.isNotEmpty()) {
                                val clipboardManager =
                                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                                // The clip is labelled "Clip". Only the code text is copied.
                                val clip = ClipData.newPlainText("Clip", code)

                                val dialogAction = FriendInviteDialogAction(
                                    activity.getString(R.string.id_Alert_CompletedCopy),
                                    "",
                                    "",
                                    false,
                                    null,
                                    null
                                )
                                // The completion dialog has no buttons or listeners, so it only
                                // shows the copied notice.
                                InformationPopupDialog(activity, dialogAction, 0).show() // the dialog that shows a DialogViewModel (as UiEventObserver 26); the listed CommonDialog takes no model
                                clipboardManager.setPrimaryClip(clip)
                            }
                        }
                    }
                    is FriendInviteEvent.OpenKakaoTalk -> {
                        // Opens the messenger app by package name. How a missing app is handled
                        // depends on IntentLauncher.
                        IntentLauncher.launchPackage(
                            activity,
                            "com.kakao.talk"
                        )
                    }
                }
            }
            22 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                val fragment = target as WritableReviewFragment
                val adapter = fragment.adapter
                when (event) {
                    is WritableReviewEvent.ShowItems -> {
                        adapter.clearItems()
                        adapter.addItems(event.items)
                    }
                    is WritableReviewEvent.Reset -> {
                        fragment.reset()
                    }
                    is WritableReviewEvent.ShowError -> {
                        AlertDialog.Builder(fragment.requireContext())
                            .apply {
                                // The default error text is padded with a blank line above and
                                // below inside the dialog.
                                val errorMessage = "\n${fragment.getString(R.string.idEr_Default_Error)}\n"
                                setMessage(errorMessage)
                                setPositiveButton(fragment.getString(R.string.id_000_ok1)) { _, _ -> }
                                // The dismiss listener `ErrorDialogListener()` (writablereview) is in no version and its reaction is not
                                // in the code: dropped.
                                create()
                            }
                            .show()
                    }
                }
            }
            // 23 moved: its body is FilterActivity.onViewEvent, which the activity now observes with itself.
            24 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                val activity = target as CouponActivity
                when (event) {
                    is CouponEvent.ShowKeyboard -> {
                        KeyboardUtils.showKeyboard(activity, activity.binding.couponCodeInput)
                    }
                }
            }
            25 -> {
                // Unlike the other branches, this reads content without consuming it, so every
                // emission is handled again, including events another observer or an earlier call
                // already handled.
                val observed = value as ConsumableEvent<*>?
                val content = observed?.content ?: return
                val event = content as BaseState
                (target as SurveyUserGroupFragment).handleEvent(event)
            }
            26 -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                val activity = target as RecommendationListActivity
                when (event) {
                    is ProductEvent.ShowDetails -> {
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
                val activity = target as DrataRexActivity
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
                        Intent(activity, MainActivity::class.java).apply {
                            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and closes
                            // the screens above it, instead of starting a new one.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }.also { activity.startActivity(it) }
                        // The gift tab is selected through AppNavigator.mainScreen. If it is null,
                        // MainActivity comes forward without a tab change.
                        AppNavigator.mainScreen?.invoke(R.id.menu_gift_recommend, null)
                    }
                }
            }
            else -> {
                val observed = value as ConsumableEvent<*>?
                val content = observed?.getContentIfNotHandled() ?: return
                val event = content as BaseState
                val activity = target as OrderCancelRequestActivity
                when (event) {
                    is OrderCancelEvent.AnimateLayout -> TransitionManager.beginDelayedTransition(activity.binding.contentLayout)
                    is OrderCancelEvent.ShowReasons -> activity.reasonAdapter.addItems(event.reasons)
                    is OrderCancelEvent.ShowImages -> activity.imageAdapter.addItems(event.images)
                    else -> {}
                }
            }
        }
    }
}
