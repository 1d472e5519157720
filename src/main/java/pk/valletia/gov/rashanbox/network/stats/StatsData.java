/*
 * Gson model of three sale-point figures. All are kept as strings, so no number parsing or
 * formatting happens here, and a missing key gives null.
 */
package pk.valletia.gov.rashanbox.network.stats;

import com.google.gson.annotations.SerializedName;

/**
 * The sale point's figures under "data" in the answer of Subsidy/Stats, as the stock screen shows
 * them.
 */
public class StatsData {

    @SerializedName("currentStock")
    private String currentStock;

    @SerializedName("stockSold")
    private String stockSold;

    @SerializedName("commission")
    private String commission;

    public String getCurrentStock() {
        return currentStock;
    }

    public String getStockSold() {
        return stockSold;
    }

    public String getCommission() {
        return commission;
    }
}
