package app.ads

import A.I_2
import B0.i_2
import B0.j_2
import W.d_2
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.e_2
import g0.h_2
import k0.f_2
import k0.x_2
import graphics.color.E_2
import graphics.color.s_2
import o0.a_2

object ScrollConstraintUtils {
    /**
     * Uses steps of 1024 and two decimals: 1536 gives "1.50KB" and 1023 gives "1023B".
     * String.format uses the default locale, so the separator may be a comma. Negative sizes fall
     * into the byte branch.
     */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> String.format("%.2f", size / 1024f) + "KB"
            size < 1024 * 1024 * 1024 -> String.format("%.2f", size / 1024f / 1024f) + "MB"
            else -> String.format("%.2f", size / 1024f / 1024f / 1024f) + "GB"
        }
    }

    /**
     * timestamp is in epoch milliseconds and is formatted in the default locale and time zone. An
     * invalid pattern makes SimpleDateFormat throw, and the raw number is returned as a string
     * instead.
     */
    @JvmStatic
    fun formatDate(timestamp: Long, pattern: String): String {
        return try {
            java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(java.util.Date(timestamp))
        } catch (e: Exception) {
            timestamp.toString()
        }
    }

    @JvmField
    var focusState: s_2? = null

    @JvmField
    var dateFormatter: E_2? = null

    @JvmField
    var focusChangeHandler: a_2? = null

    @JvmStatic
    fun checkScrollableConstraints(constraints: Long, axis: I_2) {
        // Int.MAX_VALUE in the bound for the axis means an unbounded constraint, and measuring
        // under it throws IllegalStateException. Any axis other than Vertical is checked on width.
        if (axis == I_2.Vertical) {
            if (V0.a_2.g(constraints) == Int.MAX_VALUE) {
                throw IllegalStateException(("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.").toString())
            }
            return
        }
        if (V0.a_2.h(constraints) == Int.MAX_VALUE) {
            throw IllegalStateException(("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.").toString())
        }
    }

    // Ищет среди самого узла, его делегатов и потомков первую цель фокуса в одном из первых трёх состояний
    @JvmStatic
    fun findActiveFocusState(node: f_2): x_2 {
        // The first pass covers the node and its delegates. Children are walked only if none of
        // these qualifies.
        var root: h_2.c_2? = node.V()
        var stack: d_2<h_2.c_2>? = null
        while (root != null) {
            if (root is FocusTargetNode) {
                val state = root.B1()
                when (state.ordinal) {
                    // Ordinals 0 to 2 end the search at once; any other state lets it continue.
                    0, 1, 2 -> return state
                }
            } else if ((root.c and 0x400) != 0 && root is j_2) {
                // With one matching child, the walk steps into it without touching the stack. From
                // the second child on, the current node and each further child are pushed, and the
                // stack of 16 is allocated only then.
                var count = 0
                var child = root.p
                while (child != null) {
                    if ((child.c and 0x400) != 0) {
                        count++
                        if (count == 1) {
                            root = child
                        } else {
                            if (stack == null) {
                                stack = d_2(arrayOfNulls<h_2.c_2>(16))
                            }
                            if (root != null) {
                                stack.b(root)
                                root = null
                            }
                            stack.b(child)
                        }
                    }
                    child = child.g
                }
                if (count == 1) {
                    continue
                }
            }
            // Resume from a pending node; the pass ends once this yields null.
            root = i_2.b(stack)
        }

        // The child walk throws IllegalStateException on an unattached node, but only after the
        // node's own delegates have been searched.
        check(node.V().n) { "visitChildren called on an unattached node" }
        val branches = d_2(arrayOfNulls<h_2.c_2>(16))
        val firstChild = node.V().g
        if (firstChild == null) {
            i_2.a(branches, node.V())
        } else {
            branches.b(firstChild)
        }
        while (branches.k()) {
            var next: h_2.c_2? = branches.m(branches.c - 1)
            if ((next!!.d_4 and 0x400) == 0) {
                i_2.a(branches, next)
                continue
            }
            while (next != null) {
                if ((next.c and 0x400) != 0) {
                    var innerStack: d_2<h_2.c_2>? = null
                    while (next != null) {
                        if (next is FocusTargetNode) {
                            val state = next.B1()
                            when (state.ordinal) {
                                0, 1, 2 -> return state
                            }
                        } else if ((next.c and 0x400) != 0 && next is j_2) {
                            var count = 0
                            var child = next.p
                            while (child != null) {
                                if ((child.c and 0x400) != 0) {
                                    count++
                                    if (count == 1) {
                                        next = child
                                    } else {
                                        if (innerStack == null) {
                                            innerStack = d_2(arrayOfNulls<h_2.c_2>(16))
                                        }
                                        if (next != null) {
                                            innerStack.b(next)
                                            next = null
                                        }
                                        innerStack.b(child)
                                    }
                                }
                                child = child.g
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        next = i_2.b(innerStack)
                    }
                    // Once the first 0x400-flagged node of this sibling chain has been searched,
                    // the rest of the chain is left and the next branch is taken.
                    break
                }
                next = next.g
            }
        }
        // No target in the first three states anywhere gives Inactive.
        return x_2.Inactive
    }

    // Обновляет состояние фокуса у узлов-слушателей от самого узла вверх до ближайшей другой цели фокуса
    @JvmStatic
    fun notifyFocusAncestors(node: FocusTargetNode) {
        val self = node.a_5
        // Throws IllegalStateException on an unattached node before any listener is updated.
        check(self.n) { "visitAncestors called on an unattached node" }
        var layoutNode: e_2? = i_2.e(node)
        var current: h_2.c_2? = self
        while (layoutNode != null) {
            // Layout nodes whose combined bits lack both 0x400 and 0x1000 are skipped whole.
            if ((layoutNode.z.e.d_4 and 0x1400) != 0) {
                while (current != null) {
                    val kindSet = current.c
                    if ((kindSet and 0x1400) != 0) {
                        // The start node carries 0x400 itself, so it must not end the walk. The
                        // next node with that bit does end it, and listeners above it are not
                        // updated.
                        if (current !== self && (kindSet and 0x400) != 0) {
                            return
                        }
                        if ((kindSet and 0x1000) != 0) {
                            var delegate: h_2.c_2? = current
                            var stack: d_2<h_2.c_2>? = null
                            while (delegate != null) {
                                if (delegate is f_2) {
                                    // Each 0x1000-flagged delegate gets a state that
                                    // findActiveFocusState computes on that delegate.
                                    delegate.O(findActiveFocusState(delegate))
                                } else if ((delegate.c and 0x1000) != 0 && delegate is j_2) {
                                    var count = 0
                                    var child = delegate.p
                                    while (child != null) {
                                        if ((child.c and 0x1000) != 0) {
                                            count++
                                            if (count == 1) {
                                                delegate = child
                                            } else {
                                                if (stack == null) {
                                                    stack = d_2(arrayOfNulls<h_2.c_2>(16))
                                                }
                                                if (delegate != null) {
                                                    stack.b(delegate)
                                                    delegate = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.g
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                delegate = i_2.b(stack)
                            }
                        }
                    }
                    current = current.f
                }
            }
            layoutNode = layoutNode.u()
            current = layoutNode?.z?.d
        }
    }
}
