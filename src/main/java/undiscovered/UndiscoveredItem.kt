package undiscovered

import detailtype.DetailViewItem

/**
 * Product detail row for the undiscovered products section; o_2.f maps it to PRODUCT_UNDISCOVERED.
 */
interface UndiscoveredItem : DetailViewItem
