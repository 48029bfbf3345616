package app.common.empty

/** The message an empty list row shows (the artist product list's "no products" text). */
class EmptyStateModel(val message: String)
