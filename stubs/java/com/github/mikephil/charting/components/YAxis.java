// Stand-in for MPAndroidChart's YAxis (MPAndroidChart is not served by any registry).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
