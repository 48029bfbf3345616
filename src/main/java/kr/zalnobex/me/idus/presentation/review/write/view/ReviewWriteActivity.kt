package kr.zalnobex.me.idus.presentation.review.write.view

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.CompositeFormBinding
import app.callback3.CallbackAdapter
import app.compose.lambda.SwitchLambda
import app.dialog3.CommonDialog
import app.dispatch2.DispatchRunnable
import app.dispatch2.ViewUpdateRunnable as ScrollRunnable
import app.observer2.EventDispatcher2
import androidx.compose.ui.geometry.Rect as ReviewFocusCallback
import javax.inject.Inject
import user.session.KeyboardHeightDetector as KeyboardHelper
import androidx.compose.runtime.currentComposer
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.write.model.ImageType
import media.uri.FilePathResolver
import app.observer.ActivityEventObserver
import app.message2.ClickActionListener
import app.observer.EventObserver2
import app.review.focus.ReviewFocusListener
import app.review.focus.ScrollToFocusTask
import app.review.image.ReviewImageAdapter
import app.review.image.ReviewImageItem
import kr.zalnobex.me.idus.v2.presentation.review.write.log.ReviewWriteLogService
import app.review.write2.ReviewWriteBaseModel
import reviewwrite.ReviewWriteViewModel
import app.coupon.my.ComposeScreenLambda
import app.util3.toBooleanOrFalse
import factory.createViewModelFactory
import java.util.Locale

class ReviewWriteActivity : BaseActivity() {

    @Inject
    lateinit var rootViewModelFactory: ReviewWriteLogService.LogServiceFactory

    lateinit var binding: CompositeFormBinding

    val imageAdapter = ReviewImageAdapter()

    /**
     * 키보드 관련
     * */
    var keyboardHelper: KeyboardHelper? = null


    @Inject
    lateinit var viewModelFactory: ReviewWriteViewModel.Factory

    private val requestLazy by lazy {
        // Throws if the launching intent carries no "request" parcelable, so every caller must
        // pass one.
        requireNotNull(intent?.extras?.getParcelable<ReviewWriteBaseModel>("request"))
    }

    val request: ReviewWriteBaseModel
        get() = requestLazy

    private val logService by lazy { rootViewModelFactory.create(request, this) }

    /**
     * NONE skips locking because the view model is only read on the main thread.
     */
    private val viewModelLazy by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, createViewModelFactory(viewModelFactory.create(request, logService)))
            .get(ReviewWriteViewModel::class.java)
    }

    val viewModel: ReviewWriteViewModel
        get() = viewModelLazy

    var pendingScroll: ReviewFocusCallback? = null

    /**
     * Activity 나갈 때
     * */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The discard dialog only appears for a new review (reviewUuid null) that has text, a
            // photo or a non-zero rating; an edited review always closes directly.
            if (request.reviewUuid == null // 수정중이 아니고, 입력 중일 때
                && (viewModel.reviewText.isNotEmpty()
                    || viewModel.photoSection.images.size > DEFAULT_VALUE
                    || viewModel.labelSection.rating.get() > 0f)
            ) {
                CommonDialog(
                    context = this@ReviewWriteActivity,
                    contentTitle = getString(R.string.cancel_writing_review),
                    contentBody = getString(R.string.id_writeOutDialogDesc),
                    fifthLabel = getString(R.string.continue_writing),
                    fourthLabel = getString(R.string.stop),
                    thirdAction = {
                        finish()
                    }).show()
            } else {
                finish()
            }
        }
    }

    fun scrollTo(callback: ReviewFocusCallback, forward: Boolean) {
        binding.composeView.post(ScrollToFocusTask(this, forward, callback))
    }

    fun scrollToFocusedField() {
        // A null helper counts as a hidden keyboard, so the view falls back to scrolling to the
        // header's top.
        if (keyboardHelper?.keyboardVisible.toBooleanOrFalse()) {
            binding.root.post(ScrollRunnable(16, this))
        } else {
            binding.scrollView.scrollTo(0, binding.headerSection.root.top)
        }
    }

    /**
     * Activity 시작
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before the locale code below runs and before any view is
        // wired up, since every later step reads it.
        binding = CompositeFormBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        // 앱 기본 로케일을 한국어로 고정
        val appContext = applicationContext
        // Locale.setDefault and updateConfiguration change the whole process, not just this
        // screen, so every later string lookup uses Korean resources.
        val locale = Locale("ko")
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.locale = locale
        appContext.resources.updateConfiguration(configuration, appContext.resources.displayMetrics)
        binding.headerSection.recyclerView.adapter = imageAdapter
        binding.scrollView.setOnScrollChangeListener(CallbackAdapter(12, this))
        binding.inputField.onFocusChangeListener = ReviewFocusListener(this)
        binding.formRow3.setOnClickListener(ClickActionListener(8, this))
        // 백버튼
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        binding.composeView.setContent { SwitchLambda(9, this@ReviewWriteActivity).invoke(currentComposer, 0) }

        viewModel.observeEvents()

        /**
         * 뷰모델 이벤트 옵저빙
         * */
        viewModel.viewEvents.event().observe(this, ActivityEventObserver(24, this))

        viewModel.entityEvents.uiEvent.observe(this, EventObserver2(22, this))
        viewModel.entityEvents.apply {
            stateEvent.observe(this@ReviewWriteActivity, EventDispatcher2(19, this@ReviewWriteActivity))
        }

        // 키보드 관련
        KeyboardHelper(binding.root).run {
            keyboardHelper = this
            setKeyboardListener { visible, height -> ComposeScreenLambda(8, this@ReviewWriteActivity).invoke(visible, height) }
        }

        // Posted so it runs after the first layout pass, once views have sizes.
        binding.rootLayout.post(DispatchRunnable(18, this))
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including cancel, leaves the photo list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            val uriList = data?.getStringArrayExtra("key_image_uri")?.map { uri ->
                FilePathResolver.resolveFilePath(this, Uri.parse(uri)) ?: ""
            } ?: emptyList()
            with(viewModel.photoSection) {
                images.addAll(
                    uriList.map { itemUri ->
                        ReviewImageItem(itemUri, ImageType.FILE, listener)
                    }
                )
                updateImages()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the global layout listener so the view tree does not keep a reference to this
        // finished activity.
        keyboardHelper?.run {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener.value)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing focus on pause lets the focus listener react before the screen is hidden.
        binding.inputField.clearFocus()
    }

    companion object {
        /**
         * The photo count must be above this value for the discard dialog to appear.
         */
        const val DEFAULT_VALUE = 0
    }
}
