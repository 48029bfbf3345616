/*
 * Callback that, on each run, builds a w0_2 from the stored subcompose state, layout state and
 * scheduler, and stores it in field d of the l0_2 state. It then returns a d0_2 wrapping that same
 * state object.
 */
package ui.subcompose;

import androidx.compose.ui.layout.SubcomposeLayoutState;

import ui.subcompose.d0_2;
import ui.subcompose.l0_2;
import ui.subcompose.w0_2;
import ui.subcompose.w_2;
import ui.subcompose.z0_2;

public final class ScopeInitializer implements kotlin.jvm.functions.Function1 {
    public final z0_2 prefetchScheduler;
    public final /* synthetic */ w_2 subcomposeState;
    public final /* synthetic */ l0_2 state;
    public final /* synthetic */ SubcomposeLayoutState layoutState;

    public ScopeInitializer(l0_2 state, w_2 subcomposeState, SubcomposeLayoutState subcomposeLayoutState, z0_2 prefetchScheduler) {
        this.state = state;
        this.subcomposeState = subcomposeState;
        this.layoutState = subcomposeLayoutState;
        this.prefetchScheduler = prefetchScheduler;
    }

    @Override
    public final Object invoke(Object obj) {
        j2.j0_2 effectScope = (j2.j0_2) obj;
        w0_2 handleProvider = new w0_2(this.subcomposeState, this.layoutState, this.prefetchScheduler);
        l0_2 state = this.state;
        // This runs on every invoke, replacing any earlier value of d with the newly built w0_2.
        state.d = handleProvider;
        return new d0_2(state);
    }
}
