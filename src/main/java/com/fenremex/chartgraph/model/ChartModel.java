/*
 * Holds one chart's id, name, type and two date texts. They are set once in the constructor and
 * only read after that, as there are no setters.
 */
package com.fenremex.chartgraph.model;

/**
 * One row of the chart table. tanggalbuat and tanggaledit are texts in FormatData.formatData.
 */
public class ChartModel {
    private int id;
    private String nama;
    private String tipe;
    private String tanggalbuat;
    private String tanggaledit;

    /**
     * Argument order matches the column order 0 to 4 that RefreshListChart reads from the chart
     * table.
     */
    public ChartModel(int id, String nama, String tipe, String tanggalbuat, String tanggaledit) {
        this.id = id;
        this.nama = nama;
        this.tipe = tipe;
        this.tanggalbuat = tanggalbuat;
        this.tanggaledit = tanggaledit;
    }

    public int getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }

    public String getTipe() {
        return tipe;
    }

    public String getTanggalbuat() {
        return tanggalbuat;
    }

    public String getTanggaledit() {
        return tanggaledit;
    }
}
