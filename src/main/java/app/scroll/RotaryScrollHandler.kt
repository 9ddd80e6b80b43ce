package app.scroll

import B0.h_2

interface RotaryScrollHandler : h_2 {
    /**
     * Returning false leaves the event unhandled, as the delegate does without a lambda.
     */
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
