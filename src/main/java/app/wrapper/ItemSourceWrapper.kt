package app.wrapper

import app.source.ItemSource

/** Wraps an [ItemSource] so that it can be handed on as one lazily created value. */
class ItemSourceWrapper(@JvmField val source: ItemSource)
