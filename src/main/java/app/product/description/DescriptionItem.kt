/*
 * Common type for all rows of the product description list, shared by the detail view.
 */
package app.product.description

import detailtype.DetailViewItem

interface DescriptionItem : DetailViewItem
