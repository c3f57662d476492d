/*
 * Draws one settings row chosen by caseIndex, acting as a composable lambda that takes an unused
 * first argument, the composer and an int of changed flags. Indices 0 to 3 and 5 to 7 show an icon
 * with a localized label through Components.IconLabel. Index 4 and every other index show a label
 * with a trailing slot through Components.LabelWithTrailing. The companion creates one shared
 * instance for each index from 0 to 8, so callers hand the same object to composition every time.
 */
package subscription

import androidx.compose.runtime.Composer
import components.Components
import drawables.Drawables
import icons.Icons
import runtime.ComposerCore
import runtime.isSkipping
import theme.AppTheme

class SettingsRow(val caseIndex: Int) : Function3<Any, Composer, Int, Unit> {
   /**
    * (p3 and 17) equals 16 only when bit 4 is set and bit 0 is clear. For example, p3 = 16 gives
    * 16 and lets a skipping composer skip the row, while p3 = 17 gives 17 and always draws it.
    */
   override fun invoke(p1: Any, p2: Composer, p3: Int) {
      // Skip when the inputs are unchanged and the composer allows skipping.
      if ((p3 and 17) != 16 || !(p2 as ComposerCore).isSkipping()) {
         when (this.caseIndex) {
            0 -> {
               Components.IconLabel(Icons.firstRowIcon, AppTheme.string(p2, 2131821659), null, null, false, null, null, p2, 0)
            }
            1 -> {
               Components.IconLabel(Icons.secondRowIcon, AppTheme.string(p2, 2131821100), null, null, false, null, null, p2, 0)
            }
            2 -> {
               Components.IconLabel(Drawables.thirdRowIcon, AppTheme.string(p2, 2131820999), null, null, false, null, null, p2, 0)
            }
            3 -> {
               Components.IconLabel(Icons.fourthRowIcon, AppTheme.string(p2, 2131821648), null, null, false, null, null, p2, 0)
            }
            4 -> {
               // Index 4 passes a second localized string in the third position together with the
               // shared fifthRowTrailing slot, whereas the last branch passes null there.
               Components.LabelWithTrailing(
                  AppTheme.string(p2, 2131821000),
                  null,
                  AppTheme.string(p2, 2131820906),
                  false,
                  SettingsSingletons.fifthRowTrailing,
                  null,
                  null,
                  p2,
                  24576,
                  106
               )
            }
            5 -> {
               Components.IconLabel(Icons.sixthRowIcon, AppTheme.string(p2, 2131820783), null, null, false, null, null, p2, 0)
            }
            6 -> {
               Components.IconLabel(Icons.seventhRowIcon, AppTheme.string(p2, 2131821705), null, null, false, null, null, p2, 0)
            }
            7 -> {
               Components.IconLabel(Icons.eighthRowIcon, AppTheme.string(p2, 2131821660), null, null, false, null, null, p2, 0)
            }
            else -> {
               // Reached for index 8 and for any index outside 0 to 7, so an unexpected caseIndex
               // still draws this row rather than failing.
               Components.LabelWithTrailing(
                  AppTheme.string(p2, 2131820905),
                  null,
                  null,
                  false,
                  SettingsSingletons.ninthRowTrailing,
                  null,
                  null,
                  p2,
                  24576,
                  110
               )
            }
         }
      } else {
         (p2 as ComposerCore).skipToGroupEnd()
      }
   }

   /**
    * Nine preallocated instances, one for each index from 0 to 8; reusing them gives the composer
    * the same lambda object on every pass.
    */
   companion object {
      @JvmField
      val rowFirst: SettingsRow = SettingsRow(0)

      @JvmField
      val rowSecond: SettingsRow = SettingsRow(1)

      @JvmField
      val rowThird: SettingsRow = SettingsRow(2)

      @JvmField
      val rowFourth: SettingsRow = SettingsRow(3)

      @JvmField
      val rowFifth: SettingsRow = SettingsRow(4)

      @JvmField
      val rowSixth: SettingsRow = SettingsRow(5)

      @JvmField
      val rowSeventh: SettingsRow = SettingsRow(6)

      @JvmField
      val rowEighth: SettingsRow = SettingsRow(7)

      @JvmField
      val rowNinth: SettingsRow = SettingsRow(8)
   }
}
