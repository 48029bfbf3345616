package app.collect

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.address3.ShippingAddressRouteModel
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute

/**
 * Showing and closing dialogs and dialog fragments. The "safely" forms do nothing when the
 * dialog's activity is finishing (or the fragment manager has saved its state) instead of failing.
 */
object DialogUtils {

    @JvmStatic
    fun show(dialog: Dialog) = dialog.show()

    @JvmStatic
    fun showDialog(dialog: Dialog) = show(dialog)

    @JvmStatic
    fun showSafely(dialog: Dialog) {
        if (!isActivityAlive(dialog)) return
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            // the activity's window went away between the check and show
        }
    }

    @JvmStatic
    fun showDialogSafely(dialog: Dialog) = showSafely(dialog)

    @JvmStatic
    fun show(fragment: DialogFragment, fragmentManager: FragmentManager, tag: String?) =
        fragment.show(fragmentManager, tag)

    @JvmStatic
    fun showFragment(fragment: DialogFragment, fragmentManager: FragmentManager, tag: String?) =
        show(fragment, fragmentManager, tag)

    @JvmStatic
    fun showDialogFragment(fragment: DialogFragment, fragmentManager: FragmentManager, tag: String?) =
        show(fragment, fragmentManager, tag)

    @JvmStatic
    fun showSafely(fragment: DialogFragment, fragmentManager: FragmentManager, tag: String?) {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        fragment.show(fragmentManager, tag)
    }

    @JvmStatic
    fun dismiss(dialog: Dialog) = dialog.dismiss()

    @JvmStatic
    fun dismissDialog(dialog: Dialog) = dismiss(dialog)

    @JvmStatic
    fun dismiss(fragment: DialogFragment) = fragment.dismiss()

    /** Closes a dialog that is showing; a dialog whose window is already gone is left alone. */
    @JvmStatic
    fun dismissSafely(dialog: Dialog) {
        if (!dialog.isShowing) return
        try {
            dialog.dismiss()
        } catch (e: IllegalArgumentException) {
            // the window was already detached from the window manager
        }
    }

    @JvmStatic
    fun dismissDialogSafely(dialog: Dialog) = dismissSafely(dialog)

    /** Closes a dialog fragment that is added, also after its activity saved its state. */
    @JvmStatic
    fun dismissSafely(fragment: DialogFragment) {
        if (fragment.isAdded) fragment.dismissAllowingStateLoss()
    }

    /** A sheet hidden by a swipe closes its dialog. */
    @JvmStatic
    fun hide(dialog: Dialog) = dismissSafely(dialog)

    private fun isActivityAlive(dialog: Dialog): Boolean {
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        val activity = context as? Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    /** The route model handed to the address screens for [route], with no checkout behind it. */
    @JvmStatic
    fun toRouteModel(route: ShippingAddressRoute): ShippingAddressRouteModel =
        ShippingAddressRouteModel(route, null, null)
}
