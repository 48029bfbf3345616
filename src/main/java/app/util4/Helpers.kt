package app.util4

import animation.ConfigProvider

/**
 * Built with the argument 11 once and shared by every call to populateAppList.
 */
val helperFactory: ConfigProvider = ConfigProvider(11)
val defaultHelper: DefaultHelper = DefaultHelper()
