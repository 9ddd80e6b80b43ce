package app.compose

import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.core.view.allViews

import app.R
import androidx.appcompat.widget.WithHint

/**
 * Contains utility functions to support the compose views.
 */
class ComposeViewUtils {
    companion object {

        /**
         * Invokes the composable [content] with the composer [composer].
         */
        @Suppress("UNCHECKED_CAST")
        fun setContent(
            composer: Composer,
            content: @Composable () -> Unit
        ) {
            // The unchecked cast only holds if the composable can be invoked as (Composer, Int) ->
            // Unit; a mismatch fails at the invoke call, not at the cast.
            val realContent = content as (Composer, Int) -> Unit
            realContent.invoke(composer, 1)
        }

        /**
         * Helper function to create a packed Long containing two Float values. The first Float is the
         * most significant 4 bytes, the second is the least significant 4 bytes.
         */
        fun packFloatPair(
            float1: Float,
            float2: Float
        ): Long =
            (float1.toRawBits().toLong() shl 32)
                .or(
                    float2.toRawBits().toLong()
                        .and(
                            0xffffffffL
                        )
                )

        /**
         * Performs the pending actions of every view in the hierarchy of the given [view], the most
         * recently added first.
         */
        fun disposeAllInTree(view: View) {
            // allViews yields the view itself and all its descendants. Every visited view gets a
            // holder tag, even if it never registered an action.
            for (viewInTree in view.allViews) {
                val pendingActions = getOrCreateHolder(viewInTree).pendingActions
                // Runs backwards so the most recently added action performs first.
                for (index in pendingActions.lastIndex downTo 0) {
                    pendingActions[index].onRelease()
                }
            }
        }

        /**
         * Returns the [ViewPendingActions] associated with the given [View], creating it if needed.
         */
        fun getOrCreateHolder(
            view: View
        ): ViewPendingActions {
            // The holder lives in a view tag, so later calls for the same view return the same
            // instance. A tag of another type under this key throws ClassCastException.
            val existingHolder = view.getTag(R.id.compose_view_pending_action)
            val viewHolder =
                when (existingHolder) {
                    null ->
                        ViewPendingActions().also {
                            view.setTag(R.id.compose_view_pending_action, it)
                        }
                    else -> existingHolder as ViewPendingActions
                }

            return viewHolder
        }

        /**
         * Sets [EditorInfo.hintText] from the nearest parent of [textView] that provides a hint.
         */
        fun setHintTextFromParent(
            inputConnection: InputConnection?,
            editorInfo: EditorInfo,
            textView: View
        ) {
            // Nothing is done without an input connection, and a hint the editor already set is
            // kept.
            if (inputConnection == null || editorInfo.hintText != null) {
                return
            }

            var node: ViewParent? = textView.parent
            // The nearest WithHint wins, and its hint is used even if null. The walk ends when
            // a parent is not a View, such as the view root.
            while (node is View) {
                if (node is WithHint) {
                    editorInfo.hintText = node.getHint()
                    return
                } else {
                    node = node.parent
                }
            }
        }
    }
}
