/*
 * Walks the person editor. open() stores a row, waits for it in the list and taps it, so each test
 * starts inside the editor of a known row and gets its id back. Tests then check the editor's
 * effects outside the UI through Robolectric shadows: the stored row, the last message sent over
 * SMS, the activities started on the application and the latest toast. A launcher intent is made
 * resolvable so that a messaging app counts as installed.
 */
package io.github.brarilin

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import io.github.brarilin.data.Channel
import io.github.brarilin.data.Person
import io.github.brarilin.stubs.ContactsProviderStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Edit, delete, send the wish now and pick a number from contacts. */
@RunWith(RobolectricTestRunner::class)
class EditPersonScreenTest {
    @get:Rule(order = 0) val fresh = FreshApplication()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Returns the new row's id; the waits make sure the list has loaded the row and the editor has
     * opened.
     */
    private fun open(person: Person): Long {
        val id = runBlocking { dao.upsert(person) }
        compose.awaitText(person.name)
        compose.onNodeWithText(person.name).performClick()
        compose.awaitText("Edit birthday")
        return id
    }

    /**
     * Finds a text field by its label or by its current text, since hasText matches both; exactly
     * one such field must be on screen.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    @Test fun editThenDelete() {
        val id = open(Person(name = "Ada Lovelace", month = 12, day = 10, year = 1815))
        field("Day").performTextReplacement("11")
        compose.onNodeWithText("Save").performClick()
        // The list line shows the month and the day inside a longer text, so the edited day is
        // matched as a substring.
        compose.awaitText("Dec 11", substring = true)
        assertEquals(11, runBlocking { dao.get(id) }!!.day)

        compose.onNodeWithText("Ada Lovelace").performClick()
        compose.awaitText("Edit birthday")
        // The delete button is the unlabelled one right of the back arrow in the top bar.
        compose.onNode(
            hasClickAction() and SemanticsMatcher("unlabelled top-bar button") {
                // Bounds are in root pixels. A top under 64 keeps to the top bar, and a left over
                // 100 skips the back arrow; text and content description must both be absent.
                it.boundsInRoot.top < 64f && it.boundsInRoot.left > 100f && SemanticsProperties.Text !in it.config &&
                    SemanticsProperties.ContentDescription !in it.config
            },
        ).performClick()
        compose.onNodeWithText("Delete Ada Lovelace?").assertExists()
        compose.onNodeWithText("Delete").performClick()
        // Waits for the row to leave the database; only then can the empty-list text be expected.
        compose.awaitUntil("deleted") { runBlocking { dao.get(id) } == null }
        compose.onNodeWithText("No birthdays yet").assertExists()
    }

    @Test fun smsNeedsANumberThenSendsNow() {
        grant(Manifest.permission.SEND_SMS)
        val sms = sim()
        open(Person(name = "Alan Turing", month = 6, day = 23))
        compose.onNodeWithText("SMS").performScrollTo().performClick()
        // Choosing SMS while there is no number disables Save and shows a hint.
        compose.onNodeWithText("Save").assertIsNotEnabled()
        compose.onNodeWithText("A number is needed for SMS").assertExists()
        field("Phone number").performTextInput("+44 20 7946 0000")
        field("Message").performScrollTo().performTextInput("Happy birthday, {name}!")
        compose.onNodeWithText("Happy birthday, Alan Turing!").assertExists()

        compose.onNodeWithText("Send SMS now").performScrollTo().performClick()
        compose.onNodeWithText("Text Alan Turing now?").assertExists()
        compose.onNodeWithText("Send").performClick()
        // Sending goes through the multipart call even for a short text. The address keeps its
        // spaces as typed, and the parts join back into the filled message.
        compose.awaitUntil("sms") { sms.lastSentMultipartTextMessageParams != null }
        assertEquals("+44 20 7946 0000", sms.lastSentMultipartTextMessageParams.destinationAddress)
        assertEquals("Happy birthday, Alan Turing!", sms.lastSentMultipartTextMessageParams.parts.joinToString(""))
        compose.awaitUntil("toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Sending…", ShadowToast.getTextOfLatestToast())
    }

    @Test fun whatsAppOpensTheChatAndSignalFallsBackToShare() {
        // Registers a launcher activity for that package, so the chat button has an installed app
        // to open.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp")
        shadowOf(app.packageManager).addResolveInfoForIntent(
            launcher,
            ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.whatsapp"; name = "Main" } },
        )
        open(Person(name = "Grace Hopper", month = 12, day = 9, phone = "+1 202 555 0100", customMessage = "Hi {name}"))
        compose.onNodeWithText("WhatsApp").performScrollTo().performClick()
        compose.onNodeWithText("Open in WhatsApp now").performScrollTo().performClick()
        val whatsApp = shadowOf(app).nextStartedActivity
        assertEquals("com.whatsapp", whatsApp.`package`)
        // The phone query holds digits only: the number loses its plus sign and spaces. The text
        // query is the custom message with the name filled in.
        assertEquals("12025550100", whatsApp.data!!.getQueryParameter("phone"))
        assertEquals("Hi Grace Hopper", whatsApp.data!!.getQueryParameter("text"))

        compose.onNodeWithText("Signal").performScrollTo().performClick()
        compose.onNodeWithText("Share the wish now").performScrollTo().performClick()
        val share = shadowOf(app).nextStartedActivity
        // Choosing the other messenger gives a share chooser instead, and its inner intent carries
        // the filled text.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("Hi Grace Hopper", share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun numberFromTheInAppPickerOrTheSystemPicker() {
        addressBook()
        ContactsProviderStub.addContact(app, "Linus Torvalds", "+358 40 123 4567", null)
        open(Person(name = "Linus", month = 12, day = 28))
        // The pick button is the clickable node inside the phone field, found through an ancestor
        // that shows the field's label.
        val pickButton = hasClickAction() and androidx.compose.ui.test.hasAnyAncestor(hasText("Phone number"))

        // Without contacts access the permission is asked; a denial leads to the system picker.
        compose.onNode(pickButton).performClick()
        val activity = shadowOf(compose.activity)
        val request = activity.lastRequestedPermission
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        compose.waitForIdle()
        // Denying contacts access falls back to the system picker, which is started for a result
        // with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, activity.nextStartedActivityForResult.intent.action)

        grant(Manifest.permission.READ_CONTACTS)
        compose.onNode(pickButton).performClick()
        compose.awaitText("+358 40 123 4567")
        compose.onNodeWithText("Maybe this one?").assertExists()
        // With access granted, the in-app list loads and proposes the contact whose first name
        // agrees with the row's name. The number may appear more than once, so the first node is
        // tapped.
        compose.onAllNodesWithText("+358 40 123 4567").onFirst().performClick()
        compose.waitForIdle()
        field("+358 40 123 4567").assertExists()
        assertTrue(compose.onAllNodesWithText("Choose a contact").fetchSemanticsNodes().isEmpty())
    }
}
