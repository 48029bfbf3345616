package app.artist.story;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger;

import analytics.KinesisEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey;
import kr.zalnobex.me.idus.common.log.kinesis.model.Section;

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
                KinesisEvent event = android.support.v4.media.session.a_2.q(eventBuilder, PropertyKey.story_uuid, tracker.getStoryUuid(), eventBuilder);
                return new ListImpressionLogger(lifecycle, event, 0.5f, 0.5f, false, false);
            // Kinds 1-5 and the default (ArtistAction.ViewArtist, coupon sort, review comment submit, discount impressions,
            // text selection offset, text classification intent) are built by nothing; only PrineLorDetailTracker's kind 0 is built.
            default:
                return Unit.INSTANCE;
        }
    }
}
