/*
 * Combines an index-driven ValueProducer with static helpers for Room builders, enum selection and
 * Bundle values. The helpers share no state with each other. sharedStore is a mutable static
 * field.
 */
package app.measurement

import android.content.Context
import android.os.Bundle
import androidx.room.RoomDatabase
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.internal.measurement.n9_2
import com.google.android.gms.internal.measurement.sa_2
import com.google.android.gms.internal.measurement.za_2
import model.Payload
import application.ApplicationModule

class RoomBuilderHelper(val index: Int) : ValueProducer<Any> {

    fun handle(value: Payload?) {}

    /**
     * Indexes 0 to 3 each pick their own source, and any other index, including a negative one,
     * falls through to sa_2. For example, index 7 returns sa_2.b.get().g().
     */
    override fun produce(): Any = when (index) {
        0 -> ma_2.b.get().k()
        1 -> j8_2.b.get().b()
        2 -> n9_2.b.get().g()
        3 -> za_2.b.get().g()
        else -> sa_2.b.get().g()
    }

    companion object {

        @JvmField
        var sharedStore: ApplicationModule? = null

        @JvmStatic
        fun <T : RoomDatabase> databaseBuilder(context: Context, c: Class<T>, str: String?): RoomDatabase.Builder<T> {
            // Blank names made only of whitespace are rejected too, not just null or empty ones.
            if (str.isNullOrBlank()) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            return RoomDatabase.Builder(context, c, str)
        }

        @JvmStatic
        fun resolveSelection(list: Set<*>, top: Enum<*>?, bottom: Enum<*>?, tie: Enum<*>?, add: Boolean): Any? {
            // With add set, top wins over bottom when both are present. For example, {top, bottom}
            // with tie null returns top, the same set with tie equal to bottom returns null, and
            // any other non-null tie is returned as is.
            if (add) {
                val enumC = when {
                    list.contains(top) -> top
                    list.contains(bottom) -> bottom
                    else -> null
                }
                return when {
                    enumC == top && tie == bottom -> null
                    tie == null -> enumC
                    else -> tie
                }
            }

            // Without add, the tie value is dropped and the first remaining element in the set's
            // iteration order is returned, or null if nothing remains. For example, {A, B} with
            // tie A gives B.
            var unselected = list

            if (tie != null) {
                val filtered = list.filterNot { it == tie }
                val asSet = filtered?.toSet()
                if (asSet != null) {
                    unselected = asSet
                }
            }
            return unselected.firstOrNull()
        }

        @JvmStatic
        fun getTypedValue(bundle: Bundle, str: String?, c: Class<*>, obj: Any?): Any? {
            // A missing or null entry returns the default obj. A present value must be an instance
            // of c; otherwise the exception names the key and both types.
            val obj2 = bundle.get(str) ?: return obj
            if (c.isAssignableFrom(obj2::class.java)) {
                return obj2
            }
            throw IllegalStateException(
                "Invalid conditional user property field type. '" + str + "' expected [" + c.canonicalName + "] but was [" + obj2::class.java.canonicalName + "]"
            )
        }

        @JvmStatic
        fun putValue(bundle: Bundle?, obj: Any?) {
            // Double and Long keep their type, and anything else is stored as its toString text. A
            // null bundle or a null obj throws through the !! operators.
            when (obj) {
                is Double -> bundle!!.putDouble("value", obj as Double)
                is Long -> bundle!!.putLong("value", obj as Long)
                else -> bundle!!.putString("value", obj!!.toString())
            }
        }
    }

}
