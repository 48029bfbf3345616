/*
 * Shows one product's photo reviews as a list of tiles and opens the photo review sheet at a
 * tapped tile. The list view model is built by an injected factory together with a tracker for
 * this product, and it is bound to the layout. Its event streams are started in onCreate before
 * the activity observes them. Scrolling near the end asks for the next page while pages remain. A
 * tap copies the loaded reviews and the tapped position into the activity's shared paged items
 * before the sheet is shown.
 */
package kr.zalnobex.me.idus.presentation.review.photo.list.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPhotoReviewListBinding
import factory.createViewModelFactory
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import photoreview.list.PhotoReviewListAdapter
import app.paging.PagedItems
import app.product.pages.ProductPagesViewModel
import photo.review.log.PhotoReviewTracker
import app.swipe.EndlessScrollListener
import app.common.toPhotoReviewInfo

@AndroidEntryPoint
class PhotoReviewListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ProductPagesViewModel.Factory

    /**
     * This is an empty string when the intent carries no product_uuid extra.
     */
    val productUuid by lazy {
        intent.getStringExtra("product_uuid") ?: ""
    }

    private val listParams: PhotoReviewTracker by lazy {
        // The tracker is made by the injected factory for this screen and product.
        detailFactory.create(this, productUuid)
    }

    /**
     * The lazy value is not synchronized, so it is meant for the main thread. It first reads the
     * injected factories, so it can't be used before Hilt injects them in super.onCreate.
     * ViewModelProvider keeps the same instance across configuration changes.
     */
    val listViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            createViewModelFactory(viewModelFactory.create(productUuid, listParams)),
        ).get(ProductPagesViewModel::class.java)
    }

    @Inject
    lateinit var detailFactory: PhotoReviewTracker.PhotoReviewTrackerFactory

    val sharedViewModel by viewModels<PagedItems>()

    val adapter = PhotoReviewListAdapter()

    val scrollListener by lazy {
        LoadMoreScrollListener(this, defaultValue)
    }

    lateinit var binding: ActivityPhotoReviewListBinding

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoReviewListBinding.inflate(this.layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = listViewModel
        setContentView(binding.root)

        binding.recyclerView.apply {
            adapter = this@PhotoReviewListActivity.adapter
            addOnScrollListener(scrollListener)
        }

        // Starts the event streams before any of them is observed below.
        listViewModel.observeEvents()

        listViewModel.viewEvents.apply {
            state.observe(this@PhotoReviewListActivity, ::onStateChanged)
            liveData.observe(this@PhotoReviewListActivity, ::onStateRefreshed)
            singleEvent.observe(this@PhotoReviewListActivity, ::onEventReceived)
        }
        // A tile's tap (ImageItemBinding2 posts FeedAction.FeedNavigate to the view model's uiEvent).
        listViewModel.entityEvents.uiEvent.observe(this) { onPhotoReviewSelected(it) }
    }

    /**
     * A tapped tile opens the photo review sheet at its review: the loaded photo reviews, their paging and the
     * tapped position go to the shared paged items that the sheet reads (as the review list opens the sheet), and
     * the sheet gets the product.
     */
    private fun onPhotoReviewSelected(value: Any?) {
        // getContentIfNotHandled hands out the content only once, so a redelivered event yields
        // null and the tap is ignored.
        val event = (value as app.util3.ConsumableEvent<*>?)?.getContentIfNotHandled()
        if (event !is app.feed.list.FeedAction.FeedNavigate) return
        // Each review's position is its index among the loaded photo reviews.
        val reviews = listViewModel.items.filterIsInstance<kr.zalnobex.me.idus.v2.api.model.review.photo.PhotoReview>()
            .mapIndexed { index, review -> review.toPhotoReviewInfo(index) }
        val pagination = listViewModel.pagination
        sharedViewModel.load(
            app.review.ReviewState(reviews, pagination, pagination?.totalItemSize ?: reviews.size, event.destination.position)
        )
        val sheet = app.photoreview.PhotoReviewDetailSheet()
        sheet.arguments = Bundle().apply { putString("key_product_uuid", productUuid) }
        app.collect.DialogUtils.showDialogFragment(sheet, supportFragmentManager, "PhotoReviewDetailBottomSheet")
    }

    private fun onStateChanged(state: Any?) {
    }

    private fun onStateRefreshed(state: Any?) {
        // The loaded rows (PhotoReviewListEvent.ShowPhotoReviews) replace the list's tiles.
        app.observer.UiStateObserver(10, this).onChanged(state)
    }

    private fun onEventReceived(event: Any?) {
    }

    class LoadMoreScrollListener(
        val activity: PhotoReviewListActivity,
        threshold: Int
    ) : EndlessScrollListener(threshold) {

        override fun onLoadMore() {

            with(activity.listViewModel) {
                // Missing pagination makes both values 0, so nothing is requested. On page 2 of 5
                // the next page loads, and on page 5 of 5 nothing does.
                val totalPage = pagination?.totalPage ?: defaultValue
                val page = pagination?.page ?: defaultValue
                if (totalPage > page) {
                    loadNextPage()
                }
            }
        }
    }
}
