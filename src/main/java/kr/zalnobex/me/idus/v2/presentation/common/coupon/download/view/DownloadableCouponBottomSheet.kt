/*
 * Shows a coupon list in a bottom sheet bound to a view model that the caller passes in through
 * showWithViewModel before the sheet is shown. That call stores the model and fills the adapter.
 * onViewCreated then binds the model, hooks up its dismiss action and watches its loading flag,
 * closing the sheet when loading ends. onDestroyView removes that watcher, and a sheet recreated
 * without a model closes at once.
 */
package kr.zalnobex.me.idus.v2.presentation.common.coupon.download.view

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.zalnobex.me.idus.R
import ox.DownloadableCouponAdapter
import px.DownloadableCouponViewModel
import so.BottomSheetDownloadableCouponBinding

class DownloadableCouponBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetDownloadableCouponBinding
    /**
     * The height is capped at 70% of the screen height, so 2000 px gives 1400 px. With no activity
     * the metrics stay at zero.
     */
    private val maxBottomSheetHeight by lazy {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        (displayMetrics.heightPixels * 0.7f).toInt()
    }
    private val adapter = DownloadableCouponAdapter()
    private val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Close the sheet once loading has finished
            viewModel.let {
                if (!it.isLoading.get()) {
                    dismiss()
                }
            }
        }
    }

    lateinit var viewModel: DownloadableCouponViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.bottom_sheet_downloadable_coupon,
                null,
                false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removing the callback stops later loading changes in a model that outlives this view
        // from calling dismiss here.
        if (::viewModel.isInitialized) {
            viewModel.isLoading.removeOnPropertyChangedCallback(callback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The model is not kept in the saved state, so a recreated sheet has none and is closed.
        if (::viewModel.isInitialized) {
            viewModel.onDismiss = { dismiss() }
            viewModel.isLoading.addOnPropertyChangedCallback(callback)

            binding.viewModel = viewModel
            binding.recyclerView.adapter = adapter
            binding.contentLayout.maxHeight = maxBottomSheetHeight
        } else {
            dismiss()
        }
    }

    fun showWithViewModel(viewModel: DownloadableCouponViewModel, fragmentManager: FragmentManager) {
        // The model is set before show so that onViewCreated finds it initialized.
        this.viewModel = viewModel
        this.adapter.clear()
        this.adapter.submitList(viewModel.items)

        // Showing after the state is saved would throw, and a sheet that is already added only
        // gets the new list.
        if (!isAdded && !fragmentManager.isStateSaved) {
            show(fragmentManager, "DownloadableCouponBottomSheet")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        k0()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet opens fully expanded instead of at the collapsed peek height.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).setOnShowListener {
                (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
