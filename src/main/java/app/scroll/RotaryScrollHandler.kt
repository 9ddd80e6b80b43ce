/*
 * Contract for modifier nodes that handle rotary scroll events in a pre pass and a main pass.
 */
package app.scroll

import androidx.compose.ui.node.DelegatableNode

interface RotaryScrollHandler : DelegatableNode {
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
