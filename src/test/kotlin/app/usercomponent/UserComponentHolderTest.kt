package app.usercomponent

import di.AppComponent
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
}
