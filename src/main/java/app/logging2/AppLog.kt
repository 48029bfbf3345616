package app.logging2

import analytics.CallableAction
import app.crash.DrawableUtils
import app.crash.store.KeyValues
import app.logging.Logger

/**
 * Static logging and crash report helpers.
 */
object AppLog {

    @JvmStatic
    fun d(message: String?) {
        Logger.d(message)
    }

    @JvmStatic
    fun d(tag: String?, message: String?) {
        // The tag is set on Logger first, then the message is logged.
        Logger.tag(tag)
        Logger.d(message)
    }

    @JvmStatic
    fun i(message: String?) {
        Logger.i(message)
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        Logger.tag(tag)
        Logger.i(message)
    }

    @JvmStatic
    fun e(tag: String, throwable: Throwable) {
        Logger.tag(tag)
        Logger.e(throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        Logger.e(throwable)
    }

    @JvmStatic
    fun w(tag: String?, message: String?) {
        Logger.tag(tag)
        Logger.w(message)
    }

    object Crash {

        @JvmStatic
        fun setCustomKey(key: String?, value: Boolean) {
            // The boolean is stored as its string form, "true" or "false".
            DrawableUtils.getInstance().core.setCustomKey(key, value.toString())
        }

        @JvmStatic
        fun setUserId(id: String?) {
            // A null id is stored as an empty string.
            val value = id ?: ""
            val userData = DrawableUtils.getInstance().core.controller.userData
            // Values are cut to at most 1024 characters
            val sanitized = KeyValues.sanitize(1024, value)
            // The lock is the userId holder itself, so the compare and the set happen as one step.
            synchronized(userData.userId) {
                val reference = userData.userId.reference
                // An unchanged id returns early, so no write task is submitted.
                if (sanitized == reference) {
                    return
                }
                userData.userId.set(sanitized, true)
            }
            // The write runs on the worker after the lock is released.
            userData.worker.submit(CallableAction(1, userData))
        }
    }
}
