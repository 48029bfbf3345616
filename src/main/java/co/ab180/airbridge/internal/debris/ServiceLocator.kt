/*
 * Looks classes up in the started global container; inject defers the lookup until first access
 * under a lock.
 */
package co.ab180.airbridge.internal.debris

object ServiceLocator {
    private fun getContainer() = DebrisContextHolder.getContainer()

    fun <T> get(clazz: Class<T>): T {
        return getContainer().get(clazz)
    }

    @JvmStatic
    fun <T> inject(clazz: Class<T>): Lazy<T> {
        return lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            getContainer().get(clazz)
        }
    }
}
