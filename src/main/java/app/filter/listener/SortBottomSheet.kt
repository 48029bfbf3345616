package app.filter.listener

import app.context.IdProvider
import app.datepicker.FavoriteCallback
import app.di.Injector
import app.observer.EventObserver
import app.dispatch3.ApiHolder2
import app.dispatch3.CallbackAdapter
import app.dispatch3.DispatchFunction
import app.filter.args.SortArgs
import app.filter.presenter.ContentViewModel
import app.filter.presenter.SortSharedViewModel
import app.filter.state.SortState
import factory.createViewModelFactory
import app.observer.CallbackRouter
import app.observer.EventObserver2
import app.observer2.EventDispatcher2
import app.observer2.ObserverDispatcher
import app.review.item.ViewTypeFactory
import app.util3.SingleEventLiveData
import app.binding2.ListHeaderBinding4
import app.result5.BaseState
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.product.ProductListRequest

/**
 * Bottom sheet that lists sort options and requests products for the current filter selection and
 * chosen sort order.
 */
class SortBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: ListHeaderBinding4
    var argsFactory: SortArgs.Factory? = null
    lateinit var viewModelFactory: ContentViewModel.Factory

    private val args: SortArgs by lazy { IdProvider(21, this).invoke() as SortArgs }
    /**
     * Scoped to the activity, so the filter state and query params are shared with the screen that
     * opened this sheet.
     */
    val activityViewModel: SortSharedViewModel by viewModels({ requireActivity() })
    private val adapter = ViewTypeFactory(3)
    /**
     * The factory is read lazily on first access, so viewModelFactory must be injected before
     * sortViewModel is first touched in onViewCreated.
     */
    val sortViewModel: ContentViewModel by viewModels(
        factoryProducer = { createViewModelFactory(viewModelFactory.create(activityViewModel, args)) }
    )

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before any restored
        // state or view model lookup can read it.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListHeaderBinding4.inflate(layoutInflater).apply {
            lifecycleOwner = this@SortBottomSheet
            setItem(sortViewModel)
            imageView.setOnClickListener { dismiss() }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        sortViewModel.start()

        sortViewModel.stateHolder.state().e(this, EventObserver2(23, this))

        activityViewModel.stateHolder.state().e(this, EventObserver(23, this))
        (sortViewModel.stateHolder.data as MutableLiveData).e(this, EventDispatcher2(20, this))
        (sortViewModel.stateHolder.event as SingleEventLiveData).e(this, ObserverDispatcher(25, this))

        // Requests the product list for the current filter selection and sort order.
        val viewModel = sortViewModel
        // Cleared before each request so results from an earlier view creation are not appended to
        // the new ones.
        viewModel.resultItems.clear()
        val repository = viewModel.repository.instance as ApiHolder2
        val sharedViewModel = viewModel.sharedViewModel
        val primaryFilter = sharedViewModel.filterState.selection?.primaryFilter
        // Only the first "sort" entry is used; with no such entry the request carries a null sort.
        val sort = sharedViewModel.queryParams.firstOrNull { it.first == "sort" }?.second
        val secondaryFilter = sharedViewModel.filterState.selection?.secondaryFilter
        // A null selection leaves both filters null, which requests the list without filtering.
        val request = ProductListRequest(primaryFilter, secondaryFilter, null, sort)
        val compositeDisposable = viewModel.compositeDisposable
        val callback = FavoriteCallback(6, viewModel)
        // The network call runs off the main thread and the result is delivered back on the main
        // thread before the callbacks touch view state.
        val subscribeOn = repository.api.getProducts(request).subscribeOn(Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        val single = SingleDoOnError(observeOn, CallbackAdapter(0, IdProvider(1, callback)))
        val disposable = single.subscribe(CallbackRouter(1, DispatchFunction(0, callback)))
        // Added to the view model's composite so the request is disposed with the view model
        // rather than leaking past it.
        compositeDisposable.add(disposable)
    }

    companion object {
        fun handleState(fragment: SortBottomSheet, state: BaseState) {
            val adapter = fragment.adapter

            when (state) {
                is SortState.Loaded -> {
                    adapter.clearItems()
                    adapter.addItems(state.items)

                    // A missing dialog or sheet view skips resizing; the items are still shown.
                    fragment.dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                        val behavior = BottomSheetBehavior.from(sheet)
                        val root = fragment.binding.root
                        // Uses the measured height directly only when layout is complete;
                        // otherwise a listener waits for layout so the sheet is not sized to zero.
                        if (root.isLaidOut && !root.isLayoutRequested) {
                            behavior.setPeekHeight(root.measuredHeight)
                        } else {
                            root.addOnLayoutChangeListener(SheetLayoutChangeListener(behavior))
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
