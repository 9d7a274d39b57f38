/*
 * Passes the authenticator flags to the platform BiometricManager and returns its status code
 * unchanged.
 */
package unnamed;

import android.hardware.biometrics.BiometricManager;

public abstract class BiometricStatus
{
    public static int canAuthenticate(final BiometricManager biometricManager, final int authenticators) {
        return biometricManager.canAuthenticate(authenticators);
    }
}
