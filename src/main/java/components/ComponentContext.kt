/*
 * Marks a context for building components; it adds nothing to DrawableTarget.
 */
package components

import targets.DrawableTarget

interface ComponentContext : DrawableTarget {
}
