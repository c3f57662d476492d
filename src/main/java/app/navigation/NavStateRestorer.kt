/*
 * Acts as a function object whose behaviour kind0 selects. Kind 0 creates a navigation controller
 * for context0 and restores its saved state from a Bundle. Every other kind passes the given
 * string to ContentPresenter.present together with context0. Restoring reads the navigator state,
 * the back stack as a list of Bundles, a map from destination ids to back-stack ids, and named
 * saved back stacks, all under keys starting with android-support-nav:controller. A null Bundle
 * skips restoring, and the fresh controller is returned.
 */
package app.navigation

import android.content.Context
import android.os.Build
import android.os.Bundle
import kotlin.collections.ArrayDeque as BundleDeque
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.N1_2
import compat.BundleApi34
import content.ContentPresenter
import factory.NavControllerFactory
import navcore.SavedBackStackEntry

class NavStateRestorer(
    val context0: Context,
    val kind0: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind0) {
        0 -> {
            val bundle = p1 as Bundle?
            val navController = NavControllerFactory.create(context0)
            if (bundle != null) {
                // The class loader is set before any read, so that parcelables stored in the
                // bundle are unparcelled with the controller's context class loader.
                bundle.classLoader = navController.context.classLoader
            }
            val stateHolder = navController.stateHolder
            var deepLinkHandled: Boolean? = null
            if (bundle != null) {
                // An absent key sets the holder field to null rather than keeping whatever it held
                // before.
                stateHolder.navigatorState =
                    if (
                        bundle.containsKey("android-support-nav:controller:navigatorState")
                    ) {
                        N1_2.z(
                            bundle,
                            "android-support-nav:controller:navigatorState",
                        )
                    } else {
                        null
                    }
                stateHolder.backStack =
                    if (
                        bundle.containsKey("android-support-nav:controller:backStack")
                    ) {
                        val bundleClass = N1_2.x(Bundle::class)
                        val backStackBundles: List<Bundle>? =
                            if (Build.VERSION.SDK_INT >= 34) {
                                BundleApi34.getParcelableArrayList(
                                    bundle,
                                    "android-support-nav:controller:backStack",
                                    bundleClass,
                                ) as List<Bundle>?
                            } else {
                                bundle.getParcelableArrayList<Bundle>(
                                    "android-support-nav:controller:backStack",
                                )
                            }
                        // A key that is present but yields no list ends in a NullPointerException,
                        // thrown right after E1_2.G receives that key; the same pattern repeats
                        // for every key read below.
                        if (backStackBundles == null) {
                            E1_2.G("android-support-nav:controller:backStack")
                            throw NullPointerException()
                        }
                        backStackBundles.toTypedArray()
                    } else {
                        null
                    }
                // Restore back stack and internal map state
                val backStackMap = stateHolder.backStackMap
                // The map is emptied before refilling, so saved stacks from earlier state never
                // mix with the restored ones; this happens even when the bundle holds no saved
                // stacks.
                backStackMap.clear()
                // Both arrays must be present; if only one is present, neither is read.
                if (
                    bundle.containsKey("android-support-nav:controller:backStackDestIds") &&
                        bundle.containsKey("android-support-nav:controller:backStackIds")
                ) {
                    val backStackDestIds =
                        bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    if (backStackDestIds == null) {
                        E1_2.G("android-support-nav:controller:backStackDestIds")
                        throw NullPointerException()
                    }
                    val backStackIds =
                        bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (backStackIds == null) {
                        E1_2.G("android-support-nav:controller:backStackIds")
                        throw NullPointerException()
                    }
                    // Entries pair by position: the destination id at index i maps to
                    // backStackIds[i], and an empty string is stored as null. Example: ids [5, 7]
                    // with strings ["a", ""] map 5 to "a" and 7 to null.
                    var index = 0
                    for (destId in backStackDestIds) {
                        stateHolder.backStackIdMap.put(
                            destId,
                            if (backStackIds[index] != "") backStackIds[index] else null,
                        )
                        index++
                    }
                }
                if (
                    bundle.containsKey("android-support-nav:controller:backStackStates")
                ) {
                    val backStackStates =
                        bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStates == null) {
                        E1_2.G("android-support-nav:controller:backStackStates")
                        throw NullPointerException()
                    }
                    // Each listed id has its own key, made of the backStackStates key plus ":"
                    // plus the id; ids without such a key are skipped.
                    for (id in backStackStates) {
                        if (bundle.containsKey("android-support-nav:controller:backStackStates:$id")) {
                            val key = "android-support-nav:controller:backStackStates:$id"
                            val bundleClass = N1_2.x(Bundle::class)
                            val backStackEntryBundles: List<Bundle>? =
                                if (Build.VERSION.SDK_INT >= 34) {
                                    BundleApi34.getParcelableArrayList(bundle, key, bundleClass) as List<Bundle>?
                                } else {
                                    bundle.getParcelableArrayList<Bundle>(key)
                                }
                            if (backStackEntryBundles == null) {
                                E1_2.G(key)
                                throw NullPointerException()
                            }
                            // Each saved Bundle becomes a SavedBackStackEntry, and the deque keeps
                            // the entries in list order.
                            val backStackEntries = BundleDeque<SavedBackStackEntry>(backStackEntryBundles.size)
                            for (entryBundle in backStackEntryBundles) {
                                backStackEntries.addLast(SavedBackStackEntry(entryBundle))
                            }
                            backStackMap.put(id, backStackEntries)
                        }
                    }
                }
            }
            if (bundle != null) {
                // Reading the key with two different defaults separates an absent key from a
                // stored false. An absent key reads as false and then true, so deepLinkHandled
                // stays null. A stored false reads as false twice and is kept, and a stored true
                // is kept.
                val handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                if (handled || !bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                    deepLinkHandled = handled
                }
                // A null value, which only comes from an absent key, becomes false.
                navController.deepLinkHandled = deepLinkHandled ?: false
            }
            // The controller is returned whether or not a bundle was given.
            navController
        }
        1 -> {
            val codeBlock = p1 as String
            ContentPresenter.present(context0, null, codeBlock)
            Unit
        }
        2 -> {
            val codeBlock = p1 as String
            ContentPresenter.present(context0, null, codeBlock)
            Unit
        }
        else -> {
            val content = p1 as String
            ContentPresenter.present(context0, null, content)
            Unit
        }
    }
}
