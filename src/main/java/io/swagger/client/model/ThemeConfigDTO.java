/*
 * Holds the theme's variant selector style as one enum field.
 */
package io.swagger.client.model;

/** The theme's settings. */
public class ThemeConfigDTO {
    private VariantSelectorTypeEnum variantSelectorType;

    public VariantSelectorTypeEnum getVariantSelectorType() { return variantSelectorType; }

    public enum VariantSelectorTypeEnum {
        /**
         * Each constant's value equals its name, so getValue and name() give the same text; BLOCK
         * gives "BLOCK".
         */
        BLOCK("BLOCK"), DROPDOWN("DROPDOWN");

        private final String value;

        VariantSelectorTypeEnum(String value) { this.value = value; }

        public String getValue() { return value; }
    }
}
