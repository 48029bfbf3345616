package favoriteitem

import emptystate.EmptyStateViewModel

/** Row shown in place of the favorite products when the applied filters match none. */
class FavoriteEmptyItem(val emptyState: EmptyStateViewModel)
