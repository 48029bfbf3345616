package app.anniversary4

/** Holds a slot source and reports whether a given slot is enabled. */
class SlotLookup {
    val provider: Any
    val sourceList: Any
    var enabled: Boolean = false

    constructor(provider: String, sourceList: String, enabled: Boolean) {
        this.provider = provider
        this.sourceList = sourceList
        this.enabled = enabled
    }

    // Dropped: a second constructor (collection.SlotProvider, tb_2) and isEnabledFor(slotNumber), which
    // searched a list of slot.Slot(number, enabled) through DbQueries.sameId; those types and that helper exist nowhere
    // (app/task/TaskRunner's slot.Slot is another class: value/key) and nothing calls either member.
}
