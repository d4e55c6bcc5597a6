package io.github.brarilin.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

/** Whether the app is drawn dark, whatever decided it (setting or system). */
val LocalIsDark = staticCompositionLocalOf { false }

/** The app theme: palette [themeId], dark when [darkMode] says so or, when null, as the system is. */
@Composable
fun BrarilinTheme(themeId: String, darkMode: Boolean?, content: @Composable () -> Unit) {
    val palette = Palettes.byId(themeId)
    val dark = darkMode ?: isSystemInDarkTheme()
    val context = LocalContext.current
    val scheme = if (palette === Palettes.WALLPAPER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    } else {
        schemeFor(palette, dark)
    }
    CompositionLocalProvider(LocalPalette provides palette, LocalIsDark provides dark) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}
