package com.dorvobex.purplesdk.sdknums

/** Which login a DNS list is tried with. */
enum class PSDnsAuthType { XSTREAM, DNS_LOGIN, ONE_STREAM }
