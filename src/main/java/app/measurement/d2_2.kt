package app.measurement

import android.content.Context
import app.types.o_2
import com.google.android.gms.common.util.Clock

/**
 * What a measurement component reads from the service it belongs to: its clock, configuration,
 * logger, scheduler and context.
 */
interface d2_2 {
    fun g(): Clock

    fun k(): o_2

    fun l(): s0_2

    fun p(): o1_2

    fun zza(): Context
}
