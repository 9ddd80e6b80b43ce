/*
 * Drives the first-run flow end to end through AppDriver under Robolectric, and checks both the
 * screens reached and the flags left in the app's preferences DataStore. Each test launches the
 * app, waits for a text or an activity, then acts on the screen. stored() reads a fresh snapshot
 * every time it is called, so a check made after a tap sees what that tap's flow wrote. The
 * returning-user test writes both flags before launch, so the run starts from that state.
 */
package com.evrovex.filerecovery

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import com.evrovex.filerecovery.activity.MainActivity
import com.evrovex.filerecovery.activity.SplashActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Locale

@RunWith(AppTestRunner::class)
class OnboardingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val driver = AppDriver(app)
    /**
     * Blocks on the first emission of the DataStore's data flow, which is the current preferences
     * snapshot; a key that was never written reads as null.
     */
    private fun stored() = runBlocking { AppPreferences.getDataStore(app).data.first() }

    @Test fun newUserGoesFromWelcomeThroughGuideAndSplashIntoMain() {
        driver.launch()
        assertTrue(driver.waitFor("Continue"))
        assertTrue(driver.tap("Continue"))
        assertTrue(driver.waitFor("Get started"))
        assertTrue(driver.tap("Get started"))
        // Both flags are read only after MainActivity is current, so they reflect the finished
        // flow rather than a step in between.
        assertTrue(driver.waitUntil { driver.current is MainActivity })
        assertEquals(true, stored()[AppPreferences.startedKey])
        assertEquals(true, stored()[AppPreferences.splashExecutedKey])
    }

    @Test fun returningUserGoesFromSplashStraightIntoMain() {
        // Seeds the same two flags the new-user test expects after its run, so launch sees a user
        // who has already been through the first run.
        runBlocking { AppPreferences.getDataStore(app).edit { it[AppPreferences.startedKey] = true; it[AppPreferences.splashExecutedKey] = true } }
        driver.launch()
        assertTrue(driver.waitUntil { driver.current is MainActivity })
    }

    @Test fun continueIsDisabledWhileTheCheckboxIsUnticked() {
        driver.launch()
        assertTrue(driver.waitFor("Continue"))
        assertTrue(driver.isEnabled("Continue"))
        // Continue was enabled, so the checkbox starts ticked and this toggle unticks it; settle
        // lets the change land before the enabled state is read.
        assertTrue(driver.toggle())
        driver.settle()
        assertFalse(driver.isEnabled("Continue"))
    }

    @Test fun languagePickedOnTheFirstRunScreenIsStoredAndApplied() {
        val before = Locale.getDefault()
        driver.launch()
        assertTrue(driver.waitFor("Continue"))
        driver.back() // back on the welcome screen opens the language screen
        // The entry is looked up by Locale.displayLanguage, which renders the name in the JVM's
        // default locale, so the list must show that same string.
        assertTrue(driver.waitFor(Locale("bn", "BD").displayLanguage))
        assertTrue(driver.tap(Locale("bn", "BD").displayLanguage))
        driver.settle(500)
        assertEquals("bn", stored()[AppPreferences.languageKey])
        assertEquals("BD", stored()[AppPreferences.languageCountryKey])
        // After the pick, the current activity must be a SplashActivity whose resources already
        // use the new locale, not merely have the keys stored.
        assertEquals("bn", (driver.current as SplashActivity).resources.configuration.locales[0].language)
        // Puts back the default locale read before launch, so later tests don't run in the picked
        // language.
        Locale.setDefault(before)
    }
}
