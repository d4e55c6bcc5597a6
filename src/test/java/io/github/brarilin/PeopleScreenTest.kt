/*
 * Checks the people list that MainActivity opens on: quick add with its day check per month,
 * sorting, search and the hand-over to the full editor, plus navigation to statistics and settings
 * and back. Rows are added through the UI rather than the DAO, and order on screen is judged by
 * the vertical position of each name.
 */
package io.github.brarilin

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app opens on the people list; quick add, sort, search and the way to the editor. */
@RunWith(RobolectricTestRunner::class)
class PeopleScreenTest {
    @get:Rule(order = 0) val fresh = FreshApplication()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Uses the default locale's full month name, which is the text the month picker is matched on
     * here.
     */
    private fun monthName(date: LocalDate) = date.month.getDisplayName(TextStyle.FULL, Locale.getDefault())

    /** Fills quick add; the month field starts at this month. */
    private fun quickAdd(name: String, date: LocalDate, year: String = "") {
        // Several nodes can carry this text in the unmerged tree, so the last one is clicked.
        compose.onAllNodesWithText("Quick add", useUnmergedTree = true).onLast().performClick()
        compose.onNode(hasSetTextAction() and hasText("Name")).performTextInput(name)
        // The month field opens by tapping its current value, this month. The target is then the
        // last node with its name, since the field itself can show the same name.
        compose.onNodeWithText(monthName(LocalDate.now())).performClick()
        compose.onAllNodesWithText(monthName(date)).onLast().performClick()
        compose.onNode(hasSetTextAction() and hasText("Day")).performTextInput(date.dayOfMonth.toString())
        if (year.isNotEmpty()) compose.onNode(hasSetTextAction() and hasText("Year")).performTextInput(year)
    }

    /**
     * Vertical position in the root; a smaller value means higher on screen.
     */
    private fun top(name: String) = compose.onNodeWithText(name).fetchSemanticsNode().positionInRoot.y

    @Test fun opensOnTheEmptyList() {
        compose.onNodeWithText("Brarilin").assertExists()
        compose.onNodeWithText("Import from contacts").assertExists()
        compose.onAllNodesWithText("Quick add").fetchSemanticsNodes().isNotEmpty().let(::assertTrue)
    }

    @Test fun quickAddSortSearchAndMoreOptions() {
        val today = LocalDate.now()
        // One birthday is 100 days ahead and one 5 days ahead, so the default order by next
        // birthday puts the second one first.
        quickAdd("Ada Lovelace", today.plusDays(100), "1815")
        compose.onNodeWithText("Add birthday").performClick()
        compose.waitForIdle()
        quickAdd("Alan Turing", today.plusDays(5))
        compose.onNodeWithText("Add birthday").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Alan Turing").fetchSemanticsNodes().isNotEmpty() }

        assertTrue("by next birthday", top("Alan Turing") < top("Ada Lovelace"))
        compose.onNodeWithText("Name").performClick()
        // The Name sort reverses the order, because alphabetically the later birthday comes first.
        assertTrue("by name", top("Ada Lovelace") < top("Alan Turing"))

        // The lower-case "tur" still finds the capitalised name and hides the other row.
        compose.onNode(hasSetTextAction()).performTextInput("tur")
        compose.onNodeWithText("Ada Lovelace").assertDoesNotExist()
        compose.onNodeWithText("Alan Turing").assertExists()
        compose.onNodeWithContentDescription("Clear search").performClick()
        compose.onNodeWithText("Ada Lovelace").assertExists()

        quickAdd("Grace Hopper", LocalDate.of(2000, 4, 30))
        compose.onNodeWithText("Add birthday").assertIsEnabled()
        // April has 30 days, so setting the day field (found by its text) to 31 disables Add
        // birthday, and 30 enables it again.
        compose.onNode(hasSetTextAction() and hasText("30")).performTextReplacement("31")
        compose.onNodeWithText("Add birthday").assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("31")).performTextReplacement("30")
        // More options carries the name and month into the full editor, whose button is also Add
        // birthday.
        compose.onNodeWithText("More options").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Add birthday").assertExists()
        compose.onNode(hasSetTextAction() and hasText("Grace Hopper")).assertExists()
        compose.onNodeWithText("April").assertExists()
    }

    @Test fun statsAndSettingsOpenAndBackReturns() {
        compose.onNodeWithContentDescription("Statistics").performClick()
        compose.onNodeWithText("Add a few birthdays to see statistics here.").assertExists()
        // Back from each screen returns to the list without finishing the activity, as the last
        // two checks show.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("Default message").assertExists()
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        compose.onNodeWithText("Import from contacts").assertExists()
        assertEquals(false, compose.activity.isFinishing)
    }
}
