package app.photoreview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding2.PhotoDetailBinding
import app.di.FragmentInjection
import linkedproduct.LinkedProductShowListener
import app.dispatch.CaseDispatchFunction
import app.observer.UiEventObserver
import app.reviewpager.PhotoReviewAdapter
import app.reviewshared.ReviewSharedViewModel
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
     * Resolved lazily on first access; the viewModel cast to String fails if the resolved value is
     * not a String.
     */
    val reviewId by lazy(CaseDispatchFunction(4, this))

    /**
     * Not thread-safe; first access must happen on the main thread after injection in onAttach.
     */
    val viewModel: PhotoReviewDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = factoryOf(viewModelFactory.create(reviewId as String, sharedViewModel))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[PhotoReviewDetailViewModel::class]
    }

    // Shared with the hosting activity
    val sharedViewModel: ReviewSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to the activity so the sheet reads the same paged reviews the host screen loaded.
        val activity = requireActivity()
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )[ReviewSharedViewModel::class]
    }

    val adapter = PhotoReviewAdapter(R.layout.layout_photo_review_detail_item)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before any restored
        // state is processed.
        FragmentInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before onCreateDialog builds the dialog that uses it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener(LinkedProductShowListener(1, this))
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhotoDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PhotoReviewDetailSheet
            viewModel = this@PhotoReviewDetailSheet.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing to page through, so the sheet closes immediately and skips pager and observer
        // setup.
        if ((sharedViewModel.pagedReviews?.itemsCount ?: 0) == 0) {
            dismiss()
            return
        }

        binding.photoPager.apply {
            adapter = this@PhotoReviewDetailSheet.adapter
            // Keeps two pages on each side alive, so neighbouring photos are already bound when
            // swiped to.
            offscreenPageLimit = 2
            a(PhotoPageChangeCallback(this@PhotoReviewDetailSheet))
        }
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(0, this))
        // prepare runs before the event observer is attached and before initData loads content.
        viewModel.prepare()
        viewModel.uiEvent.asLiveData().observe(this, UiEventObserver(3, this))
        viewModel.initData()
    }
}
