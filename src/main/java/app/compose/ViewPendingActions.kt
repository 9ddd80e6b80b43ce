package app.compose

import androidx.customview.poolingcontainer.PoolingContainerListener

/** The pending actions registered on a view. */
class ViewPendingActions {
    /** Pending actions, in the order they were added. */
    val pendingActions = ArrayList<PoolingContainerListener>()
}
