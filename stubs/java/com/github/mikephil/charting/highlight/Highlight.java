// Stand-in for MPAndroidChart's Highlight (com.github.PhilJay:MPAndroidChart, not served). The stand-in
// charts keep no highlights; markers are only handed this type (or null).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
