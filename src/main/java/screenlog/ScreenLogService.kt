package screenlog

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/** Log service of one screen: the screen's [context] and the [owner] whose lifecycle it follows. */
class ScreenLogService(val context: Context, val owner: LifecycleOwner)
