package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the offline class review list (ReviewsFragment reads them with navArgs()), as safe-args makes
 * them: the class id ("id").
 */
data class ReviewsFragmentArgs(val id: Int) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewsFragmentArgs {
            bundle.classLoader = ReviewsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return ReviewsFragmentArgs(bundle.getInt("id"))
        }
    }
}
