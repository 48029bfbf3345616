package lantevik

import detailtype.DetailViewItem

/**
 * Product detail row for the trial campaign banner; o_2.f maps it to TRIAL_CAMPAIGN_BANNER.
 */
interface LanteVikBannerItem : DetailViewItem
