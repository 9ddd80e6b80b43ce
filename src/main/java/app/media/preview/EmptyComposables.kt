package app.media.preview

import androidx.compose.runtime.Composable

/** Holds reusable composable lambdas */
object EmptyComposables {
    /** Composition for the slot */
    val emptyContent: @Composable () -> Unit = {}
}
