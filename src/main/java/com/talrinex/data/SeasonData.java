/*
 * Read-only holder of a season id and its crop list. Nothing in this class writes the fields, so
 * they stay null unless filled by reflection.
 */
package com.talrinex.data;

import java.util.List;

/**
 * The profile's current season and its crops, kept inside the stored ProfileResultData.
 */
public class SeasonData {

    private String season_id;
    private List<CropsData> cropsDataList;

    public String getSeason_id() {
        return season_id;
    }

    public List<CropsData> getCropsDataList() {
        return cropsDataList;
    }
}
