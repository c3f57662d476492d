/*
 * Groups a feedback action with its image, source, optional video post data and age-verification
 * requirement.
 */
package app.image.model

import feedsource.ImageSource

data class PendingImageAction(
    val action: FeedbackEvent,
    val imageWithPrompt: ImageWithPrompt,
    val source: ImageSource,
    val videoGenerationState: MediaPostData?,
    val ageVerificationRequirement: AgeVerificationRequirement,
)
