package com.talrinex.data;

import java.util.List;

/**
 * The profile's current season and its crops, kept inside the stored ProfileResultData.
 */
public class SeasonData {

    private String season_id;
    private String season_start_date;
    private String season_end_date;
    private List<CropsData> cropsDataList;

    public SeasonData(String season_id, String season_start_date, String season_end_date, List<CropsData> cropsDataList) {
        this.season_id = season_id;
        this.season_start_date = season_start_date;
        this.season_end_date = season_end_date;
        this.cropsDataList = cropsDataList;
    }

    public String getSeason_id() {
        return season_id;
    }

    public List<CropsData> getCropsDataList() {
        return cropsDataList;
    }
}
