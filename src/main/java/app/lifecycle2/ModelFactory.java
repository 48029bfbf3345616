/*
 * Implements PointPageLogger.Factory by building a new PointPageLogger for each given
 * LifecycleOwner.
 */
package app.lifecycle2;

import androidx.lifecycle.LifecycleOwner;

final public class ModelFactory implements PointPageLogger.Factory {
    @Override
    public final PointPageLogger create(LifecycleOwner parent) {
        return new PointPageLogger(parent);
    }
}
