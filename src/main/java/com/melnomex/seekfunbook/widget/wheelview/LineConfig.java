package com.melnomex.seekfunbook.widget.wheelview;

import android.graphics.Color;

/**
 * Look of the two divider lines that frame the selected row of a WheelListView.
 */
public class LineConfig {

    private boolean visible = true;
    private int color = Color.parseColor("#DDDDDD");
    /** Line thickness in dp. */
    private float thickness = 1f;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    int getColor() {
        return color;
    }

    float getThickness() {
        return thickness;
    }
}
