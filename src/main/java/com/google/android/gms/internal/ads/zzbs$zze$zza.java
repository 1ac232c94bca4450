/*
 * Passes zzbs$zze's shared default instance zzlo to the zzdyz$zza constructor and defines no
 * setters.
 */
package com.google.android.gms.internal.ads;

public final class zzbs$zze$zza extends
 zzdyz$zza
 implements zzeaj {

    zzbs$zze$zza(zzbt ignored) {
        super(zzbs$zze.zzlo);
    }

    private zzbs$zze$zza() {
        super(zzbs$zze.zzlo);
    }

}
