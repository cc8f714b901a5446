// Stand-in for the AppLovin MAX SDK: ad services are not rebuilt here. Only the type names that
// app/segments/SegmentCollections uses; it calls nothing on them.
package com.applovin.mediation;

public interface MaxSegmentCollection {
    interface Builder {
    }
}
