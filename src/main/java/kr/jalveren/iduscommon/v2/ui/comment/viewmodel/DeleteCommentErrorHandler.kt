/*
 * Shows the id_055_deleteEr1 string as a toast through the model's navigator for any Throwable,
 * ignoring its details.
 */
package kr.jalveren.iduscommon.v2.ui.comment.viewmodel

import kr.zalnobex.me.idus.R

class DeleteCommentErrorHandler(private val model: CommentViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        model.navigator.showToast(model.resource.getString(R.string.id_055_deleteEr1))
    }
}
