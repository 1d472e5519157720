package pk.valletia.gov.rashanbox.network.millslistingresponse;

import api.ApiResponse;

/**
 * The answer of General/MillList. No caller reads more than the common envelope yet.
 */
public class MillsListingResponse extends ApiResponse {
}
