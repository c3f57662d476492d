/*
 * Renders a horizontally scrolling row of personality cards. PersonalityList passes each
 * PersonalityOption to PersonalityItem, along with one shared selected flag, and sends taps back
 * through onSelect with the tapped option. Each card works out its border, fill, tint, icon and
 * label from two separate signals: the row-wide selected flag and the option's own isSelected
 * field. Theme colors come from LocalThemeColors when it is present; otherwise they come from the
 * provider for the current appearance or the resolved theme. On first composition the list scrolls
 * to the first option marked isSelected.
 */
package app.grok.backoff

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appearance.LocalAppearance
import drawable.ColorValue
import icons.ResourceIcon
import personality.Personality
import spacing.BadgeSpacer
import style.appColors
import style.appTypography
import system.resolveTheme
import theme.LocalThemeColors
import theme.LocalThemeColorsProvider
import voice.PersonalityOption

/**
 * Eight options in a fixed order. Unhinged is the only entry with isSelected set, applied through
 * copy after construction.
 */
private val personalityRegistry = listOf(
    PersonalityOption(Personality.ASSISTANT.id, "Assistant", true, false, false, false),
    PersonalityOption(Personality.THERAPIST.id, "\"Therapist\"", false, false, false, false),
    PersonalityOption(Personality.ROMANTIC.id, "Romantic", false, false, true, false),
    PersonalityOption(Personality.SEXY.id, "Sexy", false, false, true, false),
    PersonalityOption(Personality.UNHINGED.id, "Unhinged", true, false, true, false).copy(isSelected = true),
    PersonalityOption(Personality.DOCTOR.id, "Grok \"Doc\"", true, false, false, false),
    PersonalityOption(Personality.ARGUMENTATIVE.id, "Argumentative", true, false, true, false),
    PersonalityOption(Personality.TRANSLATOR.id, "Translator", false, false, false, false)
)

/**
 * Draws one card. selected is the row-wide flag that PersonalityList gives to every card, while
 * personality.isSelected marks this option itself. The two flags are read separately for the
 * border, the fill and the overlay.
 */
@Composable
fun PersonalityItem(
    personality: PersonalityOption,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isSelected = personality.isSelected
    // The border is dropped only when the row-wide flag is set and this option isn't selected.
    // selected=true with isSelected=false gives no border, selected=false always draws one, and
    // isSelected=true always draws one.
    val drawBorder = !selected || isSelected
    val borderWidth = if (isSelected) 2.dp else 1.dp
    // Each theme lookup takes LocalThemeColors first. If that is absent, it uses the provider's
    // colors for LocalAppearance, or for resolveTheme() when no appearance is set. The selected
    // option gets primary and the others get outline.
    val borderColor = if (isSelected) {
        (LocalThemeColors.current
            ?: LocalThemeColorsProvider.current.colorsFor(
                LocalAppearance.current
                    ?: resolveTheme()
            )).primary
    } else {
        (LocalThemeColors.current
            ?: LocalThemeColorsProvider.current.colorsFor(
                LocalAppearance.current
                    ?: resolveTheme()
            )).outline
    }
    // The fill follows the row-wide flag, not isSelected, so with selected=true every card gets
    // SelectedCardColor.
    val containerColor = if (selected) {
        SelectedCardColor
    } else {
        (LocalThemeColors.current
            ?: LocalThemeColorsProvider.current.colorsFor(
                LocalAppearance.current
                    ?: resolveTheme()
            )).surface
    }
    val shape = MaterialTheme.shapes.large

    // Clipping comes first so the background, the border and the click indication all stay inside
    // the large shape.
    val boxMod = Modifier.clip(shape).background(containerColor, shape)
    val boxMod2 = boxMod.widthIn(min = 100.dp)
    // Width is the widest child's intrinsic width but never less than 100dp. Height matches the
    // tallest intrinsic content, which lets the full-size overlay cover the whole card.
    val columnMod = boxMod2
        .width(IntrinsicSize.Max)
        .height(IntrinsicSize.Max)
    // The border is added after the sizing modifiers so it traces the final card bounds.
    val borderedMod = if (drawBorder) {
        columnMod.border(
            borderWidth,
            borderColor,
            shape
        )
    } else {
        columnMod
    }

    Box(
        modifier = borderedMod.clickable { onClick() }
    ) {
        // The overlay animates in and out as this option's isSelected changes and is stretched to
        // the card's full size.
        AnimatedVisibility(
            visible = personality.isSelected,
            modifier = Modifier.fillMaxSize()
        ) {
            PersonalitySelectionOverlay(personality)
        }
        // The checkmark and the badge are both pinned to the top end with the same 12dp padding.
        if (personality.showCheckmark) {
            ResourceIcon(
                icon = ColorValue(2131230941, false),
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp)
                    .size(18.dp)
                    .align(Alignment.TopEnd),
                tint = Color(4284127743L)
            )
        }
        if (personality.showBadge) {
            val badgeText = stringResource(2131821076)
            val badgeColor = appColors().secondaryText
            val badgeStyle = appTypography().caption
            Text(
                text = badgeText,
                modifier = Modifier.padding(12.dp).align(Alignment.TopEnd),
                color = badgeColor,
                style = badgeStyle
            )
        }
        // Unselected options use primary at 85% alpha. The name text below reuses this tint.
        val iconTint = if (isSelected) {
            (LocalThemeColors.current
                ?: LocalThemeColorsProvider.current.colorsFor(
                    LocalAppearance.current
                        ?: resolveTheme()
                )).primary
        } else {
            (LocalThemeColors.current
                ?: LocalThemeColorsProvider.current.colorsFor(
                    LocalAppearance.current
                        ?: resolveTheme()
                )).primary.copy(alpha = 0.85f)
        }
        val spacing = Arrangement.spacedBy(8.dp)
        val columnContent = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp, bottom = 10.dp)
        Column(
            modifier = columnContent,
            verticalArrangement = spacing,
            horizontalAlignment = Alignment.Start
        ) {
            // Branches follow the declaration order of Personality
            val iconRes = when (Personality.resolve(personality.id)?.ordinal) {
                // When resolve yields null, the icon falls back to the one ordinal 0 uses. An
                // ordinal above 14 reaches the else branch and throws.
                null -> ColorValue(2131230938, false)
                0 -> ColorValue(2131230938, false)
                1 -> ColorValue(2131230978, false)
                2 -> ColorValue(2131230956, false)
                3 -> ColorValue(2131230989, false)
                4 -> ColorValue(2131230984, false)
                5 -> ColorValue(2131230937, false)
                6 -> ColorValue(2131230976, false)
                7 -> ColorValue(2131230965, false)
                8 -> ColorValue(2131230988, false)
                9 -> ColorValue(2131230966, false)
                10 -> ColorValue(2131230967, false)
                11 -> ColorValue(2131230952, false)
                12 -> ColorValue(2131230983, false)
                13 -> ColorValue(2131230961, false)
                14 -> ColorValue(2131230962, false)
                else -> throw NoWhenBranchMatchedException()
            }
            ResourceIcon(
                icon = iconRes,
                contentDescription = null,
                tint = iconTint
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This uses the same ordinal mapping as the icon, but null yields no resource, so
                // the label falls back to personality.name.
                val nameRes = when (Personality.resolve(personality.id)?.ordinal) {
                    null -> null
                    0 -> 2131821061
                    1 -> 2131821093
                    2 -> 2131821066
                    3 -> 2131821099
                    4 -> 2131821097
                    5 -> 2131821059
                    6 -> 2131821086
                    7 -> 2131821064
                    8 -> 2131821098
                    9 -> 2131821080
                    10 -> 2131821083
                    11 -> 2131821063
                    12 -> 2131821096
                    13 -> 2131821077
                    14 -> 2131821078
                    else -> throw NoWhenBranchMatchedException()
                }
                val label = if (nameRes != null) stringResource(nameRes) else null
                val text = label ?: personality.name
                // The name and the 18+ tag align by first baseline, so their different type styles
                // sit on one line.
                Text(
                    text = text,
                    modifier = Modifier.alignBy(FirstBaseline),
                    color = iconTint
                )
                if (personality.isAdult) {
                    BadgeSpacer()
                    val adultColor = appColors().secondaryText
                    val adultStyle = appTypography().overline
                    Text(
                        text = "18+",
                        modifier = Modifier.alignBy(FirstBaseline),
                        color = adultColor,
                        style = adultStyle
                    )
                }
            }
        }
    }
}

/**
 * Lays the options out left to right. The row-wide selected flag goes unchanged to every card, and
 * each tap reports that card's option through onSelect.
 */
@Composable
fun PersonalityList(
    personalities: List<PersonalityOption>,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelect: (PersonalityOption) -> Unit
) {
    // The list state is held here so the effect below can scroll the same LazyRow.
    val listState = rememberLazyListState()
    val rowModifier = modifier.fillMaxWidth()
    val contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp)
    // The centered arrangement keeps the cards in the middle of the row when together they are
    // narrower than its width.
    val horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
    LazyRow(
        modifier = rowModifier,
        state = listState,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement
    ) {
        // Each item's click lambda captures its own option, so onSelect receives the tapped card's
        // option rather than an index.
        items(personalities) { personality ->
            PersonalityItem(
                personality = personality,
                selected = selected,
                onClick = { onSelect(personality) }
            )
        }
    }
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // The offset is minus a tenth of the screen height, converted to pixels. An 800dp screen at
    // density 2 gives 1600px, which becomes -160.
    val heightAdjustment = -(with(LocalDensity.current) { screenHeightDp.dp.toPx() } * 0.1f).toInt()
    // Keyed on Unit, this effect runs once each time the list enters composition. Later changes to
    // personalities or their isSelected flags don't trigger another scroll. When no option is
    // selected, indexOfFirst returns -1 and nothing scrolls.
    LaunchedEffect(Unit) {
        // Bring the selected personality into view
        val selectedIndex = personalities.indexOfFirst { it.isSelected }
        if (selectedIndex >= 0) {
            listState.scrollToItem(selectedIndex, heightAdjustment)
        }
    }
}
