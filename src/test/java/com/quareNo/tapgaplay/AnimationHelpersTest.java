/*
 * Robolectric tests for the animation helpers. Keyframe progress is computed against a small
 * Lottie composition, and the static MathUtils helpers are checked for floor modulo, clamping,
 * interpolation, point sums, and key path matching. A stub key path element supplies only a name,
 * for the matching test.
 */
package com.quareNo.tapgaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.anim.Keyframe;
import app.util.MathUtils;

@RunWith(RobolectricTestRunner.class)
public class AnimationHelpersTest {

    @Test
    public void keyframeProgressIsItsShareOfTheComposition() {
        // A composition with in point 0, out point 60, and no layers supplies the frame count that
        // the progress values divide by.
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue();
        float frames = composition.getDurationFrames();
        Keyframe<Float> keyframe = new Keyframe<>(composition, 0f, 1f, null, 30f, 45f);
        // Progress is the frame divided by the composition's duration: with 60 frames, frame 30
        // gives 0.5 and frame 45 gives 0.75.
        assertEquals(30 / frames, keyframe.getStartProgress(), 1e-6);
        assertEquals(45 / frames, keyframe.getEndProgress(), 1e-6);
        // The range includes its start and excludes its end: 0.5 is inside, while 0.75 and 29/60
        // are outside.
        assertTrue(keyframe.containsProgress(30 / frames));
        assertFalse(keyframe.containsProgress(45 / frames));
        assertFalse(keyframe.containsProgress(29 / frames));

        // The overload with one more argument, passed as null here, yields the same end progress.
        assertEquals(45 / frames, new Keyframe<>(composition, 0f, 1f, null, null, 30f, 45f).getEndProgress(), 1e-6);
        // A keyframe built from a value alone spans the whole range, 0 to 1, and has no
        // interpolator.
        Keyframe<String> single = new Keyframe<>("value");
        assertEquals(0f, single.getStartProgress(), 0);
        assertEquals(1f, single.getEndProgress(), 0);
        assertTrue(single.hasNoInterpolator());
    }

    @Test
    public void floorModTakesTheSignOfTheDivisor() {
        // The result takes the sign of the divisor: floor(-7/3) is -3, so -7 - (-9) = 2. Likewise
        // 7 with divisor -3 gives -2.
        assertEquals(2, MathUtils.floorMod(-7, 3));
        assertEquals(-2, MathUtils.floorMod(7, -3));
        assertEquals(1, MathUtils.floorMod(7, 3));
        assertEquals(0, MathUtils.floorMod(-6, 3));
    }

    @Test
    public void clampsLerpAndPointSums() {
        assertEquals(1f, MathUtils.clampFloat(5f, 0f, 1f), 0);
        assertEquals(0f, MathUtils.clampFloat(-5f, 0f, 1f), 0);
        // With bounds 3 and 1, the expected result is 3, which is the larger of the lower bound
        // and the value capped by the upper bound.
        assertEquals(3, MathUtils.clampInt(2, 3, 1));
        assertEquals(4, MathUtils.clampInt(4, 0, 9));
        // 2 + 0.25 * (10 - 2) = 4.
        assertEquals(4f, MathUtils.lerp(2f, 10f, 0.25f), 1e-6);
        // The points are added coordinate by coordinate: (1+3, 2+4).
        PointF sum = MathUtils.addPoints(new PointF(1, 2), new PointF(3, 4));
        assertEquals(4f, sum.x, 0);
        assertEquals(6f, sum.y, 0);
    }

    @Test
    public void addMatchingKeyPathAddsOnlyAMatchingElement() {
        List<KeyPath> found = new ArrayList<>();
        KeyPathElementContent shape = element("Shape");
        // At depth 1 the element named "Shape" matches the key path's next key. It is added as the
        // partial path extended by its name, resolved to that element.
        MathUtils.addMatchingKeyPath(new KeyPath("Layer", "Shape"), 1, found, new KeyPath("Layer"), shape);
        // "Fill" does not match "Shape", so nothing is added and the list keeps one entry.
        MathUtils.addMatchingKeyPath(new KeyPath("Layer", "Shape"), 1, found, new KeyPath("Layer"), element("Fill"));

        assertEquals(1, found.size());
        assertEquals("[Layer, Shape]", found.get(0).keysToString());
        assertSame(shape, found.get(0).getResolvedElement());
    }

    /**
     * A stub element whose only behavior is returning its name; every other method does nothing.
     */
    private static KeyPathElementContent element(final String name) {
        return new KeyPathElementContent() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public void setContents(List<Content> before, List<Content> after) {
            }

            @Override
            public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
            }

            @Override
            public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
            }
        };
    }
}
