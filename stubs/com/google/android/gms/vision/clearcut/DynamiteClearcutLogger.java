// Stand-in for play-services-vision-common's DynamiteClearcutLogger, which is not served: holds a
// VisionClearcutLogger, handed out by the static accessor zza as in the library.
package com.google.android.gms.vision.clearcut;

public class DynamiteClearcutLogger {
  private final VisionClearcutLogger logger = new VisionClearcutLogger();

  public static VisionClearcutLogger zza(DynamiteClearcutLogger holder) {
    return holder.logger;
  }
}
