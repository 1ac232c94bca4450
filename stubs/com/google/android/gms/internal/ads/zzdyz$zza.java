// Stand-in for part of the Play services ads internals (com.google.android.gms.internal.ads), which no registry serves here:
// only what the zzbs$* classes in src/ need to compile.
package com.google.android.gms.internal.ads;

/** Base of the builders: c is the message being built, a new one per builder. */
public abstract class zzdyz$zza {
    protected zzdyz c;
    protected boolean d;

    protected zzdyz$zza(zzdyz defaultInstance) {
        this.c = (zzdyz) defaultInstance.a(1, null, null);
    }

    /** Called before a change when d is set; c is already the builder's own, so nothing to do. */
    protected void a() {
    }
}
