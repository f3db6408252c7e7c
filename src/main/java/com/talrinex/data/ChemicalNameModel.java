/*
 * Holds a technical name and a normal name as two public mutable strings, which callers can use
 * directly or through the matching getters and setters.
 */
package com.talrinex.data;

public class ChemicalNameModel {

    public String technical, normal;

    public ChemicalNameModel(String technical, String normal) {
        this.technical = technical;
        this.normal = normal;
    }

    /**
     * Leaves both names null until they are assigned.
     */
    public ChemicalNameModel() {
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getTechnical() {
        return technical;
    }

    public void setTechnical(String technical) {
        this.technical = technical;
    }
}
