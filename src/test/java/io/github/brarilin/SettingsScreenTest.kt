/*
 * Drives the settings screen and reads the results back through Settings(app) and the DAO once
 * Save has returned to the list. Document pickers are answered through Robolectric's activity
 * shadow with a temporary file's Uri, and results are awaited as toasts or screen text. The backup
 * test runs export, import and re-import on one file, so each count depends on the rows left by
 * the step before.
 */
package io.github.brarilin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.telephony.SubscriptionManager
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.WindowCompat
import io.github.brarilin.data.Channel
import io.github.brarilin.data.Person
import io.github.brarilin.data.Settings
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.shadows.ShadowToast

/** Settings, SIM choice, theme, CSV backup and About. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule(order = 0) val fresh = FreshApplication()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun openSettings() {
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.awaitText("Default message")
    }

    /**
     * Scrolls first, since the settings list can push the button below the visible area.
     */
    private fun button(label: String) = compose.onNode(hasClickAction() and hasText(label)).performScrollTo().performClick()

    /** Answers the document picker that [label] opens with [file]. */
    private fun pickDocument(label: String, file: File) {
        button(label)
        // Takes the request the button just started and answers it with RESULT_OK and the file's
        // Uri.
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Polls until the latest toast equals the text; an earlier toast with different text keeps it
     * waiting.
     */
    private fun awaitToast(text: String) = compose.awaitUntil(text) { ShadowToast.getTextOfLatestToast() == text }

    @Test fun settingsAreSavedAndThemeAppliesAtOnce() {
        openSettings()
        button("About")
        compose.onNodeWithText("Private by design").assertExists()
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.awaitText("Default message")
        compose.onNode(hasSetTextAction() and hasText("Default message")).performTextReplacement("Happy birthday, {name}!")
        // The slider spans 0 to 14 with 13 steps between its ends, so it stops at each whole
        // number; it starts at 1, and setting it to 3 shows 3 days before.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(1f, 0f..14f, 13)))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(3f) }
        compose.onNodeWithText("3 days before").assertExists()
        button("Ocean")
        button("Dark")
        val window = compose.activity.window
        // Dark mode takes effect before Save: the status bar loses its light appearance while the
        // screen is still open.
        compose.awaitUntil("dark bars") { !WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars }

        // Save stores the edits and returns to the list; a Settings read afterwards shows what was
        // kept.
        compose.onNodeWithText("Save").performClick()
        compose.awaitText("Import from contacts")
        val settings = Settings(app)
        assertEquals("Happy birthday, {name}!", settings.defaultMessage)
        assertEquals(3, settings.daysBefore)
        assertEquals("ocean", settings.themeId)
        assertEquals(true, settings.darkMode)
    }

    @Test fun clearedDefaultMessageIsTheBuiltInOne() {
        openSettings()
        compose.onNode(hasSetTextAction() and hasText("Default message")).performTextReplacement("")
        compose.onNodeWithText("Save").performClick()
        compose.awaitText("Import from contacts")
        // An empty default message is stored as the built-in string resource.
        assertEquals(app.getString(R.string.default_message), Settings(app).defaultMessage)
    }

    @Test fun simChoice() {
        grant(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setDisplayName("Work").buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setDisplayName("Home").buildSubscriptionInfo(),
        )
        openSettings()
        button("Send texts from")
        compose.onNodeWithText("SIM 1 · Work").assertExists()
        // Picking the second subscription stores its subscription id, 2.
        compose.onNodeWithText("SIM 2 · Home").performClick()
        assertEquals(2, Settings(app).smsSubscriptionId)
    }

    @Test fun backupExportAndImport() {
        grant(Manifest.permission.SEND_SMS)
        runBlocking {
            dao.upsert(Person(name = "Ada Lovelace", month = 12, day = 10, year = 1815, notes = "Likes \"maths\", tea"))
            dao.upsert(Person(name = "Alan Turing", month = 6, day = 23, phone = "+44 20 7946 0000", channel = Channel.SMS))
            dao.upsert(Person(name = "Grace Hopper", month = 12, day = 9))
        }
        openSettings()
        val file = File.createTempFile("birthdays", ".csv")
        pickDocument("Export birthdays", file)
        awaitToast("3 birthdays exported")
        val lines = file.readLines()
        assertEquals("name,month,day,year,phone,channel,message,favorite,gift_days,notes", lines.first())
        // The file has a header plus one line per row; the comma and quotes in the notes stay
        // inside one quoted line.
        assertEquals(4, lines.size)

        runBlocking { dao.getAll().forEach { dao.delete(it) } }
        pickDocument("Import birthdays", file)
        awaitToast("3 added")
        // Imported rows keep SMS off even though the file has it on, and the prompt offers to turn
        // it on for the one such row.
        compose.awaitText("1 person had SMS on")
        compose.onNodeWithText("Turn on SMS").performClick()
        compose.awaitUntil("sms on") { runBlocking { dao.getAll() }.single { it.name == "Alan Turing" }.channel == Channel.SMS }
        pickDocument("Import birthdays", file)
        // A second import of the same file adds nothing and counts all three rows as already
        // saved.
        awaitToast("0 added · 3 already saved")

        val broken = File.createTempFile("broken", ".csv")
        broken.writeText(file.readText().replace("Grace Hopper,12,9", "Grace Hopper,4,31") + "Linus Torvalds,12,28,1969,,NONE,,true,7,\n")
        pickDocument("Import birthdays", broken)
        // The changed row now has April 31, an impossible day, so it is skipped and the stored row
        // keeps its December date. The new last line is added, and the other two count as already
        // saved.
        awaitToast("1 added · 2 already saved · 1 skipped")
        assertFalse(runBlocking { dao.getAll() }.any { it.month == 4 })
    }
}
