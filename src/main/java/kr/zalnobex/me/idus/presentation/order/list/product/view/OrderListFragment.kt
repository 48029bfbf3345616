/*
 * Shows the user's order list with a keyword search filtered by year, wiring a data-bound layout
 * to OrderListViewModel and forwarding UI events to it. The view model is built lazily from an
 * injected factory and the log service, so injection must finish before the view is first created.
 * The binding is made once per fragment instance, and later onCreateView calls return the same
 * root, so listeners, observers and the first summary and order loads run only once. Results from
 * screens the view model opens, and favorite changes posted on the event bus, feed back into the
 * view model as refreshes or favorite updates, and onResume runs a deferred refresh when the view
 * model flags one.
 */
package kr.zalnobex.me.idus.presentation.order.list.product.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import sale.bus.EventBus as RxBus

import databinding.FragmentOrderListBinding

import dimen.dpToPx

import ext.hideKeyboard

import favorite.FavoriteStatusChangedEvent

import fragment.BaseFragment

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Calendar

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.CustomToast
import kr.zalnobex.me.idus.common.util.onSingleClick
import kr.zalnobex.me.idus.presentation.order.list.product.log.OrderListLogService
import kr.zalnobex.me.idus.presentation.order.list.product.viewmodel.OrderListViewModel

import orderlist.OrderListAdapter

import viewmodel.InstanceViewModelFactory

class OrderListFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: OrderListViewModel.Factory

    @Inject
    lateinit var logServiceFactory: OrderListLogService.Factory

    lateinit var binding: FragmentOrderListBinding
    /**
     * Created on first use with this fragment as its owner; the view model factory consumes it, so
     * it is always built before the view model.
     */
    private val logService: OrderListLogService by lazy {
        logServiceFactory.create(this)
    }
    /**
     * NONE skips locking, so first access has to come from a single thread. ViewModelProvider
     * returns an OrderListViewModel already held in this fragment's store, and the instance made
     * from the injected factory is used only when the store has none yet.
     */
    val viewModel: OrderListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = InstanceViewModelFactory(viewModelFactory.create(logService))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(OrderListViewModel::class)
    }

    /**
     * Held by the fragment rather than the view, matching the binding that is reused across view
     * recreation.
     */
    private val adapter = OrderListAdapter()
    private val endlessScrollListener: EndlessScrollListener by lazy { EndlessScrollListener(this) }

    /**
     * Registered during construction, because activity result registration has to happen before
     * the fragment is created. Both RESULT_OK and RESULT_FIRST_USER refresh the list; any other
     * code, including cancel, leaves it unchanged.
     */
    private val resultRefreshLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            when (activityResult.resultCode) {
                Activity.RESULT_FIRST_USER, Activity.RESULT_OK -> {
                    viewModel.refresh()
                }
            }
        }

    /**
     * Narrower than the launcher above: only RESULT_OK triggers a refresh.
     */
    private val resultOkRefreshLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.refresh()
                }
            }
        }

    /**
     * Subscribes as soon as the fragment is constructed and stays active until onDestroy,
     * independent of the view; each favorite change is applied on the main thread.
     */
    private val favoriteStatusDisposable = RxBus.listen(FavoriteStatusChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            viewModel.updateFavoriteStatus(it.productUuid, it.isFavorite)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The binding outlives the view, so a recreated view reuses it and skips every setup step
        // below.
        if (::binding.isInitialized) return binding.root

        binding = FragmentOrderListBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@OrderListFragment
            vm = viewModel
        }

        // Runs before the listeners are wired and before loadSummary and loadOrders at the end of
        // this method.
        viewModel.initialize()

        with(binding) {

            // Any focus change, gained or lost, clears the search error state.
            val focusChangeListener =
                View.OnFocusChangeListener { _, _ -> viewModel.listState.searchFilterIsError.set(false) }
            val textKeyListener =
                TextView.OnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            onSearchSubmit()
                        }
                    }
                    // Returning false leaves the action unconsumed, so the editor's default
                    // handling still runs after the search.
                    false
                }

            edtInput.onFocusChangeListener = focusChangeListener
            edtInput.setOnEditorActionListener(textKeyListener)

            val initSpinnerListener = View.OnTouchListener { _, _ ->
                edtInput.clearFocus()
                viewModel.listState.searchFilterIsError.set(false)
                // Returning false lets the spinner still handle the touch and open its dropdown.
                false
            }
            spinnerYear.setOnTouchListener(initSpinnerListener)

            btnCancel.setOnClickListener {
                clearInputFocus()
            }

            vDim.onSingleClick {
                clearInputFocus()
            }

            rvOrderList.apply {
                //아이템 업데이트시 플리커링 현상 없애기 위해
                itemAnimator = null
                adapter = this@OrderListFragment.adapter
                addOnScrollListener(endlessScrollListener)
                tag = "order_list_impression_parent_bound_view"
            }

            ivSearch.onSingleClick {
                onSearchSubmit()
            }
        }

        val initNickNameSpinner = ArrayList<String>().also { list ->
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)

            // Five entries: with current year Y the loop covers Y-4 through Y inclusive, each
            // formatted through format_year.
            for (year in currentYear - 4..currentYear) {
                list.add(getString(R.string.format_year).format(year))
            }
        }
        val spinner = binding.spinnerYear
        // Most recent year first
        val initSpinnerAdapter = ArrayAdapter(
            spinner.context, android.R.layout.simple_spinner_item, initNickNameSpinner.asReversed()
        ).apply {
            setDropDownViewResource(R.layout.spinner_background_dropdown_dark)
        }
        spinner.adapter = initSpinnerAdapter
        // The 36 dp offset is converted to pixels for this device's density.
        spinner.dropDownVerticalOffset = spinner.context.dpToPx(36)

        // Observers are bound to the fragment, not its view lifecycle; since setup runs once per
        // instance, each is registered once. With no context the toast is dropped.
        viewModel.events.toastMessage.observe(this) { messageResId ->
            CustomToast(context ?: return@observe, this).show(resources.getString(messageResId))
        }

        viewModel.events.openReviewEvent.observe(this) { intent ->
            resultRefreshLauncher.launch(intent)
        }

        viewModel.events.openMessageEvent.observe(this) { intent ->
            resultOkRefreshLauncher.launch(intent)
        }

        viewModel.apply {
            loadSummary()
            loadOrders()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // The flag is cleared before refreshing, so one request yields exactly one refresh.
            if (needsRefresh) {
                needsRefresh = false
                refresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        favoriteStatusDisposable.dispose()
    }

    /**
     * Needs the binding from onCreateView; calling it earlier fails on the uninitialized lateinit
     * property.
     */
    fun clearInputFocus() {
        with(binding) {
            hideKeyboard(binding.edtInput)
            viewModel.listState.searchFilterIsError.set(false)
            edtInput.clearFocus()
            spinnerYear.clearFocus()
        }
    }

    fun onSearchSubmit() {
        with(viewModel) {
            // Drops the trailing unit character of the selected year
            filterPeriod.set(
                binding.spinnerYear.selectedItem.toString().dropLast(1)
            )

            // A null keyword counts as empty. For example, a one-letter keyword marks the error
            // and shows the short-query toast, while a two-letter one runs searchOrders; the
            // period is set in both cases.
            if ((keyword.get() ?: "").length < 2) {
                listState.searchFilterIsError.set(true)
                val toast =
                    context?.let {
                        CustomToast(
                            it, this@OrderListFragment
                        )
                    }
                toast?.show(
                    resources.getString(R.string.order_query_is_short)
                )
            } else {
                searchOrders()
            }
        }
    }
}
