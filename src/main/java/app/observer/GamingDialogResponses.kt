package app.observer

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphResponse

/**
 * The cloud-gaming dialogs (context choose, create and switch) keep their result callback in a
 * private field. This takes the step their own response handler takes: an error response reaches
 * onError with the error message, any other response reaches onSuccess with the dialog's Result
 * built by [result]. Without a registered callback the response is dropped.
 */
internal fun <R> deliverGamingDialogResponse(dialog: Any, response: GraphResponse, result: (GraphResponse) -> R) {
    val field = dialog.javaClass.getDeclaredField("callback")
    field.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    val callback = field.get(dialog) as FacebookCallback<R>? ?: return
    val error = response.error
    if (error != null) {
        callback.onError(FacebookException(error.errorMessage))
    } else {
        callback.onSuccess(result(response))
    }
}
