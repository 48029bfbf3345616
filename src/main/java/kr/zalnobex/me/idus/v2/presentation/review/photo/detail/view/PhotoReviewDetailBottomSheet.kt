/*
 * Bottom sheet that shows a product's photo reviews in a ViewPager. It takes the product uuid from
 * its arguments and reads the current selection from an activity-scoped shared ViewModel. It
 * builds its own ViewModel from those values and injected providers. Injection runs in `onAttach`,
 * which comes before `onCreateView` first touches the lazy ViewModel. If the shared selection is
 * missing or at position 0, the sheet closes without loading anything. Otherwise it wires the
 * pager and toolbar, then starts the ViewModel and observes its events.
 */
package kr.zalnobex.me.idus.v2.presentation.review.photo.detail.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import factory.Providers

import injection.Injector

import javax.inject.Inject

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.review.photo.detail.viewmodel.PhotoReviewDetailViewModel
import kr.zalnobex.me.idus.v2.presentation.review.photo.detail.viewmodel.ViewModelFactory

import adapter.PhotoReviewAdapter
import listener.PageChangeListener
import listener.ReviewObserver
import listener.ShowListener

import databinding.PhotoReviewDetailBinding

import shared.SharedReviewViewModel2

class PhotoReviewDetailBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set by `Launcher.show`. A missing argument yields an empty uuid.
     */
    private val productUuid: String by lazy {
        arguments?.getString("key_product_uuid").orEmpty()
    }
    /**
     * Scoped to the activity, so the same instance is shared with other screens hosted there.
     */
    private val sharedViewModel: SharedReviewViewModel2 by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SharedReviewViewModel2::class.java)
    }
    /**
     * Casts the injected marker to `ViewModelFactory`, so injection must have run before first
     * access. It is first read during `onCreateView`.
     */
    private val viewModel: PhotoReviewDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.of(
                PhotoReviewDetailViewModel(
                    productUuid,
                    sharedViewModel,
                    (viewModelFactory as ViewModelFactory).stringProvider.get(),
                    (viewModelFactory as ViewModelFactory).useCase.get()
                )
            )
        ).get(PhotoReviewDetailViewModel::class.java)
    }

    @Inject
    internal lateinit var viewModelFactory: PhotoReviewDetailViewModel.ReviewDetailMarker
    private lateinit var binding: PhotoReviewDetailBinding
    private val adapter: PhotoReviewAdapter = PhotoReviewAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the dialog supplies the container.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_sheet_photo_review_detail,
            null,
            false
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nothing selected to show: close the sheet right away
        if ((sharedViewModel.selection?.position ?: 0) == DEFAULT_INDEX) {
            g0()
            return
        }

        binding.viewPager.also {
            it.adapter = adapter
            // Keeps two pages on each side of the current one alive.
            it.offscreenPageLimit = 2
            it.registerOnPageChangeCallback(PageChangeListener(this))
        }

        binding.toolbar.setNavigationOnClickListener { g0() }

        // Initialize and subscribe before loading, so events raised by the first load reach the
        // observer.
        viewModel.initialize()
        viewModel.events.liveData().observe(this, ReviewObserver(this))
        viewModel.loadInitialItems()
    }

    override fun onAttach(context: Context) {
        // Injected before `super.onAttach` so `viewModelFactory` is set before any later lifecycle
        // step reads it.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        k0()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            this.setOnShowListener(ShowListener(this@PhotoReviewDetailBottomSheet))
        }
    }

    object Launcher {
        fun show(fm: FragmentManager, productUuid: String) {
            PhotoReviewDetailBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("key_product_uuid", productUuid)
                }
            }.also {
                // Showing after the manager has saved state would throw, so the sheet is simply
                // not shown then.
                if (!it.isAdded && !fm.isStateSaved) {
                    it.show(fm, "PhotoReviewDetailBottomSheet")
                }
            }
        }
    }

    companion object {
        /**
         * Selection position treated as "nothing selected", which closes the sheet.
         */
        private const val DEFAULT_INDEX = 0
    }
}
