package listener

/**
 * A success callback: [onSuccess] receives the value a call delivered. app.api.holder.ResultDispatcher implements it and
 * hands the value to its ResponseHandler.
 */
interface SuccessCallback {
    fun onSuccess(value: Any)
}
