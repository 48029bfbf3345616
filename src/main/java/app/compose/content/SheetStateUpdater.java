package app.compose.content;

import kotlin.jvm.functions.Function0;

/**
 * Three-field updater rooted in an `androidx.compose.material3.j`
 * state: writes `expandedValue` (`e`), `partialValue` (`f`), and
 * `hiddenValue` (`c`) on each invocation.
 */
public final class SheetStateUpdater implements Function0 {
    public final androidx.compose.material3.j sheetState;
    public final c1.z_2 expandedValue;       // field e
    public final c1.z_2 partialValue;        // field f
    public final c1.z_2 hiddenValue;         // field c

    public SheetStateUpdater(androidx.compose.material3.j sheetState, c1.z_2 expandedValue, c1.z_2 partialValue, c1.z_2 hiddenValue) {
        this.sheetState = sheetState;
        this.expandedValue = expandedValue;
        this.partialValue = partialValue;
        this.hiddenValue = hiddenValue;
    }

    /**
     * Each call writes all three fields again, so the state always ends up holding the captured
     * values.
     */
    @Override public Object invoke() {
        androidx.compose.material3.j sheetState = this.sheetState;
        // Assignment order does not matter here, since the three fields are written independently.
        sheetState.e = expandedValue;
        sheetState.f = partialValue;
        sheetState.c = hiddenValue;
        return kotlin.Unit.INSTANCE;
    }
}
