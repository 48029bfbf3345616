/*
 * Two-step contract for getting a typed result from an activity: build an Intent from a typed
 * input, then turn the result code and the returned Intent into a typed output.
 */
package app.contract

import android.content.Context
import android.content.Intent

import java.io.Serializable

abstract class ResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(context: Context, input: I): SyncResult<O>? {
        return null
    }

    class SyncResult<T>(
        val value: Serializable
    )
}
