/*
 * A Dialog subclass taking a theme, giving the share dialog its own type.
 */
package app.gift.contact

import android.app.Dialog
import android.content.Context

class ShareDialog(context: Context, themeId: Int) : Dialog(context, themeId)
