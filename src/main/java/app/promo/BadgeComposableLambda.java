/*
 * Replays a Badge call with the arguments captured at construction, so the badge can be recomposed
 * by invoking this function alone. Each invocation hands the stored text, modifier, type, size,
 * colour scheme, border flag and content back to Badge, together with the composer supplied at
 * call time.
 */
package app.promo;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeColorScheme;
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeSize;
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeType;

public final class BadgeComposableLambda implements Function2 {
    public final Function2 content;
    public final int defaultFlags;
    public final boolean hasBorder;
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final BadgeType type;
    public final BadgeSize size;
    public final BadgeColorScheme colorScheme;
    public final int changedFlags;

    public BadgeComposableLambda(String text, androidx.compose.ui.Modifier modifier, BadgeType badgeType, BadgeSize badgeSize, BadgeColorScheme badgeColorScheme, boolean hasBorder, Function2 content, int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.type = badgeType;
        this.size = badgeSize;
        this.colorScheme = badgeColorScheme;
        this.hasBorder = hasBorder;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the composer argument is used, and changedArg is never read. The stored
        // changedFlags is ORed with 1 before conversion, so 0x30 becomes 0x31, while defaultFlags
        // is passed through unchanged.
        BadgeKtKt.Badge(this.text, this.modifier, this.type, this.size, this.colorScheme, this.hasBorder, this.content, (Composer) composerArg, ChangedFlags.update(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
