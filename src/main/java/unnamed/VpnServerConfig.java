package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class VpnServerConfig {
    public final String host;
    public final int sshPort;
    public final String user;
    public final String pass;
    public final int vpnPort;
    public final String sni;
    public final String obfsPassword;
    public final String fingerprint;
    public final String mport;

    public VpnServerConfig(String host, int sshPort, String user, String pass, int vpnPort, String sni, String obfsPassword, String fingerprint, String mport) {
        // host, user, pass, obfsPassword and fingerprint must be non-null, since getClass throws
        // NullPointerException on null. sni and mport may be null.
        host.getClass(); user.getClass(); pass.getClass(); obfsPassword.getClass(); fingerprint.getClass();
        this.host = host;
        this.sshPort = sshPort;
        this.user = user;
        this.pass = pass;
        this.vpnPort = vpnPort;
        this.sni = sni;
        this.obfsPassword = obfsPassword;
        this.fingerprint = fingerprint;
        this.mport = mport;
    }

    public final String getHost() { return this.host; }
    public final String getMport() { return this.mport; }
    public final String getSni() { return this.sni; }
    public final int getSshPort() { return this.sshPort; }
    public final int getVpnPort() { return this.vpnPort; }

    @Override
    public final boolean equals(Object obj) {
        // After the identity shortcut, the fields are compared in declaration order.
        // Intrinsics.areEqual treats two nulls as equal, so configs whose sni or mport are both
        // null can match.
        if (this != obj) {
            if (!(obj instanceof VpnServerConfig)) return false;
            VpnServerConfig vpnServerConfig = (VpnServerConfig) obj;
            if (!Intrinsics.areEqual(this.host, vpnServerConfig.host) || this.sshPort != vpnServerConfig.sshPort
                    || !Intrinsics.areEqual(this.user, vpnServerConfig.user) || !Intrinsics.areEqual(this.pass, vpnServerConfig.pass)
                    || this.vpnPort != vpnServerConfig.vpnPort || !Intrinsics.areEqual(this.sni, vpnServerConfig.sni)
                    || !Intrinsics.areEqual(this.obfsPassword, vpnServerConfig.obfsPassword) || !Intrinsics.areEqual(this.fingerprint, vpnServerConfig.fingerprint)
                    || !Intrinsics.areEqual(this.mport, vpnServerConfig.mport)) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step combines the running value with the next field using multiplier 31, starting
        // from host.
        int i = this.host.hashCode() * 31;
        int d = SharedHelpers.mixHash(SharedHelpers.mixHash(ComposeLayout.hashStep(this.sshPort, i, 31), 31, this.user), 31, this.pass);
        // A null sni is hashed as an empty string, so configs whose sni values are null and empty
        // get the same contribution here.
        int d2 = SharedHelpers.mixHash(SharedHelpers.mixHash(SharedHelpers.mixHash(ComposeLayout.hashStep(this.vpnPort, d, 31), 31, this.sni == null ? "" : this.sni), 31, this.obfsPassword), 31, this.fingerprint);
        // A null sni or mport adds 0 to the hash.
        return d2 + (this.mport == null ? 0 : this.mport.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VpnServerConfig(host=");
        sb.append(this.host);
        sb.append(", sshPort=");
        sb.append(this.sshPort);
        sb.append(", user=");
        SharedHelpers.appendFields(sb, this.user, ", pass=", this.pass, ", vpnPort=");
        sb.append(this.vpnPort);
        sb.append(", sni=");
        sb.append(this.sni);
        sb.append(", obfsPassword=");
        SharedHelpers.appendFields(sb, this.obfsPassword, ", fingerprint=", this.fingerprint, ", mport=");
        // Appends mport, printed as "null" when absent, and the closing parenthesis, then builds
        // the string.
        return ComposeLayout.appendAndBuild(sb, this.mport, ")");
    }
}
