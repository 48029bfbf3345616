package kr.zalnobex.me.idus.presentation.userinfo.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import profile.update.KeyboardType

/** Closes the screen with RESULT_OK and a result intent that [block] fills. */
fun Activity.finishWithResultOk(block: (Intent) -> Unit) {
    val data = Intent()
    block(data)
    setResult(Activity.RESULT_OK, data)
    finish()
}

/** A network failure's message in an alert with one confirm button. */
fun Activity.showNetworkError(message: String) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(R.string.id_000_ok1, null)
        .show()
}

/** [message] as a toast of [duration]. */
fun Activity.showNFIToastMessage(message: String, duration: NFIDuration) {
    Toast.makeText(this, message, duration.toastDuration).show()
}

/** Opens the log-in screen (the user info needs a signed-in user). */
fun Activity.loginFirst() {
    LogInActivity.start(this, null)
}

/**
 * Focuses the shown dialog's input, sets the keyboard [type] on it and brings up the soft keyboard with it.
 */
fun AlertDialog.showKeyboardType(type: KeyboardType) {
    val input = window?.decorView?.let { findEditText(it) } ?: return
    input.inputType = type.inputType
    input.requestFocus()
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
}

private fun findEditText(view: View): EditText? {
    if (view is EditText) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            findEditText(view.getChildAt(i))?.let { return it }
        }
    }
    return null
}
