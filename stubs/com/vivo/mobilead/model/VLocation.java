// Stand-in for vivo's ad SDK, not the real SDK: a location that the app may hand to the ads.
package com.vivo.mobilead.model;

public class VLocation {
}
