package drawable;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;

import com.mikepenz.iconics.IconicsBrush;
import com.mikepenz.iconics.IconicsDrawable;

/**
 * The project's icon drawable: iconics' IconicsDrawable, with its brushes (internal in the library)
 * handed to subclasses under their own names.
 */
public class IconDrawable extends IconicsDrawable {
  public IconDrawable(Resources resources, Resources.Theme theme) {
    super(resources, theme);
  }

  /** The icon brush. */
  protected final IconicsBrush<TextPaint> getIconBrush() {
    return getIconBrush$iconics_core();
  }

  /** The icon's contour brush. */
  protected final IconicsBrush<Paint> getContourBrush() {
    return getContourBrush$iconics_core();
  }

  /** The background brush. */
  protected final IconicsBrush<Paint> getBackgroundBrush() {
    return getBackgroundBrush$iconics_core();
  }

  /** The background's contour brush. */
  protected final IconicsBrush<Paint> getBackgroundContourBrush() {
    return getBackgroundContourBrush$iconics_core();
  }
}
