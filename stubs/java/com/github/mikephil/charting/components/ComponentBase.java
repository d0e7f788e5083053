// Stand-in for MPAndroidChart's ComponentBase (MPAndroidChart is not served by any registry).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float textSize = 10f;
    protected int textColor = 0xff000000;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** In dp. */
    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        // Clamped to 6 to 24 but kept in dp, whereas MPAndroidChart converts it to pixels.
        textSize = Math.max(6f, Math.min(24f, size));
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
