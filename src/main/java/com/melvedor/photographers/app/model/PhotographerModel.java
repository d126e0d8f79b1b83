/*
 * Holds one photographer session: session and user ids, a name, location text, a location id and a
 * running flag. All are set only in the constructor, with no setters. AppPreferenceManager stores
 * it through storeUser and rebuilds it in getSession.
 */
package com.melvedor.photographers.app.model;

/**
 * Photographer session
 */
public class PhotographerModel {
    private String sessionId;
    private String userId;
    private String userName;
    private String userLocation;
    private String locationId;
    /**
     * The preference tests show that when this is stored as false, getSession gives back null
     * rather than a stopped session.
     */
    private boolean sessionRunning;

    public PhotographerModel(String sessionId, String userId, String userName, String userLocation,
                             String locationId, boolean sessionRunning) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.userName = userName;
        this.userLocation = userLocation;
        this.locationId = locationId;
        this.sessionRunning = sessionRunning;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public String getLocationId() {
        return locationId;
    }

    public boolean isSessionRunning() {
        return sessionRunning;
    }
}
