package trustcenter

import detailtype.DetailViewItem

/**
 * Product detail row for the trust center section; o_2.f maps it to PRODUCT_TRUST_CENTER.
 */
interface TrustCenterItem : DetailViewItem
