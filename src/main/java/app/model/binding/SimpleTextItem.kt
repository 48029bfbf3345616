package app.model.binding

/** A title with a subtitle (SimpleTextBinding; the subtitle view is hidden only when [subtitle] is empty). */
class SimpleTextItem(
    @JvmField val titleKt: String?,
    @JvmField val subtitle: String?,
)
