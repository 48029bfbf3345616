/*
 * Same adapter as DoubleUnaryLambda: it boxes the double, calls the Callback and unboxes the
 * Number that comes back.
 */
package graphics2;

import functions.Callback;

import java.util.function.DoubleUnaryOperator;

public final class DoubleUnaryLambdaAlt implements DoubleUnaryOperator {
    public final Callback function;

    public DoubleUnaryLambdaAlt(Callback function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double value) {
        return ((Number) function.invoke(value)).doubleValue();
    }
}
