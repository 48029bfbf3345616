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
}
