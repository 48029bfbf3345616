package ly.img.android.pesdk.backend.model.constant

import android.R
import android.os.Parcel
import android.os.Parcelable
import android.util.StateSet

/**
 * This class hold a StateList that can be compared with Android intern StateArray.
 *
 */
@Suppress("EqualsOrHashCode")
class DrawableState : Parcelable {

    /**
     * Returns the intern StateList as IntArray
     */
    val stateList: IntArray

    /**
     * Construct a StateList
     *
     * @param array states that define the state.
     */
    constructor(vararg array: Int) {
        // The vararg array is kept as given, not copied, so changing an array passed with the
        // spread operator changes this state.
        this.stateList = array
    }

    /**
     * Construct a StateList
     *
     * @param array That contain some states to create an [IntArray].
     */
    constructor(array: Array<Int>) {
        stateList = array.asList().toIntArray()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(stateList)
    }

    constructor(parcel: Parcel) {
        // Throws if the parcel holds a null array; writeToParcel writes the non-null stateList.
        stateList = parcel.createIntArray()!!
    }

    companion object {

        // <editor-fold name="State Reflection Hack">
        /**
         * This is a Map for searching StateField in [android.R.attr].
         */
        @JvmField
        val androidStates = HashMap<String, Int>()

        /**
         * Collects every android.R.attr field named state_*, e.g. state_pressed, by reflection
         * when the companion is first used.
         */
        init {
            for (f in R.attr::class.java.fields) {
                if (f.name.startsWith("state_")) {
                    androidStates[f.name] = f.getInt(null)
                }
            }
        }
        // </editor-fold>

        /**
         * Find the best matching in available by given DrawableState Object.
         *
         * @see findBestMatch(IntArray, Array<DrawableState>)
         */
        @JvmStatic
        fun findBestMatch(state: DrawableState, available: Array<DrawableState>): DrawableState? {
            return findBestMatch(state.stateList, available)
        }

        /**
         * Find the best state match in given array.
         *
         * Returns the last entry whose state list matches the given state, or null if none does.
         *
         * @param state is the changed state to find a matching best available entry.
         * @param available the target array to search for a matching state
         */
        @JvmStatic
        fun findBestMatch(state: IntArray, available: Array<DrawableState>): DrawableState? {
            var currentMatch: DrawableState? = null
            for (stateOfDrawable in available) {
                // The framework match decides acceptance; the inner loop below only breaks early
                // and never changes the result.
                if (StateSet.stateSetMatches(stateOfDrawable.stateList, state)) {
                    for (drawableStateInt in stateOfDrawable.stateList) {
                        var stateMatch = false
                        for (stateInt in state) {
                            if (stateInt == drawableStateInt) {
                                stateMatch = true
                                break
                            }
                        }
                        if (!stateMatch) {
                            break
                        }
                    }
                    // Later matches overwrite earlier ones, so the last matching entry wins. Put
                    // more general states such as an empty list at the front.
                    currentMatch = stateOfDrawable
                }
            }
            return currentMatch
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DrawableState> = object : Parcelable.Creator<DrawableState> {
            override fun createFromParcel(source: Parcel): DrawableState {
                return DrawableState(source)
            }

            override fun newArray(size: Int): Array<DrawableState?> {
                return Array(size) { null }
            }
        }

    }
}
