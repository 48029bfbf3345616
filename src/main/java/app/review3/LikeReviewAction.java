/*
 * Turns a like-toggle response into a ReviewLikeState. It reads the liked flag from the response,
 * moves the stored like count one up or down, and passes the new state to the callback wrapped in
 * Result2.Success.
 */
package app.review3;

import app.util.Result2;

import app.util3.AnalyticsValuesKt;

import kr.zalnobex.me.idus.api.model.base.Item;
import kr.zalnobex.me.idus.api.model.review.LikeReviewResponse;

import kotlin.jvm.functions.Function1;

public final class LikeReviewAction implements Function1 {
    public final Function1 callback;

    public final long reviewId;

    public final int likeCount;

    public LikeReviewAction(Function1 batchCallback, long id, int likeC) {
        callback = batchCallback;
        reviewId = id;
        likeCount = likeC;
    }

    @Override
    public Object invoke(Object result) {
        Item item = (Item) result;
        boolean notLiked = false;
        boolean liked = AnalyticsValuesKt.toBooleanOrFalse(((LikeReviewResponse) item.getItem()).isLike());
        // Example: likeCount 4 with a liked response gives 5; likeCount 0 with a not-liked
        // response gives max(0, -1) = 0.
        int likeDelta;
        if (liked) {
            likeDelta = 1;
        } else {
            likeDelta = -1;
        }

        // Reads the same flag a second time; liked ends equal to this second reading.
        boolean likedNow = AnalyticsValuesKt.toBooleanOrFalse(((LikeReviewResponse) item.getItem()).isLike());
        liked = notLiked;
        if (likedNow) {
            liked = true;
        }

        // The like count never goes below zero
        ReviewLikeState likeState = new ReviewLikeState(reviewId, Math.max(0, likeCount + likeDelta), liked);
        Result2.Success success = new Result2.Success<>(likeState);
        callback.invoke(success);
        return kotlin.Unit.INSTANCE;
    }
}
