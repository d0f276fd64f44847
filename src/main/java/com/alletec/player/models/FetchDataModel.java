/*
 * A Serializable settings object, so it can travel in a Bundle, that tells the fetch-data screen
 * what to load and where to go next. The flags default to false and the strings to null until they
 * are set.
 */
package com.alletec.player.models;

import java.io.Serializable;

/**
 * What the fetch-data screen loads from the panel and where it goes afterwards. mediaType is a
 * PSStreamType name ("null" or empty: every type); for M3U logins the playlist at m3uUrl is loaded.
 */
public class FetchDataModel implements Serializable {
    /**
     * These three flags record which screen opened the fetch.
     */
    private boolean fromMain;
    private boolean fromDashboard;
    private boolean fromPlayList;
    private boolean refreshEpg;
    /**
     * Set when every content type is to be refreshed rather than only the one in mediaType.
     */
    private boolean refreshAll;
    /**
     * Set when the dashboard should open after loading, instead of returning to the caller.
     */
    private boolean jumpToDashboard;
    /**
     * Set for M3U logins; the playlist at m3uUrl is then loaded instead of the panel's content.
     */
    private boolean m3u;
    private String m3uUrl;
    /**
     * Stored as a PSStreamType name, so it must match an enum constant name to select one type.
     */
    private String mediaType;

    public boolean getFromMain() { return fromMain; }
    public void setFromMain(boolean fromMain) { this.fromMain = fromMain; }
    public boolean isFromDashboard() { return fromDashboard; }
    public void setFromDashboard(boolean fromDashboard) { this.fromDashboard = fromDashboard; }
    public boolean getFromPlayList() { return fromPlayList; }
    public void setFromPlayList(boolean fromPlayList) { this.fromPlayList = fromPlayList; }
    public boolean isRefreshEpg() { return refreshEpg; }
    public void setRefreshEpg(boolean refreshEpg) { this.refreshEpg = refreshEpg; }
    public boolean getRefreshAll() { return refreshAll; }
    public void setRefreshAll(boolean refreshAll) { this.refreshAll = refreshAll; }
    public boolean getJumpToDashboard() { return jumpToDashboard; }
    public void setJumpToDashboard(boolean jumpToDashboard) { this.jumpToDashboard = jumpToDashboard; }
    public boolean getM3u() { return m3u; }
    public void setM3u(boolean m3u) { this.m3u = m3u; }
    public String getM3uUrl() { return m3uUrl; }
    public void setM3uUrl(String m3uUrl) { this.m3uUrl = m3uUrl; }
    public String getMediaType() { return mediaType; }
    public void setMediaType(String mediaType) { this.mediaType = mediaType; }
}
