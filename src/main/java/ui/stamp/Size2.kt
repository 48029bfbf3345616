/*
 * Keeps only width and height; orientation and positionX are discarded.
 */
package ui.stamp

class Size2(orientation: Float, positionX: Float, val width: Float, val height: Float)
