/*
 * Builds a user-agent string from library versions: a fixed list formatted once at construction,
 * plus any versions the shared provider set holds at call time. Both parts use the same
 * name/version formatting.
 */
package app.library;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import com.google.firebase.platforminfo.UserAgentPublisher;

public final class LibraryVersionSet implements UserAgentPublisher {
   public final String versionList;
   public final TypedWrapper versionProvider;

   public LibraryVersionSet(Set versions, TypedWrapper versionProvider) {
      this.versionList = formatVersions(versions);
      this.versionProvider = versionProvider;
   }

   /**
    * Joins entries as name/version with single spaces between them and none trailing, so {a/1,
    * b/2} gives "a/1 b/2" in iteration order; an empty set gives an empty string.
    */
   public static String formatVersions(Set versions) {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = versions.iterator();

      while (iterator.hasNext()) {
         LibraryVersion libraryVersion = (LibraryVersion) iterator.next();
         builder.append(libraryVersion.libraryName);
         builder.append('/');
         builder.append(libraryVersion.version);
         if (iterator.hasNext()) {
            builder.append(' ');
         }
      }

      return builder.toString();
   }

   public final String getUserAgent() {
      TypedWrapper provider = this.versionProvider;
      Set registered;
      // Synchronizes on the provider's HashSet while taking a read-only view of it.
      synchronized ((HashSet) provider.value) {
         registered = Collections.unmodifiableSet((HashSet) provider.value);
      }

      // With no provider entries the fixed list is returned alone, so no trailing space is added.
      if (registered.isEmpty()) {
         return this.versionList;
      }

      StringBuilder builder = new StringBuilder();
      builder.append(this.versionList);
      builder.append(" ");
      builder.append(formatVersions(provider.getItems()));
      return builder.toString();
   }
}
