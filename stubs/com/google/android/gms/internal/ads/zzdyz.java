// Stand-in for part of the Play services ads internals (com.google.android.gms.internal.ads), which no registry serves here:
// only what the zzbs$* classes in src/ need to compile.
package com.google.android.gms.internal.ads;

/** Base of the generated messages; every operation goes through a(int, Object, Object). */
public abstract class zzdyz {

    /** Registers the default instance of a message class; nothing is kept here. */
    static void a(Class<?> type, zzdyz defaultInstance) {
    }

    /** Returns a mutable copy of the list. */
    static zzdzi a(zzdzi list) {
        return new zzeav(list, true);
    }

    protected abstract Object a(int methodToInvoke, Object arg0, Object arg1);

    /** Returns a new builder (operation 2). */
    final zzdyz$zza b() {
        return (zzdyz$zza) a(2, null, null);
    }
}
