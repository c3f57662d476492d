package app.dorvotra

import kotlinx.serialization.Serializable

/** Opens the conversation shared under [dorvoTraId]; [shareLink] is the link it came by. */
@Serializable
data class DorvoTraArgs(val dorvoTraId: String, val shareLink: String)
