/*
 * Checks the statistics screen under Robolectric by writing people straight through the DAO in
 * runBlocking, then waiting for the list or screen to show them before opening Statistics from its
 * content description. The two rules run in a fixed order, so the static view-model factory and
 * WorkManager are reset before the activity exists. The assertions read the screen's formatted
 * labels.
 */
package io.github.brarilin

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import io.github.brarilin.data.Person
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Statistics of the stored birthdays; a person there opens the editor. */
@RunWith(RobolectricTestRunner::class)
class StatsScreenTest {
    /**
     * Order 0 is the outer rule, so its before() runs ahead of the compose rule's activity launch.
     */
    @get:Rule(order = 0) val fresh = FreshApplication()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Three of the four birthdays fall in December (the 9th, 10th and 28th), which gives "Busiest:
     * December (3)".
     */
    @Test fun statsOfFourPeople() {
        runBlocking {
            dao.upsert(Person(name = "Ada Lovelace", month = 12, day = 10, year = 1815))
            dao.upsert(Person(name = "Alan Turing", month = 6, day = 23, year = 1912))
            dao.upsert(Person(name = "Grace Hopper", month = 12, day = 9, year = 1906))
            dao.upsert(Person(name = "Linus Torvalds", month = 12, day = 28, year = 1969, favorite = true, giftReminderDays = 7))
        }
        // Statistics are opened only after the list shows the last person, so all four rows are
        // stored.
        compose.awaitText("Linus Torvalds")
        compose.onNodeWithContentDescription("Statistics").performClick()
        compose.onNodeWithText("People").assertExists()
        compose.onNodeWithText("4").assertExists()
        // performScrollTo fails when no node matches, so it also checks that the text exists while
        // bringing it into view.
        compose.onNodeWithText("Busiest: December (3)").performScrollTo()
        // Dec 9 and Dec 10 are Sagittarius, Dec 28 is Capricorn and Jun 23 is Cancer, hence ×2, ×1
        // and ×1.
        compose.onNodeWithText("♐ Sagittarius ×2").performScrollTo()
        compose.onNodeWithText("♋ Cancer ×1").assertExists()
        compose.onNodeWithText("♑ Capricorn ×1").assertExists()
        // No two of the four share a month and day.
        compose.onNodeWithText("Shared birthdays").assertDoesNotExist()
        compose.onNodeWithText("Oldest: Ada Lovelace").assertExists()
        compose.onNodeWithText("Youngest: Linus Torvalds").performScrollTo().performClick()
        compose.awaitText("Edit birthday")
        compose.onNodeWithText("Linus Torvalds").assertExists()
    }

    /**
     * The empty-state message is checked before any person is stored.
     */
    @Test fun sharedBirthdaysAndNobody() {
        compose.onNodeWithContentDescription("Statistics").performClick()
        compose.onNodeWithText("Add a few birthdays to see statistics here.").assertExists()
        runBlocking {
            // Ada and Bea share Dec 10, and none of the three has a year, so no age section
            // appears.
            dao.upsert(Person(name = "Ada", month = 12, day = 10))
            dao.upsert(Person(name = "Bea", month = 12, day = 10))
            dao.upsert(Person(name = "Cy", month = 1, day = 2))
        }
        compose.awaitText("Shared birthdays")
        compose.onNodeWithText("Ada & Bea · Dec 10").assertExists()
        compose.onNodeWithText("Youngest and oldest").assertDoesNotExist()
    }
}
