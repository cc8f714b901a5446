/*
 * A Runnable that hands a provider to a target when run. Kind 0 sets it into an OptionalProvider,
 * and any other kind adds it to a LazySet. The target must match the kind, or the cast throws
 * ClassCastException.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class DeferredProviderSetter implements Runnable {
    public final int kind;
    public final Provider target;
    public final Provider provider;

    public DeferredProviderSetter(Provider target, Provider provider, int kind) {
        this.kind = kind;
        this.target = target;
        this.provider = provider;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            ((OptionalProvider) this.target).set(this.provider);
        } else {
            ((LazySet) this.target).add(this.provider);
        }
    }
}
