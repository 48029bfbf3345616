package gesture

import android.content.Context
import android.view.GestureDetector

/** A gesture detector for taps on a view: the screen hands it the view's touch events (onTouchEvent). */
class TapGestureDetector(
    context: Context,
    listener: GestureDetector.OnGestureListener,
) : GestureDetector(context, listener)
