/*
 * Static numeric helpers: integer floor modulo, point addition, clamping and linear interpolation
 * through CommonUtils.scaleValue. A key-path helper records an element's resolved path when it
 * matches at a given depth.
 */
package app.util;

import android.graphics.PointF;

import app.util.common.CommonUtils;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;

import java.util.List;

public class MathUtils {

  public static PointF tempPoint = new PointF();

  /**
   * Both arguments are truncated to int first, and the result takes the sign of y. For
   * floorMod(-7, 3): r = -2, the signs differ and -2*3 != -7, so r becomes -3 and the result is -7
   * + 9 = 2. A y whose magnitude is below 1 truncates to 0 and throws ArithmeticException.
   */
  public static int floorMod(float x, float y) {
    int xint = (int) x;
    int yint = (int) y;
    int r = xint / yint;
    // if the signs are different and modulo not zero, round down
    if ((xint ^ yint) < 0 && (r * yint != xint)) {
      r--;
    }
    return xint - yint * r;
  }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF((p1.x + p2.x), (p1.y + p2.y));
    }

  public static float clampFloat(float value, float min, float max) {
    // If min is greater than max, the result is always min.
    return Math.max(min, Math.min(max, value));
  }

  public static int clampInt(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }

  public static float lerp(float a, float b, float percentage) {
    return CommonUtils.scaleValue(b, a, percentage, a);
  }

    public static void addMatchingKeyPath(
            KeyPath keyPath,
            int depth,
            List<KeyPath> responseList,
            KeyPath lastElementKey,
            KeyPathElementContent element) {
        // Matches on the element's own name at this depth. On a match, lastElementKey is extended
        // with that name, resolved to the element and added to the caller's list.
        if (keyPath.matches(element.getName(), depth)) {
            responseList.add(lastElementKey.addKey(element.getName()).resolve(element));
        }
    }
}
