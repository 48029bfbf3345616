package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import app.event3.BaseEventViewModel
import app.feature.events.ScreenEvent
import app.feed.FeedHomeFragment
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import analytics.KinesisEvent
import app.giftcard.DorveZoViewModel
import app.analytics.model.GiftCardPaymentInfo
import sale2.SaleFragment
import app.share.event.ShareEvent
import app.ui.magazine.DimensionUtils
import app.model.IntentLauncher
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity

/**
 * id 값에 따라 각 화면에서 쓰는 지연 값 생성과 클릭 동작을 수행한다
 */
class ShortsLambda(
  private val id: Int,
  private val receiver: Any,
) : () -> Any? {

  /**
   * The id picks both the receiver's expected type and the result; a receiver of the wrong type
   * throws ClassCastException. Ids not listed give Unit.
   */
  override fun invoke(): Any? = when (id) {
    // The size of the list, with no other work done.
    0 -> (receiver as List<*>).size

    // 1 (ReviewListActivity's log-service factory): not handled; nothing builds it.

    2 -> {
      val fragment = receiver as FeedHomeFragment
      // requireContext throws instead of returning null, so the null branch here never runs.
      val context: Context? = fragment.requireContext()
      if (context != null) IntentLauncher(context, fragment) else null
    }

    // 3 (EvlaVikActivity's checkout-input lazy): not handled; nothing builds it (the activity's own checkoutInputLazy holds it).

    // 4 (a notification setting toggle): not handled; nothing builds it.

    5 -> {
      (receiver as Activity).finish()
      Unit
    }

    // 6: OrderQualaVikDetailActivity.onQualaVikEvent's negativeAction lambda, its one builder.

    // 7 (PaymentCardRegisterActivity's card-number focus): not handled; nothing builds it.

    8 -> {
      val fragment = receiver as SaleFragment
      fragment.args.create(fragment)
    }

    // Gives an empty string when there are no arguments or no birthday value.
    9 -> (receiver as SignUpFragment).arguments?.getString("birthday") ?: ""

    10 -> {
      (receiver as BaseEventViewModel).dispatch(ScreenEvent.Dismiss)
      Unit
    }

    // 11 (ArtistMainActivity's delayed action): not handled; nothing builds it.

    12 -> {
      val activity = receiver as ArtistSponsorActivity
      activity.presenterFactory.create(activity, activity.artistUuid)
    }

    // 13 (an item list adapter's list differ): not handled; nothing builds it.

    14 -> {
      // The coupon tab's view model (DorveZoViewModel.refresh builds this kind): once the event info is handled (or
      // failed), the coupon rows are loaded below its header.
      val viewModel = receiver as DorveZoViewModel
      viewModel.loadCoupons()
      Unit
    }

    // 15 (AnniversaryListActivity's log-service factory): not handled; nothing builds it.

    // 16 (a log observer's impression tracker): not handled; nothing builds it.

    17 -> (receiver as PaymentWebActivity).intent.extras
      ?.getParcelable<GiftCardPaymentInfo>("key_gift_card_payment_info")

    // Half the display height in pixels, for example 2400 gives 1200.
    18 -> DimensionUtils.getDisplayMetrics(receiver as RecommendationListSchemeActivity).heightPixels / 2

    19 -> (receiver as ShareSnsActivity).intent?.getParcelableExtra<ShareEvent>("intent_key_share_event")

    20 -> {
      val lifecycle = (receiver as LifecycleOwner).lifecycle
      val builder = KinesisEvent.Builder()
      builder.setPageName(PageName.discovery_live_sold)
      builder.setEventName(EventName.IMPRESSION)
      val event = builder.build()
      // The tracker here takes the extra arguments true and 12, which branch 16 does not pass.
      RecyclerImpressionTracker(lifecycle, event, objectIndexMode = true)
    }

    // A missing extra gives an empty string instead of null.
    21 -> (receiver as AccountRecoveryActivity).intent.getStringExtra("UserPassword") ?: ""

    // 22 (a collapsing toolbar's scroll offset check): not handled; nothing builds it.

    // A null intent or missing extra makes the cast throw, because RecommendationType is non-null
    // here.
    23 -> (receiver as RecommendationListActivity).intent?.getSerializableExtra("type") as RecommendationType

    24 -> DimensionUtils.dpToPx(receiver as Context, 12)

    // 25 (BrireToActivity's binding): not handled; nothing builds it (the activity inflates its own TabBinding2).

    26 -> {
      val activity = receiver as AnniversaryMissionWebActivity
      // 앱 상세 설정 화면으로 이동
      val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
      // The package: URI points the system settings screen at this app.
      intent.data = Uri.parse("package:" + activity.packageName)
      activity.launcherSecond.launch(intent)
      Unit
    }

    // 27 (a sale section's see-more emit), 28 (a list item's click emit) and the default (DrataRexActivity's
    // log-service factory): not handled; nothing builds them. An unknown id gives Unit.
    else -> Unit
  }
}
