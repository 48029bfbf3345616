package comment.bottomsheet.log

import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

/**
 * Log service of the comment bottom sheet, tied to [owner]'s lifecycle; every event the sheet logs
 * is sent under [pageName] with the story the comments belong to ([storyUuid]).
 */
class CommentLogService(
    owner: LifecycleOwner,
    val storyUuid: String,
    val pageName: PageName
) : BaseLogObserver(owner)
