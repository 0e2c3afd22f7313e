package com.melritro.dslrphooto.Columbus;

/**
 * A tone curve: the name shown under its thumbnail and its raw .acv curve file.
 */
public class NorthCarolina {

    String name;
    int filterfileRaw;

    public NorthCarolina(String name, int filterfileRaw) {
        this.name = name;
        this.filterfileRaw = filterfileRaw;
    }

    public String getName() {
        return name;
    }

    public int getFilterfileRaw() {
        return filterfileRaw;
    }
}
