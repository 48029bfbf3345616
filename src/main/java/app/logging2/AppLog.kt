/*
 * Routes app logging through Timber and crash reporting through Firebase Crashlytics, behind
 * static entry points that Java callers can use. The level methods d, i, w, e and logVerbose set a
 * one-shot Timber tag when one is given and then log. report logs a throwable and records it as a
 * non-fatal, and most of the throwable-taking names are aliases of report or of its tagged form.
 * The nested Crash object wraps the Crashlytics instance, and Tracker, User and Analytics expose
 * its user id and custom keys again under other names.
 */
package app.logging2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber as Logger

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
        // Timber.tag applies only to the next log call on this thread, so it must come right
        // before the log it labels.
        tag?.let { Logger.tag(it) }
        Logger.d(message)
    }

    @JvmStatic
    fun i(message: String?) {
        Logger.i(message)
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        tag?.let { Logger.tag(it) }
        Logger.i(message)
    }

    @JvmStatic
    fun e(tag: String, throwable: Throwable) {
        tag?.let { Logger.tag(it) }
        Logger.e(throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        Logger.e(throwable)
    }

    @JvmStatic
    fun w(tag: String?, message: String?) {
        tag?.let { Logger.tag(it) }
        Logger.w(message)
    }

    object Crash {

        @JvmStatic
        fun recordException(throwable: Throwable?) {
            // A null throwable is dropped, so callers can pass a possibly-null error straight
            // through.
            if (throwable != null) FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        @JvmStatic
        fun log(message: String?) {
            if (message != null) FirebaseCrashlytics.getInstance().log(message)
        }

        @JvmStatic
        fun setCustomKey(key: String?, value: Boolean) {
            // The Boolean is passed in string form, so Crashlytics stores the key with a String
            // value of true or false.
            FirebaseCrashlytics.getInstance().setCustomKey(key ?: "", value.toString())
        }

        @JvmStatic
        fun setUserId(id: String?) {
            val value = id ?: ""
            // The crash SDK keeps the id and writes it on its own worker.
            FirebaseCrashlytics.getInstance().setUserId(value)
        }
    }

    /** Reports a caught throwable to the crash SDK as a non-fatal, after logging it. */
    @JvmStatic
    fun report(throwable: Throwable?) {
        // A null throwable returns before either sink is touched, so nothing is logged or
        // recorded.
        if (throwable == null) return
        Logger.e(throwable)
        Crash.recordException(throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable?) = report(throwable)

    @JvmStatic
    fun logError(tag: String?, throwable: Throwable?) = logErrorTagged(tag, throwable)

    @JvmStatic
    fun logErrorTagged(tag: String?, throwable: Throwable?) {
        // The null check comes before tagging, because a tag left pending would label whatever log
        // runs next on this thread.
        if (throwable == null) return
        tag?.let { Logger.tag(it) }
        // report's Timber.e call uses up the pending tag; the Crashlytics record carries no tag.
        report(throwable)
    }

    @JvmStatic
    fun log(throwable: Throwable?) = report(throwable)

    @JvmStatic
    fun logException(throwable: Throwable?) = report(throwable)

    @JvmStatic
    fun logException(tag: String?, throwable: Throwable?) = logErrorTagged(tag, throwable)

    @JvmStatic
    fun logThrowable(throwable: Throwable?) = report(throwable)

    @JvmStatic
    fun recordException(throwable: Throwable?) = report(throwable)

    @JvmStatic
    fun record(throwable: Throwable?) = report(throwable)

    @JvmStatic
    fun nonFatal(throwable: Throwable?) = report(throwable)

    @JvmStatic
    fun exception(throwable: Throwable?) = report(throwable)

    @JvmStatic
    fun error(throwable: Throwable?) = report(throwable)

    @JvmStatic
    fun error(tag: String?, throwable: Throwable?) = logErrorTagged(tag, throwable)

    /**
     * Logs the message even when throwable is null, while Crash.recordException skips a null
     * throwable.
     */
    @JvmStatic
    fun e(throwable: Throwable?, message: String?) {
        Logger.e(throwable, message)
        Crash.recordException(throwable)
    }

    /** An error message with no throwable: logged, and kept in the crash SDK's log. */
    @JvmStatic
    fun error(message: String?) {
        Logger.e(message)
        Crash.log(message)
    }

    /**
     * Unlike i, this also writes the message to the Crashlytics log, which is attached to later
     * crash reports.
     */
    @JvmStatic
    fun logMessage(message: String?) {
        Logger.i(message)
        Crash.log(message)
    }

    @JvmStatic
    fun recordMessage(message: String?) = logMessage(message)

    /**
     * Logs at info level only and, unlike logMessage, does not reach Crashlytics.
     */
    @JvmStatic
    fun log(message: String?) = i(message)

    @JvmStatic
    fun log(tag: String?, message: String?) = i(tag, message)

    @JvmStatic
    fun logInfo(message: String?) = i(message)

    @JvmStatic
    fun logInfoTagged(tag: String?, message: String?) = i(tag, message)

    @JvmStatic
    fun info(tag: String?, message: String?) = i(tag, message)

    @JvmStatic
    fun logDebug(message: String?) = d(message)

    @JvmStatic
    fun debug(message: String?) = d(message)

    @JvmStatic
    fun debug(tag: String?, message: String?) = d(tag, message)

    /**
     * Verbose level is reachable only through this tagged form.
     */
    @JvmStatic
    fun logVerbose(tag: String?, message: String?) {
        tag?.let { Logger.tag(it) }
        Logger.v(message)
    }

    @JvmStatic
    fun w(message: String?) {
        Logger.w(message)
    }

    @JvmStatic
    fun logWarn(message: String?) = w(message)

    @JvmStatic
    fun logWarn(tag: String?, message: String?) = w(tag, message)

    @JvmStatic
    fun logWarnTagged(message: String?) = w(message)

    @JvmStatic
    fun logWarnTagged(tag: String?, message: String?) = w(tag, message)

    @JvmStatic
    fun warn(tag: String?, message: String?) = w(tag, message)

    /** The signed-in user's id on crash reports; null clears it. */
    @JvmStatic
    fun setUserId(id: String?) = Crash.setUserId(id)

    @JvmStatic
    fun setUser(id: String?) = Crash.setUserId(id)

    /** The same crash-report keys under the names the callers use. */
    object Tracker {
        @JvmStatic
        fun record(key: String?, value: Boolean) = Crash.setCustomKey(key, value)

        @JvmStatic
        fun setUser(id: String?) = Crash.setUserId(id)
    }

    /**
     * Both names set the Crashlytics user id; setUserProperty stores no separate property.
     */
    object User {
        @JvmStatic
        fun setId(id: String?) = Crash.setUserId(id)

        @JvmStatic
        fun setUserProperty(id: String?) = Crash.setUserId(id)
    }

    /**
     * Both calls go to Crashlytics, as the user id and as a custom key.
     */
    object Analytics {
        @JvmStatic
        fun setUserProperty(id: String?) = Crash.setUserId(id)

        @JvmStatic
        fun setBooleanProperty(key: String?, value: Boolean) = Crash.setCustomKey(key, value)
    }
}
