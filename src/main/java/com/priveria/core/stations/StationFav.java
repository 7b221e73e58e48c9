/*
 * Extends Station with a favourites count that the constructor or setter stores as given, with no
 * range check.
 */
package com.priveria.core.stations;

public class StationFav extends Station{
    private int numFavoritos;

    public StationFav(int id, String name, String frecuencia, String ciudad, String imagen, int numFavoritos) {
        super(id, name, frecuencia, ciudad, imagen);
        setNumFavoritos(numFavoritos);
    }

    public int getNumFavoritos() {
        return numFavoritos;
    }

    public void setNumFavoritos(int numFavoritos) {
        this.numFavoritos = numFavoritos;
    }
}
