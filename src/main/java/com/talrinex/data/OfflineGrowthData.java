/*
 * Keeps one offline growth record, an int row id with an audio id and a status, fixed by the
 * constructor, since the class offers getters but no setters.
 */
package com.talrinex.data;

import java.io.Serializable;

public class OfflineGrowthData implements Serializable {
    private int _id;
    private String audio_id;
    private String status;

    public OfflineGrowthData(int _id, String audio_id, String status) {
        this._id = _id;
        this.audio_id = audio_id;
        this.status = status;
    }

    public int get_id() {
        return _id;
    }

    public String getAudio_id() {
        return audio_id;
    }

    public String getStatus() {
        return status;
    }
}
