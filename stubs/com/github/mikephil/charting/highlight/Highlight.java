// Stand-in for MPAndroidChart (not served here): only the members this app calls; the type of a selected value (the app only clears the selection with null).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
