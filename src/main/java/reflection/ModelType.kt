package reflection

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** Class reference of a view model to create. */
typealias ModelType = KClass<ViewModel>
