package com.fenremex.chartgraph.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared formats. formatData writes the chart dates, which start yyyy-MM-dd. formatRp writes a value as plain
 * digits, so Integer.parseInt reads it back unchanged.
 */
public class FormatData {
    public static final SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final DecimalFormat formatRp = new DecimalFormat("0");
}
