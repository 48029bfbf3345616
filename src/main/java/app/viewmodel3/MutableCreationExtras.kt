package app.viewmodel3

/** [CreationExtras] implementation whose extras can be changed after creation */
class MutableCreationExtras internal constructor(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {
    init {
        // Copies the given entries, so later changes to this map leave initialExtras unchanged.
        extrasMap.putAll(initialExtras.extrasMap)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: ExtraKey<T>): T? {
        return extrasMap[key] as T?
    }
}
