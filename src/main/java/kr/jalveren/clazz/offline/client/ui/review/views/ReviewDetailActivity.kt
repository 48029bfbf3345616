/*
 * Shows one offline class review with its comments. onCreate gets a ReviewDetailViewModel and a
 * CommentViewModel from one factory, copies the review id, class id and an image flag from the
 * intent into the review model, and loads the review and its comments before it sets the content
 * view. Reloads go through loadComments, and analytics go through trackEvent, which reads the ids
 * stored on the review model.
 */
package kr.jalveren.clazz.offline.client.ui.review.views

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import reviewsbinding.ReviewDetailBinding
import com.google.android.gms.internal.measurement.k4_2
import kr.jalveren.clazz.offline.client.ui.review.viewmodel.ReviewDetailViewModel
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

    /**
     * Must be assigned before onCreate runs, because both models are built from it; if it is
     * unset, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: ReviewDetailViewModel

    lateinit var commentViewModel: CommentViewModel

    lateinit var binding : ReviewDetailBinding

    /**
     * Reloads the review model and fetches comments for the review id read straight from the
     * intent, which is -1 when the extra is missing.
     */
    private fun loadComments() {
        viewModel.load()
        commentViewModel.fetchComments(
            type = CommentPosition.EDU_REVIEW,
            id = intent.getIntExtra("reviewId", -1)
        )
    }

    /**
     * Tags the event with the class and review ids held by the review model, so it must run only
     * after onCreate has copied them in.
     */
    private fun trackEvent(name: EventName) {

        EventTracker.track(
            logLabel = LogLabel.edu_off,
            pageName = PageName.class_review_detail,
            eventName = name,
            stringProps = mapOf(
                PropertyKey.edu_off_class_id to viewModel.classId,
                PropertyKey.edu_off_class_review_id to viewModel.reviewId
            )
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ReviewDetailBinding.inflate(layoutInflater)

        binding.apply {
            lifecycleOwner = this@ReviewDetailActivity

            viewModel = ViewModelProvider(this@ReviewDetailActivity, viewModelFactory)
                .get(ReviewDetailViewModel::class.java)
            viewModel.navigator = this@ReviewDetailActivity

            // The activity qualifier makes this set the activity's field, because inside
            // binding.apply an unqualified commentViewModel would resolve to the binding's own
            // variable.
            this@ReviewDetailActivity.commentViewModel = ViewModelProvider(this@ReviewDetailActivity, viewModelFactory)
                .get(CommentViewModel::class.java).apply {
                    navigator = this@ReviewDetailActivity
                    keyboardHeightMonitor.owner = this@ReviewDetailActivity
                }
        }

        // Set before trackEvent below, which reads the class and review ids from the model.
        viewModel.reviewId = intent.getIntExtra("reviewId", -1)
        viewModel.useOriginalImage = intent.getBooleanExtra("showClassInfo", false)
        viewModel.classId = intent.getIntExtra("classId", -1)

        binding.apply {
            vm = viewModel
            commentViewModel = this@ReviewDetailActivity.commentViewModel
        }

        loadComments()

        binding.root.findViewById<Toolbar>(R.id.t_normal)?.let {
            setSupportActionBar(it)
            it.setNavigationOnClickListener { finish() }
        }

        supportActionBar?.title = getString(R.string.offline_class_review)

        setContentView(binding.root)

        trackEvent(EventName.VIEW)

        // The callback reloads the review and comments, and makes the scroll view clickable and
        // focusable only when its flag is true.
        k4_2.z(this) { hasInternet: Boolean ->
            loadComments()
            with(binding.layoutContent.nestedScrollView) {
                isClickable = hasInternet
                isFocusableInTouchMode = hasInternet
                isFocusable = hasInternet
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackEvent(EventName.RESUME)
    }

}
