/*
 * Data model for a weekly weather reply, annotated for Gson, whose SerializedName keys pair the
 * snake_case JSON names with the camelCase fields. Data flows top down: WeeklyWeatherData holds
 * Data, Data holds a Result, and Result holds the alert list, a WeatherAdvisory and the per-day
 * WeatherDatum list. WeatherAdvisory in turn points to one object per weather condition. No method
 * computes or validates anything, and each accessor reads or writes one field. The only link
 * between instances is the outer reference that each non-static inner object carries.
 */
package com.talrinex.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level weather reply holding data, statusCode and statusMessage. Every nested level can be
 * null, so reach Result through getData() and getResult() with a null check at each step.
 */
public class WeeklyWeatherData {
    /**
     * Null when the reply has no data key, since Gson leaves a field at its default when its key
     * is absent.
     */
    @SerializedName("data")
    private Data data;
    /**
     * Boxed Integer, null when never set. Comparing it with an int or unboxing it while null
     * throws NullPointerException.
     */
    @SerializedName("status_code")
    private Integer statusCode;
    /**
     * Free text from the reply, stored without trimming or checks.
     */
    @SerializedName("status_message")
    private String statusMessage;

    /**
     * Returns the stored reference, so edits made through the returned Data are seen through this
     * object too.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * Accepts null, which puts the field back to its never-set state.
     */
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Same four fields as Drought, Frost, HighTemperature and WaterLogging, but its lists are
     * List<Object>. Elements need a type check before being used as text.
     */
    public class Cyclone {

        /**
         * Held as text exactly as received, and nothing here checks that it names a reachable
         * image.
         */
        @SerializedName("advisory_image")
        private String advisoryImage;
        @SerializedName("display_name")
        private String displayName;
        /**
         * Both lists start null, and the getters return null rather than an empty list until a
         * setter runs.
         */
        @SerializedName("symptoms")
        private List<Object> symptoms = null;
        /**
         * Like symptoms, this is typed List<Object>. Under Gson's default handling a JSON number
         * in this array arrives as a Double and a JSON object as a map, so casting every element
         * to String can throw ClassCastException.
         */
        @SerializedName("management")
        private List<Object> management = null;

        public String getAdvisoryImage() {
            return advisoryImage;
        }

        public void setAdvisoryImage(String advisoryImage) {
            this.advisoryImage = advisoryImage;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Returns the list itself, not a copy, so adding or removing through it changes this
         * Cyclone.
         */
        public List<Object> getSymptoms() {
            return symptoms;
        }

        public void setSymptoms(List<Object> symptoms) {
            this.symptoms = symptoms;
        }

        public List<Object> getManagement() {
            return management;
        }

        public void setManagement(List<Object> management) {
            this.management = management;
        }
    }

    /**
     * Non-static inner class. Creating one outside this file needs an existing WeeklyWeatherData,
     * as in outer.new Data().
     */
    public class Data {
        /**
         * This is the only field in Data with a setter. locationCity and weatherData below can
         * still be filled by Gson through reflection.
         */
        @SerializedName("result")
        private Result result;
        @SerializedName("location_city")
        private String locationCity;
        /**
         * This list is separate from Result's own weatherData, and nothing links the two. A reply
         * may fill one, both or neither, so code should state which one it reads.
         */
        @SerializedName("weather_data")
        private List<WeatherDatum> weatherData = null;

        public String getLocationCity() {
            return locationCity;
        }

        /**
         * Returns the stored list or null, so iterating it needs a null check first.
         */
        public List<WeatherDatum> getWeatherData() {
            return weatherData;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }

    /**
     * Drought, Frost, HighTemperature and WaterLogging are separate types with identical fields. A
     * change to one is not carried to the others.
     */
    public class Drought {

        /**
         * Handled as text only, like Cyclone's image field, and the value is not resolved or
         * checked.
         */
        @SerializedName("advisory_image")
        private String advisoryImage;
        @SerializedName("display_name")
        private String displayName;
        /**
         * Null until set, as is the management list below.
         */
        @SerializedName("symptoms")
        private List<String> symptoms = null;
        @SerializedName("management")
        private List<String> management = null;

        public String getAdvisoryImage() {
            return advisoryImage;
        }

        public void setAdvisoryImage(String advisoryImage) {
            this.advisoryImage = advisoryImage;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Hands out the live list, so changes through it change this Drought.
         */
        public List<String> getSymptoms() {
            return symptoms;
        }

        public void setSymptoms(List<String> symptoms) {
            this.symptoms = symptoms;
        }

        public List<String> getManagement() {
            return management;
        }

        public void setManagement(List<String> management) {
            this.management = management;
        }
    }

    /**
     * Matches Drought field for field, with List<String> lists that start null, and Gson fills it
     * from the same JSON keys.
     */
    public class Frost {

        @SerializedName("advisory_image")
        private String advisoryImage;
        @SerializedName("display_name")
        private String displayName;
        @SerializedName("symptoms")
        private List<String> symptoms = null;
        @SerializedName("management")
        private List<String> management = null;

        public String getAdvisoryImage() {
            return advisoryImage;
        }

        public void setAdvisoryImage(String advisoryImage) {
            this.advisoryImage = advisoryImage;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Returns the stored list or null, not an empty list.
         */
        public List<String> getSymptoms() {
            return symptoms;
        }

        public void setSymptoms(List<String> symptoms) {
            this.symptoms = symptoms;
        }

        public List<String> getManagement() {
            return management;
        }

        public void setManagement(List<String> management) {
            this.management = management;
        }
    }

    /**
     * Another copy of the Drought shape. Editing its fields does not change the sibling types.
     */
    public class HighTemperature {

        @SerializedName("advisory_image")
        private String advisoryImage;
        @SerializedName("display_name")
        private String displayName;
        @SerializedName("symptoms")
        private List<String> symptoms = null;
        @SerializedName("management")
        private List<String> management = null;

        public String getAdvisoryImage() {
            return advisoryImage;
        }

        public void setAdvisoryImage(String advisoryImage) {
            this.advisoryImage = advisoryImage;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Null until set, so check it before iterating.
         */
        public List<String> getSymptoms() {
            return symptoms;
        }

        public void setSymptoms(List<String> symptoms) {
            this.symptoms = symptoms;
        }

        public List<String> getManagement() {
            return management;
        }

        public void setManagement(List<String> management) {
            this.management = management;
        }
    }

    /**
     * Holds the advisory, alerts and per-day forecasts for one location. Each list and the
     * advisory are null until set.
     */
    public class Result {

        /**
         * Independent of Data's locationCity, so the two can hold different values.
         */
        @SerializedName("location_city")
        private String locationCity;
        /**
         * Kept as a nullable Integer, so unboxing it when absent throws NullPointerException.
         */
        @SerializedName("is_suitable")
        private Integer isSuitable;
        @SerializedName("suitable_text")
        private String suitableText;
        /**
         * weatherAlert and weatherData start null rather than empty.
         */
        @SerializedName("weather_alert")
        private List<String> weatherAlert = null;
        @SerializedName("weather_advisory")
        private WeatherAdvisory weatherAdvisory;
        @SerializedName("weather_data")
        private List<WeatherDatum> weatherData = null;

        /**
         * Example: for a reply with is_suitable 1 this returns Integer 1, and
         * Integer.valueOf(1).equals(getIsSuitable()) is true. The same equals check returns false
         * rather than throwing when the value is null.
         */
        public Integer getIsSuitable() {
            return isSuitable;
        }

        public void setIsSuitable(Integer isSuitable) {
            this.isSuitable = isSuitable;
        }

        public String getLocationCity() {
            return locationCity;
        }

        public void setLocationCity(String locationCity) {
            this.locationCity = locationCity;
        }

        public String getSuitableText() {
            return suitableText;
        }

        public void setSuitableText(String suitableText) {
            this.suitableText = suitableText;
        }

        /**
         * Null when the reply has no weather_advisory key, so check it before reading any
         * condition from it.
         */
        public WeatherAdvisory getWeatherAdvisory() {
            return weatherAdvisory;
        }

        public void setWeatherAdvisory(WeatherAdvisory weatherAdvisory) {
            this.weatherAdvisory = weatherAdvisory;
        }

        /**
         * Returns the stored list or null, while an empty JSON array gives an empty list instead.
         */
        public List<String> getWeatherAlert() {
            return weatherAlert;
        }

        public void setWeatherAlert(List<String> weatherAlert) {
            this.weatherAlert = weatherAlert;
        }

        public List<WeatherDatum> getWeatherData() {
            return weatherData;
        }

        public void setWeatherData(List<WeatherDatum> weatherData) {
            this.weatherData = weatherData;
        }
    }

    /**
     * The only static nested class here. Unlike Result or Data, it can be created without a
     * WeeklyWeatherData instance.
     */
    public static class WeatherDatum {

        /**
         * max and min are nullable Integers, and nothing here checks that min does not exceed max.
         */
        @SerializedName("max")
        private Integer max;
        /**
         * date sits between max and min, but field order has no effect on how Gson matches keys,
         * since it matches by name.
         */
        @SerializedName("date")
        private String date;
        @SerializedName("min")
        private Integer min;
        @SerializedName("weather_condition")
        private String weatherCondition;
        /**
         * rainfall and rainfallPerc are typed Object, so their runtime type depends on whatever
         * fills them. Check with instanceof before casting.
         */
        @SerializedName("rainfall")
        private Object rainfall;
        @SerializedName("rainfall_perc")
        private Object rainfallPerc;
        /**
         * Humidity and wind speed are kept as String. Any numeric use needs parsing, and parsing
         * throws NumberFormatException on text that is not a number.
         */
        @SerializedName("relative_humidity")
        private String relativeHumidity;
        @SerializedName("wind_speed")
        private String windSpeed;
        /**
         * Stored as received, and nothing here maps it to an image.
         */
        @SerializedName("icon")
        private String icon;

        /**
         * date is a plain String, and no format is enforced here.
         */
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Example: int spread = getMax() - getMin() unboxes both values. With max 34 and min 22 it
         * gives 12, and it throws NullPointerException if either is null.
         */
        public Integer getMax() {
            return max;
        }

        public void setMax(Integer max) {
            this.max = max;
        }

        public Integer getMin() {
            return min;
        }

        public void setMin(Integer min) {
            this.min = min;
        }

        /**
         * Under Gson's default handling a JSON number here arrives as a Double and a JSON string
         * as a String, so 12 in the reply reads back as 12.0.
         */
        public Object getRainfall() {
            return rainfall;
        }

        public void setRainfall(Object rainfall) {
            this.rainfall = rainfall;
        }

        /**
         * Typed Object like rainfall, so test its class before use.
         */
        public Object getRainfallPerc() {
            return rainfallPerc;
        }

        public void setRainfallPerc(Object rainfallPerc) {
            this.rainfallPerc = rainfallPerc;
        }

        public String getWeatherCondition() {
            return weatherCondition;
        }

        public void setWeatherCondition(String weatherCondition) {
            this.weatherCondition = weatherCondition;
        }

        public String getRelativeHumidity() {
            return relativeHumidity;
        }

        public void setRelativeHumidity(String relativeHumidity) {
            this.relativeHumidity = relativeHumidity;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Fourth copy of the Drought shape, filled from the same four JSON keys.
     */
    public class WaterLogging {

        @SerializedName("advisory_image")
        private String advisoryImage;
        @SerializedName("display_name")
        private String displayName;
        @SerializedName("symptoms")
        private List<String> symptoms = null;
        @SerializedName("management")
        private List<String> management = null;

        public String getAdvisoryImage() {
            return advisoryImage;
        }

        public void setAdvisoryImage(String advisoryImage) {
            this.advisoryImage = advisoryImage;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Null until set, and the list is returned as is.
         */
        public List<String> getSymptoms() {
            return symptoms;
        }

        public void setSymptoms(List<String> symptoms) {
            this.symptoms = symptoms;
        }

        public List<String> getManagement() {
            return management;
        }

        public void setManagement(List<String> management) {
            this.management = management;
        }
    }

    /**
     * One slot per condition. Any of drought, highTemperature, frost, waterLogging or cyclone can
     * be null, so check each before reading.
     */
    public class WeatherAdvisory {

        /**
         * Plain text, and no set of allowed values is enforced here.
         */
        @SerializedName("stage")
        private String stage;
        @SerializedName("image_path")
        private String imagePath;
        /**
         * generalAdvice starts null, like the other lists.
         */
        @SerializedName("general_advice")
        private List<String> generalAdvice = null;
        /**
         * Each condition slot is a distinct inner type, and each getter returns the same object
         * that was stored.
         */
        @SerializedName("drought")
        private Drought drought;
        @SerializedName("high_temperature")
        private HighTemperature highTemperature;
        @SerializedName("frost")
        private Frost frost;
        @SerializedName("water_logging")
        private WaterLogging waterLogging;
        /**
         * Unlike the other four slots, this one's lists are List<Object>.
         */
        @SerializedName("cyclone")
        private Cyclone cyclone;
        /**
         * The only field in this class without a SerializedName annotation.
         */
        private List<Object> temperatureRequired = null;

        public Cyclone getCyclone() {
            return cyclone;
        }

        public void setCyclone(Cyclone cyclone) {
            this.cyclone = cyclone;
        }

        public Drought getDrought() {
            return drought;
        }

        public void setDrought(Drought drought) {
            this.drought = drought;
        }

        public Frost getFrost() {
            return frost;
        }

        public void setFrost(Frost frost) {
            this.frost = frost;
        }

        /**
         * Returns the stored list or null.
         */
        public List<String> getGeneralAdvice() {
            return generalAdvice;
        }

        public void setGeneralAdvice(List<String> generalAdvice) {
            this.generalAdvice = generalAdvice;
        }

        public HighTemperature getHighTemperature() {
            return highTemperature;
        }

        public void setHighTemperature(HighTemperature highTemperature) {
            this.highTemperature = highTemperature;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        /**
         * With no SerializedName on the field, Gson matches it by its own name temperatureRequired
         * unless the Gson instance sets a field naming policy, so a snake_case key in the reply
         * would not fill it.
         */
        public List<Object> getTemperatureRequired() {
            return temperatureRequired;
        }

        public void setTemperatureRequired(List<Object> temperatureRequired) {
            this.temperatureRequired = temperatureRequired;
        }

        /**
         * Null when the reply has no water_logging key.
         */
        public WaterLogging getWaterLogging() {
            return waterLogging;
        }

        /**
         * Accepts null, which clears the slot.
         */
        public void setWaterLogging(WaterLogging waterLogging) {
            this.waterLogging = waterLogging;
        }
    }
}
