/*
 * Shows one product review's detail screen, reading the review UUID and display flags from a
 * launch Intent built by IntentCreator. On a fresh start the flags are copied into the view
 * model's state. Then the data-binding layout is inflated and bound, adapters are attached,
 * observers for the detail, select and option events are registered, and the review is loaded,
 * with FilterItemMapper refresh signals loading it again. Like changes arrive both from an RxBus
 * subscription and from one launcher's result, and comment changes from a second launcher, and all
 * of them are passed into the view model. A one-shot pre-draw listener decides whether the content
 * text gets a 'more' control.
 */
package kr.zalnobex.me.idus.v2.presentation.review.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.review.detail.log.ProductReviewDetailLogService
import kr.zalnobex.me.idus.v2.presentation.review.detail.viewmodel.ProductReviewDetailViewModel
import reviewmodel.ReviewDetail
import databinding.ActivityProductReviewDetailBinding
import logging.L
import activity.BaseActivity
import reviewdetail.OptionObserver
import reviewdetail.ReviewAdapter
import reviewdetail.ReviewPagerAdapter
import reviewdetail.SelectEventObserver
import sale.bus.EventBus as RxBus
import rxevent.RxBusEvent
import mapper.FilterItemMapper
import extensions.isTrue
import vmfactory.ViewModelFactories

internal class ReviewDetailActivity : BaseActivity(),
    ViewTreeObserver.OnPreDrawListener {

    private lateinit var binding: ActivityProductReviewDetailBinding

    @Inject
    lateinit var viewModelFactory: ProductReviewDetailViewModel.Factory

    private var reviewData: ReviewDetail? = null

    /**
     * A missing extra becomes an empty UUID, and that value still goes to load and to the log
     * service.
     */
    private val reviewUuid: String by lazy { intent.getStringExtra(
        KEY_INTENT_REVIEW_UUID) ?: "" }
    /**
     * Like the other flags, this reads false when the extra is absent.
     */
    private val isPossibleEdit: Boolean
            by lazy { intent.getBooleanExtra(KEY_INTENT_IS_POSSIBLE_TYPE, DEFAULT_BOOLEAN) }

    private val isShowOption: Boolean
            by lazy { intent.getBooleanExtra(KEY_INTENT_IS_SHOW_OPTION, DEFAULT_BOOLEAN) }

    private val isShowProductInfo: Boolean
            by lazy { intent.getBooleanExtra(KEY_INTENT_IS_SHOW_PRODUCT_INFO, DEFAULT_BOOLEAN) }

    private val isShowProductDetailButton: Boolean
            by lazy {
                intent.getBooleanExtra(KEY_INTENT_IS_SHOW_PRODUCT_DETAIL_BUTTON, DEFAULT_BOOLEAN)
            }

    @Inject
    lateinit var logServiceFactory: ProductReviewDetailLogService.LogServiceFactory

    private val logService: ProductReviewDetailLogService by lazy {
        // the injected factory has to be set before the log service is created
        logServiceFactory
        // Reading the lateinit property on the line above throws
        // UninitializedPropertyAccessException if injection has not run, so creation fails early.
        ProductReviewDetailLogService(this, reviewUuid)
    }

    /**
     * NONE skips locking, so the first access is expected on the main thread. ViewModelProvider
     * hands back a stored instance across configuration changes, so the factory with this
     * reviewUuid and logService is only used when none exists.
     */
    val viewModel: ProductReviewDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(viewModelFactory.create(reviewUuid, logService))
        ).get(ProductReviewDetailViewModel::class.java)
    }

    private val pagerAdapter = ReviewPagerAdapter()
    private val reviewAdapter = ReviewAdapter()

    /**
     * Subscribes while the activity is being constructed, and stays active until onDestroy
     * disposes it. Events for another review id, or events arriving while reviewDetail is still
     * null, are dropped. Matching events set the like state on the main thread, and errors go to
     * L.e.
     */
    private val likeDisposable = RxBus.listen(RxBusEvent.ReviewLikeChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            val reviewDetail = viewModel.reviewDetail
            if (reviewDetail != null && event.reviewId == reviewDetail.id) {
                viewModel.viewState.apply {
                    isLiked.set(event.isLiked)
                    likeCount.set(event.likeCount)
                }
            }
        }, L::e)

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. Only RESULT_OK is handled. Missing data falls back to false and 0,
     * so a reviewId of 0 is passed on when nothing was returned.
     */
    private val launcher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val isLiked = it.data?.getBooleanExtra(LAUNCHER_EXTRA_KEY_IS_LIKED, false) ?: false
            val reviewId = it.data?.getIntExtra(LAUNCHER_EXTRA_KEY_REVIEW_ID, 0) ?: 0
            val likeCount = it.data?.getIntExtra(LAUNCHER_EXTRA_KEY_LIKE_COUNT, 0) ?: 0

            viewModel.updateLikeState(reviewId, isLiked, likeCount)
        }
    }

    /**
     * Comment results are handled the same way, with "" and 0 as the fallbacks for missing data or
     * extras.
     */
    private val launcher2 = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val billingGroupUuid =
                it.data?.getStringExtra(LAUNCHER_EXTRA_KEY_BILLING_GROUP_UUID) ?: ""
            val billingItemId = it.data?.getIntExtra(LAUNCHER_EXTRA_KEY_BILLING_ITEM_ID, 0) ?: 0

            viewModel.updateCommentState(billingGroupUuid, billingItemId)
        }
    }

    companion object {
        private const val DEFAULT_BOOLEAN = false

        const val LAUNCHER_EXTRA_KEY_IS_LIKED = "LAUNCHER_EXTRA_KEY_IS_LIKED"
        const val LAUNCHER_EXTRA_KEY_REVIEW_ID = "LAUNCHER_EXTRA_KEY_REVIEW_ID"
        const val LAUNCHER_EXTRA_KEY_LIKE_COUNT = "LAUNCHER_EXTRA_KEY_LIKE_COUNT"

        const val LAUNCHER_EXTRA_KEY_BILLING_GROUP_UUID = "extra.billing_group_uuid"
        const val LAUNCHER_EXTRA_KEY_BILLING_ITEM_ID = "extra.billing_item_id"

        /**
         * Bundle key shared by onSaveInstanceState and the restore branch in onCreate.
         */
        const val KEY_SAVE_REVIEW_DATA = "key_save_review_data"

        /**
         * These intent keys are private, so IntentCreator is the way to build an Intent whose keys
         * match the lazy readers.
         */
        private const val KEY_INTENT_REVIEW_UUID = "review_uuid"
        private const val KEY_INTENT_IS_POSSIBLE_TYPE = "TYPE"
        private const val KEY_INTENT_IS_SHOW_OPTION = "option"
        private const val KEY_INTENT_IS_SHOW_PRODUCT_INFO = "VPDT"
        private const val KEY_INTENT_IS_SHOW_PRODUCT_DETAIL_BUTTON
                = "intent_key_is_show_product_detail_button"
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        try {
            // The intent flags are pushed into the view model only when there is no saved state.
            // After recreation, only reviewData is read back from the bundle.
            if (savedInstance == null) {
                viewModel.isShowOption = isShowOption
                viewModel.viewState.isPossibleEdit.set(isPossibleEdit)
                viewModel.viewState.isShowProductInfo.set(isShowProductInfo)
                viewModel.viewState.isShowProductDetailButton.set(isShowProductDetailButton)
            } else {
                reviewData = savedInstance.getParcelable(KEY_SAVE_REVIEW_DATA)
            }
        } catch (e: Exception) {
            L.e(e)
        }

        binding = ActivityProductReviewDetailBinding.inflate(layoutInflater)
        binding.apply {
            // Setting lifecycleOwner lets the layout's LiveData-backed expressions update while
            // the activity is active.
            lifecycleOwner = this@ReviewDetailActivity
            viewModel = this@ReviewDetailActivity.viewModel
        }
        setContentView(binding.root)

        viewModel.initialize()

        with(binding) {
            viewPager.adapter = pagerAdapter
            tabLayout.setViewPager(viewPager)

            reviewRecycler.adapter = reviewAdapter
            // onPreDraw stays registered until contentText has a layout, then removes itself.
            contentText.viewTreeObserver.addOnPreDrawListener(this@ReviewDetailActivity)
        }

        viewModel.events.detail.observe(this, ReviewDataObserver(this))
        viewModel.events.select().observe(this, SelectEventObserver(this))
        viewModel.events.option.observe(this, OptionObserver(this))

        // Each refresh signal reloads the same reviewUuid. The initial load below runs regardless.
        FilterItemMapper.observeRefresh(this) {
            viewModel.load(reviewUuid)
        }

        viewModel.load(reviewUuid)
    }

    /**
     * The ellipsis count of the last line tells whether the text is truncated. Inside apply,
     * isShowProductInfo resolves to the viewState field, not to the activity's Boolean. Example: a
     * description with one line break, at least one image, product info hidden and a truncated
     * last line sets isShowMore to true. Returning true lets the draw go ahead.
     */
    override fun onPreDraw(): Boolean {
        with(binding.contentText) {
            if (layout != null) {
                val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                viewModel.viewState.apply {
                    isEllipsized.set(ellipsisCount > 0)
                    isShowMore.set(description.get().toString().lines().size > 1 &&
                            viewModel.reviewDetail?.images?.isNotEmpty().isTrue() &&
                            !isShowProductInfo.get() && isEllipsized.get())
                }

                viewTreeObserver.removeOnPreDrawListener(this@ReviewDetailActivity)
            }
        }
        return true
    }

    /**
     * binding is lateinit, so calling this before onCreate inflates it throws.
     */
    fun getBinding() = binding

    override fun onDestroy() {
        // Disposing the subscription stops bus events from updating the view model once the
        // activity is destroyed.
        likeDisposable.dispose()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // reviewData is written even when it is null, and onCreate reads it back when the activity
        // is recreated.
        outState.putParcelable(KEY_SAVE_REVIEW_DATA, reviewData)
    }

    object IntentCreator {

        /**
         * Each argument goes under the same private key that the matching lazy property reads
         * back.
         */
        fun createIntent(
            context: Context,
            reviewUuid: String,
            isPossibleEdit: Boolean,
            isShowOption: Boolean,
            isShowProductInfo: Boolean,
            isShowProductDetailButton: Boolean
        ): Intent {
            val intent = Intent(context, ReviewDetailActivity::class.java)

            with(intent) {
                putExtra(KEY_INTENT_REVIEW_UUID, reviewUuid)
                putExtra(KEY_INTENT_IS_POSSIBLE_TYPE, isPossibleEdit)
                putExtra(KEY_INTENT_IS_SHOW_OPTION, isShowOption)
                putExtra(KEY_INTENT_IS_SHOW_PRODUCT_INFO, isShowProductInfo)
                putExtra(KEY_INTENT_IS_SHOW_PRODUCT_DETAIL_BUTTON, isShowProductDetailButton)
            }

            return intent
        }
    }
}
