/*
 * A modifier node that passes pre-pass and main-pass rotary scroll events to optional lambdas.
 * When a lambda is unset, that pass simply returns false.
 */
package app.scroll

import androidx.compose.ui.Modifier

class RotaryScrollDelegate : Modifier.Node(), RotaryScrollHandler {
    var onEvent: ((RotaryScrollEvent) -> Boolean)? = null
    var onPreEvent: ((RotaryScrollEvent) -> Boolean)? = null

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        val handler = onPreEvent
        return if (handler != null) handler(event) else false
    }

    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        val handler = onEvent
        return if (handler != null) handler(event) else false
    }
}
