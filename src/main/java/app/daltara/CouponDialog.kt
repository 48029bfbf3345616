/*
 * Dialog subclass that only passes its context and theme upward.
 */
package app.daltara

import android.app.Dialog
import android.content.Context

class CouponDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
