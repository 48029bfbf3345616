/*
 * Shows a dismissible bottom sheet of comments for one target, configured from its arguments
 * bundle, plus an optional bottom-aligned dialog for typing a comment. Arguments feed lazy fields
 * that build the log service and then the view model, so each argument is read on first use. The
 * same view model backs the sheet's binding, the three LiveData observers and the edit dialog's
 * binding. Rows are drawn by CommentBottomSheetAdapter, and the view model's loginCallback is set
 * to dismiss the sheet.
 */
package kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.view

import a0.n1_2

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
import androidx.lifecycle.ViewModelProvider

import c0.c_2

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import databinding.BottomSheetCommentBinding
import databinding.DialogCommentEditBinding

import helper.IntentHelper

import javax.inject.Inject

import keyboard.KeyboardUtils

import kr.jalveren.iduscommon.v2.api.enums.ContentType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.log.CommentBottomSheetLogService
import kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.viewmodel.CommentBottomSheetViewModel
import kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.viewmodel.CommentBottomSheetViewModelFactory
import kr.zalnobex.me.idus.R

import m1.a1_2

import sheetlistener.BottomSheetShowListener
import app.observer.EventObserver
import sheetlistener.ItemsObserver
import app.observer.StateObserver
import sheetlistener.ViewDismissListener

import viewmodelfactory.Providers

class CommentBottomSheet : BottomSheetDialogFragment() {

    @Inject
    internal lateinit var logServiceFactory: CommentBottomSheetLogService.Factory

    @Inject
    internal lateinit var viewModelFactory: CommentBottomSheetViewModel.Factory

    lateinit var binding: BottomSheetCommentBinding

    /**
     * Holds the edit dialog from the latest showEditDialog call; it stays null until that dialog
     * is first shown.
     */
    private var dialog: AlertDialog? = null

    private var commentEditText: AppCompatEditText? = null

    /**
     * A missing argument throws on !! and an unknown name throws from valueOf; both fall back to
     * artist_story_detail. The same pattern defaults contentType to ARTIST_FEED.
     */
    private val pageName: PageName by lazy {
        arguments?.getString("key_page_name").let {
            try {
                PageName.valueOf(it!!)
            } catch (e: Exception) {
                PageName.artist_story_detail
            }
        }
    }
    private val targetId by lazy { arguments?.getString("key_target_id").orEmpty() }

    private val contentType by lazy {
        arguments?.getString("key_content_type").let {
            try {
                ContentType.valueOf(it!!)
            } catch (e: Exception) {
                ContentType.ARTIST_FEED
            }
        }
    }
    private val isWriteComment by lazy { y8.a_2.I(arguments?.getBoolean("key_write_comment")) }
    /**
     * Bundle.getInt returns 0 for an absent key, so these three ids are null only when there are
     * no arguments at all.
     */
    private val showMoreCommentId by lazy { arguments?.getInt("key_show_more_comment_id") }
    private val showCommentId by lazy { arguments?.getInt("key_show_comment_id") }
    private val replyTargetCommentId by lazy { arguments?.getInt("key_write_reply_target_id") }

    /**
     * Needs targetId and pageName, and is itself needed by the view model, so touching viewModel
     * builds this first.
     */
    private val logService: CommentBottomSheetLogService by lazy {
        logServiceFactory.create(w(), targetId, pageName)
    }

    /**
     * The view model is constructed before ViewModelProvider is asked, using moveToLoginCall as it
     * is at that moment. A lambda assigned to moveToLoginCall after onCreateView never reaches it.
     */
    private val viewModel by lazy {
        // Fails with a ClassCastException unless the injected factory is a
        // CommentBottomSheetViewModelFactory, because its repositories are read directly.
        val factory = viewModelFactory as CommentBottomSheetViewModelFactory
        ViewModelProvider(
            this,
            Providers.factoryOf(
                CommentBottomSheetViewModel(
                    targetId = targetId,
                    contentType = contentType,
                    showMoreCommentId = showMoreCommentId,
                    showCommentId = showCommentId,
                    replyTargetCommentId = replyTargetCommentId,
                    moveToLoginCall = moveToLoginCall,
                    logService = logService,
                    commentRepository = factory.commentRepository.get(),
                    userRepository = factory.userRepository.get()
                )
            )
        ).get(CommentBottomSheetViewModel::class.java)
    }
    private val adapter = CommentBottomSheetAdapter()

    private val maxBottomSheetHeight by lazy {
        IntentHelper.screenSize(Y()).height
    }

    var moveToLoginCall: () -> Unit = {}

    var moveToArtistHomeCall: (String) -> Unit = {}

    override fun onAttach(context: Context) {
        c_2.v(this)
        super.onAttach(context)
    }

    override fun H(bundle: Bundle?) {
        super.H(bundle)
        k0()
    }

    /**
     * The sheet can be cancelled by back or by a tap outside, and its window gets a transparent
     * status bar.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return super.onCreateDialog(bundle).apply {
            // Casting to BottomSheetDialog throws if the base dialog is of another type.
            this as BottomSheetDialog
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setStatusBarColor(Color.TRANSPARENT)
            setOnShowListener(BottomSheetShowListener(this@CommentBottomSheet))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Inflated with the fragment's layoutInflater and no parent; the inflater argument is not
        // used.
        binding = BottomSheetCommentBinding.inflate(layoutInflater).apply {
            viewModel = this@CommentBottomSheet.viewModel.apply {
                // Setting this callback means the view model closes the whole sheet through
                // dismiss.
                loginCallback = this@CommentBottomSheet::dismiss
            }
            recyclerViewComment.apply {
                adapter = this@CommentBottomSheet.adapter
                h(this@CommentBottomSheet.viewModel.paginationTrigger)
            }
        }
        return binding.root
    }

    override fun Q() {
        super.Q()
        // Reopens the keyboard only while the edit dialog exists and is showing; with no dialog
        // this does nothing.
        dialog?.let {
            if (it.isShowing) {
                it.findViewById<EditText>(R.id.et_input_comment)?.let { editText ->
                    KeyboardUtils.showKeyboard(Z(), editText)
                }
            }
        }
    }

    override fun U(view: View) {
        // All three observers are bound to the fragment as lifecycle owner before reloadComments
        // runs.
        with(viewModel) {
            liveData.items.observe(this@CommentBottomSheet, ItemsObserver(this@CommentBottomSheet))
            val data = liveData.event()
            data.observe(this@CommentBottomSheet, EventObserver(this@CommentBottomSheet))
            liveData.state.observe(this@CommentBottomSheet, StateObserver(this@CommentBottomSheet))
            reloadComments()
        }

        n1_2.q(this).d {
            // isWriteComment comes from y8.a_2.I applied to the nullable key_write_comment value.
            if (isWriteComment) {
                showEditDialog()
            }
        }
    }

    /**
     * Each call builds a new dialog and overwrites the stored reference to the previous one.
     */
    private fun showEditDialog() {
        dialog = AlertDialog.Builder(Z()).apply {
            setTitle("")
            with(DialogCommentEditBinding.inflate(layoutInflater)) {
                vm = viewModel
                // The input field is kept in commentEditText and reports focus changes to the view
                // model.
                commentInputLayout.etInputComment.also { editText ->
                    this@CommentBottomSheet.commentEditText = editText
                    editText.onFocusChangeListener = viewModel.inputFocusChangeListener
                    n1_2.q(this@CommentBottomSheet).d {
                        KeyboardUtils.showKeyboard(Z(), commentInputLayout.etInputComment)
                    }
                }
                setView(root)
            }
            setCancelable(true)
            setOnDismissListener(ViewDismissListener(this@CommentBottomSheet))
        }.show().apply {
            // These window settings apply to the dialog returned by show(): bottom gravity,
            // transparent background, full width and content height.
            window?.apply {
                setGravity(Gravity.BOTTOM)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // a1_2.a is called only on API 30 (R) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    a1_2.a(this, false)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
