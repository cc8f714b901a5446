/*
 * Value holder pairing a required messaging client event payload with optional product data, with
 * value-based equality, hashing and a readable form. The priority is not stored, and every
 * instance reports Priority.DEFAULT, so priority never tells two events apart.
 */
package app.event;

import com.google.android.datatransport.Priority;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class ClientEvent {

   public final MessagingClientEventExtension payload;

   public final ProductData productData;

   /**
    * productData may be null; equals and hashCode allow for that.
    */
   public ClientEvent(MessagingClientEventExtension payload, ProductData productData) {
      // A null payload is rejected here, which lets equals and hashCode call methods on it without
      // checks.
      if (payload != null) {
         this.payload = payload;
         this.productData = productData;
      } else {
         throw new NullPointerException("Null payload");
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (other == this) {
         return true;
      } else if (other instanceof ClientEvent) {
         ClientEvent event = (ClientEvent) other;
         // The priority test compares the same constant with itself and always passes, so equality
         // rests on payload and productData alone.
         if (this.payload.equals(event.payload) && Priority.DEFAULT.equals(Priority.DEFAULT) && (this.productData == null ? event.productData == null : this.productData.equals(event.productData))) {
            equal = true;
         } else {
            equal = false;
         }

         return equal;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Multiplies by 1000003 and XORs each part in turn, and int overflow wraps silently; a null
      // productData adds 0 in the next step.
      int hash = (Priority.DEFAULT.hashCode() ^ (1000003 * 1000003 ^ this.payload.hashCode()) * 1000003) * 1000003;
      hash = (this.productData == null ? 0 : this.productData.hashCode()) ^ hash;
      return hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Event{code=null, payload=");
      builder.append(this.payload);
      builder.append(", priority=");
      builder.append(Priority.DEFAULT);
      builder.append(", productData=");
      builder.append(this.productData);
      builder.append("}");
      return builder.toString();
   }
}
