/*
 * Shows the reviews the user can still write as a RecyclerView list with endless scrolling. The
 * view model is built by an injected factory from two parts: the view model shared in the activity
 * scope and a log service bound to this fragment. It is created lazily, so the injected fields are
 * set before it is first used. onCreateView inflates the binding once and returns it again later.
 * onViewCreated attaches the adapter and scroll listener, initializes the view model, subscribes
 * the event and state observers, and then starts the first load. resetList scrolls back to the top
 * and resets the listener and loading state. It then empties the list and paging data before
 * loading again.
 */
package kr.zalnobex.me.idus.v2.presentation.review.my.writable.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import databinding.FragmentWritableReviewListBinding
import factory.Providers
import fragment.BaseFragment
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.review.SharedReviewViewModel
import kr.zalnobex.me.idus.v2.presentation.review.my.writable.log.WritableReviewLogService
import kr.zalnobex.me.idus.presentation.review.my.writable.viewmodel.WritableReviewViewModel
import loading.LoadingIndicator
import reviewlist.WritableReviewAdapter
import reviewlist.WritableReviewObserver
import reviewlist.WritableReviewStateObserver

class WritableReviewListFragment : BaseFragment() {
    private lateinit var binding: FragmentWritableReviewListBinding

    /**
     * The factory is reached only on first use, which is inside the viewModel initializer, after
     * injection has set logServiceFactory.
     */
    private val logService by lazy {
        logServiceFactory.create(this)
    }

    /**
     * Scoping to requireActivity() gives the same instance that MyReviewActivity creates; this
     * throws if the fragment is not attached.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SharedReviewViewModel::class.java]
    }

    /**
     * The factory passes in the shared view model and the log service; ViewModelProvider keeps the
     * resulting instance in this fragment's store.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.factoryOf(
                viewModelFactory.create(
                    sharedReviewViewModel = sharedViewModel,
                    logService = logService
                )
            )
        )[WritableReviewViewModel::class.java]
    }

    /**
     * The adapter is created once per fragment instance, so it lives as long as the reused binding
     * does.
     */
    private val adapter = WritableReviewAdapter()
    private val endlessRecyclerOnScrollListener by lazy {
        WritableReviewScrollObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept once inflated, so later calls return the same view tree; its
        // lifecycle owner is the fragment rather than the view lifecycle.
        if (!::binding.isInitialized) {
            binding = FragmentWritableReviewListBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@WritableReviewListFragment
                viewModel = this@WritableReviewListFragment.viewModel
            }
        }

        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBinding().recyclerView.run {
            adapter = this@WritableReviewListFragment.adapter
            addOnScrollListener(endlessRecyclerOnScrollListener)
        }

        // initialize() runs before the observers subscribe, and the first load starts only after
        // both observers are in place.
        with(getViewModel()) {
            initialize()

            with(eventDispatcher) {
                eventLiveData().observe(this@WritableReviewListFragment, WritableReviewObserver(this@WritableReviewListFragment))
                stateLiveData.observe(this@WritableReviewListFragment, WritableReviewStateObserver(this@WritableReviewListFragment))
            }

            loadWritableReviews()
        }
    }

    /**
     * 작성 가능 리뷰 탭의 목록을 처음 위치부터 다시 불러온다
     */
    internal fun resetList() {
        // DEFAULT_POSITION is 0, so the list jumps to its first item.
        getBinding().recyclerView.scrollToPosition(DEFAULT_POSITION)

        // This is the same listener instance that onViewCreated attached to the RecyclerView.
        with(endlessRecyclerOnScrollListener) {
            reset()
        }

        with(getViewModel()) {
            LoadingIndicator.reset(uiState.current())

            // The list is emptied and pagination is set to null before the load call, so
            // loadWritableReviews runs with no earlier items or paging state.
            reviews.clear()
            pagination = null

            loadWritableReviews()
        }
    }

    private fun getBinding(): FragmentWritableReviewListBinding {
        return binding
    }

    @JvmName("viewModelOf") // the lazy viewModel has its own (private) getViewModel()
    private fun getViewModel() = viewModel

    /**
     * Both lateinit fields are set by injection; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var viewModelFactory: WritableReviewViewModel.ViewModelFactory

    @Inject
    internal lateinit var logServiceFactory: WritableReviewLogService.LogServiceFactory

    /**
     * The launcher is registered as a property initializer, so registration happens while the
     * fragment is being constructed, which registerForActivityResult requires.
     */
    internal val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }


    companion object {
        const val DEFAULT_POSITION = 0
    }
}
