/*
 * Long-click listener that reports every long press as handled, so it goes no further.
 */
package kr.zalnobex.me.idus.activity

import android.view.View

class ConsumeLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View) = true
}
