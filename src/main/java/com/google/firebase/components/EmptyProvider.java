/*
 * A Provider that supplies nothing: get yields null for kind 0 and an empty set for any other
 * kind.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class EmptyProvider implements Provider {
    public final int kind;

    public EmptyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind != 0) {
            return Collections.emptySet();
        }
        return null;
    }
}
