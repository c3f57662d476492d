package userprofile

import grpc.executeGrpcCall
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.CallSuccess
import server.StandInServerTest

@RunWith(RobolectricTestRunner::class)
class EditUserTest : StandInServerTest() {
    private fun edit(firstName: String?, lastName: String?) = runBlocking {
        executeGrpcCall(service.authClient(), auth, analytics, "edit_user") { editUser(firstName, lastName) }
    }

    @Test
    fun onlyTheNamesGivenAreChanged() {
        signIn("sam@mail.example")
        assert(edit(null, "Lee") is CallSuccess)
        // A null last name leaves "Lee" in place, and the stored given name reads "Sam" below, so
        // the spaces around it are trimmed before storage.
        assert(edit("  Sam ", null) is CallSuccess)

        // The token comes from signIn above; without it the !! throws.
        val user = server.userOf(auth.token!!)!!
        assertEquals("Sam", user.given_name)
        assertEquals("Lee", user.family_name)
    }
}
