package pk.valletia.gov.rashanbox.network.request.unlinkUser;

/**
 * Body of unsync-beneficiary. No caller fills it yet, so it is sent as an empty JSON object.
 */
public class UnlinkRequest {
}
