package io.github.brarilin

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowCompat
import io.github.brarilin.ui.theme.LocalIsDark

/**
 * Icon appearance of the system bars follows the app theme rather than the system: light icons
 * on dark surfaces and dark icons on light ones. Re-applied whenever the theme's darkness changes.
 */
@Composable
internal fun SystemBarIcons() {
    // When no activity is provided, there is no window to adjust, so nothing is applied.
    val activity = LocalActivity.current ?: return
    val isDark = LocalIsDark.current
    LaunchedEffect(isDark) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        // A "light" bar appearance means dark icons, hence the negation.
        controller.isAppearanceLightStatusBars = !isDark
        controller.isAppearanceLightNavigationBars = !isDark
    }
}
