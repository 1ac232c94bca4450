/*
 * Wraps a zzbs$zzf in c and offers three chained setters: zza sets zzhf from the zzbz value, zzi
 * appends to the list, and zzj sets the zzdxn field. When d is set, each setter first calls a()
 * and clears d, so that step runs at most once until d is set again.
 */
package com.google.android.gms.internal.ads;

public final class zzbs$zzf$zza extends
 zzdyz$zza
 implements zzeaj {

    zzbs$zzf$zza(zzbt ignored) {
        super(zzbs$zzf.zzlq);
    }

    private zzbs$zzf$zza() {
        super(zzbs$zzf.zzlq);
    }

    public final zzbs$zzf$zza zza(
        zzbz value) {
        if (this.d) {
            a();
            this.d = false;
        }
        // Goes through the static access method because zzbs$zzf.a(zzbz) is private.
        zzbs$zzf.access$700((zzbs$zzf) this.c,
            value);
        return this;
    }

    public final zzbs$zzf$zza zzi(
        zzdxn entry) {
        if (this.d) {
            a();
            this.d = false;
        }
        ((zzbs$zzf) this.c).b(entry);
        return this;
    }

    public final zzbs$zzf$zza zzj(
        zzdxn payload) {
        if (this.d) {
            a();
            this.d = false;
        }
        zzbs$zzf.access$900((zzbs$zzf) this.c,
            payload);
        return this;
    }
}
