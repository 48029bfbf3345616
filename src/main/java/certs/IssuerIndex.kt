/*
 * Groups CA certificates by subject name and finds the issuer of a certificate by looking up its
 * issuer name, then trying each candidate's public key until a signature verifies. Equality and
 * hash code depend only on this grouping.
 */
package certs

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class IssuerIndex(vararg caCerts: X509Certificate) : IssuerFinder {
  val issuersByPrincipal: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>

  init {
    issuersByPrincipal = LinkedHashMap()

    for (caCert in caCerts) {
      val subjectDn = caCert.subjectX500Principal
      // Several CA certificates may share a subject name, so each name maps to a set; an equal
      // certificate passed twice is stored once.
      val principalCerts = issuersByPrincipal.getOrPut(subjectDn) { LinkedHashSet() }
      principalCerts.add(caCert)
    }
  }

  override fun findIssuer(certificate: X509Certificate): X509Certificate? {
    val issuerDn = certificate.issuerX500Principal

    val principalCerts = issuersByPrincipal[issuerDn] ?: return null
    var result: X509Certificate? = null
    // Candidates are tried in insertion order and the first key that verifies wins; any exception
    // moves on to the next, and null results if none verify.
    for (principalCert in principalCerts) {
      try {
        certificate.verify(principalCert.publicKey)
        result = principalCert
        break
      } catch (ignored: Exception) {
      }
    }

    return result
  }

  override fun equals(other: Any?): Boolean {
    return other === this || (other is IssuerIndex && other.issuersByPrincipal == this.issuersByPrincipal)
  }

  override fun hashCode(): Int {
    return issuersByPrincipal.hashCode()
  }

}
