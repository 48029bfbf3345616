package app.observer

import affiliate.AffiliateEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import artist.ArtistMainLauncher
import artistprofile.ArtistProfileEvent
import prinelor.PrineLorEvent
import banner.BannerEvent
import app.util3.ConsumableEvent as Event
import app.util3.isTrue
import app.util3.setFalse
import app.util3.setTrue
import base.toLogValue
import bundlediscount.BundleDiscountBannerEvent
import com.skydoves.balloon.Balloon
import comment.CommentEvent
import app.dialog3.CommonDialog
import common.handleCommonEvent
import coupon.CouponEvent
import couponlink.CouponLinkEvent
import databinding.DialogPurchaseOptionPriceInfoBinding
import databinding.ItemDetailTooltipBinding
import databinding.LayoutGiftCardPointOverflowDialogBinding
import decoration.SpaceItemDecoration
import deliveryinfo.DeliveryInfoEvent
import app.ui.magazine.dpToPx
import discovery.ui.DiscoveryFragment
import discovery.DiscoveryEvent
import common.CommonEvent
import app.result5.UiEvent
import viewevent.ViewEvent
import app.survey.ui2.SurveyUserGroupFragment
import eventverify.EventVerifyEvent
import exhibition.ExhibitionEvent
import findemail.FindEmailAction
import app.collect.DialogUtils
import mellador.MellaDorEvent
import giftcarddetail.GiftCardDetailEvent
import imageslider.ImageItem
import product.keyword.KeywordEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.api.model.video.VideoListType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.legacy.message.MessageRoomListActivity
import kr.zalnobex.me.idus.presentation.artist.follow.view.ArtistFollowDialog
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.giftcard.point.view.DorveZoActivity
import kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.email.view.FindEmailFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view.FriendInviteRankActivity
import kr.zalnobex.me.idus.presentation.myinfo.notification.view.NotificationListActivity
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.product.detail.data.ProductDetailActionType
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity
import kr.zalnobex.me.idus.scheme.SchemeRouter
import landing.LandingEvent
import like.LikeEvent
import analytics.KinesisEvent as LogEvent
import analytics.sendLog
import mainevent.MainEvent
import ui.event.ScreenAction
import notice.NoticeEvent
import optionimage.OptionImageEvent
import ordercancel.OrderCancelEvent
import org.json.JSONObject
import paymentcard.PaymentCardEvent
import photoreview.PhotoReviewEvent
import kr.zalnobex.me.idus.presentation.review.photo.detail.view.PhotoReviewDetailBottomSheet
import productcard.ProductCardEvent
import productevent.ArtistEvent
import productevent.BundleDiscountEvent
import productevent.ProductBannerClick
import productevent.ProductEvent
import productevent.RankingEvent
import productevent.RelatedProductEvent
import productevent.ReportEvent
import productevent.ReviewEvent
import reviewevent.ReviewListEvent
import productevent.SimilarProductEvent
import productimage.ProductImageEvent
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import recommendation.RecommendationEvent
import reply.ReplyEvent
import user.session.UserSession
import app.share.event.ShareEvent
import smsauth.SmsAuthEvent
import sponsor.SponsorEvent
import com.google.android.gms.tasks.TaskExecutors
import tooltip.TooltipEvent
import tooltip.TooltipItem
import uievent.UiEventHandler
import app.model.ToastPresenter
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener as setOnSingleClickListener
import app.model.vibrate
import viewholder.BindingViewHolder
import solvevia.SolveViaEvent

/**
 * Observer shared by many screens; [kind] selects which screen [owner] is and how its events are handled.
 */
class ViewStateObserver(val kind: Int, val owner: Any?) : Observer<Any?> {
    /**
     * The value of kind fixes both the runtime type of owner and the event type carried by state.
     * A mismatched pair fails with a ClassCastException at the first cast, so the code that
     * registers this observer must pass the matching owner for each kind.
     */
    override fun onChanged(state: Any?) {
        when (kind) {
            0 -> {
                // Each event is consumed at most once through getContentIfNotHandled, so a
                // redelivered LiveData value, for example after a configuration change, does not
                // repeat navigation; a null state or an already handled event returns without
                // doing anything.
                val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
                val owner = owner as ProductDetailActivity
                with(owner) {
                    when (nonNullState) {
                        is ProductCardEvent.Click -> {
                            startProductDetail(nonNullState.card.productUuid)
                        }
                        is BannerEvent.Click -> {
                            SchemeRouter.route(this, nonNullState.uri)
                        }
                        is ArtistEvent.ProfileClick, is ArtistEvent.NameClick, is ArtistProfileEvent.Click -> {
                            val artistUuid = when (nonNullState) {
                                is ArtistEvent.ProfileClick -> nonNullState.artistUuid
                                is ArtistEvent.NameClick -> nonNullState.artistUuid
                                else -> (nonNullState as ArtistProfileEvent.Click).artistUuid
                            }
                            openArtistMain(artistUuid, ArtistMainTabs.PRODUCT)
                        }
                        is ProductEvent.LanbeTecClick -> {
                            openArtistMain(nonNullState.artistUuid, ArtistMainTabs.REVIEW)
                        }
                        is ProductEvent.RelatedProductClick -> {
                            openProductWithLog(nonNullState.productUuid, nonNullState.logDetail, null)
                        }
                        is RecommendationEvent.Click -> {
                            val content = nonNullState.product
                            openProductWithLog(content.productUuid, content.logDetail, content.extraLog)
                        }
                        is CommentEvent.MoreClick -> {
                            val targetUuid = nonNullState.targetUuid
                            val artistUuid = nonNullState.artistUuid
                            val intent = Intent(this, CommentListActivity::class.java).apply {
                                putExtra("KEY_TARGET_UUID", targetUuid)
                                putExtra("KEY_ARTIST_UUID", artistUuid)
                                putExtra("KEY_STYLE", 0)
                            }
                            // The comment list is opened through a launcher, so its result comes
                            // back to this screen.
                            commentLauncher.launch(intent)
                        }
                        is ShareEvent -> {
                            val contents = nonNullState
                            val shareIntent = Intent(
                                    this,
                                    ShareSnsActivity::class.java
                            )
                            shareIntent.putExtra(
                                    "intent_key_share_event",
                                    contents
                            )
                            startActivity(shareIntent)
                        }
                        is ProductImageEvent.ImageClick -> {
                            // Only ImageItem entries become viewer URLs. The click position is
                            // passed as given, so it is assumed to index into that filtered list.
                            val productImages = viewModel.productImages
                            if (productImages != null) {
                                val position = nonNullState.position
                                val imageUrls = productImages.items.filterIsInstance<ImageItem>()
                                        .map { it.url }
                                        .toTypedArray()
                                openImagesDetail(position, imageUrls)
                            }
                        }
                        is ProductEvent.ArtistProductMoreClick -> {
                            openArtistMain(nonNullState.artistUuid, ArtistMainTabs.PRODUCT)
                        }
                        is ProductEvent.ArtistProductClick -> {
                            openProductWithLog(nonNullState.productUuid, nonNullState.logDetail, null)
                        }
                        is ProductEvent.ProductInfoClick -> {
                            val target = nonNullState.infos
                            ProductInfoDialog(this, target).show()
                        }
                        is ReviewListEvent.OpenReview -> {
                            val reviewId = nonNullState.reviewUuid
                            val intent = Intent(this, ReviewDetailActivity::class.java).apply {
                                putExtra(
                                        "review_uuid",
                                        reviewId
                                )
                                putExtra("TYPE", true)
                                putExtra("option", true)
                                putExtra("VPDT", false)
                                putExtra("intent_key_is_show_product_detail_button", false)
                            }
                            // The review detail opens through a launcher, with the product-detail
                            // button turned off because the user is already on that product.
                            reviewLauncher.launch(intent)
                        }
                        is KeywordEvent.KeywordQuery -> {
                            SearchActivity.start(
                                    this,
                                    nonNullState.value,
                                    KeywordChannel.pdp_keyword,
                            )
                        }
                        is ProductEvent.PurchaseClick -> {
                            showPurchaseOption()
                        }
                        is ExhibitionEvent.Click -> {
                            val showroomId = nonNullState.exhibitionId
                            ExhibitionDetailActivity.start(
                                    this,
                                    showroomId,
                            )
                        }
                        is SimilarProductEvent.ProductClick -> {
                            val productUuid = nonNullState.productUuid
                            startProductDetail(productUuid)
                        }
                        is ProductEvent.MessageClick -> {
                            MessageListActivity.start(
                                    this,
                                    nonNullState.artistUuid,
                                    nonNullState.productUuid,
                            )
                        }
                        is ReportEvent.ReportClick -> {
                            val reportUrl = nonNullState.reportCenterUrl
                            // A missing or empty user id, or the shared guest id, sends the user
                            // to login instead of the report screen. The same check guards
                            // messages, notifications and cart on the main screen.
                            val userId = UserSession.getUserInfo(UserSession.getInstance())?.userId
                            // users without an id, or with the shared guest id, must log in first
                            if (
                                    userId.isNullOrEmpty() || userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                            ) {
                                startActivity(
                                        Intent(this, LogInActivity::class.java).apply {
                                            putExtra("key_invite_code", null as String?)
                                        }
                                )
                            } else {
                                startActivity(
                                        Intent(this, ProductReportActivity::class.java).apply {
                                            putExtra(
                                                    "key_product_uuid",
                                                    productUuid
                                            )
                                            putExtra(
                                                    "key_report_center_url",
                                                    reportUrl
                                            )
                                        }
                                )
                            }
                        }
                        is RelatedProductEvent.ProductClick -> {
                            val productUuid = nonNullState.productUuid
                            startProductDetail(productUuid)
                        }
                        is RelatedProductEvent.MoreClick -> {
                            // Related products open with the fixed PDP_RELATED list key and this
                            // screen's product uuid.
                            AdRecommendationListActivity.AdRecommendationLauncher.start(
                                    this,
                                    "PDP_RELATED",
                                    productUuid,
                            )
                        }
                        is CouponEvent.DownloadClick -> {
                            val couponItems = nonNullState.coupon.couponItems
                            // Only SHOWROOM coupons navigate from here. The coupon sheet is
                            // dismissed with state loss allowed and then cleared, so a later event
                            // does not touch a stale sheet.
                            if (couponItems.downloadType == CouponDownloadType.SHOWROOM) {
                                ExhibitionDetailActivity.start(
                                        this,
                                        couponItems.targetId,
                                )
                                couponBottomSheet?.dismissAllowingStateLoss()
                                couponBottomSheet = null
                            }
                        }
                        is CouponEvent.LinkClick -> {
                            SchemeRouter.route(this, nonNullState.uri)
                            couponBottomSheet?.dismissAllowingStateLoss()
                            couponBottomSheet = null
                        }
                        is ReviewEvent.ProductClick -> {
                            openProductWithLog(
                                    nonNullState.review.productUuid,
                                    nonNullState.review.logDetail,
                                    null,
                            )
                        }
                        is ReviewEvent.OptionClick -> {
                            openProductWithLog(
                                    nonNullState.option.productUuid,
                                    nonNullState.option.logDetail,
                                    null,
                            )
                        }
                        is OptionImageEvent.Click -> {
                            val unlockedImageUrl = nonNullState.imageUrl
                            openImagesDetail(0, arrayOf(unlockedImageUrl))
                        }
                        is ProductEvent.DeepLinkClick -> {
                            SchemeRouter.route(this, nonNullState.uri)
                        }
                        is ProductEvent.UserEventClick -> {
                            val content = nonNullState.eventId
                            val consumeType = nonNullState.consumeType
                            val userEventType = nonNullState.eventType
                            productDetailViewModel.consumeOffer(content, consumeType, userEventType)
                        }
                        is ProductEvent.UnsupportedClick -> {
                            throw NullPointerException()
                        }
                        is AffiliateEvent.Check -> {
                            // For a logged-in user the affiliate code is removed from the
                            // launching intent, so it is not handled again on a later check.
                            val affiliateUuid = UserSession.getUserInfo(UserSession.getInstance())?.userId
                            if (
                                    !(affiliateUuid.isNullOrEmpty() || affiliateUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5")
                            ) {
                                intent.removeExtra("affiliate_code")
                            }
                        }
                        is ProductEvent.FavoriteClick -> {
                            // Only logged-in users reach the favorite action. The favorite state
                            // decides whether the action runs or a removal toast is shown.
                            val affiliateUuid = UserSession.getUserInfo(UserSession.getInstance())?.userId
                            if (
                                    !(affiliateUuid.isNullOrEmpty() || affiliateUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5")
                            ) {
                                val isLiked = nonNullState.isFavorite
                                if (isLiked.isTrue()) {
                                    actionViewModel.value.onAction(ProductDetailActionType.FAVORITE)
                                } else {
                                    ToastPresenter(this, this).showToast(
                                            getString(
                                                    R.string.favorite_remove
                                            )
                                    )
                                }
                            }
                        }
                        is ProductEvent.LinkClick -> {
                            SchemeRouter.route(
                                    this,
                                    nonNullState.uri,
                            )
                        }
                        is ProductEvent.NoticeLinkClick -> {
                            SchemeRouter.route(
                                    this,
                                    nonNullState.uri
                            )
                        }
                        is RankingEvent.ProductClick -> {
                            val productUuid = nonNullState.productUuid
                            startProductDetail(productUuid)
                        }
                        is PhotoReviewEvent.PhotoClick -> {
                            val reviewId = nonNullState.reviewUuid
                            photoReviewViewModel.value.select(reviewId)
                            val bottomSheet = PhotoReviewDetailBottomSheet()
                            bottomSheet.arguments = Bundle().apply {
                                putString("key_product_uuid", productUuid)
                            }
                            // The selected review is set in the shared view model before the sheet
                            // opens, so the sheet can read it. showSafely is used because the
                            // sheet is shown from an observer callback.
                            DialogUtils.showSafely(bottomSheet, supportFragmentManager, "PhotoReviewDetailBottomSheet")
                        }
                        is PhotoReviewEvent.MoreClick -> {
                            startActivity(
                                    Intent(this, PhotoReviewListActivity::class.java).apply {
                                        putExtra("product_uuid", productUuid)
                                    }
                            )
                        }
                        is NoticeEvent.Click -> {
                            SchemeRouter.route(
                                    this,
                                    nonNullState.uri
                            )
                        }
                        is ProductEvent.DiscountPriceClick -> {
                            val discounts = nonNullState.priceInfo
                            val title = getString(R.string.total_maximum_discounted_price_title)
                            val dialogBinding = DialogPurchaseOptionPriceInfoBinding.inflate(layoutInflater)
                            val recyclerView = dialogBinding.rvPriceInfo
                            // A 12dp spacing decoration is added to each newly inflated list. The
                            // shared priceAdapter is cleared before it is refilled, so items from
                            // an earlier dialog do not build up.
                            recyclerView.addItemDecoration(SpaceItemDecoration(recyclerView.context.dpToPx(12), 0))
                            priceAdapter.clearItems()
                            priceAdapter.addItems(discounts.items)
                            recyclerView.adapter = priceAdapter
                            dialogBinding.tvTotalPrice.text =
                                    getString(R.string.format_price_and_currency_unit, discounts.maximumDiscountPrice)
                            CommonDialog(
                                    this,
                                    cancelable = true,
                                    contentTitle = title,
                                    contentView = dialogBinding.root,
                            ).show()
                        }
                        is TooltipEvent.Show -> {
                            // When the balloon check fails, the tooltip is anchored to the view
                            // holder of the first TooltipItem. If there is no such item, or its
                            // view holder is not laid out yet, nothing is shown.
                            if (!tooltipBalloon.value.g) {
                                val position = adapter.items.indexOfFirst { it is TooltipItem }
                                if (position == -1) {
                                    // This return exits onChanged entirely. That is fine only
                                    // because nothing follows the when.
                                    return
                                }
                                val viewHolder = binding.rvProductInfo
                                        .findViewHolderForAdapterPosition(position) as? BindingViewHolder<*>
                                if (viewHolder != null) {
                                    val tooltipBinding = viewHolder.binding as ItemDetailTooltipBinding?
                                    tooltipBinding?.ivTooltip?.let {
                                        Balloon.l(tooltipBalloon.value, it, 0, 6)
                                    }
                                }
                                return
                            }
                        }
                        is ProductEvent.InquiryClick -> {
                            val productUuid = nonNullState.productUuid
                            openInquiry(productUuid)
                        }
                        is BundleDiscountEvent.MoreClick -> {
                            val bundleDiscountIdForm = nonNullState.bundleDiscountId
                            startActivity(
                                    Intent(
                                            this@with,
                                            BundleDiscountActivity::class.java,
                                    ).apply {
                                        putExtra(
                                                "intent_key_bundle_discount_id",
                                                bundleDiscountIdForm
                                        )
                                        putExtra(
                                                "intent_key_referrer_page",
                                                "product_detail",
                                        )
                                    }
                            )
                        }
                        is BundleDiscountEvent.ProductClick -> {
                            val productUuid = nonNullState.product.productUuid
                            startProductDetail(productUuid)
                        }
                        is BundleDiscountBannerEvent.Click -> {
                            val bundleDiscountIdForm = nonNullState.bundleDiscountId
                            startActivity(
                                    Intent(
                                            this@with,
                                            BundleDiscountActivity::class.java,
                                    ).apply {
                                        putExtra(
                                                "intent_key_bundle_discount_id",
                                                bundleDiscountIdForm
                                        )
                                        putExtra(
                                                "intent_key_referrer_page",
                                                "product_detail",
                                        )
                                    }
                            )
                        }
                        is EventVerifyEvent.Verified -> {
                            // The event dialog is dismissed before verification starts, so the
                            // result is not shown over a stale dialog.
                            eventDialog?.dismiss()
                            val content = nonNullState.verifyEvent
                            viewModel.verifyEvent(content)
                        }
                        is CouponLinkEvent.Click -> {
                            val productUuid = nonNullState.coupon.uri
                            SchemeRouter.route(
                                    this,
                                    productUuid,
                            )
                        }
                        is DeliveryInfoEvent.ImageClick -> {
                            val text = nonNullState.position
                            val contents = nonNullState.images
                                    .map { it.url }
                            openImagesDetail(text, contents.toTypedArray())
                        }
                        is DeliveryInfoEvent.NoticeClick -> {
                            CommonDialog(
                                    this,
                                    cancelable = true,
                                    contentTitle = getString(R.string.notice_delivery_info),
                                    contentBody = getString(R.string.product_tooltip_delivery_notice),
                                    gravity = Gravity.START,
                            ).show()
                        }
                        is ProductEvent.DescriptionClick -> {
                            val isItemLiked = nonNullState.isExpanded
                            if (isItemLiked.not()) {
                                // Only a collapsed description jumps to the web view item. The
                                // scroll is posted so it runs after the pending layout pass, and
                                // offset 0 puts the item at the top of the list.
                                val layoutManager = binding.rvProductInfo.layoutManager as? LinearLayoutManager
                                if (layoutManager != null) {
                                    val positionWebView = adapter.items.indexOfFirst {
                                        it.viewType2 == DetailViewType.PRODUCT_DESCRIPTION_WEB_VIEW
                                    }
                                    if (positionWebView != -1) {
                                        binding.rvProductInfo.post {
                                            layoutManager.scrollToPositionWithOffset(positionWebView, 0)
                                        }
                                    }
                                    return
                                }
                            }
                        }
                        is ProductEvent.ShortsClick -> {
                            // boxed so the id is stored as a Serializable extra
                            val videoId: Long? = nonNullState.videoId
                            startActivity(
                                    Intent(this, ShortsPlayerActivity::class.java).apply {
                                        putExtra("video_id", videoId)
                                        putExtra("list_value", nonNullState.listValue)
                                        putExtra("list_type", VideoListType.ARTIST.name)
                                        putExtra("single_player", true)
                                    }
                            )
                        }
                        is ProductBannerClick -> {
                            SchemeRouter.route(this, nonNullState.uri)
                        }
                        is ReplyEvent.DeleteClick -> {
                            val message = resources.getString(R.string.id_077_ReplyDelete)
                            val reply = nonNullState.reply
                            AlertDialog.Builder(this).apply {
                                setTitle("")
                                setMessage(message)
                                setNegativeButton(
                                        resources.getString(R.string.id_001_cancle1)
                                ) { dialog, _ -> dialog.dismiss() }
                                setPositiveButton(
                                        resources.getString(R.string.id_078_Delete)
                                ) { _, _ ->
                                    viewModel.deleteReply(reply)
                                }
                            }.create()?.show()
                        }
                    }
                }
            }
            // Common events are handled against the bottom sheet's context. requireContext throws
            // if the sheet is no longer attached.
            1 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    handleCommonEvent((owner as PurchaseOptionBottomSheet).requireContext(), this)
                }
            }
            2 -> {
                val nonNullState = (state as Event<ViewEvent>?)?.getContentIfNotHandled() ?: return
                val owner = owner as LandingPageActivity
                with(owner) {
                    when (nonNullState) {
                        is LandingEvent.Open -> {
                            SchemeRouter.route(
                                    this,
                                    nonNullState.uri,
                            )
                            // The landing page finishes right after routing, so it does not stay
                            // in the back stack.
                            finish()
                        }
                        is LandingEvent.Close -> {
                            finish()
                        }
                    }
                }
            }
            // Kind 3 (input.InputBottomSheet's keyboard on InputEvent.ShowKeyboard) dropped (decision h): the sheet exists in no version, and nothing builds kind 3.
            4 -> {
                val nonNullState = (state as Event<ViewEvent>?)?.getContentIfNotHandled() ?: return
                val owner = owner as PrineLorDetailActivity
                with(owner) {
                    when (nonNullState) {
                        is PrineLorEvent.Close -> {
                            closeStory()
                        }
                        is PrineLorEvent.ShowError -> {
                            // A null message is passed, so the toast's text comes from showToast's
                            // own default handling.
                            showToast(null)
                        }
                        is PrineLorEvent.ShowMessage -> {
                            val message = nonNullState.message
                            toastPresenter.value?.showToast(message)
                        }
                        is PrineLorEvent.ShowStories -> {
                            val stories = nonNullState.stories
                            storyAdapter.submitItems(stories.toList())
                        }
                        is PrineLorEvent.ScrollToCurrent -> {
                            val startPosition = storyAdapter.items.indexOf(viewModel.currentStory)
                            // A position of 0 is already in view and -1 means the current story is
                            // not in the list. Only larger positions start a smooth scroll.
                            if (startPosition > 0) {
                                smoothScroller.targetPosition = startPosition
                                binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                            }
                        }
                        is PrineLorEvent.ShowFollow -> {
                            val link = nonNullState.follow
                            ArtistFollowDialog().show(
                                    link,
                                    supportFragmentManager
                            )
                        }
                        is LikeEvent.Vibrate -> {
                            vibrate(70L)
                        }
                        is LikeEvent.Refresh -> {
                            val storyOpenState = viewModel.storyState
                            val isVisible = storyOpenState.isVisible as ObservableBoolean
                            // set false first so that setting true again notifies observers
                            if (isVisible.get()) {
                                isVisible.setFalse()
                            }
                            (storyOpenState.isVisible as ObservableBoolean).setTrue()
                        }
                        is PrineLorEvent.AnimateList -> {
                            TransitionManager.beginDelayedTransition(binding.recyclerView)
                        }
                    }
                }
            }
            5 -> {
                val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
                val owner = owner as MainActivity
                with(owner) {
                    when (nonNullState) {
                        is MainEvent.OfferClick -> {
                            val alertContent = nonNullState.offer
                            val uri = alertContent.uri
                            sendLog(
                                    pageName = PageName.home,
                                    section = Section.bottomsheet,
                                    eventName = EventName.CLICK,
                                    objectId = alertContent.id.toString(),
                                    objectType = ObjectType.offer_id,
                                    properties = mapOf(PropertyKey.offer_type to alertContent.type.name),
                            )
                            // A non-empty offer uri is routed and the offer is marked clicked.
                            // Otherwise the offer's own onClick runs, if it has one. The click log
                            // is sent in both cases.
                            if (uri.isNotEmpty()) {
                                SchemeRouter.route(this, uri)
                                mainViewModel.currentOffer?.isClicked = true
                            } else {
                                alertContent.onClick?.invoke()
                            }
                        }
                        is MainEvent.MessageClick -> {
                            val userId = UserSession.getUserInfo(UserSession.getInstance())?.userId
                            if (
                                    userId.isNullOrEmpty() || userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                            ) {
                                startActivity(
                                        Intent(this, LogInActivity::class.java).apply {
                                            putExtra("key_invite_code", null as String?)
                                        }
                                )
                            } else {
                                sendLog(
                                        pageName = PageName.my_page,
                                        eventName = EventName.CLICK,
                                        objectId = "message_list",
                                )
                                startActivity(Intent(this, MessageRoomListActivity::class.java))
                            }
                        }
                        is MainEvent.NotificationClick -> {
                            val userId = UserSession.getUserInfo(UserSession.getInstance())?.userId
                            if (
                                    userId.isNullOrEmpty() || userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                            ) {
                                startActivity(
                                        Intent(this, LogInActivity::class.java).apply {
                                            putExtra("key_invite_code", null as String?)
                                        }
                                )
                            } else {
                                sendLog(
                                        pageName = PageName.my_page,
                                        eventName = EventName.CLICK,
                                        objectId = "inbox",
                                )
                                startActivity(Intent(this, NotificationListActivity::class.java))
                            }
                        }
                        is MainEvent.CartClick -> {
                            val userId = UserSession.getUserInfo(UserSession.getInstance())?.userId
                            if (
                                    userId.isNullOrEmpty() || userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                            ) {
                                startActivity(
                                        Intent(this, LogInActivity::class.java).apply {
                                            putExtra("key_invite_code", null as String?)
                                        }
                                )
                            } else {
                                CartActivity.CartNavigator.startDefault(this)
                            }
                        }
                        is MainEvent.LinkClick -> {
                            SchemeRouter.route(
                                    this,
                                    nonNullState.uri,
                            )
                        }
                    }
                }
            }
            6 -> {
                val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
                val owner = owner as SolveViaListActivity
                with(owner) {
                    when (nonNullState) {
                        is SolveViaEvent.ArticleClick -> {
                            val id = nonNullState.articleId
                            startActivity(
                                    Intent(this, SolveViaDetailActivity::class.java).apply {
                                        putExtra("id", id)
                                    }
                            )
                        }
                        is SolveViaEvent.ArtistClick -> {
                            ArtistMainLauncher.launchArtistMain(this, nonNullState.artistUuid, ArtistMainTabs.PRODUCT)
                        }
                    }
                }
            }
            7 -> {
                val nonNullState = (state as Event<ViewEvent>?)?.getContentIfNotHandled() ?: return
                val owner = owner as PaymentCardListActivity
                with(owner) {
                    when (nonNullState) {
                        is PaymentCardEvent.ShowCards -> {
                            // Cards replace the current list; they are never appended.
                            cardListAdapter.clearItems()
                            val items = nonNullState.cards
                            cardListAdapter.addItems(items)
                        }
                        is PaymentCardEvent.ShowMessage -> {
                            val message = nonNullState.message
                            toastPresenter.value?.showToast(message)
                        }
                        is PaymentCardEvent.ShowError -> {
                            val errorMessage = nonNullState.message
                            AlertDialog.Builder(this@with).apply {
                                setMessage(errorMessage)
                                setPositiveButton(
                                        getString(R.string.id_000_ok1)
                                ) { dialog, _ ->
                                    dialog.dismiss()
                                }
                            }.show()
                        }
                    }
                }
            }
            8 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    handleCommonEvent(owner as ReceivedGiftDetailActivity, this)
                }
            }
            9 -> {
                handleSmsAuthState(state = state)
            }
            10 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    handleCommonEvent(owner as LanteVikApplyResultActivity, this)
                }
            }
            11 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    handleCommonEvent((owner as HomeRecommendFragment).requireContext(), this)
                }
            }
            12 -> {
                (state as Event<UiEvent>?)?.getContentIfNotHandled()?.run {
                    (owner as UiEventHandler).handle(this)
                }
            }
            13 -> {
                val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
                val owner = owner as FindEmailFragment
                if (nonNullState is FindEmailAction.SupportClick) {
                    // If the fragment is detached its context is null and the click is ignored.
                    owner.context?.apply {
                        FenvaTroActivity.Launcher.start(
                                this,
                                "v2/_embed/app/channel-talk",
                        )
                    }
                }
            }
            14 -> {
                val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
                val owner = owner as OrderCancelSelectionActivity
                with(owner) {
                    when (nonNullState) {
                        is OrderCancelEvent.Reload -> {
                            viewModel.loadItems(
                                    orderUuid.value,
                                    orderItemUuid.value,
                            )
                        }
                    }
                }
            }
            15 -> {
                val nonNullState = (state as Event<ViewEvent>?)?.getContentIfNotHandled() ?: return
                val owner = owner as ArtistSponsorActivity
                with(owner) {
                    when (nonNullState) {
                        is SponsorEvent.RequireLogin -> {
                            startActivity(
                                    Intent(
                                            this@with,
                                            LogInActivity::class.java
                                    ).apply {
                                        putExtra("key_invite_code", null as String?)
                                    }
                            )
                        }
                        is SponsorEvent.ShowItems -> {
                            // Sponsor items replace the current list; they are never appended.
                            sponsorAdapter.clearItems()
                            val items = nonNullState.items
                            sponsorAdapter.addItems(items)
                        }
                        is SponsorEvent.StartPayment -> {
                            val nextPayment = nonNullState.payment
                            PaymentWebActivity.start(
                                    this@with,
                                    paymentLauncher,
                                    nextPayment.orderNumber,
                                    nextPayment.response.paymentUrl,
                                    nextPayment.totalPrice.toInt(),
                                    artistUuid.value,
                                    null,
                                    null,
                            )
                        }
                        is SponsorEvent.SelectPaymentType -> {
                            // The dialog's item index maps straight into paymentTypes, because the
                            // labels are built from that list in the same order.
                            paymentDialog = AlertDialog.Builder(this).apply {
                                val items = paymentTypes.map {
                                    getString(it.paymentNameId)
                                }.toTypedArray()
                                setItems(items) { _, which ->
                                    startSponsorPayment(paymentTypes[which], nonNullState)
                                }
                                setNegativeButton(
                                        resources.getString(R.string.id_001_cancle1)
                                ) { dialog, _ -> dialog.dismiss() }
                            }.create().apply {
                                show()
                            }
                        }
                    }
                }
            }
            16 -> {
                val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
                val owner = owner as RecommendationListSchemeActivity
                with(owner) {
                    when (nonNullState) {
                        is ProductCardEvent.Click -> {
                            ProductDetailActivity.start(
                                    this,
                                    nonNullState.card.productUuid,
                            )
                        }
                    }
                }
            }
            17 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    handleCommonEvent((owner as MireTecActivity), this)
                }
            }
            18 -> {
                (state as Event<UiEvent>?)?.getContentIfNotHandled()?.run {
                    (owner as SurveyUserGroupFragment).handleEvent(this)
                }
            }
            // Kind 19 (productfeed.ProductFeedFragment's ProductFeedEvent handler, handleListState) dropped (decision h): the fragment exists in no version, and nothing builds kind 19.
            20 -> handleRankState(state = state)
            21 -> handleGiftCardDetailState(state = state)
            22 -> handleSentGiftState(state = state)
            else -> {
                (state as Event<Any>?)?.getContentIfNotHandled()?.run {
                    // Every unlisted kind is treated as the discovery main screen. Only
                    // TabSelected events act there, and others are consumed with no effect.
                    if (this is ScreenAction.TabSelected) {
                        tabType?.let { (owner as DiscoveryFragment).viewModel.onEntityUpdated(DiscoveryEvent.TabChanged(it)) }
                    }
                }
            }
        }
    }

    private fun handleSmsAuthState(state: Any?) {
        val nonNullState = (state as Event<ViewEvent>?)?.getContentIfNotHandled() ?: return
        val owner = owner as SmsAuthActivity
        with(owner) {
            when (nonNullState) {
                is SmsAuthEvent.RequestAuthCode -> {
                    // The number is checked before the retriever starts, so an invalid number
                    // shows a toast and never starts the retriever or sends a request.
                    if (!SmsAuthActivity.isValidNumber(nonNullState.phoneNumber)) {
                        showToast(getString(R.string.idEr_wrongPhoneDesc3))
                        return
                    }
                    // The auth code is requested whether the SMS retriever starts or fails. A
                    // failed start only loses automatic reading of the code, so it must not block
                    // the request. Both listeners run on the main thread because they call into
                    // the view model.
                    val task = smsCodeRetriever.value.start()
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                        viewModel.requestAuthCode(nonNullState.phoneNumber)
                    }
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD) {
                        viewModel.requestAuthCode(nonNullState.phoneNumber)
                    }
                }
                is SmsAuthEvent.VerifyAuthCode -> {
                    val phoneNumber = nonNullState.phoneNumber
                    val authCode = nonNullState.authCode
                    if (!SmsAuthActivity.isValidNumber(authCode) && authCode.length > 3) {
                        showToast(getString(R.string.inCorrectAuthCode))
                        return
                    }
                    // The phone number is checked after the auth code, so an auth code that fails
                    // its check is reported first even when the number is also invalid.
                    if (!SmsAuthActivity.isValidNumber(phoneNumber)) {
                        showToast(getString(R.string.idEr_wrongPhoneDesc3))
                        return
                    }
                    viewModel.verifyAuthCode(phoneNumber, authCode)
                }
                is SmsAuthEvent.AuthCodeSent -> {
                    showToast(getString(R.string.id_authRequestSucces))
                    binding.etAuthCode.requestFocus()
                }
                is SmsAuthEvent.ShowMessage -> {
                    showToast(nonNullState.message)
                }
                is SmsAuthEvent.Result.Certified -> {
                    // Each result branch sets a distinct result code (9090, RESULT_OK, 3031, 3030)
                    // and always puts phone_number in the extras. The caller tells the outcomes
                    // apart by code alone, so these values must stay distinct.
                    val resultIntent = Intent()
                    resultIntent.putExtra("phone_number", nonNullState.phoneNumber)
                    setResult(9090, resultIntent)
                    finish()
                }
                is SmsAuthEvent.Result.Verified -> {
                    val resultIntent = Intent()
                    resultIntent.putExtra("phone_number", nonNullState.phoneNumber)
                    resultIntent.putExtra("state", nonNullState.state)
                    resultIntent.putExtra("type", authType.value.name)
                    resultIntent.putExtra("message", nonNullState.message)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
                is SmsAuthEvent.Result.Registered -> {
                    val resultIntent = Intent()
                    resultIntent.putExtra("phone_number", nonNullState.phoneNumber)
                    setResult(3031, resultIntent)
                    finish()
                }
                is SmsAuthEvent.Result.NotRegistered -> {
                    val resultIntent = Intent()
                    resultIntent.putExtra("phone_number", nonNullState.phoneNumber)
                    setResult(3030, resultIntent)
                    finish()
                }
                is SmsAuthEvent.Result.MemberFound -> {
                    // The dialog is not cancelable, so the user must choose either to continue
                    // sign-up or to go to login. The log is sent right after show() and does not
                    // wait for that choice.
                    AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                        setMessage(nonNullState.message)
                        setCancelable(false)
                        setPositiveButton(
                                resources.getString(R.string.sms_auth_continue_sign_up)
                        ) { _, _ -> continueSignUp(nonNullState) }
                        setNegativeButton(
                                resources.getString(R.string.id_350_login)
                        ) { _, _ -> moveToLogIn() }
                    }.show()
                    sendLog(
                            pageName = PageName.reauth,
                            section = Section.member_check_popup,
                            eventName = EventName.BG,
                            properties = mapOf(PropertyKey.login_type to logger.value.loginType),
                    )
                }
            }
        }
    }

    private fun handleRankState(state: Any?) {
        val nonNullState = (state as Event<ViewEvent>?)?.getContentIfNotHandled() ?: return
        // Ranks replace the adapter contents entirely; they are never appended.
        val rankAdapter = (owner as FriendInviteRankActivity).adapter
        if (nonNullState is MellaDorEvent.ShowRanks) {
            rankAdapter.clearItems()
            rankAdapter.addItems(nonNullState.ranks)
        }
    }

    private fun handleGiftCardDetailState(state: Any?) {
        val nonNullState = (state as Event<ViewEvent>?)?.getContentIfNotHandled() ?: return
        val owner = owner as ReceivedGiftCardDetailActivity
        with(owner) {
            when (nonNullState) {
                is GiftCardDetailEvent.ShowProducts -> {
                    // The adapter is refilled before the impressions are logged, so the logged
                    // positions match what is shown.
                    productAdapter.clearItems()
                    val products = nonNullState.products
                    productAdapter.addItems(products)
                    val brivoLioService = logService.value
                    // Impression positions are 1-based. For three products the positions sent are
                    // 1, 2 and 3, following the order the adapter received them.
                    val impressions = products.mapIndexed { index, product ->
                        JSONObject().apply {
                            put("position", index + 1)
                            put("product_uuid", product.productUuid)
                            put("product_log_detail", product.productLogDetail)
                        }
                    }
                    val logEvent = LogEvent(LogEvent.Builder().apply {
                        pageName(PageName.gift_card_given_detail)
                        eventName(EventName.IMPRESSION)
                        property(PropertyKey.gift_card_order_id, brivoLioService.giftCardOrderId)
                        property(PropertyKey.is_suggest_product, nonNullState.isSuggested.toLogValue())
                    })
                    brivoLioService.impressionTracker.value.sendImpressions(impressions, logEvent)
                }
                is GiftCardDetailEvent.ShowPointOverflow -> {
                    val dialogBinding = LayoutGiftCardPointOverflowDialogBinding.inflate(layoutInflater)
                    dialogBinding.setTitle(nonNullState.title)
                    dialogBinding.setMessage(nonNullState.message)
                    dialogBinding.btnOk.setOnSingleClickListener {
                        pointDialog?.dismiss()
                        startActivity(Intent(this, DorveZoActivity::class.java))
                    }
                    dialogBinding.btnCancel.setOnSingleClickListener {
                        pointDialog?.dismiss()
                    }
                    // The dialog is stored in pointDialog before show(), so both button handlers
                    // can dismiss it. Each handler dismisses it before anything else happens.
                    val dialog = CommonDialog(this, contentView = dialogBinding.root)
                    pointDialog = dialog
                    dialog.show()
                }
                is GiftCardDetailEvent.ShowMessage -> {
                    showMessage(nonNullState.message)
                }
                is GiftCardDetailEvent.ShowFailure -> {
                    showMessage(getString(R.string.idEr_App_Failure))
                }
                is GiftCardDetailEvent.OpenPoint -> {
                    startActivity(Intent(this, DorveZoActivity::class.java))
                }
            }
        }
    }

    private fun handleSentGiftState(state: Any?) {
        (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
            handleCommonEvent(owner as PrilaRenActivity, this)
        }
    }
}
