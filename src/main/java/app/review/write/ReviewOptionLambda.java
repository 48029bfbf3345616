/*
 * Re-invokes ReviewOption with the title, description, enabled flag and click handler captured at
 * construction, using the composer supplied at call time.
 */
package app.review.write;

import recompose.ChangedFlags;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.review.write.compose.ReviewWriteComposablesKt;

public final class ReviewOptionLambda implements Function2 {
    public final String title;
    public final String description;
    public final boolean enabled;
    public final Function0 onClick;

    public ReviewOptionLambda(String title, String description, boolean enabled, Function0 onClick, int flags) {
        this.title = title;
        this.description = description;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changedArg is not read. The changed mask always comes from
        // ChangedFlags.update(1), whatever the caller passes.
        ReviewWriteComposablesKt.ReviewOption(this.title, this.description, this.enabled, this.onClick, (androidx.compose.runtime.Composer) composerArg, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
