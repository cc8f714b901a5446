/*
 * A Provider whose get returns the stored object cast to ComponentRegistrar when kind is 0 or 1,
 * and null for any other kind. A stored value of another type makes get throw ClassCastException.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class RegistrarProvider implements Provider {
    public final int kind;
    public final Object value;

    public RegistrarProvider(Object obj, int kind) {
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public final Object get() {
        // The kind given at construction selects what is provided.
        switch (kind) {
            case 0:
                return (ComponentRegistrar) this.value;
            case 1:
                return (ComponentRegistrar) this.value;
            // Any kind other than 0 or 1 gives null, whatever value was stored.
            default:
                return null;
        }
    }
}
