/*
 * Builds an error message from the exception inside an error state and shows it in a cancelable
 * dialog with a single OK button. Empty or null exception messages fall back to a string chosen by
 * exception type. The OK action and the cancel listener each receive the error state and this
 * context, with codes 7 and 1.
 */
@file:JvmName("ErrorDialog")

package kr.zalnobex.me.idus.common.widget.dialog

import app.dialog3.CommonDialog as MessageDialog
import app.dispatch.DialogCallback

import android.content.Context

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.exception.AppException
import kr.zalnobex.me.idus.common.exception.ConnectivityException
import kr.zalnobex.me.idus.common.exception.InternalServerException
import app.model.DismissCallback
import app.result5.ArtistFollowAction as ErrorState

fun Context.showError(
    error: ErrorState
) {
    // Branches are tested top to bottom, so the first matching type picks the fallback, and any
    // other exception type always gets the unknown-error string.
    val message = when (val e = error.error) {
        is InternalServerException -> {
            if (e.message.isNullOrEmpty()) {
                this.getString(R.string.exception_error_500)
            } else {
                e.message
            }
        }
        is ConnectivityException -> {
            if (e.message.isNullOrEmpty()) {
                this.getString(R.string.exception_error_unknown)
            } else {
                e.message
            }
        }
        is AppException -> {
            if (error.error.message.isNullOrEmpty()) {
                this.getString(R.string.exception_error_404)
            } else {
                e.message
            }
        }
        else -> {
            this.getString(R.string.exception_error_unknown)
        }
    } ?: ""
    MessageDialog(
        context = this,
        contentBody = message,
        cancelable = true,
        showFirstFlag = true,
        fifthLabel = this.getString(R.string.id_000_ok1),
        // Closes the hosting activity when the error is fatal for the screen (the action's flag)
        thirdAction = DialogCallback(error, 7, this),
        showSecondFlag = false
    )
        .also {
            // Attached before show so that cancelling also hands the error state to a callback.
            it.setOnCancelListener(
                DismissCallback(
                    error,
                    this,
                    1
                )
            )
        }
        .show()
}
