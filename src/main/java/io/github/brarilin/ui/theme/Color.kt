package io.github.brarilin.ui.theme

import androidx.compose.ui.graphics.Color

// Avatar gradients are fixed and don't follow the app palette.
internal val AvatarGradients = listOf(
    listOf(Color(0xFFFF9A76), Color(0xFFFF5E8A)),
    listOf(Color(0xFFB388FF), Color(0xFF7B2CBF)),
    listOf(Color(0xFF4CC9F0), Color(0xFF4361EE)),
    listOf(Color(0xFFFFD166), Color(0xFFFF7A59)),
    listOf(Color(0xFF80ED99), Color(0xFF14B8A6)),
)
