/*
 * Shows the signed-in user's written reviews in a paged RecyclerView that is backed by a
 * fragment-scoped WrittenReviewViewModel. The binding is inflated only once and reused. The
 * isViewSetUp flag makes the adapter, scroll listener, observers and first fetch run once per
 * fragment instance, not once per view creation. An activity-scoped SharedReviewViewModel receives
 * ReviewUpdatedEntity whenever an activity started through activityResultLauncher returns
 * RESULT_OK. reset() returns the list to the top and reloads it from a null cursor.
 */
package kr.zalnobex.me.idus.presentation.review.my.written.view

import C6.ProviderHolder
import Cg.ObserverWithId
import Ed.ObserverWithPosition
import Hc.LogServiceFactory
import Kd.LoyaltyViewModelInitializer
import TB.ReviewUpdatedEntity
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import base.BaseFragment
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.review.SharedReviewViewModel
import kr.zalnobex.me.idus.presentation.review.my.written.viewmodel.WrittenReviewViewModel
import me.WrittenReviewBinding
import mC.LogService
import oC.WrittenReviewAdapter

class WrittenReviewListFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ProviderHolder

    @Inject
    lateinit var logServiceFactory: LogServiceFactory

    /**
     * Kept across onCreateView calls, so a recreated view reuses the same inflated hierarchy and
     * bindings.
     */
    private lateinit var binding: me.WrittenReviewBinding

    // the injected factory has to be present before the log service is built
    private val logService : LogService by lazy {
        logServiceFactory.let { LogService(this) }
    }

    /**
     * Scoped to the activity, so every fragment in that activity that asks for this type gets the
     * same instance.
     */
    private val sharedViewModel : SharedReviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get()
    }

    private val viewModel : WrittenReviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // viewModelFactory is lateinit, so this must first be read after injection; onCreateView
        // is its first reader.
        ViewModelProvider(this, LoyaltyViewModelInitializer(WrittenReviewViewModel(viewModelFactory.useCaseProvider.get(), logService))).get()
    }

    private val adapter = WrittenReviewAdapter(layoutId = R.layout.view_written_review_item)

    private val endlessRecyclerOnScrollListener by lazy {
        WrittenReviewScrollListener(this)
    }

    /**
     * Needed because onViewCreated can run again with the reused binding; without it the scroll
     * listener and observers would be added twice and another page fetched.
     */
    private var isViewSetUp = false

    /**
     * Registered during field initialisation because AndroidX requires registration before the
     * fragment is created; results other than RESULT_OK emit nothing.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            sharedViewModel.reviewStatusChangedAction.emit(ReviewUpdatedEntity)
        }
    }

    /**
     * Needs binding, so it is valid only after onCreateView.
     */
    fun reset() {
        binding.recyclerView.scrollToPosition(0)
        endlessRecyclerOnScrollListener.reset()
        // The view model reset must come before the fetch, which would otherwise continue from the
        // old cursor and append to the old items.
        viewModel.reset()
        viewModel.getWrittenReviewList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (!::binding.isInitialized) {
            binding = me.WrittenReviewBinding.inflate(inflater, container, false)
            with(binding) {
                lifecycleOwner = this@WrittenReviewListFragment
                viewModel = this@WrittenReviewListFragment.viewModel
            }
        }
        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        if (isViewSetUp) return
        isViewSetUp = true
        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
        }

        // Runs before the observers are attached and before the first fetch.
        viewModel.initialize()
        // shared observer classes; the number selects the handled action
        viewModel.events.viewEvents().observe(this, ObserverWithId(18, this))

        viewModel.events.itemEvents.observe(this, ObserverWithPosition(15, this))

        // The cursor is still null here, so this loads the first page.
        viewModel.getWrittenReviewList()
    }
}
