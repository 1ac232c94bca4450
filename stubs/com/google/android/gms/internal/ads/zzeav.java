// Stand-in for part of the Play services ads internals (com.google.android.gms.internal.ads), which no registry serves here:
// only what the zzbs$* classes in src/ need to compile.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

final class zzeav extends ArrayList<Object> implements zzdzi {
    private static final long serialVersionUID = 1L;
    private final boolean mutable;

    zzeav(Collection<?> items, boolean mutable) {
        super(items);
        this.mutable = mutable;
    }

    /** Returns a new empty list marked as not to be changed. */
    static zzeav zzbel() {
        return new zzeav(Collections.emptyList(), false);
    }

    @Override
    public boolean zzbam() {
        return mutable;
    }
}
