/*
 * Defines a message with flag bits zzdl, two ints that default to 1, a list zzlp of zzdxn values
 * and one zzdxn field zzkr. The private setters write zzhf and zzkr and set bits 4 and 1 of zzdl.
 * b appends to zzlp, and zzbs$zzf$zza reaches the private setters through the access$ methods. The
 * dispatch method, keyed by an index mapped through zzbt.a, returns instances, builders, a zzeay
 * descriptor, the default zzlq or a lazily shared parser.
 */
package com.google.android.gms.internal.ads;

public final class zzbs$zzf extends
 zzdyz
 implements zzeaj {

    private static volatile zzeau zzdz;
    static final zzbs$zzf zzlq
        = new zzbs$zzf();
    private int zzhf = 1;
    private int zzdl;
    private zzdzi zzlp =
        zzeav.zzbel();
    private zzdxn zzkr =
        zzdxn.zzhoe;
    private int zzhg = 1;

    static {
        zzdyz.a(zzbs$zzf.class, zzlq);
    }

    // Generated-message operations, selected by index.
    @Override
    protected final Object a(int methodToInvoke,
                              Object arg0,
                              Object arg1) {
        switch (zzbt.a[methodToInvoke - 1]) {
            case 1:
                return new zzbs$zzf();
            case 2:
                return new zzbs$zzf$zza(null);
            case 3:
                // The results of zzce.zzag() and zzbz.zzag() sit among the objects that are passed
                // with zzlq to zzeay.
                Object[] objects = new Object[] {
                    "",
                    "",
                    "",
                    "",
                    zzce.zzag(),
                    "",
                    zzbz
                        .zzag()
                };
                String info =
                    "";
                return new zzeay(zzlq,
                                      info,
                                      objects);
            case 4:
                return zzlq;
            case 5: {
                // Lazily created parser, double-checked locking.
                zzeau parser = zzbs$zzf.zzdz;
                if (parser == null) {
                    synchronized (zzbs$zzf.class) {
                        parser = zzbs$zzf.zzdz;
                        if (parser == null) {
                            parser = new zzdyz$zzc(
                                zzlq);
                            zzbs$zzf.zzdz = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    private zzbs$zzf() {
    }

    static void access$700(zzbs$zzf message, zzbz value) {
        message.a(value);
    }

    private final void
    a(zzbz value) {
        // Stores value.zzaf() and sets the bit with value 4, so a zzdl of 1 becomes 5.
        this.zzhf = value.zzaf();
        this.zzdl |= 4;
    }

    private final void
    a(zzdxn payload) {
        // getClass() makes a null payload throw NullPointerException before any flag or field
        // changes.
        payload.getClass();
        this.zzdl |= 1;
        this.zzkr = payload;
    }

    static void access$900(zzbs$zzf message, zzdxn payload) {
        message.a(payload);
    }

    final void b(zzdxn entry) {
        // The null check comes first, so a null entry throws and leaves zzlp neither replaced nor
        // extended.
        entry.getClass();
        // Copy-on-write: replace an immutable list before adding.
        if (!this.zzlp.zzbam()) {
            this.zzlp
                = zzdyz.a(this.zzlp);
        }
        this.zzlp.add(entry);
    }

    public static zzbs$zzf$zza zzbj() {
        // Casts whatever zzlq.b() returns, so a result of any other type throws
        // ClassCastException.
        return (zzbs$zzf$zza) zzlq
                                   .b();
    }
}
