package app.review.viewmodel2;

import app.camera.api.CommentSubmitter;
import app.inject.Provider;
import app.visibility2.ArtistFeedBundle;
import kr.zalnobex.me.idus.v2.domain.comment.DeleteCommentUseCase;
import kr.zalnobex.me.idus.v2.domain.comment.GetCommentListUseCase;
import kr.zalnobex.me.idus.v2.domain.comment.UpdateUserActiveUseCase;
import kr.zalnobex.me.idus.v2.domain.comment.WriteCommentUseCase;

/**
 * The comment list's use case group: a new ArtistFeedBundle on each get, its four slots in the order of
 * the bundle's comment constructor (list, write, delete, user activity).
 */
public final class ReviewListDependencies implements Provider<ArtistFeedBundle> {
    public final Provider<?> listProvider;
    public final Provider<?> writeProvider;
    public final Provider<?> deleteProvider;
    public final Provider<?> userActiveProvider;

    public ReviewListDependencies(Provider<?> listProvider, Provider<?> writeProvider, Provider<?> deleteProvider, Provider<?> userActiveProvider) {
        this.listProvider = listProvider;
        this.writeProvider = writeProvider;
        this.deleteProvider = deleteProvider;
        this.userActiveProvider = userActiveProvider;
    }

    @Override
    public ArtistFeedBundle get() {
        return new ArtistFeedBundle(
                (GetCommentListUseCase) this.listProvider.get(),
                // Slot kind 10 builds CommentSubmitter (also ProductDetailUseCases' writer): the same comment/write
                // call over the same api, taken here as the bundle's WriteCommentUseCase.
                new WriteCommentUseCase(((CommentSubmitter) this.writeProvider.get()).getApi()),
                (DeleteCommentUseCase) this.deleteProvider.get(),
                (UpdateUserActiveUseCase) this.userActiveProvider.get());
    }
}
