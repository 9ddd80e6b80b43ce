/*
 * Formats byte counts and millisecond timestamps as text, and guards scrollable layouts against
 * being measured with an unbounded size along their scroll axis. The two formatters are pure
 * helpers, and the Long extensions at the end forward to them. checkScrollableConstraints returns
 * nothing and throws when the check fails.
 */
package app.ads

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Constraints

object ScrollConstraintUtils {
    @JvmStatic
    fun formatFileSize(size: Long): String {
        // Units step by 1024 and keep two decimals, e.g. 1536 gives 1536 / 1024 = 1.50KB, while
        // 1023 stays 1023B. The decimal separator follows the default locale, and 1024 * 1024 *
        // 1024 still fits in Int.
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> String.format("%.2f", size / 1024f) + "KB"
            size < 1024 * 1024 * 1024 -> String.format("%.2f", size / 1024f / 1024f) + "MB"
            else -> String.format("%.2f", size / 1024f / 1024f / 1024f) + "GB"
        }
    }

    @JvmStatic
    fun formatDate(timestamp: Long, pattern: String): String {
        return try {
            // The timestamp is in epoch milliseconds and is formatted in the default locale and
            // time zone. An invalid pattern makes SimpleDateFormat throw, and the raw number is
            // returned instead.
            java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(java.util.Date(timestamp))
        } catch (e: Exception) {
            timestamp.toString()
        }
    }

    /**
     * constraints is a packed Constraints value, and Int.MAX_VALUE is Compose's infinite bound.
     * Vertical checks only maxHeight, and Horizontal checks only maxWidth.
     */
    @JvmStatic
    fun checkScrollableConstraints(constraints: Long, axis: Orientation) {
        if (axis == Orientation.Vertical) {
            if (Constraints(constraints).maxHeight == Int.MAX_VALUE) {
                throw IllegalStateException(("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.").toString())
            }
            return
        }
        if (Constraints(constraints).maxWidth == Int.MAX_VALUE) {
            throw IllegalStateException(("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.").toString())
        }
    }
}

/** formatFileSize and formatDate above, for a Long. */
fun Long.formatFileSize(): String = ScrollConstraintUtils.formatFileSize(this)

fun Long.formatDate(pattern: String): String = ScrollConstraintUtils.formatDate(this, pattern)
