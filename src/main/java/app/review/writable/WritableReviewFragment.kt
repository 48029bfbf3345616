/*
 * Shows the writable-review list in a RecyclerView and drives it from WritableReviewViewModel,
 * which is built lazily from the injected factory with the activity-scoped MyReviewViewModel and a
 * log service. onViewCreated attaches the adapter and the pagination listener, subscribes to the
 * view model's state and UI events, then requests a page. State events refill the adapter, reset
 * the list or show an error dialog. UI events open other screens through activityResultLauncher,
 * and a RESULT_OK from those screens calls reset, which clears the loaded reviews and reloads from
 * the top.
 */
package app.review.writable

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import app.base.BaseFragment
import app.binding2.FragmentListBinding
import lazy.adapter.MyReviewViewModel
import app.review.item.ViewTypeFactory
import kr.zalnobex.me.idus.v2.presentation.review.my.writable.log.WritableReviewLogService
import app.review2.WritableReviewViewModel
import app.swipe.EndlessScrollListener
import app.util3.setTrue
import factory.createViewModelFactory
import javax.inject.Inject
import app.result5.UiEvent
import app.review.write2.ReviewWriteBaseModel
import app.util3.ConsumableEvent
import writablereviewevent.ReviewWritableEvent
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import androidx.appcompat.app.AlertDialog
import kr.zalnobex.me.idus.R
import app.result5.BaseState
import writablereviewevent.WritableReviewEvent

class WritableReviewFragment : BaseFragment() {

    @Inject lateinit var viewModelFactory: WritableReviewViewModel.Factory

    @Inject lateinit var logServiceFactory: WritableReviewLogService.LogServiceFactory

    lateinit var binding: FragmentListBinding

    /**
     * Created once per fragment instance, so the same adapter and its items outlive a recreated
     * view.
     */
    val adapter = ViewTypeFactory(2)

    /**
     * Lazy because logServiceFactory is lateinit and only set by injection, so reading it earlier
     * would throw UninitializedPropertyAccessException.
     */
    private val logService by lazy { logServiceFactory.create(this) }

    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance.
     */
    val parentViewModel by activityViewModels<MyReviewViewModel>()

    /**
     * The provider is keyed to this fragment, so later calls return the same view model rather
     * than a new one. The first access needs both the injected factory and the log service.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactory.create(parentViewModel, logService).createViewModelFactory()
        ).get<WritableReviewViewModel>()
    }

    /**
     * One listener per fragment, so the remove-then-add in onViewCreated can find and drop the
     * earlier registration.
     */
    private val paginationListener by lazy {
        PaginationScrollListener(this)
    }

    /**
     * Registered as a field initializer because registration has to happen before the fragment is
     * created. Any result other than RESULT_OK, including a cancel, leaves the list as it is.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) reset()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the view is recreated, the existing binding and its inflated views are returned
        // instead of inflating again.
        if (::binding.isInitialized) return binding.root

        binding = FragmentListBinding.inflate(inflater, container, false)
        // Binding expressions update from LiveData only while this fragment is at least started.
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            adapter = this@WritableReviewFragment.adapter
            // onViewCreated can run again with the reused binding, so removing first keeps the
            // listener attached once and stops a single scroll from requesting pages twice.
            removeOnScrollListener(paginationListener)
            addOnScrollListener(paginationListener)
        }

        viewModel.observeEvents()

        // Both observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.entityEvents.stateEvent.observe(viewLifecycleOwner, { onWritableState(it) })
        viewModel.entityEvents.uiEvent.observe(viewLifecycleOwner, { onWritableEvent(it) })
        viewModel.loadNextPage()
    }

    /**
     * Scrolls back to the top and clears the listener's paging progress. It then empties the
     * loaded reviews and pagination before loading, so the reload does not continue from the old
     * page count.
     */
    fun reset() {
        binding.recyclerView.scrollToPosition(0)
        paginationListener.reset()

        with(viewModel) {
            (observables.a as ObservableBoolean).setTrue()
            reviews.clear()
            pagination = null

            loadNextPage()
        }
    }


    /**
     * Holds the fragment rather than its view model, so the lazy viewModel is resolved only when a
     * scroll asks for more.
     */
    private class PaginationScrollListener(private val fragment : WritableReviewFragment) : EndlessScrollListener(5) {

        override fun onLoadMore() {
            with(fragment.viewModel) {
                // With totalPage 3, page 2 triggers a load and page 3 does nothing. While
                // pagination is null, the bound is 0, so nothing loads until a page has set it.
                if((pagination?.totalPage ?: 0) > getCurrentPage()) loadNextPage()
            }
        }

    }


    // The view model's view events: opens the product detail or the review write screen.
    private fun onWritableEvent(value: Any?) {
        (value as ConsumableEvent<UiEvent>?)
            ?.getContentIfNotHandled()
            ?.let { event ->
                val fragment = this@WritableReviewFragment
                // Both screens are launched through this launcher, so a RESULT_OK from either one
                // resets and reloads the list.
                val activityLauncher = fragment.activityResultLauncher
                when (event) {
                    is ReviewWritableEvent.OpenProductDetail -> {
                            val productUuid = event.productUuid
                            val context = fragment.requireContext()
                            ProductDetailActivity.launch(
                                activityLauncher,
                                context
                            , productUuid)
                        // Returns from onWritableEvent itself, not only from the let block.
                        return
                    }
                    is ReviewWritableEvent.OpenReviewWrite -> {
                        val productId = event.productUuid
                        val orderId = event.orderUuid
                        val context = fragment.requireContext()
                        // Only the product and order are passed, and the review uuid is left null.
                        val reviewWriteModel =
                            ReviewWriteBaseModel(productId, orderId, null)
                        val intent = Intent(context, ReviewWriteActivity::class.java)
                            .apply {
                                // The activity receives the model as a Parcelable extra under this
                                // key.
                                putExtra("review_write_base",
                                reviewWriteModel)
                            }
                        activityLauncher.launch(intent)
                        return
                    }
                    else -> return@let
                }
            }
    }

    // The view model's states: shows the items, resets the list or shows the default error.
    private fun onWritableState(value: Any?) {
        // A null value, or an event already consumed, ends here, so each state is acted on once
        // even if LiveData delivers it again.
        val observed = value as ConsumableEvent<*>?
        val content = observed?.getContentIfNotHandled() ?: return
        // Content that is not a BaseState throws ClassCastException at this cast.
        val event = content as BaseState
        val fragment = this
        val adapter = fragment.adapter
        // States other than these three are ignored.
        when (event) {
            is WritableReviewEvent.ShowItems -> {
                // ShowItems carries the whole list, so the old items are cleared first rather than
                // appended to.
                adapter.clearItems()
                adapter.addItems(event.items)
            }
            is WritableReviewEvent.Reset -> {
                fragment.reset()
            }
            is WritableReviewEvent.ShowError -> {
                AlertDialog.Builder(fragment.requireContext())
                    .apply {
                        val errorMessage = "\n${fragment.getString(R.string.idEr_Default_Error)}\n"
                        setMessage(errorMessage)
                        // The OK button has an empty listener, so tapping it only dismisses the
                        // dialog.
                        setPositiveButton(fragment.getString(R.string.id_000_ok1)) { _, _ -> }
                        create()
                    }
                    .show()
            }
        }
    }
}
