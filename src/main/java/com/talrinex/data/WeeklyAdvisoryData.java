/*
 * Stores the advisory for one crop week: the crop and pcrop ids, the stage name and image path,
 * the general advisory text and images, and the chemical, disease, pest, nutrition and keyword
 * parts. All thirteen values come through the constructor and are only read afterwards.
 */
package com.talrinex.data;

public class WeeklyAdvisoryData {
    private int _id;
    /**
     * An int here, while WeeklyCropInfo keeps its cropWeek as text, so comparing the two needs a
     * conversion first.
     */
    private int cropWeek;
    private String cropId;
    private String pcropId;
    private String stageName;
    private String image_path;
    private String generalAdvisory;
    private String advisoryImages;
    private String chemicalNeeds;
    /**
     * diasesData, pestData and nutritionData are raw strings; this class never parses or checks
     * them.
     */
    private String diasesData;
    private String pestData;
    private String nutritionData;
    private String keyword_advisory;

    /**
     * Thirteen positional arguments, eleven of them strings. Any two neighbouring string arguments
     * can be swapped without a compile error, so the call must match the field order exactly.
     */
    public WeeklyAdvisoryData(int _id, int cropWeek, String cropId, String pcropId, String stageName, String image_path, String generalAdvisory, String advisoryImages, String chemicalNeeds, String diasesData, String pestData, String nutritionData, String keyword_advisory) {
        this._id = _id;
        this.cropWeek = cropWeek;
        this.cropId = cropId;
        this.pcropId = pcropId;
        this.stageName = stageName;
        this.image_path = image_path;
        this.generalAdvisory = generalAdvisory;
        this.advisoryImages = advisoryImages;
        this.chemicalNeeds = chemicalNeeds;
        this.diasesData = diasesData;
        this.pestData = pestData;
        this.nutritionData = nutritionData;
        this.keyword_advisory = keyword_advisory;
    }

    public int get_id() {
        return _id;
    }

    public int getCropWeek() {
        return cropWeek;
    }

    public String getCropId() {
        return cropId;
    }

    public String getPcropId() {
        return pcropId;
    }

    public String getStageName() {
        return stageName;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getGeneralAdvisory() {
        return generalAdvisory;
    }

    public String getAdvisoryImages() {
        return advisoryImages;
    }

    public String getChemicalNeeds() {
        return chemicalNeeds;
    }

    public String getDiasesData() {
        return diasesData;
    }

    public String getPestData() {
        return pestData;
    }

    public String getNutritionData() {
        return nutritionData;
    }

    public String getKeyword_advisory() {
        return keyword_advisory;
    }
}
