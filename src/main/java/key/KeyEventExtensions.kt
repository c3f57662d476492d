package key

/**
 * The class that property references to Compose's KeyEvent.isCtrlPressed name as their owner
 * (ui.textfield.CtrlPressedReference).
 */
object KeyEventExtensions
