package ads.cooling

import C0.a0_2

import J0.z_2

import K.y0_2

import O0.J_2

import P0.V_2

import U.I_2
import U.i_2
import U.p1_2

import android.content.Context
import android.content.ContextWrapper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import app.layout.G_2

// Packs two floats into one long, the first one in the high 32 bits.
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

fun G_2.computeBounds(
    index: Int,
    itemsInfo: V_2,
    anchor: z_2?,
    reversed: Boolean,
    containerSize: Int
): l0.d_2 {
    val d: l0.d_2 = (if (anchor != null) anchor.c(itemsInfo.b.b(index)) else l0.d_2.e)
    val start = d.a
    val size = e0(y0_2.b)
    val startOffset = if (reversed) containerSize - start - size else start
    val endOffset = if (reversed) containerSize - start else start + size
    return l0.d_2(startOffset, d.b, endOffset, d.d)
}

fun centerOffset(size: Long): Long =
    j2.c_2.b(l0.g_2.d(size) / 2.0f, l0.g_2.b(size) / 2.0f)

fun <I, O> rememberResultLauncher(
    contract: h.a_2<I, O>,
    onResult: (O) -> Unit,
    composer: i_2
): e.j_2<I, O> {
    composer.u(-1408504823)
    val contractState = F8.n_2.j(contract, composer)
    val onResultState = F8.n_2.j(onResult, composer)
    // Random key that survives recreation.
    val key = J_2.g(arrayOfNulls<Any>(0), null, e.d_2.a, composer, 6) as String
    composer.u(1418020823)
    var registryOwner = composer.m(e.h_2.a_5) as g.h_2?
    if (registryOwner == null) {
        var innerContext = composer.m(a0_2.b_5) as Context
        var ownerContext: Context? = null
        while (innerContext is ContextWrapper) {
            if (innerContext is g.h_2) {
                ownerContext = innerContext
                break
            }
            innerContext = innerContext.baseContext
        }
        registryOwner = ownerContext as g.h_2?
    }
    composer.H()
    if (registryOwner == null) {
        throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
    }
    val resultRegistry = registryOwner.b()
    composer.u(-3687241)
    var holder = composer.v()
    if (holder == i_2.a_2.a) {
        holder = e.a_2<I>()
        composer.p(holder)
    }
    composer.H()
    val launcherHolder = holder as e.a_2<I>
    composer.u(-3687241)
    var launcher = composer.v()
    if (launcher == i_2.a_2.a) {
        launcher = e.j_2<I, O>(launcherHolder, contractState)
        composer.p(launcher)
    }
    composer.H()
    val represented = launcher as e.j_2<I, O>
    val effect = e.c_2(launcherHolder, resultRegistry, key, contract, onResultState)
    composer.u(-1239538271)
    composer.u(1618982084)
    val changed = composer.I(resultRegistry) or composer.I(key) or composer.I(contract)
    val remembered = composer.v()
    if (changed || remembered == i_2.a_2.a) {
        composer.p(I_2(effect))
    }
    composer.H()
    composer.H()
    composer.H()
    return represented
}

internal fun formatDate(millis: Long, pattern: String): String {
    return try {
        val format = SimpleDateFormat(pattern, Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("GMT+8:00")
        format.format(Date(millis))
    } catch (e: Exception) {
        millis.toString()
    }
}

internal fun formatDateTime(
    millis: Long,
): String {
    return formatDate(millis, "yyyy-MM-dd HH:mm:ss")
}

internal fun formatCurrentHour(): String {
    return try {
        val format = SimpleDateFormat("yyMMddHH", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("GMT+8:00")
        format.format(Date())
    } catch (e: Exception) {
        Date().toString()
    }
}

fun formatEpochSeconds(
    seconds: Long,
    pattern: String,
): String {
    return try {
        val format = SimpleDateFormat(pattern, Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("GMT+8:00")
        format.format(Date(seconds * 1000L))
    } catch (e: Exception) {
        seconds.toString()
    }
}

fun getImageLoader(
    localInstance: p1_2<H2.h_2?>,
    composer: i_2
): H2.h_2 {
    val provided = composer.m(localInstance) as H2.h_2?
    if (provided != null) return provided
    val context = composer.m(a0_2.b_5) as Context

    return H2.a_2.b ?: synchronized(H2.a_2.a) {
        H2.a_2.b ?: run {
            val applicationContext = context.applicationContext
            val loader = (applicationContext as? H2.i_2)?.a()
                ?: H2.h_2.a_2(context).a()
            H2.a_2.b = loader
            loader
        }
    }
}
