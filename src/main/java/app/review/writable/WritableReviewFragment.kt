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
import base.BaseFragment
import app.binding2.FragmentListBinding
import lazy.adapter.MyReviewViewModel
import app.observer.UiEventObserver
import app.observer.UiStateObserver
import app.review.item.ViewTypeFactory
import kr.zalnobex.me.idus.v2.presentation.review.my.writable.log.WritableReviewLogService
import app.review2.WritableReviewViewModel
import app.swipe.EndlessScrollListener
import app.util3.setTrue
import factory.createViewModelFactory
import javax.inject.Inject

class WritableReviewFragment : BaseFragment() {

    @Inject lateinit var viewModelFactory: WritableReviewViewModel.Factory

    @Inject lateinit var logServiceFactory: WritableReviewLogService.LogServiceFactory

    lateinit var binding: FragmentListBinding

    val adapter = ViewTypeFactory(2)

    private val logService by lazy { logServiceFactory.create(this) }

    val parentViewModel by activityViewModels<MyReviewViewModel>()

    /**
     * Built with the activity-scoped parent model and the log service, so both must be ready on
     * first access.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactory.create(parentViewModel, logService).createViewModelFactory()
        ).get<WritableReviewViewModel>()
    }

    private val paginationListener by lazy {
        PaginationScrollListener(this)
    }

    /**
     * Registered as a property initializer, before the fragment is created, as the result API
     * requires.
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
        // A retained binding is returned as is, so the view model and lifecycle owner are wired
        // only on the first inflation.
        if (::binding.isInitialized) return binding.root

        binding = FragmentListBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            adapter = this@WritableReviewFragment.adapter
            addOnScrollListener(paginationListener)
        }

        viewModel.observeEvents()

        viewModel.entityEvents.stateEvent.observe(this, UiStateObserver(22, this@WritableReviewFragment))
        viewModel.entityEvents.uiEvent.observe(this, UiEventObserver(27, this@WritableReviewFragment))
        viewModel.loadNextPage()
    }

    /**
     * Clears the list and pagination and reloads from the first page.
     */
    fun reset() {
        binding.recyclerView.scrollToPosition(0)
        // The listener is reset together with the scroll position so its tracked state starts
        // again from the top.
        paginationListener.reset()

        with(viewModel) {
            (observables.a as ObservableBoolean).setTrue()
            reviews.clear()
            // Clearing pagination makes the next load start from the first page again.
            pagination = null

            loadNextPage()
        }
    }


    /**
     * Triggers onLoadMore when the list nears its end, using a threshold of 5 passed to
     * EndlessScrollListener.
     */
    private class PaginationScrollListener(private val fragment : WritableReviewFragment) : EndlessScrollListener(5) {

        override fun onLoadMore() {
            with(fragment.viewModel) {
                // With no pagination yet the total counts as 0, so nothing loads until the first
                // page arrives.
                if((pagination?.totalPage ?: 0) > getCurrentPage()) loadNextPage()
            }
        }

    }

}
