/*
 * Form for writing or editing the review of an order. onCreate builds a WritingReviewViewModel,
 * fills in the order number and, when the intent carries one, the existing ReviewDetail with its
 * high-resolution thumbnail, then binds the model to the layout. Back presses ask for confirmation
 * before unsaved input is discarded.
 */
package kr.jalveren.clazz.offline.client.ui.review.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import databinding.WritingReviewBinding
import extensions.getThumbnailImageUrl
import kr.jalveren.clazz.offline.client.api.model.reviews.ReviewDetail
import kr.jalveren.clazz.offline.client.ui.review.viewmodel.WritingReviewViewModel
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R

class WritingReviewActivity : NavigatorActivity() {

    companion object {
        /** The form for editing [reviewDetail], the review of the order it names. */
        fun createIntent(context: Context, reviewDetail: ReviewDetail): Intent =
            Intent(context, WritingReviewActivity::class.java)
                .putExtra("orderNumber", reviewDetail.reviewInfo.orderNumber)
                .putExtra("reviewDetail", reviewDetail)
    }

    /**
     * Must be assigned before onCreate, which builds the model from it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: WritingReviewViewModel

    /**
     * No prompt appears once the model reports completed. Otherwise it asks only when the input
     * field has text or the image adapter holds more than one item. For example, empty text with
     * one item leaves at once, while a single typed character shows the dialog, and the dialog's
     * positive action runs the default back handling.
     */
    override fun onBackPressed() {

        if(!viewModel.completed) {
            // A missing field or null text counts as no text.
            val hasText = findViewById<EditText>(R.id.et_input)?.text?.let {
                it.isEmpty().not()
            } ?: false

            if(hasText || viewModel.imageAdapter.itemCount > 1) {
                showConfirm(
                    message = getString(R.string.id_writeOutDialogDesc),
                    listener = { _, _ -> super.onBackPressed() }
                )
                return
            }
        }

        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = WritingReviewBinding.inflate(layoutInflater)

        binding.apply {
            lifecycleOwner = this@WritingReviewActivity

            viewModel = ViewModelProvider(this@WritingReviewActivity, viewModelFactory)
                .get(WritingReviewViewModel::class.java).apply {
                    navigator = this@WritingReviewActivity
                }

            // A missing extra falls back to an empty string instead of null.
            viewModel.orderNumber = intent.getStringExtra("orderNumber") ?: ""

            // Without this extra, the model's reviewDetail and thumbnail are left untouched.
            intent.getParcelableExtra<ReviewDetail>("reviewDetail")?.let {
                viewModel.reviewDetail = it
                viewModel.thumbnail.set(it.getThumbnailImageUrl(ImageResolution.HIGH, false))
            }

            vm = viewModel
        }

        binding.root.findViewById<Toolbar>(R.id.t_normal)?.let {
            setSupportActionBar(it)
            it.setNavigationOnClickListener { finish() }
        }

        supportActionBar?.title = getString(R.string.my_review)

        setContentView(binding.root)

    }
}
