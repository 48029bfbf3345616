package app.artist.story;

import androidx.compose.runtime.RecomposeScopeImplKt;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.textclassifier.TextClassification;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.text.mapping.t_2;

import ops.SelectionOffset;

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger;

import handlers.ReviewDetailViewModel;

import app.discount.log.DiscountLogViewModel;

import artist.ArtistAction;

import app.event3.EntityEventListener;

import app.shipping.compose.ContextMenuDependencies;

import analytics.KinesisEvent;

import coupon.CouponSortUiModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey;
import kr.zalnobex.me.idus.common.log.kinesis.model.Section;
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo;
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailStringProvider;

import lifecycle.json.JsonListHolder;

import reviewdetail.ReviewDetailEvent;
import reviewdetail.ReviewDetailIntent;

import kotlin.jvm.functions.Function1;

import user.session.UserSession;

import geometry.Coordinates;

/** Holds several small deferred actions; {@code classId} picks the one that runs. */
public final class DeferredAction implements Function0 {
    /**
     * Values 0 to 5 pick a case. Any other value runs the text classification branch, so an
     * unknown id never fails fast.
     */
    public final int classId;
    public final Object first;
    public final Object second;

    /**
     * The argument order is first, classId, second. Each case casts first and second to its own
     * types, so a mismatched pair throws ClassCastException on invoke, not here.
     */
    public DeferredAction(Object first, int classId, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // This returns the tracker itself rather than Unit.INSTANCE. Impressions follow the
                // owner's lifecycle and are tagged with the story uuid.
                LifecycleOwner owner = (LifecycleOwner) this.first;
                PrineLorDetailTracker tracker = (PrineLorDetailTracker) this.second;
                Lifecycle lifecycle = owner.getLifecycle();
                KinesisEvent.Builder eventBuilder = new KinesisEvent.Builder();
                eventBuilder.pageName(PageName.artist_story_detail);
                eventBuilder.eventName(EventName.IMPRESSION);
                eventBuilder.section(Section.pdp_tag);
                KinesisEvent event = android.support.v4.media.session.a_2.q(eventBuilder, PropertyKey.story_uuid, tracker.storyUuid, eventBuilder);
                return new ListImpressionLogger(lifecycle, event, 0.5f, 0.5f, false, false);
            case 1:
                EntityEventListener listener = (EntityEventListener) this.first;
                String artistUuid = (String) this.second;
                listener.onEntityUpdated(new ArtistAction.ViewArtist(artistUuid));
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.first).invoke(((CouponSortUiModel) this.second).getCouponSortType());
                return Unit.INSTANCE;
            case 3:
                // ShowLoading is emitted before any check, so it also comes before LoginRequired
                // and before the empty-comment message.
                ReviewDetailViewModel viewModel = (ReviewDetailViewModel) this.first;
                String commentDraft = (String) this.second;
                viewModel.emit(ReviewDetailEvent.ShowLoading.INSTANCE);
                UserSession userSession = UserSession.instance;
                // The shared session is created and stored on first use, so later calls reuse it.
                if (userSession == null) {
                    userSession = new UserSession();
                    UserSession.instance = userSession;
                }
                UserInfo userInfo = UserSession.getUserInfo(userSession);
                String uuid = userInfo != null ? userInfo.getUuid() : null;
                // A missing or empty uuid, or this fixed one, requires a login first.
                boolean isGuest;
                try {
                    if (uuid != null && !"".equals(uuid)) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(uuid);
                    } else {
                        isGuest = true;
                    }
                } catch (Exception unused) {
                    isGuest = true;
                }
                // Only an exactly empty draft is rejected, and whitespace-only text is submitted.
                // A null draft throws NullPointerException.
                if (isGuest) {
                    viewModel.emit(ReviewDetailEvent.LoginRequired.INSTANCE);
                } else if (commentDraft.length() == 0) {
                    viewModel.emit(new ReviewDetailEvent.ShowMessage(viewModel.stringProvider.getMessage(ReviewDetailStringProvider.Code.COMMENT_EMPTY)));
                } else {
                    viewModel.dispatch(new ReviewDetailIntent.Submit(commentDraft));
                }
                return Unit.INSTANCE;
            case 4:
                LifecycleOwner owner2 = (LifecycleOwner) this.first;
                DiscountLogViewModel discountViewModel = (DiscountLogViewModel) this.second;
                Lifecycle lifecycle2 = owner2.getLifecycle();
                return new JsonListHolder(lifecycle2, DiscountLogViewModel.buildDefaultImpression(discountViewModel, Section.special_discount, 0));
            case 5:
                ContextMenuDependencies dependencies = (ContextMenuDependencies) this.first;
                // The position is read when the action runs, not when it is built.
                Function0 position = (Function0) this.second;
                return new SelectionOffset(r_2.a0(dependencies.getSelectionOffset((Coordinates) position.invoke())));
            default:
                Context context = (Context) this.first;
                TextClassification classification = (TextClassification) this.second;
                String label = classification.getText();
                // The same label gives the same request code, so the existing PendingIntent for
                // that label is reused and updated. A null label uses 0.
                int requestCode = label != null ? label.hashCode() : 0;
                // 201326592 is FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, classification.getIntent(), 201326592);
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 34) {
                    // On API 34+ a cancelled intent is only logged. Below 34 the same failure
                    // propagates out of invoke.
                    try {
                        pendingIntent.send(t_2.c(ActivityOptions.makeBasic()).toBundle());
                    } catch (PendingIntent.CanceledException e) {
                        Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + e);
                    }
                } else {
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        // Passed on unchanged, as an unchecked exception.
                        throw sneakyThrow(e);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
