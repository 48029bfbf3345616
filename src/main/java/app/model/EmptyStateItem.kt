package app.model

import app.common.empty.EmptyStateModel
import artistlist.ArtistListItem

/** The artist product list's empty row: added after a load leaves the list empty, showing [model]'s message. */
class EmptyStateItem(val model: EmptyStateModel) : ArtistListItem()
