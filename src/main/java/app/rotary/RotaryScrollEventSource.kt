package app.rotary

import androidx.compose.ui.node.DelegatableNode

/**
 * Marker type; it adds nothing to DelegatableNode.
 */
interface RotaryScrollEventSource : DelegatableNode
