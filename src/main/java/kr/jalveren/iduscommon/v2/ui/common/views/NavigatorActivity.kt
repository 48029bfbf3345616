/*
 * Implements Navigator on BaseActivity with AlertDialogs, toasts and the Activity Result API.
 * launch and launchWithIntent turn a Page into a class and go through startForResult. That method
 * keeps one pending subject at a time, which the registered launcher feeds and completes. The
 * activity also finishes itself on a FinishActivity bus event. onDestroy completes any open
 * request and drops that subscription.
 */
package kr.jalveren.iduscommon.v2.ui.common.views

import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import base.BaseActivity
import io.reactivex.subjects.PublishSubject
import kr.jalveren.iduscommon.v2.ui.checkout.views.CouponDialog
import kr.zalnobex.me.idus.R
import sale.bus.EventBus as RxBus
import rxevent.RxBusEvent

open class NavigatorActivity : BaseActivity(), Navigator {

    /**
     * Only the latest request is kept, so a newer startForResult call replaces an older subject
     * and the older one can no longer get a result.
     */
    private var pendingResult: PublishSubject<Intent>? = null

    /**
     * Subscribes while the activity is being constructed, so a FinishActivity event posted during
     * its life finishes it. The subscription is disposed in onDestroy.
     */
    private val finishDisposable = RxBus.listen(RxBusEvent.FinishActivity::class.java).subscribe { finish() }

    // Forwards the returned data to the subject handed out by startForResult
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            pendingResult?.run {
                // A result with no data still completes the subject, but nothing is emitted.
                result.data?.let { onNext(it) }
                onComplete()
            }
        }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun showAlert(message: String?, listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(this).apply {
            // The message is wrapped in line breaks, and a null message becomes only the two line
            // breaks.
            setMessage(StringBuilder()
                .append("\n")
                .append(message.orEmpty())
                .append("\n")
                .toString()
            )
            setPositiveButton(getString(R.string.id_000_ok1)) { dialog, which -> listener?.onClick(dialog, which) }
            setOnCancelListener { dialog -> dialog.dismiss() }
            create()
            show()
        }
    }

    override fun showConfirm(message: String, listener: DialogInterface.OnClickListener?) {
        showConfirmWith(message, getString(R.string.id_000_ok1), listener)
    }

    override fun showConfirmWith(message: String, posText: String?, listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(this).apply {
            setMessage(StringBuilder()
                .append("\n")
                .append(message)
                .append("\n")
                .toString()
            )
            setPositiveButton(posText) { dialog, which -> listener?.onClick(dialog, which) }
            // The negative button only dismisses, so the listener is never told about it.
            setNegativeButton(getString(R.string.id_001_cancle1)) { dialog, _ -> dialog.dismiss() }
            // Back press or an outside touch also just dismisses, without calling the listener.
            setOnCancelListener(DialogInterface::dismiss)
            create()
            show()
        }
    }

    override fun showCouponDialog(dialog: CouponDialog) {
        dialog.show(supportFragmentManager, "coupons")
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The launcher is registered as a field initializer, before the activity starts, as the
     * Activity Result API requires.
     */
    @MainThread
    override fun startForResult(intent: Intent): PublishSubject<Intent> {
        // A previous request that is still observed never got its result
        pendingResult?.takeIf { it.hasObservers() }?.onError(Throwable("It didn't receive activity's results."))

        // The subject is stored before launching so that the result callback finds it.
        return PublishSubject.create<Intent>().also {
            pendingResult = it
            launcher.launch(intent)
        }
    }

    override fun launchWithIntent(page: Navigator.Page, intent: Intent): PublishSubject<Intent> {
        // Class.forName throws ClassNotFoundException when the page's class is not present.
        return startForResult(intent.setClass(this, Class.forName(page.className)))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends a request still waiting so its subscribers are not left open; a subject that has
        // already completed is left alone.
        pendingResult?.takeIf { !it.hasComplete() }?.onComplete()
        if (!finishDisposable.isDisposed) {
            finishDisposable.dispose()
        }
    }

    override fun launch(page: Navigator.Page): PublishSubject<Intent> {
        return launchWithIntent(page, Intent())
    }

    fun hasExtra(extraKey: String?): Boolean {
        // Returns false when there is no intent or no extras.
        return intent?.extras?.containsKey(extraKey) ?: false
    }
}
