/*
 * Binds a comment-editor bottom sheet layout to a CommentBottomSheetViewModel. setEditor, or a
 * change in any of six registered view-state observables, sets a bit in mDirtyFlags and schedules
 * a rebind. executeBindings then re-reads only the observables whose bits are set and pushes their
 * values into the edit text, title, action, count and secondary views. A new editor or a full
 * rebind refreshes everything, while a single field change touches only the views that depend on
 * it. Two cached click actions hold the current model: SubmitAction checks the typed text and
 * posts either a new comment or a reply through the model's repositories, and DismissAction
 * forwards a dismiss event.
 */
package app.binding2

import textutils.TextBindingAdapter as TextAdapter
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import actions.ReplySuccessConsumer
import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt as ViewBindings
import callbacks.WriteResultCallback
import com.google.android.gms.internal.ads.bc0_2
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel
import consumers.SuccessConsumer
import errors.ReplyFailureMapper
import comment.CommentEvent
import failures.FailureMapper
import input.InputHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentWriteRequest
import kr.zalnobex.me.idus.api.model.comment.UnifiedReplyWriteRequest
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import observers.ReplyResultConsumer
import outcomes.ReplySuccessMapper
import replies.ReplyWriteCallback
import repository.CommentRepository
import repository.ReplyRepository
import results.SuccessMapper
import app.core.lambdas.StringUtils
import subscribers.ResultConsumer
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker

/**
 * Slots 1 and 3-8 of the mapped bindings array go to the EditorBinding constructor; slot 0 (the
 * root layout) and slot 2 (the group) are handled in init.
 */
class CommentWriteBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : EditorBinding(
    bindingComponent,
    root,
    bindings[1] as ConstraintLayout,
    bindings[6] as AppCompatEditText,
    bindings[8] as View,
    bindings[5] as AppCompatTextView,
    bindings[4] as AppCompatTextView,
    bindings[3] as AppCompatTextView,
    bindings[7] as AppCompatTextView
) {
    /**
     * Both actions are created on first need and kept between rebinds; executeBindings re-points
     * them at the current model, so each listener reuses one instance per binding.
     */
    var submitAction: SubmitAction? = null
    var dismissAction: DismissAction? = null

    // Bits 0x01-0x20 track the observed fields, 0x40 the editor variable, 0x80 a full rebind.
    var mDirtyFlags: Long = -1L
    /**
     * Its visibility follows the boolean registered in slot 1 (bit 0x02).
     */
    val group: Group

    /**
     * mapBindings walks root into a 9-slot array; sViewsWithIds places the view with id line in
     * slot 8, which becomes the plain View passed to the superclass.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds)
    )

    /**
     * Clearing the tags removes the markers used for mapping, and setRootTag ties root to this
     * binding. invalidateAll then replaces the initial -1 flags with the full-rebind bit, so the
     * first pass binds every view.
     */
    init {
        this.rootLayout.tag = null
        this.editText.tag = null
        ((bindings[0] as ConstraintLayout)).tag = null
        group = bindings[2] as Group
        group.tag = null
        this.titleView.tag = null
        this.countView.tag = null
        this.actionView.tag = null
        this.secondaryView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /** The bound editor sheet model; null until setEditor runs. */
    private var editor: CommentBottomSheetViewModel? = null

    /**
     * Only bit 0x40 is added, and every mask in executeBindings includes it, so a new model
     * refreshes all views. 115 is the same variable id that setVariable routes here.
     */
    override fun setEditor(editor: CommentBottomSheetViewModel?) {
        this.editor = editor
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Overwriting rather than OR-ing loses nothing, because 0x80 is part of every mask
     * executeBindings tests.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * Any set bit counts as pending, including bits set while a pass was already running.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * localFieldId is the slot number given to updateRegistration, and fieldId 0 means the whole
     * observable changed. Other property ids return false and schedule nothing. Slots 0-5 set bits
     * 0x01, 0x02, 0x04, 0x08, 0x10 and 0x20 in that order.
     */
    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeViewModelEnabled(fieldId)
            }
            1 -> {
                onChangeViewModelComment(fieldId)
            }
            2 -> {
                onChangeViewModelStatus(fieldId)
            }
            3 -> {
                onChangeViewModelHint(fieldId)
            }
            4 -> {
                onChangeViewModelText(fieldId)
            }
            5 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                true
            }
            else -> false
        }
    }

    /**
     * Slot 2; its bit 0x04 drives the edit text hint.
     */
    fun onChangeViewModelStatus(localFieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    /**
     * Slot 0; its bit 0x01 drives the secondary view's enabled state and text color.
     */
    fun onChangeViewModelEnabled(localFieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    /**
     * Slot 1; its bit 0x02 drives the group's visibility and, with slot 3, the root layout's
     * visibility.
     */
    fun onChangeViewModelComment(localFieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    /**
     * Slot 3; its bit 0x08 drives the title view's visibility and feeds the root layout's
     * visibility.
     */
    fun onChangeViewModelHint(localFieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    /**
     * Slot 4; its bit 0x10 drives the action view text.
     */
    fun onChangeViewModelText(localFieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    /**
     * The flags are copied and cleared under the lock, so a field change that arrives while views
     * are being updated sets fresh bits and causes another pass instead of being lost. Each mask
     * is a field's own bit plus 0x40 and 0x80. For example, 0xC4 = 0x80 | 0x40 | 0x04, so a lone
     * hint change re-reads just the hint, while a new editor re-reads everything.
     */
    public override fun executeBindings() {
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = editor
        var titleText: CharSequence? = null
        var titleVisibleField: ObservableBoolean? = null
        val submit: SubmitAction?
        val inputHandler: InputHandler?
        val dismiss: DismissAction?
        val viewModelViewState: bc0_2?
        val enabled: Boolean
        val textColor: Int
        val replyVisible: Boolean
        val viewModelHint: String?
        var titleVisible: Boolean
        val actionText: CharSequence?
        if ((dirtyFlags and 0xFFL) != 0L) {
            // The actions and the input handler depend only on the model, so they refresh just for
            // 0x40 or 0x80. With a null model they stay null and are passed to the views as null.
            if ((dirtyFlags and 0xC0L) != 0L && viewModel != null) {
                submit = submitAction ?: SubmitAction().also { submitAction = it }
                submit.viewModel = viewModel
                inputHandler = viewModel.inputHandler
                dismiss = dismissAction ?: DismissAction().also { dismissAction = it }
                dismiss.viewModel = viewModel
            } else {
                submit = null
                inputHandler = null
                dismiss = null
            }
            // A null model gives a null view state, and every read below then falls back to false,
            // 0 or null.
            viewModelViewState = viewModel?.viewState
            val enabledFlags = dirtyFlags and 0xC1L
            if (enabledFlags != 0L) {
                // updateRegistration moves slot 0's listener to whichever observable is current,
                // so later changes to it arrive in onFieldChange with localFieldId 0.
                val enabledField = viewModelViewState?.g as ObservableBoolean?
                updateRegistration(0, enabledField)
                enabled = enabledField?.get() ?: false
                if (enabledFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (enabled) 0x200L else 0x100L)
                }
                // When enabled the color is colorPrimary, otherwise gray_scale03; both are
                // resolved through the secondary view's context.
                textColor = if (enabled) {
                    ViewDataBinding.getColorFromResource(secondaryView, R.color.colorPrimary)
                } else {
                    ViewDataBinding.getColorFromResource(secondaryView, R.color.gray_scale03)
                }
            } else {
                textColor = 0
                enabled = false
            }
            // The mask includes 0x08 as well as 0x02 because root visibility combines this boolean
            // with the title visibility. A change to either one must therefore re-read both.
            val replyFlags = dirtyFlags and 0xCAL
            if (replyFlags != 0L) {
                val replyField = viewModelViewState?.j as ObservableBoolean?
                updateRegistration(1, replyField)
                replyVisible = replyField?.get() ?: false
                if (replyFlags != 0L) {
                    // Bit 0x400 records a false reply boolean so the title visibility is re-read
                    // below.
                    dirtyFlags = if (replyVisible) {
                        dirtyFlags or 0x800L
                    } else {
                        dirtyFlags or 0x400L
                    }
                }
            } else {
                replyVisible = false
            }
            if ((dirtyFlags and 0xC4L) != 0L) {
                val hintField = viewModelViewState?.c as ObservableField<*>?
                updateRegistration(2, hintField)
                // The hint is cast to String, while the action and title values are cast to
                // CharSequence.
                viewModelHint = if (hintField != null) hintField.get() as String? else null
            } else {
                viewModelHint = null
            }
            if ((dirtyFlags and 0xC8L) != 0L) {
                titleVisibleField = viewModelViewState?.i as ObservableBoolean?
                updateRegistration(3, titleVisibleField)
                titleVisible = titleVisibleField?.get() ?: false
            } else {
                titleVisibleField = null
                titleVisible = false
            }
            if ((dirtyFlags and 0xD0L) != 0L) {
                val actionField = viewModelViewState?.f as ObservableField<*>?
                updateRegistration(4, actionField)
                actionText = if (actionField != null) actionField.get() as CharSequence? else null
            } else {
                actionText = null
            }
            // titleText stays null unless this block runs and finds a non-null observable.
            if ((dirtyFlags and 0xE0L) != 0L) {
                val titleField = viewModelViewState?.e as ObservableField<*>?
                updateRegistration(5, titleField)
                if (titleField != null) {
                    titleText = titleField.get() as CharSequence?
                }
            }
        } else {
            viewModelViewState = null
            actionText = null
            submit = null
            inputHandler = null
            dismiss = null
            viewModelHint = null
            titleVisible = false
            textColor = 0
            enabled = false
            replyVisible = false
        }
        // Re-read the title visibility when the reply flag is off.
        if ((dirtyFlags and 0x400L) != 0L) {
            // Example: only bit 0x02 is set and the reply boolean is false. Mask 0xC8 missed, so
            // titleVisible is still false from above, and this read supplies its real value before
            // rootVisible is computed. With a null view state it falls back to titleVisibleField,
            // which is then also null, so slot 3 is unregistered.
            val focusField =
                if (viewModelViewState != null) viewModelViewState.i as ObservableBoolean? else titleVisibleField
            updateRegistration(3, focusField)
            if (focusField != null) {
                titleVisible = focusField.get()
            }
        }
        val rootFlags = dirtyFlags and 0xCAL
        // The root layout shows when either boolean is true; for example, reply false and title
        // true gives visible.
        val rootVisible = if (rootFlags != 0L) (if (replyVisible) true else titleVisible) else false
        if (rootFlags != 0L) {
            ViewBindings.setVisible(this.rootLayout, rootVisible)
        }
        if ((dirtyFlags and 0xC4L) != 0L) {
            this.editText.hint = viewModelHint
        }
        // The edit text gets the model's input handler, the count view is wired to dismiss and the
        // secondary view to submit.
        if ((dirtyFlags and 0xC0L) != 0L) {
            ViewBindings.setInputHandler(this.editText, inputHandler)
            setThrottledClickListenerWithDelay(0L, this.countView, dismiss)
            setThrottledClickListenerWithDelay(0L, this.secondaryView, submit)
        }
        if ((dirtyFlags and 0xC2L) != 0L) {
            ViewBindings.setVisible(this.group, replyVisible)
        }
        if ((dirtyFlags and 0xE0L) != 0L) {
            TextAdapter.setText(this.titleView, titleText)
        }
        if ((dirtyFlags and 0xC8L) != 0L) {
            ViewBindings.setVisible(this.titleView, titleVisible)
        }
        if ((dirtyFlags and 0xD0L) != 0L) {
            TextAdapter.setText(this.actionView, actionText)
        }
        // Enabled state and color change together, so a disabled secondary view also shows the
        // grey color.
        if ((dirtyFlags and 0xC1L) != 0L) {
            this.secondaryView.isEnabled = enabled
            this.secondaryView.setTextColor(textColor)
        }
    }

    /**
     * Holds the current model; executeBindings assigns it before any listener gets this action.
     */
    class SubmitAction : Function0<Any?> {
        lateinit var viewModel: CommentBottomSheetViewModel

        /**
         * Nothing happens when the trimmed text is empty or the untrimmed text is longer than 1000
         * characters. Three spaces or 1001 letters are both rejected. Otherwise it dispatches
         * Submit, logs a click and sets the view state's a field to LOADING before starting the
         * request.
         */
        override fun invoke(): Any? {
            val model = viewModel
            val compositeDisposable = model.compositeDisposable
            val viewState = model.viewState
            val repositories = model.repositories
            val logger = model.logger
            if (StringUtils.trim(model.commentText).toString().length > 0 && model.commentText.length <= 1000) {
                model.dispatch(CommentEvent.Submit)
                val replyTarget = model.replyTarget
                // With no reply target this is a new top-level comment on model.targetId, always
                // sent with the ARTIST_FEED content type and tagged with the story uuid in the
                // log.
                if (replyTarget == null) {
                    val content = model.commentText
                    EventTracker.log(
                        pageName = logger.pageName,
                        section = Section.bottomsheet,
                        eventName = EventName.CLICK,
                        objectName = "register_comments",
                        stringProps = mapOf(PropertyKey.story_uuid to logger.storyUuid)
                    )
                    (viewState.a as ObservableField<Any?>).set(NetworkStatus.LOADING)
                    val commentRepository = repositories.commentRepository as CommentRepository
                    val targetId = model.targetId
                    val contentType = ContentType.ARTIST_FEED
                    val callback = WriteResultCallback(17, model)
                    val request = UnifiedCommentWriteRequest(targetId, content, contentType.name)
                    // The request runs on the io scheduler and its result is observed on the main
                    // thread, and the one callback feeds both mappers. The subscription goes into
                    // the model's compositeDisposable, so it is disposed together with the model's
                    // other subscriptions.
                    val subscribeOn = commentRepository.api.createComment(request)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    val mainScheduler = AndroidSchedulers.mainThread()
                    val observeOn = SingleObserveOn(subscribeOn, mainScheduler)
                    val successMapper = SuccessMapper(20, callback)
                    val successConsumer = SuccessConsumer(22, successMapper)
                    val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, successConsumer)
                    val failureMapper = FailureMapper(27, callback)
                    val disposable = single.subscribe(ResultConsumer(2, failureMapper))
                    compositeDisposable.add(disposable)
                } else {
                    val content = model.commentText
                    // For example, a target with parentId 7 posts under comment 7, while one with
                    // parentId 0 and commentId 42 posts under 42.
                    var commentId = replyTarget.parentId
                    // A parentId of 0 means the target is itself a top-level comment, so
                    // the reply is attached to its own commentId.
                    if (commentId == 0) {
                        commentId = replyTarget.commentId
                    }
                    val commentUuid = replyTarget.uuid
                    EventTracker.log(
                        pageName = logger.pageName,
                        section = Section.bottomsheet,
                        eventName = EventName.CLICK,
                        objectName = "register_reply",
                        stringProps = mapOf(
                            Pair(PropertyKey.story_uuid, logger.storyUuid),
                            Pair(PropertyKey.comment_uuid, commentUuid)
                        )
                    )
                    (viewState.a as ObservableField<Any?>).set(NetworkStatus.LOADING)
                    val replyRepository = repositories.replyRepository as ReplyRepository
                    // The mention list always holds exactly one id, the target's userId.
                    val mentions = listOf(replyTarget.userId)
                    // The callback receives the resolved commentId, not the raw parentId.
                    val callback = ReplyWriteCallback(replyTarget, model, commentId)
                    val request = UnifiedReplyWriteRequest(content, mentions)
                    val subscribeOn = replyRepository.api.createReply(commentId, request)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    val mainScheduler = AndroidSchedulers.mainThread()
                    val observeOn = SingleObserveOn(subscribeOn, mainScheduler)
                    val successMapper = ReplySuccessMapper(9, callback)
                    val successConsumer = ReplySuccessConsumer(23, successMapper)
                    val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, successConsumer)
                    val failureMapper = ReplyFailureMapper(10, callback)
                    val disposable = single.subscribe(ReplyResultConsumer(28, failureMapper))
                    compositeDisposable.add(disposable)
                }
            }
            return null
        }
    }

    /**
     * Only forwards CommentEvent.Dismiss to the model; the model must have been assigned by
     * executeBindings first.
     */
    class DismissAction : Function0<Any?> {
        lateinit var viewModel: CommentBottomSheetViewModel

        override fun invoke(): Any? {
            viewModel.dispatch(CommentEvent.Dismiss)
            return null
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = run {
            val sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.line, 8)
            sViewsWithIds
        }
    }


    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setEditor(value as CommentBottomSheetViewModel?)
            else -> return false
        }
        return true
    }
}
