package app.lazylayout

import com.google.android.gms.internal.ads.qn0_2

internal interface LazyGridMeasureFactory {
    /**
     * Computes the slot layout for the given scope and packed constraints.
     */
    fun createMeasureResult(scope: MeasureContext, constraints: Long): qn0_2
}
