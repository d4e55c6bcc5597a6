package io.github.brarilin

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import io.github.brarilin.ui.AboutScreen
import io.github.brarilin.ui.EditPersonScreen
import io.github.brarilin.ui.PeopleScreen
import io.github.brarilin.ui.SettingsScreen
import io.github.brarilin.ui.StatsScreen
import io.github.brarilin.ui.BrarilinViewModel
import io.github.brarilin.ui.theme.BrarilinTheme

/**
 * Root content of the app: the theme plus a string-keyed switch between screens.
 */
object ComposableSingletons {
    internal val rootContent: @Composable () -> Unit = @Composable {
        val vm: BrarilinViewModel = viewModel()
        val ui by vm.appearance.collectAsState()
        BrarilinTheme(themeId = ui.themeId, darkMode = ui.darkMode) {
            SystemBarIcons()
            // Kept as a plain string so rememberSaveable can restore it after rotation or process
            // recreation without a custom Saver.
            var screen by rememberSaveable { mutableStateOf("list") }

            // Every sub-screen returns to the list, except About, which returns to the screen
            // it was opened from ("about:settings" goes back to "settings").
            val goBack = {
                screen = if (screen.startsWith("about:")) screen.removePrefix("about:") else "list"
            }
            // Off the list, system back navigates within the app; on "list" it is left to the
            // system so the app exits as usual.
            BackHandler(enabled = screen != "list", onBack = goBack)

            // Branch order does not matter because no key matches two branches; "list" and any
            // unknown value fall through to the people list.
            when {
                screen == "settings" -> SettingsScreen(vm, onBack = goBack, onAbout = { screen = "about:settings" })
                screen.startsWith("about:") -> AboutScreen(onBack = goBack)
                // Edits opened from here return to the list, not to stats, because goBack only
                // remembers the origin for About.
                screen == "stats" -> StatsScreen(vm, onBack = goBack, onEdit = { screen = "edit:$it" })
                // "edit:new" and any other non-numeric suffix yield a null personId.
                screen.startsWith("edit:") -> EditPersonScreen(
                    vm = vm,
                    personId = screen.removePrefix("edit:").toLongOrNull(),
                    onDone = goBack,
                )
                else -> PeopleScreen(
                    vm = vm,
                    onAdd = { screen = "edit:new" },
                    onEdit = { screen = "edit:$it" },
                    onSettings = { screen = "settings" },
                    onStats = { screen = "stats" },
                )
            }
        }
    }
}
