/*
 * Value holder for one rotary scroll step: the vertical and horizontal pixel deltas, the source
 * device id and the uptime timestamp, with hand-written equality, hashing and string form.
 */
package app.scroll

class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val deviceId: Int,
    val uptimeMillis: Long,
) {
    /**
     * Two events are equal only when all four fields match and the other object is also a
     * RotaryScrollEvent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RotaryScrollEvent) {
            if (other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis &&
                other.deviceId == deviceId
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Folds the four fields with the usual multiply-by-31 pattern, starting with the vertical
     * delta and ending with deviceId.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        return result * 31 + deviceId.hashCode()
    }

    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=" + verticalScrollPixels +
            ",horizontalScrollPixels=" + horizontalScrollPixels +
            ",uptimeMillis=" + uptimeMillis +
            ",deviceId=" + deviceId + ')'
}
