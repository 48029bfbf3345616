/*
 * A view that owns a lifecycle, is tied to a parent lifecycle and is released explicitly.
 */
package app.ui.list2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface LifecycleBoundView : LifecycleOwner {

    fun release()

    fun bindLifecycle(parent: Lifecycle)
}
