package commentclick

import android.view.View
import kr.jalveren.clazz.online.client.ui.myClasses.views.MyClassDetailActivity

/**
 * The my-class detail's comment button: shows the comment tab (its page shows the comment input).
 * [kind] is the shrunk dispatcher's case (3: the my-class detail).
 */
class CommentClickListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val activity: MyClassDetailActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.binding.viewPager.currentItem = MyClassDetailActivity.BaseTabViewPagerFragments.CLASS_COMMENT.ordinal
    }
}
