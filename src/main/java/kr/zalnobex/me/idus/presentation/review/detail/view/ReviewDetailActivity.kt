/*
 * Shows one review, looked up by the uuid in its intent, with a looping image pager, a comment
 * list and a comment field. onCreate copies the intent flags into the view model on a fresh start,
 * binds the layout and starts the fetch. From then on the view model drives the screen through
 * state events that refill adapters, clear input, navigate or report deletion, and through action
 * events from taps. A pre-draw check decides whether "more" shows. Like changes reach the view
 * model from construction until onDestroy.
 */
package kr.zalnobex.me.idus.presentation.review.detail.view

import review.adapter.ReviewCommentAdapter
import review.adapter.ReviewImageAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import sale.bus.EventBus
import app.binding2.LargeDetailBinding
import app.event4.LikeReviewChanged
import extensions.newIntentWithExtra
import extensions.setOnBackPressedListener
import factory.ViewModelFactories
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.logging2.AppLog as Logger
import model.ReviewData
import payload.ReviewDetailPayload
import review.CalleRelViewModel
import app.util3.toBooleanOrFalse
import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.model.ToastPresenter
import app.result5.BaseState
import app.util3.ConsumableEvent
import app.util3.hideKeyboard
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import reviewcomment.ReviewCommentEvent
import reviewdetail.ReviewDetailEvent
import reviewimage.ReviewImageEvent

class ReviewDetailActivity : BaseActivity(), ViewTreeObserver.OnPreDrawListener {

    @Inject
    lateinit var dataFactory: ReviewDetailPayload.Builder

    @Inject
    lateinit var viewModelFactory: CalleRelViewModel.Factory

    lateinit var binding: LargeDetailBinding

    /**
     * The intent must carry a "review_uuid" string; if it is absent, the cast throws on first
     * access.
     */
    val reviewUuid: String by lazy {
        intent.getStringExtra("review_uuid") as String
    }

    private val isVpdt by lazy {
        intent.getBooleanExtra("VPDT", false)
    }

    private val isOptionSelected by lazy {
        intent.getBooleanExtra("option", false)
    }

    private val isShowProductDetailButton by lazy {
        intent.getBooleanExtra(
            "intent_key_is_show_product_detail_button", false
        )
    }

    /**
     * Defaults to true when the extra is missing, unlike the other flags, which default to false.
     */
    private val isTypeReview by lazy {
        intent.getBooleanExtra("TYPE", true)
    }

    /**
     * Built on first use, after the injected builder has been set, and the same payload is then
     * reused wherever it is read.
     */
    private val reviewDetailLazy: Lazy<ReviewDetailPayload> = lazy {
        dataFactory.uuid(reviewUuid).build()
    }

    /**
     * No locking, so it must only be read from one thread, here the main thread; ViewModelProvider
     * returns the instance already held by this activity's store when there is one.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(
                viewModelFactory.create(
                    reviewUuid,
                    reviewDetailLazy.value
                )
            )
        )[CalleRelViewModel::class.java]
    }

    /**
     * Opened in the init block at construction and disposed in onDestroy.
     */
    private val likeReviewDisposable: Disposable
    /**
     * Latest review from the view model's events or from saved state, and written out again in
     * onSaveInstanceState.
     */
    var reviewData: ReviewData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // The flags go into the view model only on a fresh start; a recreated activity only
            // reads back reviewData, under the key onSaveInstanceState writes.
            if (savedInstanceState == null) {
                viewModel.isOptionSelected = isOptionSelected
                viewModel.viewState.isVpdt.set(isVpdt)
                viewModel.viewState.isShowProductDetailButton.set(isShowProductDetailButton)
                viewModel.viewState.isTypeReview.set(isTypeReview)
            } else {
                val key = "key_save_review_data"
                reviewData = savedInstanceState.getParcelable(key)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }

        binding = LargeDetailBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.vm = viewModel
        setContentView(binding.root)

        viewModel.onViewInitiated()

        // The adapter is set before the indicator is attached, so the indicator sees a pager that
        // already has its adapter.
        binding.imagePager
            .apply {
                adapter = imagePagerAdapter
            }
            .run {
                binding.pageIndicator.setViewPager(this)
            }

        binding.reviewList.adapter = commentAdapter
        // onPreDraw then runs before each draw of the text view until it removes itself.
        binding.nameView.viewTreeObserver.addOnPreDrawListener(this)

        viewModel.uiHolder.reviewDataEvent.observe(this) { reviewData = it }
        viewModel.uiHolder.uiState.observe(this) {
            // Every state emission queues hideLoading on the list's message queue instead of
            // calling it inline.
            binding.reviewList.post(viewModel::hideLoading)
        }
        viewModel.uiHolder.uiEvent.observe(this) { onReviewDetailState(it) } // the screen's state handler
        viewModel.entityEvents.uiEvent.observe(this) { onReviewDetailAction(it) } // the binding's taps (product row, "more", delete)

        setOnBackPressedListener(this) {
            finish()
        }

        // The fetch starts only after every observer is attached.
        viewModel.getReviewDetail(reviewUuid)
    }

    /** The screen's state events. */
    private fun onReviewDetailState(value: Any?) {
        // A null event, or one whose content getContentIfNotHandled does not yield, ends handling
        // here.
        val observed = value as ConsumableEvent<*>?
        val content = observed?.getContentIfNotHandled() ?: return
        val event = content as BaseState
        val activity = this
        val commentAdapter = activity.commentAdapter
        val imagePagerAdapter = activity.imagePagerAdapter
        when (event) {
            is ReviewDetailEvent.HideKeyboard -> {
                activity.binding.searchInput.hideKeyboard() // the detail binding's one text input: the comment field
            }
            is ReviewDetailEvent.ClearComment -> {
                activity.binding.searchInput.text?.clear()
            }
            is ReviewImageEvent.ShowImages -> {
                val images = event.images
                activity.binding.pageIndicator.setIndicator(images.size)
                imagePagerAdapter.clearItems()
                imagePagerAdapter.addItems(images)
                val pager = activity.binding.imagePager
                // The pager loops, so start from the middle, on the first image.
                val position = try {
                    imagePagerAdapter.itemCount / 2 -
                        imagePagerAdapter.itemCount / 2 % imagePagerAdapter.items.size
                } catch (e: Exception) {
                    0
                }
                // false jumps to the position without the scroll animation.
                pager.setCurrentItem(position, false)
            }
            is ReviewCommentEvent.ShowComments -> {
                // The list is replaced, not appended to.
                commentAdapter.clearItems()
                commentAdapter.addItems(event.comments as List<app.ui.list2.ViewTypedItem<kr.zalnobex.me.idus.presentation.review.detail.view.ReviewCommentViewType>>) // the event carries the rows as List<Any>
            }
            is ReviewDetailEvent.NavigateToLogin -> {
                // A successful login comes back through loginLauncher, which fetches the review
                // again.
                activity.loginLauncher.launch(
                    Intent(activity, LogInActivity::class.java).apply {
                        putExtra("key_invite_code", null as String?)
                    }
                )
            }
            is ReviewDetailEvent.ShowToast -> {
                Toast.makeText(
                    activity,
                    event.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
            is ReviewDetailEvent.UpdateReview -> {
                activity.reviewData = event.review as ReviewData? // UpdateReview carries the screen's parcelable review data
            }
            is ReviewDetailEvent.Delete.Success -> {
                ToastPresenter(activity, activity).showToast(activity.getString(R.string.id_053_deleteOk1))
                // RESULT_OK tells the caller that the review was deleted before the screen closes.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            is ReviewDetailEvent.Delete.Failure -> {
                // On failure the screen stays open, and the dialog's only button just dismisses
                // it.
                AlertDialog.Builder(activity)
                    .apply {
                        setMessage(R.string.idCl_reveiwDeleteFail)
                        setPositiveButton(R.string.id_000_ok1) { _, _ -> }
                        create()
                    }
                    .show()
            }
        }
    }

    /**
     * The screen's actions that its views post on the view model's UI events: the product row opens the reviewed
     * product, "more" lifts the text's line limit, the delete button asks before deleting the review (the view model
     * posts the outcome, handled above), close finishes the screen.
     */
    private fun onReviewDetailAction(value: Any?) {
        // A null action, or one with no matching branch, falls to the else branch and does
        // nothing.
        when (val action = (value as ConsumableEvent<*>?)?.getContentIfNotHandled()) {
            is ReviewDetailEvent.ProductClick -> ProductDetailActivity.start(this, action.productUuid)
            is ReviewDetailEvent.ExpandContent ->
                binding.nameView.maxLines = if (action.isExpanded) Int.MAX_VALUE else 1
            is ReviewDetailEvent.DeleteReview -> app.dialog3.CommonDialog(
                context = this,
                contentBody = getString(R.string.idCl_reviewDeleteDesc),
                showFirstFlag = true,
                fourthLabel = getString(R.string.cancel),
                fifthLabel = getString(R.string.id_078_Delete),
                thirdAction = { viewModel.deleteReview() }
            ).show()
            is ReviewDetailEvent.Close -> finish()
            else -> Unit
        }
    }

    override fun onDestroy() {
        // Disposed before super, so no like change reaches the view model once the screen is being
        // destroyed.
        likeReviewDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Returns true on every path, so drawing always goes ahead.
     */
    override fun onPreDraw(): Boolean {
        with(binding.nameView) {
            // Layout can be null before the first measure; the listener stays registered until it
            // is set.
            // The text arrives with the review fetch, so before that the check waits as well.
            if (text.isNullOrEmpty()) return true
            if (layout != null) {
                // The ellipsis count of the last visible line tells whether the text was cut off
                // at its current maxLines.
                val count = layout.getEllipsisCount(lineCount - 1)
                with(viewModel.viewState) {
                    isEllipsized.set(count > 0)
                    // More than one line of content, expandable review, no product button and cut-off text
                    val contentLines = content.get().toString().lines()
                    // This reads the view model's reviewData, not the activity's field of the same
                    // name.
                    isMoreVisible.set(
                        contentLines.size > 1 &&
                            viewModel.reviewData?.canExpand.toBooleanOrFalse() &&
                            !isShowProductDetailButton.get() &&
                            isEllipsized.get()
                    )
                }
                // The listener is removed only after a laid-out measure, so the visibility is
                // worked out once per registration.
                viewTreeObserver.removeOnPreDrawListener(this@ReviewDetailActivity)
            }
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the key that onCreate reads back on recreation; a null reviewData is
        // stored as null.
        outState.putParcelable("key_save_review_data", reviewData)
    }

    /**
     * Created at construction, before onCreate attaches them to the pager and the list.
     */
    val imagePagerAdapter = ReviewImageAdapter()
    val commentAdapter = ReviewCommentAdapter()

    /**
     * Registered during construction, as the activity result API requires registration before the
     * activity is started; an OK result fetches the review again.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.getReviewDetail(reviewUuid)
            }
        }

    /**
     * Launched for NavigateToLogin; an OK result fetches the review again.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.getReviewDetail(reviewUuid)
            }
        }

    /**
     * Runs at construction; each like change is handed to the view model on the main thread, and
     * an error is logged and ends the subscription.
     */
    init {
        likeReviewDisposable = EventBus.observe(LikeReviewChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { viewModel.onLikeReviewChanged(it) },
                Logger::e
            )
    }

    /**
     * Builds the intent whose extras the lazy properties read. "option" is always false here, so
     * screens opened this way start with isOptionSelected false.
     */
    object IntentFactory {
        @JvmStatic
        fun newIntent(
            context: Context,
            reviewUuid: String,
            isTypeReview: Boolean,
            isVpdt: Boolean,
            isShowProductDetailButton: Boolean
        ): Intent {
            return newIntentWithExtra(
                context,
                ReviewDetailActivity::class.java,
                "review_uuid",
                reviewUuid
            ).apply {
                putExtra("TYPE", isTypeReview)
                putExtra("option", false)
                putExtra("VPDT", isVpdt)
                putExtra("intent_key_is_show_product_detail_button", isShowProductDetailButton)
            }
        }
    }

}
