package app.lifecycle2;

import androidx.lifecycle.x_2;

/**
 * Builds a PointPageLogger bound to the given parent on every call.
 */
final public class ModelFactory implements PointPageLogger.Factory {
    @Override
    public final PointPageLogger create(x_2 parent) {
        return new PointPageLogger(parent);
    }
}
