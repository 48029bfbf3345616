/*
 * Resolves colour resources through the injected context and names the three colour categories
 * that point history entries fall into.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.point.view

import android.content.Context
import androidx.core.content.ContextCompat
import javax.inject.Inject

class PointColorProvider @Inject constructor(private val context: Context) {

    fun getColor(colorRes: Int) =
        ContextCompat.getColor(
            context,
            colorRes
        )

    enum class Code {
        USED,
        SCHEDULED,
        ADDED;
    }
}
