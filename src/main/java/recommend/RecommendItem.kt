package recommend

import detailtype.DetailViewItem

/**
 * Product detail row for the recommended products section; o_2.f maps it to PRODUCT_RECOMMEND.
 */
interface RecommendItem : DetailViewItem
