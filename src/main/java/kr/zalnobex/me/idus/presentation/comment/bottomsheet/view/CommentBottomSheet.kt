package kr.zalnobex.me.idus.presentation.comment.bottomsheet.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

import app.binding2.ConstraintBinding2
import app.binding2.ListScreenBinding2
import app.model.IntentLauncher
import keyboard.KeyboardUtils
import app.pointhistory.FactorySupplier
import app.util3.toBooleanOrFalse
import factory.createViewModelFactory
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import androidx.core.view.WindowCompat
import factory.CommentFactories.ViewModelFactory
import callback.Callback
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import sheet.CommentDismissListener
import sheet.CommentShowListener
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import comment.CommentEvent
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import comment.bottomsheet.event.CommentBottomSheetEvent
import viewstate2.ResultState
import app.util3.ConsumableEvent
import app.model.RecyclerViewScrollUtils
import app.model.vibrate
import app.userinfo.ui.DialogActionListener
import commentactions.EventClickListener
import itemmodels.ItemInfoModel
import app.category.recent.DismissClickListener
import viewevent.ViewEvent as ScreenEvent

/**
 * Bottom sheet listing comments; an edit dialog with the input field opens over it at start unless
 * the arguments say otherwise.
 */
class CommentBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var modelFactory: ViewModelFactory

    lateinit var adapterFactory: CommentBottomSheetViewModel.Factory

    lateinit var binding: ListScreenBinding2

    /**
     * Lazy so the injected modelFactory, set in onAttach, is ready before the first access in
     * onCreateView.
     */
    internal val viewModel by lazy {
        // The view model is built by the injected assisted factory from the sheet's arguments, then kept
        // in the sheet's store.
        ViewModelProvider(
            viewModelStore,
            createViewModelFactory(
                adapterFactory.create(
                    commentDelegate.value, keyboardDelegate.value, scrollDelegate.value, layoutDelegate.value,
                    replyDelegate.value, onDismissCallback, sheetDelegate.value
                )
            ),
            defaultViewModelCreationExtras
        )[CommentBottomSheetViewModel::class.java]
    }
    private var dialog: AlertDialog? = null
    internal var peekHeight: Int? = null
    var editText: AppCompatEditText? = null

    // params: the keys the callers put (PrineLorDetailActivity.showCommentBottomSheet) and the other
    // readers of this sheet use (LambdaDispatcher 18, LazyFactory 10, ScreenProvider 12, ItemProvider 20,
    // ScreenActionLambda 16); a missing or unknown page name / content type falls back as in the v2 twin.
    private val titleDelegate = lazy {
        try { PageName.valueOf(arguments?.getString("key_page_name")!!) } catch (e: Exception) { PageName.artist_story_detail }
    }
    val commentDelegate = lazy { arguments?.getString("key_target_id").orEmpty() }
    val keyboardDelegate = lazy {
        arguments?.getString("key_content_type")?.let { runCatching { ContentType.valueOf(it) }.getOrNull() }
            ?: ContentType.ARTIST_FEED
    }

    /**
     * The write-comment flag the caller puts (ScreenProvider kind 12): the edit dialog opens at start.
     */
    private val showKeyboardOnStart = lazy {
        arguments?.getBoolean("key_write_comment").toBooleanOrFalse()
    }

    val scrollDelegate = lazy { arguments?.getInt("key_show_more_comment_id") }
    val layoutDelegate = lazy { arguments?.getInt("key_show_comment_id") }
    val replyDelegate = lazy { arguments?.getInt("key_write_reply_target_id") }
    // The sheet's log service (ActionDispatcher kind 17): view lifecycle, target id, page name.
    val sheetDelegate = lazy { modelFactory.create(viewLifecycleOwner, commentDelegate.value, titleDelegate.value) }

    internal val commentAdapter = CommentBottomSheetAdapter()
    /**
     * Placeholder callbacks so dismiss and submit can run before a caller sets its own.
     */
    @Suppress("UNCHECKED_CAST")
    var onDismissCallback: () -> Unit = FactorySupplier(4) as () -> Unit
    var onTextSubmitListener: Callback<in String, Unit> = {}
    /** Set by the caller to open the profile of a comment's writer; does nothing until set. */
    var onProfileClick: (ItemInfoModel) -> Unit = {}

    // region lifecycle
    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach so the fields exist when the fragment restores
        // state.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Window height is read here, while the activity is attached, and kept in peekHeight.
        with(requireActivity()) { peekHeight = IntentLauncher.getWindowSize(this).height }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before onCreateDialog builds the dialog, or the theme
        // is ignored.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
            .apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                // Transparent status bar so the sheet's dim does not leave a coloured strip behind
                // it.
                window?.statusBarColor = Color.TRANSPARENT
                setOnShowListener(CommentShowListener(this@CommentBottomSheet))
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListScreenBinding2.inflate(layoutInflater)
        with(viewModel) {
            // A login requirement from the view model closes the sheet.
            loginCallback = { dismiss() }
            binding.setModel(this)
        }
        binding.recyclerList.apply {
            adapter = this@CommentBottomSheet.commentAdapter
            // The view model's scroll listener receives list scroll events, for example to load
            // more items.
            addOnScrollListener(viewModel.updateTask)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // After returning to the screen, the keyboard reopens only if the edit dialog is still
        // showing.
        if (dialog?.isShowing == true) {
            dialog?.findViewById<EditText>(R.id.et_input_comment)?.let {
                KeyboardUtils.showKeyboard(requireContext(), it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.entityEvents.uiEvent.observe(this) { onCommentEvent(it) }
        viewModel.entityEvents.stateEvent.observe(this) { onCommentState(it) }
        // No separate error stream: the view model posts its errors (ArtistFollowAction) on stateEvent, read by kind 20.

        // Observers are registered first so the first load's state and events are not missed.
        viewModel.reload()

        // Deferred to a lifecycle coroutine so the dialog opens after the sheet's view is laid
        // out and the sheet is shown (resumed): the editor stands over the sheet.
        lifecycleScope.launchWhenResumed {
            if (showKeyboardOnStart.value) showEditDialog()
        }
    }
    // endregion

    private fun showEditDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("")
        val dialogBinding = ConstraintBinding2.inflate(layoutInflater)
        dialogBinding.setViewModel(viewModel)
        editText = dialogBinding.actionBar.editText
        // The view model holds no focus listener for the input, so none is set.
        // The keyboard is requested in a later coroutine step, once the dialog window exists and
        // can take focus.
        lifecycleScope.launch {
            KeyboardUtils.showKeyboard(requireContext(), dialogBinding.actionBar.editText)
        }
        builder.setView(dialogBinding.root)
        builder.setCancelable(true)
        // The key listener decides how back and other keys close the dialog.
        builder.setOnKeyListener(CommentDismissListener(this@CommentBottomSheet))
        dialog = builder.show()
        // The window is only available after show(), so its layout is adjusted after showing.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // From Android R, the window is drawn edge to edge so insets such as the keyboard can
            // be handled manually.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(this, false)
            }
        }
    }

    private fun onCommentState(value: ConsumableEvent<*>?) {
        val event = value ?: return
        // The sheet's VM posts its list results, input reset and errors (postError) on stateEvent.
        val state = event.getContentIfNotHandled() ?: return
        val sheet = this
        when (state) {
            is ResultState.ItemsLoaded -> {
                // A fresh copy of the items is submitted so the list adapter sees a new
                // list instance and diffs it, even if the source list was changed in
                // place.
                sheet.commentAdapter.updateItems(state.items.toList())
            }
            is CommentEvent.SubmitSuccess -> {
                // A short 70 ms vibration confirms a successful submit.
                sheet.requireContext().vibrate(70L)
            }
            // CloseSelf / DismissDialog / SubmitError: not handled, the sheet's VM posts none of them.
            is CommentBottomSheetEvent.InputReset -> {
                sheet.editText?.text?.clear()
            }
            // A reply target was set (a comment's Reply): the editor, where the reply is written, opens unless it is open.
            is CommentBottomSheetEvent.Failure -> if (sheet.dialog?.isShowing != true) sheet.showEditDialog()
            is ResultState.PageSelected -> {
                // Scrolls smoothly to the selected page with an offset of 3.
                RecyclerViewScrollUtils.smoothScrollToPositionWithOffset(sheet.binding.recyclerList, state.page, 3)
            }
            is ArtistFollowAction -> ErrorDialogs.showError(sheet.requireContext(), state)
            else -> Unit
        }
    }

    private fun onCommentEvent(value: Any?) {
        val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
        // The rows' taps (ItemEvent: Reply, empathy) and the sort travel on the same stream: the view model handles them.
        val event = content as? ScreenEvent ?: return
        val sheet = this
        when (event) {
            is CommentEvent.MoreReply.Toggle -> {
                val viewModel = sheet.viewModel
                val item = event.item
                val replies = item.replies
                // Collapse the expanded replies once every page has been loaded, otherwise load more
                if (replies.isNotEmpty() && item.nextCursor == null) {
                    // The hidden count is recorded before clearing, so the collapsed item
                    // can show how many replies are hidden.
                    item.hiddenCount = replies.size
                    val items = viewModel.items
                    // The replies are removed from the flat list before the list is
                    // cleared, so identical instances are matched.
                    items.removeAll(replies)
                    val replyMap = viewModel.replyMap
                    val commentId = item.commentId
                    if (replyMap[commentId] != null) {
                        replyMap.remove(commentId)
                    }
                    replies.clear()
                    item.nextCursor = null
                    item.notifyChange()
                    // The updated list is emitted so the view redraws without the replies.
                    viewModel.onEntityAdded(ResultState.ItemsLoaded(items))
                } else {
                    viewModel.loadMoreReplies(item)
                }
            }
            is CommentEvent.Delete.Comment -> {
                // Pinned comments get a different confirmation text.
                val message = if (event.comment.isPinned) {
                    sheet.getString(R.string.delete_pinned_comment)
                } else {
                    sheet.getString(R.string.id_077_ReplyDelete)
                }
                val context = sheet.requireContext()
                val builder = AlertDialog.Builder(context)
                builder.setMessage(message)
                builder.setNegativeButton(R.string.id_001_cancle1, DismissClickListener(2))
                builder.setPositiveButton(R.string.str_delete, DialogConfirmListener(sheet, 1, event))
                builder.create()
                builder.show()
            }
            is CommentEvent.Delete.Reply -> {
                val context = sheet.requireContext()
                val builder = AlertDialog.Builder(context)
                builder.setMessage(R.string.delete_reply_message)
                builder.setNegativeButton(R.string.id_001_cancle1, DialogActionListener(5, sheet))
                builder.setPositiveButton(R.string.str_delete, EventClickListener(sheet, 3, event))
                builder.create()
                builder.show()
            }
            is CommentEvent.OpenProfile -> {
                sheet.onProfileClick.invoke(event.user)
            }
            // The editor's submit (CommentWriteBinding): the keyboard closes while the comment is sent.
            is CommentEvent.Submit -> sheet.editText?.let { KeyboardUtils.hideKeyboard(it) }
        }
    }
}
