/*
 * Data-binding adapters for the comment screen. bindCommentItems flattens comment responses into a
 * header row followed by each comment and its replies. It diffs these rows against the adapter's
 * current rows, dispatches the changes, and then sets a reply-count callback on the adapter's view
 * model; that callback scrolls after a delay chosen by the comment position. setProfileImage
 * either loads the session user's profile image or hides the view.
 */
@file:JvmName("CommentBindingAdapterKt")

package kr.jalveren.iduscommon.v2.ui.comment.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import user.session.UserSession
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentInfo
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentPosition
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentResponse
import kr.jalveren.iduscommon.v2.ui.comment.views.CommentWithNestedScrollView
import kr.jalveren.iduscommon.v2.util.ImageUtil
import kr.zalnobex.me.idus.R
import xs.CommentAdapter
import xs.CommentDiffCallback
import xs.NestedScrollRunnable

@BindingAdapter(value = ["bindCommentItems", "bindCommentPosition"], requireAll = true)
fun RecyclerView.bindCommentItems(items: List<Any>?, position: CommentPosition?) {
    // Null items leave the list unchanged, and a RecyclerView whose adapter is not a
    // CommentAdapter is skipped.
    items ?: return
    val adapter = adapter as? CommentAdapter ?: return
    when (position) {
        CommentPosition.EDU,
        CommentPosition.LECTURE,
        CommentPosition.EDU_REVIEW,
        CommentPosition.LECTURE_REVIEW -> {
            // For these four positions item animations are turned off; any other position keeps
            // its current animator.
            itemAnimator = null
        }
    }
    val newList = mutableListOf<Triple<CommentInfo, Any?, CommentResponse?>>().apply {
        add(Triple(CommentInfo.HEADER,null,null))
        items.forEach { item ->
            val comment = item as CommentResponse
            add(Triple(CommentInfo.COMMENT,comment,null))
            // For example, a comment with replies [a, b] yields the rows COMMENT, REPLY a, REPLY
            // b. A comment with no replies but a firstReply yields COMMENT plus that one reply.
            // Each reply row carries its parent comment as the third element.
            if(!comment.replies.isNullOrEmpty()) {
                comment.replies?.forEach { reply -> add(Triple(CommentInfo.REPLY,reply,comment)) }
            } else {
                comment.firstReply?.let { add(Triple(CommentInfo.REPLY,it,comment)) } // 답글 중 하나의 글만 먼저 보이게
            }
        }
    }
    // The callback captures the old rows before items is replaced, so DiffUtil compares the old
    // list against the new one.
    val diffCallback = CommentDiffCallback(adapter.items, newList)
    adapter.items = newList
    DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(adapter)
    adapter.commentVm.replyCountListener = { count ->
        when (adapter.commentVm.commentPosition.value) {
            CommentPosition.PLAY -> {
                // The 200 ms delay lets the list lay out before it scrolls to the index given by
                // count.
                postDelayed({
                    smoothScrollToPosition(count)
                }, 200L)
            }
            CommentPosition.LECTURE_REVIEW,
            CommentPosition.EDU_REVIEW -> {
                rootView.findViewById<CommentWithNestedScrollView>(R.id.sv_base)?.let {
                    postDelayed(NestedScrollRunnable(it), 200L)
                }
            }
        }
    }
}

@BindingAdapter("bindProfileImage")
fun AppCompatImageView.setProfileImage(isProfileReal: Boolean) {
    if(isProfileReal) {
        val info = UserSession.getInstance().userInfo
        ImageUtil.loadImage(this, info?.profileImage, null, null, null, null, true)
    } else {
        this.visibility = View.GONE
    }
}
