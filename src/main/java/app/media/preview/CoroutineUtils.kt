package app.media.preview

import androidx.lifecycle.ViewModel

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlin.coroutines.Continuation

open class CoroutineUtils {
    companion object {
        /**
         * Creates a new instance of [javaClass] through its no-argument constructor.
         */
        fun <VM : ViewModel> createViewModel(javaClass: Class<VM>): VM =
            try {
                // getDeclaredConstructor also finds a non-public no-arg constructor, but
                // newInstance then throws IllegalAccessException if it is not accessible.
                javaClass.getDeclaredConstructor().newInstance()
            } catch (exception: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $javaClass", exception)
            } catch (exception: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $javaClass", exception)
            } catch (exception: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $javaClass", exception)
            }

        /**
         * Creates a continuation that runs [block] with [receiver] when resumed and reports to [completion].
         */
        @Suppress("UNCHECKED_CAST")
        fun <R, T> createCoroutineUnintercepted(
            completion: Continuation<T>,
            block: (R, Continuation<T>) -> Any?,
            receiver: R
        ): Continuation<*> =
            (block as suspend R.() -> T).createCoroutineUnintercepted(receiver, completion)

        /**
         * Returns [continuation] wrapped by the interceptor of its context, caching the result.
         */
        fun intercepted(continuation: Continuation<*>): Continuation<*> {
            return continuation.intercepted()
        }

        /**
         * Invokes [block] with [receiver] and a continuation that forwards its result to [completion].
         */
        @Suppress("UNCHECKED_CAST")
        fun <R> startUninterceptedOrReturn(
            completion: Continuation<Any?>,
            block: (R, Continuation<Any?>) -> Any?,
            receiver: R
        ): Any? {
            // block runs directly on the calling thread with an unintercepted continuation, and
            // its return value is passed back unchanged.
            return (block as suspend R.() -> Any?).startCoroutineUninterceptedOrReturn(receiver, completion)
        }
    }
}
