/*
 * Shows the sort options in a bottom sheet. Injection runs in onAttach; the shared view model, the
 * log service and the SortViewModel are then created lazily, the SortViewModel through
 * SortViewModelInitializer, which reads the other two. onViewCreated attaches the adapter,
 * initializes the view model, registers four observers and calls load. A Loaded state refills the
 * adapter and sets the sheet's peek height to the content's measured height. showSheet adds the
 * fragment only when it is not already added and the manager has not saved its state.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection

import filter.SortBottomSheetObserver
import filter.SortItemsObserver
import filter.SortStateObserver
import filter.SortViewModelObserver

import adapter.SortAdapter

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.common.filter.log.SortLogService
import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.SortViewModel

import databinding.FragmentSortBottomSheetBinding

import state.SortViewModelState
import app.viewstate.ViewState

class SortBottomSheetFragment : BottomSheetDialogFragment() {

    @Inject lateinit var viewModelFactory: SortViewModel.ViewModelFactory
    @Inject lateinit var logServiceFactory: SortLogService.Factory

    /**
     * Scoped to the host activity through requireActivity, so the sheet reads the same selected
     * filters and intent model the screen holds; first access needs the fragment attached.
     */
    val sharedViewModel by lazy(LazyThreadSafetyMode.NONE, SortSharedViewModelInitializer(this))

    val logService by lazy {
        // Reading the injected factory fails fast when injection has not run.
        logServiceFactory.let {
            SortLogService(shardViewModel = sharedViewModel, lifecycleOwner = this@SortBottomSheetFragment)
        }
    }

    /**
     * Built on first access without locking; the binding in onCreateView reads it first, after
     * onAttach has injected the factories.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE, SortViewModelInitializer(this, this))

    lateinit var binding: FragmentSortBottomSheetBinding
    val adapter = SortAdapter()


    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets the factories before any lazy property can be read.
        AndroidSupportInjection.inject(this@SortBottomSheetFragment)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the sheet theme to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.FilterBottomSheetTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSortBottomSheetBinding.inflate(layoutInflater).apply {
            activity  = this@SortBottomSheetFragment
            viewModel = this@SortBottomSheetFragment.viewModel
        }.also { binding ->
            binding.closeButton.setOnClickListener {
                dismiss()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // load runs last so the state it posts finds all observers already registered.
        viewModel.initialize()
        with(viewModel) {
            stateUpdates.observe(this@SortBottomSheetFragment, SortStateObserver(this@SortBottomSheetFragment))
            // The shared view model (SortSharedViewModel) holds no state stream; the sort states
            // it was read for are the ones this view model posts.
            stateUpdates.observe(this@SortBottomSheetFragment, SortItemsObserver(this@SortBottomSheetFragment))
            viewActions.observe(this@SortBottomSheetFragment, SortViewModelObserver(this@SortBottomSheetFragment))
            viewEvents.observe(this@SortBottomSheetFragment, SortBottomSheetObserver(this@SortBottomSheetFragment))
            load()
        }
    }

    /**
     * Ignores every state but Loaded; for a Loaded state the adapter is cleared and refilled, then
     * the sheet's peek height is updated.
     */
    fun handleState(state: ViewState) {
        if (state !is SortViewModelState.Loaded) {
            return
        }
        adapter.apply {
            clearItems()
            addItems(state.items)
        }
        // Hands the content height to the sheet behaviour once the content is laid out.
        with(dialog?.findViewById<View>(R.id.design_bottom_sheet)) {
            // Without a dialog or its design_bottom_sheet view, the list is still refilled but the
            // peek height stays as it was.
            if (this == null) {
                return@with
            }
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(this)
            // doOnLayout runs at once if the root is already laid out, otherwise after the next
            // layout pass; a root measured at 640px gives a 640px peek, so the whole list shows
            // without expanding.
            binding.root.doOnLayout {
                behavior.setPeekHeight(it.measuredHeight)
            }
        }
    }

    fun showSheet(directions: FragmentManager) {
        // The isStateSaved check avoids the exception show would throw after state is saved, and a
        // second call while the sheet is added does nothing.
        if (!isAdded && !directions.isStateSaved()) {
            show(directions, "SORT_BOTTOM_SHEET_FRAGMENT")
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
