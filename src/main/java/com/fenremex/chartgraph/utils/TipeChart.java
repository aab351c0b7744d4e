package com.fenremex.chartgraph.utils;

/**
 * The 13 chart types. toString() is the text that tipe_chart stores.
 */
public enum TipeChart {
    linebasic, linemultiple, barbasic, barmultiple, horizontal, stacked1, stacked2,
    piebasic, halfpie, combined, scatter, bubble, radar
}
