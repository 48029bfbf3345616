package app.api.holders

import android.content.Context
import app.lanbetec.LazyActionFunction
import app.settings.SettingsStore

class SaveManagerHolder(val context: Context, val saveManager: SettingsStore) {
  /**
   * Lazy initialization passes id 3 and this holder to LazyActionFunction.
   */
  val lazyDelegate = lazy(LazyActionFunction(3, this))
}
