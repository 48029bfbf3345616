/*
 * Turns one-shot UI events delivered through LiveData into screen actions. Each EventObserver is
 * built with an integer kind and a target screen, and onChanged picks the branch for that kind.
 * The branch unwraps the ConsumableEvent once, casts the content and the target to the types it
 * expects, and then refills adapters, shows dialogs or starts activities. Kinds 17 and 24 hand off
 * to handleArtistMainEvent and handleOrderCancelEvent. The only state the observer keeps is the
 * pair of tab and page listeners that handleArtistMainEvent installs, which are replaced on each
 * artist tab rebuild.
 */
package app.observer

import affiliatecoupon.AffiliateCouponEvent
import aboutevent.AboutIDusEvent
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.logging2.AppLog as AppLogger
import artist.ArtistMainLauncher
import app.artist.main.ArtistMainEvent
import dratevia.DrateViaLayoutOnTabSelectedListener
import dratevia.ArtistViewPagerOnPageChangeListener
import dratevia.TabSelectRunnable
import dratevia.createTabView
import dratevia.TabsPagerAdapter
import app.productdetail.BundleDiscountBannerItemViewModel
import app.productdetail.bundle.BundleDiscountNudgeItemViewModel
import bundlediscountevent.BundleDiscountEvent
import busevent.MoveToHomeEvent
import busevent.OrderChangedEvent
import app.categoryshop.view.CategoryShopFragment
import categoryshopevent.CategoryShopEvent
import kakao.share.KakaoTalkLauncher
import com.google.android.material.tabs.TabLayout
import contentlist.ContentListFragment
import contentlistevent.ContentListEvent
import couponitemevent.CouponItemEvent
import couponmainevent.CouponMainEvent
import databinding.LayoutArtistMainTabItemBinding
import app.dialog3.CommonDialog
import app.dialog3.ErrorDialogs
import app.collect.DialogUtils
import app.ui.magazine.DimensionUtils
import app.result5.BaseState
import app.result5.ArtistFollowAction
import event.UiEvent
import analytics.KinesisEvent as LogEvent
import app.util3.ConsumableEvent
import keyboard.KeyboardUtils
import observable.ObservableUtils
import giftthemeevent.DrataRexEvent
import giftthemeview.DrataRexPopup
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusActivity
import kr.zalnobex.me.idus.presentation.artist.follow.view.ArtistFollowCouponDialog
import kr.zalnobex.me.idus.presentation.artist.follow.view.ArtistUnfollowDialog
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistActionEventRunner
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistLoyaltyTooltipRunner
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity
import kr.zalnobex.me.idus.v2.presentation.coupon.main.model.CouponTabType
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity
import kr.zalnobex.me.idus.presentation.order.refund.view.OrderRefundActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.AffiliateCouponBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import ordercanceldialog.CancelReasonClickListener
import ordercancelevent.OrderCancelEvent
import order.refund.dialog.RefundReasonClickListener
import orderrefundevent.OrderRefundEvent
import org.json.JSONObject
import productitem.ProductItemEvent
import reviewdetail.ReviewDetailEvent
import reviewdetailview.ReplyDeleteCancelListener
import reviewimage.ReviewImageEvent
import reviewreply.ReviewReplyEvent
import sale.bus.EventBus as RxBus
import sale2.SaleFragment
import app.coupon.sent.SentCouponFragment
import sentcouponevent.SentCouponEvent
import sentgiftcard.SentGiftCardEvent
import session.UserSession
import app.share.event.ShareEvent
import app.share.info.ShareSendCouponInfo
import shortsevent.ShortsEvent
import app.ui.snackbar.CustomSnackbar
import app.model.ToastPresenter
import app.talk.trend.TrendKeywordEvent
import trialcampaignapply.LanteVikApplyEvent
import webviewevent.WebBridgeEvent
import webviewevent.WebViewEvent

/**
 * One observer serves one screen. kind selects the branch in onChanged, and target must be the
 * exact class that branch casts it to. For example, kind 3 needs a SentGiftCardDetailActivity and
 * kind 8 a CategoryShopFragment. A mismatched pair fails with a ClassCastException the first time
 * an event arrives, not when the observer is constructed.
 */
class EventObserver(
  val kind: Int,
  val target: Any
) : Observer<Any?> {

  /**
   * value is expected to be a ConsumableEvent or null. A null value, or an event whose content was
   * already taken, makes every branch do nothing, because each one reads the content through
   * getContentIfNotHandled before touching target.
   */
  override fun onChanged(
    value: Any?
  ) {
    // The kind is checked first, so the cast of target happens only inside the chosen branch. The
    // same class can therefore be reused for unrelated screens without a shared base type.
    when (kind) {

      0 -> {

        // Like every other branch, this one marks the event as handled, so the same event does
        // not run this block again when the observer is re-attached.
        val event = value as ConsumableEvent<*>?

        // reads the content and marks the event as handled
        val content = event?.getContentIfNotHandled()

        // Each run of this block rebuilds the list and creates a new impression tracker. A
        // later event therefore attaches another tracker to the same RecyclerView.
        if (content != null) {

          // The cast requires the content to be a BaseState. Only BundleDiscountEvent.ShowBundle
          // is acted on; any other BaseState passes through without effect.
          val action = content as BaseState

          // The sheet supplies the adapter, the impression logger and the view binding used below.
          val sheet = target as BundleDiscountNudgingBottomSheet

          val adapter = sheet.adapter

          if (action is BundleDiscountEvent.ShowBundle) {

            // The adapter is cleared before the new items are added, so a second ShowBundle
            // replaces the list rather than appending to it.
            adapter.clearItems()

            val itemViewModel = action.itemViewModel

            val bundleBenefitId = itemViewModel.bundleBenefitId

            val products = itemViewModel.products

            val productInfo = itemViewModel.productInfo

            // The list is built in a fixed order: one banner, then every product, then one nudge
            // item. With three products the adapter gets five rows, with the banner at index 0 and
            // the nudge at index 4.
            val items = ArrayList<Any>()

            // The banner takes its title and description from the item view model, plus the same
            // productInfo that supplies the logged product uuid below.
            items.add(
              BundleDiscountBannerItemViewModel(
                itemViewModel.title,
                itemViewModel.description,
                productInfo
              )
            )

            items.addAll(products)

            // The nudge row carries the benefit id and the applied flag, so its state matches the
            // event that produced the list.
            items.add(
              BundleDiscountNudgeItemViewModel(
                bundleBenefitId,
                itemViewModel.isApplied,
                itemViewModel.productDetailViewModel
              )
            )

            adapter.addItems(items)

            val logger = sheet.logger

            // When productInfo is null, the impression event is still logged, with an empty
            // product uuid.
            val productUuid = productInfo?.productUuid ?: ""

            val root = sheet.binding.root

            val recyclerView = sheet.binding.rvBundleDiscount

            // The tracker is tied to the lifecycle of the logger's owner. The cast requires that
            // owner to be a LifecycleOwner.
            val lifecycle = (logger.lifecycleOwner as LifecycleOwner).lifecycle

            // All impressions from this sheet share one base event: product_detail page, bundle
            // benefit section, IMPRESSION event name, and the product uuid and benefit id as
            // properties.
            val builder = LogEvent.Builder()
            builder.pageName(PageName.product_detail)
            builder.section = Section.bottomsheet_bundle_benefit
            builder.eventName(EventName.IMPRESSION)
            builder.putString(PropertyKey.product_uuid, productUuid)
            builder.putLong(PropertyKey.bundle_benefit_id, bundleBenefitId)

            // The tracker measures visibility against the sheet's root view, which is set before
            // attach so it is in place when tracking starts on the RecyclerView.
            val tracker = RecyclerImpressionTracker(lifecycle, LogEvent(builder))
            tracker.rootView = root
            tracker.attach(recyclerView, null)

            // Log items are built only from the products. The banner and the nudge rows have no
            // entry here, so the log list is shorter than the adapter list by two.
            val logItems =
              products.map { product ->

                val item = product.item

                val response = item.response

                JSONObject().apply {

                  put("product_uuid", response.productUuid)
                  // The logged position is one more than item.position, so a product whose
                  // position is 0 is reported as position 1.
                  put("position", item.position + 1)
                  put("product_log_detail", response.productLogDetail)

                }
              }

            tracker.setLogItems(logItems)

          }
        }

      }

      // The content must be an ArtistFollowAction, and it is passed straight to
      // ErrorDialogs.showError with the product detail screen as the host.
      1 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as ArtistFollowAction

            ErrorDialogs.showError(
              target as ProductDetailActivity,
              action
            )

          }

      }

      2 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as UiEvent

            // The activity is the host for every navigation below and also owns the certification
            // launcher used by the logged-in path.
            val activity = target as LanteVikApplyActivity

            when (action) {

              is LanteVikApplyEvent.ProductClick -> {

                // An empty product uuid makes the click a no-op instead of opening a detail screen
                // with no product.
                if (action.productUuid.isNotEmpty()) {

                  ProductDetailActivity.start(activity, action.productUuid)

                }

              }

              is LanteVikApplyEvent.ArtistClick -> {

                val artistUuid = action.artistUuid

                if (artistUuid.isNotEmpty()) {

                  // The artist screen always opens on the product tab here, whatever tab the
                  // artist screen would otherwise choose.
                  val startTab = ArtistMainTabs.PRODUCT

                  val intent =
                    Intent(
                      activity,
                      ArtistMainActivity::class.java
                    ).apply {

                      putExtra("key_artist_uuid", artistUuid)
                      putExtra("key_start_tab_type", startTab.name)
                      putExtra("key_is_all_coupon", false)
                      // The remaining extras are put explicitly as typed nulls and false, so the
                      // artist screen sees these keys with empty values rather than absent ones.
                      putExtra("key_coupon_list", null as Array<String>?)
                      putExtra("key_deep_link_uri", null as String?)
                      putExtra("affiliate_code", null as String?)
                      putExtra("key_query", null as String?)

                    }

                  activity.startActivity(intent)

                }

              }

              is LanteVikApplyEvent.CertificationClick -> {

                // The certification click splits on login state: guests go to login, and signed-in
                // users go to the embedded certification page.
                val userUuid = UserSession.getInstance().userInfo?.uuid

                // a missing uuid or the fixed guest uuid means the user is not logged in
                val isGuest = try {

                  userUuid.isNullOrEmpty() ||
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid

                } catch (e: Exception) {
                  true
                }

                if (isGuest) {

                  // The invite code extra is put as null, so the login screen opens with no invite
                  // code.
                  val intent =
                    Intent(
                      activity,
                      LogInActivity::class.java
                    ).apply {

                      putExtra(
                        "key_invite_code",
                        null as String?
                      )

                    }

                  activity.startActivity(intent)

                } else {

                  // The page URL is the configured web base URL with a fixed path appended, and
                  // the page is opened through activity.certificationLauncher so its result
                  // returns to this activity.
                  WebViewClientActivity.Navigator.launch(
                    activity,
                    activity.certificationLauncher,
                    IDusConfig.webUrl + "v2/_embed/app/auth/certification/event",
                    activity.getString(
                      R.string.user_authentication
                    )
                  )

                }

              }
            }

          }

      }

      3 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as BaseState

            // Both adapters belong to the activity and are refilled together on every Loaded
            // event.
            val activity = target as SentGiftCardDetailActivity

            val packageAdapter = activity.packageAdapter

            val sentGiftCardAdapter = activity.sentGiftCardAdapter

            when (action) {

              is SentGiftCardEvent.Loaded -> {

                // Each adapter is cleared and then refilled, so a repeated Loaded replaces both
                // lists with the new gift cards and packages.
                sentGiftCardAdapter.clearItems()
                sentGiftCardAdapter.addItems(action.giftCards)

                packageAdapter.clearItems()
                packageAdapter.addItems(action.packages)

              }

              is SentGiftCardEvent.LoadFailed -> {

                // A failed load shows the default error text in a snackbar on the activity's root
                // view and leaves both lists as they were.
                val snackView = activity
                  .binding
                  .root

                val msg = activity.getString(
                  R.string.idEr_Default_Error
                )

                CustomSnackbar(
                  snackView,
                  msg
                ).show()

              }
            }
          }

      }

      // kind 4 has no branch: InputShippingAddressActivity.handleSingleEvent handles it.

      5 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as BaseState

            // The fragment keeps separate adapters for normal items and for error content, and
            // each event refills only one of them.
            val fragment = target as ContentListFragment

            val errorAdapter = fragment.errorAdapter

            val listAdapter = fragment.listAdapter

            when (action) {

              is ContentListEvent.ItemsLoaded -> {

                // ItemsLoaded touches only the list adapter, so error rows added earlier stay in
                // the error adapter until an ErrorLoaded replaces them.
                listAdapter.clearItems()
                listAdapter.addItems(action.items)

              }

              is ContentListEvent.ErrorLoaded -> {

                errorAdapter.clearItems()
                errorAdapter.addItems(action.items)

              }
            }
          }

      }

      6 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as UiEvent

            // Every ReviewDetailEvent and review image or reply event for this screen is handled
            // here. The content must be a UiEvent.
            val activity = target as ReviewDetailActivity

            when (action) {

              is ReviewDetailEvent.WriteComment -> {

                // A comment is sent only when the view model already holds a review uuid. With an
                // empty uuid nothing happens, and the loading flag is not set.
                val viewModel = activity.viewModel

                val comment = action.comment

                val reviewUuid = viewModel.reviewUuid

                if (reviewUuid.isNotEmpty()) {

                  // The loading flag is raised before the request. This block never clears it
                  // itself.
                  ObservableUtils.setTrue(viewModel.state.isLoading)

                  val commentRepository = viewModel.repositories.commentRepository

                  val userUuid = UserSession.getInstance().userInfo?.uuid

                  // A review that is not loaded yet sends an empty product uuid.
                  val productUuid = viewModel.review?.productUuid ?: ""

                  // One callback runs on both outcomes, so the comment list is reloaded whether
                  // the write succeeds or fails.
                  val onCommentWritten: () -> Unit = {

                    viewModel.reloadComments()

                  }

                  // The request runs on the IO scheduler, and the reload callback runs on the main
                  // thread because of observeOn.
                  commentRepository
                    .api
                    .writeComment(3, reviewUuid, comment, userUuid, productUuid, "", 0, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { onCommentWritten() }
                    .subscribe { onCommentWritten() }

                }

              }

              is ReviewDetailEvent.Close -> {

                activity.finish()

              }

              is ReviewDetailEvent.ProductClick -> {

                // Product and related product clicks both open the product detail screen by uuid
                // in the same way.
                ProductDetailActivity.start(activity, action.productUuid)

              }

              is ReviewDetailEvent.RelatedProductClick -> {

                ProductDetailActivity.start(activity, action.productUuid)

              }

              is ReviewDetailEvent.EditReview -> {

                // The edit screen is opened through the activity's reviewWriteLauncher, so the
                // activity receives its result.
                val launcher = activity.reviewWriteLauncher

                val baseModel = action.baseModel

                val intent = Intent(activity, ReviewWriteActivity::class.java)

                intent.putExtra("review_write_base", baseModel)

                launcher.launch(intent)

              }

              is ReviewDetailEvent.DeleteReview -> {

                // Nothing happens when no review is loaded. The keyboard is hidden before either
                // dialog appears.
                val review = activity.viewModel.review

                if (review != null) {

                  KeyboardUtils.hide(activity.binding.etComment)

                  // A review with trialInfo cannot be deleted. The user gets a single-button
                  // notice instead of the delete confirmation.
                  if (review.trialInfo != null) {

                    val message = activity.getString(
                      R.string.trial_review_delete_blocked
                    )

                    val positiveText = activity.getString(
                      R.string.id_000_ok1
                    )

                    CommonDialog(
                      context = activity,
                      contentBody = message,
                      showFirstFlag = true,
                      fifthLabel = positiveText,
                      showSecondFlag = false
                    )
                      .show()

                  } else {

                    val message = activity.getString(
                      R.string.idCl_reviewDeleteDesc
                    )

                    val positiveText = activity.getString(
                      R.string.str_delete
                    )

                    val negativeText = activity.getString(
                      R.string.cancel
                    )

                    // The confirmation has cancel and delete buttons, and deleteReview runs only
                    // from thirdAction.
                    CommonDialog(
                      context = activity,
                      contentBody = message,
                      showFirstFlag = true,
                      fourthLabel = negativeText,
                      fifthLabel = positiveText,
                      thirdAction = {
                        activity
                          .viewModel
                          .deleteReview()
                      }
                    )
                      .show()

                  }

                }

              }

              is ReviewDetailEvent.ExpandContent -> {

                // Int.MAX_VALUE lifts the line limit so the whole review shows; collapsing limits
                // it to one line.
                if (action.isExpanded) {

                  activity
                    .binding
                    .tvReviewContent
                    .maxLines = Int.MAX_VALUE

                } else {

                  activity
                    .binding
                    .tvReviewContent
                    .maxLines = 1

                }

              }

              is ReviewImageEvent.ImageClick -> {

                // The try block catches any failure while building or launching the image viewer
                // and logs it, so a bad image list does not crash the screen.
                try {

                  // The index of the first image equal to the clicked one is used. When none
                  // matches, the viewer is launched with index -1.
                  var index = -1

                  for ((position, item) in activity.viewModel.images.withIndex()) {

                    if (item.image == action.image) {

                      index = position

                      break
                    }
                  }

                  // The viewer gets every image URL in view model order, so the index above points
                  // into the same array.
                  val images = activity
                    .viewModel
                    .images
                    .map {

                      it.image.url

                    }
                    .toTypedArray()

                  val intent = Intent(activity, ImagesDetailActivity::class.java)

                  intent.putExtra("key_index", index)

                  intent.putExtra("key_images", images)

                  activity.imageDetailLauncher.launch(intent)

                } catch (e: Exception) {

                  AppLogger.error(e)

                }

              }

              is ReviewReplyEvent.DeleteClick -> {

                // The reply delete confirmation has an empty title. Its positive button passes the
                // reply from this event to deleteReply.
                KeyboardUtils.hide(activity.binding.etComment)

                val message =
                  activity
                    .resources
                    .getString(

                      R.string.id_077_ReplyDelete

                    )

                val reply = action.reply

                val builder = AlertDialog.Builder(activity)

                builder.setTitle("")

                builder.setMessage(message)

                builder.setPositiveButton(
                  activity
                    .resources
                    .getString(

                      R.string.id_078_Delete

                    )
                ) { _, _ ->

                  activity
                    .viewModel
                    .deleteReply(reply)

                }

                // Cancel is handled by ReplyDeleteCancelListener, which is given the activity.
                builder.setNegativeButton(
                  activity
                    .resources
                    .getString(

                      R.string.id_001_cancle1

                    ),
                  ReplyDeleteCancelListener(activity)
                )

                val dialog = builder.create()

                dialog.show()

              }
            }
          }

      }

      7 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as ArtistFollowAction

            // Same flow as kind 1: the ArtistFollowAction content is shown through ErrorDialogs,
            // here on any Activity.
            ErrorDialogs.showError(
              target as Activity, // SendCouponActivity
              action
            )

          }

      }

      8 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as UiEvent

            // The fragment is the host for every category shop event. Except for OpenDeepLink, the
            // branches call requireContext, which throws if the fragment is no longer attached.
            val fragment = target as CategoryShopFragment

            when (action) {

              is CategoryShopEvent.OpenDeepLink -> {

                // A detached fragment has no context, so the deep link is silently skipped.
                fragment
                  .context
                  ?.let {

                    DeepLinkHandler
                      .openUri(

                        it,
                        action.url

                      )

                  }

              }

              is CategoryShopEvent.CategoryClick -> {

                val categoryUuid = action.categoryUuid

                // Category and sub-category clicks open the same product list screen with an empty
                // second argument and null for the last.
                CategoryProductListActivity.start(
                  fragment.requireContext(),
                  categoryUuid,
                  "",
                  null
                )

              }

              is CategoryShopEvent.ProductClick -> {

                // Product, banner and ranking clicks carry a target that the fragment's navigate
                // method resolves.
                fragment.navigate(action.target)

              }

              is CategoryShopEvent.NewProductMoreClick -> {

                val productUuid = action.productUuid

                val productUuids = action.productUuids

                val title = action.title

                val subTitle = action.subTitle

                val context = fragment.requireContext()

                // The uuid list must be an ArrayList at runtime for the cast to succeed. The
                // recommendation type depends on the page: category_shop gets the shop variant,
                // and every other page name gets the home variant.
                RecommendationListActivity.start(
                  context = context,
                  baseProductUuid = productUuid,
                  uuidList = productUuids as ArrayList<String>,
                  type =
                  if (fragment.pageName == PageName.category_shop) {
                    RecommendationType.CATEGORY_SHOP_NEW_PRODUCT_RECOMMEND
                  } else {
                    RecommendationType.CATEGORY_HOME_NEW_PRODUCT_RECOMMEND
                  },
                  title = title
                )

              }

              is CategoryShopEvent.BannerClick -> {

                fragment.navigate(action.target)

              }

              is CategoryShopEvent.ExhibitionClick -> {

                val exhibitionId = action.exhibitionId

                ExhibitionDetailActivity.start(
                  fragment.requireContext(),
                  exhibitionId
                )

              }

              is CategoryShopEvent.SubCategoryClick -> {

                val categoryUuid = action.categoryUuid

                CategoryProductListActivity.start(
                  fragment.requireContext(),
                  categoryUuid,
                  "",
                  null
                )

              }

              is CategoryShopEvent.RankingProductClick -> {

                fragment.navigate(action.target)

              }

              is CategoryShopEvent.SearchClick -> {

                val context = fragment.requireContext()

                fragment.startActivity(

                  Intent(
                    context,
                    SearchActivity::class.java
                  )

                )

              }

              is CategoryShopEvent.HomeClick -> {

                val context = fragment.requireContext()

                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and
                // removes the activities above it, instead of stacking a new copy. A
                // MoveToHomeEvent is then posted on the bus.
                fragment
                  .startActivity(
                    Intent(context, MainActivity::class.java)
                      .apply {

                        flags =
                          (Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP)

                      })

                RxBus.post(MoveToHomeEvent(0))

              }

              is CategoryShopEvent.CartClick -> {

                // The cart needs a signed-in user. Guests are sent to login with a null second
                // argument.
                val userUuid = UserSession.getInstance().userInfo?.uuid

                // a missing uuid or the fixed guest uuid means the user is not logged in
                val isGuest = try {

                  userUuid.isNullOrEmpty() ||
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid

                } catch (e: Exception) {
                  true
                }

                if (isGuest) {

                  LogInActivity.start(
                    fragment.requireContext(),
                    null
                  )

                } else {

                  CartActivity.CartNavigator.startDefault(fragment.requireContext())

                }

              }
            }
          }

      }

      // kind 9 (PhotoReviewListActivity photo click) has no branch: nothing builds it.

      10 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as ArtistFollowAction

            // Same error dialog flow as kinds 1 and 7, hosted by the SolveViaListActivity.
            ErrorDialogs.showError(
              target as SolveViaListActivity,
              action
            )

          }

      }

      11 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as BaseState

            // The error adapter is read once up front and used only by ItemsLoaded.
            val activity = target as OrderRefundActivity

            val errorAdapter = activity.errorAdapter

            when (action) {

              is OrderRefundEvent.SelectReason -> {

                val reasons = action.reasons

                val selectedReason = action.selectedReason

                // The IntRef holds the currently checked reason and is shared with
                // RefundReasonClickListener, so the listener can read and update the choice. If
                // selectedReason is not in the list, indexOf gives -1 and the dialog opens with
                // nothing checked.
                val selectedRef = Ref.IntRef()

                selectedRef.element = reasons.indexOf(selectedReason)

                val builder =
                  AlertDialog.Builder(
                    activity,
                    R.style.SingleChoiceDialog
                  )

                builder.setTitle(
                  activity.getString(

                    R.string.id_143_RequestSelect

                  )
                )

                // Reasons are shown as a single-choice list in the order given by the event.
                builder.setSingleChoiceItems(
                  reasons.toTypedArray(),
                  selectedRef.element,
                  RefundReasonClickListener(
                    selectedRef,
                    activity,
                    reasons
                  )
                )

                // With cancelable off, the dialog cannot be dismissed by back press or by touching
                // outside; only the choice listener can close it.
                builder.setCancelable(false)

                builder.create()

                builder.show()

              }

              is OrderRefundEvent.ShowMessage -> {

                // The message dialog has one OK button that only closes it.
                val builder = AlertDialog.Builder(activity)

                builder.setMessage(action.message)

                builder.setPositiveButton(
                  R.string.id_000_ok1
                ) { _, _ -> }

                builder.create()

                builder.show()

              }

              is OrderRefundEvent.ConfirmRefund -> {

                val message = action.message

                val positiveText = activity.getString(

                  R.string.order_refund_request

                )

                val negativeText = activity.getString(

                  R.string.not_request

                )

                // The refund request is sent only when the user confirms through thirdAction; the
                // negative button labelled not_request does nothing else here.
                DialogUtils.showDialog(
                  CommonDialog(
                    context = activity,
                    contentBody = message,
                    showFirstFlag = true,
                    fourthLabel = negativeText,
                    fifthLabel = positiveText,
                    thirdAction = {

                      activity
                        .viewModel
                        .requestRefund()

                    }
                  )
                )

              }

              is OrderRefundEvent.RefundCompleted -> {

                // The success toast is shown before finishing, with the activity as its context.
                Toast
                  .makeText(
                    activity,
                    R.string.id_135_refundSuccess,
                    Toast.LENGTH_SHORT
                  )
                  .show()

                // Result code 1 is set before finish so the caller receives it when this screen
                // closes.
                activity.setResult(1)

                activity.finish()

                // The bus post runs after finish because finish does not end this block. Other
                // screens holding order data can react to OrderChangedEvent.
                RxBus.post(OrderChangedEvent())

              }

              is OrderRefundEvent.AnimateLayout -> {

                // The next layout changes inside layoutContent will animate instead of jumping.
                TransitionManager.beginDelayedTransition(

                  activity.binding.layoutContent

                )

              }

              is OrderRefundEvent.ItemsLoaded -> {

                errorAdapter.clearItems()
                errorAdapter.addItems(action.items)

              }
            }
          }

      }

      12 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as BaseState

            // All About screen actions open external content: email, web pages or a chat channel.
            val activity = target as AboutIDusActivity

            when (action) {

              is AboutIDusEvent.SendEmail -> {

                // The mail address goes into the URI as given, while the subject is
                // percent-encoded. For example, a subject "a b" becomes "a%20b".
                Intent(Intent.ACTION_SENDTO)
                  .apply {

                    type = "message/rfc822"

                    data =
                      Uri
                        .parse(
                          "mailto:" +
                            action.address +
                            "?subject=" +
                            Uri
                              .encode(
                                action
                                  .subject
                              )
                        )

                  }
                  .let {

                    // Wrapping the intent in a chooser with a null title lets the user pick a mail
                    // app each time.
                    activity
                      .startActivity(

                        Intent
                          .createChooser(
                            it,
                            null
                          )

                      )

                  }

              }

              is AboutIDusEvent.OpenDirectUrl -> {

                (action.directUrl)
                  .let { aboutIDus ->

                    WebViewClientActivity.Navigator.start(
                      activity,
                      aboutIDus.url,
                      activity.resources.getString(
                        aboutIDus.titleId
                      )
                    )

                  }

              }

              is AboutIDusEvent.OpenUrl -> {

                // Both OpenUrl and OpenExternalUrl go through the activity's openLink with the
                // event's link.
                activity
                  .openLink(action.link)

              }

              is AboutIDusEvent.OpenChannel -> {

                // The chat channel id is fixed here, not taken from the event.
                KakaoTalkLauncher
                  .open(activity, "_zqsil")

              }

              is AboutIDusEvent.OpenExternalUrl -> {

                activity
                  .openLink(action.link)

              }
            }
          }

      }

      13 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as UiEvent

            // The target only needs to be an Activity, since both actions just start other
            // screens.
            val activity = target as Activity // ShortsPlayerActivity

            when (action) {

              is ShortsEvent.ArtistClick -> {

                // The artist screen opens on its product tab.
                ArtistMainLauncher.launchArtistMain(
                  activity,
                  action.artistUuid,
                  ArtistMainTabs.PRODUCT
                )

              }

              is ProductItemEvent.Click -> {

                // The product uuid is taken from the clicked item's response.
                val productUuid = action
                  .item
                  .response
                  .productUuid

                ProductDetailActivity.start(activity, productUuid)

              }
            }
          }

      }

      14 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as UiEvent

            val fragment = target as SentCouponFragment

            when (action) {

              is SentCouponEvent.GoToMyCoupons -> {

                // Going to my coupons does not start a screen. It dispatches a tab select event to
                // the shared coupon main view model, which switches to the MY tab.
                fragment
                  .couponMainViewModel
                  .dispatch(

                    CouponMainEvent.Tab.Select(CouponTabType.MY)

                  )

              }

              is CouponItemEvent.Share -> {

                val couponSentUuid = action.couponSentUuid

                val amount = action.amount

                val couponName = action.couponName

                val notifyMessage =
                  fragment
                    .resources
                    .getString(

                      R.string.again_notify

                    )

                val resources = fragment.resources

                // A user with no nickname gets an empty string in the share message, not a null.
                val nickname = UserSession.getInstance().userInfo?.nickname

                val shareMessage =
                  resources
                    .getString(

                      R.string.sent_coupon_share_message,
                      nickname ?: "",
                      couponName

                    )

                // The share event bundles the coupon info with the coupon_sent page and send_popup
                // section. The fourth coupon info field is an empty string.
                val shareEvent =
                  ShareEvent(
                    ShareType.SEND_COUPON,
                    ShareSendCouponInfo(
                      couponSentUuid,
                      amount,
                      notifyMessage,
                      "",
                      shareMessage
                    ),
                    PageName.coupon_sent,
                    Section.send_popup
                  )

                val context = fragment.requireContext()

                val intent = Intent(context, ShareSnsActivity::class.java)

                intent.putExtra("intent_key_share_event", shareEvent)

                // The share screen is started from the fragment's context, with the share event as
                // its only extra.
                context.startActivity(intent)

              }
            }
          }

      }

      // Kinds 15, 16, 19 and 26 do no work themselves; each passes the BaseState content to the
      // target's own handleEvent.
      15 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as BaseState

            (target as SaleFragment)
              .handleEvent(action)

          }

      }

      16 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as BaseState

            (target as SignUpFragment)
              .handleEvent(action)

          }

      }

      17 -> {

        // The artist main handling lives in its own method; it unwraps the event there.
        handleArtistMainEvent(value)

        // Nothing follows the when, so this return only ends the call.
        return
      }

      18 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as UiEvent

            val activity = target as TrendKeywordActivity

            when (action) {

              is TrendKeywordEvent.KeywordClick -> {

                // Keyword clicks open search with the home_keywordlive channel.
                SearchActivity.start(
                  activity,
                  action.keyword,
                  KeywordChannel.home_keywordlive
                )

              }

              is TrendKeywordEvent.ProductClick -> {

                val productUuid = action.productUuid

                val pageName = action.pageName

                val sectionName = action.sectionName

                // A null product uuid makes the click a no-op. The page and section names are
                // passed through as given.
                if (productUuid != null) {

                  ProductDetailActivity.start(
                    activity,
                    productUuid,
                    pageName = pageName,
                    sectionName = sectionName
                  )

                }

              }
            }
          }

      }

      19 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as BaseState

            (target as CouponActivity)
              .handleEvent(action)

          }

      }

      20 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as BaseState

            val activity = target as WebViewClientActivity

            // Back is checked first and moves the web history back. Every other action goes
            // through the bridge action cases below.
            if (action is WebViewEvent.Back) {

              activity.webHistory.goBack()

            } else {

              when (action) {

                is WebBridgeEvent.Action.ShowToast -> {

                  val message = action.message

                  // The toast is skipped when the activity has no toastPresenter.
                  activity
                    .toastPresenter
                    ?.showToast(message)

                }

                is WebBridgeEvent.Action.PaymentResult -> {

                  // The flag is stored on the activity and then read back into the result intent.
                  // The result code is RESULT_OK whatever the outcome, so callers must read
                  // KEY_PAYMENT_IS_SUCCESS.
                  activity.isPaymentSuccess = action.isSuccess

                  val intent = Intent()

                  intent.putExtra(
                    "KEY_PAYMENT_IS_SUCCESS",
                    activity.isPaymentSuccess
                  )

                  activity.setResult(
                    Activity.RESULT_OK,
                    intent
                  )

                  activity.finish()

                }

                is WebBridgeEvent.Action.SetCloseBlocked -> {

                  // Only the flag is stored here; the activity decides elsewhere how a blocked
                  // close behaves.
                  activity.isCloseBlocked = action.isBlocked

                }
              }

            }
          }

      }

      // kinds 21 (LanteVikFragment error dialog) and 22 (BrireToEvent.QnaClick) have no branch: nothing builds them.

      23 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as BaseState

            // The list adapter holds themes and the error adapter holds products. Each load event
            // refills only its own adapter.
            val activity = target as DrataRexActivity

            val errorAdapter = activity.errorAdapter

            val listAdapter = activity.listAdapter

            when (action) {

              is DrataRexEvent.ThemesLoaded -> {

                // The scroll listener is reset before the theme list is replaced, so its state
                // starts fresh for the new content.
                activity
                  .scrollListener
                  .reset()

                listAdapter.clearItems()
                listAdapter.addItems(action.items)

              }

              is DrataRexEvent.ProductsLoaded -> {

                errorAdapter.clearItems()
                errorAdapter.addItems(action.items)

              }

              is DrataRexEvent.ShowOccasion -> {

                // The occasion screen gets the activity's occasion id and a null target id.
                val occasionId = activity.occasionId

                val intent = Intent(activity, CalleRelActivity::class.java)

                intent.putExtra("key_occasion_id", occasionId)

                intent.putExtra("key_target_id", null as String?)

                activity.startActivity(intent)

              }

              is DrataRexEvent.ShowLogin -> {

                Intent(
                  activity,
                  LogInActivity::class.java
                )
                  .apply {

                    putExtra(
                      "key_invite_code",
                      null as String?
                    )

                  }
                  .let {

                    activity
                      .startActivity(it)

                  }

              }

              is DrataRexEvent.ScrollTop -> {

                // Scrolling to position 0 jumps to the top without animation.
                activity
                  .binding
                  .rvDrataRex
                  .scrollToPosition(0)

              }

              is DrataRexEvent.ShowPopup -> {

                // setContent replaces whatever the compose view showed before with a popup for
                // this event.
                activity
                  .binding
                  .composeView
                  .setContent {

                    DrataRexPopup(action, activity)

                  }

              }
            }
          }

      }

      24 -> {

        // Order cancel handling lives in its own method; the return ends the call, as with kind
        // 17.
        handleOrderCancelEvent(value)

        return
      }

      // kind 25 has no branch: app/review/view/WrittenReviewListFragment.onListEvent handles it.

      26 -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as BaseState

            (target as GiftRecommendActivity)
              .handleEvent(action)

          }

      }

      else -> {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as ArtistFollowAction

            // Every kind without its own branch ends here, including 4, 9, 21, 22 and 25 named
            // above, and any negative number. The content must then be an ArtistFollowAction and
            // target an IntroActivity, or the casts throw.
            ErrorDialogs.showError(
              target as IntroActivity,
              action
            )

          }

      }
    }
  }

  /**
   * The tab listener added by the last artist tab rebuild, kept so the next rebuild can remove it.
   * It stays null until kind 17 receives a TabMenusLoaded that changes the menus.
   */
  private var tabSelectedListener: DrateViaLayoutOnTabSelectedListener? = null

  /**
   * The page change listener from the last rebuild, handled the same way as tabSelectedListener.
   */
  private var pageChangeListener: ArtistViewPagerOnPageChangeListener? = null

  /**
   * Handles artist main screen events for kind 17. Besides dialogs and navigation, it rebuilds the
   * pager and tab layout whenever the menu list changes, and it updates the two listener fields on
   * this observer.
   */
  private fun handleArtistMainEvent(
    value: Any?
  ) {

    (value as ConsumableEvent<*>?)
      ?.getContentIfNotHandled()
      ?.let { content ->

        val action = content as BaseState

        val activity = target as ArtistMainActivity

        when (action) {

          is ArtistMainEvent.ShowLogin -> {

            val intent =
              Intent(
                activity,
                LogInActivity::class.java
              ).apply {

                putExtra(
                  "key_invite_code",
                  null as String?
                )

              }

            // The login screen opens with a null invite code, as in the other guest paths.
            activity.startActivity(intent)

          }

          is ArtistMainEvent.ShowAlert -> {

            val message = action.message

            val builder = AlertDialog.Builder(activity)

            builder.setMessage(message)

            builder.setPositiveButton(
              R.string.id_000_ok1
            ) { _, _ -> }

            builder.create()

            builder.show()

          }

          is ArtistMainEvent.ShowToast -> {

            // A new ToastPresenter is built for each toast, with the activity passed for both
            // arguments.
            ToastPresenter(
              activity,
              activity
            )
              .showToast(action.message)

          }

          is ArtistMainEvent.ShowFollowCoupon -> {

            // The coupon dialog shows itself through the activity's fragment manager.
            ArtistFollowCouponDialog()
              .showDialog(action.viewModel, activity.supportFragmentManager)

          }

          is ArtistMainEvent.ShowUnfollow -> {

            val dialog = ArtistUnfollowDialog()

            dialog.viewModel = action.viewModel

            // The unfollow dialog gets its view model before it is shown, under a fixed tag.
            DialogUtils.showDialogFragment(
              dialog,
              activity.supportFragmentManager,
              "ArtistUnfollowDialog"
            )

          }

          is ArtistMainEvent.ShowAffiliateCoupon -> {

            // The new sheet is stored on the activity before it is shown, so a later Downloaded
            // event can find and dismiss it.
            val sheet = AffiliateCouponBottomSheet(activity, action.coupon)

            activity.affiliateCouponDialog = sheet

            if (!sheet.isShowing) {

              sheet.show()

            }

          }

          is ArtistMainEvent.ShowActionGuide -> {

            // The action guide runs 500 ms later, posted on the follow button.
            activity
              .binding
              .layoutProfile
              .btnFollow
              .postDelayed(
                ArtistActionEventRunner(
                  activity
                ),
                500L
              )

          }

          is ArtistMainEvent.ShowLoyaltyTooltip -> {

            // The loyalty tooltip is posted on the tab layout with a longer 1000 ms delay.
            activity
              .binding
              .tabLayout
              .postDelayed(
                ArtistLoyaltyTooltipRunner(
                  activity
                ),
                1000L
              )

          }

          is AffiliateCouponEvent.Downloaded -> {

            // The stored sheet is dismissed only while the activity is not finishing and the sheet
            // is still showing. The field is then cleared either way.
            if (!activity.isFinishing) {

              val dialog = activity.affiliateCouponDialog

              if (dialog?.isShowing == true) {

                activity
                  .affiliateCouponDialog
                  ?.dismiss()

              }

            }

            activity.affiliateCouponDialog = null

            val userUuid = UserSession.getInstance().userInfo?.uuid

            // a missing uuid or the fixed guest uuid means the user is not logged in
            val isGuest = try {

              userUuid.isNullOrEmpty() ||
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid

            } catch (e: Exception) {
              true
            }

            // For a signed-in user the affiliate_code extra is removed from the activity's intent,
            // so later reads of that intent no longer see the code. Guests keep it.
            if (!isGuest) {

              activity.intent.removeExtra("affiliate_code")

            }

          }

          is ArtistMainEvent.TabMenusLoaded -> {

            val menus = action.menus

            // When the filtered incoming menus equal the stored ones, the whole rebuild is
            // skipped, so a repeated load does not reset the pager or the selected tab.
            if (activity.tabMenus != menus.filter { it.tabType != null }) {

              // Stored menus keep only entries with a tab type. Incoming menus are filtered the
              // same way before the comparison above.
              activity.tabMenus =
                menus
                  .filter { item ->

                    item.tabType != null

                  }

              // Tabs are the non-null tab types in menu order. If no menu has one, the activity's
              // default tabs are copied in instead.
              activity.tabs =
                menus
                  .mapNotNull { item ->

                    item.tabType

                  }
                  .ifEmpty {

                    activity.defaultTabs.toList()

                  }

              // A fresh adapter replaces the old one on each rebuild.
              val pagerAdapter =
                TabsPagerAdapter(
                  activity,
                  activity.supportFragmentManager
                )

              activity
                .binding
                .viewPager
                .apply {

                  adapter = pagerAdapter

                  // The offscreen limit equals the tab count, so every tab page stays alive while
                  // the user swipes.
                  offscreenPageLimit =
                    activity.tabs.size

                  requestDisallowInterceptTouchEvent(true)

                }

              // The start tab is whatever the state's selectedTab holds from before the rebuild.
              val startTab =
                activity
                  .viewModel
                  .state
                  .selectedTab
                  .get()

              // falls back to the product tab, then to the first tab
              val selectedIndex =
                activity.tabs.indexOf(startTab).takeIf { it >= 0 }
                  ?: activity.tabs.indexOf(ArtistMainTabs.PRODUCT).takeIf { it >= 0 }
                  ?: 0

              // With no tabs, the pager position, the state and the delayed tab selection are all
              // left unchanged.
              if (activity.tabs.isNotEmpty()) {

                activity
                  .binding
                  .viewPager
                  .currentItem = selectedIndex

                activity
                  .viewModel
                  .state
                  .selectedTabIndex
                  .set(selectedIndex)

                // selectedTab is set to the tab at the chosen index. For example, tabs [LOYALTY,
                // PRODUCT] with a start tab not in the list give index 1 and PRODUCT.
                activity
                  .viewModel
                  .state
                  .selectedTab
                  .set(
                    activity
                      .tabs
                      .getOrNull(selectedIndex)

                      ?: ArtistMainTabs.PRODUCT
                  )

                // The selection runnable is posted with a delay, so it runs after the tabs below
                // have been removed and added again.
                activity
                  .binding
                  .tabLayout
                  .postDelayed(

                    TabSelectRunnable(
                      activity,
                      selectedIndex
                    ),

                    500L
                  )

              }

              // All existing tabs are removed first, so the layout ends up with exactly one tab
              // per entry in activity.tabs.
              activity
                .binding
                .tabLayout
                .removeAllTabs()

              for (tab in activity.tabs) {

                // The first menu entry with this tab type supplies the title and the highlight
                // flag. When there is none, the tab's own title resource is used.
                val tabData =
                  menus
                    .firstOrNull {

                      it.tabType == tab

                    }

                val titleText =
                  tabData
                    ?.title

                    ?: activity.getString(
                      tab.titleResId
                    )

                val tabItem: TabLayout.Tab =
                  when (tab) {

                    // Only a highlighted loyalty tab gets the animated custom view. Every other
                    // tab, and a loyalty tab without the highlight, is built by createTabView.
                    ArtistMainTabs.LOYALTY -> {

                      if (tabData?.isHighlighted == true) {

                        val layout =
                          activity
                            .binding
                            .tabLayout

                        val newTab = layout.newTab()

                        val context = layout.context

                        val inflater = LayoutInflater.from(context)

                        val tabBinding = LayoutArtistMainTabItemBinding.inflate(inflater)

                        tabBinding.setTitle(titleText)

                        val lottieView = tabBinding.lavTitle

                        // The end padding is converted from 0 dp, so the animation has no padding
                        // on any side.
                        lottieView.setPadding(
                          0,
                          0,
                          DimensionUtils.dpToPx(context, 0),
                          0
                        )

                        lottieView.setAnimation(
                          R.raw.artist_benefit_word
                        )

                        lottieView.playAnimation()

                        // The animation view is shown and the plain title hidden, so the
                        // highlighted tab shows only the animated word.
                        lottieView.visibility = View.VISIBLE

                        tabBinding.tvTitle.visibility = View.GONE

                        // The custom view starts unselected and without a badge; the highlight
                        // step below may turn the badge on.
                        tabBinding.setIsSelected(false)

                        tabBinding.setShowBadge(false)

                        newTab.customView = tabBinding.root

                        newTab

                      } else {

                        createTabView(
                            activity
                              .binding
                              .tabLayout,
                            titleText
                          )

                      }

                    }

                    else -> {

                      createTabView(
                          activity
                            .binding
                            .tabLayout,
                          titleText
                        )

                    }
                  }

                activity
                  .binding
                  .tabLayout
                  .addTab(tabItem)

                // For highlighted tabs, the badge is switched on through a binding to the tab's
                // custom view. The highlighted loyalty tab therefore ends up with the badge that
                // was set false when it was built.
                if (tabData?.isHighlighted == true) {

                  // If the tab has no custom view, or binding it throws, the result is null and
                  // the badge is not shown.
                  val tabBinding =
                    try {

                      val customView = tabItem.customView

                      if (customView != null) {

                        DataBindingUtil.bind<LayoutArtistMainTabItemBinding>(customView)

                      } else {

                        null

                      }

                    } catch (e: Exception) {

                      null

                    }

                  tabBinding?.setShowBadge(true)

                }
              }

              // A layout pass is requested on the next frame, after the new tabs are in place.
              activity
                .binding
                .tabLayout
                .post {

                  activity
                    .binding
                    .tabLayout
                    .requestLayout()

                }

              // These listeners are added on every rebuild. The ones added by the previous rebuild
              // are removed first, so they do not pile up.
              val tabListener = DrateViaLayoutOnTabSelectedListener(activity)

              tabSelectedListener?.let { activity.binding.tabLayout.removeOnTabSelectedListener(it) }

              tabSelectedListener = tabListener

              activity
                .binding
                .tabLayout
                .addOnTabSelectedListener(
                  tabListener
                )

              // The page listener follows the same remove, store, then add order as the tab
              // listener.
              val pageListener = ArtistViewPagerOnPageChangeListener(activity)

              pageChangeListener?.let { activity.binding.viewPager.removeOnPageChangeListener(it) }

              pageChangeListener = pageListener

              activity
                .binding
                .viewPager
                .addOnPageChangeListener(
                  pageListener
                )

            }
          }
        }
      }
  }

  /**
   * Handles the order cancel screen for kind 24: picking a reason, typing a detail reason, and
   * moving on to the result screen or the cancel request.
   */
  private fun handleOrderCancelEvent(
    value: Any?
  ) {

    (value as ConsumableEvent<*>?)
      ?.getContentIfNotHandled()
      ?.let { content ->

        val action = content as UiEvent

        val activity = target as OrderCancelRequestActivity

        when (action) {

          is OrderCancelEvent.ShowReasons -> {

            // The five reasons are fixed strings read from resources in a fixed order. Their
            // positions match the index in activity.selectedReasonIndex.
            val reasons =
              listOf(
                activity
                  .getString(
                    R.string.id_127_OrderCancleMsg1
                  ),
                activity
                  .getString(
                    R.string.id_128_OrderCancleMsg2
                  ),
                activity
                  .getString(
                    R.string.id_129_OrderCancleMsg3
                  ),
                activity
                  .getString(
                    R.string.id_130_OrderCancleMsg4
                  ),
                activity
                  .getString(
                    R.string.id_131_OrderCancleMsg5
                  )
              )

            val builder =
              AlertDialog.Builder(
                activity,
                R.style.SingleChoiceDialog
              )

            builder.setTitle(
              activity.getString(
                R.string.reason_selection
              )
            )

            // The reason stored on the activity is shown as checked. The listener gets the same
            // list, so its index maps back to the same text.
            builder.setSingleChoiceItems(
              reasons
                .toTypedArray(),
              activity.selectedReasonIndex,
              CancelReasonClickListener(
                activity,
                reasons
              )
            )

            // As in the refund dialog, cancelable off means only a choice closes the dialog.
            builder.setCancelable(false)

            builder.create()

            builder.show()

          }

          is OrderCancelEvent.ShowReasonInput -> {

            // The field takes focus before the keyboard is shown, so typing goes into the reason
            // field.
            activity
              .binding
              .etCancelReason
              .requestFocus()

            KeyboardUtils.show(
              activity
                .binding
                .etCancelReason
            )

            // The reason list is hidden and the input shown in the same step, so only one of them
            // is visible.
            activity
              .viewModel
              .state
              .isReasonListVisible
              .set(false)

            activity
              .viewModel
              .state
              .isReasonInputVisible
              .set(true)

          }

          is OrderCancelEvent.ReasonInputDone -> {

            // The typed text is copied into the state's detail reason before updateCancelButton
            // runs, so the button reflects the current text.
            val detailReason =
              activity
                .viewModel
                .state
                .detailReason

            detailReason.set(

              activity
                .binding
                .etCancelReason
                .text
                .toString()
            )

            activity
              .updateCancelButton()

          }

          is OrderCancelEvent.Close -> {

            activity.finish()

          }

          is OrderCancelEvent.ShowResult -> {

            // The result screen is opened through cancelResultLauncher, so the activity receives
            // its result.
            val launcher = activity.cancelResultLauncher

            val orderNumber = activity.orderNumber

            // The item uuids must be an ArrayList at runtime for this cast and the extra below.
            val itemUuids = activity.orderItemUuids as ArrayList<String>

            // A null reason or detail reason is sent as an empty string.
            val cancelReason =
              activity
                .viewModel
                .state
                .reason
                .get() ?: ""

            val cancelReasonDetail =
              activity
                .viewModel
                .state
                .detailReason
                .get() ?: ""

            val intent = Intent(activity, OrderCancelResultActivity::class.java)

            intent.putExtra("KEY_ORDER_NUMBER", orderNumber)

            intent.putExtra("KEY_ORDER_ITEM_UUID_LIST", itemUuids)

            intent.putExtra("KEY_CANCEL_REASON", cancelReason)

            intent.putExtra("KEY_CANCEL_DETAIL_REASON", cancelReasonDetail)

            launcher.launch(intent)

          }

          is OrderCancelEvent.RequestCancel -> {

            // The actual cancel request is sent by the view model with the order number and the
            // item uuids.
            activity
              .viewModel
              .requestCancel(

                activity.orderNumber,
                activity.orderItemUuids

              )

          }
        }
      }
  }
}
