package host

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import com.evrovex.filerecovery.AppTestRunner
import com.evrovex.filerecovery.OtherApps
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import com.evrovex.filerecovery.AppDriver

/**
 * Starts the app on the Robolectric host the way a person would: the manifest's launcher activity,
 * then the steps given in -Dsteps (separated by ';'):
 *   tap:TEXT    taps the element that shows TEXT (text or content description) in the topmost
 *               window (a dialog, when one shows)
 *   tap:@X,Y    taps the topmost window at X,Y (dp from the screen's top left)
 *   toggle:TEXT switches the switch or checkbox of the row that shows TEXT
 *   back        presses back
 *   type:TEXT   types TEXT into the focused (or first) text field
 *   wait:MS     lets MS milliseconds pass
 *   restart     opens the app again from its launcher activity (what is still open is closed first)
 *   away:MS     sends the app to the background for MS milliseconds and brings it back
 * -Dseed=DIR copies DIR's files into the device's external storage before the start; the system
 * document picker is answered with those files, as if all were picked.
 * After the start and after each step it prints the screen's texts and descriptions and writes
 * target/host/screen-N.png. The system's permission requests are answered by granting what they
 * name (nothing is granted before the app asks); intents that leave the app (links, mail, open-with)
 * are printed.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AppHost {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val driver by lazy { AppDriver(app).apply { log = ::println } }

    @Test fun launch() {
        seed(System.getProperty("seed").orEmpty())
        OtherApps.install(app)
        driver.launch()
        driver.settle(1500)
        show("start")
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEach { step ->
            when {
                step == "back" -> driver.back()
                step == "restart" -> driver.restart()
                step.startsWith("away:") -> driver.away(step.removePrefix("away:").toLong())
                step.startsWith("tap:@") -> step.removePrefix("tap:@").split(',').map { it.trim().toFloat() }.let { (x, y) -> if (!driver.tapAt(x, y)) println("!! no window to tap") }
                step.startsWith("tap:") -> if (!driver.tap(step.removePrefix("tap:"), topOnly = true)) println("!! nothing shows '${step.removePrefix("tap:")}'")
                step.startsWith("toggle:") -> if (!driver.toggle(step.removePrefix("toggle:"))) println("!! no switch beside '${step.removePrefix("toggle:")}'")
                step.startsWith("type:") -> if (!driver.type(step.removePrefix("type:"))) println("!! no text field")
                step.startsWith("wait:") -> driver.waitUntil(step.removePrefix("wait:").toLong()) { false }
                else -> println("!! unknown step '$step'")
            }
            driver.settle(800)
            show(step)
        }
    }

    private fun seed(dir: String) {
        if (dir.isEmpty()) return
        val target = Environment.getExternalStorageDirectory()
        File(dir).copyRecursively(target, overwrite = true)
        driver.pickerFiles = File(dir).walkTopDown().filter { it.isFile }.map { File(target, it.relativeTo(File(dir)).path) }.toList()
        println("== seeded ${File(dir).absolutePath} into $target")
    }

    private var shot = 0
    private fun show(step: String) {
        val activity = driver.current ?: run { println("== [$step] no activity left"); return }
        println("== [$step] ${activity.javaClass.simpleName}")
        driver.texts().forEach { println("  $it") }
        val decor = activity.window.decorView
        if (decor.width == 0 || decor.height == 0) return
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        driver.roots().forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); root.draw(canvas); canvas.restore()
        }
        val file = File("target/host/screen-${shot++}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot ${file.path}")
    }
}

object RunApp {
    @JvmStatic fun main(args: Array<String>) {
        val r = JUnitCore.runClasses(AppHost::class.java)
        r.failures.forEach { println(it.trace) }
        System.exit(if (r.wasSuccessful()) 0 else 1)
    }
}
