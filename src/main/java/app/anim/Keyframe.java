/*
 * Holds one animation segment: a start and end value, the frames where it begins and ends, and
 * either one interpolator or separate x and y ones. getStartProgress and getEndProgress turn those
 * frames into fractions of the composition's frame range. They cache the results in startProgress
 * and endProgress. containsProgress reads both to test whether a progress falls inside this
 * segment. The single-value constructor builds a constant keyframe with no composition.
 */
package app.anim;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/** Keyframe contains a single keyframe of an animation. */
public class Keyframe<T> {
  /**
   * When null, the progress methods skip the frame math and return the fixed 0 and 1.
   */
  public final LottieComposition animation;
  public final T startValue;
  public  T endValue;
  public final Interpolator interpolator;
  public final Interpolator xInterpolator;
  public final Interpolator yInterpolator;

  public float startProgressCache = -3987645.8f;
  public float endProgressCache = -3987645.8f;
  public int startIntCache = 784923401;
  public int endIntCache = 784923401;
  /**
   * Float.MIN_VALUE marks a progress not yet computed; the getters fill these on first call and
   * return the stored value after that.
   */
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;

    public final float startFrame;
    /**
     * Null means the segment runs to the end, so getEndProgress yields 1. Reassigning it after
     * getEndProgress has run leaves the cached endProgress unchanged.
     */
    public Float endFrame;

    public PointF startPath = null;
    public PointF endPath = null;

    public Keyframe(LottieComposition animation, T startValue, T endValue, Interpolator interpolator, float startFrame,
      Float endFrame) {
    this.animation = animation;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Separate x and y interpolators take the place of the single one.
   */
  public Keyframe(LottieComposition animation, T startValue, T endValue, Interpolator xInterpolator,
           Interpolator yInterpolator, float startFrame, Float endFrame) {
    this.animation = animation;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Takes all three interpolators at once, so hasNoInterpolator is false as soon as any one of
   * them is non-null.
   */
  public Keyframe(LottieComposition animation, T startValue, T endValue, Interpolator interpolator,
      Interpolator xInterpolator, Interpolator yInterpolator, float startFrame,
      Float endFrame) {
    this.animation = animation;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Builds a constant keyframe with equal start and end values. With no composition its range is 0
   * to 1, so containsProgress holds for any progress from 0 up to, but not including, 1.
   */
  public Keyframe(T value) {
    this.animation = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  /**
   * Returns 0 when there is no animation. Example: startFrame 30, getStartFrame() 0 and
   * getDurationFrames() 60 give 0.5.
   */
  public float getStartProgress() {
    if (animation == null) {
      return 0f;
    }
    // A duration of 0 gives infinity or NaN here, since float division does not throw.
    if (startProgress == Float.MIN_VALUE) {
      startProgress = (startFrame - animation.getStartFrame()) / animation.getDurationFrames();
    }
    return startProgress;
  }

  /**
   * Returns 1 when there is no animation or no endFrame. Example: start progress 0.5 with frames
   * 30 to 45 and getDurationFrames() 60 gives 0.75.
   */
  public float getEndProgress() {
    if (animation == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        float endValueFloat = (endFrame - startFrame) / animation.getDurationFrames();
        endProgress = startProgress + endValueFloat;
      }
    }
    return endProgress;
  }

  public boolean containsProgress(float progress) {
    // The range is half-open, so a progress of exactly 0.75 falls outside a keyframe ending at
    // 0.75 and inside a following one that starts there.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public boolean hasNoInterpolator() {
    // True only when all three are null, as the single-value constructor leaves them.
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  @Override public String toString() {
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
  }
}
