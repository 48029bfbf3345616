/*
 * Shows the user's written reviews in a RecyclerView that loads more pages as the user scrolls.
 * The view model is built from the injected factory's use case provider and this fragment's log
 * service, then kept through ViewModelProvider. onViewCreated attaches the adapter and scroll
 * listener, initializes the view model, observes its reviews and loading state, and loads the
 * first page. resetList restarts the list from the top.
 */
package kr.zalnobex.me.idus.v2.presentation.review.my.written.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import kotlin.LazyThreadSafetyMode
import databinding.FragmentWrittenReviewListBinding
import fragment.BaseFragment
import kr.zalnobex.me.idus.v2.presentation.review.SharedReviewViewModel
import kr.zalnobex.me.idus.v2.presentation.review.my.written.log.WrittenReviewLogService
import kr.zalnobex.me.idus.presentation.review.my.written.viewmodel.WrittenReviewViewModel
import kr.zalnobex.me.idus.v2.presentation.review.my.written.viewmodel.WrittenReviewViewModelFactory
import writtenlist.LoadingObserver
import writtenlist.ReviewsObserver
import writtenlist.WrittenReviewAdapter
import loading.LoadingIndicator
import factory.viewModelFactoryOf

class WrittenReviewListFragment : BaseFragment() {

    lateinit var binding: FragmentWrittenReviewListBinding

    private val logService by lazy {
        // reading the factory fails fast when it was not injected
        logServiceFactory.let { WrittenReviewLogService(this) }
    }

    /**
     * Scoped to the activity, so every fragment in that activity gets the same instance.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SharedReviewViewModel::class.java)
    }

    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        val service = logService
        // Built on first access only. If this fragment's store already holds a
        // WrittenReviewViewModel, the provider returns that one and this new instance goes unused.
        // The cast throws if the injected factory is not a WrittenReviewViewModelFactory.
        val created = WrittenReviewViewModel(
            (factory as WrittenReviewViewModelFactory).useCaseProvider.get(),
            service
        )
        ViewModelProvider(this, viewModelFactoryOf(created))[WrittenReviewViewModel::class.java]
    }

    private val adapter = WrittenReviewAdapter()

    /**
     * Both factories must be injected before logService or viewModel is first read, which happens
     * in onCreateView.
     */
    lateinit var logServiceFactory: WrittenReviewLogService.LogServiceFactory

    lateinit var viewModelFactory: WrittenReviewViewModel.ViewModelFactory

    private val endlessRecyclerOnScrollListener by lazy {
        EndlessRecyclerOnScrollListener(this)
    }

    /**
     * Registered as a field initializer, because AndroidX requires registration before the
     * fragment reaches the created state.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated only once per fragment, so a later onCreateView returns the same
        // root view.
        if (!::binding.isInitialized) {
            binding = FragmentWrittenReviewListBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
        viewModel.apply {
            // Runs before the observers are attached and before the first load.
            initialize()

            uiState.reviews.observe(
                this@WrittenReviewListFragment,
                ReviewsObserver(this@WrittenReviewListFragment)
            )

            uiState.loading.observe(
                this@WrittenReviewListFragment,
                LoadingObserver(this@WrittenReviewListFragment)
            )

            loadWrittenReviews()
        }
    }

    fun resetList() {

        // Steps run in order: scroll to the top, reset the endless listener so its paging starts
        // over, show the indicator, then clear pagination and rows before loading, so the reload
        // starts with no page state and an empty list.
        binding.recyclerView.scrollToPosition(0)

        endlessRecyclerOnScrollListener.reset()

        val model = viewModel
        LoadingIndicator.show(model.viewState.loading)
        model.pagination = null
        model.reviews.clear()
        model.loadWrittenReviews()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
