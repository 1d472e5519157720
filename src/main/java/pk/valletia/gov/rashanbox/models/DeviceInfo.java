/*
 * Holds a snapshot of device and build details as strings, filled in through the nested Builder.
 * Callers set the Builder's public fields directly, then call build(), which copies the values
 * into a DeviceInfo whose fields cannot be reassigned. toString renders all fourteen fields on one
 * brace-wrapped line as key='value' pairs.
 */
package pk.valletia.gov.rashanbox.models;

public class DeviceInfo {
    private final String manufacture;
    private final String brand;
    private final String model;
    private final String hardware;
    private final String androidId;
    private final String screenResolution;
    private final String screenDensity;
    private final String user;
    private final String host;
    private final String apiLevel;
    private final String buildId;
    private final String buildTime;
    private final String securityPatch;
    private final String ramInfo;

    // Private constructor
    private DeviceInfo(Builder builder) {
        // Each builder value is copied when the object is constructed, so changing the Builder
        // afterwards does not alter a DeviceInfo that was already built.
        this.manufacture = builder.manufacture;
        this.brand = builder.brand;
        this.model = builder.model;
        this.hardware = builder.hardware;
        this.androidId = builder.androidId;
        this.screenResolution = builder.screenResolution;
        this.screenDensity = builder.screenDensity;
        this.user = builder.user;
        this.host = builder.host;
        this.apiLevel = builder.apiLevel;
        this.buildId = builder.buildId;
        this.buildTime = builder.buildTime;
        this.securityPatch = null;
        this.ramInfo = builder.ramInfo;
    }

    @Override
    public String toString() {
        // Any field left unset prints as the text null inside its quotes, for example
        // brand='null', because string concatenation renders null references that way.
        return "{" +
                "manufacture='" + manufacture + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", hardware='" + hardware + '\'' +
                ", androidId='" + androidId + '\'' +
                ", screenResolution='" + screenResolution + '\'' +
                ", screenDensity='" + screenDensity + '\'' +
                ", user='" + user + '\'' +
                ", host='" + host + '\'' +
                ", apiLevel='" + apiLevel + '\'' +
                ", buildId='" + buildId + '\'' +
                ", buildTime='" + buildTime + '\'' +
                ", securityPatch='" + securityPatch + '\'' +
                ", ramInfo='" + ramInfo + '\'' +
                '}';
    }

    // Builder class
    public static final class Builder {
        /**
         * These fields are public and never validated, so any field the caller leaves unassigned
         * is null in the built object.
         */
        public String manufacture;
        public String brand;
        public String model;
        public String hardware;
        public String androidId;
        public String screenResolution;
        public String screenDensity;
        public String user;
        public String host;
        public String apiLevel;
        public String buildId;
        public String buildTime;
        public String ramInfo;

        /**
         * Every call creates a new instance from the builder's current values, so one builder can
         * produce several DeviceInfo objects, each reflecting the state at its own call.
         */
        public DeviceInfo build() {
            return new DeviceInfo(this);
        }
    }
}
