package recompose

/** Flags for a restarted group; Java callers reach this as ClickableKt.updateChangedFlags. */
fun updateChangedFlags(flags: Int): Int = ChangedFlags.update(flags)
