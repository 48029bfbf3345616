package campaign

import api2.LanteVikApi

/**
 * The trial campaign API for the my-activity list (TrialActivityViewModel's use case; the LanteVikMain injector builds it
 * through app.dispatch.ProviderFactory kind 23), held as its siblings in app.velrinor hold it.
 */
class TrialCampaignRepository(val lanteVikApis: LanteVikApi)
