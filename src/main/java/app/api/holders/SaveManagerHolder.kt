package app.api.holders

import android.content.Context
import app.prefs.PreferenceStore
import app.settings.SettingsStore

class SaveManagerHolder(val context: Context, val saveManager: SettingsStore) {
  /**
   * Lazily builds the cart's preference store over this holder's context (the body of LazyActionFunction's former kind 3).
   */
  val lazyDelegate = lazy { PreferenceStore(context) }
}
