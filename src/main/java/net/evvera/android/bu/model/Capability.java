package net.evvera.android.bu.model;

/**
 * One capability (ability) of a user, as the server lists it. Field names are the JSON keys.
 */
public class Capability {

    private String Name;
    private String Description;
    private int PricePerHour;
    private int PricePerDay;

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public int getPricePerHour() {
        return PricePerHour;
    }

    public int getPricePerDay() {
        return PricePerDay;
    }
}
