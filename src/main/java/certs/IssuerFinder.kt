package certs

import java.security.cert.X509Certificate

interface IssuerFinder {
  /**
   * Returns the trusted CA certificate that issued and signed [certificate], or null if none is
   * found.
   */
  fun findIssuer(certificate: X509Certificate) : X509Certificate?
}
