package kr.zalnobex.me.idus.presentation.order.qualavik.view

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.args.IntentExtras
import app.observer.UiEventObserver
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
     * A missing id falls back to 0L, which is still passed to the tracker and the view model.
     */
    private val dealId by lazy { intent.getLongExtra(IntentExtras.BUNDLE_KEY_ID, 0L) }

    /**
     * Depends on dealId, so the tracker is bound to the id read from the intent.
     */
    private val orderDetailTracker by lazy { couponOrderDetailTrackerFactory.create(this, dealId) }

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

        // Generic UI events are handled by UiEventObserver; only SetResultOk is handled below.
        viewModel.entityEvents.uiEvent.observe(this, UiEventObserver(19, this))

        viewModel.stateHolder.events().observe(
            this,
            { action ->
                when (action) {
                    is SetResultOk -> {
                        setResult(RESULT_OK)
                        finish()
                    }
                    else -> {}
                }
            },
        )

        // Every value emitted on data is shown as a short toast.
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
        val repository = model.useCase.source as ReviewApiHolder // slot 15 of the injector's UseCaseProvider: ReviewApiHolder(OrderApi2)
        val onResult: (Any) -> Unit = { result -> model.onQualaVikDetailResult(result) }
        // Errors and successes both go to the same result handler, so it must tell a Throwable
        // from a detail object.
        val onError: (Throwable) -> Unit = { error -> onResult(error) }
        val onSuccess: (Any) -> Unit = { detail -> onResult(detail) }
        // The request runs on the io scheduler and delivers on the main thread, so the view model
        // is updated on the UI thread.
        val observed = repository.api.getQualaVikOrderDetail(dealId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = io.reactivex.internal.operators.single.SingleDoOnError(observed, onError).subscribe(onSuccess)
        // Added to the view model's disposables so the request is tied to the view model's
        // lifetime, not only to this activity.
        model.disposables.add(disposable)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
