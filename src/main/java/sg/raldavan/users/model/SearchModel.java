/*
 * Carries one search result, naming a stall and possibly an item, through plain getter and setter
 * pairs and Java serialization. All fields start as null, and no method checks or changes what is
 * stored.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class SearchModel implements Serializable {
    String stall_id,cluster_cycle_id,stall_name,food_court_name,image_path,cuisines,food_court_id,inStallText,item_name,item_id;
    /**
     * Kept as a string, so sorting results by ranking in number order needs parsing first.
     * Comparing the strings directly would put "10" before "9".
     */
    String ranking;

    /**
     * Null until setItem_id runs, and the setter stores any value, null included, without change.
     */
    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    /**
     * Returns inStallText as stored; nothing here builds or formats it.
     */
    public String getInStallText() {
        return inStallText;
    }

    public void setInStallText(String inStallText) {
        this.inStallText = inStallText;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getCluster_cycle_id() {
        return cluster_cycle_id;
    }

    public void setCluster_cycle_id(String cluster_cycle_id) {
        this.cluster_cycle_id = cluster_cycle_id;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getCuisines() {
        return cuisines;
    }

    public void setCuisines(String cuisines) {
        this.cuisines = cuisines;
    }

    public String getFood_court_id() {
        return food_court_id;
    }

    public void setFood_court_id(String food_court_id) {
        this.food_court_id = food_court_id;
    }

    public String getStall_id() {
        return stall_id;
    }

    public void setStall_id(String stall_id) {
        this.stall_id = stall_id;
    }

    public String getFood_court_name() {
        return food_court_name;
    }

    public void setFood_court_name(String food_court_name) {
        this.food_court_name = food_court_name;
    }

    public String getStall_name() {
        return stall_name;
    }

    public void setStall_name(String stall_name) {
        this.stall_name = stall_name;
    }
}
