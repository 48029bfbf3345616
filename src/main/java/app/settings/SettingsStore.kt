package app.settings

import app.prefs.PreferenceEditor

/**
 * The app's settings store; [kind] tells which settings holder it is, and the preference editor
 * it reads and writes is injected after construction.
 */
class SettingsStore(val kind: Int) {
    lateinit var preference: PreferenceEditor
}
