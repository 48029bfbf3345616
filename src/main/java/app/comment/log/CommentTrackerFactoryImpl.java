package app.comment.log;

import androidx.lifecycle.LifecycleOwner;
import comment.bottomsheet.log.CommentLogService;
import factory.CommentFactories;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;

/**
 * The comment sheet's log service factory (CommentBottomSheetInjector's first provider, the sheet's
 * modelFactory): builds the CommentLogService for the sheet's view lifecycle, story and page.
 */
public final class CommentTrackerFactoryImpl implements CommentFactories.ViewModelFactory {
    @Override
    public final CommentLogService create(LifecycleOwner owner, String storyUuid, PageName pageName) {
        return new CommentLogService(owner, storyUuid, pageName);
    }
}
