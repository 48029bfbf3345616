/*
 * Lists the user's orders page by page, with a keyword search limited to a year picked in a
 * spinner. An OrderListViewModel from the injected factory is passed to the OrderViewModel
 * factory, and the resulting view model is bound as the layout's state. Its events either show a
 * toast or launch an intent, and a RESULT_OK coming back sets needsRefresh. onResume acts on that
 * flag by clearing the cursor and items and loading again. Favorite changes from the event bus
 * update the adapter until onDestroy disposes the subscription.
 */
package kr.zalnobex.me.idus.presentation.order.list.product.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.event4.FavoriteStatusChanged
import databinding.ActivityOrderListBinding
import app.ui.magazine.dpToPx
import sale.bus.EventBus
import app.util3.hideKeyboard
import app.util3.setTrue
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import app.orderlist.OrderListAdapter
import orderlist.OrderListViewModel
import app.anniversary2.OrderViewModel
import app.swipe.EndlessScrollListener
import spinner.SpinnerItemList
import trigger.OrderListTrigger
import app.model.ToastPresenter
import factory.createViewModelFactory
import app.model.setThrottledClickListener

class OrderListActivity : BaseActivity() {
    companion object {
        /**
         * Hides the keyboard, leaves search mode and drops focus from both the input and the
         * spinner; the dim overlay's click calls it.
         */
        fun clearSearchFocus(activity: OrderListActivity) {
            activity.getBinding().run {
                edtInput.hideKeyboard()
                activity.viewModel.uiState.isSearchMode.set(false)
                edtInput.clearFocus()
                sortSpinner.clearFocus()
            }
        }
    }

    internal lateinit var binding: ActivityOrderListBinding
    /**
     * Read only when the viewModel lazy runs, which is after the factory has been injected.
     */
    private val listViewModel by lazy { productViewModelFactory.create() }
    @Inject
    lateinit var productViewModelFactory: OrderListViewModel.Factory
    @Inject
    lateinit var viewModelFactory: OrderViewModel.PresenterFactory
    val viewModel: OrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(listViewModel))
        ViewModelProvider.create(viewModelStore, factory, defaultViewModelCreationExtras)[OrderViewModel::class]
    }

    lateinit var spinnerAdapter: ArrayAdapter<String>

    private val adapter = OrderListAdapter()

    val loadMoreListener by lazy {
        LoadMoreListener(this)
    }

    private fun getBinding() = binding

    /**
     * Registered when the activity is constructed, as the result API requires before the activity
     * starts; any result other than RESULT_OK, including a cancel, changes nothing.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult?.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }

        with(viewModel) {
            needsRefresh = true
        }
    }

    /**
     * Subscribed when the activity is constructed and kept until onDestroy; each change is handled
     * on the main thread.
     */
    private val disposable = EventBus.observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            adapter.onUpdateFavorite(it.uuid, it.isFavorite)
        }

    /**
     * Launched for the view model's event stream; it behaves the same as resultLauncher and only
     * marks the list for reload.
     */
    private val detailResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult?.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }

        with(viewModel) {
            needsRefresh = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrderListBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OrderListActivity
            state = viewModel
        }
        setContentView(getBinding().root)

        viewModel.initialize()

        // Gaining focus enters search mode; leaving it goes through clearSearchFocus, not through
        // this listener.
        getBinding().edtInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.uiState.isSearchMode.set(true)
            }
        }

        // Every editor action runs search and returns true, so the action counts as handled.
        getBinding().edtInput.setOnEditorActionListener { _, _, _ ->
            search()
            true
        }

        // Returning false lets the spinner still handle the touch after the input loses focus.
        getBinding().sortSpinner.setOnTouchListener { _, _ ->
            getBinding().edtInput.clearFocus()
            false
        }

        getBinding().backButton.setOnClickListener {
            finish()
        }

        getBinding().vDim.setThrottledClickListener {
            clearSearchFocus(this)
        }

        val recyclerView = getBinding().resultList

        recyclerView.apply {
            itemAnimator = null
            adapter = this@OrderListActivity.adapter
            addOnScrollListener(loadMoreListener)
            tag = "order_list_impression_parent_bound_view"
        }

        getBinding().clearButton.setThrottledClickListener({
            getBinding().edtInput.text?.clear()
        })

        // The spinner offers the current year and the four years before it
        val calendarYearList = ArrayList<String>()
        // If the current year is Y, the entries run Y-4 to Y, five in all, oldest first.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val firstYear = currentYear - 4
        for (year in firstYear..currentYear) {
            calendarYearList.add(String.format(getString(R.string.format_year), year))
        }

        spinnerAdapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_item,
            SpinnerItemList(calendarYearList)
        )
        spinnerAdapter.setDropDownViewResource(R.layout.layout_search_order_spinner_item)
        getBinding().sortSpinner.let {
            it.adapter = spinnerAdapter
            // The box opens on the current year (the list's last entry), not on the oldest.
            it.setSelection(calendarYearList.lastIndex)
            // The drop-down opens 36 dp below the spinner.
            it.dropDownVerticalOffset = it.context.dpToPx(36)
        }

        viewModel.events.easyEvent.observe(this) { message ->
            ToastPresenter(this, this).showToast(message)
        }
        // Intents from events go through detailResultLauncher and intents from navigation through
        // resultLauncher; both only set needsRefresh on RESULT_OK.
        viewModel.events.event.observe(this) { intent ->
            detailResultLauncher.launch(intent)
        }
        viewModel.events.navigation.observe(this) { intent ->
            resultLauncher.launch(intent)
        }
        // First load: the cursor is cleared and items emptied so paging starts from the Source
        // trigger.
        with(viewModel) {
            cursor = null
            items.clear()
            setTrigger(OrderListTrigger.Source)
            load()
        }
    }

    fun search() {
        // The spinner item is the formatted year; dropping its last character leaves the number
        viewModel.selectedYear =
            getBinding().sortSpinner.selectedItem.toString().dropLast(1).toIntOrNull()

        val keyword = viewModel.searchKeyword.value.orEmpty()
        // A one-letter keyword such as "a" is rejected with a toast and search mode stays on, but
        // selectedYear has already been updated above.
        if (keyword.length < 2) {
            viewModel.uiState.isSearchMode.set(true)
            ToastPresenter(this, this).showToast(resources.getString(R.string.search_word_invalid_length))
            return
        }
        viewModel.search()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()

        with(viewModel) {
            // The flag is cleared before reloading so a later onResume with no new result does not
            // load again.
            if (needsRefresh) {
                needsRefresh = false
                uiState.isLoading.setTrue()
                cursor = null
                items.clear()
                setTrigger(OrderListTrigger.Source)
                load()
            }
        }
    }

    /**
     * Holds the activity so it can reach its view model; a page is requested only while
     * hasNextPage reports one.
     */
    class LoadMoreListener(
        private val activity: OrderListActivity
    ) : EndlessScrollListener(5) {
        override fun onLoadMore() {
            with(activity.viewModel) {
                if (hasNextPage()) {
                    load()
                }
            }
        }
    }
}
