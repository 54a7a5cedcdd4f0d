/* Stand-in for AMap search's GeocodeResult: the forward-geocode answer type (the app runs no forward geocode). */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
