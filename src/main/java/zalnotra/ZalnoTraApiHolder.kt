package zalnotra

import api2.ZalnoTraApi

/**
 * Holds the ZalnoTra (gift shop) API instance that the service factories build.
 */
class ZalnoTraApiHolder(val api: ZalnoTraApi)
