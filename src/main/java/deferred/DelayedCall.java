package deferred;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.vision.E_2;
import com.google.android.gms.vision.clearcut.DynamiteClearcutLogger;
import com.google.android.gms.vision.clearcut.VisionClearcutLogger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Runnable that performs one of several deferred calls, selected by its kind.
 */
public final class DelayedCall implements Runnable {

  /*
   * The call to make:
   * 0 - log an event through the VisionClearcutLogger of a DynamiteClearcutLogger
   * 1 - BottomSheetBehavior.setState(state) for the sheet view
   * 2 - TextView.setTypeface(typeface, style)
   */
  public final int kind;

  /*
   * Receiver of the call, or the typeface for kind 2
   */
  public final Object payload;

  /*
   * Object argument of the call, or the TextView for kind 2
   */
  public final Object argumentHolder;

  /*
   * Int argument of the call
   */
  public final int argument;

  /**
   * Creates a delayed call for logging a clearcut event.
   */
  public DelayedCall(DynamiteClearcutLogger clogHolder, int cid, E_2 logEvent) {
    kind = 0;
    payload = clogHolder;
    argument = cid;
    argumentHolder = logEvent;
  }

  /**
   * Creates a delayed call to the bottom sheet behavior for the given sheet view and state.
   */
  public DelayedCall(BottomSheetBehavior behavior, View sheetView, int state) {
    kind = 1;
    payload = behavior;
    argumentHolder = sheetView;
    argument = state;
  }

  /**
   * Creates a delayed call for setting the type face of the view
   */
  public DelayedCall(TextView view, Typeface fontFace, int fontStyle) {
    kind = 2;
    argumentHolder = view;
    payload = fontFace;
    argument = fontStyle;
  }

  /**
   * Casts back the stored values for the kind of call, then makes that call.
   */
  @Override
  public final void run() {
    // Each constructor sets kind together with values of matching types, so the casts below hold.
    // Any kind other than 0 or 1 runs the typeface call.
    switch (kind) {
      case 0:
        // payload holds the DynamiteClearcutLogger and argumentHolder the event, as set by the
        // first constructor.
        VisionClearcutLogger logger = DynamiteClearcutLogger.zza((DynamiteClearcutLogger) payload);
        logger.zza(argument, (E_2) argumentHolder);
        break;
      case 1:
        // Settles the bottom sheet into the given state.
        ((BottomSheetBehavior) payload).setState(argument);
        break;
      default:
        // For this kind the fields are swapped relative to the others: the view is in
        // argumentHolder and the typeface in payload.
        TextView view = (TextView) argumentHolder;
        Typeface fontFace = (Typeface) payload;
        int fontStyle = argument;
        // fontStyle is a Typeface style value such as Typeface.BOLD.
        view.setTypeface(fontFace, fontStyle);
    }
  }
}
