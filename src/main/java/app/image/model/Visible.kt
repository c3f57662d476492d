/*
 * Item UI state that carries a pending image action.
 */
package app.image.model

data class Visible(val pendingAction: PendingImageAction) : ImageItemUiState
