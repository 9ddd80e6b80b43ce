/*
 * Drives MainActivity through AppDriver on a 360 by 800 dp screen, the way a returning user would.
 * It checks that tabs are logged as screen views, that back on a tab asks before exiting, and that
 * a chosen language is stored and applied. It also checks that feedback leaves as a mail intent
 * and that the settings rows open external links. Each test starts with the preferences already
 * set and permissions granted, then waits for MainActivity and lets it settle.
 */
package com.evrovex.filerecovery

import android.app.Application
import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import com.evrovex.filerecovery.activity.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.util.Locale

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MainScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val driver = AppDriver(app)

    /** A returning user starts the app: the splash leads straight to MainActivity. */
    @Before fun openMain() {
        OtherApps.install(app)
        // Both keys are written, and the edit completes inside runBlocking, before launch, so the
        // splash reads them on its first run.
        runBlocking { AppPreferences.getDataStore(app).edit { it[AppPreferences.startedKey] = true; it[AppPreferences.splashExecutedKey] = true } }
        driver.grantPermissions().launch()
        assertTrue(driver.waitUntil { driver.current is MainActivity })
        driver.settle(500)
    }

    /**
     * Reads the analytics events Robolectric captured in the log and keeps the text after
     * "screen_name=" up to the first closing brace.
     */
    private fun screenViews() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        .filter { it.startsWith("event screen_view") }.map { it.substringAfter("screen_name=").substringBefore('}') }

    private fun openSettings() {
        assertTrue(driver.tap("Settings"))
        // "Rate us" showing is taken as proof that the settings screen is open.
        assertTrue(driver.waitFor("Rate us"))
    }

    @Test fun eachTabOpensItsRoute() {
        assertTrue(driver.tap("Recycle Bin"))
        driver.settle()
        assertTrue(driver.tap("Vault"))
        driver.settle()
        assertTrue(driver.tap("Recover"))
        driver.settle()
        // The first of the last four views is the screen shown at launch; the three taps then add
        // BIN_HOME, VAULT_HOME and MINER_HOME in order.
        assertEquals(listOf("MINER_HOME", "BIN_HOME", "VAULT_HOME", "MINER_HOME"), screenViews().takeLast(4))
    }

    @Test fun backOnATabAsksToExitAndConfirmFinishes() {
        driver.back()
        assertTrue(driver.waitFor("Do you want to exit the app?"))
        // topOnly limits the search to the dialog's window, so a matching label beneath it can't
        // be tapped.
        assertTrue(driver.tap("Exit", topOnly = true))
        driver.settle()
        // current is null only once every finished activity has been removed from the driver's
        // stack.
        assertTrue(driver.current == null)
    }

    @Test fun languageChosenInSettingsIsStoredAndApplied() {
        val before = Locale.getDefault()
        openSettings()
        assertTrue(driver.tap("Language"))
        assertTrue(driver.waitFor("Bangla"))
        assertTrue(driver.tap("Bangla"))
        driver.settle(500)
        val stored = runBlocking { AppPreferences.getDataStore(app).data.first() }
        // The choice is stored as the code "bn" and must also be the first locale in the
        // activity's configuration.
        assertEquals("bn", stored[AppPreferences.languageKey])
        assertEquals("bn", (driver.current as MainActivity).resources.configuration.locales[0].language)
        Locale.setDefault(before)
    }

    @Test fun feedbackIsMailedWithTheTypedTextAndNotSentBlank() {
        openSettings()
        assertTrue(driver.tap("Feedback"))
        assertTrue(driver.waitFor("Send feedback"))
        // The send button stays disabled while the field is empty.
        assertFalse(driver.isEnabled("Send feedback"))
        assertTrue(driver.type("The scan missed my photos"))
        driver.settle()
        assertTrue(driver.tap("Send feedback"))
        driver.settle()
        // single() also asserts that exactly one intent left the app.
        val mail = driver.outside.single()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        // startsWith is used because the mail body may hold more than the typed text.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The scan missed my photos"))
        assertTrue(driver.waitFor("Thank you!"))
    }

    @Test fun rateUsAndPolicyRowsOpenTheirLinks() {
        openSettings()
        assertTrue(driver.tap("Rate us"))
        driver.settle()
        assertTrue(driver.tap("Privacy policy"))
        driver.settle()
        // outside keeps intents in the order they were sent: the rating link first, then the
        // policy.
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), driver.outside.map { it.action })
        assertEquals("play.google.com", driver.outside[0].data?.host)
        assertEquals("https://app-site.example/privacy-policy", driver.outside[1].dataString)
    }
}
