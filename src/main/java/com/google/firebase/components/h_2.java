package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class h_2 implements Provider {
    public final int a;

    public h_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object get() {
        if (a != 0) {
            return Collections.emptySet();
        }
        return null;
    }
}
