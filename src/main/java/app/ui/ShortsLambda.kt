package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import app.binding.ActivityBrireToBinding
import app.callback3.CallbackDispatcher
import app.event3.BaseEventViewModel
import app.feature.events.ScreenEvent
import app.feed.FeedHomeFragment
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.list.ItemListAdapter
import app.list.item.ListItemViewModel
import app.list.item.event.ItemEvent
import app.log.LogEvent
import analytics.logEvent
import app.logging2.BaseLogObserver
import app.notification3.NotificationSettingViewModel
import app.observable.activate
import app.analytics.model.GiftCardPaymentInfo
import app.refresh.RefreshViewModel
import app.result.ResultCallback
import sale2.SaleFragment
import app.sale.event.SaleEvent
import app.share.event.ShareEvent
import app.timer.DelayedAction
import app.toolbar.CollapsingToolbarState
import app.ui.list2.AdapterUpdateCallback
import app.unit.UnitConverter
import app.ui.magazine.DimensionUtils
import app.model.IntentLauncher
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.HomeSaleViewModel
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.item.NotificationSettingKey
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity

/**
 * id 값에 따라 각 화면에서 쓰는 지연 값 생성과 클릭 동작을 수행한다
 */
class ShortsLambda(
  private val id: Int,
  private val receiver: Any,
) : () -> Any? {

  /**
   * The id picks both the receiver's expected type and the result; a receiver of the wrong type
   * throws ClassCastException. Ids not listed fall to the DrataRexActivity branch.
   */
  override fun invoke(): Any? = when (id) {
    // The size of the list, with no other work done.
    0 -> (receiver as List<*>).size

    1 -> {
      val activity = receiver as ReviewListActivity
      activity.logServiceFactory.create(activity, activity.targetUuid, activity.targetType)
    }

    2 -> {
      val fragment = receiver as FeedHomeFragment
      // requireContext throws instead of returning null, so the null branch here never runs.
      val context: Context? = fragment.requireContext()
      if (context != null) IntentLauncher(context, fragment) else null
    }

    3 -> {
      val activity = receiver as EvlaVikActivity
      activity.viewModelAssistedFactory.create(activity)
    }

    4 -> {
      val viewModel = receiver as NotificationSettingViewModel
      // Toggles the message push setting by writing the opposite of its current enabled value.
      viewModel.updateSetting(NotificationSettingKey.pushstate_message, !viewModel.settings.message.enabled)
      Unit
    }

    5 -> {
      (receiver as LanteVikApplyResultActivity).finish()
      Unit
    }

    6 -> {
      val activity = receiver as OrderQualaVikDetailActivity
      val logService = activity.logService
      logEvent(
        pageName = PageName.coupon_order_detail,
        section = Section.popup_refund,
        eventName = EventName.CLICK,
        objectName = "close",
        stringProps = mapOf(PropertyKey.order_id to logService.orderId),
      )
      Unit
    }

    7 -> {
      (receiver as PaymentCardRegisterActivity).binding.cardNumberInput.requestFocus()
      Unit
    }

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

    11 -> {
      val activity = receiver as ArtistMainActivity
      // Builds a 3L delayed action that calls back into the activity through dispatcher id 6.
      DelayedAction(3L, CallbackDispatcher(6, activity), 6)
    }

    12 -> {
      val activity = receiver as ArtistSponsorActivity
      activity.presenterFactory.create(activity, activity.artistUuid)
    }

    13 -> {
      val adapter = receiver as ItemListAdapter
      // A fresh differ config is built per call, with the adapter's own DiffCallback.
      val config = AsyncDifferConfig.Builder(ItemListAdapter.DiffCallback()).build()
      AsyncListDiffer(AdapterUpdateCallback(adapter), config)
    }

    14 -> {
      val viewModel = receiver as RefreshViewModel
      // The loading state is switched on before the fetch starts, and the result is delivered
      // through ResultCallback id 16.
      viewModel.loadingState.value.activate()
      viewModel.fetchUseCase.value.execute(viewModel.compositeDisposable, ResultCallback(16, viewModel))
      Unit
    }

    15 -> {
      val activity = receiver as AnniversaryListActivity
      activity.logServiceFactory.create(activity)
    }

    16 -> {
      val observer = receiver as BaseLogObserver
      // Throws ClassCastException if the observer's owner is not a LifecycleOwner.
      val lifecycle = (observer.owner as LifecycleOwner).lifecycle
      // The event is created with an empty string argument.
      val event = observer.createLogEvent("")
      RecyclerImpressionTracker(lifecycle, event)
    }

    17 -> (receiver as PaymentWebActivity).intent.extras
      ?.getParcelable<GiftCardPaymentInfo>("key_gift_card_payment_info")

    // Half the display height in pixels, for example 2400 gives 1200.
    18 -> DimensionUtils.getDisplayMetrics(receiver as RecommendationListSchemeActivity).heightPixels / 2

    19 -> (receiver as ShareSnsActivity).intent?.getParcelableExtra<ShareEvent>("intent_key_share_event")

    20 -> {
      val lifecycle = (receiver as LifecycleOwner).lifecycle
      val builder = LogEvent.Builder()
      builder.pageName(PageName.discovery_live_sold)
      builder.eventName(EventName.IMPRESSION)
      val event = builder.build()
      // The tracker here takes the extra arguments true and 12, which branch 16 does not pass.
      RecyclerImpressionTracker(lifecycle, event, objectIndexMode = true)
    }

    // A missing extra gives an empty string instead of null.
    21 -> (receiver as AccountRecoveryActivity).intent.getStringExtra("UserPassword") ?: ""

    // True only once the toolbar has scrolled past offset 0.
    22 -> (receiver as CollapsingToolbarState).scrollState.getOffset() > 0f

    // A null intent or missing extra makes the cast throw, because RecommendationType is non-null
    // here.
    23 -> (receiver as RecommendationListActivity).intent?.getSerializableExtra("type") as RecommendationType

    24 -> UnitConverter.dpToPx(receiver as Context, 12)

    25 -> {
      val activity = receiver as BrireToActivity
      // The binding gets the activity as lifecycle owner so LiveData bindings follow the activity.
      val binding = ActivityBrireToBinding.inflate(activity.layoutInflater)
      binding.lifecycleOwner = activity
      binding.viewModel = activity.viewModel
      binding
    }

    26 -> {
      val activity = receiver as AnniversaryMissionWebActivity
      // 앱 상세 설정 화면으로 이동
      val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
      // The package: URI points the system settings screen at this app.
      intent.data = Uri.parse("package:" + activity.packageName)
      activity.settingsLauncher.launch(intent)
      Unit
    }

    27 -> {
      val item = receiver as HomeSaleViewModel.SectionItem
      item.eventEmitter.emit(SaleEvent.BestDealSeeMoreHeader(item.unitType))
      Unit
    }

    28 -> {
      val viewModel = receiver as ListItemViewModel
      viewModel.eventEmitter.emit(ItemEvent.Click(viewModel.itemId))
      Unit
    }

    else -> {
      val activity = receiver as DrataRexActivity
      activity.logServiceFactory.create(activity, activity.themeId, activity.themeTitle, activity.themeType)
    }
  }
}
