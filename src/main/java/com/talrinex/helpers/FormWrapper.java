/*
 * Binds named EditText fields to string reads and writes and to JSON, so a form can be saved to a
 * JSONObject and restored from one by the same keys.
 */
package com.talrinex.helpers;

import android.widget.EditText;

import java.util.Map;

import org.json.JSONObject;

public class FormWrapper {
    private final Map<String, EditText> fields;

    public FormWrapper(Map<String, EditText> fields) {
        this.fields = fields;
    }

    /**
     * A key with no field reads as an empty string rather than null.
     */
    public String get(String key) {
        return fields.get(key) != null ? fields.get(key).getText().toString() : "";
    }

    /**
     * Writes to a key with no field do nothing.
     */
    public void set(String key, String value) {
        if (fields.get(key) != null) {
            fields.get(key).setText(value);
        }
    }

    public JSONObject asJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, EditText> entry : fields.entrySet()) {
                json.put(entry.getKey(), entry.getValue().getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Only keys present in the JSON are written. A field with no matching key keeps its current
     * text.
     */
    public void fillFromJson(JSONObject json) {
        try {
            for (Map.Entry<String, EditText> entry : fields.entrySet()) {
                if (json.has(entry.getKey())) {
                    entry.getValue().setText(json.getString(entry.getKey()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
