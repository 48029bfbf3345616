/*
 * Handles navigation shared by every subclass activity. onCreate locks portrait orientation and
 * sets the layout from getLayoutResId when it is positive. onClick routes views with numeric tags
 * to back, go-to-main, exit or finish, and passes everything else to onUnhandledClick. The exit
 * and go-to-main confirmations are stored in alertDialog, which finishWithResult dismisses before
 * closing.
 */
package app.recycler

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.os.Handler
import android.view.View
import app.response.ConfirmClickListener
import app.response.NoOpDialogListener
import app.ui.dialog2.DialogClickListener

abstract class ErrorNotifier : androidx.appcompat.app.AppCompatActivity() {

    var alertDialog: androidx.appcompat.app.AlertDialog? = null
    var isClickEnabled: Boolean = false

    abstract fun getLayoutResId(): Int
    abstract fun onUnhandledClick(view: View)

    /**
     * Any open confirmation is dismissed and cleared first, so none stays showing while the
     * activity finishes.
     */
    fun finishWithResult(code: Int) {
        if (alertDialog != null) {
            alertDialog!!.dismiss()
            alertDialog = null
        }

        when (code) {
            // -9999 cancels and closes the whole task
            -9999 -> {
                setResult(Activity.RESULT_CANCELED)
                finishAffinity()
            }

            else -> {
                // Any other code becomes the result directly, e.g. 0 sets RESULT_CANCELED and -1
                // sets RESULT_OK.
                setResult(code)
                finish()
            }
        }
    }

    fun showExitDialog() {
        alertDialog = androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("프로그램종료")
                .setMessage("\n어플을 종료하시겠습니까?\n")
                .setPositiveButton("종료", ConfirmClickListener(5, this))
                .setNegativeButton("취소", NoOpDialogListener(9))
                .create()
        alertDialog?.show()
    }

    fun showGoMainDialog() {
        alertDialog = androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("메인화면으로")
                .setMessage("메인화면으로 이동하시겠습니까?")
                .setPositiveButton("이동", DialogClickListener(5, this))
                .setNegativeButton("취소", NoOpDialogListener(3))
                .create()
        alertDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A failure to lock orientation is ignored so creation continues.
        try {
            // 세로모드고정
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        } catch (e: IllegalStateException) {
        }

        // Until this point onClick ignores every click.
        isClickEnabled = true
        Handler()
        try {
            val layoutResId = getLayoutResId()
            // Zero or a negative value sets no layout here, as with DialogActivity's 0.
            if (layoutResId > 0) setContentView(layoutResId)
        } catch (e: Exception) {
        }
    }

    fun onClick(view: View){
        try {
            if (isClickEnabled) {
                // Cleared before handling so a nested click during handling is dropped; the
                // finally block restores it even when handling throws.
                isClickEnabled = false
                // Numeric view tags select a common navigation action
                if (view.tag != null && view.tag.toString().matches("^[-0-9]*$".toRegex())) {
                    // Tags such as "-" match the pattern but make toInt throw, as do digit strings
                    // beyond Int range. The catch block then sends the view to onUnhandledClick.
                    when (view.tag.toString().toInt()) {
                        77 -> onBackPressed()
                        96 -> showGoMainDialog()
                        99 -> showExitDialog()
                        88 -> finish()
                        else -> onUnhandledClick(view)
                    }
                } else {
                    onUnhandledClick(view)
                }
            }
        } catch (e: Exception) {
            onUnhandledClick(view)
        } finally {
            isClickEnabled = true
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
