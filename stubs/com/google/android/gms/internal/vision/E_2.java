// Stand-in for play-services-vision-common's clearcut log event (R8 name E_2, the LogEvent proto
// zzfi$zzo), which is not served: a plain event with no fields.
package com.google.android.gms.internal.vision;

public class E_2 {
}
