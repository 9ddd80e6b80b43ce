package H2

import M2.i_2
import R2.h_2
import S2.g_2
import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "coil.RealImageLoader\$executeMain\$result\$1", f = "RealImageLoader.kt", l = [187], m = "invokeSuspend")
class l_2(
    val g: h_2,
    val h: j_2,
    val i: g_2,
    val j: c_2,
    val k: Bitmap?,
    continuation: Continuation<in l_2>
) : SuspendLambda(2, continuation as Continuation<Any?>), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    var f = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A fresh instance carries the same captured values with f back at 0, so every invoke runs
        // the chain from the start.
        return l_2(g, h, i, j, k, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as l_2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (f) {
            0 -> {
                result.getOrThrow()
                val interceptors = h.i
                val hasBitmap = k != null
                val chain = i_2(g, interceptors, 0, g, i, j, hasBitmap)
                // f is set before calling the chain, so a resume after suspension lands in branch
                // 1 and returns the chain's result unchanged.
                f = 1
                val out = chain.c(g, this)
                return if (out === suspended) suspended else out
            }
            1 -> {
                return result.getOrThrow()
            }
            else -> {
                // Any state other than 0 or 1 means invokeSuspend ran without going through create
                // and invoke first.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
