package app.imagefeed2

/**
 * @param imageUri The URI string of the image.
 */
data class UserImagePicked(val imageUri: String) : ImageFeedAction {
  /**
   * The log text says OnUserImagePicked, not the class name.
   */
  override fun toString(): String = "OnUserImagePicked(imageUri=$imageUri)"
}
