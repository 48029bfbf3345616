/*
 * Receives either an ad to display or an error message.
 */
package app.comment.state

import com.google.android.gms.internal.ads.mk1

interface AdView {
    fun showAd(ad: mk1)
    fun showError(message: String)
}
