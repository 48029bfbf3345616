/*
 * Shows a product's reviews, reading the product and artist uuids from the intent. The log service
 * and view model are built lazily from injected factories. The list is bound with an endless
 * scroll listener, and the view model's navigation events become launches of the detail, history
 * and register screens through one shared result launcher. Like changes posted on the app-wide bus
 * update the matching list items until onDestroy disposes the subscription.
 */
package kr.zalnobex.me.idus.v2.presentation.review.list.view

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import backpress.onBackPressed
import base.BaseActivity
import databinding.ActivityReviewListBinding
import factory.viewModelFactoryOf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.review.list.log.ReviewListLogService
import kr.zalnobex.me.idus.v2.presentation.review.list.viewmodel.ReviewListViewModel
import logger.L
import photoreview.SharedReviewViewModel
import reviewitem.ReviewItem
import reviewlist.ReviewListAdapter
import sale.bus.EventBus as RxBus
import rxbusevent.RxBusEvent

class ReviewListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ReviewListViewModel.Factory

    @Inject
    lateinit var logServiceFactory: ReviewListLogService.LogServiceFactory

    /**
     * A missing extra becomes an empty string, not null, and that value is passed on to the log
     * service and view model.
     */
    val productUuid by lazy { intent.getStringExtra("product_uuid") ?: "" }
    val artistUuid by lazy { intent.getStringExtra("artist_uuid") ?: "" }
    /**
     * This instance is created once and passed both to the view model factory and, as its
     * lifecycle owner, to this activity.
     */
    val logService by lazy {
        logServiceFactory.create(productUuid, artistUuid, this)
    }
    /**
     * No lazy locking is used; the value is read from onCreate and from the bus observer, and the
     * observer runs on the main thread.
     */
    val viewModel: ReviewListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(viewModelFactory.create(productUuid, logService))
        )[ReviewListViewModel::class.java]
    }
    val sharedViewModel: SharedReviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[SharedReviewViewModel::class.java]
    }
    val adapter = ReviewListAdapter()

    lateinit var binding: ActivityReviewListBinding

    /**
     * This is registered in a field initializer, so the registration happens before the activity
     * starts.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // When the result has no data, isModified is null, and the == true check then skips
            // the refresh.
            val isModified = it.data?.getBooleanExtra(ReviewDetailActivity.REVIEW_IS_MODIFIED, false)
            if (it.resultCode == RESULT_OK && isModified == true) {
                viewModel.refreshReviews()
            }
        }
    val endlessRecyclerOnScrollListener by lazy { EndlessScrollListener(this) }
    /**
     * The subscription starts when the activity object is constructed; the first event that
     * arrives reads viewModel, which creates it lazily.
     */
    val likeReviewChanged: Disposable = RxBus.listen(RxBusEvent.LikeReviewChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { event ->
                val model = viewModel
                for (item in model.items) {
                    val reviewItem = item as? ReviewItem
                    // Entries that are not ReviewItem are skipped, and every item whose reviewId
                    // matches has its like state and like count set.
                    if (reviewItem != null && reviewItem.reviewId == event.reviewId) {
                        reviewItem.isLiked.set(event.isLiked)
                        reviewItem.likeCount.set(event.likeCount)
                    }
                }
            },
            L::e
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReviewListBinding.inflate(layoutInflater)
            .apply {
                // The lifecycle owner is set so that the binding can observe LiveData from the
                // view model.
                lifecycleOwner = this@ReviewListActivity
                viewModel = this@ReviewListActivity.viewModel
            }
        setContentView(binding.root)
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(endlessRecyclerOnScrollListener)

        // This is called only after the binding and the adapter are attached.
        viewModel.onReadyToShow()

        viewModel.event.reviewDetailLaunchEvent.observe(this) {
            it.getContentIfNotHandled()?.let {
                // All three launches share resultLauncher, so a modified result from any of those
                // screens refreshes the reviews.
                resultLauncher.launch(ReviewDetailActivity.getIntent(this, productUuid, it))
            }
        }

        viewModel.event.historyLaunchEvent.observe(this) {
            it.getContentIfNotHandled()?.let { item ->
                resultLauncher.launch(ReviewHistoryActivityContract().createIntent(this, item))
            }
        }

        viewModel.event.reviewRegisterLaunchEvent.observe(this) {
            it.getContentIfNotHandled()?.let {
                resultLauncher.launch(ReviewRegisterActivity.getIntent(this, it))
            }
        }

        onBackPressed {
            // The back press is handed to the view model.
            viewModel.onBackClick()
        }
    }

    override fun onDestroy() {
        // The bus subscription is disposed before super.onDestroy, so no further like events reach
        // this activity.
        likeReviewChanged.dispose()

        super.onDestroy()
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
