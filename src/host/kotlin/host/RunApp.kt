package host

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.storage.FileUris
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.evrovex.filerecovery.AppTestRunner
import com.evrovex.filerecovery.OtherApps
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app on the Robolectric host the way a person would: the manifest's launcher activity,
 * then the steps given in -Dsteps (separated by ';'):
 *   tap:TEXT   taps the element that shows TEXT (text or content description)
 *   back       presses back
 *   type:TEXT  types TEXT into the focused (or first) text field
 *   wait:MS    lets MS milliseconds pass
 * -Dseed=DIR copies DIR's files into the device's external storage before the start; the system
 * document picker (ACTION_OPEN_DOCUMENT) is answered with those files, as if all were picked.
 * After the start and after each step it prints the screen's texts and descriptions and writes
 * target/host/screen-N.png. Intents that leave the app (links, mail, open-with) are printed.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AppHost {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val current: Activity? get() = stack.lastOrNull()?.get()
    private var seeded: List<File> = emptyList()

    @Test fun launch() {
        seed(System.getProperty("seed").orEmpty())
        grantRequestedPermissions()
        OtherApps.install(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        start(intent)
        settle(1500)
        show("start")
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEach { step ->
            when {
                step == "back" -> (current as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: current?.onBackPressed()
                step.startsWith("tap:") -> if (!tap(step.removePrefix("tap:"))) println("!! nothing shows '${step.removePrefix("tap:")}'")
                step.startsWith("type:") -> type(step.removePrefix("type:"))
                step.startsWith("wait:") -> settle(step.removePrefix("wait:").toLong())
                else -> println("!! unknown step '$step'")
            }
            settle(800)
            show(step)
        }
    }

    private fun seed(dir: String) {
        if (dir.isEmpty()) return
        val target = Environment.getExternalStorageDirectory()
        File(dir).copyRecursively(target, overwrite = true)
        seeded = File(dir).walkTopDown().filter { it.isFile }.map { File(target, it.relativeTo(File(dir)).path) }.toList()
        println("== seeded ${File(dir).absolutePath} into $target")
    }

    private fun grantRequestedPermissions() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        info.requestedPermissions?.let { shadowOf(app).grantPermissions(*it) }
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        println("== start ${cls.simpleName}")
        stack.add(Robolectric.buildActivity(cls, intent).setup().visible())
    }

    /** Lets time pass on the main looper while background threads run, following activity starts. */
    private fun settle(ms: Long) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
            left -= 50
            followIntents()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun followIntents() {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.action == Intent.ACTION_OPEN_DOCUMENT) { answerPicker(next); continue }
            val own = next.component?.packageName == app.packageName ||
                (next.component == null && next.resolveActivity(app.packageManager)?.packageName == app.packageName)
            if (own && next.component != null) start(next) else println("== intent out of the app: $next extras=${next.extras?.keySet()?.associateWith { next.extras?.get(it) }}")
        }
        while (stack.isNotEmpty() && current!!.isFinishing) {
            val done = stack.removeAt(stack.size - 1)
            println("== finished ${done.get().javaClass.simpleName}")
            done.pause().stop().destroy()
            stack.lastOrNull()?.restart()?.resume()?.visible()
        }
    }

    /**
     * Answers the document picker with the seeded files' content Uris (the app's FileProvider), or
     * cancels it when nothing was seeded. Robolectric's provider descriptors can't be closed on
     * this JVM, so the content resolver is given each file's stream directly.
     */
    private fun answerPicker(request: Intent) {
        val activity = current ?: return
        if (seeded.isEmpty()) {
            println("== picker cancelled: nothing seeded")
            shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
            return
        }
        val uris = seeded.map { file ->
            FileUris.uriFor(app, file).also { uri -> shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() } }
        }
        val clip = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        val result = Intent().apply { clipData = clip; addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        println("== picker answered with ${seeded.map { it.name }}")
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result)
    }

    /** The root views of every window: the activity and its dialogs. */
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).filter { it.isShown && it.isAttachedToWindow }
    }

    private fun composeRoots(v: View, out: MutableList<RootForTest>) {
        if (v is RootForTest) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoots(v.getChildAt(i), out)
    }

    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach(::walk) }
        roots().forEach { r -> mutableListOf<RootForTest>().also { composeRoots(r, it) }.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) } }
        return out
    }

    private fun label(n: SemanticsNode): String? {
        val text = n.config.getOrNull(SemanticsProperties.Text)?.joinToString()
        val desc = n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
        return listOfNotNull(text, desc).joinToString(" / ").ifEmpty { null }
    }

    private fun tap(what: String): Boolean {
        val all = nodes()
        val hit = all.firstOrNull { label(it) == what } ?: all.firstOrNull { label(it)?.contains(what, true) == true }
        if (hit != null) {
            var n: SemanticsNode? = hit
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: return false
            println("== tapped '$what'")
            return true
        }
        val view = roots().firstNotNullOfOrNull { findView(it, what) } ?: return false
        view.performClick()
        println("== tapped view '$what'")
        return true
    }

    private fun findView(v: View, what: String): View? {
        if (v is TextView && v.text.toString().contains(what, true) || v.contentDescription?.toString() == what) {
            var c: View? = v
            while (c != null && !c.isClickable) c = c.parent as? View
            return c ?: v
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) findView(v.getChildAt(i), what)?.let { return it }
        return null
    }

    private fun type(text: String) {
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val field = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.firstOrNull()
        if (field == null) { println("!! no text field"); return }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        println("== typed '$text'")
    }

    private var shot = 0
    private fun show(step: String) {
        val act = current ?: run { println("== [$step] no activity left"); return }
        println("== [$step] ${act.javaClass.simpleName}")
        roots().forEach { root ->
            val out = mutableListOf<RootForTest>().also { composeRoots(root, it) }
            out.forEach { r -> printNode(r.semanticsOwner.unmergedRootSemanticsNode) }
            printViews(root)
        }
        val decor = act.window.decorView
        if (decor.width == 0 || decor.height == 0) return
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        roots().forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); root.draw(canvas); canvas.restore()
        }
        val file = File("target/host/screen-${shot++}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot ${file.path}")
    }

    private fun printNode(n: SemanticsNode) {
        label(n)?.let { println("  [${n.boundsInRoot.left.toInt()},${n.boundsInRoot.top.toInt()}] $it") }
        n.children.forEach(::printNode)
    }

    private fun printViews(v: View) {
        if (v is TextView && v.isShown && v.text.isNotEmpty()) println("  (view) ${v.text}")
        if (v is ViewGroup) for (i in 0 until v.childCount) printViews(v.getChildAt(i))
    }
}

object RunApp {
    @JvmStatic fun main(args: Array<String>) {
        val r = JUnitCore.runClasses(AppHost::class.java)
        r.failures.forEach { println(it.trace) }
        System.exit(if (r.wasSuccessful()) 0 else 1)
    }
}
