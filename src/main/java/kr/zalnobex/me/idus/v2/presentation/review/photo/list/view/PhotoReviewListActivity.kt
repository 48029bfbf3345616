/*
 * Shows a grid of photo reviews for one product, identified by the "product_uuid" extra of the
 * launching intent. onCreate inflates the binding and attaches the adapter and an endless-scroll
 * listener to the recycler view. It then calls viewModel.onCreate to start the first page load and
 * observes the view model's state, error and event streams with separate observers. The view
 * model, log service and scroll listener are built lazily on first use. Because of this, the log
 * service and the view model receive the same product UUID.
 */
package kr.zalnobex.me.idus.v2.presentation.review.photo.list.view

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import base.BaseActivity

import databinding.ActivityPhotoReviewListBinding

import factory.ViewModelFactories

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import kr.zalnobex.me.idus.v2.presentation.review.photo.list.log.PhotoReviewListLogService
import kr.zalnobex.me.idus.v2.presentation.review.photo.list.viewmodel.PhotoReviewListViewModel
import kr.zalnobex.me.idus.v2.presentation.review.photo.list.viewmodel.Providers

import photoreviewlist.PhotoReviewListAdapter
import photoreviewlist.PhotoReviewListErrorObserver
import photoreviewlist.PhotoReviewListEventObserver
import photoreviewlist.PhotoReviewListStateObserver

import review.SharedReviewViewModel2

class PhotoReviewListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject lateinit var viewModelFactory: PhotoReviewListViewModel.Factory
    @Inject lateinit var logServiceFactory: PhotoReviewListLogService.LogMarker

    /**
     * A missing extra yields an empty UUID rather than null.
     */
    private val productUuid by lazy { intent.getStringExtra("product_uuid") ?: "" }
    private val logService: PhotoReviewListLogService by lazy { logServiceFactory.create(this, productUuid) }
    /**
     * First read in onCreate on the main thread, so no lock is used. The view model is constructed
     * as the factory argument each time, but ViewModelProvider returns its stored instance when
     * one already exists for this activity.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val providers = viewModelFactory as Providers
        ViewModelProvider(
            this,
            ViewModelFactories.of(
                PhotoReviewListViewModel(productUuid, providers.useCase.get(), providers.stringProvider.get(), logService)
            )
        ).get(PhotoReviewListViewModel::class.java)
    }

    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(SharedReviewViewModel2::class.java)
    }

    private val adapter = PhotoReviewListAdapter()

    /**
     * The threshold is four rows of tiles; with the fallback of 3 spans it is 12. This must not be
     * read before binding exists and its layout manager is set, which holds because it is first
     * read in onCreate after inflation.
     */
    private val endlessRecyclerOnScrollListener by lazy {
        val layoutManager = binding.recyclerView.layoutManager
        val gridLayoutManager = layoutManager as? GridLayoutManager
        val spanCount = gridLayoutManager?.spanCount ?: 3
        EndlessRecyclerOnScrollListener(this, spanCount * 4)
    }

    private lateinit var binding: ActivityPhotoReviewListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPhotoReviewListBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setContentView(binding.root)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)

        viewModel.onCreate()

        viewModel.events.state.observe(this, PhotoReviewListStateObserver(this))
        viewModel.events.errorEvent().observe(this, PhotoReviewListErrorObserver(this))
        viewModel.events.event.observe(this, PhotoReviewListEventObserver(this))
    }
}
