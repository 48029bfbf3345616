/*
 * Launches a ready-made Intent unchanged and wraps the result code and the returned Intent, which
 * may be null, in an ActivityResult.
 */
package app.contract

import android.content.Context
import android.content.Intent

import intent.sender.ActivityResult

class PassThroughContract() : ResultContract<Intent, ActivityResult>() {
    
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }
    
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
