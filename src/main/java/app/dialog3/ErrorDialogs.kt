/*
 * Turns the error on an ArtistFollowAction into a one-button message dialog: the message comes
 * from the exception when it has one, otherwise from a string resource chosen by exception type.
 * Both the button and cancellation hand the action back, through DialogCallback and
 * DismissCallback, and display goes through DialogUtils.
 */
package app.dialog3

import android.content.Context
import app.collect.DialogUtils
import app.dispatch.DialogCallback
import app.model.DismissCallback
import app.result5.ArtistFollowAction
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.exception.AppException
import kr.zalnobex.me.idus.common.exception.ConnectivityException
import kr.zalnobex.me.idus.common.exception.InternalServerException

object ErrorDialogs {

    fun showError(context: Context, action: ArtistFollowAction) {
        val consumeAction = action
        val error = consumeAction.error

        // The first matching branch wins; an InternalServerException with an empty message shows
        // idEr_003_NetDesc2, while any type outside these branches always shows idEr_Default_Error
        // even when it carries a message.
        var errorMessage = when (error) {
            is InternalServerException -> {
                if (error.message.isNullOrEmpty()) {
                    context.getString(R.string.idEr_003_NetDesc2)
                } else {
                    error.message
                }
            }
            is ConnectivityException -> {
                if (error.message.isNullOrEmpty()) {
                    context.getString(R.string.idEr_Default_Error)
                } else {
                    error.message
                }
            }
            is AppException -> {
                if (error.message.isNullOrEmpty()) {
                    context.getString(R.string.idEr_App_Failure)
                } else {
                    error.message
                }
            }
            else -> {
                context.getString(R.string.idEr_Default_Error)
            }
        }

        // errorMessage is inferred as nullable, and contentBody needs a non-null value, so null
        // becomes an empty string.
        if (errorMessage == null)
            errorMessage = ""

        // Only thirdAction is supplied, so the second button's click passes no caller action.
        val errorDialog = CommonDialog(
            context,
            contentBody = errorMessage,
            showFirstFlag = true,
            fifthLabel = context.getString(R.string.id_000_ok1),
            thirdAction = DialogCallback(consumeAction, 7, context),
            showSecondFlag = false
        ).apply {
            // Back press or an outside tap goes through DismissCallback, so cancelling also
            // reports back on the action, not just the button.
            setOnCancelListener(DismissCallback(consumeAction, context, 1))
        }

        DialogUtils.show(errorDialog)
    }
}
