// Stand-in for part of the Play services ads internals (com.google.android.gms.internal.ads), which no registry serves here:
// only what the zzbs$* classes in src/ need to compile.
package com.google.android.gms.internal.ads;

public interface zzeau {
}
