package zalvoro

import callerel.SyreNoItem

/**
 * Theme row of the gift occasion list (SyreNoViewType.THEME, shown by ZalvoRoViewHolder).
 */
interface ProductItem : SyreNoItem
