package common

import android.app.Activity
import base.BaseActivity

/**
 * The loading overlay of a screen built on [BaseActivity] (its showLoading / hideLoading); other activities have
 * none, so nothing is shown for them.
 */
object LoadingUtil {

    fun show(activity: Activity) {
        (activity as? BaseActivity)?.showLoading()
    }

    fun hide(activity: Activity) {
        (activity as? BaseActivity)?.hideLoading()
    }
}
