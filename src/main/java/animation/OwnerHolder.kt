/*
 * Base for holders whose holder field type depends on the constructor: a View is kept through a
 * WeakReference, a LifecycleOwner is kept directly, and the no-argument form stores a mutable
 * state that starts at false.
 */
package animation

import android.view.View
import app.result5.BaseEvent
import app.result5.UiEvent
import java.lang.ref.WeakReference

abstract class OwnerHolder {

  val holder: Any

  abstract fun setListener(callback: BaseEvent)

  constructor(holder: View) {
    this.holder = WeakReference(holder)
  }

  constructor(lifecycleOwner: androidx.lifecycle.LifecycleOwner) {
    this.holder = lifecycleOwner
  }

  constructor() {
    this.holder = androidx.compose.runtime.mutableStateOf(false)
  }

  abstract fun getState(): Any?

  abstract fun setState(value: Any?)

  open fun addListener(listener: UiEvent) {}

  abstract fun detach()
}
