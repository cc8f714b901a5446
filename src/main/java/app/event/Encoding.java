/*
 * Immutable value wrapping a required encoding name, with equality and hashing based only on that
 * name.
 */
package app.event;

import app.util.StringUtils;

public final class Encoding {
   public final String name;

   public Encoding(String name) {
      // Null is refused here, so equals and hashCode may call methods on name without checks.
      if (name != null) {
         this.name = name;
      } else {
         throw new NullPointerException("name is null");
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (other == this) {
         return true;
      } else if (!(other instanceof Encoding)) {
         return false;
      } else {
         Encoding encoding = (Encoding) other;
         if (!this.name.equals(encoding.name)) {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public final int hashCode() {
      return this.name.hashCode() ^ 1000003;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Encoding{name=\"");
      // The prefix ends in an opening quote and the suffix begins with a closing one, so the name
      // appears quoted.
      return StringUtils.appendAndBuild(builder, this.name, "\"}");
   }
}
