package installations;

/**
 * Why a request's answer could not be used.
 */
public enum RequestResult {
    RPC_RETURNED_MALFORMED_RESULT,
    /**
     * RequestTrace.Outcome keeps either value as the request's last result.
     */
    RPC_RETURNED_INVALID_RESULT
}
