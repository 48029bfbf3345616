/*
 * Renders the main screen content for the activity. It collects the view model's selected tab as
 * state, runs a launched effect keyed on that tab, and draws a surface whose content lambda
 * captures the activity and the same state. Because the tab value is the effect's key, the effect
 * restarts whenever the selected tab changes.
 */
package kr.zalnobex.me.idus.presentation.lantevik.main.view;

import androidx.compose.runtime.g_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import composeruntime.EffectsKt;

import app.delegate.ComposeSurface;

import app.observer.ComposeContentLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.lantevik.main.model.LanteVikMainTab;

import composable.ComposableLambdaKt;

public final class LanteVikMainContent implements Function2 {
    public final LanteVikMainActivity activity;

    public LanteVikMainContent(LanteVikMainActivity lanteVikMainActivity) {
        this.activity = lanteVikMainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. For example, changed = 2 gives 2 & 3 = 2, which may skip, while 0 or 1
        // always runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            LanteVikMainActivity lanteVikMainActivity = this.activity;
            MutableState collectAsState = g_2.a(lanteVikMainActivity.getLanteVikMainViewModel().selectedTab, composer, 0);
            LanteVikMainTab selectedTab = (LanteVikMainTab) collectAsState.getValue();
            // The non-short-circuit or makes sure both changed calls run, so each one records its
            // slot and the slot order stays the same from one recomposition to the next.
            boolean invalid = composer.changed(collectAsState) | composer.changed(lanteVikMainActivity);
            Object effect = composer.rememberedValue();
            // The effect block is recreated only when the tab state or the activity changes.
            if (invalid || effect == Composer.Companion.getEmpty().ComposerEmptyValue) {
                effect = new LanteVikMainActivity$setupComposeView$1$1$1(lanteVikMainActivity, collectAsState, null);
                composer.updateRememberedValue(effect);
            }
            EffectsKt.LaunchedEffect(composer, selectedTab, (Function2) effect);
            // The content lambda is remembered under a fixed key, so its identity stays stable
            // across recompositions while the activity and the state it captures are kept up to
            // date.
            ComposeSurface.Surface(null, ComposableLambdaKt.rememberComposableLambda(-1817060081, new ComposeContentLambda(lanteVikMainActivity, 8, collectAsState), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
