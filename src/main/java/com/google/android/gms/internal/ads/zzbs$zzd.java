/*
 * Holds one message value with a bit-flag field, a long, a string and a zzdxn field, plus a shared
 * default instance zzln. Callers read the long through zzbf and bit 0 of the flags through zzbe. A
 * single dispatch method, keyed by an index mapped through zzbt.a, returns new instances, a
 * zzbs$zzd$zza, a zzeay descriptor, zzln itself or a lazily created parser.
 */
package com.google.android.gms.internal.ads;

public final class zzbs$zzd extends
 zzdyz
 implements zzeaj {

    /**
     * Volatile so that a parser published by one thread under the class lock is seen fully built
     * by other threads.
     */
    private static volatile zzeau zzdz;
    static final zzbs$zzd zzln
        = new zzbs$zzd();
    private int zzdl;
    private long zzkk;
    private String zzll = "";
    private zzdxn zzlm =
        zzdxn.zzhoe;

    static {
        // Runs at class load, so zzln is registered with zzdyz before any caller can reach zzbg.
        zzdyz.a(zzbs$zzd.class, zzln);
    }

    // Generated-message operations, selected by index.
    @Override
    protected final Object a(int methodToInvoke,
                              Object arg0,
                              Object arg1) {
        // An index of 0 reads slot -1 and throws ArrayIndexOutOfBoundsException, and mapped values
        // outside 1 to 7 fall through to the throw below.
        switch (zzbt.a[methodToInvoke - 1]) {
            case 1:
                return new zzbs$zzd();
            case 2:
                return new zzbs$zzd$zza(null);
            case 3:
                Object[] objects = new Object[] {
                    "",
                    "",
                    "",
                    ""
                };
                String info =
                    "";
                return new zzeay(zzln,
                                      info,
                                      objects);
            case 4:
                return zzln;
            case 5: {
                // Lazily created parser, double-checked locking.
                zzeau parser = zzbs$zzd.zzdz;
                if (parser == null) {
                    synchronized (zzbs$zzd.class) {
                        parser = zzbs$zzd.zzdz;
                        if (parser == null) {
                            parser = new zzdyz$zzc(zzln);
                            zzbs$zzd.zzdz = parser;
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

    private zzbs$zzd() {
    }

    public static zzbs$zzd zzbg() {
        return zzln;
    }

    public final boolean zzbe() {
        // Only bit 0 counts here: a zzdl of 5 gives true, and 4 gives false.
        return (zzdl & 1) != 0;
    }

    public final long zzbf() {
        return zzkk;
    }
}
