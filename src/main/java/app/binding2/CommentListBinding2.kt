/*
 * Binds a comment-list screen to a ReviewListViewModel. The inflated views are mapped into
 * numbered slots passed to ListScreenBinding, and the view model's observable state drives the
 * loading, refresh, empty-view, footer, send-button and comment-text views. Each setter or
 * observable change ORs one bit into mDirtyFlags and requests a rebind; executeBindings then takes
 * and clears the flags under the lock and updates only the views whose bits are set. The send
 * button runs onClick, which checks the signed-in user and the comment text before submitting
 * through the view model's repository; pull-to-refresh runs onRefresh, which resets paging and
 * reloads. Typing in the comment box flows back into state.commentText through
 * mCommentTextListener.
 */
package app.binding2

import user.session.UserSession
import app.model.bindVisibility
import app.model.loadImage
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.camera.api.CommentSubmitter
import callbacks.CommentCallback
import comment.CommentUiState
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import callback.ClickHandler
import callback.RefreshListener
import app.util3.setFalse
import app.util3.setTrue
import app.review.viewmodel2.ReviewListViewModel
import textutils.TextBindingAdapter
import app.bindings.ToolbarBindingsKt.setupToolbar
import drawables.DrawableUtils

/**
 * Each superclass view comes from a fixed slot of the mapped bindings array, and these slot
 * numbers must match those set in sIncludes and sViewsWithIds. For example, the toolbar include is
 * slot 7 and the RecyclerView is slot 11.
 */
class CommentListBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ListScreenBinding(
    bindingComponent,
    root,
    bindings[5] as AppCompatButton?,
    bindings[10] as View?,
    bindings[4] as AppCompatEditText?,
    bindings[6] as View?,
    bindings[8] as LayoutListFooterLoadingBinding?,
    bindings[7] as ToolbarBinding4?,
    bindings[3] as AppCompatImageView?,
    bindings[11] as RecyclerView?,
    bindings[1] as SwipeRefreshLayout?,
    bindings[13] as View?
), ClickHandler.ClickListener, RefreshListener.RefreshCallback {

    // Writes the edited comment back into the view model's comment field
    val mCommentTextListener: InverseBindingListener = object : InverseBindingListener {
        // This is the reverse half of the two-way text binding: it reads the current edit text and
        // stores it in state.commentText. If the view model, its state or the field is null, the
        // edit is dropped. Setting the field fires onChangeStateCommentText, so the text is bound
        // back on the next pass.
        override fun onChange() {
            val binding = this@CommentListBinding2
            val value = TextBindingAdapter.getTextString(binding.commentEdit)
            val viewModel = binding.viewModel
            if (viewModel != null) {
                val state = viewModel.state
                if (state != null) {
                    val commentText: ObservableField<String>? = state.commentText
                    if (commentText != null) {
                        commentText.set(value)
                    }
                }
            }
        }
    }
    /**
     * Dirty bits: 1 footer, 2 toolbar, 4 isLoading, 8 showSendButton, 0x10 commentText, 0x20
     * isRefreshing, 0x40 isEmpty, 0x80 isMoreLoading, 0x100 view model, 0x200 full rebind. The
     * field starts with every bit set, but init's invalidateAll replaces that with 0x200 alone. It
     * is read and written under synchronized(this).
     */
    var mDirtyFlags: Long = -1L
    /**
     * Included loading-progress layout from slot 9. setLifecycleOwner, executeBindings,
     * hasPendingBindings and invalidateAll dereference it with !!, so the layout must contain this
     * include.
     */
    val mLoadingBinding: LayoutLoadingProgressBinding?
    val mClickCallback: ClickHandler
    /**
     * Routes pull-to-refresh gestures on refreshLayout to onRefresh.
     */
    val mRefreshCallback: RefreshListener

    /**
     * Maps all 14 slots of the inflated layout, including the three included layouts, and hands
     * the array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds)
    )

    /**
     * Clearing the tags on bound views drops the markers left by inflation, and included bindings
     * are registered as children so their pending work runs with this binding. The callbacks are
     * created before invalidateAll so that the first full pass, which installs them, finds them
     * set.
     */
    init {
        sendButton.setTag(null)
        commentEdit.setTag(null)
        val footer = footerBinding
        if (footer != null) {
            setContainedBinding(footer)
        }
        val toolbar = toolbarBinding
        if (toolbar != null) {
            setContainedBinding(toolbar)
        }
        thumbnailImage.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        mLoadingBinding = bindings[9] as LayoutLoadingProgressBinding?
        if (mLoadingBinding != null) {
            setContainedBinding(mLoadingBinding)
        }
        (bindings[2] as ConstraintLayout).setTag(null)
        refreshLayout.setTag(null)
        setRootTag(root)
        mClickCallback = ClickHandler(this, 2)
        mRefreshCallback = RefreshListener(this)
        invalidateAll()
    }

    /**
     * The included toolbar, footer and loading bindings get the same owner, so any LiveData in
     * them is observed over the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbarBinding.setLifecycleOwner(lifecycleOwner)
        footerBinding.setLifecycleOwner(lifecycleOwner)
        mLoadingBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Bit 0x100 is part of every state mask in executeBindings, so replacing the view model
     * re-reads and re-registers every state field. 115 is the BR id that setVariable also routes
     * here.
     */
    override fun setViewModel(viewModel: ReviewListViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * fieldId 0 means the whole observable changed. Any other id names a single property of the
     * included footer; it is not handled here and the method returns false.
     */
    fun onChangeFooterBinding(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                return true
            }
        }
        return false
    }

    /**
     * Same rule for the included toolbar binding, marking bit 2. Bits 1 and 2 fall outside the
     * 0x3fc mask, so they only cause the included bindings to be executed again.
     */
    fun onChangeToolbarBinding(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
                return true
            }
        }
        return false
    }

    /**
     * Marks bit 0x10, so the next pass re-reads state.commentText and writes it into commentEdit.
     */
    fun onChangeStateCommentText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    /**
     * Marks bit 0x40, which toggles the visibility of emptyView and refreshLayout together.
     */
    fun onChangeStateIsEmpty(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    /**
     * Marks bit 4, which forwards isLoading to the loading-progress include.
     */
    fun onChangeStateIsLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
                return true
            }
        }
        return false
    }

    /**
     * Marks bit 0x20, which sets the spinner state of refreshLayout.
     */
    fun onChangeStateIsRefreshing(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    /**
     * Marks bit 8, which shows or hides the send button.
     */
    fun onChangeStateShowSendButton(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
                return true
            }
        }
        return false
    }

    /**
     * Sends the typed comment, and does nothing without a view model or edit text. The signed-in
     * check comes first, so a signed-out user with an empty box gets LoginRequired rather than
     * EmptyComment. Only a signed-in user with non-empty text reaches the submit call.
     */
    override fun onClick(sourceId: Int) {
        val viewModel = viewModel
        if (viewModel != null) {
            val commentEdit: AppCompatEditText? = this.commentEdit
            if (commentEdit != null) {
                commentEdit.text
                if (commentEdit.text != null) {
                    commentEdit.text.toString()
                    val comment = commentEdit.text.toString()
                    // Creates and stores the shared session on first use, so getUserInfo always
                    // receives a session object.
                    var session = UserSession.instance
                    if (session == null) {
                        session = UserSession()
                        UserSession.instance = session
                    }
                    val userInfo: UserInfo? = UserSession.getUserInfo(session)
                    val userId: String? = if (userInfo != null) userInfo.id else null
                    // A missing id, or this fixed id, may not post a comment
                    val notSignedIn: Boolean = try {
                        if (userId != null && "" != userId) {
                            "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                        } else {
                            true
                        }
                    } catch (e: Exception) {
                        true
                    }
                    if (notSignedIn) {
                        viewModel.emitEvent(CommentUiState.LoginRequired)
                    } else if (comment.length == 0) {
                        viewModel.emitEvent(CommentUiState.EmptyComment)
                    } else {
                        // isLoading is set before the request, so the loading overlay appears
                        // through bit 4 while the submit runs. The result goes to a
                        // CommentCallback that holds the view model.
                        setTrue(viewModel.state.isLoading)
                        (viewModel.commentRepository.remote as CommentSubmitter).submitComment(
                            viewModel.targetId,
                            viewModel.reviewId,
                            comment,
                            viewModel.writerId,
                            viewModel.replyType,
                            CommentCallback(15, viewModel)
                        )
                    }
                }
            }
        }
    }

    /**
     * Restarts paging from page 1 with a zero review count and turns the spinner on. It also
     * clears isEmpty, so the list rather than the empty view is shown while requestReviews(true)
     * reloads.
     */
    override fun onRefresh() {
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.pageNumber = 1
            viewModel.reviewCount = 0
            val state = viewModel.state
            setTrue(state.isRefreshing)
            setFalse(state.isEmpty)
            viewModel.requestReviews(true)
        }
    }

    /**
     * Takes and clears the dirty bits under the lock, so a change made during this pass sets fresh
     * bits for the next one. Values are read only for the bits that are set, and each view update
     * then checks the same mask.
     */
    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var showSendButton = false
        var isLoading: Boolean
        var commentText: String?
        var isRefreshing: Boolean
        var isEmpty: Boolean
        var isNotEmpty: Boolean
        var logoImageUrl: String?
        var showFooter: Boolean
        // 0x3fc covers the state bits, the view model bit and the full-rebind bit. When only the
        // footer or toolbar bit is set, every local keeps its default and no view in this layout
        // is updated.
        if ((0x3fcL and dirtyFlags) != 0L) {
            val state = if (viewModel != null) viewModel.state else null
            if ((dirtyFlags and 0x304L) != 0L) {
                val loading: ObservableBoolean? = if (state != null) state.isLoading else null
                // Registers this binding on the current isLoading observable under local id 2,
                // which onFieldChange maps back to bit 4. When the state object changes, the
                // watched field is swapped.
                updateRegistration(2, loading)
                isLoading = if (loading != null) loading.get() else false
            } else {
                isLoading = false
            }
            val sendButtonVisible: Boolean
            if ((dirtyFlags and 0x308L) != 0L) {
                val sendButton: ObservableBoolean? = if (state != null) state.showSendButton else null
                updateRegistration(3, sendButton)
                sendButtonVisible = if (sendButton != null) sendButton.get() else false
            } else {
                sendButtonVisible = false
            }
            if ((dirtyFlags and 0x310L) != 0L) {
                val commentField: ObservableField<String>? = if (state != null) state.commentText else null
                updateRegistration(4, commentField)
                commentText = if (commentField != null) commentField.get() as String? else null
            } else {
                commentText = null
            }
            if ((dirtyFlags and 0x320L) != 0L) {
                val refreshing: ObservableBoolean? = if (state != null) state.isRefreshing else null
                updateRegistration(5, refreshing)
                isRefreshing = if (refreshing != null) refreshing.get() else false
            } else {
                isRefreshing = false
            }
            // isNotEmpty is derived only when the field is read. With isEmpty true, emptyView is
            // shown and refreshLayout hidden; with isEmpty false, the reverse.
            if ((dirtyFlags and 0x340L) != 0L) {
                val empty: ObservableBoolean? = if (state != null) state.isEmpty else null
                updateRegistration(6, empty)
                isEmpty = if (empty != null) empty.get() else false
                isNotEmpty = !isEmpty
            } else {
                isEmpty = false
                isNotEmpty = false
            }
            var moreLoadingValue = false
            if ((dirtyFlags and 0x380L) != 0L) {
                val moreLoading: ObservableBoolean? = if (state != null) state.isMoreLoading else null
                updateRegistration(7, moreLoading)
                if (moreLoading != null) {
                    moreLoadingValue = moreLoading.get()
                }
            }
            // The logo URL is read from the view model only when the model was replaced or
            // everything is being rebuilt. The footer flag takes the same value in both branches.
            if ((dirtyFlags and 0x300L) != 0L && viewModel != null) {
                logoImageUrl = viewModel.logoImageUrl
                showFooter = moreLoadingValue
            } else {
                showFooter = moreLoadingValue
                logoImageUrl = null
            }
            showSendButton = sendButtonVisible
        } else {
            showFooter = false
            isLoading = false
            isRefreshing = false
            isEmpty = false
            isNotEmpty = false
            commentText = null
            logoImageUrl = null
        }
        // 0x200 is set only by invalidateAll or the initial all-ones value. So the listeners, the
        // toolbar title and the refresh colour are installed once per full rebind, not on each
        // state change.
        if ((0x200L and dirtyFlags) != 0L) {
            sendButton.setOnClickListener(mClickCallback)
            TextBindingAdapter.setTextWatcher(commentEdit, mCommentTextListener)
            val toolbar = toolbarBinding
            setupToolbar(root, R.string.id_071_Reply, toolbar)
            refreshLayout.setOnRefreshListener(mRefreshCallback)
            val colors = IntArray(1)
            val layout = refreshLayout
            colors[0] = ViewDataBinding.getColorFromResource(layout, R.color.point_color01)
            layout.setColorSchemeColors(*colors)
        }
        if ((dirtyFlags and 0x308L) != 0L) {
            bindVisibility(sendButton, showSendButton)
        }
        if ((dirtyFlags and 0x310L) != 0L) {
            TextBindingAdapter.setText(commentEdit, commentText)
        }
        if ((dirtyFlags and 0x340L) != 0L) {
            bindVisibility(emptyView, isEmpty)
            bindVisibility(refreshLayout, isNotEmpty)
        }
        // Footer visibility follows isMoreLoading and is applied to the root view of the footer
        // include.
        if ((dirtyFlags and 0x380L) != 0L) {
            bindVisibility(footerBinding.e, showFooter)
        }
        // ic_logo_empty is passed as both the placeholder and the error image for loadImage.
        if ((dirtyFlags and 0x300L) != 0L) {
            val imageView = thumbnailImage
            loadImage(
                imageView,
                logoImageUrl,
                "center_crop",
                DrawableUtils.getDrawable(imageView.context, R.drawable.ic_logo_empty),
                DrawableUtils.getDrawable(thumbnailImage.context, R.drawable.ic_logo_empty),
                true
            )
        }
        if ((dirtyFlags and 0x304L) != 0L) {
            mLoadingBinding!!.setIsLoading(isLoading)
        }
        if ((dirtyFlags and 0x320L) != 0L) {
            refreshLayout.setRefreshing(isRefreshing)
        }
        // Included bindings run after this binding's own views, so their pending work is applied
        // in the same pass.
        executeBindingsOn(toolbarBinding)
        executeBindingsOn(footerBinding)
        executeBindingsOn(mLoadingBinding!!)
    }

    /**
     * Reports pending work if this binding has any dirty bit set or any included binding has
     * pending bindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true
        }
        if (footerBinding.hasPendingBindings()) {
            return true
        }
        if (mLoadingBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * 0x200 alone is enough for a full pass because it lies in every mask. For example, 0x200 and
     * 0x308 is non-zero, so every block in executeBindings runs.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 512L
        }
        toolbarBinding.invalidateAll()
        footerBinding.invalidateAll()
        mLoadingBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the id given to updateRegistration: ids 2 to 7 are state fields, while 0 and
     * 1 go to the footer and toolbar handlers. Returning true requests a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeFooterBinding(fieldId)
            1 -> return onChangeToolbarBinding(fieldId)
            2 -> return onChangeStateIsLoading(fieldId)
            3 -> return onChangeStateShowSendButton(fieldId)
            4 -> return onChangeStateCommentText(fieldId)
            5 -> return onChangeStateIsRefreshing(fieldId)
            6 -> return onChangeStateIsEmpty(fieldId)
            7 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80L
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Include table for the 14 slots. Under slot 0, the toolbar goes to slot 7 and the loading
         * layout to slot 9; under slot 2, the list footer goes to slot 8.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(14)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val rootLayouts = arrayOf("layout_navigation_toolbar", "layout_loading_progress")
            sIncludes.setIncludes(0, rootLayouts, intArrayOf(7, 9), intArrayOf(R.layout.layout_navigation_toolbar, R.layout.layout_loading_progress))
            val footerLayouts = arrayOf("layout_list_footer_loading")
            sIncludes.setIncludes(2, footerLayouts, intArrayOf(8), intArrayOf(R.layout.layout_list_footer_loading))
            // Views that have ids but no binding expressions get these fixed slots, which match
            // the indices read in the constructor.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.emptyView, 6)
            sViewsWithIds.put(R.id.divider, 10)
            sViewsWithIds.put(R.id.recyclerView, 11)
            sViewsWithIds.put(R.id.ct_reply, 12)
            sViewsWithIds.put(R.id.v_line, 13)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as ReviewListViewModel?)
            else -> return false
        }
        return true
    }
}
