/*
 * Builds Firebase components that add LibraryVersion entries to a set. The version is either fixed
 * when the component is built, or worked out from the app Context by a kind-0
 * TracedComponentFactory when the component is created.
 */
package app.library;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public abstract class ComponentBuilders {


    public static Component intoSetComponent(final String library, final String version) {
    return Component.intoSet(
          new LibraryVersion(library, version), LibraryVersion.class);
  }

  public static Component createInfoComponent(String name, VersionExtractor extractor) {
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(new TracedComponentFactory(name, extractor, 0))
        .build();
  }


}
