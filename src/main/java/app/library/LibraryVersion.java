/*
 * Immutable pair of a library name and its version string, compared and hashed on both fields; the
 * version must be non-null, while the name is stored as given.
 */
package app.library;

import app.util.StringUtils;

public final class LibraryVersion {
   public final String libraryName;

   public final String version;

   public LibraryVersion(String libraryName, String version) {
      this.libraryName = libraryName;
      if (version != null) {
         this.version = version;
      } else {
         throw new NullPointerException("Null version");
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (other == this) {
         return true;
      } else if (!(other instanceof LibraryVersion)) {
         return false;
      } else {
         LibraryVersion libraryVersion = (LibraryVersion) other;
         String otherName = libraryVersion.libraryName;
         // Both name and version must match, and a difference in either yields false.
         if (!this.libraryName.equals(otherName) || !this.version.equals(libraryVersion.version)) {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public final int hashCode() {
      // The name hash is XORed with 1000003, multiplied by 1000003 with wrapping int arithmetic,
      // then XORed with the version hash.
      return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
      builder.append(this.libraryName);
      builder.append(", version=");
      // The helper receives the version and the closing brace, completing
      // LibraryVersion{libraryName=..., version=...}.
      return StringUtils.appendAndBuild(builder, this.version, "}");
   }
}
