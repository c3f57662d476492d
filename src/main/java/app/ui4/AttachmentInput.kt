/*
 * Bundles the chosen attachments, a button-enabled flag, and the callbacks for the pickers, the
 * camera and removal.
 */
package app.ui4

import app.function.Action

data class AttachmentInput(
    val attachments: Set<Any>,
    val buttonEnabled: Boolean,
    val onMediaPickerLaunched: Action,
    val onFilePickerLaunched: Action,
    val onCameraLaunched: Action,
    val onRemoveAttachment: (Any?) -> Unit,
)
