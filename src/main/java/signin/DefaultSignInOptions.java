/*
 * Supplies a singleton options object for a Play services API in which any two instances compare
 * equal. Equality reduces to a type check, and all instances share one fixed hash.
 */
package signin;

import java.util.Arrays;

import com.google.android.gms.common.api.Api.ApiOptions;

import com.google.android.gms.common.internal.Objects;

public final class DefaultSignInOptions implements ApiOptions {
    public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DefaultSignInOptions)) {
            return false;
        }
        // Each Objects.equal(null, null) is true, so this is true for any other
        // DefaultSignInOptions.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The array is fixed, so every instance returns the same hash, as equals requires.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
