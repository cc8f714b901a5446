/*
 * Ignores every deferred provider it is handed, and processes a registrar by returning that
 * registrar's component list as is, without filtering.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.List;

public final class NoOpHandler implements Deferred.DeferredHandler, ComponentRegistrarProcessor {
    @Override
    public void handle(Provider provider) {
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
