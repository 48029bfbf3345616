// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/**
 * A settings model: a state model that is saved with the settings list (Parcelable), can be
 * cloned and takes part in the undo history through [createSaveState] and [revertState].
 */
abstract class Settings<E : Enum<*>> : StateObservable<E>, Parcelable, Cloneable {

    constructor() : super()

    @Suppress("UNUSED_PARAMETER")
    constructor(parcel: Parcel?) : super()

    /** The state saved by [saveInitState], the one the editor started with. */
    var initSaveState: SaveState? = null
        private set

    /** True when some value differs from its default. */
    open fun hasNonDefaults(): Boolean = false

    /** True when the values differ from the initial state kept by [saveInitState] (without one: from the defaults). */
    open fun hasChanges(): Boolean {
        val initDump = initSaveState?.dump ?: return hasNonDefaults()
        val currentDump = createSaveState()?.dump ?: return false
        return !initDump.contentDeepEquals(currentDump)
    }

    /** True when this model has values that the history saves. */
    open fun isRevertible(): Boolean = (this as? ImglySettings)?.hasRevertibleValues ?: false

    /** A snapshot of the history relevant values, or null if the model keeps none. */
    open fun createSaveState(): SaveState? =
        (this as? ImglySettings)?.let { SaveState(javaClass, it.createValueDump()) }

    /** Restores a snapshot made by [createSaveState]. */
    open fun revertState(saveState: SaveState?) {
        val dump = saveState?.dump ?: return
        (this as? ImglySettings)?.restoreValueDump(dump)
    }

    /** Keeps the current values as the initial state. */
    fun saveInitState() {
        initSaveState = createSaveState()
    }

    /** Resets the values to the initial state, if one was saved. */
    open fun reset() {
        initSaveState?.let { revertState(it) }
    }

    public override fun clone(): Any = super.clone()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    /** A history snapshot of one settings model. */
    class SaveState(val settingsClass: Class<*>, val dump: Array<Any?>) {

        constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Class<*>,
            parcel.readArray(SaveState::class.java.classLoader) ?: arrayOf()
        )

        fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(settingsClass)
            dest.writeArray(dump)
        }

        fun nonEquals(other: SaveState?): Boolean = other == null || !dump.contentDeepEquals(other.dump)

        /** Binds the layer settings kept in this snapshot to [stateHandler]. */
        fun initLayerSettings(stateHandler: StateHandler) {
            for (entry in dump) {
                (entry as? List<*>)?.forEach { item ->
                    (item as? SettingsListHistoryItem)?.layerSettings?.let {
                        if (!it.isBound) it.onBind(stateHandler)
                    }
                }
            }
        }

        /** One entry of a saved settings list: the layer and its own snapshot. */
        class SettingsListHistoryItem(val layerSettings: Settings<*>, private val saveState: SaveState?) {
            fun revertState() {
                layerSettings.revertState(saveState)
            }
        }

        companion object {
            /** The history form of [value] under [strategy]. */
            @JvmStatic
            fun createDumpByStrategy(value: Any?, strategy: RevertStrategy): Any? = when (strategy) {
                RevertStrategy.NONE -> null
                RevertStrategy.PRIMITIVE -> value
                RevertStrategy.CLONE_REVERT -> cloneValue(value)
                RevertStrategy.SETTINGS_LIST_REVERT -> (value as? Iterable<*>)?.mapNotNull { item ->
                    (item as? Settings<*>)?.let { SettingsListHistoryItem(it, it.createSaveState()) }
                }
                RevertStrategy.REVERTIBLE_INTERFACE -> (value as? Revertible)?.createSaveState()
            }

            /** The value to restore from a dump made by [createDumpByStrategy]. */
            @JvmStatic
            fun unwrapDumpByStrategy(dump: Any?, strategy: RevertStrategy): Any? = when (strategy) {
                RevertStrategy.CLONE_REVERT -> cloneValue(dump)
                else -> dump
            }

            private fun cloneValue(value: Any?): Any? {
                if (value == null || value !is Cloneable) return value
                return try {
                    value.javaClass.getMethod("clone").invoke(value)
                } catch (e: ReflectiveOperationException) {
                    value
                }
            }
        }
    }
}
