package app.viewmodel3

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * Class that stores information about creation of [ViewModel]
 *
 * @property clazz                 class of [ViewModel] to associate [initializer]
 * @property initializer           function with logic to create instance of [ViewModel]
 */
class Initializer<T : ViewModel>
/**
 * Internal constructor, so instances are created only inside this module, such as by
 * InitializerBuilder.
 */
internal constructor(
    val clazz: KClass<T>,
    val initializer: (CreationExtras) -> T
)
