/*
 * Declares two Play services Feature descriptors that are created once when the class initializes
 * and shared as constants; each pairs a capability name with version 1.
 */
package auth.flags;

import com.google.android.gms.common.Feature;

public abstract class PasskeyFeatureFlags {
    public static final Feature PLATFORM_AUTHENTICATOR_FOR_CREDENTIAL;
    public static final Feature PLATFORM_AUTHENTICATOR;

    static {
        PLATFORM_AUTHENTICATOR_FOR_CREDENTIAL =
                new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1L);
        PLATFORM_AUTHENTICATOR =
                new Feature("is_user_verifying_platform_authenticator_available", 1L);
    }
}
