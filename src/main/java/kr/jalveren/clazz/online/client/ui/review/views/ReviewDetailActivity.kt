/*
 * Shows one class review and its comment thread. newIntent packs the review id, class id and
 * showClassInfo flag into extras, and onCreate copies them into ReviewDetailViewModel before
 * binding and loading. loadComments asks the review model to load and CommentViewModel to fetch
 * that review's comments. It runs once at creation and again on every callback from k4_2.z. A page
 * event is logged as VIEW in onCreate and as RESUME in onResume, so a first open logs both.
 */
package kr.jalveren.clazz.online.client.ui.review.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import dq.ReviewDetailBinding
import javax.inject.Inject
import com.google.android.gms.internal.measurement.k4_2
import kr.jalveren.clazz.online.client.ui.review.viewmodel.ReviewDetailViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentPosition
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R

class ReviewDetailActivity : NavigatorActivity() {

    companion object ReviewDetailIntentFactory {
        /**
         * The extra keys must match the ones onCreate and loadComments read back; an extra left
         * out reads as -1 for the ids and false for the flag.
         */
        fun newIntent(reviewId: Int, classId: Int, context: Context, showClassInfo: Boolean): Intent {
            return Intent(context, ReviewDetailActivity::class.java).apply {
                putExtra("reviewId", reviewId)
                putExtra("showClassInfo", showClassInfo)
                putExtra("classId", classId)
            }
        }
    }

    /**
     * Must be injected before onCreate reaches the ViewModelProvider calls, or the lateinit read
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: ReviewDetailViewModel
    private lateinit var commentViewModel: CommentViewModel
    private lateinit var binding: ReviewDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding = ReviewDetailBinding.inflate(layoutInflater).also { it.lifecycleOwner = this }

        viewModel = ViewModelProvider(this, viewModelFactory).get(ReviewDetailViewModel::class.java)
        // Both view models come from the same activity-scoped provider, so they outlive
        // configuration changes.
        commentViewModel =
            ViewModelProvider(this, viewModelFactory).get(CommentViewModel::class.java)
                .also {
                    it.navigator = this
                    it.keyboardHeightMonitor.owner = this
                }

        // All ids are set before loadComments runs, so the view model already holds them when load
        // is called.
        viewModel.navigator = this
        viewModel.reviewId = intent.getIntExtra("reviewId", -1)
        viewModel.useHighResolution =
            intent.getBooleanExtra("showClassInfo", false)
        viewModel.pendingReviewId =
            intent.getIntExtra("classId", -1)
        binding.viewModel = viewModel
        binding.commentViewModel = commentViewModel
        // Reloads both the review and its comments; the same call repeats on every k4_2.z
        // callback.
        loadComments()

        // The toolbar is looked up in the inflated root before setContentView, and the safe call
        // skips setup if the layout has no t_normal.
        binding.root.findViewById<Toolbar>(R.id.t_normal)?.let {
            setSupportActionBar(it)
            it.setNavigationOnClickListener { onBackPressed() }
        }

        // Set after setSupportActionBar so the title lands on this toolbar; with no action bar the
        // safe call does nothing.
        supportActionBar?.title = getString(R.string.online_class_review)

        setContentView(binding.root)

        logPageEvent(EventName.VIEW)

        // Observes keyboard visibility; the overlay only takes touches while the keyboard is expanded
        k4_2.z(this) { isKeyboardExpend ->
            loadComments()
            binding.commentInput.overlay.apply {
                isClickable = isKeyboardExpend
                isFocusableInTouchMode = isKeyboardExpend
                isFocusable = isKeyboardExpend
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logPageEvent(EventName.RESUME)
    }

    private fun loadComments() {
        viewModel.load()
        // The review id is read from the intent again rather than from viewModel.reviewId, with
        // the same -1 fallback.
        commentViewModel.fetchComments(
            CommentPosition.LECTURE_REVIEW,
            intent.getIntExtra("reviewId", -1)
        )
    }

    /**
     * Both events carry the same two properties: the class id from pendingReviewId and the review
     * id.
     */
    private fun logPageEvent(eventName: EventName) {
        EventTracker.logEvent(
            logLabel = LogLabel.edu_on,
            pageName = PageName.class_review_detail,
            stringProps = mapOf(
                PropertyKey.edu_on_class_id to viewModel.pendingReviewId,
                PropertyKey.edu_on_class_review_id to viewModel.reviewId
            ),
            eventName = eventName
        )
    }
}
