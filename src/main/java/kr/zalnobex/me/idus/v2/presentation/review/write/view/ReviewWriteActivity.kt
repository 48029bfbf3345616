/*
 * Hosts the review write screen. It reads the ReviewWriteModel from the launching intent, builds
 * the ReviewWriteViewModel from the injected factory's providers and a log service, and binds it
 * to the inflated layout. onCreate wires the image list, the focus listener, the register button,
 * back handling and three event observers, calling initialize before it observes. A back press on
 * a new review that holds text or images asks before leaving. Picked images come back through
 * onActivityResult as paths added to the view model's image list.
 */
package kr.zalnobex.me.idus.v2.presentation.review.write.view

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import gk.createViewModelFactory
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.ui.common.dialog.CommonDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.review.write.item.image.ReviewImageListAdapter
import kr.zalnobex.me.idus.v2.presentation.review.write.log.ReviewWriteLogService
import kr.zalnobex.me.idus.v2.presentation.review.write.viewmodel.ReviewWriteViewModel
import kr.zalnobex.me.idus.v2.presentation.review.write.viewmodel.ReviewWriteViewModelFactory
import so.ActivityReviewWriteBinding
import vf.BaseActivity
import yl0.ReviewWriteModel
import zl0.ReviewWriteEntityObserver
import zl0.ReviewWriteFocusChangeListener
import zl0.ReviewWriteMessageObserver
import java.util.Locale

class ReviewWriteActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ReviewWriteViewModel.Factory

    @Inject
    lateinit var logServiceFactory: ReviewWriteLogService.LogServiceFactory

    private lateinit var binding: ActivityReviewWriteBinding

    /**
     * A missing or mistyped "review_write_base" extra gives a default ReviewWriteModel, so the
     * screen still opens.
     */
    val baseModel: ReviewWriteModel by lazy {
        val intent: Intent = intent

        val writeModel: ReviewWriteModel =
            intent.getParcelableExtra<Parcelable>("review_write_base") as? ReviewWriteModel
                ?: ReviewWriteModel("", "")
        writeModel
    }

    private val logService: Lazy<ReviewWriteLogService> = lazy {
        // Reading the factory fails fast when injection has not happened yet
        logServiceFactory
        ReviewWriteLogService(baseModel, this)
    }

    /**
     * Injection must be done before first access, since the lateinit factory throws otherwise, and
     * the factory must be a ReviewWriteViewModelFactory or the cast fails. The instance built here
     * goes to ViewModelProvider, which returns the one already stored for this activity if there
     * is one. NONE mode assumes access from the main thread only.
     */
    val viewModel: ReviewWriteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory as ReviewWriteViewModelFactory
        ReviewWriteViewModel(
            baseModel,
            factory.useCaseProvider.get(),
            factory.stringProvider.get(),
            logService.value
        ).let { model ->
            ViewModelProvider(this, createViewModelFactory(model)).get(ReviewWriteViewModel::class.java)
        }
    }

    private val backPressedCallback: OnBackPressedCallback = object :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Edit mode always leaves at once; a new review shows the dialog only when it has text
            // or at least one image.
            if (baseModel.isEditMode.not() &&
                (viewModel.reviewText.isNotEmpty() || viewModel.imageList.items.isNotEmpty())
            ) {
                val dialogTitle = getString(R.string.cancel_writing_review)
                val dialogDescription = getString(R.string.id_writeOutDialogDesc)
                val leftButtonText = getString(R.string.continue_writing)
                val rightButtonText = getString(R.string.stop)
                CommonDialog(
                    context = this@ReviewWriteActivity,
                    title = dialogTitle,
                    description = dialogDescription,
                    isTwoButton = true,
                    rightButtonText = rightButtonText,
                    leftButtonText = leftButtonText,
                    listenerLeftButton = {
                        finish()
                    }
                ).show()
            } else finish()
        }
    }

    private val imageAdapter = ReviewImageListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReviewWriteBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@ReviewWriteActivity
            viewModel = this@ReviewWriteActivity.viewModel
        }
        setContentView(binding.root)

        // Sets the process default locale and the application resources to Korean, so strings
        // fetched later through the application context use Korean resources.
        val koLocale = Locale("ko")
        Locale.setDefault(koLocale)

        val config = Configuration()
        config.locale = koLocale
        applicationContext.resources.updateConfiguration(
            config,
            applicationContext.resources.displayMetrics
        )

        binding.imageSection.imageList.adapter = imageAdapter

        binding.reviewEditText.onFocusChangeListener =
            ReviewWriteFocusChangeListener(this)

        binding.registerButton.setOnClickListener {
            // A new action object is made for each click; registration starts with the image
            // upload.
            ReviewWriteRegisterAction(this).invoke()
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Initialize runs before the observers attach; LiveData still delivers the latest value to
        // each observer once the activity is started.
        viewModel.initialize()
        viewModel.events.dataEvents.observe(
            this, ReviewWriteStateObserver(this)
        )
        viewModel.events.entityEvents().observe(
            this, ReviewWriteEntityObserver(this)
        )
        viewModel.events.messageEvents.observe(
            this, ReviewWriteMessageObserver(this)
        )

        // Posted so that focus is requested after the container has been laid out, not during
        // onCreate.
        binding.containerView.post {
            binding.reviewEditText.requestFocus()
        }
    }

    override fun onPause() {
        super.onPause()
        // Dropping focus on pause also fires ReviewWriteFocusChangeListener.
        binding.reviewEditText.clearFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancel, is ignored, and every request code is handled the
        // same way.
        if (resultCode == Activity.RESULT_OK) {
            // Each returned uri string is resolved to its MediaStore DATA path. When the query
            // yields no row, the uri's own text is kept, and a null column value becomes an empty
            // string, so three uris always give three entries in order. A missing extra gives an
            // empty list.
            val imagePathList = data?.getStringArrayExtra("key_image_uri")
                ?.map(Uri::parse)
                ?.map {
                    contentResolver.query(it, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                        .use { cursor ->
                            if (cursor != null && cursor.moveToFirst())
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                            else it.toString()
                        } ?: ""
                }
                ?: emptyList()
            viewModel.imageList.addImages(imagePathList)
        }
    }
}
