package app.anniversary4

import collection.SlotProvider
import com.google.android.gms.internal.ads.tb_2
import app.db.DbQueries
import slot.Slot

/** Holds a slot source and reports whether a given slot is enabled. */
class SlotLookup {
    val provider: Any
    val sourceList: Any
    var enabled: Boolean = false

    /**
     * Leaves enabled false; only the String constructor sets it.
     */
    constructor(provider: SlotProvider, sourceList: tb_2) {
        this.provider = provider
        this.sourceList = sourceList
    }

    constructor(provider: String, sourceList: String, enabled: Boolean) {
        this.provider = provider
        this.sourceList = sourceList
        this.enabled = enabled
    }

    /** Returns the enabled flag of the first slot whose number matches, or false if there is none. */
    fun isEnabledFor(slotNumber: Long): Boolean {
        @Suppress("UNCHECKED_CAST")
        val slots = (sourceList as tb_2).b as List<Slot>
        for (slot in slots) {
            // Matching goes through DbQueries.sameId, and the first matching slot wins, so later
            // duplicates of a number are ignored.
            if (DbQueries.sameId(slot.number, slotNumber)) {
                return slot.enabled
            }
        }
        return false
    }
}
