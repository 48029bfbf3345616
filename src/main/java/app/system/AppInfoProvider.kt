package app.system

import android.app.Application

/**
 * Holds the Application that app.coupon.my.ProviderFactory (id 10) builds it with; no caller reads members of it yet.
 */
class AppInfoProvider(val application: Application)
