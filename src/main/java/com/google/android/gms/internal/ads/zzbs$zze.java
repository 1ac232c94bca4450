/*
 * Defines a message with a flag field and one string, plus a shared default instance zzlo that is
 * registered with zzdyz when the class loads. Its dispatch method, keyed by an index mapped
 * through zzbt.a, returns a new instance, a zzbs$zze$zza, a zzeay built from zzlo, zzlo itself, a
 * lazily created shared parser, the byte 1, or null.
 */
package com.google.android.gms.internal.ads;

public final class zzbs$zze extends
 zzdyz
 implements zzeaj {

    /**
     * Volatile so that the double-checked locking in case 5 never hands another thread a
     * half-built parser.
     */
    private static volatile zzeau
        zzdz;
    static final zzbs$zze zzlo
        = new zzbs$zze();
    private int zzdl;
    private String zzeu = "";

    static {
        zzdyz.a(zzbs$zze.class, zzlo);
    }

    // Generated-message operations, selected by index.
    @Override
    protected final Object a(int methodToInvoke,
                              Object arg0,
                              Object arg1) {
        // methodToInvoke must be at least 1, and any mapped value other than 1 to 7 throws.
        switch (zzbt.a[methodToInvoke - 1]) {
            case 1:
                return new zzbs$zze();
            case 2:
                return new zzbs$zze$zza(null);
            case 3:
                Object[] objects = new Object[] {
                    "",
                    ""
                };
                String info =
                    "";
                return new zzeay(zzlo,
                                      info,
                                      objects);
            case 4:
                return zzlo;
            case 5: {
                // Lazily created parser, double-checked locking.
                zzeau parser = zzbs$zze.zzdz;
                if (parser == null) {
                    synchronized (zzbs$zze.class
                                      ) {
                        // Read again under the lock because another thread may have created the
                        // parser between the first check and entering this block.
                        parser = zzbs$zze.zzdz;
                        if (parser == null) {
                            parser = new zzdyz$zzc(
                                zzlo);
                            zzbs$zze.zzdz
                                = parser;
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

    private zzbs$zze() {
    }
}
