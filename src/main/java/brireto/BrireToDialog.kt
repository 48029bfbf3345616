/*
 * A Dialog that only passes its context and theme resource to the platform Dialog.
 */
package brireto

import android.app.Dialog
import android.content.Context

class BrireToDialog(
    context: Context,
    themeResId: Int
) : Dialog(context, themeResId)
