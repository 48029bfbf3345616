package events

/** Published on the event bus when the item [id] changed state successfully ([state] is the new value). */
data class ItemStateEvent(val id: String, val state: Boolean)
