package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class e_2 implements Runnable {
    public final int b;
    public final Provider d;
    public final Provider c;

    public e_2(Provider provider, Provider provider2, int kind) {
        this.b = kind;
        this.d = provider;
        this.c = provider2;
    }

    @Override
    public final void run() {
        int kind = this.b;
        if (kind == 0) {
            ((OptionalProvider) this.d).set(this.c);
        } else {
            ((LazySet) this.d).add(this.c);
        }
    }
}
