/*
 * Pairs a drawable with a description text. Both are set in the constructor and can be replaced
 * through setters; neither is checked, so null is kept as given.
 */
package com.telveto.salesman.model.bean.store;

import android.graphics.drawable.Drawable;

public class Storeoperate
{
    private Drawable drawableTop;
    private String desc;

    public Storeoperate(Drawable drawableTop, String desc)
    {
        this.drawableTop = drawableTop;
        this.desc = desc;
    }

    public String getDesc()
    {
        return desc;
    }

    public Drawable getDrawableTop()
    {
        return drawableTop;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setDrawableTop(Drawable drawableTop)
    {
        this.drawableTop = drawableTop;
    }
}
