package com.priveria.core.stations;

import java.util.Objects;

/**
 * A radio station as the server sends it and the database stores it. Two stations are equal when
 * their ids are, so a StationFav equals the Station it counts.
 */
public class Station {
    private final int id;
    private final String name;
    private final String url;
    private final String imagen;
    /**
     * This is 0 until setGeoblocked is called, and getFavorites also reads a missing value as 0.
     */
    private int geoblocked;
    private String url2;
    private String url3;
    private String frecuencia;
    private String ciudad;
    private String www;

    /** The fourth argument is not kept: every caller passes null there. */
    public Station(int id, String name, String url, String unused, String imagen) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.imagen = imagen;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImagen() {
        return imagen;
    }

    /**
     * Returns the stored int as it is.
     */
    public int isGeoblocked() {
        return geoblocked;
    }

    public void setGeoblocked(int geoblocked) {
        this.geoblocked = geoblocked;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getFrecuencia() {
        return frecuencia;
    }

    public void setFrecuencia(String frecuencia) {
        this.frecuencia = frecuencia;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

    @Override
    public boolean equals(Object other) {
        // Only the id counts, so name, url and the other fields may differ between equal stations.
        // Any Station subclass can compare equal, and null is never equal.
        return other instanceof Station && ((Station) other).id == id;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone to match equals, so stations used as set members or map keys are
        // matched by id.
        return Objects.hash(id);
    }
}
