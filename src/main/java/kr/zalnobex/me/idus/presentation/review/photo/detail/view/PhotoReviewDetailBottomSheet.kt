/*
 * Shows photo review details as a pager inside a bottom sheet whose dialog container is made
 * transparent. Dependencies are injected at attach time. The detail view model is built lazily
 * from the injected factory, the product UUID argument and a view model shared with the hosting
 * activity, so injection has to finish before the view is inflated. Once the view exists, the
 * sheet closes itself when the shared data reports no reviews. Otherwise it wires up the pager,
 * follows the view model's current position and asks it to fetch the details.
 */
package kr.zalnobex.me.idus.presentation.review.photo.detail.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.PhotoReviewDetailBottomSheetBinding
import kr.zalnobex.me.idus.presentation.review.photo.detail.viewmodel.PhotoReviewDetailViewModel.PhotoReviewDetailViewModelFactory
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import dagger.android.support.AndroidSupportInjection
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.photo.detail.viewmodel.PhotoReviewDetailViewModel
import photoreview.PhotoReviewSharedViewModel
import photoreviewdetail.PhotoReviewDetailPageChangeCallback
import photoreviewpager.PhotoReviewDetailPagerAdapter
import viewmodelutil.ViewModelInstanceFactory

class PhotoReviewDetailBottomSheet : BottomSheetDialogFragment() {

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before any later
        // lifecycle step can touch the lazy viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built in onCreateDialog, or the transparent
        // bottom sheet theme is not applied to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_TransparentBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet container can only be looked up once the dialog is shown, so its default
        // background is cleared here, leaving only the inflated layout to draw.
        dialog.setOnShowListener {
            dialog.delegate.let { delegate ->
                delegate.findViewById<View>(R.id.design_bottom_sheet)?.let { view ->
                    view.background = ColorDrawable(Color.TRANSPARENT)
                }
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the binding's viewModel reads the lazy property, so the detail view model is
        // built here at the latest.
        binding = PhotoReviewDetailBottomSheetBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PhotoReviewDetailBottomSheet
            viewModel = this@PhotoReviewDetailBottomSheet.viewModel
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (sharedViewModel.detailViewItem?.reviewCount ?: 0).let { reviewCount ->
            if (reviewCount == 0) {
                // Reached when the shared detail item is missing or reports zero reviews;
                // returning right away leaves the pager and observers unset.
                dismiss()
                return
            }
        }

        with(binding) {
            pager.adapter = pagerAdapter
            // Keeps two pages on each side of the current one alive.
            pager.offscreenPageLimit = 2
            // The callback is handed this sheet itself.
            pager.registerOnPageChangeCallback(
                PhotoReviewDetailPageChangeCallback(this@PhotoReviewDetailBottomSheet)
            )
            toolbarClose.setNavigationOnClickListener {
                dismiss()
            }
        }

        with(viewModel) {
            initializePage()
            // Position changes jump the pager without a scroll animation; observing starts after
            // initializePage and before fetchReviewDetail is called.
            currentPosition.nonNull().observe(this@PhotoReviewDetailBottomSheet) { position ->
                binding.pager.setCurrentItem(position, false)
            }
            fetchReviewDetail()
        }
    }

    /**
     * Read once on first use; a missing bundle or key falls back to an empty string.
     */
    private val productUuid: String by lazy {
        arguments?.getString("key_product_uuid") ?: ""
    }

    // The view model instance is built here and handed to the provider through a single-instance factory.
    private val viewModel: PhotoReviewDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        // Reads the injected viewModelFactory, so this block must not run before onAttach; the log
        // service and use case are pulled from the factory's providers with get().
        val detailViewModel = PhotoReviewDetailViewModel(
            productUuid,
            sharedViewModel,
            factory.logService.get(),
            factory.useCase.get()
        )
        // If the fragment's store already holds a PhotoReviewDetailViewModel, the provider returns
        // that one and the instance built just above is dropped.
        ViewModelProvider(
            viewModelStore,
            ViewModelInstanceFactory(detailViewModel),
            defaultViewModelCreationExtras
        )[PhotoReviewDetailViewModel::class]
    }

    private val pagerAdapter = PhotoReviewDetailPagerAdapter(2131559311)

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: PhotoReviewDetailBottomSheetBinding

    @Inject
    lateinit var viewModelFactory: PhotoReviewDetailViewModelFactory

    /**
     * Scoped to the activity's store, so this sheet sees the same instance as anything else in
     * that activity that asks for this class; requireActivity throws if the sheet is not attached.
     */
    private val sharedViewModel: PhotoReviewSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )[PhotoReviewSharedViewModel::class]
    }

}
