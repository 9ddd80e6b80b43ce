/*
 * Constraint block that anchors a child to the parent's end with a 20.dp margin and centers it
 * vertically between top and bottom.
 */
package app.recovery.result

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainEndCenteredVertically : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val parent = p1.parent
        p1.end.linkTo(parent.end, 20.dp)
        p1.bottom.linkTo(parent.bottom)
        p1.top.linkTo(parent.top)
    }
}
