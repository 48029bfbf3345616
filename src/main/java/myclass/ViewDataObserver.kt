package myclass

import android.view.View
import androidx.lifecycle.Observer
import kr.jalveren.clazz.online.client.ui.myClasses.viewmodel.MyClassDetailViewModel
import kr.jalveren.clazz.online.client.ui.myClasses.views.MyClassDetailActivity
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentPosition

/**
 * The my-class detail's reaction to its loaded class: the loading state ends, the review button shows when the
 * class can be reviewed (or has a review), and the comments of this class (play) are loaded for the comment tab.
 */
class ViewDataObserver(private val activity: MyClassDetailActivity) : Observer<MyClassDetailViewModel.ViewData> {

    override fun onChanged(value: MyClassDetailViewModel.ViewData) {
        activity.getViewModel().loading.set(false)
        activity.binding.btnReply.visibility = if (value.isShowReviewButton) View.VISIBLE else View.GONE
        activity.commentViewModel.fetchComments(CommentPosition.PLAY, activity.playId)
    }
}
