/*
 * Turns each point Code into a color integer from the app's resources through the given Context.
 * Because the when is exhaustive, any new Code value also needs a color branch here.
 */
package kr.zalnobex.me.idus.presentation.myinfo.point.view

import android.content.Context
import androidx.core.content.ContextCompat
import kr.zalnobex.me.idus.R

class PointColorProvider(
    val context: Context
) {
    fun colorFor(code: Code) =
        when (code) {
            Code.USED -> ContextCompat.getColor(context, R.color.iceberg)
            Code.SCHEDULED -> ContextCompat.getColor(context, R.color.red_500)
            Code.ADDED -> ContextCompat.getColor(context, R.color.cerulean)
        }

    enum class Code { USED, SCHEDULED, ADDED }
}
