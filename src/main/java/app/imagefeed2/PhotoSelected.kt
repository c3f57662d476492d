/*
 * PhotoPickAction pairing a local image URI string with a PhotoTemplate; prints as
 * OnPhotoSelected.
 */
package app.imagefeed2

import app.image.model.PhotoTemplate

data class PhotoSelected(
  val localImageUri: String,
  val template: PhotoTemplate,
) : PhotoPickAction {
  override fun toString(): String =
    "OnPhotoSelected(localImageUri=$localImageUri, template=$template)"
}
