package H2

import R2.h_2
import R2.o_2
import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "coil.RealImageLoader", f = "RealImageLoader.kt", l = [162, 174, 178], m = "executeMain")
class k_2(
    val k: j_2,
    continuation: Continuation<in k_2>
) : ContinuationImpl(continuation as Continuation<Any?>) {
    var d: j_2? = null
    var f: o_2? = null
    var g: h_2? = null
    var h: c_2? = null
    var i: Bitmap? = null
    var j: Any? = null
    var l = 0

    /**
     * Resumption stores the outcome in j, sets the sign bit of l, and re-enters j_2.e with this
     * object as its continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        j = result
        l = l or Int.MIN_VALUE
        return j_2.e(k, null, 0, this)
    }
}
