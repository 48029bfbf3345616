package io

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the online class review list (ReviewsFragment reads them with navArgs()), as safe-args makes
 * them: the class id ("classId").
 */
data class ReviewsFragmentArgs(val classId: Int) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewsFragmentArgs {
            bundle.classLoader = ReviewsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("classId")) {
                throw IllegalArgumentException("Required argument \"classId\" is missing and does not have an android:defaultValue")
            }
            return ReviewsFragmentArgs(bundle.getInt("classId"))
        }
    }
}
