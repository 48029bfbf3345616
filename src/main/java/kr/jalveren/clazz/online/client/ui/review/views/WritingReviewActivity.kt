/*
 * Writes a new class review or edits an existing one. onCreate sets up WritingReviewViewModel with
 * the playId extra and, when a ReviewDetail is passed, stores it and seeds reviewData from it.
 * onBackPressed guards against losing unsaved input. It asks for confirmation only when the screen
 * is not in edit mode and has text or more than one image-adapter item.
 */
package kr.jalveren.clazz.online.client.ui.review.views

import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.n_2
import androidx.lifecycle.ViewModelProvider
import databinding.WritingReviewBinding
import javax.inject.Inject
import keyboard.KeyboardUtils
import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.clazz.online.client.ui.review.viewmodel.WritingReviewViewModel
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R

class WritingReviewActivity : NavigatorActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: WritingReviewViewModel
    private lateinit var viewDataBinding: WritingReviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding = WritingReviewBinding.inflate(layoutInflater).also { it.lifecycleOwner = this }

        viewModel = ViewModelProvider(this, viewModelFactory).get(WritingReviewViewModel::class.java)
        viewModel.navigator = this
        // With no playId extra the view model gets -1.
        viewModel.playId = intent.getIntExtra("playId", -1)
        // Without a reviewDetail extra both reviewDetail and reviewData keep their view-model
        // defaults.
        intent.getParcelableExtra<ReviewDetail>("reviewDetail")?.let { reviewDetail ->
            viewModel.reviewDetail = reviewDetail
            // Images of the review being edited, in high resolution
            viewModel.reviewData.value = n_2.o(reviewDetail, ImageResolution.HIGH, false)
        }

        viewDataBinding.vm = viewModel

        // A missing t_normal skips toolbar setup, as on the review detail screen.
        viewDataBinding.root.findViewById<Toolbar>(R.id.t_normal)?.let {
            setSupportActionBar(it)
            it.setNavigationOnClickListener { onBackPressed() }
        }

        supportActionBar?.title = getString(R.string.online_class_review)

        setContentView(viewDataBinding.root)
    }

    override fun onBackPressed() {
        // If et_input is not found, the text counts as empty. Example: empty text and an itemCount
        // of 1 skip the dialog, while the same text with two items shows it.
        if (!viewModel.isEditMode && (!findViewById<EditText>(R.id.et_input)?.text.isNullOrEmpty() || viewModel.imageAdapter.itemCount > 1)) {
            // The positive button calls super.onBackPressed directly, so this check is not
            // repeated.
            showConfirm(getString(R.string.id_writeOutDialogDesc), DialogInterface.OnClickListener { dialog, which -> super.onBackPressed() })
        } else {
            // The keyboard is hidden before the screen goes back.
            KeyboardUtils.hideKeyboard(viewDataBinding.inputView)
            super.onBackPressed()
        }
    }
}
