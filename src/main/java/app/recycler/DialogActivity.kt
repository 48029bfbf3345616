/*
 * Adds a transparent, non-cancelable loading dialog, a simple error alert, and persistence of the
 * current fragment tag across recreation. Only one loading dialog is tracked: showing a new one
 * dismisses the previous one first, and dismissing clears the field. Exceptions while showing
 * either dialog are swallowed.
 */
package app.recycler

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import app.collect.DialogUtils
import app.response.SimpleDialogListener
import kr.zalnobex.me.idus.R

@Suppress("MemberVisibilityCanBePrivate")
open class DialogActivity : ErrorNotifier() {
    var loadingDialog: Dialog? = null
    var currentFragmentTag: String? = null

    override fun onUnhandledClick(view: View) {}

    override fun getLayoutResId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.run {
            // A restored bundle without the key gives an empty tag, not null.
            currentFragmentTag = getString("currentFragmentTag") ?: ""
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-empty tag is written, so an empty or null tag comes back as empty after
        // recreation.
        currentFragmentTag?.takeIf { it.isNotEmpty() }?.let {
            outState.putString("currentFragmentTag", currentFragmentTag)
        }
    }

    fun showLoadingDialog() {
        try {
            // The old dialog is dismissed and forgotten before building, so a failure below leaves
            // no stale reference behind.
            loadingDialog?.let { DialogUtils.dismissDialogSafely(it) }
            loadingDialog = null
            val dialog = Dialog(this).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.view_loading_transparent)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(false)
            }
            DialogUtils.showDialogSafely(dialog)
            // Stored only after the show call returns without throwing.
            loadingDialog = dialog
        } catch (e : Exception) {
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.let { DialogUtils.dismissDialogSafely(it) }
        loadingDialog = null
    }
    fun showErrorDialog() {
        try{
        androidx.appcompat.app.AlertDialog.Builder(this@DialogActivity).apply {
            setMessage(R.string.idEr_Error)
            setPositiveButton(
                R.string.id_000_ok1,
                SimpleDialogListener(4))
        }.create().show()
        }catch (e :Exception ){

        }
    }

    companion object {

        const val DEFAULT_CODE = 0
    }
}
