package base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Base of the app's screens.
 *
 * Members are injected through dagger.android before the activity is created: the injector that
 * the application holds for this class sets the fields, [androidInjector] among them, which then
 * injects the fragments this activity hosts.
 *
 * Screens either build their own (data-bound) layout after `super.onCreate`, or name a layout in
 * [getLayoutResId] / [getLayoutId], which `onCreate` then sets as the content view; 0 means there
 * is no layout to set. Views that route clicks here (`setOnClickListener(activity)`) reach
 * [handleClick], at most once per [CLICK_INTERVAL_MS].
 */
abstract class BaseActivity : AppCompatActivity(), HasAndroidInjector, View.OnClickListener {

    /**
     * Set by this activity's injector; a plain field, so that Java screens keep their own
     * getAndroidInjector().
     */
    @JvmField
    @Inject
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    /**
     * Subscriptions that live as long as the screen; disposed in onDestroy.
     */
    val compositeDisposable = CompositeDisposable()

    private var loadingDialog: Dialog? = null

    private var lastClickTime = 0L

    override fun androidInjector(): AndroidInjector<Any> =
        checkNotNull(androidInjector) { "${javaClass.simpleName} has not been injected" }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectMembers()
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            setContentView(layoutId)
        }
    }

    /**
     * Asks the application's injector to inject this activity. An application that holds no
     * injector (a bare test application) leaves the fields as they are, and so does a screen that the
     * graph binds no injector for (it has no members to inject).
     */
    private fun injectMembers() {
        val owner = application as? HasAndroidInjector ?: return
        injectInto(owner.androidInjector(), this)
    }

    /**
     * Layout set as the content view in onCreate; 0 sets none.
     */
    @LayoutRes
    open fun getLayoutResId(): Int = 0

    /**
     * Layout set as the content view in onCreate; defaults to [getLayoutResId].
     */
    @LayoutRes
    open fun getLayoutId(): Int = getLayoutResId()

    /**
     * Forwards a click to [handleClick]; a second click within [CLICK_INTERVAL_MS] is dropped so a
     * double tap does not act twice.
     */
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return
        }
        lastClickTime = now
        handleClick(view)
    }

    /**
     * Handles a click routed through [onClick]. Screens that route clicks here override it; a click
     * that reaches the base is only logged.
     */
    open fun handleClick(view: View) {
        Log.d(TAG, "Unhandled click on view ${view.id} in ${javaClass.simpleName}")
    }

    open fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a non-cancelable progress overlay; calling it while one is showing does nothing.
     */
    open fun showLoading() {
        if (isFinishing || loadingDialog?.isShowing == true) {
            return
        }
        loadingDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }
    }

    open fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        // A dialog still showing would leak the window of the destroyed activity.
        hideLoading()
        compositeDisposable.dispose()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "BaseActivity"

        const val CLICK_INTERVAL_MS = 500L
    }
}

/** Injects [target] when [injector] binds its class; a dispatching injector with no factory for it leaves it as is. */
@Suppress("UNCHECKED_CAST")
internal fun injectInto(injector: AndroidInjector<*>, target: Any) {
    if (injector is DispatchingAndroidInjector<*>) {
        (injector as DispatchingAndroidInjector<Any>).maybeInject(target)
    } else {
        (injector as AndroidInjector<Any>).inject(target)
    }
}
