/*
 * Constraint block that pins a ConstraintLayout child's start, end, top and bottom to the parent,
 * centering it on both axes.
 */
package app.recovery.result

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainCenteredInParent : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val parent = p1.parent
        p1.start.linkTo(parent.start)
        p1.end.linkTo(parent.end)
        p1.bottom.linkTo(parent.bottom)
        p1.top.linkTo(parent.top)
    }
}
