/*
 * Holds a single text label as a FavoriteProductItem subtype.
 */
package app.action.viewholder

import app.favorite.view.FavoriteProductItem

class ActionItem(val label: String) : FavoriteProductItem()
