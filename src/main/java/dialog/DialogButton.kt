/*
 * Pairs a dialog button's label, plain or styled, with its click listener.
 */
package dialog

import android.content.DialogInterface

class DialogButton(
    val label: CharSequence,
    val listener: DialogInterface.OnClickListener
)
