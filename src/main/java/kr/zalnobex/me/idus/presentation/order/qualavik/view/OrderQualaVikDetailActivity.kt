/*
 * Shows a time-deal order's detail in a Compose page and handles the actions that page raises. The
 * deal id from the intent keys both the coupon order tracker and the view model, so every later
 * request and log on this screen is tied to that id. onCreate wires the binding and the Compose
 * content, then subscribes to the view model's streams. It also starts the detail request itself
 * and puts the result into the view model. UI events go through onQualaVikEvent, which opens
 * either a refund confirmation dialog or the receipt screen.
 */
package kr.zalnobex.me.idus.presentation.order.qualavik.view

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.args.IntentExtras
import android.content.Intent
import analytics.logEvent
import app.dialog3.CommonDialog
import app.order.refund.OrderRefundAction
import app.result5.UiEvent
import app.util3.ConsumableEvent
import databinding.LayoutOrderTimedealWarningContentBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
import base.BaseActivity
import app.binding2.ComposeViewBinding
import factory.viewModelFactoryOf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import order.detail.viewmodel2.OrderDetailViewModel
import qualavik.SetResultOk
import review.holder.ReviewApiHolder
import app.coupon.orderdetail.CouponOrderDetailTracker
import app.util3.setTrue

class OrderQualaVikDetailActivity : BaseActivity() {
    private lateinit var binding: ComposeViewBinding

    @Inject lateinit var couponOrderDetailTrackerFactory: CouponOrderDetailTracker.CouponOrderDetailTrackerFactory

    @Inject lateinit var viewModelFactory: OrderDetailViewModel.Factory

    /**
     * If the extra is missing, the id falls back to 0L, and that 0 is then passed to the tracker,
     * the view model and the detail request.
     */
    private val dealId by lazy { intent.getLongExtra(IntentExtras.BUNDLE_KEY_ID, 0L) }

    /**
     * Being lazy, couponOrderDetailTrackerFactory is only read on first use, which happens through
     * viewModel inside onCreate. Reading it before injection would throw
     * UninitializedPropertyAccessException.
     */
    private val orderDetailTracker by lazy { couponOrderDetailTrackerFactory.create(this, dealId) }

    /**
     * NONE skips synchronisation, so this must only be touched from the main thread.
     * ViewModelProvider gives back the instance already held in viewModelStore, so the factory,
     * with its dealId and tracker, runs only when no instance exists yet.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(dealId, orderDetailTracker)),
            defaultViewModelCreationExtras,
        )[OrderDetailViewModel::class]
    }

    private val intentHelper by lazy { IntentHelper(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets the layout's LiveData bindings follow this activity's
        // lifecycle.
        ComposeViewBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OrderQualaVikDetailActivity
            viewModel = this@OrderQualaVikDetailActivity.viewModel
        }.also {
            binding = it
        }
        setContentView(binding.root)

        binding.composeView.setContent {
            OrderQualavikDetailPage(
                viewModel = viewModel,
                intentHelper = intentHelper,
            )
        }

        viewModel.loadData()

        // Raw values arrive untyped and are unwrapped and dispatched in onQualaVikEvent.
        viewModel.entityEvents.uiEvent.observe(this) { onQualaVikEvent(it) }

        viewModel.stateHolder.events().observe(
            this,
            { action ->
                when (action) {
                    is SetResultOk -> {
                        // The caller gets RESULT_OK and the screen closes; any other action from
                        // this stream is ignored.
                        setResult(RESULT_OK)
                        finish()
                    }
                    else -> {}
                }
            },
        )

        // Each value emitted on this stream is shown as a short toast.
        viewModel.stateHolder.data.observe(
            this,
            { message ->
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            },
        )

        // Loads the time deal detail on the io scheduler and hands the result to the view model on the main thread.
        val model = viewModel
        // Loading is set before the request; onQualaVikDetailResult receives either the detail or
        // the error as its single argument.
        model.eventLog.isLoading.setTrue()
        val repository = model.repository.source as ReviewApiHolder // slot 15 of the injector's UseCaseProvider: ReviewApiHolder(OrderApi2)
        val onResult: (Any) -> Unit = { result -> model.onQualaVikDetailResult(result) }
        val onError: (Throwable) -> Unit = { error -> onResult(error) }
        val onSuccess: (Any) -> Unit = { detail -> onResult(detail) }
        // The request subscribes on the io scheduler and delivers on the main thread, so
        // onQualaVikDetailResult can touch UI-bound state.
        val observed = repository.api.getQualaVikOrderDetail(dealId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // SingleDoOnError calls onError with the failure before passing it downstream. The
        // disposable is added to model.disposables so its lifetime belongs to that container and
        // not to this activity.
        val disposable = io.reactivex.internal.operators.single.SingleDoOnError(observed, onError).subscribe(onSuccess)
        model.disposables.add(disposable)
    }

    /**
     * The view model's UI events.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onQualaVikEvent(value: Any?) {
        (value as ConsumableEvent<UiEvent>?)
            ?.getContentIfNotHandled()
            ?.let { event ->
                val activity = this
                // Only these two event types are handled; any other event is dropped silently.
                when (event) {
                    is OrderRefundAction.ClickQualaVikOrderRefund -> {
                        val message: String = activity.getString(R.string.qualavik_refund_confirm)
                        val inflater = activity.layoutInflater
                        val customView = LayoutOrderTimedealWarningContentBinding
                            .inflate(inflater)
                            .root
                        val negativeText: String = activity.getString(R.string.id_003_close1)
                        val positiveText: String = activity.getString(R.string.do_refund)
                        // Logs the refund popup's close click.
                        val negativeAction = {
                            // The order id the screen's tracker logs is the deal id the activity reads from its intent.
                            val orderId = intent.getLongExtra(IntentExtras.BUNDLE_KEY_ID, 0L)
                            logEvent(
                              pageName = PageName.coupon_order_detail,
                              section = Section.popup_refund,
                              eventName = EventName.CLICK,
                              objectName = "close",
                              stringProps = mapOf(PropertyKey.order_id to orderId.toString()),
                            )
                            Unit
                        }
                        // The refund request.
                        val positiveAction = { activity.viewModel.requestRefund() }
                        // Since cancelable is false, only the dialog's own buttons close it. The
                        // close label and the close-logging action are passed as fourthLabel and
                        // secondAction; the refund label and requestRefund are passed as
                        // fifthLabel and thirdAction.
                        CommonDialog(
                            context = activity,
                            cancelable = false,
                            contentBody = message,
                            contentView = customView,
                            showFirstFlag = true,
                            fourthLabel = negativeText,
                            fifthLabel = positiveText,
                            secondAction = negativeAction,
                            thirdAction = positiveAction
                        ).show()
                    }
                    is OrderRefundAction.ClickShowReceipt -> {
                        val receiptInfo = event.receiptInfo
                        // Null receipt fields turn into empty strings. With an empty url,
                        // ReceiptDetailActivity's loadReceiptUrl loads nothing.
                        val title = receiptInfo.title ?: ""
                        val notice = receiptInfo.notice ?: ""
                        val url = receiptInfo.receiptUrl ?: ""
                        val intent = Intent(activity, ReceiptDetailActivity::class.java).apply {
                            putExtra("KEY_TITLE", title)
                            putExtra("KEY_NOTICE", notice)
                            putExtra("KEY_URL", url)
                        }
                        // The receipt screen is started without waiting for a result, so its
                        // payment result is not read here.
                        activity.startActivity(intent)
                    }
                }
            }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
