package app.context2;

import uq.q_2;

/**
 * Anything that can report its type.
 */
public interface Typed {
    q_2 getType();
}
