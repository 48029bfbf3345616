package runtime

/** Flags for a restarted group; Java callers reach this as ClickableKt.updateChangedFlags. */
fun updateChangedFlags(flags: Int): Int = recompose.ChangedFlags.update(flags)
