package ly.img.android.pesdk.backend.model.state.manager

/**
 * Configures the settings model of type [T] in this list.
 */
inline fun <reified T : Settings<*>> SettingsList.configure(
    noinline block: T.() -> Unit
): SettingsList = configureInstance<T>(T::class.java, block)
