// Stand-in for part of the Play services ads internals (com.google.android.gms.internal.ads), which no registry serves here:
// only what the zzbs$* classes in src/ need to compile.
package com.google.android.gms.internal.ads;

/** Maps operation numbers 1..7 to the switch cases of the messages' a(int, Object, Object), one to one. */
final class zzbt {
    static final int[] a = {1, 2, 3, 4, 5, 6, 7};

    private zzbt() {
    }
}
