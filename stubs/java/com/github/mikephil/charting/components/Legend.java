// Stand-in for MPAndroidChart's Legend (MPAndroidChart is not served by any registry; this stand-in draws no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
