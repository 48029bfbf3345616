/*
 * Shows the sort options as a bottom sheet dialog. Dependencies are injected in onAttach, and the
 * sort view model is built lazily from the injected factory with a log service and the
 * activity-scoped shared filter view model. onViewCreated loads the view model, observes its
 * state, event and error streams plus the shared model's state, then refreshes. A Loaded state
 * refills the list adapter and fits the sheet's peek height to the content.
 */
package kr.zalnobex.me.idus.presentation.common.filter.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import di.AppViewModelFactory
import factory.LoyaltyViewModelInitializer
import filtershared.FilterSharedViewModel
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.filter.viewmodel.SortViewModel
import layoutbinding.FragmentSortBottomSheetBinding
import listadapter.ItemAdapter
import logging.LogServiceFactory
import sortlog.SortLogService
import sortstate.SortUiState
import viewstate.ViewState

class SortBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Kept in the activity's ViewModelStore, so fragments of the same activity share one instance.
     * First access needs the fragment attached.
     */
    private val sharedViewModel: FilterSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().let { activity ->
            ViewModelProvider(
                activity.viewModelStore,
                activity.defaultViewModelProviderFactory,
                activity.defaultViewModelCreationExtras
            )[FilterSharedViewModel::class]
        }
    }

    @Inject
    lateinit var logServiceFactory: LogServiceFactory

    /**
     * Lazy because logServiceFactory is only assigned by injection in onAttach, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private val logService: SortLogService by lazy {
        logServiceFactory.create(sharedViewModel, this)
    }

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Stored in this fragment's own ViewModelStore with LoyaltyViewModelInitializer as the
     * provider factory, so it is scoped to the fragment rather than the activity.
     */
    private val sortViewModel: SortViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModel = viewModelFactory.create(logService, sharedViewModel)
        ViewModelProvider(
            viewModelStore,
            LoyaltyViewModelInitializer(viewModel),
            defaultViewModelCreationExtras
        )[SortViewModel::class]
    }

    private lateinit var binding: FragmentSortBottomSheetBinding

    private val adapter = ItemAdapter(R.layout.item_sort)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit factories are set before any lazy
        // property is read.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why it is set in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.FilterBottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSortBottomSheetBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@SortBottomSheetFragment
            // This is the first getViewModel() call, which creates the sort view model, log
            // service and shared view model.
            viewModel = this@SortBottomSheetFragment.getViewModel()
            closeButton.setOnClickListener { dismiss() }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter

        // load() runs before the observers are registered and refresh() runs after. Every stream
        // goes through handleState, which acts only on SortUiState.Loaded.
        getViewModel().run {
            load()
            stateHolder.viewState().observe(this@SortBottomSheetFragment) { state -> handleState(state) }
            this@SortBottomSheetFragment.sharedViewModel.stateHolder.viewState()
                .observe(this@SortBottomSheetFragment) { state -> handleState(state) }
            stateHolder.event.observe(this@SortBottomSheetFragment) { state -> handleState(state) }
            stateHolder.error.observe(this@SortBottomSheetFragment) { state -> handleState(state) }
            refresh()
        }
    }

    private fun handleState(state: ViewState) {
        when (state) {
            is SortUiState.Loaded -> {
                adapter.run {
                    // Clearing first stops a repeated Loaded state from duplicating rows.
                    clear()
                    addAll(state.items)
                }

                dialog?.findViewById<View>(R.id.design_bottom_sheet)
                    ?.let { sheet ->
                        BottomSheetBehavior.from(sheet).apply {
                            binding.root.let { root ->
                                if (root.run { isLaidOut && !isLayoutRequested }) {
                                    peekHeight = root.measuredHeight
                                } else {
                                    root.doOnNextLayout { peekHeight = it.measuredHeight }
                                }
                            }
                        }
                    }
            }
        }
    }

    fun getViewModel(): SortViewModel = sortViewModel

    fun showIfNotAdded(fragmentManager: FragmentManager) {
        // Skips the show when already added or after state is saved, since showNow commits
        // synchronously and would throw IllegalStateException then.
        if (isAdded || fragmentManager.isStateSaved) return

        showNow(
            fragmentManager,
            "SORT_BOTTOM_SHEET_FRAGMENT"
        )
    }
}
