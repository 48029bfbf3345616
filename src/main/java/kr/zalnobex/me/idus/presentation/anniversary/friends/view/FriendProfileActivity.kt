package kr.zalnobex.me.idus.presentation.anniversary.friends.view

import android.app.Activity

/**
 * Result codes of the friend profile screen, which the friends list opens through its profileLauncher
 * (this object holds only those codes; nothing launches the screen yet). RESULT_FORCE_REFRESH asks the list
 * to reload; it is the first code Android leaves to apps (Activity.RESULT_FIRST_USER).
 */
object FriendProfileActivity {
    const val RESULT_FORCE_REFRESH = Activity.RESULT_FIRST_USER
}
