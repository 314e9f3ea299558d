/*
 * Serializable location record holding a latitude, a longitude and a place name, all kept as
 * strings.
 */
package com.melnomex.seekfunbook.bean.common;

import java.io.Serializable;

public class Coordinates implements Serializable {
    /**
     * Coordinates stay as text; nothing here parses or range-checks them, so callers convert them
     * to numbers themselves.
     */
    private String latitude;
    private String locationName;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
