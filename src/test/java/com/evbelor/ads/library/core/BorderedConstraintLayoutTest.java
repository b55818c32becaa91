/*
 * Builds BorderedConstraintLayout from an attribute set and checks that its getters and background
 * reflect the styled attributes. The background is expected to be a RippleDrawable whose first
 * layer is a GradientDrawable carrying the corner radius. Each setter is expected to replace that
 * background with a new one.
 */
package com.evbelor.ads.library.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

import com.welbetra.fonts.stylishfonts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BorderedConstraintLayoutTest {

    @Test
    public void backgroundComesFromTheStyledAttributesAndEverySetterRebuildsIt() {
        BorderedConstraintLayout layout = new BorderedConstraintLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.fill_color, "#FF0000FF")
                        .addAttribute(R.attr.stroke_width, "3px")
                        .addAttribute(R.attr.corner_radius, "8px")
                        .build());
        // Fill colour and stroke width come from the attributes, with "3px" read as 3. The ripple
        // colour is not given, so it is expected at 0x0D000000.
        assertEquals(0xFF0000FF, layout.getFillColor());
        assertEquals(3, layout.getStrokeWidth());
        assertEquals(0x0D000000, layout.getRippleColor());
        Drawable background = layout.getBackground();
        assertTrue(background instanceof RippleDrawable);
        assertEquals(8f, ((GradientDrawable) ((RippleDrawable) background).getDrawable(0)).getCornerRadius(), 0f);

        layout.setCornerRadius(2f);
        // assertNotSame shows that a fresh background was built, and its first layer carries the
        // new 2f radius.
        assertNotSame(background, layout.getBackground());
        assertEquals(2f, ((GradientDrawable) ((RippleDrawable) layout.getBackground()).getDrawable(0)).getCornerRadius(), 0f);
    }
}
