/*
 * Handles button clicks on the survey dialogs in one of two modes fixed at construction. Mode 0
 * tracks a negative answer and asks the controller to show its feedback dialog. Mode 1 either
 * opens a chat using tags from a string resource, or shows a dialog with a text field whose
 * positive button goes to PositiveClickListener.
 */
package app.feedback

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.EditText
import app.R
import logging.LogLevel
import logging.LogRegistry

/**
 * Click listener for the survey dialogs.
 * Mode 0 handles the "not enjoying" answer, mode 1 either opens Intercom or asks for written feedback.
 */
class SurveyDialogClickListener : DialogInterface.OnClickListener {
    val mode: Int
    val owner: FeedbackController
    val showFeedback: Boolean

    /**
     * The order of the constructor arguments picks the mode: owner first gives mode 0, and the
     * Boolean first gives mode 1.
     */
    constructor(owner: FeedbackController, showFeedback: Boolean) {
        mode = 0
        this.owner = owner
        this.showFeedback = showFeedback
    }

    constructor(showFeedback: Boolean, owner: FeedbackController) {
        mode = 1
        this.showFeedback = showFeedback
        this.owner = owner
    }

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when (mode) {
            0 -> {
                owner.dataStore.track(AnalyticsEvent.FEEDBACK_ENJOY_NO)
                LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }
                    .forEach { it.info(null, "UserSatisfaction: User rated bad", null) }
                // The flag is forwarded unchanged; in mode 0 it does not change anything this
                // listener does itself.
                owner.showFeedbackDialog(showFeedback)
            }
            else -> {
                val showFeedback = showFeedback
                // True opens the chat directly; false falls back to an in-app text input dialog.
                if (showFeedback) {
                    LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }
                        .forEach { it.info(null, "UserSatisfaction: Open to share feedback, opening Intercom", null) }
                    owner.dataStore.openChat(owner.activity.getString(R.string.freshchat_conversation_tags))
                } else {
                    LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }
                        .forEach { it.info(null, "UserSatisfaction: Displaying feedback input dialog", null) }
                    // Layout with a text field for written feedback
                    val feedbackView = LayoutInflater.from(owner.activity).inflate(2131558429, null)
                    // The EditText is passed, together with the owner, to the positive button's
                    // listener.
                    val feedbackInput = feedbackView.findViewById<EditText>(2131362029)
                    AlertDialog.Builder(owner.activity, R.style.AlertDialogTheme)
                        .setView(feedbackView)
                        .setPositiveButton(2131820820, PositiveClickListener(feedbackInput, owner))
                        .setNegativeButton(2131820764, NegativeClickListener(1))
                        .show()
                }
            }
        }
    }
}
