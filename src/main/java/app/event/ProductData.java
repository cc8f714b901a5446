/*
 * Value object holding an optional product id, with null-aware equality and hashing.
 */
package app.event;

public final class ProductData {

   public final Integer productId;

   public ProductData(Integer productId) {
      this.productId = productId;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof ProductData) {
            ProductData data = (ProductData) other;
            Integer id = this.productId;
            // Two null ids count as equal, while a null id never equals a non-null one and falls
            // through to false.
            if (id == null) {
               if (data.productId == null) {
                  return true;
               }
            } else if (id.equals(data.productId)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      Integer id = this.productId;
      int idHash;
      if (id == null) {
         idHash = 0;
      } else {
         idHash = id.hashCode();
      }

      // A null id hashes as 0, so the result is 1000003 itself; id 5 gives 1000003 ^ 5 = 1000006.
      return 1000003 ^ idHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ProductData{productId=");
      builder.append(this.productId);
      builder.append("}");
      return builder.toString();
   }
}
