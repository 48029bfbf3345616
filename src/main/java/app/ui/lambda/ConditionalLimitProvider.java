/*
 * Returns a limit when invoked: Integer.MAX_VALUE when unlimited is set, otherwise the stored
 * limit. For example, a limit of 5 gives 5, or 2147483647 when unlimited is true.
 */
package app.ui.lambda;

import kotlin.jvm.functions.Function0;

public final class ConditionalLimitProvider implements Function0 {
    public final boolean unlimited;
    public final int limit;

    public ConditionalLimitProvider(int limit, boolean unlimited) {
        this.unlimited = unlimited;
        this.limit = limit;
    }

    @Override
    public final Object invoke() {
        return this.unlimited ? Integer.MAX_VALUE : Integer.valueOf(this.limit);
    }
}
