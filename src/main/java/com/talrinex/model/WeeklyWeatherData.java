package com.talrinex.model;

import f.e.e.e0.b;

import java.util.List;

/**
 * Top-level weather reply holding data, statusCode and statusMessage. Every nested level can be
 * null, so reach Result through getData() and getResult() with a null check at each step.
 */
public class WeeklyWeatherData {
    @b("data")
    private Data data;
    /**
     * Boxed Integer, null when never set. Comparing it with an int or unboxing it while null
     * throws NullPointerException.
     */
    @b("status_code")
    private Integer statusCode;
    @b("status_message")
    private String statusMessage;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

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

        @b("advisory_image")
        private String advisoryImage;
        @b("display_name")
        private String displayName;
        /**
         * Both lists start null, and the getters return null rather than an empty list until a
         * setter runs.
         */
        @b("symptoms")
        private List<Object> symptoms = null;
        @b("management")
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
        @b("result")
        private Result result;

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

        @b("advisory_image")
        private String advisoryImage;
        @b("display_name")
        private String displayName;
        /**
         * Null until set, as is the management list below.
         */
        @b("symptoms")
        private List<String> symptoms = null;
        @b("management")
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

    public class Frost {

        @b("advisory_image")
        private String advisoryImage;
        @b("display_name")
        private String displayName;
        @b("symptoms")
        private List<String> symptoms = null;
        @b("management")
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

    public class HighTemperature {

        @b("advisory_image")
        private String advisoryImage;
        @b("display_name")
        private String displayName;
        @b("symptoms")
        private List<String> symptoms = null;
        @b("management")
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

        @b("location_city")
        private String locationCity;
        /**
         * Kept as a nullable Integer, so unboxing it when absent throws NullPointerException.
         */
        @b("is_suitable")
        private Integer isSuitable;
        @b("suitable_text")
        private String suitableText;
        /**
         * weatherAlert and weatherData start null rather than empty.
         */
        @b("weather_alert")
        private List<String> weatherAlert = null;
        @b("weather_advisory")
        private WeatherAdvisory weatherAdvisory;
        @b("weather_data")
        private List<WeatherDatum> weatherData = null;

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

        public WeatherAdvisory getWeatherAdvisory() {
            return weatherAdvisory;
        }

        public void setWeatherAdvisory(WeatherAdvisory weatherAdvisory) {
            this.weatherAdvisory = weatherAdvisory;
        }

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
        @b("max")
        private Integer max;
        @b("date")
        private String date;
        @b("min")
        private Integer min;
        @b("weather_condition")
        private String weatherCondition;
        /**
         * rainfall and rainfallPerc are typed Object, so their runtime type depends on whatever
         * fills them. Check with instanceof before casting.
         */
        @b("rainfall")
        private Object rainfall;
        @b("rainfall_perc")
        private Object rainfallPerc;

        /**
         * date is a plain String, and no format is enforced here.
         */
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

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

        public Object getRainfall() {
            return rainfall;
        }

        public void setRainfall(Object rainfall) {
            this.rainfall = rainfall;
        }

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
    }

    public class WaterLogging {

        @b("advisory_image")
        private String advisoryImage;
        @b("display_name")
        private String displayName;
        @b("symptoms")
        private List<String> symptoms = null;
        @b("management")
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

        @b("stage")
        private String stage;
        @b("image_path")
        private String imagePath;
        /**
         * generalAdvice starts null, like the other lists.
         */
        @b("general_advice")
        private List<String> generalAdvice = null;
        @b("drought")
        private Drought drought;
        @b("high_temperature")
        private HighTemperature highTemperature;
        @b("frost")
        private Frost frost;
        @b("water_logging")
        private WaterLogging waterLogging;
        @b("cyclone")
        private Cyclone cyclone;
        /**
         * The only field in this class without a b annotation.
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

        public List<Object> getTemperatureRequired() {
            return temperatureRequired;
        }

        public void setTemperatureRequired(List<Object> temperatureRequired) {
            this.temperatureRequired = temperatureRequired;
        }

        public WaterLogging getWaterLogging() {
            return waterLogging;
        }

        public void setWaterLogging(WaterLogging waterLogging) {
            this.waterLogging = waterLogging;
        }
    }
}
