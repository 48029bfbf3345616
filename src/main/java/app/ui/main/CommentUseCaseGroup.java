package app.ui.main;

import app.camera.api.BlockApiHolder;
import app.camera.api.DeleteApiHolder;
import app.camera.api.EditApiHolder;
import app.camera.api.LikeApiHolder;
import app.camera.api.ReportApiHolder;
import app.camera.api.UnifiedCommentApiHolder;
import app.empathy.LikeEmpathyUseCase;
import app.empathy.RemoveEmpathyUseCase;
import app.inject.Provider;

/**
 * The comment sheet's use case group: a new CommentUseCases on each get from the eight providers, in the order
 * of its constructor (report, like, block, delete, edit, unified comment API holders, like and remove empathy).
 */
public final class CommentUseCaseGroup implements Provider<CommentUseCases> {
    public final Provider<?> report;
    public final Provider<?> like;
    public final Provider<?> block;
    public final Provider<?> delete;
    public final Provider<?> edit;
    public final Provider<?> unifiedComment;
    public final Provider<?> likeEmpathy;
    public final Provider<?> removeEmpathy;

    public CommentUseCaseGroup(Provider<?> report, Provider<?> like, Provider<?> block, Provider<?> delete, Provider<?> edit,
                               Provider<?> unifiedComment, Provider<?> likeEmpathy, Provider<?> removeEmpathy) {
        this.report = report;
        this.like = like;
        this.block = block;
        this.delete = delete;
        this.edit = edit;
        this.unifiedComment = unifiedComment;
        this.likeEmpathy = likeEmpathy;
        this.removeEmpathy = removeEmpathy;
    }

    @Override
    public CommentUseCases get() {
        return new CommentUseCases(
                (ReportApiHolder) this.report.get(),
                (LikeApiHolder) this.like.get(),
                (BlockApiHolder) this.block.get(),
                (DeleteApiHolder) this.delete.get(),
                (EditApiHolder) this.edit.get(),
                (UnifiedCommentApiHolder) this.unifiedComment.get(),
                (LikeEmpathyUseCase) this.likeEmpathy.get(),
                (RemoveEmpathyUseCase) this.removeEmpathy.get());
    }
}
