/*
 * Navigates from a fragment to a destination id only while that fragment is its NavController's
 * current destination. Any failure along the way is logged rather than thrown.
 */
package app.util3

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.logging2.AppLog
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

fun Fragment.navigateToDestination(destinationId: Int, args: Bundle?) {
    try {
        val navController = NavHostFragment.findNavController(this)
        // A fragment destination without a class name throws here, and the catch below logs it.
        val prevFragmentClassName = when (val destination = navController.currentDestination) {
            is FragmentNavigator.Destination -> destination.className ?: throw IllegalStateException("Fragment class was not set")
            is DialogFragmentNavigator.Destination -> destination.className
            else -> null
        }

        val currentFragmentClassName = this.javaClass.name
        // A mismatch means another destination is already showing, so the call is dropped instead
        // of navigating again from a screen that is no longer current.
        if (prevFragmentClassName == currentFragmentClassName) {
            navController.navigate(destinationId, args)
        }
    } catch (err: Exception) {
        AppLog.logError(err)
    }
}
