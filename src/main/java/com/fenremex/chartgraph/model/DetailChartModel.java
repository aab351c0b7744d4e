package com.fenremex.chartgraph.model;

/**
 * One row of the detailchart table: nama names a series, nilai is a value and keterangan labels it.
 */
public class DetailChartModel {
    private int id;
    private int idchart;
    private String nama;
    private int nilai;
    private String keterangan;

    public DetailChartModel(int id, int idchart, String nama, int nilai, String keterangan) {
        this.id = id;
        this.idchart = idchart;
        this.nama = nama;
        this.nilai = nilai;
        this.keterangan = keterangan;
    }

    public int getId() {
        return id;
    }

    public int getIdchart() {
        return idchart;
    }

    public String getNama() {
        return nama;
    }

    public int getNilai() {
        return nilai;
    }

    public String getKeterangan() {
        return keterangan;
    }
}
