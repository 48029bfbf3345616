/*
 * Bundles many unrelated deferred actions into one class that implements the Kotlin function type
 * () -> Any?, so an instance can be handed to any API that expects a no-argument function. The
 * integer selector picks one branch in invoke. That branch casts the target to the one type it
 * expects, then either performs a side effect or builds and returns a value. Selectors 0 to 28
 * each have a branch, and any other value returns Unit without touching the target. Callers must
 * pair each selector with a target of the matching type, because nothing checks the pairing before
 * the cast.
 */
package eventbanner

import text.layout.ActionBinder
import androidx.lifecycle.LifecycleOwner
import anniversary.AnniversaryDetailBottomSheet
import app.di.FriendApiHolder as ApisHolderA
import app.binding2.ScrollDetailBinding
import app.calendar.CalendarModel
import mappers.CallbackFunction
import callbacks.FunctionConsumer
import callbacks.MappingFunction
import callbacks.ResultFunction
import callbacks.SubscribeConsumer
import components.TextComponents
import consumers.DelegatingConsumer
import drawables.DrawableUtils
import app.event3.EntityEventListener
import gift.GiftCallback
import api.holders.ApiHolderE
import app.gift.contact.BrireToSendFragment
import handlers.WrappingFunction
import app.product.impression.HomeTemplateLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.detail.ReceiveGiftRequest
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.legacy.permission.PermissionCheckActivity
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity
import kr.zalnobex.me.idus.presentation.cart.option.view.OptionSelectorActivity
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.coupon.send.view.SendCouponActivity
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.order.refund.view.OrderRefundActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import androidx.appcompat.app.AppCompatActivity
import kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity
import observers.ForwardingConsumer
import search.result.SearchResultTracker
import state.StateHolder
import app.text.mapping.TextFieldSemantics
import ui.event3.UiEventState
import app.util3.setTrue
import app.model.ToastPresenter

// Deferred action whose behaviour is picked by [selector] and applied to [target].
class ActionInvoker(
  val selector: Int,
  val target: Any?,
) : () -> Any? {
  /**
   * Each call runs the chosen branch again, so branches that construct objects return a new
   * instance every time. If the target has the wrong type, or is null, the branch throws at its
   * cast before any side effect. Side-effect branches return Unit, except selector 2, which
   * returns true.
   */
  override fun invoke(): Any? {
    when (selector) {
      0 -> {
        // Dismissal goes through EventBannerController.dismiss, which catches and logs its own
        // exceptions, so this branch throws only on a bad cast.
        val controller = target as EventBannerController
        controller.dismiss()
        return Unit
      }
      1 -> {
        val activity = target as CustomEngravingListActivity
        return activity.loggerFactory.create(activity.productLazy.value, activity)
      }
      2 -> {
        val semantics = target as TextFieldSemantics
        // The branch reads the dispatcher and the offset index from the semantics. The
        // dispatcher's own target must be an ActionBinder, whose controller is updated with that
        // index.
        val dispatcher = semantics.layoutCoordinates.dispatcher
        val index = semantics.offsetMapping.index
        (dispatcher.target as ActionBinder).controller.update(index)
        return true
      }
      3 -> {
        val activity = target as LandingPageActivity
        val loadingUrl = activity.config.loadingUrl
        return activity.logServiceFactory.create(activity, loadingUrl, activity.lazyDependency)
      }
      4 -> {
        val viewModel = (target as AnniversaryDetailBottomSheet).viewModel
        // The loading flag is set to true before the request is built or subscribed.
        viewModel.state.loading.setTrue()
        val apisHolder = viewModel.useCase.anniversaryApis as ApisHolderA
        // If no detail response is loaded, the request still goes out, with id 0 and an empty
        // code.
        val id = viewModel.detailResponse?.id ?: 0L
        val code = viewModel.detailResponse?.code ?: ""
        val disposables = CompositeDisposable()
        val callback = CallbackFunction(9, viewModel)
        // The request runs on the io scheduler, and its result is delivered on the Android main
        // thread.
        val observed = apisHolder.apis.request(id, code)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
        // Errors pass through a doOnError hook built from the callback before they reach the
        // subscriber. The success consumer wraps the same callback, so both outcomes reach the
        // view model through it.
        val subscription =
          io.reactivex.internal.operators.single.SingleDoOnError(
            observed,
            FunctionConsumer(2, MappingFunction(1, callback)),
          ).subscribe(SubscribeConsumer(2, CallbackFunction(2, callback)))
        disposables.add(subscription)
        return Unit
      }
      5 -> {
        val components = target as TextComponents
        components.isActive = false
        return Unit
      }
      6 -> {
        val holder = target as StateHolder
        return holder.state.value
      }
      7 -> {
        val model = target as CalendarModel
        return model.current
      }
      8 -> {
        val activity = target as SentGiftCardDetailActivity
        // Inflates a new binding from the activity's layout inflater and sets the activity's view
        // model as its state. The binding is returned without being attached to any view.
        val binding = ScrollDetailBinding.inflate(activity.layoutInflater)
        binding.setState(activity.viewModel)
        return binding
      }
      9 -> {
        val activity = target as RefundAccountChangeActivity
        // The as? String cast yields null when the intent has no extras and when the value under
        // this key is not a String.
        return activity.intent.extras?.get("oh_state") as? String
      }
      10 -> {
        val activity = target as InputShippingAddressActivity
        return activity.logServiceFactory.create(activity, activity.addressData, activity.addressRoute)
      }
      11 -> {
        // Any array of objects passes this cast, because element types are not checked at runtime;
        // a primitive array throws.
        return DrawableUtils.fromArray(target as Array<Any?>)
      }
      12 -> {
        val activity = target as OptionSelectorActivity
        // Returns 0 when the intent lacks this extra.
        return activity.intent.getIntExtra("is_cart_type", 0)
      }
      13 -> {
        val activity = target as ReviewDetailActivity
        // Returns false when the intent lacks this extra.
        return activity.intent.getBooleanExtra("intent_key_is_show_product_detail_button", false)
      }
      14 -> {
        val activity = target as SendCouponActivity
        return activity.logServiceFactory.create(activity.lazyArgs, activity)
      }
      15 -> {
        val listener = target as EntityEventListener
        listener.onEntityUpdated(UiEventState.IdleState)
        return Unit
      }
      16 -> {
        val activity = target as PermissionCheckActivity
        // Returns an empty array when the intent has no extras or no array under the key, so
        // callers never receive null.
        return activity.intent.extras?.getStringArray("PERMISSIONS") ?: arrayOf<String>()
      }
      17 -> {
        val activity = target as SolveViaListActivity
        // Each call builds a new scroll listener bound to this activity.
        return SolveViaListActivity.EndlessScrollListener(activity)
      }
      18 -> {
        val logger = target as HomeTemplateLogger
        return logger.logTemplate(TemplateType.ANNIVERSARY)
      }
      19 -> {
        val activity = target as OrderDetailActivity
        // The third argument is passed as null here, whereas selectors 3 and 10 pass a value from
        // the activity.
        return activity.logServiceFactory.create(activity, activity.orderId, null)
      }
      20 -> {
        val activity = target as OrderRefundActivity
        val factory = activity.logServiceFactory
        val summary = activity.orderSummary
        // Falls back to an empty order id when the activity has no order summary.
        return factory.create(activity, summary?.orderId ?: "")
      }
      21 -> {
        val activity = target as PritaNixListActivity
        return activity.listViewModelFactoryHolder.create(activity, activity.productId, activity.productSource)
      }
      22 -> {
        val tracker = target as SearchResultTracker
        // The tracker's host must also be a LifecycleOwner. The impression logger is tied to that
        // lifecycle and given the related-keyword event.
        return RecyclerImpressionTracker(
          (tracker.host as LifecycleOwner).lifecycle,
          tracker.buildRelatedKeywordEvent(),
        )
      }
      23 -> {
        val activity = target as ReceivedGiftDetailActivity
        val viewModel = activity.viewModel
        val orderNumber = activity.orderNumber
        val apiHolder = viewModel.useCase.giftApis as ApiHolderE
        val eventHandler = viewModel.eventHandler
        // The request combines the activity's order number with the event handler's address text
        // and the current value of its editable address, all read once when invoke runs.
        val request = ReceiveGiftRequest(orderNumber, eventHandler.addressText, eventHandler.addressEditable.value)
        // The subscription joins the view model's CompositeDisposable, so clearing that container
        // also cancels this in-flight call.
        val compositeDisposable = viewModel.compositeDisposable
        val callback = GiftCallback(viewModel, 8, orderNumber)
        val observed = apiHolder.api.receiveGift(request)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
        // As in selector 4, the error hook and the success consumer both wrap one callback, here a
        // GiftCallback that carries the view model and the order number.
        val subscription =
          io.reactivex.internal.operators.single.SingleDoOnError(
            observed,
            DelegatingConsumer(12, ResultFunction(16, callback)),
          ).subscribe(ForwardingConsumer(10, WrappingFunction(11, callback)))
        compositeDisposable.add(subscription)
        return Unit
      }
      24 -> {
        val fragment = target as HomeRecommendFragment
        return fragment.templateLoggerFactory.create(fragment)
      }
      25 -> {
        val activity = target as AppCompatActivity // ShortsPlayerActivity
        // The same activity fills both constructor parameters of ToastPresenter.
        return ToastPresenter(activity, activity)
      }
      26 -> {
        val fragment = target as BrireToSendFragment
        return fragment.logServiceFactory.create(fragment)
      }
      27 -> {
        val activity = target as CategoryProductListActivity
        // A missing category id becomes an empty string rather than null.
        return activity.intent.getStringExtra("key_category_id") ?: ""
      }
      28 -> {
        val activity = target as ReviewListActivity
        return ReviewListActivity.LoadMoreListener(activity)
      }
      else -> {
        // kind 29 moved: DralaZaViews.loadMoreProducts
        return Unit
      }
    }
  }
}
