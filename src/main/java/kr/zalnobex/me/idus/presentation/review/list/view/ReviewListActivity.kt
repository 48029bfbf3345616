/*
 * Shows one product's reviews in a paged list and sends the list's events on to other screens. The
 * view model is built lazily from the intent's uuid extras and posts states and UI events wrapped
 * as consumable events. onReviewListState refills the adapter or redirects to login, while
 * onReviewListEvent opens the detail, photo, write and sort screens. Paging runs through
 * LoadMoreListener and through the result launcher, which asks for the next page when a launched
 * screen returns RESULT_OK. Like changes from the event bus are pushed into the view model from
 * construction until onDestroy.
 */
package kr.zalnobex.me.idus.presentation.review.list.view

import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import sale.bus.EventBus
import com.google.android.gms.internal.measurement.k4_2
import databinding.ActivityReviewListBinding
import app.event4.LikeReviewChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import app.paging.PagedItems
import app.logging2.AppLog
import app.swipe.EndlessScrollListener
import app.detail.event.DetailState
import app.screen.actions.ReviewLayoutChangeListener
import app.screen.actions.ReviewListAdapter
import app.startup.factory.ProductReviewTracker
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible
import factory.createViewModelFactory
import app.review.viewmodel.ProductReviewViewModel
import android.content.Intent
import app.result5.BaseState
import orderreview.model.OrderReviewState
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import app.collect.DialogUtils
import kr.zalnobex.me.idus.presentation.common.review.sort.ReviewSortBottomSheet
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import photoreview.PhotoReviewEvent
import app.photo.review.PhotoReviewSummaryItem
import app.photoreview.PhotoReviewDetailSheet
import reviewlist.ReviewListEvent
import orderreview.model.OrderReviewEvent
import reviewsort.ReviewSortEvent
import app.review.write2.ReviewWriteBaseModel
import app.result5.UiEvent

class ReviewListActivity : BaseActivity() {
    lateinit var binding: ActivityReviewListBinding

    private val userId: String? by lazy { intent?.getStringExtra("artist_uuid") }
    val productId by lazy { intent?.getStringExtra("product_uuid") }
    private val filterTag by lazy { intent?.getStringExtra("preselected_review_type") }
    /**
     * Reading this builds listComponent, so viewModelFactory and listComponentFactory must both be
     * assigned before the first read, which happens in onCreate's binding setup. Missing product
     * or user extras are passed as empty strings, while filterTag is passed through as a nullable
     * value.
     */
    val viewModel: ProductReviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(
            viewModelFactory.create(
                productId.orEmpty(),
                userId.orEmpty(),
                filterTag,
                listComponent.value
            )
        )
        ViewModelProvider.create(viewModelStore, factory, defaultViewModelCreationExtras)[ProductReviewViewModel::class]
    }

    /**
     * Uses the default factory and the activity's store. onReviewListEvent loads the selected
     * photo review's list info into it before showing the detail sheet.
     */
    val likeViewModel: PagedItems by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.create(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[PagedItems::class]
    }

    val reviewAdapter = ReviewListAdapter()
    val scrollListener by lazy { LoadMoreListener(this) }
    /**
     * Kept as a Lazy object rather than a delegate, so that the view model's factory and onCreate
     * both read the same instance through value.
     */
    private val listComponent = lazy {
        listComponentFactory.create(this, productId.orEmpty(), userId.orEmpty())
    }

    lateinit var viewModelFactory: ProductReviewViewModel.Factory
    lateinit var listComponentFactory: ProductReviewTracker.Factory

    /**
     * Registered as a field because launchers must be registered before the activity starts. The
     * detail and write screens are launched through it, and a RESULT_OK return makes the view
     * model request another page.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.requestNextPage()
            }
        }

    /**
     * Subscribes when the activity is constructed, not in onCreate, and stays live until onDestroy
     * disposes it. Like changes are applied on the main thread, and errors are only logged.
     */
    private val likeReviewChanged = EventBus.observe(LikeReviewChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            viewModel.updateReviewLike(it.reviewId, it.isLike, it.likeCount)
        }, AppLog::e)

    class LoadMoreListener(val activity: ReviewListActivity) :
        EndlessScrollListener(5) {
        // Requests another page only while the pagination's totalPage exceeds its page. With
        // totalPage 3 and page 2 it requests one; with page 3 it stops. A null pagination counts
        // both values as 0, so nothing is requested.
        override fun onLoadMore() {
            activity.viewModel.also { vm ->
                val count = vm.pagination?.totalPage ?: 0
                val totalCount = vm.pagination?.page ?: 0
                if (count > totalCount) {
                    vm.requestNextPage()
                }
            }
        }
    }

    override fun onDestroy() {
        // Disposes the bus subscription opened at construction, so no like update reaches the view
        // model after destruction.
        likeReviewChanged.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReviewListBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@ReviewListActivity
            viewModel = this@ReviewListActivity.viewModel
        }.also { binding = it }

        setContentView(binding.root)

        // scrollListener is lazy, so this first access creates it bound to this activity.
        binding.rvReview.run {
            adapter = reviewAdapter
            addOnScrollListener(scrollListener)
        }

        // Reading value here also builds the component if the view model has not already done so.
        // Its impression tracker is anchored to the root view and attached to the review list.
        listComponent.value.also { factory: ProductReviewTracker ->
            factory.impressionTracker.value.anchorView = binding.root
            factory.impressionTracker.value.attach(binding.rvReview, null)
        }

        // When a preselected review type arrived, the screen starts with the app bar collapsed.
        filterTag?.also {
            binding.appbar.setExpanded(false)
        }

        // observeEvents attaches the tracker and requests the first page (ProductReviewViewModel).
        viewModel.observeEvents()

        // The view model posts OrderReviewState on stateEvent (onReviewListState: list, empty, login) and the rows'
        // clicks on uiEvent (onReviewListEvent: review / photo detail).
        viewModel.entityEvents.stateEvent.observe(this) { onReviewListState(it) }
        viewModel.entityEvents.uiEvent.observe(this) { onReviewListEvent(it) }

        k4_2.z(this) {
            likeViewModel
        }
    }

    override fun onResume() {
        super.onResume()

        // The header can only be measured once it is laid out. If a layout is still pending, the
        // check is handed to a layout change listener instead of running now.
        binding.layoutHeader.run {
            if (root.isLaidOut && !root.isLayoutRequested) {
                // Report the header impression once at least half of it is on screen
                if (root.isMostlyVisible(0.5f, 0.5f, binding.root.getBoundsInWindow())) {
                    review?.eventNotifier?.onEntityRemoved(DetailState.Idle)
                }
            } else {
                root.addOnLayoutChangeListener(
                    ReviewLayoutChangeListener(this, this@ReviewListActivity)
                )
            }
        }
    }

    /**
     * Nothing happens when getContentIfNotHandled yields null. Empty posts a runnable to the app
     * bar, and Idle opens login with a null invite code. Loaded resets the scroll listener and
     * replaces the adapter's items. Any other state is ignored.
     */
    private fun onReviewListState(value: Any?) {
        (value as ConsumableEvent<BaseState>?)
            ?.getContentIfNotHandled()
            ?.let { state ->
                val activity = this@ReviewListActivity
                val adapter = activity.reviewAdapter
                when (state) {
                    is OrderReviewState.Empty -> {
                        activity.binding.appbar
                            .post(androidx.activity.l_2(8, activity))
                    }
                    is OrderReviewState.Idle -> {
                        val intent = Intent(activity, LogInActivity::class.java).apply {
                            putExtra(
                                "key_invite_code", null as String?
                            )
                        }
                        activity.startActivity(intent)
                        return
                    }
                    is OrderReviewState.Loaded -> {
                        (activity.scrollListener as ReviewListActivity.LoadMoreListener).reset()
                        // The header shows the reviewed product once a page named it.
                        activity.binding.layoutHeader.setReview(activity.viewModel.productHeader.get())
                        // Clearing first means the adapter shows only this state's items, rather
                        // than adding them after the previous list.
                        adapter.clearItems()
                        adapter.addItems(state.items)
                        return
                    }
                    else -> return@let
                }
            }
    }

    /**
     * Events whose type matches no branch are dropped without any action.
     */
    private fun onReviewListEvent(value: Any?) {
        val observed = value as ConsumableEvent<*>?
        val content = observed?.getContentIfNotHandled() ?: return
        val event = content as UiEvent
        val activity = this
        when (event) {
            is OrderReviewEvent.ReviewSelected -> {
                // Launched through resultLauncher, so an OK result from the detail screen requests
                // the next page.
                Intent(activity, ReviewDetailActivity::class.java).apply {
                    putExtra("review_uuid", event.review.reviewUuid)
                    putExtra("TYPE", true)
                    putExtra("option", true)
                    putExtra("VPDT", false)
                    putExtra("intent_key_is_show_product_detail_button", false)
                }.let { intent ->
                    activity.resultLauncher.launch(intent)
                }
            }
            is PhotoReviewSummaryItem.ReviewSelected -> {
                // The list info is loaded into the activity-scoped like view model before the
                // sheet is created, and the sheet's own arguments carry only the product uuid.
                activity.likeViewModel.load(event.listInfo)
                val productUuid = activity.productId
                PhotoReviewDetailSheet() // the photo review detail sheet the injector builds (app.photoreview; same key_product_uuid argument)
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
                // A missing product id becomes an empty string here. The write screen is launched
                // for a result, so a successful write requests another page.
                ReviewWriteBaseModel(activity.productId.orEmpty(), event.orderUuid, null).let { model ->
                    Intent(activity, ReviewWriteActivity::class.java).apply {
                        putExtra("review_write_base", model)
                    }.let { intent ->
                        activity.resultLauncher.launch(intent)
                    }
                }
            }
            is ReviewSortEvent.SortItems -> {
                // The sort sheet receives the view model together with the sort items.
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
}
