/*
 * Pairs a navigation type with optional Bundle arguments, and Bundle compares by identity in
 * equality.
 */
package app.event4

import android.os.Bundle
import kr.zalnobex.me.idus.common.util.BottomNavigationType

data class OnReSelectedBottomNavigation(
    val bottomNavigationType: BottomNavigationType,
    val args: Bundle?
)
