/*
 * Supplies one shared constraint block that links an element's four edges to its parent, centering
 * it inside the ConstraintLayout.
 */
package app.result

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintSetLambda : (ConstrainScope) -> Unit {
    companion object {
        val instance = ConstraintSetLambda()
    }

    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            top.linkTo(parent.top)
        }
    }
}
