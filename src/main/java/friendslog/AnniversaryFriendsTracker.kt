package friendslog

import android.app.Activity

/** Tracker of the anniversary friends screen, created lazily for the screen's [activity]. */
class AnniversaryFriendsTracker(val activity: Activity)
