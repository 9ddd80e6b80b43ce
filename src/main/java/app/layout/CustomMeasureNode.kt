package app.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Constraints

/**
 * Measure policy that runs [measureBlock] in one of the scopes of [state]. When the returned
 * result is placed, the matching place counter is restored and the slots that were not placed
 * in that pass are released.
 */
class CustomMeasureNode(
    val state: LayoutNodeState,
    val measureBlock: LayoutScope.(Constraints) -> MeasureResult,
    name: String
) : LayoutNode.NoIntrinsicsMeasurePolicy(name) {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Only state.scope gets these values, and they are set before either branch so the measure
        // block reads the current direction, density and font scale.
        state.scope.layoutDirection = layoutDirection
        state.scope.density = density
        state.scope.fontScale = fontScale
        // When not looking ahead but a lookahead node exists, measurement runs in the lookahead
        // scope and counts lookahead places instead of regular ones.
        if (!isLookingAhead && state.lookahead.node != null) {
            state.lookaheadPlaceCount = 0
            val result = state.lookaheadScope.measureBlock(constraints)
            // The count is captured now and restored during placement, so placement sees this
            // pass's count even if another measure pass changed it.
            val placeCount = state.lookaheadPlaceCount
            return object : MeasureResult {
                override val width: Int get() = result.width
                override val height: Int get() = result.height
                override val alignmentLines get() = result.alignmentLines
                override fun placeChildren() {
                    state.lookaheadPlaceCount = placeCount
                    result.placeChildren()
                    // Releases and drops the placeables whose keys were not placed in this pass.
                    state.placeables.entries.removeAll { (key, value) ->
                        val index = state.keys.indexOf(key)
                        // A key missing from state.keys, or at or past the restored count, was not
                        // placed. With a count of 2, only keys at indexes 0 and 1 are kept.
                        if (index < 0 || index >= state.lookaheadPlaceCount) {
                            value.release()
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        } else {
            state.placeCount = 0
            val result = state.scope.measureBlock(constraints)
            val placeCount = state.placeCount
            return object : MeasureResult {
                override val width: Int get() = result.width
                override val height: Int get() = result.height
                override val alignmentLines get() = result.alignmentLines
                override fun placeChildren() {
                    state.placeCount = placeCount
                    result.placeChildren()
                    // Slots from the restored place count onward are discarded once placement
                    // finishes.
                    state.discardFrom(state.placeCount)
                }
            }
        }
    }
}
