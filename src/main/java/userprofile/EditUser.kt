/*
 * Sends an edit of the user's given and family names. A field mask lists only the names the caller
 * passed.
 */
package userprofile

import auth_frontend.AuthFrontendClient
import auth_frontend.EditUserRequest
import app.proto.fieldmask.FieldMask
import okio.ByteString
import auth_frontend.User

suspend fun AuthFrontendClient.editUser(firstName: String?, lastName: String?): Any? {
    // The field mask limits the update to the names that were given.
    val paths = buildList {
        if (firstName != null) add("given_name")
        if (lastName != null) add("family_name")
    }

    // A null name becomes an empty string but stays out of the mask. For example, " Ann " and null
    // give paths [given_name] with given name "Ann" and family name "".
    val givenName = firstName?.trim() ?: ""
    val familyName = lastName?.trim() ?: ""

    val userProfile = User(given_name = givenName, family_name = familyName)

    val fieldMask = FieldMask(
        paths,
        ByteString.EMPTY,
    )

    val request = EditUserRequest(
        userProfile,
        fieldMask,
        ByteString.EMPTY,
    )

    // The result is returned untyped, as Any?.
    return EditUser().execute(request)
}
