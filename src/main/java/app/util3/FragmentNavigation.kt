package app.util3

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.logging2.AppLog
import addressmapper.AddressMapper

fun Fragment.navigateToDestination(destinationId: Int, args: Bundle?) {
    try {
        val navController = AddressMapper.findNavController(this)
        // A destination of neither known type gives null, which never equals a class name, so no
        // navigation happens.
        val prevFragmentClassName = when (val destination = navController.b.f()) {
            is androidx.navigation.fragment.a_2.b_2 -> destination.g ?: throw IllegalStateException("Fragment class was not set")
            is q9.b_2.a_2 -> destination.o()
            else -> null
        }

        val currentFragmentClassName = this.javaClass.name
        // Navigates only while this fragment's class is the current destination, so a repeated
        // call from a fragment no longer on top does nothing.
        if (prevFragmentClassName == currentFragmentClassName) {
            navController.a(destinationId, args)
        }
    } catch (err: Exception) {
        AppLog.logError(err)
    }
}
