package app.cert;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.TrustRootIndex;

/*
  Basic index/map of trust anchors (CA certificates).
 */
public final class TrustAnchorIndex implements TrustRootIndex
  {
  /**
   * Keyed by X500Principal; each value is a LinkedHashSet of certificates with that subject, so
   * several CAs can share one name.
   */
  public final LinkedHashMap certsBySubject;
  /*
    Verify the parameter and create a simple Subject-Certificate Map
   */
  public TrustAnchorIndex(X509Certificate... caCerts)
    {
    // A null array is rejected up front; a null element still throws when its subject is read.
    Intrinsics.checkNotNullParameter(caCerts, "caCerts");

    LinkedHashMap map = new LinkedHashMap();

    for (X509Certificate caCert : caCerts)
      {
      X500Principal subject;
      subject = caCert.getSubjectX500Principal();
      // Every certificate must have a subject, because the subject is the lookup key in
      // findByIssuerAndSignature.
      Intrinsics.checkNotNullExpressionValue(subject, "caCert.subjectX500Principal");

      LinkedHashSet set = (LinkedHashSet)map.get(subject);
      if (set == null)
        {
        set = new LinkedHashSet();
        map.put(subject, set);
        }
      // Equal certificates collapse into one entry, and insertion order is kept for findByIssuerAndSignature.
      set.add(caCert);
      }
    certsBySubject = map;
    }
  /*
    Returns an issuer certificate from the index, whose name matches the issuer
    name of the given certificate and which is able to verify the signature
    of the certificate, or null if such a certificate could not be found.
   */
  @Override
  public final X509Certificate findByIssuerAndSignature(X509Certificate cert)
    {
    X509Certificate issuer = null;

    // Candidates are matched on the issuer name first, then on the signature.
    X500Principal subject = cert.getIssuerX500Principal();
    Set issuers = (Set) certsBySubject.get(subject);
    if (issuers != null)
      {
      for (Iterator it = issuers.iterator(); it.hasNext(); )
        {
        X509Certificate possibleIssuer = (X509Certificate) it.next();

        // Any exception from verify counts as "not this issuer", so a bad key or algorithm only
        // skips that candidate.
        try
          {
          cert.verify(possibleIssuer.getPublicKey());
          } 
        catch (Exception e)
          {
          continue;
        }
        // The first candidate in insertion order whose key verifies wins.
        issuer = possibleIssuer;
        break;
      }
    }

    return issuer;
  }

  /**
   * Equality and hash depend only on the subject map contents.
   */
  @Override
  public final boolean equals(Object obj)
    {
    return obj == this || obj instanceof TrustAnchorIndex && Intrinsics.areEqual(((TrustAnchorIndex) obj).certsBySubject, certsBySubject);
    }

  @Override
  public final int hashCode()
    {
    return certsBySubject.hashCode();
  }
}
