/*
 * Gson-mapped pair of a log type string and its data text; both fields are public and unchecked.
 */
package pk.valletia.gov.rashanbox.models;

import com.google.gson.annotations.SerializedName;

public class Loges {

    @SerializedName("log_type")
    public String log_type;

    @SerializedName("data")
    public String data;
}
