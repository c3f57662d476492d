package app.ui.theme

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import theme.ThemeStyle

class HorizonColorsFactoryTest {
    @Test
    fun eachThemeHasItsOwnColoursBuiltOnce() {
        val standard = HorizonColorsFactory.create(ThemeStyle.STANDARD)
        val dim = HorizonColorsFactory.create(ThemeStyle.DIM)
        val lightsOut = HorizonColorsFactory.create(ThemeStyle.LIGHTS_OUT)

        assertEquals(listOf(true, false, false), listOf(standard, dim, lightsOut).map { it.isLight })
        assertEquals(3, listOf(standard, dim, lightsOut).map { it.background }.toSet().size)
        listOf(standard, dim, lightsOut).forEach { assertNotEquals(it.background, it.foreground) }
        assertSame(dim, HorizonColorsFactory.create(ThemeStyle.DIM))
    }

    @Test
    fun textStylesTakeTheThemesTextColours() {
        val typography = TypographyFactory.create(ThemeStyle.LIGHTS_OUT)
        val colors = HorizonColorsFactory.create(ThemeStyle.LIGHTS_OUT)

        assertEquals(colors.foreground, typography.body.color)
        assertEquals(colors.mutedForeground, typography.caption.color)
    }
}
