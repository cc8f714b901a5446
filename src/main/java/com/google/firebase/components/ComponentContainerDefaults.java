/*
 * Static default bodies for ComponentContainer's lookups. Each Class overload wraps the class with
 * Qualified.unqualified and calls back into the container's Qualified form. The Qualified get and
 * setOf read their value from the provider that getProvider or setOfProvider returns.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;

import java.util.Set;

public abstract class ComponentContainerDefaults {
    public static Object get(ComponentContainer componentContainer, Qualified qualified) {
        Provider provider = componentContainer.getProvider(qualified);
        // No provider is registered for the key, so null is returned instead of calling get.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public static Object get(ComponentContainer componentContainer, Class cls) {
        return componentContainer.get(Qualified.unqualified(cls));
    }

    public static Deferred getDeferred(ComponentContainer componentContainer, Class cls) {
        return componentContainer.getDeferred(Qualified.unqualified(cls));
    }

    public static Provider getProvider(ComponentContainer componentContainer, Class cls) {
        return componentContainer.getProvider(Qualified.unqualified(cls));
    }

    public static Set setOf(ComponentContainer componentContainer, Qualified qualified) {
        // The provider's value is cast to Set, so a provider yielding another type throws
        // ClassCastException here.
        return (Set) componentContainer.setOfProvider(qualified).get();
    }

    public static Set setOf(ComponentContainer componentContainer, Class cls) {
        return componentContainer.setOf(Qualified.unqualified(cls));
    }

    public static Provider setOfProvider(ComponentContainer componentContainer, Class cls) {
        return componentContainer.setOfProvider(Qualified.unqualified(cls));
    }
}
