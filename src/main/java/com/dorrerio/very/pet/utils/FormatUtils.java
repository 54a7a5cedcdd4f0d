/*
 * A stateless singleton of display formatters. Only calculateDistance reads shared state, the
 * current location held by AppContent, which must be set before it is called.
 */
package com.dorrerio.very.pet.utils;

import android.support.annotation.DrawableRes;

import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.RegionEntity;

import java.util.Locale;

/**
 * Display formats: distance from the current location, short city names, map centres and the pet
 * picture for a level and interaction.
 */
public class FormatUtils {
    private static final FormatUtils INSTANCE = new FormatUtils();

    public static FormatUtils getInstance() {
        return INSTANCE;
    }

    private FormatUtils() {
    }

    /** Great-circle distance from the current location, e.g. "350m" or "2.4km". */
    public String calculateDistance(double lng, double lat) {
        RegionEntity location = AppContent.getInstance().getLocation();
        double lat1 = Math.toRadians(location.getLatitude());
        double lat2 = Math.toRadians(lat);
        double dLng = Math.toRadians(lng - location.getLongitude());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        double meters = 2 * 6371000 * Math.asin(Math.sqrt(h));
        return meters < 1000 ? String.format(Locale.CHINA, "%dm", (int) meters) : String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }

    /** The city name without its "市" suffix; null gives "". */
    public String getCityName(String city) {
        if (city == null) {
            return "";
        }
        // Only a trailing "市" is removed, so "上海市" gives "上海", while "市" on its own stays as it
        // is.
        return city.length() > 1 && city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** "lng,lat" as {lng, lat}; {0, 0} when it cannot be read. */
    public double[] getCenterLatLon(String center) {
        try {
            String[] parts = center.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (Exception e) {
            return new double[]{0, 0};
        }
    }

    /** The animated picture of the figure for this level: idle when interactType is null. */
    @DrawableRes
    public int getPetCover(int figureLevel, Constants.InteractType interactType) {
        Constants.FigureLevel figure = Constants.FigureLevel.getFigureByLevel(figureLevel);
        if (interactType == null) {
            return figure.getFigureCover();
        }
        // Every interaction other than PLAY, BATH and WALK, FEED included, reaches default and
        // gets the feed picture.
        switch (interactType) {
            case PLAY:
                return figure.getPlayCover();
            case BATH:
                return figure.getBathCover();
            case WALK:
                return figure.getWalkCover();
            default:
                return figure.getFeedCover();
        }
    }
}
