package com.evrovex.filerecovery

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import android.content.ClipData
import android.content.ContextWrapper
import app.storage.FileUris
import java.io.File

/**
 * Uses the app on the Robolectric host as a person would: starts activities the way the system
 * would (following the app's own startActivity calls), taps what shows a text or description,
 * types, presses back and lets time pass. Intents for other apps are collected in [outside].
 */
class AppDriver(private val app: Application) {
    private val stack = ArrayList<ActivityController<out Activity>>()
    val current: Activity? get() = stack.lastOrNull()?.get()
    val outside = ArrayList<Intent>()
    /** Activities that another one covers (or that the app left for the background): paused and stopped. */
    private val stopped = HashSet<ActivityController<out Activity>>()

    /** What the system document picker answers with: these files, as if all were picked (none: cancelled). */
    var pickerFiles: List<File> = emptyList()
    var log: (String) -> Unit = {}

    init {
        // Frames come only as time passes (settle), so endless animations don't keep the looper busy.
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
    }

    /** Grants every permission the manifest asks for, as a person would when asked. */
    fun grantPermissions(): AppDriver {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        info.requestedPermissions?.let { shadowOf(app).grantPermissions(*it) }
        return this
    }

    fun launch(): AppDriver {
        start(app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no launcher activity"))
        return this
    }

    fun start(intent: Intent) {
        // Frames come only as time passes (settle), so endless animations don't keep the looper busy.
        ShadowChoreographer.setPaused(true)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        log("== start ${cls.simpleName}")
        // As on a phone, the activity beneath pauses before the new one starts and stops after.
        val below = stack.lastOrNull()?.takeIf { it !in stopped }?.pause()
        stack.add(Robolectric.buildActivity(cls, intent).setup().visible())
        below?.let { stopped += it.stop() }
    }

    private fun comeBack(activity: ActivityController<out Activity>) {
        activity.restart().resume().visible()
        stopped -= activity
    }

    /** Opens the app again from its launcher, as a returning user does; what is still open is closed first. */
    fun restart(): AppDriver {
        stack.forEach { it.get().finish() }
        followIntents()
        return launch()
    }

    /**
     * Sends the app to the background for ms (the top activity paused and stopped, so the app's
     * process lifecycle stops), lets that time pass and brings it back.
     */
    fun away(ms: Long) {
        val top = stack.lastOrNull() ?: return
        if (top !in stopped) stopped += top.pause().stop()
        log("== away for $ms ms")
        waitUntil(ms) { false }
        stack.lastOrNull()?.takeIf { it in stopped }?.let(::comeBack)
    }

    /**
     * Lets ms pass on the main looper while background threads run, following activity starts.
     * Time only moves forward in steps (an endless animation would keep a plain idle() busy).
     */
    fun settle(ms: Long = 300) {
        var left = ms
        while (left > 0) {
            step(50)
            Thread.sleep(10)
            left -= 50
            followIntents()
        }
    }

    private fun step(ms: Long) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
        } catch (e: NullPointerException) {
            // Robolectric's recreate() wants the new window's view root at once; with frames paused it
            // comes with the next frame, so the recreation is finished here after one.
            if (e.stackTrace.none { it.methodName == "recreate" && it.className.endsWith("ActivityController") }) throw e
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            stack.last().windowFocusChanged(true).topActivityResumed(true)
        }
    }

    /** Settles until [text] shows, for at most ms of host time; true when it does. */
    fun waitFor(text: String, ms: Long = 10_000): Boolean =
        waitUntil(ms) { shows(text) } || false.also { log("!! '$text' does not show; the screen shows ${texts()}") }

    /** Settles until [done], for at most ms of host time (the app's timers also run on real time). */
    fun waitUntil(ms: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            settle(100)
        }
        return done()
    }

    private fun followIntents() {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.action == Intent.ACTION_OPEN_DOCUMENT) answerPicker(next)
            else if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) answerPermissions()
            else if (next.component?.packageName == app.packageName) start(next)
            else {
                outside.add(next)
                log("== intent out of the app: $next extras=${next.extras?.keySet()?.associateWith { next.extras?.get(it) }}")
            }
        }
        for (done in stack.filter { it.get().isFinishing }) {
            val wasOnTop = stack.last() === done
            stack.remove(done)
            log("== finished ${done.get().javaClass.simpleName}")
            if (stopped.remove(done)) done.destroy() else done.pause().stop().destroy()
            if (wasOnTop) stack.lastOrNull()?.let { top -> if (!top.get().isFinishing) comeBack(top) }
        }
    }

    /** Answers the system's permission request by granting what it names, as a person tapping Allow does. */
    private fun answerPermissions() {
        val activity = current ?: return
        val request = shadowOf(activity).lastRequestedPermission ?: return
        val names = request.requestedPermissions
        shadowOf(app).grantPermissions(*names)
        log("== permission request answered: allowed ${names.toList()}")
        activity.onRequestPermissionsResult(request.requestCode, names, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
    }

    /**
     * Answers the document picker with [pickerFiles]' content Uris (the app's FileProvider). The
     * content resolver is given each file's stream directly: Robolectric's provider descriptors
     * can't be closed on this JVM.
     */
    private fun answerPicker(request: Intent) {
        val activity = current ?: return
        if (pickerFiles.isEmpty()) {
            log("== picker cancelled: no files to pick")
            shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
            return
        }
        val uris = pickerFiles.map { file ->
            FileUris.uriFor(app, file).also { uri -> shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() } }
        }
        val clip = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        log("== picker answered with ${pickerFiles.map { it.name }}")
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().apply { clipData = clip; addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) })
    }

    fun back() {
        (current as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: current?.onBackPressed()
    }

    /** The root views of the windows on top: the current activity's and its dialogs' (the topmost one only, with [topOnly]). */
    fun roots(topOnly: Boolean = false): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // The activity's own window, and dialogs and popups made from it (their context is the activity).
        fun activityOf(v: View): Activity? {
            var c = v.context
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            return c as? Activity
        }
        val decor = current?.window?.decorView
        return views.filter { it.isShown && it.isAttachedToWindow && (it === decor || activityOf(it) === current) }
            .let { if (topOnly) it.takeLast(1) else it }
    }

    private fun composeRoots(v: View, out: MutableList<RootForTest>) {
        if (v is RootForTest) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoots(v.getChildAt(i), out)
    }

    fun composeRoots(root: View): List<RootForTest> = mutableListOf<RootForTest>().also { composeRoots(root, it) }

    /** The semantics nodes of every window, or of the topmost one (a dialog) only. */
    fun nodes(topOnly: Boolean = false): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach(::walk) }
        roots(topOnly).forEach { r -> composeRoots(r).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) } }
        return out
    }

    fun label(n: SemanticsNode): String? {
        val text = n.config.getOrNull(SemanticsProperties.Text)?.joinToString()
        val desc = n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
        return listOfNotNull(text, desc).joinToString(" / ").ifEmpty { null }
    }

    /** Every text and description on screen, compose and views. */
    fun texts(): List<String> {
        val out = nodes().mapNotNull(::label).toMutableList()
        fun views(v: View) {
            if (v is TextView && v.isShown && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        roots().forEach(::views)
        return out
    }

    fun shows(text: String) = texts().any { it.contains(text, ignoreCase = true) }

    private fun find(what: String, topOnly: Boolean = false): SemanticsNode? {
        val all = nodes(topOnly)
        // Of several elements showing the text, a button's label (clickable within a few levels)
        // wins over a title.
        fun nearClick(n: SemanticsNode): Boolean {
            var c: SemanticsNode? = n
            repeat(3) { if (c?.config?.getOrNull(SemanticsActions.OnClick) != null) return true; c = c?.parent }
            return false
        }
        val exact = all.filter { label(it) == what }
        val partial = all.filter { label(it)?.contains(what, true) == true }
        return exact.firstOrNull(::nearClick) ?: exact.firstOrNull() ?: partial.firstOrNull(::nearClick) ?: partial.firstOrNull()
    }

    /** Whether the element showing [what] (or its clickable parent) is enabled. */
    fun isEnabled(what: String): Boolean {
        var n = find(what)
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n != null && n.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    /** Taps the element that shows [what] (in the topmost window only, with [topOnly]); false when nothing shows it. */
    fun tap(what: String, topOnly: Boolean = false): Boolean {
        val hit = find(what, topOnly)
        if (hit != null) {
            // The clickable element is the one showing the text, one around it, or one inside it.
            var n: SemanticsNode? = hit
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            fun inside(m: SemanticsNode): SemanticsNode? =
                m.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: m.children.firstNotNullOfOrNull(::inside)
            val target = n ?: inside(hit) ?: return false
            // A disabled button doesn't answer a tap.
            if (target.config.getOrNull(SemanticsProperties.Disabled) != null) return false
            target.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: return false
            log("== tapped '$what'")
            return true
        }
        val view = roots(topOnly).firstNotNullOfOrNull { findView(it, what) } ?: return false
        view.performClick()
        log("== tapped view '$what'")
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

    /** Taps the [index]th checkbox or switch on screen. */
    fun toggle(index: Int = 0): Boolean {
        val node = nodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.getOrNull(index) ?: return false
        node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: return false
        return true
    }

    /** Taps the topmost window at x, y (dp from the screen's top left), as a finger does, and lifts it. */
    fun tapAt(x: Float, y: Float): Boolean {
        val root = roots().lastOrNull() ?: return false
        val density = app.resources.displayMetrics.density
        val at = IntArray(2).also { root.getLocationOnScreen(it) }
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x * density - at[0], y * density - at[1], 0)
            .apply { source = InputDevice.SOURCE_TOUCHSCREEN }
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        step(50)
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        log("== tapped at $x,$y")
        // A single tap is told from a double one after this long, on the host's clock.
        waitUntil(ViewConfiguration.getDoubleTapTimeout() + 50L) { false }
        return true
    }

    /** Switches the switch or checkbox of the row that shows [what]: the nearest one around the text, on its line. */
    fun toggle(what: String): Boolean {
        val hit = find(what, topOnly = true) ?: return false
        fun toggles(n: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(n.takeIf { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }) + n.children.flatMap(::toggles)
        var around: SemanticsNode? = hit
        while (around != null && toggles(around).isEmpty()) around = around.parent
        val node = around?.let(::toggles)?.minByOrNull { Math.abs(it.boundsInRoot.center.y - hit.boundsInRoot.center.y) } ?: return false
        node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: return false
        log("== toggled '$what'")
        return true
    }

    /** Types into the focused (or first) text field. */
    fun type(text: String): Boolean {
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val field = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.firstOrNull()
            ?: return false
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        log("== typed '$text'")
        return true
    }
}
