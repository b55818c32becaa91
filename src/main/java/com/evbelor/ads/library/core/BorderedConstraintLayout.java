/*
 * Draws a constraint layout background as a rounded, stroked GradientDrawable, wrapped in a
 * RippleDrawable from Lollipop on. Five style values are read once from the BorderedTextView
 * attributes in the main constructor. Each is held in a StyledProperty delegate that is given a
 * RedrawAction, whose invoke rebuilds the background through refreshBackground. Getters and
 * setters reach each delegate through the Kotlin property reference at a fixed index of
 * styleProperties. The secondary constructors route defaults through the mask constructor into the
 * main one, which draws the background once at the end.
 */
package com.evbelor.ads.library.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.R;
import app.ads.delegate.StyledProperty;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BorderedConstraintLayout extends ConstraintLayout {
    /**
     * Order is fixed: 0 fillColor, 1 strokeColor, 2 strokeWidth, 3 cornerRadius, 4 rippleColor;
     * each getter and setter indexes by these positions, so reordering breaks them.
     */
    public static final KProperty[] styleProperties;

    public final StyledProperty fillColorProperty;
    public final StyledProperty strokeColorProperty;
    public final StyledProperty strokeWidthProperty;
    public final StyledProperty cornerRadiusProperty;
    public final StyledProperty rippleColorProperty;
    /**
     * Only valid during the main constructor; it is recycled there and must not be read
     * afterwards.
     */
    public TypedArray attributes;

    static {
        KProperty[] properties = new KProperty[5];
        MutablePropertyReference1Impl fillColorReference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BorderedConstraintLayout.class), "fillColor", "getFillColor()I");
        Reflection.mutableProperty1(fillColorReference);
        properties[0] = fillColorReference;
        MutablePropertyReference1Impl strokeColorReference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BorderedConstraintLayout.class), "strokeColor", "getStrokeColor()I");
        Reflection.mutableProperty1(strokeColorReference);
        properties[1] = strokeColorReference;
        MutablePropertyReference1Impl strokeWidthReference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BorderedConstraintLayout.class), "strokeWidth", "getStrokeWidth()I");
        Reflection.mutableProperty1(strokeWidthReference);
        properties[2] = strokeWidthReference;
        MutablePropertyReference1Impl cornerRadiusReference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BorderedConstraintLayout.class), "cornerRadius", "getCornerRadius()F");
        Reflection.mutableProperty1(cornerRadiusReference);
        properties[3] = cornerRadiusReference;
        MutablePropertyReference1Impl rippleColorReference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BorderedConstraintLayout.class), "rippleColor", "getRippleColor()I");
        Reflection.mutableProperty1(rippleColorReference);
        properties[4] = rippleColorReference;
        styleProperties = properties;
    }

    /**
     * Builds a new drawable on every call instead of changing the current one, using the current
     * corner radius, stroke and fill.
     */
    public final void updateBackground() {
        Drawable background = new GradientDrawable();
        ((GradientDrawable) background).setCornerRadius(this.getCornerRadius());
        ((GradientDrawable) background).setStroke(this.getStrokeWidth(), this.getStrokeColor());
        ((GradientDrawable) background).setColor(this.getFillColor());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int rippleColor = this.getRippleColor();
            // One empty state set matches every view state, so the ripple uses rippleColor whether
            // pressed, focused or idle.
            int[][] states = new int[][]{new int[0]};
            int[] colors = new int[]{rippleColor};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            // With a null mask the ripple is clipped to the rounded content drawable; before
            // Lollipop the plain GradientDrawable is used with no ripple.
            background = new RippleDrawable(colorStateList, background, null);
        }

        this.setBackground(background);
    }

    public final int getFillColor() {
        // The delegate returns an Object, so the value is cast to Number and unboxed.
        return ((Number) this.fillColorProperty.getValue(styleProperties[0])).intValue();
    }

    public final void setFillColor(int color) {
        this.fillColorProperty.setValue(styleProperties[0], color);
    }

    public final int getStrokeColor() {
        return ((Number) this.strokeColorProperty.getValue(styleProperties[1])).intValue();
    }

    public final void setStrokeColor(int color) {
        this.strokeColorProperty.setValue(styleProperties[1], color);
    }

    public final int getStrokeWidth() {
        return ((Number) this.strokeWidthProperty.getValue(styleProperties[2])).intValue();
    }

    public final void setStrokeWidth(int width) {
        this.strokeWidthProperty.setValue(styleProperties[2], width);
    }

    public final float getCornerRadius() {
        return ((Number) this.cornerRadiusProperty.getValue(styleProperties[3])).floatValue();
    }

    public final void setCornerRadius(float radius) {
        this.cornerRadiusProperty.setValue(styleProperties[3], radius);
    }

    public final int getRippleColor() {
        return ((Number) this.rippleColorProperty.getValue(styleProperties[4])).intValue();
    }

    public final void setRippleColor(int color) {
        this.rippleColorProperty.setValue(styleProperties[4], color);
    }

    public BorderedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the BorderedTextView styleable, so the layout takes the same attribute names as
        // that set.
        this.attributes = context.obtainStyledAttributes(attrs, R.styleable.BorderedTextView);
        // Colours read with getInt default to 0, a fully transparent colour.
        this.fillColorProperty = new StyledProperty(this, this.attributes.getInt(R.styleable.BorderedTextView_fill_color, 0), new BorderedConstraintLayout.RedrawAction(1, this));
        this.strokeColorProperty = new StyledProperty(this, this.attributes.getInt(R.styleable.BorderedTextView_stroke_color, 0), new BorderedConstraintLayout.RedrawAction(3, this));
        // getDimension yields pixels; the 10.0F default is already pixels, and the cast truncates,
        // e.g. 2.5dp at density 3 is 7.5px and becomes 7.
        this.strokeWidthProperty = new StyledProperty(this, (int) this.attributes.getDimension(R.styleable.BorderedTextView_stroke_width, 10.0F), new BorderedConstraintLayout.RedrawAction(4, this));
        // The action codes passed to RedrawAction differ per property, but every code makes the
        // same redraw call.
        this.cornerRadiusProperty = new StyledProperty(this, this.attributes.getDimension(R.styleable.BorderedTextView_corner_radius, 0.0F), new BorderedConstraintLayout.RedrawAction(0, this));
        // Default ripple is black at alpha 0x0D out of 0xFF, a faint grey tint.
        this.rippleColorProperty = new StyledProperty(this, this.attributes.getColor(R.styleable.BorderedTextView_ripple_color, Color.parseColor("#0D000000")), new BorderedConstraintLayout.RedrawAction(2, this));
        // Safe to recycle here because updateBackground reads the delegates, not the typed array.
        this.attributes.recycle();
        // Draws once so the view has its background before any setter is called.
        this.updateBackground();
    }

    public BorderedConstraintLayout(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public BorderedConstraintLayout(Context context, AttributeSet attrs) {
        // Mask 4 only defaults defStyleAttr to 0 and keeps the given attrs.
        this(context, attrs, 0, 4, null);
    }

    // Bits of mask mark which of attrs and defStyleAttr fall back to their defaults.
    public BorderedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 with defStyleAttr 7 passes attrs unchanged and 0 in place of 7.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Redraws the background after one of the styled properties changed.
    public static final void refreshBackground(BorderedConstraintLayout layout) {
        // Static entry point that RedrawAction uses to reach updateBackground on its target.
        layout.updateBackground();
    }

    // Change callback for the styled properties; action tells which property it belongs to.
    public static final class RedrawAction extends Lambda implements Function0 {
        /**
         * Selects the switch case; codes 0 to 4 all call refreshBackground, and any other code
         * throws a NullPointerException from throw null.
         */
        public final int action;
        public final Object target;

        @Override
        public final Object invoke() {
            switch(this.action) {
                case 0:
                    BorderedConstraintLayout.refreshBackground((BorderedConstraintLayout) this.target);
                    break;
                case 1:
                    BorderedConstraintLayout.refreshBackground((BorderedConstraintLayout) this.target);
                    break;
                case 2:
                    BorderedConstraintLayout.refreshBackground((BorderedConstraintLayout) this.target);
                    break;
                case 3:
                    BorderedConstraintLayout.refreshBackground((BorderedConstraintLayout) this.target);
                    break;
                case 4:
                    BorderedConstraintLayout.refreshBackground((BorderedConstraintLayout) this.target);
                    break;
                default:
                    throw null;
            }

            return kotlin.Unit.INSTANCE;
        }

        public RedrawAction(int action, Object target) {
            // Arity 0 matches Function0, which takes no arguments.
            super(0);
            this.action = action;
            this.target = target;
        }
    }
}
