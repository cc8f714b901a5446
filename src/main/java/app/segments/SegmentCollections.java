/*
 * Factory returning AppLovin's MAX segment collection builder implementation, typed as the public
 * Builder interface.
 */
package app.segments;

import com.applovin.impl.mediation.MaxSegmentCollectionImpl;
import com.applovin.mediation.MaxSegmentCollection;

public abstract class SegmentCollections {
   public static MaxSegmentCollection.Builder newBuilder() {
      return new MaxSegmentCollectionImpl.BuilderImpl();
   }
}
