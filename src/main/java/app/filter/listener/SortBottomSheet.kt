package app.filter.listener

import app.di.Injector
import app.filter.args.SortArgs
import app.filter.presenter.SortSharedViewModel
import adapter.SortAdapter
import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.SortViewModel
import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.SortViewModelFactoryImpl
import state.SortViewModelState
import factory.createViewModelFactory
import app.binding2.ListHeaderBinding4
import androidx.fragment.app.viewModels
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.zalnobex.me.idus.R
import filterevent.SortEvent
import sortaction.SortAction

/**
 * Bottom sheet that lists sort options and requests products for the current filter selection and
 * chosen sort order.
 */
class SortBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: ListHeaderBinding4
    var argsFactory: SortArgs.Factory? = null
    lateinit var viewModelFactory: SortViewModel.ViewModelFactory

    // The sheet's log service, built by argsFactory from the shared sort state.
    private val args: SortArgs by lazy { argsFactory!!.create(activityViewModel, this) }
    /**
     * Scoped to the activity, so the filter state and query params are shared with the screen that
     * opened this sheet.
     */
    val activityViewModel: SortSharedViewModel by viewModels({ requireActivity() })
    // The rows are the sort view model's SortItems, shown by the sort sheet's SortAdapter (ViewTypeFactory(3) bound FilterActionItems).
    private val adapter = SortAdapter()
    /**
     * The factory is read lazily on first access, so viewModelFactory must be injected before
     * sortViewModel is first touched in onViewCreated.
     */
    val sortViewModel: SortViewModel by viewModels(
        factoryProducer = { createViewModelFactory(SortViewModel(activityViewModel, args, (viewModelFactory as SortViewModelFactoryImpl).useCaseGroupProvider.get())) }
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
        sortViewModel.initialize()

        // The sort view model posts its Loaded state on stateUpdates (unwrapped, as the v2 sort sheet observes it).
        sortViewModel.stateUpdates.observe(this) { handleState(this, it) }
        // A row's tap (SortEvent.SortSelected): the log service, observing first, has written the chosen sort into the
        // shared selection; the screen that shares it applies it (SortAction.Apply) and the sheet closes.
        sortViewModel.entityEvents.stateEvent.observe(this) { event ->
            if (event?.getContentIfNotHandled() is SortEvent.SortSelected) {
                activityViewModel.container.post(SortAction.Apply())
                dismiss()
            }
        }

        // Requests the sort list for the current filter selection (the view model's load, as the v2 sort sheet does).
        sortViewModel.load()
    }

    companion object {
        fun handleState(fragment: SortBottomSheet, state: Any) { // Any: the sort view model's states are ViewStates, not BaseStates
            val adapter = fragment.adapter

            when (state) {
                is SortViewModelState.Loaded -> {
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
