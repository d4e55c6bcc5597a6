package io.github.brarilin.ui.theme

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import io.github.brarilin.R

/**
 * A theme palette: the colours [schemeFor] builds the scheme from, in light and dark variants.
 * [chartNowLight]/[chartNowDark] mark "now" in charts (this month).
 */
class Palette(
    val id: String,
    @StringRes val label: Int,
    val primaryLight: Color,
    val primaryDark: Color,
    val secondaryLight: Color,
    val secondaryDark: Color,
    val chartNowLight: Color,
    val chartNowDark: Color,
) {
    /** The palette's gradient, for headers and the main buttons. */
    val brush: Brush = Brush.linearGradient(listOf(primaryLight, secondaryLight))
}

object Palettes {
    val SUNSET = Palette(
        "sunset", R.string.theme_sunset,
        Color(0xFFE8505B), Color(0xFFFFB4AB), Color(0xFFF9A03F), Color(0xFFFFCC80),
        Color(0xFF7B2CBF), Color(0xFFD0A8FF),
    )
    val OCEAN = Palette(
        "ocean", R.string.theme_ocean,
        Color(0xFF1565C0), Color(0xFF9CCAFF), Color(0xFF00ACC1), Color(0xFF80DEEA),
        Color(0xFFFF7043), Color(0xFFFFAB91),
    )
    val FOREST = Palette(
        "forest", R.string.theme_forest,
        Color(0xFF2E7D32), Color(0xFFA5D6A7), Color(0xFF8D6E63), Color(0xFFD7CCC8),
        Color(0xFFF9A825), Color(0xFFFFE082),
    )
    val BERRY = Palette(
        "berry", R.string.theme_berry,
        Color(0xFFAD1457), Color(0xFFF48FB1), Color(0xFF6A1B9A), Color(0xFFCE93D8),
        Color(0xFF00897B), Color(0xFF80CBC4),
    )
    val MIDNIGHT = Palette(
        "midnight", R.string.theme_midnight,
        Color(0xFF3949AB), Color(0xFFB0BBFF), Color(0xFF5E35B1), Color(0xFFC5B3FF),
        Color(0xFFFFB300), Color(0xFFFFE082),
    )

    /** Follows the wallpaper's colours where the system offers them (Android 12+), else these. */
    val WALLPAPER = Palette(
        "wallpaper", R.string.theme_wallpaper,
        Color(0xFF6750A4), Color(0xFFD0BCFF), Color(0xFF625B71), Color(0xFFCCC2DC),
        Color(0xFF7D5260), Color(0xFFEFB8C8),
    )

    val all: List<Palette> = listOf(SUNSET, OCEAN, FOREST, BERRY, MIDNIGHT, WALLPAPER)

    /** The palette with [id]; SUNSET for an unknown one. */
    fun byId(id: String): Palette = all.firstOrNull { it.id == id } ?: SUNSET
}
