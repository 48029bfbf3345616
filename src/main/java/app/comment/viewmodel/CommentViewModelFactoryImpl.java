package app.comment.viewmodel;

import app.ui.main.CommentUseCases;
import app.viewmodelproviders.CommentViewModelProvider;
import comment.bottomsheet.log.CommentLogService;
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.common.enums.ContentType;
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentStringProviderImpl;

/**
 * The comment sheet's assisted view model factory: the caller's arguments plus a fresh use case group and
 * string provider from the held providers.
 */
public final class CommentViewModelFactoryImpl implements CommentBottomSheetViewModel.Factory {
    public final CommentViewModelProvider dependencies;

    public CommentViewModelFactoryImpl(CommentViewModelProvider dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public CommentBottomSheetViewModel create(String targetId, ContentType contentType, Integer pendingGroupId,
                                              Integer pendingNotifyPosition, Integer pendingReplyId,
                                              Function0<Unit> moveToLogin, CommentLogService logService) {
        return new CommentBottomSheetViewModel(targetId, contentType, pendingGroupId, pendingNotifyPosition, pendingReplyId,
                moveToLogin, logService,
                (CommentUseCases) this.dependencies.useCaseProvider.get(),
                (CommentStringProviderImpl) this.dependencies.stringProvider.get());
    }
}
