package specialnotice

import detailtype.DetailViewItem

/**
 * Product detail row for the special notice; o_2.f maps it to PRODUCT_IDUS_SPECIAL_NOTICE.
 */
interface SpecialNoticeItem : DetailViewItem
