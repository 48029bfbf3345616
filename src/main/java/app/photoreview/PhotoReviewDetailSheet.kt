/*
 * Shows photo reviews in a bottom-sheet pager. It injects the view-model factory, builds its own
 * view model from the product key and an activity-scoped shared list, and binds the layout. It
 * then wires the pager and its page callback and renders the view model's state events.
 */
package app.photoreview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding2.PhotoDetailBinding
import app.di.Injector
import app.dialog.ShowListener
import app.util3.ConsumableEvent
import app.result5.BaseState
import photoreviewevent.PhotoReviewState
import app.reviewpager.PhotoReviewAdapter
import app.paging.PagedItems
import app.model.RecyclerViewScrollUtils.factoryOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.photo.detail.viewmodel.PhotoReviewDetailViewModel

class PhotoReviewDetailSheet : BottomSheetDialogFragment() {

    lateinit var binding: PhotoDetailBinding

    @Inject
    lateinit var viewModelFactory: PhotoReviewDetailViewModel.PhotoReviewDetailViewModelFactory

    /**
     * Falls back to an empty string when the argument is absent, and is handed to the view-model
     * factory.
     */
    val reviewId by lazy { arguments?.getString("key_product_uuid") ?: "" }

    /**
     * The view model is created on first access. The injected factory must already be set by then,
     * which onAttach ensures.
     */
    val viewModel: PhotoReviewDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = factoryOf(viewModelFactory.create(reviewId as String, sharedViewModel))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[PhotoReviewDetailViewModel::class]
    }

    // Shared with the hosting activity
    val sharedViewModel: PagedItems by lazy(LazyThreadSafetyMode.NONE) {
        // The activity's store is used, so the sheet and its hosting activity share one PagedItems
        // instance.
        val activity = requireActivity()
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )[PagedItems::class]
    }

    /**
     * The adapter is created once per sheet instance and reused by every Loaded state.
     */
    val adapter = PhotoReviewAdapter(R.layout.layout_photo_review_detail_item)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is ready for the lazy
        // viewModel.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener(ShowListener(bottomSheetDialog, 1)) // the app.dialog show listener of kind 1
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This uses the fragment's layoutInflater rather than the inflater argument.
        binding = PhotoDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PhotoReviewDetailSheet
            viewModel = this@PhotoReviewDetailSheet.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no shared items there is nothing to page through, so the sheet closes. The early
        // return skips the pager and view-model setup.
        if ((sharedViewModel.data?.items?.size ?: 0) == 0) {
            dismiss()
            return
        }

        binding.photoPager.apply {
            adapter = this@PhotoReviewDetailSheet.adapter
            // The pager keeps two pages on each side of the current one alive.
            offscreenPageLimit = 2
            registerOnPageChangeCallback(PhotoPageChangeCallback(this@PhotoReviewDetailSheet))
        }
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // prepare runs first, and the observer is in place before initData, so the states initData
        // produces reach onPhotoReviewState.
        viewModel.prepare()
        viewModel.entityEvents.stateEvent.observe(this) { onPhotoReviewState(it) } // the VM posts its PhotoReviewStates with onEntityAdded (stateEvent)
        viewModel.initData()
    }

    /** The sheet's photo-review state events. */
    private fun onPhotoReviewState(value: Any?) {
        (value as ConsumableEvent<BaseState>?)
            ?.getContentIfNotHandled()
            ?.let { state ->
                val sheet = this
                val adapter = sheet.adapter
                when (state) {
                    is PhotoReviewState.Loaded -> {
                        // Loaded replaces the adapter contents entirely, then jumps to the given
                        // position without animation.
                        adapter.clearItems()
                        adapter.addItems(
                           state.photos
                        )
                        sheet.binding.photoPager.setCurrentItem(
                           state.position, false
                        )
                    }
                    is PhotoReviewState.PageSelected -> {
                        // This uses the default smooth scroll, unlike the jump on Loaded.
                        sheet.binding.photoPager.setCurrentItem(
                            state.position
                        )
                    }
                    is PhotoReviewState.ScrollReset -> {
                        // ScrollReset returns the scroll view to the top.
                        sheet.binding.scrollView.scrollY = 0
                    }
                }
            }
    }
}
