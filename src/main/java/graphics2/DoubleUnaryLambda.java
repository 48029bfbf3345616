/*
 * Adapts a one-argument Callback to DoubleUnaryOperator: the double is boxed as the argument, and
 * the result must be a Number or a ClassCastException follows.
 */
package graphics2;

import functions.Callback;

import java.util.function.DoubleUnaryOperator;

public final class DoubleUnaryLambda implements DoubleUnaryOperator {
    public final Callback function;

    public DoubleUnaryLambda(Callback function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double value) {
        return ((Number) function.invoke(value)).doubleValue();
    }
}
