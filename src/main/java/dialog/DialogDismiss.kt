package dialog

import android.app.Dialog
import app.collect.DialogUtils

/** Closes this dialog if it is showing; a dialog whose window is already gone is left alone. */
fun Dialog.dismissLambda() = DialogUtils.dismissSafely(this)
