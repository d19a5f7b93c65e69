/*
 * Indexes certificates by subject name for okhttp's TrustRootIndex. The constructor groups the
 * certificates into insertion-ordered sets per subject. Lookup tries each certificate whose
 * subject matches the child's issuer, until one verifies the child's signature.
 */
package unnamed;

import okhttp3.internal.tls.TrustRootIndex;
import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class xm implements TrustRootIndex {
    public final LinkedHashMap a;

    public xm(X509Certificate... x509CertificateArr) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Set set = (Set) linkedHashMap.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, set);
            }
            // A certificate equal to one already in the set is kept only once.
            set.add(x509Certificate);
        }
        this.a = linkedHashMap;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate child) {
        Object obj;
        Set set = (Set) this.a.get(child.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        Iterator it = set.iterator();
        while (true) {
            obj = null;
            if (!it.hasNext()) {
                break;
            }
            X509Certificate next = (X509Certificate) it.next();
            try {
                // verify throws when this key did not sign the child; any such exception just
                // moves on to the next candidate.
                child.verify(next.getPublicKey());
                obj = next;
                break;
            } catch (Exception unused) {
            }
        }
        // Null when no certificate has the child's issuer as subject, or when none of them
        // verifies the child.
        return (X509Certificate) obj;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof xm) && Intrinsics.areEqual(((xm) obj).a, this.a));
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }
}
