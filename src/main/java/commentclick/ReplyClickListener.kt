package commentclick

import android.content.Intent
import android.view.View
import kr.jalveren.clazz.online.client.ui.myClasses.views.MyClassDetailActivity
import kr.jalveren.clazz.online.client.ui.review.views.WritingReviewActivity

/**
 * The my-class detail's review button: opens the review form of this class (WritingReviewActivity
 * reads the my-class id as "playId"). [kind] is the shrunk dispatcher's case (3: the my-class detail).
 */
class ReplyClickListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val activity: MyClassDetailActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, WritingReviewActivity::class.java).putExtra("playId", activity.playId))
    }
}
