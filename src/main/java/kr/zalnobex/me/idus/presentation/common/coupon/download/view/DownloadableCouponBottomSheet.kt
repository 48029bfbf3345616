/*
 * Shows a view model's downloadable coupons in a bottom sheet dialog no taller than 70% of the
 * screen. present must come first: it stores the view model, refills the adapter and shows the
 * sheet. onViewCreated then binds the view model, sets its dismissAction and adds a state
 * listener, or closes the sheet at once if no view model was set. The listener closes the sheet
 * when state reports isDismissible as false, and onDestroy removes it again.
 */
package kr.zalnobex.me.idus.presentation.common.coupon.download.view

import couponview.DownloadableCouponAdapter
import couponview.ShowListener
import couponmodel.DownloadableCouponViewModel
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.zalnobex.me.idus.R
import viewbinding.BottomSheetDownloadableCouponBinding

class DownloadableCouponBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetDownloadableCouponBinding
    private var viewModel: DownloadableCouponViewModel? = null

    private val adapter = DownloadableCouponAdapter()

    /**
     * The adapter is cleared before submitting, so items from an earlier call are dropped.
     */
    fun present(viewModel: DownloadableCouponViewModel, child: FragmentManager) {
        this.viewModel = viewModel
        adapter.clear()
        adapter.submitList(viewModel.items)
        // Skips the show when the fragment is already added, and when the manager has saved its
        // state, where a synchronous commit would throw.
        if (!isAdded && !child.isStateSaved()) {
            this.showNow(child, "DownloadableCouponBottomSheet")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.DownloadableCouponBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = (super.onCreateDialog(savedInstanceState)) as BottomSheetDialog
        dialog.setOnShowListener(ShowListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDownloadableCouponBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback added in onViewCreated, so the view model's state stops holding a
        // reference to this fragment.
        viewModel?.run {
            state.removeOnPropertyChangedCallback(dismissListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.let { viewModel ->
            viewModel.dismissAction = ::dismiss
            viewModel.state.addOnPropertyChangedCallback(dismissListener)
            binding.viewModel = this.viewModel
            binding.couponList.adapter = adapter
            binding.contentContainer.setMaxHeight(maxBottomSheetHeight)
        } ?: run {
            dismiss()
        }
    }

    // Limits the sheet to 70% of the screen height
    private val maxBottomSheetHeight by lazy {
        val hostActivity: Activity? = activity
        val metrics: DisplayMetrics = DisplayMetrics()
        hostActivity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        (metrics.heightPixels * 0.7f).toInt()
    }

    private val dismissListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (viewModel?.state!!.isDismissible == false) {
                dismiss()
            }
        }
    }
}
