package com.sylavel;

import android.graphics.Color;

import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Pairs a food name with a Label. Every Label, UNKNOWN included, needs an entry in DISPLAY_MAP,
 * BACKGROUND_COLOR_MAP and TEXT_COLOR_MAP, because callers use those lookups without a null check.
 */
public class Food {

    /**
     * This enum represents the possible labels for a food.
     */
    enum Label {
        HIGH_ALKALINE,
        MODERATE_ALKALINE,
        LOW_ALKALINE,
        NEUTRAL,
        LOW_ACID,
        MODERATE_ACID,
        HIGH_ACID,
        UNKNOWN
    }

    /**
     * Pretty labels for each of the enum labels for the Food class.
     */
    public static BiMap<Label, String> DISPLAY_MAP = new ImmutableBiMap.Builder<Label, String>()
            .put(Label.HIGH_ALKALINE, "High - Alkaline-Forming")
            .put(Label.MODERATE_ALKALINE, "Med - Alkaline-Forming")
            .put(Label.LOW_ALKALINE, "Low - Alkaline-Forming")
            .put(Label.NEUTRAL, "Med")
            .put(Label.LOW_ACID, "Low - Acid-Forming")
            .put(Label.MODERATE_ACID, "Med - Acid-Forming")
            .put(Label.HIGH_ACID, "High - Acid-Forming")
            .put(Label.UNKNOWN, "Unknown")
            .build();

    /**
     * Background colors for each of the enum labels for the Food class.
     */
    public static Map<Label, Integer> BACKGROUND_COLOR_MAP =
            new ImmutableMap.Builder<Label, Integer>()
            .put(Label.HIGH_ALKALINE, Color.rgb(0, 99, 49))
            .put(Label.MODERATE_ALKALINE, Color.rgb(0, 156, 49))
            .put(Label.LOW_ALKALINE, Color.rgb(0, 206, 0))
            .put(Label.NEUTRAL, Color.GRAY)
            .put(Label.LOW_ACID, Color.rgb(206, 247, 99))
            .put(Label.MODERATE_ACID, Color.rgb(255, 255, 99))
            .put(Label.HIGH_ACID, Color.rgb(255, 255, 0))
            .put(Label.UNKNOWN, Color.WHITE)
            .build();

    /**
     * Text colors for each of the enum labels for the Food class.
     */
    public static Map<Label, Integer> TEXT_COLOR_MAP =
            new ImmutableMap.Builder<Label, Integer>()
            .put(Label.HIGH_ALKALINE, Color.WHITE)
            .put(Label.MODERATE_ALKALINE, Color.WHITE)
            .put(Label.LOW_ALKALINE, Color.WHITE)
            .put(Label.NEUTRAL, Color.BLACK)
            .put(Label.LOW_ACID, Color.BLACK)
            .put(Label.MODERATE_ACID, Color.BLACK)
            .put(Label.HIGH_ACID, Color.BLACK)
            .put(Label.UNKNOWN, Color.BLACK)
            .build();

    /**
     * The name of the food.
     */
    private final String name;

    /**
     * A Label representing the food.
     */
    private final Label label;

    /**
     * Create a Food from a string.
     *
     * @param name The name of the food.
     * @param label A string representing how alkaline or acidic the food is. These match the
     *      values in DISPLAY_MAP; any other value becomes Label.UNKNOWN.
     */
    public Food(String name, String label) {
        this.name = name;
        // DISPLAY_MAP is a BiMap, so each display string maps back to exactly one Label and must
        // stay unique. The match is exact: "Low - Acid-Forming" yields LOW_ACID, but "low -
        // acid-forming" or a trailing space yields no entry.
        Label labelEnum = DISPLAY_MAP.inverse().get(label);
        if (labelEnum != null) {
            this.label = labelEnum;
        } else {
            // Unrecognised text becomes UNKNOWN instead of being rejected, so the food still
            // appears in the list.
            this.label = Label.UNKNOWN;
        }
    }

    /**
     * Get the name of the food.
     */
    public String getName() {
        return name;
    }

    /**
     * Get a Label representing how alkaline or acidic the food is.
     */
    public Label getLabel() {
        return label;
    }

    /**
     * Get a friendly label for the food.
     */
    public String getFriendlyLabel() {
        // Never null while every Label has a display string.
        return DISPLAY_MAP.get(label);
    }

}
