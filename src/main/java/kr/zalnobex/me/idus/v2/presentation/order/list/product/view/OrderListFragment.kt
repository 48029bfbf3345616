/*
 * Shows a searchable, paginated list of orders, with all of its data coming from
 * OrderListViewModel. The view is built and wired only on the first onCreateView call. That call
 * hooks the search field, year spinner, dim overlay and endless scroll to the view model, observes
 * its state, items and navigation outputs, then starts the first load. Favorite flags are written
 * back into existing items in two ways: by list position from the launched gallery activity's
 * result, and by product uuid from EventBus FavoriteChangedEvent. The EventBus subscription lives
 * from construction until onDestroyView.
 */
package kr.zalnobex.me.idus.v2.presentation.order.list.product.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import databinding.FragmentOrderListBinding
import display.dpToPx
import event.FavoriteChangedEvent
import eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import javax.inject.Inject
import keyboard.KeyboardUtils
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.list.product.log.OrderListLogService
import kr.zalnobex.me.idus.presentation.order.list.product.viewmodel.OrderListViewModel
import kr.zalnobex.me.idus.v2.presentation.order.list.product.view.OrderListAdapter
import factory.viewModelFactoryOf

class OrderListFragment : BaseFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var logServiceFactory: OrderListLogService.Event2

    /**
     * Created with this fragment on first use; the view model factory below needs it, so touching
     * viewModel first also creates logService.
     */
    private val logService by lazy {
        logServiceFactory.create(this)
    }

    @Inject
    lateinit var viewModelFactory: OrderListViewModel.Marker

    /**
     * NONE skips locking, so first access is expected on the main thread; the EventBus callback
     * also reaches it on the main thread through observeOn.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.createViewModel(logService)))
            .get(OrderListViewModel::class.java)
    }

    /**
     * Held by the fragment rather than the view, so it survives view recreation along with
     * binding.
     */
    private val adapter = OrderListAdapter()

    /**
     * Each time the list reaches its end, this asks the view model for the next page through
     * loadData.
     */
    private val endlessRecyclerOnScrollListener by lazy {
        object : EndlessRecyclerOnScrollListener(EndlessLayoutManager.MAIN) {
            override fun onScrolledToEnd() {
                viewModel.loadData()
            }
        }
    }

    /**
     * Kept across onCreateView calls so the same inflated view and its wiring are reused.
     */
    lateinit var binding: FragmentOrderListBinding

    /**
     * Registered at construction, as the Activity Result API requires before the fragment is
     * created. Missing extras give false and -1, and getOrNull(-1) is null, so nothing changes.
     * With position 3 and true, item 3's isFavorite is set to true.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val data = result.data
                    val isFavorite = data?.getBooleanExtra(FavoriteUtils.IS_FAVORITE, false) ?: false
                    val position = data?.getIntExtra(FavoriteUtils.IS_FAVORITE_TARGET_POSITION, -1) ?: -1
                    adapter
                        .currentList
                        .getOrNull(position)
                        ?.isFavorite
                        ?.set(isFavorite)
                }
            }
        }

    /**
     * Matches by uuid against productSection, updating only the first item found; an event for a
     * product not in the list does nothing.
     */
    private val favoriteSubscription =
        EventBus.subscribe(FavoriteChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val uuid = it.productUuid
                viewModel.productSection.value.find { item ->
                    item.uuid == uuid
                }?.isFavorite?.set(it.isFavorite)
            }

    /**
     * Drops the keyboard, the clicked flag and all input focus so the screen returns to its idle
     * state.
     */
    fun resetFocus() {
        KeyboardUtils.hideKeyboard(binding.searchEditText)
        viewModel.uiState.isClicked.set(false)
        binding.searchEditText.clearFocus()
        binding.spinner.clearFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Guards against registering listeners and observers twice when the view is recreated.
        if (!::binding.isInitialized) {
            binding = FragmentOrderListBinding.inflate(inflater, container, false)

            binding.lifecycleOwner = this
            binding.viewModel = viewModel

            // Runs before any observer is attached and before the first loadData call.
            viewModel.initialize()

            // Fires on both gaining and losing focus, and either way marks the search UI as
            // clicked.
            binding.searchEditText.setOnFocusChangeListener { _, _ ->
                viewModel.uiState.isClicked.set(true)
            }

            // Only the keyboard's search action is consumed; other actions return false and keep
            // their default handling.
            binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search()
                    return@setOnEditorActionListener true
                }
                false
            }

            // Returning false lets the spinner still open its dropdown after the overlay is shown.
            binding.spinner.setOnTouchListener { event, e ->
                if (e.action == MotionEvent.ACTION_UP) {
                    binding.vDim.visibility = View.VISIBLE
                }
                false
            }

            binding.searchButton.setOnClickListener {
                search()
            }

            binding.vDim.setOnDebounceClickListener {
                resetFocus()
            }

            // No item animator, so in-place changes such as favorite toggles redraw without
            // animation.
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)

            binding.closeImage.setOnDebounceClickListener {
                requireActivity().onBackPressed()
            }

            logService.impressionLogger.rootView = binding.root

            // If the current year is Y, this yields five labels from Y-4 to Y, oldest first.
            val yearArray = mutableListOf<String>()
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            for (year in (currentYear - 4)..currentYear) {
                yearArray.add(String.format(getString(R.string.format_year), year))
            }

            // Uses the platform item layout for the closed spinner and a custom layout for
            // dropdown rows.
            binding.spinner.adapter = ArrayAdapter(
                binding.spinner.context,
                android.R.layout.simple_spinner_item,
                yearArray.toList()
            ).apply {
                setDropDownViewResource(R.layout.layout_search_order_spinner_item)
            }

            binding.spinner.dropDownVerticalOffset = binding.spinner.context.dpToPx(36)

            // Only these two states are handled; any other state emitted is ignored here.
            viewModel.outputs.state.observe(this) { event ->
                when (event) {
                    is OrderListState.Error -> {
                        context?.let { CustomToast(it, this) }?.showToast(event.message)
                    }
                    is OrderListState.UnExpectedEndRefreshing -> {
                        if (binding.swipeRefreshLayout.isRefreshing) {
                            binding.swipeRefreshLayout.isRefreshing = false
                        }
                    }
                }
            }

            // The impression logger and the adapter receive the same list, so logged impressions
            // follow what is displayed.
            viewModel.outputs.items()
                .observe(this) { item ->
                    logService.impressionLogger.submitList(item)
                    adapter.submitList(item)
                }

            viewModel.outputs.navigateEvent.observe(this) {
                val intent = Intent(requireContext(), ProductGalleryListActivity::class.java)
                intent.putExtra(ProductGalleryListViewModel.FOR_FREQUENTLY_PURCHASED.first, true)
                // The event carries a string resource id, and that resource's text must be a
                // decimal integer, or toInt throws.
                val startPosition = getString(it).toInt()
                intent.putExtra(ProductGalleryListViewModel.FOR_FREQUENTLY_PURCHASED.second, startPosition)
                resultLauncher.launch(intent)
            }

            viewModel.loadData()

        }
        return binding.root
    }

    fun search() {
        // filterValue gets the selected label without its final character, and it is stored even
        // when the search is rejected below.
        val spValue = binding.spinner.selectedItem.toString()
        viewModel.filterValue.set(spValue.dropLast(1))

        // A null keyword counts as empty. "a" is rejected with a toast and no refresh, while "ab"
        // triggers refresh.
        if ((viewModel.keyword.get() ?: "").length < 2) {
            viewModel.uiState.isClicked.set(true)
            context?.let { CustomToast(it, this) }?.showToast(resources.getString(R.string.search_word_invalid_length))
            return
        }
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        favoriteSubscription.dispose()
    }

}
