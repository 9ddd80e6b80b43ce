package app.compose

import androidx.customview.poolingcontainer.PoolingContainerListener as ViewPendingAction

/** The pending actions registered on a view. */
class ViewPendingActions {
    /** Pending actions, in the order they were added. */
    val pendingActions = ArrayList<ViewPendingAction>()
}
