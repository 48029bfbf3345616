/*
 * Hosts the review write and edit screen. It reads the launch request, builds the log service and
 * view model from it, binds a view layout plus a Compose section, and reacts to one-shot view
 * model events with dialogs, scrolling, image picking and finishing. Picked images flow from the
 * media picker through onActivityResult into the photo section. On confirmation, onSubmitConfirmed
 * uploads local files before submitting. Keyboard visibility from the keyboard helper decides
 * whether a focus scroll runs at once or is kept in pendingScroll.
 */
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
import app.dialog3.CommonDialog
import app.dispatch2.DispatchRunnable
import app.dispatch2.ViewUpdateRunnable as ScrollRunnable
import androidx.compose.ui.geometry.Rect as ReviewFocusCallback
import javax.inject.Inject
import user.session.KeyboardHeightDetector as KeyboardHelper
import androidx.compose.runtime.currentComposer
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.write.model.ImageType
import media.uri.FilePathResolver
import app.message2.ClickActionListener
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
import app.util3.ConsumableEvent
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import android.transition.TransitionManager
import app.review.focus.EllipsisStateListener
import app.review.focus.ReviewContentRestorer
import reviewwrite.ReviewWriteEvent
import app.result5.UiEvent
import app.model.ToastPresenter
import viewevent.ViewEvent as ScreenEvent
import java.io.Serializable
import kr.jalveren.imagepicker.presentation.media.view.MediaActivity
import androidx.camera.core.impl.f0_2
import app.rx.CallbackAdapter as RxCallbackAdapter
import app.rx.ConsumerWrapper
import app.rx.FunctionWrapper
import app.rx.ListCallback
import app.rx.ResultAdapter
import io.reactivex.internal.functions.ObjectHelper as RxChecks
import app.rx.UploadMapper
import uploads.ImageApi
import uploads.UploadImage
import app.util3.setTrue
import io.reactivex.internal.operators.observable.ObservableConcatMapEager
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.internal.util.ErrorMode
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import callbacks.ContentLambda
import composelambda.ComposableLambdas
import app.compose.state.FlowStates
import androidx.compose.runtime.Composer

class ReviewWriteActivity : BaseActivity() {

    /**
     * Builds the log service from the request and this activity; it is only reached through
     * logService.
     */
    @Inject
    lateinit var rootViewModelFactory: ReviewWriteLogService.LogServiceFactory

    lateinit var binding: CompositeFormBinding

    /**
     * Feeds the header recycler view; its items are replaced wholesale on each Items2 event.
     */
    val imageAdapter = ReviewImageAdapter()

    /**
     * 키보드 관련
     * */
    var keyboardHelper: KeyboardHelper? = null


    @Inject
    lateinit var viewModelFactory: ReviewWriteViewModel.Factory

    private val requestLazy by lazy {
        // Throws if the launching intent carries no "review_write_base" parcelable, so every caller must
        // pass one.
        requireNotNull(intent?.extras?.getParcelable<ReviewWriteBaseModel>("review_write_base"))
    }

    val request: ReviewWriteBaseModel
        get() = requestLazy

    /**
     * Created on first use from the request; the view model factory needs it, so it is always
     * built before the view model.
     */
    private val logService by lazy { rootViewModelFactory.create(request, this) }

    /**
     * This lazy is not synchronized, so its first read must come from a single thread; that read
     * also forces request and logService.
     */
    private val viewModelLazy by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, createViewModelFactory(viewModelFactory.create(request, logService)))
            .get(ReviewWriteViewModel::class.java)
    }

    val viewModel: ReviewWriteViewModel
        get() = viewModelLazy

    /**
     * Holds the scroll target from an Error event that arrives while the keyboard is hidden,
     * instead of scrolling at once.
     */
    var pendingScroll: ReviewFocusCallback? = null

    /**
     * Activity 나갈 때
     * */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        // The form counts as dirty only for a new review. For example, a rating of 3.5 with no
        // text and no images still shows the discard dialog, while an edit (reviewUuid set)
        // finishes at once whatever was typed.
        override fun handleOnBackPressed() {
            if (request.reviewUuid == null // 수정중이 아니고, 입력 중일 때
                && (viewModel.reviewText.isNotEmpty()
                    || viewModel.photoSection.images.size > DEFAULT_VALUE
                    || viewModel.labelSection.rating.get() > 0f)
            ) {
                // Finishing is left to the dialog's thirdAction, so the screen stays open until
                // that action is chosen.
                CommonDialog(
                    context = this@ReviewWriteActivity,
                    contentTitle = getString(R.string.cancel_writing_review),
                    contentBody = getString(R.string.id_writeOutDialogDesc),
                    fifthLabel = getString(R.string.stop),
                    fourthLabel = getString(R.string.continue_writing),
                    thirdAction = {
                        finish()
                    }).show()
            } else {
                finish()
            }
        }
    }

    fun scrollTo(callback: ReviewFocusCallback, forward: Boolean) {
        // Posting to the compose view runs the scroll after pending layout; forward is passed
        // through to the task unchanged.
        binding.composeView.post(ScrollToFocusTask(this, forward, callback))
    }

    fun scrollToFocusedField() {
        // A null helper counts as a hidden keyboard, and the scroll view then jumps straight to
        // the header section's top.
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
        // The binding must exist before lifecycleOwner and viewModel are set. Reading viewModel
        // here is what first creates it, and it throws if the request extra is missing.
        binding = CompositeFormBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        // 앱 기본 로케일을 한국어로 고정
        val appContext = applicationContext
        val locale = Locale("ko")
        // This changes the process-wide default locale and the application resources'
        // configuration, so strings loaded afterwards anywhere in the app are affected, not only
        // this screen.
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

        // The Compose section is drawn by reviewWriteButton from the survey flow.
        binding.composeView.setContent { reviewWriteButton(currentComposer, 0) }

        viewModel.observeEvents()

        /**
         * 뷰모델 이벤트 옵저빙
         * */
        viewModel.viewEvents.event().observe(this) { onReviewScreenEvent(it) }

        viewModel.entityEvents.uiEvent.observe(this) { onReviewWriteEvent(it) }
        viewModel.entityEvents.apply {
            stateEvent.observe(this@ReviewWriteActivity) { onErrorEvent(it) }
        }

        // 키보드 관련
        KeyboardHelper(binding.root).run {
            // The helper is stored before its listener is set, so onDestroy can detach it and the
            // scroll handlers can read keyboardVisible.
            keyboardHelper = this
            setKeyboardListener { visible, height -> ComposeScreenLambda(8, this@ReviewWriteActivity).invoke(visible, height) }
        }

        binding.rootLayout.post(DispatchRunnable(18, this))
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Each URI string becomes a file path, and unresolved ones become empty strings, which
            // onSubmitConfirmed later leaves out of the upload. A missing extra adds no images.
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
        keyboardHelper?.run {
            // Detaches the keyboard helper's global layout listener so the view tree stops calling
            // into this destroyed activity.
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener.value)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.inputField.clearFocus()
    }

    companion object {
        /**
         * The back press treats any image count above this as unsaved input.
         */
        const val DEFAULT_VALUE = 0
    }
    private fun onErrorEvent(value: Any?) {
        // Returns silently when the event was already consumed or is null.
        val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as ArtistFollowAction? ?: return
        ErrorDialogs.showError(this, event)
    }

    private fun onReviewWriteEvent(value: ConsumableEvent<*>?) {
        val event = value ?: return
        // getContentIfNotHandled marks the event consumed, so a redelivery sees null and returns
        // here.
        val state = (event.getContentIfNotHandled() ?: return) as UiEvent
        val activity = this
        when (state) {
            is ReviewWriteEvent.Refresh -> {
                val contentText = activity.binding.footerSection.subtitleText
                // The ellipsis listener is attached on every Refresh; the content restorer is
                // attached only when editing an existing review.
                contentText.viewTreeObserver.addOnGlobalLayoutListener(EllipsisStateListener(contentText, activity))
                if (activity.request.reviewUuid != null) {
                    val inputField = activity.binding.inputField
                    inputField.viewTreeObserver.addOnGlobalLayoutListener(ReviewContentRestorer(inputField, activity))
                }
            }
            is ReviewWriteEvent.Items2 -> {
                // The adapter's list is replaced with a copy of the items; the submit
                // button state is recomputed after every image change, including when
                // the list becomes empty.
                activity.imageAdapter.clearItems()
                activity.imageAdapter.addItems(state.items.toList() as List<app.review.image.ReviewImageItem>)
                activity.viewModel.updateSubmitEnabled()
            }
            is ReviewWriteEvent.Empty -> {
                activity.viewModel.updateSubmitEnabled()
            }
            is ReviewWriteEvent.Loading -> {
                TransitionManager.beginDelayedTransition(activity.binding.rootLayout)
            }
            is ReviewWriteEvent.Done -> {
                // -1 equals Activity.RESULT_OK and tells the caller the review was saved; the
                // toast wording depends on edit mode.
                activity.setResult(-1)
                if (activity.request.reviewUuid != null) {
                    ToastPresenter(activity, activity).showToast(activity.getString(R.string.idCl_reviewModifyOk))
                } else {
                    ToastPresenter(activity, activity).showToast(activity.getString(R.string.idCl_reviewNew))
                }
                activity.finish()
            }
            is ReviewWriteEvent.Cancelled -> {
                activity.binding.inputField.clearFocus()
                val message = activity.getString(R.string.select_rating)
                val confirmText = activity.getString(R.string.id_000_ok1)
                // A single-button notice asking for a rating; it changes no form state.
                CommonDialog(activity, contentBody = message, showFirstFlag = true, fifthLabel = confirmText).show()
            }
            is ReviewWriteEvent.Retry -> {
                activity.scrollToFocusedField()
            }
            is ReviewWriteEvent.Error -> {
                // With the keyboard up the scroll happens now; otherwise the rect is only stored
                // in pendingScroll.
                if (toBooleanOrFalse(activity.keyboardHelper?.keyboardVisible)) {
                    activity.scrollTo(state.exception, false)
                } else {
                    activity.pendingScroll = state.exception
                }
            }
            is ReviewWriteEvent.Failure -> {
                // The rect is copied, not mutated. For example, with top 900 and a panel 150 high,
                // a screen with focus scrolls to top 750, and one without focus scrolls to 900.
                var rect = state.cause
                // Keeps the focused field clear of the panel height
                if (activity.currentFocus != null) {
                    rect = rect.copy(top = rect.top - activity.binding.leftPanel.root.height)
                }
                activity.scrollTo(rect, true)
            }
        }
    }

    private fun onReviewScreenEvent(value: Any?) {
        var description = ""
        val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
        val event = content as ScreenEvent
        val activity = this
        when (event) {
            is ReviewWriteEvent.PickImage -> {
                // At most six images per review
                val maxCount: Int? = 6 - activity.viewModel.photoSection.images.size
                val intent = Intent(activity, MediaActivity::class.java)
                intent.putExtra("bucket_id", null as Serializable?)
                intent.putExtra("bucket_name", null as String?)
                intent.putExtra("image_max_selection_count", maxCount)
                intent.putExtra("image_upload_url", null as String?)
                // Request code 0 is not checked in onActivityResult, which treats any OK result as
                // picked images.
                activity.startActivityForResult(intent, 0)
            }
            is ReviewWriteEvent.ConfirmSubmit -> {
                activity.binding.inputField.clearFocus()
                // An edit keeps the body empty and uses the modify labels; a new review adds the
                // registration description and the add label.
                val isModify = event.isModify
                val title = activity.getString(
                    if (isModify) R.string.idCl_reviewModifyDesc else R.string.request_register_review
                )
                if (!isModify) {
                    description = activity.getString(R.string.idCl_reviewRegDesc)
                }
                val positiveText =
                    activity.getString(if (isModify) R.string.id_250_modify else R.string.id_029_NewAdd)
                val negativeText = activity.getString(R.string.cancel)
                val callback = { onSubmitConfirmed() }
                // The confirm popup is CommonDialog with the arguments of R8's default-argument call (mask 457830).
                CommonDialog(
                    context = activity, contentTitle = title, contentBody = description, showFirstFlag = true,
                    fourthLabel = negativeText, fifthLabel = positiveText, thirdAction = { callback.invoke(); Unit }
                ).show()
            }
        }
    }

    private fun onSubmitConfirmed() {
        val viewModel = this.viewModel
        // Progress is switched on before any upload starts.
        viewModel.state.progressVisible.setTrue()
        // Only images with a non-empty path are uploaded
        val images = viewModel.photoSection.images.mapNotNull { item ->
            item.takeIf { it.imageType == ImageType.FILE && it.imageUrl.length > 0 }?.let { UploadImage(it.imageUrl, it.imageType) }
        }
        // With nothing to upload, the review is submitted directly with an empty list; URL-type
        // images never enter the upload list.
        if (images.isEmpty()) {
            viewModel.submitReview(emptyList())
        } else {
            val imageApi = viewModel.useCases.variables as ImageApi
            val callback = ListCallback(3, viewModel)
            val source = io.reactivex.internal.operators.observable.ObservableFromIterable(images)
            val mapper = FunctionWrapper(16, UploadMapper(13, imageApi))
            val prefetch = io.reactivex.Flowable.bufferSize()
            RxChecks.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
            RxChecks.verifyPositive(prefetch, "prefetch")
            // Uploads run concurrently without a limit, but results keep the source order; with
            // IMMEDIATE error mode the first failing upload ends the whole chain.
            val eager = ObservableConcatMapEager(source, mapper, ErrorMode.IMMEDIATE, Int.MAX_VALUE, prefetch)
            RxChecks.verifyPositive(16, "capacityHint")
            // Collects every upload result into one list, with an initial capacity of 16, so
            // success is delivered once for all images.
            val subscribed = io.reactivex.internal.operators.observable.ObservableToListSingle<Any, MutableList<Any>>(eager, 16)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            // Upload work runs on the io scheduler, while the result and error callbacks run on
            // the main thread.
            val observed = SingleObserveOn(subscribed, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            val single = io.reactivex.internal.operators.single.SingleDoOnError(
                observed,
                ConsumerWrapper(13, RxCallbackAdapter(17, callback))
            )
            // The subscription is kept on the view model as disposable; errors reach the callback
            // through doOnError before reaching the subscriber.
            viewModel.disposable = single.subscribe(f0_2(11, ResultAdapter(13, callback)))
        }
        Unit
    }

    private fun reviewWriteButton(first: Any?, second: Any?): Any? {
        val c = first as Composer
        val changed = second as Int
        // The body runs only when Compose cannot skip it; collecting surveyFlow as state makes the
        // content recompose on each emission.
        if (c.shouldExecute((changed and 3) != 2, changed and 1)) {
          val uiState = FlowStates.collectAsState(viewModel.surveyFlow, c, 0)
          AppTheme(null, ComposableLambdas.rememberLambda(-995465042, ContentLambda(8, uiState), c), c, 48)
        } else {
          c.skipToGroupEnd()
        }
        return Unit
    }
}
