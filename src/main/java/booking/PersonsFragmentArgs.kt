package booking

import android.os.Bundle
import androidx.navigation.NavArgs
import kr.jalveren.clazz.offline.client.api.model.reservation.TimeTable

/**
 * The arguments of the persons screen of the offline class booking (the navigation arguments
 * class, as safe-args makes it; PersonsFragment reads it with navArgs()). ScheduleViewModel opens
 * that screen with a bundle holding the chosen time table ("timetable"), the schedule's title
 * ("title"), its date ("date") and the number of places left ("available").
 */
data class PersonsFragmentArgs(
    val timeTable: TimeTable,
    val time: String?,
    val date: String,
    val count: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonsFragmentArgs {
            bundle.classLoader = PersonsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("timetable")) {
                throw IllegalArgumentException("Required argument \"timetable\" is missing and does not have an android:defaultValue")
            }
            @Suppress("DEPRECATION")
            val timeTable = bundle.getParcelable<TimeTable>("timetable")
                ?: throw IllegalArgumentException("Argument \"timetable\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("date")) {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            val date = bundle.getString("date")
                ?: throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("available")) {
                throw IllegalArgumentException("Required argument \"available\" is missing and does not have an android:defaultValue")
            }
            return PersonsFragmentArgs(timeTable, bundle.getString("title"), date, bundle.getInt("available"))
        }
    }
}
