/*
 * Shows anniversary detail data in a transparent bottom sheet dialog bound to its view model.
 * Dagger injection in onAttach must run before the lazy viewModel is first read, because the
 * factory is an injected lateinit. The caller must set detailData before the view is created.
 * onViewCreated then passes it to the view model and requests a share, or dismisses the sheet if
 * it was never set. The view model's onClose dismisses the sheet, and a show listener expands it
 * once it appears.
 */
package anniversary

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.notification.AnniversaryBanner
import app.binding2.AnniversaryDetailBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import factory.viewModelFactoryOf
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel.AnniversaryDetailViewModel

class AnniversaryDetailBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds the inflated binding once onCreateView runs; it is null before then.
     */
    var binding: AnniversaryDetailBinding? = null

    /**
     * Must be assigned before onViewCreated, or the sheet dismisses itself.
     */
    lateinit var detailData: AnniversaryBanner

    @Inject
    lateinit var viewModelFactory: AnniversaryDetailViewModel.Factory

    /**
     * Registered while the fragment is being constructed, since activity-result registration has
     * to happen before the fragment is created. Its result callback does nothing.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
        }

    /**
     * This lazy is not synchronized, so it must be read on one thread. It must also be read only
     * after onAttach has injected viewModelFactory, or the lateinit throws.
     */
    val viewModel: AnniversaryDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create()),
            defaultViewModelCreationExtras,
        )[AnniversaryDetailViewModel::class]
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is ready for every later lifecycle
        // step.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog that uses it.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Kind 0 tells DialogShowListener to expand this sheet and keep it hideable when it is
            // shown.
            setOnShowListener(DialogShowListener(0, this@AnniversaryDetailBottomSheet))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return AnniversaryDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@AnniversaryDetailBottomSheet
            // Clicking close in the bound layout reaches onClose, which dismisses this sheet.
            viewModel = this@AnniversaryDetailBottomSheet.viewModel.apply {
                onClose = {
                   dismiss()
                }
            }
            binding = this@apply
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checking isInitialized avoids reading an unset lateinit, which would throw.
        if (::detailData.isInitialized) {
            viewModel.setDetailData(detailData)
            viewModel.requestShare()
        } else {
            dismiss()
        }

        with(viewModel) {
            observeEvents()
            with(viewEvents) { // the base view model's event holder
                liveData.observe(this@AnniversaryDetailBottomSheet) { viewEvent ->
                    when (viewEvent) {

                        else -> { /* do nothing */
                        }
                    }
                }

                state.observe(this@AnniversaryDetailBottomSheet) { viewState ->
                    when (viewState) {
                        else -> { /* do nothing */
                        }
                    }
                }

                singleEvent.observe(
                    this@AnniversaryDetailBottomSheet,
                ) { singleEvent ->
                    when (singleEvent) {
                        else -> {}
                    }
                }
            }
        }
    }
}
