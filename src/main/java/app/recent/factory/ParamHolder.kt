/*
 * Holds three untyped values whose meaning depends on the constructor used, and callers cast them
 * back to the type they expect. In kind 9, second and third are observable flags that visible and
 * filterToggled read. Other int kinds hold three array lists, which insertSorted treats as
 * parallel name, tie-breaker and score lists. collectItems reads first as a list of selectable
 * boxes.
 */
package app.recent.factory

import androidx.databinding.ObservableBoolean
import app.badge2.BadgeItem
import app.event3.EntityEventListener
import selectablebox.SelectableBoxViewModel
import filterquery.parseQuery

// 여러 클래스에 관여하는 수신자 클래스들을 통합
class ParamHolder {
    val first: Any?
    val second: Any?
    var third: Any? = null

    /** Kind 9 (the price filter): its visible flag and the flag flipped on each box select. */
    val visible: ObservableBoolean get() = second as ObservableBoolean
    val filterToggled: ObservableBoolean get() = third as ObservableBoolean

    constructor (first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(i : Int) {
        when(i) {
            9 -> {
                first = ArrayList<String>()
                second = ObservableBoolean(false)
                third = ObservableBoolean(false)
            }
            // 11 (three lazy values): not handled; nothing builds ParamHolder(11).
            else -> {
                first = ArrayList<String>()
                second = ArrayList<String>()
                third = ArrayList<String>()
            }

        }
    }

    constructor(log: CharSequence, str: String, bi: BadgeItem, itemClickListener: EntityEventListener) {
        this.first = log
        this.second = str
        this.third = bi
    }

    // The use-case injectors pass their three providers to the (first, second, third) constructor.

    fun collectItems(): LinkedHashSet<Pair<String, String>> {
        // LinkedHashSet keeps the parsed query pairs in first-seen order and drops pairs that
        // repeat across selected boxes.
        val set = LinkedHashSet<Pair<String, String>>()
        for (item in first as ArrayList<SelectableBoxViewModel>) {
            if (item.isSelected.get()) {
                set.addAll(item.query.parseQuery())
            }
        }
        return set
    }

    fun insertSorted(name: String, score: Double, tieBreaker: Double) {
        val tieBreakers = second as ArrayList<Double>
        val scores = third as ArrayList<Double>
        val names = first as ArrayList<String>
        var i = 0
        val size = names.size
        // Linear scan for the first slot whose entry ranks after the new one, ordering by lower
        // score first and then lower tie-breaker. Example: scores [1.0, 2.0] with tie-breakers
        // [0.5, 0.3] and new (2.0, 0.1) stop at i = 1, before the existing 2.0. An entry equal in
        // both values goes after the existing one.
        while (i < size) {
            val existingScore = scores[i]
            val existingTieBreaker = tieBreakers[i]
            if (score < existingScore || existingScore == score && tieBreaker < existingTieBreaker) {
                break
            } else{
                i++
            }
        }
        // All three lists get the same index so they stay aligned, and they must have equal length
        // before the call or scores[i] goes out of bounds.
        names.add(i, name)
        scores.add(i, score)
        tieBreakers.add(i, tieBreaker)
    }

}
