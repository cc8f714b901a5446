// Stand-in for the AppLovin MAX SDK: ad services are not rebuilt here. Only the builder that
// app/segments/SegmentCollections creates; it holds nothing.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxSegmentCollection;

public final class MaxSegmentCollectionImpl {

    public static final class BuilderImpl implements MaxSegmentCollection.Builder {
    }
}
