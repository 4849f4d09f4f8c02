// Stand-in for play-services-vision-common's VisionClearcutLogger, which is not served: zza(int,
// event) only logs the event (no network).
package com.google.android.gms.vision.clearcut;

import android.util.Log;

import com.google.android.gms.internal.vision.E_2;

public class VisionClearcutLogger {
  public void zza(int cid, E_2 event) {
    Log.d("VisionClearcutLogger", "event " + cid + ": " + event);
  }
}
