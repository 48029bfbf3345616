package recommendation.engraving

import android.content.Context

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import app.bridge.ViewMappers

import app.home.survey.RecommendGroupItemViewModel

import com.google.android.gms.internal.ads.b60_2
import com.google.android.gms.internal.ads.bd1_2
import com.google.android.gms.internal.ads.br0_2
import com.google.android.gms.internal.ads.dd1_2
import com.google.android.gms.internal.ads.id1_2
import com.google.android.gms.internal.ads.j90_2
import com.google.android.gms.internal.ads.ka0_2
import com.google.android.gms.internal.ads.od0_2
import com.google.android.gms.internal.ads.wb0_2
import com.google.android.gms.internal.ads.zzegu

import java.util.ArrayDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class StateHolder : ka0_2 {
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor() {}

    // The number selects which set of values is created.
    constructor(i: Int) {
        // Value 4 creates a deque and a single-thread executor; 7 creates two string fields and an
        // int field; any other value creates three false booleans.
        when (i) {
            4 -> {
                this.secondary = ArrayDeque<Any>()
                this.tertiary = null
                this.primary = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
            }
            7 -> {
                this.primary = ObservableField<String>("")
                this.secondary = ObservableInt(0)
                this.tertiary = ObservableField<String>("")
            }
            else -> {
                // This field is created and then discarded; none of the three slots holds it.
                ObservableField<String>("")
                this.primary = ObservableBoolean(false)
                this.secondary = ObservableBoolean(false)
                this.tertiary = ObservableBoolean(false)
            }
        }
    }

    constructor(primaryValue: id1_2, secondaryValue: bd1_2, adUnitId: String?) {
        this.primary = primaryValue
        this.secondary = secondaryValue
        // A null unit id falls back to this fixed adapter class name.
        this.tertiary = adUnitId ?: "com.google.ads.mediation.admob.AdMobAdapter"
    }

    constructor(primaryValue: Any?, secondaryValue: Any?, tertiaryValue: Any?) {
        this.primary = primaryValue
        this.secondary = secondaryValue
        this.tertiary = tertiaryValue
    }

    /**
     * The slots must hold br0_2, j90_2 and b60_2 in that order, or these casts throw.
     */
    override fun B0(description: String?, errorCode: Int, failingUrl: String?, success: Boolean) {
        val request: br0_2 = primary as br0_2
        val webView: j90_2 = secondary as j90_2
        val result: b60_2 = tertiary as b60_2
        val uuid = request.a.a
        if (success) {
            // The id is passed on only when both it and the view's o() result are present; success
            // is reported either way.
            if (uuid != null && webView.o() != null) {
                webView.o().r4(uuid)
            }
            result.d()
        } else {
            // On failure the message carries the error code, description and failing URL.
            result.c(zzegu(1, ViewMappers.buildConcatenatedString("Html video Web View failed to load. Error code: ", errorCode, ", Description: ", description, ", Failing URL: ").append(failingUrl).toString()))
        }
    }

    fun getConfig(): dd1_2 {
        // Needs primary to be an id1_2; otherwise the cast throws.
        return (primary as id1_2).b.b as dd1_2
    }

    fun createClient(): RecommendGroupItemViewModel {
        // Needs secondary to be a Context and tertiary a String.
        od0_2.j(Context::class.java, secondary as Context)
        return RecommendGroupItemViewModel((primary as wb0_2), secondary as Context, tertiary as String)
    }
}
