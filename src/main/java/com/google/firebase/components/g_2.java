package com.google.firebase.components;

import providers.RegistrarListener;
import providers.Provider;

import java.util.List;

public final class g_2 implements RegistrarListener, ComponentRegistrarProcessor {
    @Override
    public void onComponentProvider(Provider provider) {
        OptionalProvider.c(provider);
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
