package settings

import app.prefs.PreferenceEditor

/**
 * The app's preference store as the cart uses it: the cart keeps the uuids of the selected
 * products there between visits.
 */
class SettingsStore(val preferences: PreferenceEditor)
