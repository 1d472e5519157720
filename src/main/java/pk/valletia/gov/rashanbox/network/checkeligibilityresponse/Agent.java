/*
 * Gson model of an agent's name and CNIC. It is Serializable so that it can travel inside a
 * serialized beneficiary.
 */
package pk.valletia.gov.rashanbox.network.checkeligibilityresponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The agent who handed over the bag, carried inside a ReceiverBeneficiary.
 */
public class Agent implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("cnic")
    private String cnic;

    public String getName() {
        return name;
    }

    public String getCnic() {
        return cnic;
    }

    /**
     * With these setters an Agent can be built locally as well as parsed.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }
}
