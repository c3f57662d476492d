/*
 * Checks that UserComponentHolder keeps one component per user. The same UserId gets the same
 * instance back, and another user gets a new one while the old one's scope stops being active.
 * destroyComponent stops a scope directly. The last test uses the app's own graph instead, saving
 * and then clearing credentials and waiting for its userComponent to follow.
 */
package app.usercomponent

import account.User
import credentials.Credentials
import di.AppComponent
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.UserId

@RunWith(RobolectricTestRunner::class)
class UserComponentHolderTest {
    private val holder = UserComponentHolder(UserComponentFactory(AppComponent.current), Dispatchers.Default)

    @Test
    fun theSameUserKeepsItsComponentAndAnotherUserReplacesIt() {
        val ann = holder.getOrCreateComponent(UserId("ann"))
        assertSame(ann, holder.getOrCreateComponent(UserId("ann")))

        val bob = holder.getOrCreateComponent(UserId("bob"))
        assertNotSame(ann, bob)
        assertFalse(ann.scope.isActive)
        assertTrue(bob.scope.isActive)
    }

    @Test
    fun destroyingEndsTheUsersScope() {
        val ann = holder.getOrCreateComponent(UserId("ann"))
        UserComponentHolder.destroyComponent(ann)
        assertFalse(ann.scope.isActive)
    }

    @Test
    fun theAppKeepsAComponentForTheSignedInUserUntilSignOut() {
        val app = AppComponent.current
        app.credentialsRepository.save(Credentials(User("ann")))
        // takeIf turns a missing component, or one for another user, into null, so until keeps
        // polling.
        val ann = until { app.userComponent?.takeIf { it.id == UserId("ann") } }
        app.credentialsRepository.clear()
        // until wants a non-null value, so true stands for the condition having been met.
        until { true.takeIf { app.userComponent == null } }
        assertFalse(ann.scope.isActive)
    }

    /** Waits for [value] to give something: the app's graph follows the credentials on its own thread. */
    private fun <T : Any> until(value: () -> T?): T = runBlocking {
        withTimeout(10_000) {
            // Checked once before any delay, so a value already present returns at once.
            var found = value()
            while (found == null) {
                delay(10)
                found = value()
            }
            found
        }
    }
}
