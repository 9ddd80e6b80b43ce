package app.media.preview

import androidx.lifecycle.ViewModel

import app.continuations.LambdaContinuation
import app.continuations.RestrictedLambdaContinuation
import app.continuations.RestrictedSimpleContinuation
import app.continuations.SimpleContinuation
import app.coroutines.BaseContinuation
import app.coroutines.InterceptableContinuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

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
            } catch (exception2: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $javaClass", exception2)
            } catch (exception3: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $javaClass", exception3)
            }

        /**
         * Creates a continuation that runs [block] with [receiver] when resumed and reports to [completion].
         */
        fun <R, T> createCoroutineUnintercepted(
            completion: Continuation<T>,
            block: (R, Continuation<T>) -> Any?,
            receiver: R
        ): Continuation<*> =
            if (block is BaseContinuation) {
                // A BaseContinuation block builds its own continuation from completion and
                // receiver.
                block.create(completion, receiver)
            } else {
                val context = completion.context
                // The identity check picks the restricted continuation only for the
                // EmptyCoroutineContext object itself; any other context is passed along to
                // LambdaContinuation.
                if (context === EmptyCoroutineContext) {
                    RestrictedLambdaContinuation(completion, block, receiver)
                } else {
                    LambdaContinuation(completion, context, block, receiver)
                }
            }

        /**
         * Returns [continuation] wrapped by the interceptor of its context, caching the result.
         */
        fun intercepted(continuation: Continuation<*>): Continuation<*> {
            // Continuations that are not InterceptableContinuation are returned as they are.
            val interceptable = continuation as? InterceptableContinuation ?: return continuation
            // The first call caches its result in intercepted, so later calls skip the
            // interceptor. With no interceptor in the context, the continuation itself is cached.
            return interceptable.intercepted
                ?: (interceptable.context[ContinuationInterceptor]?.interceptContinuation(interceptable) ?: interceptable)
                    .also { interceptable.intercepted = it }
        }

        /**
         * Invokes [block] with [receiver] and a continuation that forwards its result to [completion].
         */
        fun <R> startUninterceptedOrReturn(
            completion: Continuation<Any?>,
            block: (R, Continuation<Any?>) -> Any?,
            receiver: R
        ): Any? {
            val context = completion.context
            val continuation: BaseContinuation =
                if (context === EmptyCoroutineContext) {
                    RestrictedSimpleContinuation(completion)
                } else {
                    SimpleContinuation(completion, context)
                }
            // block runs directly on the calling thread with an unintercepted continuation, and
            // its return value is passed back unchanged.
            return block.invoke(receiver, continuation)
        }
    }
}
