/*
 * Shows a paged list of writable review items, backed by WritableReviewViewModel and an
 * activity-scoped SharedReviewViewModel. Injected factories build the log service and view model
 * lazily, so neither is touched before injection. onCreateView inflates the binding once and
 * reuses it. onViewCreated wires the adapter and scroll listener, observes the view model's event
 * bus and requests a page. refresh clears the paging state and fetches again.
 */
package kr.zalnobex.me.idus.presentation.review.my.writable.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import di.ReviewViewModelFactory
import entity.ReviewStatusChangedEntity
import app.model.ViewModelFactory as LoyaltyViewModelInitializer
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.review.SharedReviewViewModel
import kr.zalnobex.me.idus.presentation.review.my.writable.viewmodel.WritableReviewViewModel
import logging.ReviewLogServiceFactory
import util.load
import recycler.WritableReviewAdapter
import review.WritableReviewEvent
import views.FragmentWritableReviewListBinding

class WritableReviewListFragment : BaseFragment() {

    private lateinit var binding: FragmentWritableReviewListBinding
    private val adapter = WritableReviewAdapter(R.layout.item_sticker_writable_reivew)

    @Inject
    lateinit var viewModelFactory: ReviewViewModelFactory
    @Inject
    lateinit var logServiceFactory: ReviewLogServiceFactory
    private val logService by lazy {
        logServiceFactory.create(this)
    }
    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance;
     * LazyThreadSafetyMode.NONE requires first access from a single thread, here the main thread.
     */
    private val sharedViewModel: SharedReviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SharedReviewViewModel::class.java]
    }
    /**
     * Needs injection done first, since it reads viewModelFactory; the fragment is the store
     * owner, so the view model lives as long as the fragment.
     */
    private val viewModel: WritableReviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            LoyaltyViewModelInitializer(viewModelFactory.create(sharedViewModel, logService))
        )[WritableReviewViewModel::class.java]
    }
    private val endlessRecyclerOnScrollListener by lazy {
        EndlessRecyclerOnScrollListener(this)
    }

    /**
     * Starts over from page one: with pagination null, getTotalCount() is 0, so the fetch asks for
     * page 0 + 1 = 1 and shows the loading indicator. Clearing items first keeps the new page from
     * being appended to old rows.
     */
    fun refresh() {
        binding.recyclerView.scrollToPosition(0)
        endlessRecyclerOnScrollListener.reset()
        viewModel.run {
            loadingState.isRefreshing.load()
            items.clear()
            pagination = null
            getWritableReviewList()
        }
    }

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment is created; a RESULT_OK return tells the shared view model that a review status
     * changed.
     */
    private val registerResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                sharedViewModel.notifyReviewStatusChanged(ReviewStatusChangedEntity)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returning the existing root keeps the same binding and view when the view is recreated,
        // instead of inflating again.
        if (::binding.isInitialized) return binding.root
        return DataBindingUtil.inflate<FragmentWritableReviewListBinding>(
            inflater,
            R.layout.fragment_writable_review_list,
            container,
            false,
            null
        ).apply {
            // The lifecycle owner lets the layout's bindings observe LiveData.
            lifecycleOwner = this@WritableReviewListFragment
            viewModel = this@WritableReviewListFragment.viewModel
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.run {
            adapter = this@WritableReviewListFragment.adapter
            addOnScrollListener(endlessRecyclerOnScrollListener)
        }
        viewModel.run {
            initLogs()
            eventBus.events().observe(this@WritableReviewListFragment) { event ->
                if (event is WritableReviewEvent.Loaded) {
                    // toList copies the list, because the event carries the view model's own items
                    // list, which later pages keep appending to.
                    adapter.submitList(event.items.toList())
                }
            }
            eventBus.commonEvents.observe(this@WritableReviewListFragment) {
                handleCommonEvent(it)
            }
            getWritableReviewList()
        }
    }

}
