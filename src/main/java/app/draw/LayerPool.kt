/*
 * Acts as a GraphicsContext that forwards layer creation to the wrapped graphicsContext and
 * records every created layer. releaseAll() then releases them together. graphicsContext must be
 * assigned before createGraphicsLayer() is called.
 */
package app.draw

import androidx.collection.MutableObjectList
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.precondition.failIllegalState

/**
 * Keeps the layers created through [graphicsContext] so that they can all be released at once.
 */
class LayerPool2(
) : GraphicsContext {

    var layers: MutableObjectList<GraphicsLayer>? = null
    var graphicsContext: GraphicsContext? = null

    override fun createGraphicsLayer(): GraphicsLayer {
        // Fails through failIllegalState when no context has been assigned, before anything is
        // recorded.
        val graphicsLayer = (graphicsContext ?: failIllegalState("GraphicsContext not provided")).createGraphicsLayer()
        var layers = layers
        // The list is allocated on the first creation, with capacity 1.
        if (layers == null) {
            layers = MutableObjectList(1)
            layers.add(graphicsLayer)
            this.layers = layers
        } else {
            layers.add(graphicsLayer)
        }
        return graphicsLayer
    }

    override fun releaseGraphicsLayer(layer: GraphicsLayer) {
        graphicsContext?.releaseGraphicsLayer(layer)
    }

    /**
     * Releases every recorded layer, then clears the list, so a second call releases nothing. If
     * graphicsContext is null, nothing is released but the list is still cleared.
     */
    fun releaseAll() {
        layers?.let {
            it.forEach { layer ->
                releaseGraphicsLayer(layer)
            }
            it.clear()
        }
    }
}
