package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class c_2 implements Provider {
    public final int a;
    public final Object b;

    public c_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public final Object get() {
        // The kind given at construction selects what is provided.
        switch (a) {
            case 0:
                return (ComponentRegistrar) this.b;
            case 1:
                return (ComponentRegistrar) this.b;
            default:
                return null;
        }
    }
}
