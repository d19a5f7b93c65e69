package unnamed;

/** The protocols the wizard can set up on the user's own server. */
public enum VpnProtocol {
    /**
     * The wizard picks its protocol card and its form fields from these constants.
     */
    XRAY,
    HYSTERIA2,
    SHADOWSOCKS,
    WIREGUARD
}
