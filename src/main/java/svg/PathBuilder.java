package svg;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * Builds an android.graphics.Path from SVG path data.
 */
public final class PathBuilder
{
   public final Path path;

   public PathBuilder(String pathData)
   {
      this.path = PathParser.createPathFromPathData(pathData);
   }
}
