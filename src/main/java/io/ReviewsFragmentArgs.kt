package io

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the online class review list (ReviewsFragment): the class whose reviews it lists. */
data class ReviewsFragmentArgs(val classId: Int) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("classId", classId) }

    companion object {
        /** Read by navArgs(); the detail's "see all" puts the class id under "classId". */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewsFragmentArgs {
            bundle.classLoader = ReviewsFragmentArgs::class.java.classLoader
            require(bundle.containsKey("classId")) { "Required argument \"classId\" is missing and does not have an android:defaultValue" }
            return ReviewsFragmentArgs(bundle.getInt("classId"))
        }
    }
}
