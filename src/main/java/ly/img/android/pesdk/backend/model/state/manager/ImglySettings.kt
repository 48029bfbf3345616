/*
 * Keeps an ordered registry of property delegates: each ValueImp adds itself to values when a
 * subclass property is created, so registration order is the index shared by dumps, parcels and
 * the change-marker list. writeToParcel writes the count and one ParcelValue per value. The parcel
 * constructor reads these into parcelCache, and because subclass property initializers run after
 * that constructor body, each ValueImp takes its entry by index as it registers. onCreate calls
 * init on every value to apply the license lock, and LockState then governs reads, writes,
 * dirtiness and events.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.kotlin_extension.KParcelable
import ly.img.android.pesdk.kotlin_extension.getInstantiableClass
import ly.img.android.pesdk.kotlin_extension.readSomething
import ly.img.android.pesdk.kotlin_extension.writeSomething

abstract class ImglySettings : Settings<Enum<*>> {

    constructor() : super()

    /**
     * The list of registered values
     */

    private val values = ArrayList<ImglySettings.Value<*>>()
    /**
     * Built once, from the values registered at first access; if it is read before every value has
     * registered, the array is shorter and never grows.
     */
    val changeMarkerList: Array<Boolean> by lazy { Array(values.size) { values[it].isHasChangesMarker } }

    /**
     * Turns true once any value with a strategy other than NONE registers and is never set back to
     * false.
     */
    var hasRevertibleValues: Boolean = false
        private set


    /**
     * The cache of the ParcelValue.
     * Values read from a parcel are kept here until the matching value is registered.
     */
    private val parcelCache = ArrayList<ParcelValue?>()

    /**
     * Transports a value through a parcel.
     */
    class ParcelValue : KParcelable {

        // A null class marks a non-persistent value, whose content is not transported.
        private val persistentClass: Class<*>?
        val value: Any?

        constructor(value: ImglySettings.Value<*>) {
            persistentClass = value.persistentClass
            // Non-persistent values send null, so only their missing class reaches the parcel.
            this.value = if (persistentClass != null) {
                value.value
            } else {
                null
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The class is written before the value, and the parcel constructor reads them back in
            // that same order, because readSomething needs the class.
            dest.writeSerializable(persistentClass)
            dest.writeSomething(value, persistentClass)
        }

        constructor(parcel: Parcel) {

            // A missing or non-Class entry becomes null through the safe cast, and readSomething
            // then gets a null class.
            val classType = parcel.readSerializable() as? Class<*>


            this.persistentClass = classType
            this.value = parcel.readSomething(classType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ParcelValue> = object : Parcelable.Creator<ParcelValue> {
                override fun createFromParcel(source: Parcel): ParcelValue {
                    return ParcelValue(source)
                }

                override fun newArray(size: Int): Array<ParcelValue?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The Imgly Property Implementation
     */
    interface Value<T> {
        fun init()
        val isHasChangesMarker: Boolean
        val persistentClass: Class<*>?
        val value: T
        fun isDirty(): Boolean
        fun createDump(): Any?
        fun restoreDump(value: Any?): Boolean
        /**
         * Copies a transported value into this delegate; called with the parcelCache entry at the
         * value's own index.
         */
        fun readFrom(parcelCache: ParcelValue)

        operator fun getValue(thisRef: Settings<*>, property: KProperty<*>): T
        operator fun setValue(thisRef: Settings<*>, property: KProperty<*>, value: T)
    }


    /* **************************************************************************************** */
    // region Property
    /* **************************************************************************************** */

    enum class LockState {
        /**
         * After init, writes are stored and change events are dispatched.
         */
        UNLOCKED,
        /**
         * Reads return defaultValue, writes are only logged, and the value never counts as dirty.
         */
        LOCKED,
        /**
         * The state before onCreate: reads and writes go straight to value, no events are sent,
         * and the value is never dirty.
         */
        UNINITIALIZED
    }

    /**
     * The [ValueImp] of a value of type [T], given by named arguments: the [initial] value (null
     * when left out), how it is reverted, whether a change counts as an edit ([addToHistory]) and
     * the events dispatched when it changes. The stored class is the one of [T].
     */
    inline fun <reified T> ValueImp(
            initial: T = null as T,
            revertible: RevertStrategy = RevertStrategy.PRIMITIVE,
            addToHistory: Boolean = false,
            changeAbleImportantOn: Array<String> = arrayOf()
    ): ValueImp<T> = ValueImp(
            initial,
            (typeOf<T>().classifier as? KClass<*>)?.javaObjectType,
            revertible,
            addToHistory,
            changeAbleImportantOn
    )

    /**
     * Being inner lets each instance register itself in the enclosing settings' values list and
     * reach dispatchEvent and the license check.
     */
    @Suppress("UndocumentedPublicFunction")
    /**
     * ImglySettings Value Implementation
     */
    inner class ValueImp<T> constructor(
            override var value: T,
            override val persistentClass: Class<*>?,
            val revertStrategy: RevertStrategy,
            override val isHasChangesMarker: Boolean,
            val callOnChange: Array<String> = arrayOf(),
            val feature: Feature? = null,
            val beforeDump: (() -> Unit)? = null,
            val afterDump: (() -> Unit)? = null,
            val beforeRevert: (() -> Unit)? = null,
            val afterRevert: (() -> Unit)? = null
    ) : Value<T> {

        // values.size before the add is this value's own index, so the third registered value, for
        // example, takes parcelCache[2].
        init {
            parcelCache.getOrNull(values.size)?.let {
                readFrom(it)
                // The used entry is cleared so that the constructor's later pass over parcelCache
                // cannot apply it again.
                parcelCache[values.size] = null
            }

            values.add(this)
            // Registration order matters: a value registers after its parcel entry is applied, so
            // readFrom never sees a half-registered value.
            hasRevertibleValues = hasRevertibleValues || revertStrategy != RevertStrategy.NONE
        }

        /**
         * Locks the value when its feature is not covered by the license.
         */
        @Suppress("UNCHECKED_CAST")
        override fun init() {
            // The feature check goes through the overridable isAllowedWithLicensed; a locked value
            // drops its content to null, while defaultValue keeps the earlier value that reads
            // return.
            if (!isAllowedWithLicensed(feature)) {
                value = null as T
                state = LockState.LOCKED
            } else {
                state = LockState.UNLOCKED
            }
        }

        // This initializer runs after the init block, so a value restored from a parcel becomes
        // the default, and isDirty compares against that restored value.
        var defaultValue: T = value

        private var state: LockState = LockState.UNINITIALIZED

        override operator fun getValue(thisRef: Settings<*>, property: KProperty<*>): T {
            // Only LOCKED reaches defaultValue; UNINITIALIZED reads the live value.
            return if ((state != LockState.UNLOCKED && state != LockState.UNINITIALIZED)) {
                defaultValue
            } else {
                value
            }
        }

        override operator fun setValue(thisRef: Settings<*>, property: KProperty<*>, value: T) {
            when (state) {
                // The value is assigned before each event name in callOnChange is dispatched, in
                // array order, so listeners see the new value. Events fire even when the new value
                // equals the old one.
                LockState.UNLOCKED -> {
                    this.value = value
                    callOnChange.forEach {
                        dispatchEvent(it)
                    }
                }
                LockState.UNINITIALIZED -> {
                    this.value = value
                }
                LockState.LOCKED -> {
                    Log.i("IMGLY", "INFO: Your current licence, doesn't allow editing ${thisRef.javaClass.simpleName}. Your changes are ignored")
                }
            }
        }

        override fun isDirty(): Boolean {
            return when (state) {
                LockState.UNLOCKED -> {
                    // Dirty only for values that carry the change marker and differ from the
                    // default by equals.
                    isHasChangesMarker && (defaultValue != value)
                }
                LockState.LOCKED -> false
                LockState.UNINITIALIZED -> false
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun readFrom(parcelCache: ParcelValue) {

            // Non-persistent values ignore the cache entry and keep their constructor value.
            if (persistentClass != null) {
                // Collections are rebuilt as a fresh instance of the class from
                // getInstantiableClass and filled with the transported elements. If the cached
                // value is not a collection, the new collection stays empty.
                if (Collection::class.java.isAssignableFrom(persistentClass)) {
                    val newInstance = persistentClass.getInstantiableClass().newInstance()
                    val collection = newInstance as MutableCollection<Any?>
                    (parcelCache.value as? Collection<Any?>)?.let {
                        collection.addAll(it)
                    }
                    value = collection as T
                } else {
                    value = parcelCache.value as T
                }
            }
        }

        override fun createDump(): Any? {
            // afterDump runs in finally, so it is paired with beforeDump even when
            // createDumpByStrategy throws.
            beforeDump?.invoke()
            return try {
                Settings.SaveState.createDumpByStrategy(value, revertStrategy)
            } finally {
                afterDump?.invoke()
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun restoreDump(value: Any?): Boolean {
            // afterRevert runs in finally, so it is paired with beforeRevert even when unwrapping
            // or reverting throws.
            beforeRevert?.invoke()
            try {
                val revertedValue = Settings.SaveState.unwrapDumpByStrategy(value, revertStrategy)
                // This branch uses the raw dump rather than revertedValue. It empties the live
                // list, then for each SettingsListHistoryItem reverts it and adds its
                // layerSettings, skipping any other element.
                if (revertStrategy == RevertStrategy.SETTINGS_LIST_REVERT) {
                    val settingsModel = (this@ValueImp.value as MutableList<Settings<*>>)
                    settingsModel.clear()

                    val dumpList = value as List<*>
                    for (dump in dumpList)
                        if (dump is Settings.SaveState.SettingsListHistoryItem) {
                            dump.revertState()
                            settingsModel.add(dump.layerSettings)
                        }
                } else if (revertStrategy == RevertStrategy.REVERTIBLE_INTERFACE) {
                    (this@ValueImp.value as? Revertible)?.revertState(revertedValue)
                } else if (revertStrategy != RevertStrategy.NONE) {
                    // NONE falls through every branch and leaves the value untouched.
                    this@ValueImp.value = revertedValue as T
                }
            } finally {
                afterRevert?.invoke()
            }
            // Reports a change for every call, including NONE, whatever was restored.
            return true
        }
    }

    /**
     * Creates a value delegate. Persistent values keep their class to be written into a parcel.
     */
    inline fun <reified T> value(
            value: T,
            persistent: Boolean = true,
            revertStrategy: RevertStrategy = RevertStrategy.PRIMITIVE,
            isHasChangesMarker: Boolean = true,
            callOnChange: Array<String>,
            feature: Feature? = null,
            noinline beforeDump: (() -> Unit)? = null,
            noinline afterDump: (() -> Unit)? = null,
            noinline beforeRevert: (() -> Unit)? = null,
            noinline afterRevert: (() -> Unit)? = null
    ): Value<T> = ValueImp(
            value,
            if (persistent) T::class.java else null,
            revertStrategy,
            isHasChangesMarker,
            callOnChange,
            feature,
            beforeDump,
            afterDump,
            beforeRevert,
            afterRevert
    )

    /**
     * Creates a value delegate with a single optional change event.
     */
    inline fun <reified T> value(
            value: T,
            persistent: Boolean = true,
            revertStrategy: RevertStrategy = RevertStrategy.PRIMITIVE,
            isHasChangesMarker: Boolean = true,
            callOnChange: String? = null,
            feature: Feature? = null,
            noinline beforeDump: (() -> Unit)? = null,
            noinline afterDump: (() -> Unit)? = null,
            noinline beforeRevert: (() -> Unit)? = null,
            noinline afterRevert: (() -> Unit)? = null
    ): Value<T> = ValueImp(
            value,
            if (persistent) T::class.java else null,
            revertStrategy,
            isHasChangesMarker,
            if (callOnChange == null) arrayOf() else arrayOf(callOnChange),
            feature,
            beforeDump,
            afterDump,
            beforeRevert,
            afterRevert
    )

    /**
     * Both checks allow everything unless a subclass overrides them, and the feature form defers
     * to the feature-less one.
     */
    open fun isAllowedWithLicensed() = true
    open fun isAllowedWithLicensed(feature: Feature?): Boolean {
        return isAllowedWithLicensed()
    }

    /**
     * Delays the init of the values until onCreate().
     */
    override fun onCreate() {
        // Values are locked or unlocked in registration order, and only after super.onCreate has
        // run.
        super.onCreate()
        values.forEach { it.init() }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }


    // endregion
    /* **************************************************************************************** */

    /* **************************************************************************************** */
    // region Save
    /* **************************************************************************************** */

    override fun hasNonDefaults(): Boolean {
        // Stops at the first dirty value, so an empty registry reports false.
        val count = values.size
        for (i in 0 until count) {
            if (values[i].isDirty()) {
                return true
            }
        }
        return false
    }

    fun createValueDump(): Array<Any?> {
        return Array(values.size) {
            val value = values[it]
            // Non-persistent dumps are wrapped in NonPersistentWrapper.Value so restoreValueDump
            // can unwrap them before restoring.
            if (value.persistentClass == null) NonPersistentWrapper.Value(value.createDump())
            else value.createDump()
        }
    }

    /**
     * Indexes dump by registration order, so dump needs at least values.size entries. The fold
     * result is true if any restore reported a change.
     */
    fun restoreValueDump(dump: Array<Any?>): Boolean {
        return values.foldIndexed(false) { index, previousChanges, value ->
            val dumpState = dump[index]
            // An Empty entry skips this value and carries the previous result on.
            val changes = if (dumpState is NonPersistentWrapper.Empty) {
                previousChanges
            } else if (dumpState is NonPersistentWrapper.Value) {
                // restoreDump is called before the || check, so every later value is still
                // restored after an earlier one reported a change.
                value.restoreDump(dumpState.value) || previousChanges
            } else if (value.restoreDump(dumpState) || previousChanges) {
                true
            } else {
                false
            }
            changes
        }
    }

    // endregion
    /* **************************************************************************************** */

    /* **************************************************************************************** */
    // region Parcelable
    /* **************************************************************************************** */

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The superclass data comes first, then the count, then one ParcelValue per value, which
        // is the order the parcel constructor reads.
        super.writeToParcel(dest, flags)
        dest.writeInt(values.size)
        values.forEach {
            dest.writeParcelable(ParcelValue(it), 0)
        }
    }

    constructor(parcel: Parcel?) : super(parcel) {
        if (parcel != null) {
            // The count tells how many ParcelValue entries follow, one per value that was
            // registered when the settings were written.
            val pairListLength = parcel.readInt()
            for (i in 0 until pairListLength) {
                parcelCache.add(parcel.readParcelable(ParcelValue::class.java.classLoader))
            }

            // This pass covers only values registered before this body runs. Subclass properties
            // register later and take their entries from parcelCache in ValueImp's init block.
            values.forEachIndexed { index, value ->

                value.readFrom(parcelCache[index]!!)
                // The entry is cleared after use, so a consumed index is skipped by the init-block
                // lookup.
                parcelCache[index] = null
            }
        }
    }

    // endregion
    /* **************************************************************************************** */

}
