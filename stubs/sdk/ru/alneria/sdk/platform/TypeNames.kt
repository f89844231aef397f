// Stand-in for the map SDK: platform types that the bundled SDK files only name; none of their members is called.
package ru.alneria.sdk.platform

class SystemCertificate
class CertificateFromFile
class CertificateFromAsset
class KeyFromAsset
class KeyFromFile
class KeyFromString
class VendorConfigFromAsset
class VendorConfigFromFile
class VendorConfigFromString
class HttpProxyOptions
class Locale
