/*
 * Describes one tab by its type and item position, with an observable selected flag that starts as
 * false. Equality uses only the type and position, so the selection state does not affect it.
 */
package tab

import androidx.lifecycle.MutableLiveData
import kr.zalnobex.me.idus.common.widget.tab.TabType

class Tab(val type: TabType, val itemPosition: Int) {
    val selected = MutableLiveData(false)
    val positionTop: Int = 0
    val positionBottom: Int = 0

    /**
     * selected is not compared, so a selected tab and an unselected tab with the same type and
     * position are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tab) return false
        if (type != other.type) return false
        return itemPosition == other.itemPosition
    }

    override fun hashCode(): Int {
        // positionTop and positionBottom are always 0, so equal tabs still produce equal hashes.
        // For example, a type hash of 1 and position 2 gives ((31+2)*31+0)*31+0 = 31713.
        return ((type.hashCode()*31+itemPosition)*31+positionTop)*31+positionBottom
    }

    override fun toString(): String {
        return "Tab(type=$type, itemPosition=$itemPosition, positionTop=$positionTop, positionBottom=$positionBottom)"
    }


}
