// Stands for the photo editor SDK's piece of the same name (used by LayerListSettings).
package ly.img.android.pesdk.backend.model.state.manager

import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/**
 * Marks a field of a settings class that takes part in the history, with the [strategy] used to
 * save and restore it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class RevertibleField(val strategy: RevertStrategy)
