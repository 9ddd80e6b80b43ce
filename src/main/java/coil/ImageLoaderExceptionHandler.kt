/*
 * Supplies a coroutine context exception handler that drops every uncaught exception routed to it,
 * without rethrowing or reporting it.
 */
package coil

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registering under the CoroutineExceptionHandler key is how coroutines find this element in their
 * context.
 */
class ImageLoaderExceptionHandler(val imageLoader: ImageLoader) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are ignored.
    }
}
