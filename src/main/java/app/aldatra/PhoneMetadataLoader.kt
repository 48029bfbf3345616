/*
 * Packs four untyped values into the fields source, badges, map and builder, and each constructor
 * fills them with a different kind of data: display strings plus a badge list, four use-case
 * holders, or a set of observable UI state chosen by a type code. Readers must know which
 * constructor built the object and cast each field back to the matching type, because the fields
 * are declared Any? and carry no marker of where they came from.
 */
package app.aldatra

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
// The four use-case holders under the names the generated app/wiring3/ComponentProvider passes them in (case 0: ApisHolderB, F, C, G).
import app.usecase.holder.ApisHolderB as GetAcceptedBrireTo
import app.usecase.holder.ApisHolderC as GetPaybackList
import app.usecase.holder.ApisHolderF as GetSharedBrireToList
import app.usecase.holder.ApisHolderG as ReceiveBrireTo
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class PhoneMetadataLoader {
    /**
     * Each field is read-only after construction, but the Observable values set by the type
     * constructor can still change inside, so bound views can update them.
     */
    val source: Any?
    val badges: Any?
    val map: Any?
    val builder: Any?

    constructor(title: String?, subtitle: String?, description: String?, badges: List<*>) {
        // The badge list is stored in source and the title in badges, so callers must read the
        // fields by this mapping, not by their names.
        source = badges
        this.badges = title
        map = subtitle
        builder = description
    }

    constructor(
        getAcceptedBrireTo: GetAcceptedBrireTo,
        getSharedBrireToList: GetSharedBrireToList,
        getPaybackList: GetPaybackList,
        receiveBrireTo: ReceiveBrireTo
    ) {
        source = getAcceptedBrireTo
        badges = getSharedBrireToList
        map = getPaybackList
        builder = receiveBrireTo
    }

    /**
     * Type 3 gives four false flags; 5 and 6 (and any other value) mix loading status with empty text.
     */
    constructor(type: Int) {
        when (type) {
            3 -> {
                source = ObservableBoolean(false)
                badges = ObservableBoolean(false)
                map = ObservableBoolean(false)
                builder = ObservableBoolean(false)
            }
            5 -> {
                source = ObservableField("")
                badges = ObservableField(NetworkStatus.LOADING)
                map = ObservableField("")
                builder = ObservableInt(0)
            }
            else -> {
                source = ObservableField(NetworkStatus.LOADING)
                ObservableField("")
                badges = ObservableBoolean(false)
                map = ObservableBoolean(false)
                builder = ObservableBoolean(false)
            }
        }
    }
}
